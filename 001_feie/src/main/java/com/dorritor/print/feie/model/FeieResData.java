package com.dorritor.print.feie.model;

import java.util.List;

import lombok.Data;

/**
 * 飞鹅 返回data实体
 */
@Data
public class FeieResData {
    /**
     * 成功返回的object
     */
    private List<String> ok ;
    /**
     * 失败返回的object
     */
    private List<String> no;
}
