/*
 * Provides the public entry points: init hands its four arguments to SdkManager.init, and buy
 * reaches the loaded pay module only through reflection on classes that SdkManager holds.
 */
package com.wiyun.api;

import android.content.Context;

public class WiyunSdk {
	public static void init(Context context, String appKey,
			String appSecret, String channel) {
		com.wiyun.sdk.SdkManager.init(context, appKey, appSecret, channel);
	}

	public static void buy(String productId, String orderId,
			BuyResultListener listener) {
		try
        {
          // wrap the listener in the SDK's callback object and start the purchase
          Object handler = com.wiyun.sdk.SdkManager.wrapperClass.newInstance();
          com.wiyun.sdk.SdkManager.setWrappedCallbackMethod.invoke(handler, listener);

          com.wiyun.sdk.SdkManager.setWrappedCallbackMapMethod.invoke(handler, com.wiyun.sdk.SdkManager.annotatedMethods);

          com.wiyun.sdk.ReflectUtil.invokeMethod(com.wiyun.sdk.SdkManager.payModuleClass, "buy", productId, orderId, null, handler);

          com.wiyun.sdk.ConnectivityCheck.start(listener);
        }
        catch (Exception e)
        {
            // Any failure, such as wrapperClass still being null before bootInit, is printed and
            // swallowed, so the listener gets no callback and ConnectivityCheck does not start.
            e.printStackTrace();
        }
	}
}
