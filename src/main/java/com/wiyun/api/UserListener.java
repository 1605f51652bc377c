/*
 * Declares fourteen @m-keyed callbacks, six of them overloads of a. Two take ArrayList rather than
 * List, so an implementation must declare ArrayList to override them.
 */
package com.wiyun.api;

import com.wiyun.sdk.m;

import java.util.ArrayList;

public abstract interface UserListener
{
  @m(a="wyFriendRequestSent")
  public abstract void e(String userId);

  @m(a="wyGetFriendListFailed")
  public abstract void a(long requestId, String groupName, int token);

  @m(a="wyGetNeighborListFailed")
  public abstract void a(long requestId, int token);

  @m(a="wySwitchAccountDialogCancelled")
  public abstract void e();

  @m(a="wyNoBoundUsersGot")
  public abstract void d();

  /**
   * Takes the same long, String and int as the failure form a(long, String, int), with the
   * ArrayList inserted before the int.
   */
  @m(a="wyFriendListGot")
  public abstract void a(long requestId, String groupName, ArrayList list, int token);

  @m(a="wyPortraitGot")
  public abstract void g(String userId);

  @m(a="wySharedGameOK")
  public abstract void f();

  @m(a="wySharedGameFailed")
  public abstract void g();

  @m(a="wyUserInfoGot")
  public abstract void a(long requestId, com.wiyun.a.a.e user);

  @m(a="wyUserInfoModified")
  public abstract void a();

  @m(a="wyGetUserInfoFailed")
  public abstract void d(long requestId, String userId);

  @m(a="wySendFriendRequestFailed")
  public abstract void h(String userId);

  @m(a="wyNeighborListGot")
  public abstract void a(long requestId, ArrayList list, int token);
}
