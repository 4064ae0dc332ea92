package com.almefen.example.base;

/**
 * Common wrapper of every server answer, {"resultCode":200,"body":...}; only 200 means success.
 */
public class BaseEntity<T> {
    private int resultCode;
    private T body;

    public int getResultCode() {
        return resultCode;
    }

    public T getBody() {
        return body;
    }
}
