package com.wiyun.sdk;

public class k {

    /**
     * Starts a ConnectivityCheckThread for the listener of a purchase.
     */
    public static void a(Object listener) {
        new ConnectivityCheckThread(listener).start();
    }
}
