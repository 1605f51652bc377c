package com.wiyun.a;

import com.wiyun.sdk.m;

public abstract interface i
{
  @m(a="wyLoggedOut")
  public abstract void a(String userId, String name);
}
