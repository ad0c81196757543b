/*
 * Holds a battle item's count and id; ids 10 to 15 get type 1, all others 0.
 */
package com.galvelor.GameCore;

/**
 * 战斗道具
 */
public class prop{
	public int num;
	public int id;  
	/**
	 * 地图元素管理类型
	 * 普通可以拾取
	 */
	public int type;
	public prop(){
		
	}
	public prop(int num, int type, int id){    // num 道具的数量，id 道具的ID
		this.num = num;
		this.id= id;
		if(id>=10&&id<=15)
		{
			this.type = 1;
		}else{
			this.type = 0;
		}
	}
}
