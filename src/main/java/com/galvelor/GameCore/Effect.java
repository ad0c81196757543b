/*
 * Plays an animated effect whose lifetime is set by Total_Count. A value of N plays the action N
 * times, -1 loops it, and 0 disables the effect on the next action call. The battle overload loads
 * its settings from a row of Info.Effect_act, and NextEff can chain into a follow-up action.
 */
package com.galvelor.GameCore;

import com.galvelor.GameLib.Info;

public class Effect extends Unit
{     
    static final byte effLen=6;
    public int    cur_act;    
    int    new_act;
    byte   effNeed;
    public int    Total_Count=0;
     
    //战斗信息   
    public byte  be_act=0;    //受击动作
    public byte  be_eff=0;    //受击效果
    public byte  be_type=0;   //受击种类
    
    public int   AP=0;        //攻击力
    
    public Effect(){    	
        xml_id=44;   
        enable=true;
        TYPE=3;
    }

    // effect new_eff()
    public void NewEff(int act,int _x,int _y,byte _face){
        Total_Count=1;
        x=_x;y=_y;
        face=(byte)((_face+1)%2);//face为动画显示的角度，与实际相反    	
        action_change(act);
    }
  
    // effect new_eff()
    public void NewEff(int battID,int _x,int _y,byte _face,int _ap,byte _type){         
        // Each battID owns effLen (6) bytes, and offsets 1 to 5 give be_act, be_eff, the repeat
        // count, the start action and the follow-up. For example, battID 2 reads bytes 13 to 17.
        // The other overload flips the face, so _face is written back afterwards.
        be_act=Info.Effect_act[battID*effLen+1];
        be_eff=Info.Effect_act[battID*effLen+2];
        NewEff(Info.Effect_act[battID*effLen+4],_x,_y,_face);    	
        face=_face;   	
        Total_Count=Info.Effect_act[battID*effLen+3];
        new_act=Info.Effect_act[battID*effLen+5];
        be_type=_type;    
        AP=_ap;
    }
     
     public void NextEff(){
    	
       // A new_act above 0 restarts the effect as that action for one pass, and -2 ends it on the
       // next action call. Other values change nothing.
       if (new_act>0){
           Total_Count=1;
           action_change(new_act);
           effNeed=0;
    	}else if(new_act==-2){
    	   Total_Count=0;
    	}
    }
    public void action(int time){
        if(time<=0){        
        	if (Total_Count==0){
        		this.enable=false;
        	}else{
        		if (super._do()){
                    if (Total_Count>0){
                        Total_Count --;
                        if (Total_Count==0){
                        	this.enable=false;
                        }else action_change(cur_act);
                    }else if(Total_Count==-1){
                    	action_change(cur_act);
                    }
        		}
        	}
        }
    }    
    
    public void action_change(int act){
        cur_act=act;
        _change(act);
    }
}
