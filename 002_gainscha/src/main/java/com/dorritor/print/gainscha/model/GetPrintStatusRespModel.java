/*
 * Holds the list of StatusList entries from a gainscha getStatus reply.
 */
package com.dorritor.print.gainscha.model;

import java.util.List;

import lombok.Data;

/**
 * 佳博 getStatus 返回
 */
@Data
public class GetPrintStatusRespModel {
	private List<StatusList> statusList;
}
