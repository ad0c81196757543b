/*
 * An enemy Person whose wanted action sits in act, set by setMove and by Attack. Each frame,
 * action() runs the current animation and advances any attack combo. It switches curr_act to act
 * when the animation is Over, when act is a knock-down or launch reaction, or when act outranks
 * curr_act in pri. The animation for each style and action comes from Info.enemy_idx, and act_move
 * applies MOVE steps using dir.
 */
package com.galvelor.GameCore;

import com.galvelor.GameLib.Info;

public class Enemy extends Person{

    //敌人动作定义
     public static final byte STAND=0;
     public static final byte MOVE=1;
     public static final byte BE_ATTED1=2;
     public static final byte BE_ATTED2=3;
     public static final byte BE_KNEE=4;
     public static final byte BE_FLY =5;
     public static final byte BE_KNEEFLY =6;
     public static final byte BE_YUN =7;
     public static final byte BE_KNEE1 = 8;
     public static final byte BE_KNEE2 = 9;
     public static final byte DEFENSE =10;
     public static final byte DEAD =11;
     public static final byte ATTACT1 =12;
     public static final byte ATTACT2 =13;
     public static final byte ATTACT3 =14;
     public static final byte ATTACT4 =15;
     public static final byte ATTACT5=16;
     public static final byte ATTACT6=17;
     public static final byte LEN = 18;

     //综合权重 跟人物的对
     private static final byte[] pri={1,0,70,70,99,80,80,50,80,70,85,100,10,10,10,10,20,10,10};
    public int  ai_count;
    public boolean yun=false;
    public int _id;           //ai strateg table index
    public int  ai_model;     //ai model
    public int  ai_px;
    public int  ai_py;


    private short _idx;
    public int debuff=0;
    public int debuffCount=0;
    public boolean isBoss=false;
    public boolean  isAttacter =false;
    public boolean  isBeAtted =false;
    public boolean  beKnee =false;//判断是否在击退中，即在空中
  //------攻击列表------
     byte [][] attList={
                   {ATTACT1},

                   {ATTACT1,ATTACT2},

                   {ATTACT2,ATTACT3},
                    
                   {ATTACT2},

                   {ATTACT3},

                   {ATTACT6},
                     
                   {ATTACT4, ATTACT5,ATTACT3}};
     /**
      * Selects the attList row played as a combo, with bang as the step index into that row.
      */
     public byte attStyle=0;

    public Enemy(int xml_id,int style,int x,int y){
          this.xml_id=xml_id;      	
          this.style=Info.PersonStyle[xml_id][style];
          
          this.x=x;this.y=y;
          //显示名称
          nameID=Info.EnemyName[xml_id];
          // enemy_ned holds one speedX/speedY pair per type, starting at type 1. For example,
          // xml_id 3 reads 4 and 5.
          speedX=Info.enemy_ned[(xml_id-1)*2];
          speedY=Info.enemy_ned[(xml_id-1)*2+1];
          enable=true;
          TYPE=ONL_BATT;
          debuff=0; //减速
          isBoss=false;//是boss
          isDead=false;
          act_change(STAND);
          MAXHP=10;
          HP=10;
    }

    public void changeXml(int xml,int style)
    {
          xml_id=xml; 
          this.style=Info.PersonStyle[xml_id][style];
          speedX=Info.enemy_ned[(xml-1)*2];
          speedY=Info.enemy_ned[(xml-1)*2+1];
          enable=true;
          act_change(STAND);
    }    
    public void action(int time){

        if (time<=0){
               _act_do();
                // Type 25 answers a finished DEFENSE with ATTACT3 or ATTACT2, chosen by the parity
                // of x.
                if(xml_id == 25 && Over && curr_act ==DEFENSE ){
                    if(x%2 ==0){act= ATTACT3;}else{act= ATTACT2;}
                    act_change(act);
                }
               else {
                    // Types above 22 start their combo after a finished BE_FLY unless yun is set.
                    if(xml_id>22&&Over&& curr_act ==BE_FLY &&!yun)
                          inAtt=true;
                    if (inAtt)
                         Attack();
                   if(Over){
                          act_change(act);
                    }
                   else if(act>= BE_ATTED1 && act<= BE_KNEEFLY){ //坐下来，击飞受击的优先处理==========
                       act_change(act);
                  }
                    else if (pri[act]>pri[curr_act])
                            act_change(act);
                    act_move();
                }
        }
     }

    public void Attack()
    {
         // A combo step advances when its animation is Over, or early while it is still playing if
         // attNum is above 0. A finished step with attNum at 0 or below ends the combo. For
         // example, attStyle 1 plays ATTACT1 and then ATTACT2, after which bang reaches 2 and act
         // returns to STAND.
         if(Over&&curr_act ==attList[attStyle][bang])
         {
              if(attNum<=0)
              {
                    inAtt=false;
                    bang=0;
                    act=STAND;
                    return;
              }
             bang++;
         }
          else if( bang <attList[attStyle].length && curr_act ==attList[attStyle][bang] && attNum> 0)
                    bang++;
          if(bang>=attList[attStyle].length)
          {
              inAtt=false;
              bang=0;
              act= STAND;
          }else
            act =attList[attStyle][bang];
    }
    
    public void act_move(){
        
            if(curr_act == MOVE){
                if (getDir(DIR_LEFT)){
                    // MoveStyle 0 uses the type's own speeds, and any other style uses fixed steps
                    // of 7 and 6.
                    if(MoveStyle==0)
                        this.x-=speedX;
                    else
                        this.x-=7;
                    faceTo=FACE_LEFT;
                }else if (getDir(DIR_RIGHT)){
                    if(MoveStyle==0)
                        this.x+=speedX;
                    else
                        this.x+=7;
                    faceTo=FACE_RIGHT;
                }
                if (getDir(DIR_UP)){
                    if(MoveStyle==0)
                        this.y-=speedY;
                    else
                        this.y-=6;
                }   
                else if (getDir(DIR_DOWN)){
                    if(MoveStyle==0)
                         this.y+=speedY;
                    else
                        this.y+=6;
                }                
            }   
    }          

    public void act_change(int _act)
    {	        
        // DEAD is final, so no later action is applied.
        if (curr_act==DEAD) return;
        Over=false;

        // Each style owns LEN slots in enemy_idx; for example, style 2 with BE_FLY reads slot 41.
        // A value of -1 means the style lacks that action, so STAND is used instead.
        _idx=(short)(style*LEN+_act);
        if (Info.enemy_idx[_idx]==-1)
        {
            _act=STAND;
            _idx=(short)(style*LEN+_act);
        }

        // These flags are reset on every change. Attacks 12 to 17 set isAttacter, reactions 2 to 9
        // set isBeAtted, and MOVE restarts the combo index.
        isAttacter =false;
        isBeAtted =false;
        if (_act==MOVE)
            bang =0;
        else if(_act>=ATTACT1&&_act<=ATTACT6)
            isAttacter =true;
        else if(_act>=BE_ATTED1&& _act<=BE_KNEE2)
            isBeAtted =true;
        pass_act=curr_act;
        curr_act=(byte)_act;        
        t_count=0;
        super._act_change(Info.enemy_idx[_idx]);
    }    
    
    public void setMove(int newDir,int moveStyle)
    {
        // Only queues MOVE. Because pri[MOVE] is below pri[STAND], a standing enemy switches only
        // once STAND is Over.
        act=MOVE;
        dir=newDir;
        MoveStyle=moveStyle;
    }
    
    public void setAIPoint(int x,int y)
    {
        ai_px=x;
        ai_py=y;
    }
}
