package com.almefen.example.base;

/**
 * Common wrapper of every server answer: {"resultCode":200,"msg":"...","body":...}. Only 200 means
 * success (see BaseNetSubscriber).
 */
public class BaseEntity<T> {
    private int resultCode;
    private String msg;
    private T body;

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getBody() {
        return body;
    }
}
