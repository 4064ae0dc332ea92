package com.almefen.example.event;

/**
 * @Describe 收藏/取消 状态变化通知
 */

public class CollectEvent {
}
