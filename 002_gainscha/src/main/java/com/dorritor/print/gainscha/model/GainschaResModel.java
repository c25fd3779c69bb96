/*
 * Holds the gainscha cloud's numeric result code and its message text.
 */
package com.dorritor.print.gainscha.model;

import lombok.Data;

/**
 * 佳博返回：code 与 msg
 */
@Data
public class GainschaResModel {
	private int code;
	private String msg;
}
