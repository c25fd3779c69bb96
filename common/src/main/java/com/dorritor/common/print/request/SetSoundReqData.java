/*
 * Device, sound type and volume; the gainscha test shows type 3 fails as a parameter error.
 */
package com.dorritor.common.print.request;

import lombok.Data;

/**
 * 设置声音数据：soundType 1 喇叭，2 蜂鸣器；voice 音量
 */
@Data
public class SetSoundReqData {
    private String deviceID;
    private Integer soundType;
    private Integer voice;
}
