/*
 * Code and message of an add reply, both kept as strings.
 */
package com.dorritor.common.print.response;

import lombok.Data;

/**
 * 添加打印机返回
 */
@Data
public class AddPrintRespData {
    private String code;
    private String msg;
}
