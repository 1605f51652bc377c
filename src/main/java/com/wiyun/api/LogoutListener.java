/*
 * Declares a single @m-keyed callback that takes a user id and a name.
 */
package com.wiyun.api;

import com.wiyun.sdk.m;

public abstract interface LogoutListener
{
  @m(a="wyLoggedOut")
  public abstract void a(String userId, String name);
}
