/*
 * Names the one device, by deviceID, that a delete request removes.
 */
package com.dorritor.common.print.request;

import lombok.Data;

/**
 * 删除打印机数据
 */
@Data
public class DeletePrintReqData {
    private String deviceID;
}
