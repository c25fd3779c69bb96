/*
 * Names the one device, by deviceID, whose status is asked for.
 */
package com.dorritor.common.print.request;

import lombok.Data;

/**
 * 获取打印机状态数据
 */
@Data
public class GetPrintStatusReqData {
    private String deviceID;
}
