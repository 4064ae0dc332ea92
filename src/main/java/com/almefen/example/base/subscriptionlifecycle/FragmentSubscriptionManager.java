/*
 * Adds fragment visibility event codes 20 and 21 to the lifecycle codes of SubscriptionManager.
 */
package com.almefen.example.base.subscriptionlifecycle;

public interface FragmentSubscriptionManager extends SubscriptionManager {

    int onUserVisibleHint = 20;
    int onUserUnVisibleHint = 21;

}
