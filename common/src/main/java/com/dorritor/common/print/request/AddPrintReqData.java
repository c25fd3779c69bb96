/*
 * Device number, secret, name and group id for adding one printer.
 */
package com.dorritor.common.print.request;

import lombok.Data;

/**
 * 添加打印机数据
 */
@Data
public class AddPrintReqData {
    private String deviceID;
    private String deviceSecret;
    private String devName;
    private Integer grpID;
}
