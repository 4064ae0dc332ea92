package com.almefen.example.base;

/**
 * Lifecycle callbacks a presenter receives from its view.
 */
public interface Presenter {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
