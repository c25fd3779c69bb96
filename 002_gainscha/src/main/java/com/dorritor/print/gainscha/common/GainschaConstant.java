/*
 * Groups the printer channel's string constants: the parameter codes that name the merchant
 * credentials, the endpoint URLs built on one shared base, and two integer response codes.
 */
package com.dorritor.print.gainscha.common;

public interface GainschaConstant {

	interface GainschaAuthParam {
		String SECURITY_CODE = "securityCode";
		String MEMBER_CODE = "memberCode";
	}

	interface GainschaUrl{
		/** The system property gainscha.url replaces this common base. */
		String BASE = System.getProperty("gainscha.url", "https://api.poscom.cn/apisc/");
		/**
		 * Each endpoint string is fixed when the interface is first initialized, so the base needs
		 * its trailing slash.
		 */
		String GET_PRINT_STATUS = BASE + "getStatus";
		String ADD_PRINT = BASE + "adddev";
		String DELETE_PRINT = BASE + "deldev";
	    String SEND_MODEL_PRINT = BASE + "templetPrint";
	    String SET_SOUND = BASE + "setVoiceType";
	    String SET_VOLUME = BASE + "sendVolume";
	}
	
	interface RespCode{
		int SUCCESS = 1;
		int SEND_SUCCESS = 0;
	}
}
