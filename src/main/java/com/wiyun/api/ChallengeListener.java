/*
 * Declares three @m-keyed callbacks; one a takes the imported a class, which has no members.
 */
package com.wiyun.api;

import com.wiyun.value.a;
import com.wiyun.sdk.m;

public abstract interface ChallengeListener
{
  @m(a="wyChallengeRequestSent")
  public abstract void b();

  @m(a="wyChallengeResultSubmitted")
  public abstract void a(com.wiyun.a.a.b result);

  @m(a="wyPlayChallenge")
  public abstract void a(a challenge);
}
