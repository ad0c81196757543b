/*
 * Base animated unit: it holds position, facing and the current animation step, and plays
 * animations from the Info tables selected by xml_id. _change starts an action and _do advances it
 * one tick. setParams turns the current frame's offsets into attack and hit rectangles, and _draw
 * reports what to render. Each _act entry is four values: frame id, duration, x offset and y
 * offset.
 */
package com.galvelor.GameCore;

import com.galvelor.GameLib.Info;

public class Unit{
	/**
	 * 游戏各单元类型ID定义
	 */
	public static final byte ONL_BATT         	= 7;
	public static final byte ONL_PERSON     	= 5;  
	public static final byte ONL_NPC          	= 6;
	public static final byte ONL_RING          	= 8;
	/**
	 * 游戏内的各种效果类型
	 */
	public static final byte EFF_ADOR 	 		= 0; // 光效   
	public static final byte EFF_MAP			= 1; // 地图移动
	public static final byte EFF_PROP	     	= 2;
	public static final byte EFF_BATT	 		= 3;
	public static final byte EFF_ITEM          = 4;
	
	public static final byte FACE_RIGHT 		= 0;
	public static final byte FACE_LEFT 	 		= 1;
	
    public byte TYPE;
    /**
     * 人物当前位置
     */
    public int x = 0;
    public int y = 0;
    /**
     * 人物当前帧ID
     */
    public int frm_id = -1;
    /**
     * 人物当前动画剩余时间
     */
    public int duration = -1;
    /**
     * 动画XML文件ID
     */
    public int xml_id = -1;
    /**
     * 当前动画帧索引
     */
    private int act_id = -1; 
    /**
     * f_s to f_e is the action's entry range in Info._act, end exclusive; m_s to m_e is the
     * current frame's module range from Info.frm.
     */
    int f_s = -1; //当前状态起始帧
    int f_e = -1;
    int m_s = -1; //状态起始模块
    int m_e = -1;
    /**
     * 方向
     */
    public static byte[] DIR = {1,-1}; //方向
    final byte RA_LEN = 4; //攻击矩形
    final byte RB_LEN = 4; //碰撞矩形
    final byte _FRM_LEN = 5; //帧结构
    final byte _ACT_LEN = 4; //动画结构
    
    public byte face = 0;
    public byte faceTo = 0;
    
    public boolean enable = false;

   
/************************PK受击矩形范围*******************************************/
    /**受击矩形的起点X坐标*/
    public int _l = 0;
    /**受击矩形的终点X坐标*/
    public int _r = 0;
    /**受击矩形的起点Y坐标*/
    public int _t = 0;
    /**受击矩形的终点Y坐标*/
    public int _b = 0;
/************************PK攻击矩形范围*******************************************/
    /**攻击矩形的起点X坐标*/
    public int l = 0;
    /**攻击矩形的终点X坐标*/
    public int r = 0;
    /**攻击矩形的起点Y坐标*/
    public int t = 0;
    /**攻击矩形的终点Y坐标*/
    public int b = 0;
/*************************************************************************************/
   public boolean isAttack = false;
    public boolean isBeattack = false;
    public boolean isViewArea = false;
    /**是否显示*/
    public boolean isVisible = false;
    
    public boolean isZoomZrea = false;
    
	public Unit(){
		
		isVisible = true;
		
	}

	/**
	 * Returns true once act_id reaches f_e, leaving the last frame loaded and applying no offset,
	 * and the caller then starts a new action. Offsets are added on every tick, not only on a
	 * frame change, so an entry with dx 2 lasting 3 ticks moves 6.
	 */
	public boolean _do(){
		duration--;
		if(duration <= 0){
			act_id++;
			if(act_id >= f_e){
				return true;
			}else{
				frm_id = Info._act[xml_id][act_id*_ACT_LEN];
				duration = Info._act[xml_id][act_id*_ACT_LEN+1];
				m_s = Info.frm[xml_id][frm_id];
				m_e = Info.frm[xml_id][frm_id+1];
			}
		}
		// The x offset is mirrored by facing. With DIR[FACE_LEFT] = -1, a dx of 3 moves 3 to the
		// left; the y offset is not mirrored.
		x += DIR[face] * Info._act[xml_id][act_id*_ACT_LEN+2];
		y += Info._act[xml_id][act_id*_ACT_LEN+3];
		
		return false;
	}
	
	/**
	 * 动作变化
	 * @param act
	 */
	public void _change( int act )
	{
		// Info.act holds each action's first entry index, and the next action's start marks its
		// end, so action a spans act[a] to act[a+1].
		act_id  = Info.act[xml_id][act];
		f_s = Info.act[xml_id][act];
		f_e = Info.act[xml_id][act+1];
		frm_id = Info._act[xml_id][act_id*_ACT_LEN];
		duration = Info._act[xml_id][act_id*_ACT_LEN+1];
		m_s = Info.frm[xml_id][frm_id];
		m_e = Info.frm[xml_id][frm_id+1];
		x += DIR[face] * Info._act[xml_id][act_id*_ACT_LEN+2];
		y += Info._act[xml_id][act_id*_ACT_LEN+3];
	}
	/*------------------------碰撞-----------------------------*/
	/**
	 * 攻击范围
	 * @return
	 */
	public int[] _getAttAera()
	{
		return new int[]{l,t,r,b};
	}
	/**
	 * 受击范围
	 * @return
	 */
	public int[] _getBeaAera(){
		return new int[]{_l,_t,_r,_b};
	}
	
	
	public boolean setParams(){
		if(enable == false) {
			return false;
		}
		byte[] _att = Info._att[xml_id];
		final byte[] _bea = Info._bea[xml_id];
		
		int _act = frm_id*4;
		
		// The rectangle tables hold left, top, right and bottom offsets per frame, and facing left
		// mirrors x. With x 100 and offsets -5 and 15, right-facing gives 95 to 115 and
		// left-facing gives 85 to 105.
		if(face == FACE_RIGHT){
			l = x + _att[_act];
			r = x + _att[_act + 2];
			
			_l = x + _bea[_act];
			_r = x + _bea[_act + 2];
		}else{
			l = x - _att[_act + 2];
			r = x - _att[_act];
			
			_l = x - _bea[_act + 2];
			_r = x - _bea[_act];
		}
		
		_t = y + _bea[_act + 1];
		_b = y + _bea[_act + 3];
		
		t = y + _att[_act + 1];
		b = y + _att[_act + 3];
		// A zero-width or zero-height rectangle counts as no attack area or no hit area.
		isAttack = t == b || l == r ? false: true;
		isBeattack = _l == _r || _t == _b ? false: true;
		return true;
	}
	
	/*------------------中心点定位-----------------*/
	public int[] _draw(int _x,int _y){
			return new int[]{xml_id,m_s, m_e, x +_x, y+_y,face};
	}
}
