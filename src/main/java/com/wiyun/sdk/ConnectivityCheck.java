package com.wiyun.sdk;

public class ConnectivityCheck {

    /**
     * Starts a ConnectivityCheckThread for the listener of a purchase.
     */
    public static void start(Object listener) {
        new ConnectivityCheckThread(listener).start();
    }
}
