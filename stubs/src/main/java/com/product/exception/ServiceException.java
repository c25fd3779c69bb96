package com.product.exception;

import lombok.Getter;

/**
 * Stand-in for the maker's framework exception, which can't be had: a business failure with
 * the code that the platform answers.
 */
@Getter
public class ServiceException extends RuntimeException {
    private final String code;

    public ServiceException(String code, String msg, Object... args) {
        super(msg);
        this.code = code;
    }
}
