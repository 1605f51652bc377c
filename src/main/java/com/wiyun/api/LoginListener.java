/*
 * Declares two @m-keyed callbacks, one taking a user id and one taking nothing.
 */
package com.wiyun.api;

import com.wiyun.sdk.m;

public abstract interface LoginListener
{
  @m(a="wyLoggedIn")
  public abstract void f(String userId);

  @m(a="wyLogInFailed")
  public abstract void c();
}
