/*
 * Code and message of a delete reply, both kept as strings.
 */
package com.dorritor.common.print.response;

import lombok.Data;

/**
 * 删除打印机返回
 */
@Data
public class DeletePrintRespData {
    private String code;
    private String msg;
}
