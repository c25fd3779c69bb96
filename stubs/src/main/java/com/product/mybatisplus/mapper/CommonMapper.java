package com.product.mybatisplus.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * Stand-in for the maker's framework mapper, which can't be had: MyBatis-Plus's BaseMapper.
 */
public interface CommonMapper<T> extends BaseMapper<T> {
}
