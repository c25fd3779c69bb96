/*
 * Print job for one device: message number, template id, template data, charset, reprint and multi
 * settings.
 */
package com.dorritor.common.print.request;

import lombok.Data;

/**
 * 打印数据
 */
@Data
public class SendModelPrintReqData {
    private String deviceID;
    private String msgNo;
    private String templetID;
    private String tData;
    private String charset;
    private Integer reprint;
    private Integer multi;
}
