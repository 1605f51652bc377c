/*
 * Declares four @m-keyed callbacks; b returns a boolean and i returns an int to their caller,
 * while a and j return nothing.
 */
package com.wiyun.api;

import com.wiyun.sdk.m;

import java.util.Map;

public abstract interface UrlListener
{
  @m(a="wyShouldAcceptUrl")
  public abstract boolean b(String url, String param, Map metadata);

  @m(a="wyDidAcceptUrl")
  public abstract void a(String url, String param, Map metadata);

  @m(a="wyShouldInterceptUserPortraitClick")
  public abstract int i(String userId);

  @m(a="wyUserPortraitClicked")
  public abstract void j(String userId);
}
