/*
 * Tracks one mission's end condition. InitMiss loads the type and four parameters from
 * Info.MissInfo and primes the countdowns. runMiss is then called repeatedly and sets MissOk to 1
 * or 2. value2 is never written here, and type 2 has no branch, so runMiss leaves a type 2 mission
 * unchanged.
 */
package com.galvelor.GameCore;

import com.galvelor.GameLib.Info;

public class Mission
{
    //类型  完成退出 在XX回合内完成 在一定时间内完成  一定时间内完成指定次数
    public int MissID;
    public short TYPE;        //任务类别     0=完成退出  1=在XX回合内完成 2=在一定时间内完成  3=一定时间内完成指定次数
    public short para1;       //条件1(判断标记地图、备用）
    public short para2;       //条件2(怪物死亡数量)(在规定时间内活着的队员)
    public short para3;       //条件3(游戏进行回合数)
    public short para4;       //条件4(任务时间)(任务完成次数)
    public short value1;
    public short value2;      //目前数量
    public short value3;      //计数器
    public short value4;
    public byte MissOk;     //0: 默认   1:完成   2:失败
    public boolean MissStart=false;   //开始标志
    byte time=0;
    public Mission() {
        MissStart=false;
    }
    //读取任务信息并初始化
    public void InitMiss(int missID)
    {
        MissID=missID;
        // MissInfo has MissLen (21) shorts per mission, and entries 6–10 are read. For example,
        // mission 2 reads from 48.
        TYPE=Info.MissInfo[missID*Info.MissLen+6];
        para1=Info.MissInfo[missID*Info.MissLen+7];
        para2=Info.MissInfo[missID*Info.MissLen+8];
        para3=Info.MissInfo[missID*Info.MissLen+9];
        para4=Info.MissInfo[missID*Info.MissLen+10];
        // Type 1 leaves MissStart false, but runMiss never checks MissStart.
        if(TYPE!=1)  //不是回合限制的就直接可以开始
         MissStart=true;
        if(TYPE==1)
            value3=para3;
        else if(TYPE==3)
            value4=para4;
    }

    //完成任务
    public void runMiss()
    {
        switch (TYPE)
        {
            //-------------------------分支1
            case 0:

                // Type 0 ends only when value2 reaches para2, which sets MissOk to 2.
                if(value2>=para2)
                    MissOk=2;
                break;

              //--------------------------分支2
            case 1:
                // value3 is a countdown, where -1 means no limit. While it runs, value2 reaching
                // para2 sets MissOk to 2, and value3 reaching 0 sets 1. time rises on each call,
                // and every 17th call takes one off value3, so para3 3 reaches 0 after 51 calls.
                if(value3 == -1 || value3 > 0  )
                {
                    if(value2>=para2)
                        MissOk=2;
                    if(value3>0){
                        time++;
                        if(time>16){
                        value3--;
                        time=0;
                        }
                    }
                }else
                    MissOk=1;

                break;
          //---------------------------分支4
            case 3:
                // Runs the same countdown on value4 without the value2 check, so only running out
                // sets MissOk to 1.
                if(value4 == -1 || value4 > 0 )
                {
                    if(value4>0){
                        time++;
                        if(time>16){
                        value4--;
                        time=0;
                        }
                    }
                }
                else
                    MissOk=1;
                break;
        }
    }
}
