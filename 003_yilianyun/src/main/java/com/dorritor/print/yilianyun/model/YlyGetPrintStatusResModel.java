/*
 * Holds a yilianyun status reply: the error fields plus a body whose state string gives the device
 * state.
 */
package com.dorritor.print.yilianyun.model;

import lombok.Data;

/**
 * 易联云获取打印机状态返回
 */
@Data
public class YlyGetPrintStatusResModel {
    private String error;
    private String error_description;
    private Body body;

    @Data
    public static class Body {
        /** 设备状态（0：离线；1：在线，正常；2：在线，异常） */
        private String state;
    }
}
