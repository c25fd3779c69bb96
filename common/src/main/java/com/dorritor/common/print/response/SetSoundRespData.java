/*
 * Code and message of a sound reply, filled the same way for gainscha.
 */
package com.dorritor.common.print.response;

import lombok.Data;

/**
 * 设置声音返回
 */
@Data
public class SetSoundRespData {
    private String code;
    private String msg;
}
