package com.wiyun.sdk.util;

public class StringUtil {

    /**
     * The app key's scheme is the vendor's and is not part of this project, so no key decodes:
     * the answer is always null and SdkManager.init refuses every key.
     */
    public static String decodeKey(String appKey) {
        return null;
    }
}
