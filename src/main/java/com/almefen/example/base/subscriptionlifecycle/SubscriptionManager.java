/*
 * Contract for holding RxJava Disposables against lifecycle events; the constants 0 to 5 are the
 * int codes the two-argument subscribe takes as removeEvent.
 */
package com.almefen.example.base.subscriptionlifecycle;

import io.reactivex.disposables.Disposable;

public interface SubscriptionManager {

    int onStart = 0;
    int onResume = 1;
    int onRestart = 2;
    int onPause = 3;
    int onStop = 4;
    int onDestroy = 5;

    void subscribe(Disposable disposable);

    void subscribe(Disposable disposable, int removeEvent);

    void unSubscribe(Disposable disposable);

}
