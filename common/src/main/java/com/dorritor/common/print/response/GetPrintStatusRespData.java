/*
 * status may be null, as feie leaves it for an abnormal printer.
 */
package com.dorritor.common.print.response;

import lombok.Data;

/**
 * 打印机状态返回：online 0 离线，1 在线
 */
@Data
public class GetPrintStatusRespData {
    private Integer online;
    private Integer status;
}
