package com.almefen.example.base.subscriptionlifecycle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps disposables by the lifecycle event (SubscriptionManager codes) that disposes them.
 */
public class SubscriptionHelper {

    private final Map<Integer, CompositeDisposable> mDisposables = new HashMap<>();

    /**
     * Without an event the disposable lives until onDestroy.
     */
    public void subscribe(Disposable disposable) {
        subscribe(disposable, SubscriptionManager.onDestroy);
    }

    public void subscribe(Disposable disposable, int removeEvent) {
        CompositeDisposable composite = mDisposables.get(removeEvent);
        if (composite == null) {
            composite = new CompositeDisposable();
            mDisposables.put(removeEvent, composite);
        }
        composite.add(disposable);
    }

    public void unSubscribe(Disposable disposable) {
        for (CompositeDisposable composite : mDisposables.values()) {
            composite.remove(disposable);
        }
    }

    /**
     * Disposes everything registered for this lifecycle event.
     */
    public void unSubscribe(int lifecycle) {
        CompositeDisposable composite = mDisposables.remove(lifecycle);
        if (composite != null) {
            composite.dispose();
        }
    }
}
