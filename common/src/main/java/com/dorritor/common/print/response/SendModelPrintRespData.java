/*
 * Code and message of a print reply; gainscha fills them from the platform status mapping.
 */
package com.dorritor.common.print.response;

import lombok.Data;

/**
 * 打印返回
 */
@Data
public class SendModelPrintRespData {
    private String code;
    private String msg;
}
