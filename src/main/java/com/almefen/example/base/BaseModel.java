package com.almefen.example.base;

/**
 * MVP模式: M层，数据层
 * 注意：RXjava注意取消订阅
 */
public interface BaseModel {
}
