/*
 * Declares eight @m-keyed callbacks, each starting with a name String. c and d add two ints, and b
 * adds a second String. Every method has its own letter, so none overload each other here.
 */
package com.wiyun.api;

import com.wiyun.sdk.m;

public abstract interface SaveGameListener
{
  @m(a="wyLoadGameFailed")
  public abstract void m(String name);

  @m(a="wySaveGameProgress")
  public abstract void c(String name, int progress, int total);

  @m(a="wyDeleteGameOK")
  public abstract void o(String name);

  @m(a="wyLoadGameProgress")
  public abstract void d(String name, int progress, int total);

  @m(a="wyLoadGameOK")
  public abstract void b(String name, String data);

  @m(a="wySaveGameOK")
  public abstract void k(String name);

  @m(a="wySaveGameFailed")
  public abstract void l(String name);

  @m(a="wyDeleteGameFailed")
  public abstract void n(String name);
}
