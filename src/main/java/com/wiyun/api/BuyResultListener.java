/*
 * Declares two @m-keyed callbacks for the listener that WiyunSdk.buy wraps.
 */
package com.wiyun.api;

import com.wiyun.sdk.m;

public abstract interface BuyResultListener
{
  @m(a="onBuyProductFailed")
  public abstract void b(String productId);

  @m(a="onBuyProductOK")
  public abstract void a(String productId);
}
