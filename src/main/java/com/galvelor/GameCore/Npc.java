/*
 * A non-player Person placed by addNpc with a function code and a list of task ids. Each frame,
 * action() runs the current animation and switches to the wanted act when the animation finishes
 * or when act outranks the current action in pri. act_move then steps the Npc using dir and sets
 * faceTo. The animation for each style and action comes from Info.npc_idx.
 */
package com.galvelor.GameCore;

import com.galvelor.GameLib.Info;

public class Npc extends Person{

    public static final byte STAND=0;
    public static final byte MOVE=1;
    public static final byte OTHER1 =2;
    public static final byte OTHER2 =3;
    public static final byte LEN=4;
   //综合权重 跟人物的对
    private static final byte[] pri={1,0,70,70};

    private short _idx;

    public byte function;        //npc功能 0:无功能   1:帅哥保护我  2:语言   3:装备  4:天谕符篆  5:武器  6:法宝

    public byte[] taskGroup={-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,//任务组合
                             -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
                             -1,-1,-1,-1,-1,-1,-1,-1,-1,-1};

    public byte taskLen=0;
    public byte imgId=0;    //切割后头像图片id
    //npc 初始化

    public Npc(){
        // Stays disabled until addNpc fills it in.
        this.enable=false;
        MAXHP=100;
        HP=100;
    }
    public void addNpc(int styleId,int x,int y,int type){
        xml_id=43;
        style=styleId;
        TYPE=ONL_NPC;

        function=(byte)type;
        speedX=6;
        speedY=4;
        this.x=x;this.y=y;
        enable=true;
        act_change(STAND);
    }

    public void addTask(byte id){
        // taskGroup holds 50 ids, so taskLen must be below 50 before adding. Removed slots keep
        // their old values past taskLen.
        taskGroup[taskLen]=id;
        taskLen++;
    }
    /**
     * Shifts later tasks left. Each step reads i+1, so the loop stops one short of taskLen.
     */
    public void delTask(byte index){
        for(int i=index;i<taskLen-1;i++){
            taskGroup[i]=taskGroup[i+1];
        }
        taskLen--;
    }
     public void action(int time){

         if (time<=0){
             // MOVE is applied at once from STAND, because pri[MOVE] is lower than pri[STAND] and
             // would never win the priority test below.
             if(act==MOVE&&curr_act==STAND){
                 act_change(act);
             }else{
                    if (_act_do()){
                            act_change(act);
                       }
                 else{
                               if (pri[act]>pri[curr_act])
                                   act_change(act);
                               act_move();
                     }
             }

         }
     }

    public void act_change(int _act){

        // Each style owns LEN (4) slots in npc_idx; for example, style 3 with OTHER1 reads slot
        // 14. A value of -1 falls back to STAND, and there is no DEAD guard.
        _idx=(short)(style*LEN+_act);
        if (Info.npc_idx[_idx]==-1){
          _act=STAND;
          _idx=(short)(style*LEN+_act);
        }
        if (_act==MOVE)
            bang=0;

        pass_act=curr_act;
        curr_act=(byte)_act;
        t_count=0;
        super._act_change(Info.npc_idx[_idx]);
    }


    public void act_move(){
        if (curr_act==MOVE){
            if (getDir(DIR_LEFT)){
               this.x-=speedX;
               faceTo=2;
            }else if (getDir(DIR_RIGHT)){
               this.x+=speedX;
               faceTo=1;
            }

            // Vertical movement sets faceTo last, so a diagonal such as left and up ends with
            // faceTo 3.
            if (getDir(DIR_UP)){
               this.y-=speedY;
               faceTo=3;
            }
            else if (getDir(DIR_DOWN)){
                   this.y+=speedY;
                  faceTo=4;
            }

        }
    }

}
