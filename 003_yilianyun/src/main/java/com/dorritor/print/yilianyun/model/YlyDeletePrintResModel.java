/*
 * Holds the error code and description from a yilianyun delete-printer reply.
 */
package com.dorritor.print.yilianyun.model;

import lombok.Data;

/**
 * 易联云删除打印机返回
 */
@Data
public class YlyDeletePrintResModel {
    private String error;
    private String error_description;
}
