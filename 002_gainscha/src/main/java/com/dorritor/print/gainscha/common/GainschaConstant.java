package com.dorritor.print.gainscha.common;

public interface GainschaConstant {

	/**
	 * These are the paramCode keys that GainschaUtil.getAuthParam matches.
	 */
	interface GainschaAuthParam {
		String SECURITY_CODE = "securityCode";
		String MEMBER_CODE = "memberCode";
	}

	interface GainschaUrl{
		String GET_PRINT_STATUS = "https://api.poscom.cn/apisc/getStatus";
		String ADD_PRINT = "https://api.poscom.cn/apisc/adddev";
		String DELETE_PRINT = "https://api.poscom.cn/apisc/deldev";
	    String SEND_MODEL_PRINT = "https://api.poscom.cn/apisc/templetPrint";
	    String SET_SOUND = "https://api.poscom.cn/apisc/setVoiceType";
	    String SET_VOLUME = "https://api.poscom.cn/apisc/sendVolume";
	}
	
	/**
	 * The success value differs by call: SUCCESS is 1 and SEND_SUCCESS is 0, so check each
	 * response against its own constant.
	 */
	interface RespCode{
		int SUCCESS = 1;
		int SEND_SUCCESS = 0;
	}
}
