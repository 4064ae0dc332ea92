package com.almefen.example.event;

/**
 * @Describe 通知刷新数据
 */

public class RefreshListEvent {
}
