package com.dorritor.print.gainscha.model;

import lombok.Data;

/**
 * 
 * @ClassName: GainschaAuthParam
 * @Description: 商户认证参数
 * 
 */
@Data
public class GainschaAuthParam {
	/** 商户秘钥*/
	private String securityCode;
	/** 商户编号*/
	private String memberCode;
}
