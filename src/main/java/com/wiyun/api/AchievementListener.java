/*
 * Declares five callbacks, each tagged with an @m key that SdkManager.annotatedMethods maps back
 * to this very method; the four overloads of a differ only in their parameter lists.
 */
package com.wiyun.api;

import com.wiyun.sdk.m;

import java.util.List;

public abstract interface AchievementListener
{
  @m(a="wyGetAchievementListFailed")
  public abstract void a(long requestId);

  @m(a="wyAchievementListGot")
  public abstract void a(long requestId, List achievements, int offset);

  @m(a="wyUnlockAchievementFailed")
  public abstract void b(long requestId, String achievementId);

  @m(a="wyAchievementUnlocked")
  public abstract void a(long requestId, String achievementId);

  @m(a="wyAchievementIconGot")
  public abstract void a(String iconFile);
}
