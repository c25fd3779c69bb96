/*
 * Holds the error code and description from a yilianyun add-printer reply.
 */
package com.dorritor.print.yilianyun.model;

import lombok.Data;

/**
 * 易联云添加打印机返回
 */
@Data
public class YlyAddPrintResModel {
    private String error;
    private String error_description;
}
