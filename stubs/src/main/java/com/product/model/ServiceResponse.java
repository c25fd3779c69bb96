package com.product.model;

import lombok.Data;

/**
 * Stand-in for the maker's framework service answer, which can't be had.
 */
@Data
public class ServiceResponse {
    private boolean success;
    private Object data;

    public static ServiceResponse buildSuccess(Object data) {
        ServiceResponse response = new ServiceResponse();
        response.setSuccess(true);
        response.setData(data);
        return response;
    }
}
