package com.wiyun.api;

import android.content.Context;

import java.util.ArrayList;

public class a_2 {
	private static ArrayList a = new ArrayList();

	public static void a(Context context, String appKey,
			String appSecret, String channel) {
		com.wiyun.sdk.SdkManager.init(context, appKey, appSecret, channel);
	}

	public static void a(String productId, String orderId,
			BuyResultListener listener) {
		try
        {
          // wrap the listener in the SDK's callback object and start the purchase
          Object handler = com.wiyun.sdk.SdkManager.wrapperClass.newInstance();
          com.wiyun.sdk.SdkManager.setWrappedCallbackMethod.invoke(handler, listener);

          com.wiyun.sdk.SdkManager.setWrappedCallbackMapMethod.invoke(handler, com.wiyun.sdk.SdkManager.annotatedMethods);

          com.wiyun.sdk.ReflectUtil.invokeMethod(com.wiyun.sdk.SdkManager.payModuleClass, "buy", productId, orderId, null, handler);

          com.wiyun.sdk.k.a(listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	}
}
