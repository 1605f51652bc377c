package com.wiyun.a;

import android.content.Context;

import java.util.ArrayList;

public class a_2 {
	private static ArrayList a = new ArrayList();

	public static void a(Context context, String appKey,
			String appSecret, String channel) {
		com.wiyun.sdk.f.a(context, appKey, appSecret, channel);
	}

	public static void a(String productId, String orderId,
			j listener) {
		try
        {
          // wrap the listener in the SDK's callback object and start the purchase
          Object handler = com.wiyun.sdk.f.n_2.newInstance();
          com.wiyun.sdk.f.o.invoke(handler, listener);

          com.wiyun.sdk.f.r.invoke(handler, com.wiyun.sdk.f.m);

          com.wiyun.sdk.j.a(com.wiyun.sdk.f.f, "buy", productId, orderId, null, handler);

          com.wiyun.sdk.k.a(listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	}
}
