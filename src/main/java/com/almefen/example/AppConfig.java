package com.almefen.example;

/**
 * App-wide settings.
 */
public class AppConfig {

    /**
     * Two back presses within this many milliseconds leave the app.
     */
    public static final long exitAppInterval = 2000;

    /**
     * API server; points at this machine's stub server unless -Dapp.base.url says otherwise.
     */
    public static String BASE_URL = System.getProperty("app.base.url", "http://localhost:8686/");
}
