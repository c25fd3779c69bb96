package com.product.mybatisplus.component;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.spring.service.impl.ServiceImpl;
import com.product.model.ServiceResponse;
import com.product.mybatisplus.mapper.CommonMapper;

/**
 * Stand-in for the maker's framework service base, which can't be had: query, save and delete
 * of one table, handed on to MyBatis-Plus.
 */
public class MybatisPlusServiceImpl<M extends CommonMapper<T>, T> extends ServiceImpl<M, T> {

    /** The rows whose columns equal the entity's set fields. */
    protected ServiceResponse onQuery(T entity) {
        return ServiceResponse.buildSuccess(list(new QueryWrapper<>(entity)));
    }

    /** Inserts the entity, or updates its row when its key is set. */
    protected ServiceResponse onSave(T entity) {
        saveOrUpdate(entity);
        return ServiceResponse.buildSuccess(entity);
    }

    /** Deletes the entity's row by its key. */
    protected ServiceResponse onDelete(T entity) {
        return ServiceResponse.buildSuccess(removeById(entity));
    }
}
