package com.wiyun.a;

import com.wiyun.sdk.m;

public abstract interface h
{
  @m(a="wyLoggedIn")
  public abstract void f(String userId);

  @m(a="wyLogInFailed")
  public abstract void c();
}
