package com.dorritor.common.print.request;

import com.dorritor.common.RequestCommon;

/**
 * 设置声音请求，reqData 为 SetSoundReqData
 */
public class SetSoundReq extends RequestCommon {
}
