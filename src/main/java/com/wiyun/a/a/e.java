package com.wiyun.a.a;

/**
 * A user value that a module hands to UserListener.a(long, e).
 */
public class e {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
