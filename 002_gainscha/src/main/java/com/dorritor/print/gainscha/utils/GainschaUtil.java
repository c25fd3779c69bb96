/*
 * Static helpers for the printer channel. One collects the merchant's security and member codes
 * from a request's channel link parameters. The other maps a channel status code to a platform
 * status through a Spring-managed service, and falls back to a status-10 model when no mapping
 * exists.
 */
package com.dorritor.print.gainscha.utils;

import com.product.exception.ServiceException;
import com.product.util.SpringBeanFactory;
import com.dorritor.common.ChannelLinkParamModel;
import com.dorritor.common.ChannelprintrespmappingModel;
import com.dorritor.common.RequestCommon;
import com.dorritor.common.component.ChannelprintrespmappingServiceImpl;
import com.dorritor.print.gainscha.common.GainschaConstant;
import com.dorritor.print.gainscha.model.GainschaAuthParam;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 
 * @ClassName: GainschaUtil
 * @Description: 工具类
 * 
 */

public class GainschaUtil {
	
	/**
	 * @description: 获取认证参数
	 * @param req
	 * @return
	 * @throws Exception
	 */
    public static GainschaAuthParam getAuthParam(RequestCommon req) throws Exception {
    	GainschaAuthParam gainschaAuthParam = new GainschaAuthParam();
        List<ChannelLinkParamModel> list = req.getChannelLinkParamModelList();
        // A null or empty parameter list throws ServiceException with code "10000" before anything
        // is read.
        if(CollectionUtils.isEmpty(list)) {
        	throw new ServiceException("10000", "未配置正确企业美团闪购渠道链路参数");
        }
        // Parameters with other codes are ignored. If a code appears twice, the later value wins.
        // A code that never appears leaves its field null.
        for (int i = 0; i < list.size(); i++) {
			ChannelLinkParamModel paramModel = list.get(i);
			if (GainschaConstant.GainschaAuthParam.SECURITY_CODE.equals(paramModel.getParamCode())) {
				gainschaAuthParam.setSecurityCode(paramModel.getParamValue());
			} else if (GainschaConstant.GainschaAuthParam.MEMBER_CODE.equals(paramModel.getParamCode())) {
				gainschaAuthParam.setMemberCode(paramModel.getParamValue());
			}
		}
        return gainschaAuthParam;
    }
    
    /**
     * 
     * @Title: getPlatformStatus 
     * @Description: 查询平台码映射，未找到时返回状态码10的默认映射
     * @param channelId
     * @param channelStatusCode
     * @param msg
     * @return ChannelprintrespmappingModel 返回类型 
     */
    public static ChannelprintrespmappingModel getPlatformStatus(Long channelId, String channelStatusCode, String msg) {
    	// The bean is looked up by name on every call, so it must be registered as
    	// "channelprintrespmappingServiceImpl" with this type, or the cast fails.
    	ChannelprintrespmappingServiceImpl impl = (ChannelprintrespmappingServiceImpl)SpringBeanFactory.getBean("channelprintrespmappingServiceImpl");
    	ChannelprintrespmappingModel model =	impl.getPlatformStatus(channelId, channelStatusCode);
    	// A null result means no mapping exists. For example, code "90" with msg "busy" yields
    	// platform status 10 and name "未找到对应的状态:90:busy".
    	if (null == model) {
    		model = new ChannelprintrespmappingModel();
			model.setPlatformStatusCode(10);
			model.setChannelStatusName("未找到对应的状态:" + channelStatusCode + ":" + msg);
		}
    	return model;
    }
}
