/*
 * Static helpers for the Feie print channel: one builds auth parameters by scanning the request's
 * channel link parameters for the user and ukey codes, one maps a callback status code to a
 * platform status through a Spring-managed mapping service, and one signs requests with a SHA-1
 * hex digest. The methods share no state and need no call order.
 */
package com.dorritor.print.feie.utils;

import com.product.exception.ServiceException;
import com.product.util.SpringBeanFactory;
import com.dorritor.common.ChannelLinkParamModel;
import com.dorritor.common.ChannelprintrespmappingModel;
import com.dorritor.common.RequestCommon;
import com.dorritor.common.component.ChannelprintrespmappingServiceImpl;
import com.dorritor.print.feie.common.FeieConstant;
import com.dorritor.print.feie.model.FeieAuthParam;

import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.collections.CollectionUtils;

/**
 * 飞蛾打印 工具类
 */
public class FeieUtil {
	/**
	 * 获取飞蛾打印机 认证参数
	 * @param req
	 * @return
	 * @throws Exception
	 */
	public static FeieAuthParam getAuthParam(RequestCommon req)throws Exception {
		FeieAuthParam feieAuthParam = new FeieAuthParam();
		List<ChannelLinkParamModel> list = req.getChannelLinkParamModelList();
		// A null or empty list throws ServiceException code 10000 instead of returning empty
		// credentials.
		if(CollectionUtils.isEmpty(list)){
			throw new ServiceException("10000", "未配置正确企业美团闪购渠道链路参数", new Object[0]);
		}
		ChannelLinkParamModel paramModel = null;
		for(int i=0;i<list.size();i++){
			paramModel = list.get(i);
			// Codes match case-insensitively; on a repeated code the last one wins, and a missing
			// code leaves that field null.
			if(FeieConstant.FeieAuthParam.USER.equalsIgnoreCase(paramModel.getParamCode())){
				feieAuthParam.setUser(paramModel.getParamValue());
			}else if(FeieConstant.FeieAuthParam.UKEY.equalsIgnoreCase(paramModel.getParamCode())){
				feieAuthParam.setUkey(paramModel.getParamValue());
			}
		}
		return feieAuthParam;
	}

	/**
	 * 飞蛾打印机 打印结果回调， 换算平台状态
	 * @param channelId
	 * @param channelStatusCode
	 * @param msg
	 * @return
	 */
	public static ChannelprintrespmappingModel getPlatformStatus(Long channelId,String channelStatusCode, String msg) {
		ChannelprintrespmappingServiceImpl impl = (ChannelprintrespmappingServiceImpl) SpringBeanFactory.getBean("channelprintrespmappingServiceImpl");
		ChannelprintrespmappingModel model = impl.getPlatformStatus(channelId, channelStatusCode);
		// With no mapping, callers get status 10 with the raw code and message in the name instead
		// of null.
		if(model==null){
			model = new ChannelprintrespmappingModel();
			model.setPlatformStatusCode(10);
			model.setChannelStatusName("未找到对应的状态:"+channelStatusCode+":"+msg);
		}
		return model;
	}
	/**
	 * 签名计算：sha1(user + ukey + stime)，结果为小写十六进制字符串
	 * ukey 为用户唯一KEY，可在Web管理后台或者用户资料里查看
	 * @param user
	 * @param ukey
	 * @param stime
	 * @return
	 */
	public static String signature(String user,String ukey,String stime){
		// The parts are joined with no separator, and a null part becomes the text "null".
		return DigestUtils.sha1Hex(user+ukey+stime);
	}

}
