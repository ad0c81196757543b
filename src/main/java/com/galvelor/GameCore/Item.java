/*
 * A map item that loops one animation and, while isMove is set, glides toward (px, py). NewItem
 * makes a type 1 item, and SetItem makes it type 0 with three values stored in armValue.
 */
package com.galvelor.GameCore;

public class Item extends Unit {
    public  int   curr_Item;
    private int   new_Item;
    public  int   px,py;
    public  int[] armValue;
    public boolean   isMove;
    public int type=0;      //0为装备  1为祭祀用品
    public int isSmsBuy=0;

    public Item(){         
        enable=true;
        TYPE=4;
    }
    
    public void NewItem(int xml,int ID,int _x,int _y){
        xml_id=xml;   
        new_Item=ID;
        x=_x;y=_y;      
        type=1;
        action_change(new_Item);
        face=1;
    }
    
    public void SetItem(int ap,int def,int band){
        type=0;
        armValue=new int[3];
        armValue[0]=ap;
        armValue[1]=def;
        armValue[2]=band;
    }
     
    public void action(int time){  
        if (time<=0){
               // Restarts the animation whenever super._do() returns true, which makes it loop.
               if (super._do()){
                    action_change(new_Item);
               }
               move();
        }
    }
    
    public void action_change(int act){
        this.curr_Item=act;
        _change(curr_Item);
    }
    
    public void move(){
         if(isMove){
                // Each axis steps 10 toward the target while it is more than 5 away. For example,
                // y 100 with py 83 goes to 90, then 80, and stops 3 short.
                int dis_y=Math.abs(y-py);
                int dis_x=Math.abs(x-px);
                if(dis_y>5)
                if(y>py)
                        y-=10;else
                        y+=10;                   
                if(dis_x>5)
                if(x>px)
                        x-=10;else
                        x+=10;                    
            }
    }
}
