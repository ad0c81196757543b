package com.galvelor.GameCore;

public class Teach extends Unit{

	/**
	 * 教官当前动作ID
	 */
	public int curr_act;
	/**
	 * 教官新动作ID
	 */
	private int new_Teach;
	/**
	 * 绘制次数 
	 */
	public int drawTime;
	/**
	 * 停止绘制时间
	 */
	public int stopTime = 6;
    
	public boolean isCanStop;
	/**
	 * 教官类型
	 * 普通
	 * 多动画
	 */
	public int type = 0;
	
	public Teach(){
		enable = true;
		TYPE = 4;
	}
	/**
	 * 新引导出现
	 * @param xml
	 * @param ID
	 * @param _x
	 * @param _y
	 */
	public void NewTeachCartoon( int xml, int ID, int _x, int _y )
	{
		xml_id = xml;
		new_Teach = ID;
		x = _x;
		y = _y;
		type = 1;
		action_change(new_Teach);
		face = 0;
	}
	/**
	 * 设置是否可以停止
	 */
	public void setCanStop(boolean isCanStop){
		this.isCanStop = isCanStop;
	}
	/**
	 * 教官行为
	 */
	public void action(int time){
		if( time <= 0){
			if(super._do()){
				if( isCanStop){
					// drawTime counts finished loops while stopping is allowed and is held at
					// stopTime. With stopTime 6, it stays 6 from the seventh loop on.
					if(drawTime++ >=stopTime){
						drawTime = stopTime;
					}
				}
				// Restarting the same animation each time it ends makes it loop.
				action_change(new_Teach);
			}
		}
	}
	/**
	 * 教官行为改变
	 * @param act
	 */
	public void action_change(int act){
		curr_act = act;
		super._change(act);
	}
}
