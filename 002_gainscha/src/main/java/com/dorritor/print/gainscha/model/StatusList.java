package com.dorritor.print.gainscha.model;

import lombok.Data;

/**
 * deviceID is filled only when online is 1, otherwise null. Several status values come only from
 * single endpoints, so read status with the call that returned it.
 */
@Data
public class StatusList {
    ///在线状态下返回deviceID，不在线状态下不返回
    private String deviceID;
    ///0: 设备不在线，1：设备在线
    private int online;
    ///在线状态有:
    ///0 空闲
    ///1 打印中
    ///2 当前打印异常
    ///3 无纸停止
    ///100 数据库异常
    ///102 参数错误
    ///103 非法设备
    ///105 重复订单
    ///404 设备通道错误
    ///错误状态有:
    ///120:数据请求超时
    ///121:系统异常
    ///122:新设备录入成功
    ///123:设备ID格式错误
    ///124:获取不到设备在线信息
    ///以下为单个接口所返回状态:
    ///接口templetprint返回:
    ///10-哆啦A梦剩余打印张数等于0
    ///20-哆啦A梦打印内容错误，请联系厂家
    ///70-打印错误，设备正在打印中
    ///80-打印错误，设备错误请查看状态
    ///90-打印错误，设备不在线
    ///接口sendVolume返回:
    ///40-哆啦A梦提交调节音量设置错误
    ///50-提交调节音量参数错误
    ///接口setVoiceType返回:
    ///30-哆啦A梦调节音量错误  该功能暂不支持
    private int status;
    ///打印超时，如果有打印超时的哆啦A梦会在此显示
    private String outtime;
    ///设备异常，如果有异常的哆啦A梦会在此显示
    private int printnum;

}
