package com.wiyun.a;

import com.wiyun.sdk.m;

public abstract interface j
{
  @m(a="onBuyProductFailed")
  public abstract void b(String productId);

  @m(a="onBuyProductOK")
  public abstract void a(String productId);
}
