/*
 * Carries the clientId, clientSecret and accessToken that YlyUtil.getAuthParam fills for one
 * request.
 */
package com.dorritor.print.yilianyun.model;

import lombok.Data;

/**
 * 易联云鉴权参数
 */
@Data
public class YlyAuthParam {
    private String clientId;
    private String clientSecret;
    private String accessToken;
}
