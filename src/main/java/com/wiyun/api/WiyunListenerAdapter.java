/*
 * Gives every callback of nine listener interfaces an empty body, so a subclass overrides only the
 * ones it needs. All 66 methods return nothing except b(String, String, Map), which answers false,
 * and i(String), which answers 0, whatever the arguments, null included. Each method restates its
 * interface's @m key because Java passes method annotations on to no override. For the same
 * reason, a subclass override carries a key only if it is annotated again.
 */
package com.wiyun.api;

import com.wiyun.value.a;
import com.wiyun.sdk.m;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The nine interfaces declare 66 methods between them and this class has 66, so no two share a
 * signature and each body answers one key. BuyResultListener stays out: its a(String) and
 * b(String) have exactly the signatures of AchievementListener.a(String) and
 * ProductListener.b(String), so one body would then stand for two keys.
 */
public class WiyunListenerAdapter
  implements AchievementListener, UrlListener, ChallengeListener, ScoreListener, SaveGameListener,
  LoginListener, LogoutListener, UserListener, ProductListener
{
  @Override
  @m(a="wyAchievementUnlocked")
  public void a(long requestId, String achievementId)
  {
  }
  @Override
  @m(a="wyAchievementListGot")
  public void a(long requestId, List achievements, int offset)
  {
  }
  @Override
  @m(a="wyGetAchievementListFailed")
  public void a(long requestId)
  {
  }
  @Override
  @m(a="wyUnlockAchievementFailed")
  public void b(long requestId, String achievementId)
  {
  }
  @Override
  @m(a="wyAchievementIconGot")
  public void a(String iconFile)
  {
  }
  @Override
  @m(a="wyShouldAcceptUrl")
  public boolean b(String url, String param, Map metadata)
  {
    return false;
  }
  @Override
  @m(a="wyDidAcceptUrl")
  public void a(String url, String param, Map metadata)
  {
  }
  @Override
  @m(a="wyShouldInterceptUserPortraitClick")
  public int i(String userId)
  {
    return 0;
  }
  @Override
  @m(a="wyUserPortraitClicked")
  public void j(String userId)
  {
  }
  /**
   * With a(a) and a(String) also taking a single reference, a call that passes a bare null matches
   * all three and needs a cast to compile.
   */
  @Override
  @m(a="wyChallengeResultSubmitted")
  public void a(com.wiyun.a.a.b result)
  {
  }
  @Override
  @m(a="wyPlayChallenge")
  public void a(a challenge)
  {
  }
  @Override
  @m(a="wyChallengeRequestSent")
  public void b()
  {
  }
  /**
   * Has the same long, List, int shape as the achievement a above; only the letter and the key
   * tell them apart.
   */
  @Override
  @m(a="wyLeaderboardListGot")
  public void b(long requestId, List leaderboards, int offset)
  {
  }
  @Override
  @m(a="wyScoreSubmitted")
  public void a(String leaderboardId, int rank, int score)
  {
  }
  /**
   * The friend, global and nearby list callbacks share this parameter list under the letters a, b
   * and c, as do their failure and my-score forms, so overriding the wrong letter still compiles.
   */
  @Override
  @m(a="wyFriendScoresGot")
  public void a(long requestId, List scores, String leaderboardId, String from, int offset, int limit)
  {
  }
  @Override
  @m(a="wyGetLeaderboardListFailed")
  public void b(long requestId)
  {
  }
  @Override
  @m(a="wyGetMyScoreInFriendFailed")
  public void a(long requestId, String leaderboardId, String from)
  {
  }
  @Override
  @m(a="wyGetScoreBlobFailed")
  public void c(long requestId, String leaderboardId)
  {
  }
  @Override
  @m(a="wyMyScoreInFriendGot")
  public void a(long requestId, com.wiyun.a.a.d score, String leaderboardId, String from)
  {
  }
  @Override
  @m(a="wyGetFriendScoresFailed")
  public void a(long requestId, String leaderboardId, String from, int offset, int limit)
  {
  }
  @Override
  @m(a="wyMyScoreInGlobalGot")
  public void b(long requestId, com.wiyun.a.a.d score, String leaderboardId, String from)
  {
  }
  @Override
  @m(a="wyGetMyScoreInGlobalFailed")
  public void b(long requestId, String leaderboardId, String from)
  {
  }
  @Override
  @m(a="wyGetGlobalScoresFailed")
  public void b(long requestId, String leaderboardId, String from, int offset, int limit)
  {
  }
  @Override
  @m(a="wyGlobalScoresGot")
  public void b(long requestId, List scores, String leaderboardId, String from, int offset, int limit)
  {
  }
  @Override
  @m(a="wyNearbyScoresGot")
  public void c(long requestId, List scores, String leaderboardId, String from, int offset, int limit)
  {
  }
  @Override
  @m(a="wyGetNearbyScoresFailed")
  public void c(long requestId, String leaderboardId, String from, int offset, int limit)
  {
  }
  @Override
  @m(a="wyMyScoreInNearbyGot")
  public void c(long requestId, com.wiyun.a.a.d score, String leaderboardId, String from)
  {
  }
  @Override
  @m(a="wyGetMyScoreInNearbyFailed")
  public void c(long requestId, String leaderboardId, String from)
  {
  }
  @Override
  @m(a="wyScoreBlobGot")
  public void d(long requestId, String leaderboardId, String blob)
  {
  }
  @Override
  @m(a="wyUserInfoModified")
  public void a()
  {
  }
  /**
   * Declared with ArrayList, as UserListener has it; a subclass method taking List would not
   * override it.
   */
  @Override
  @m(a="wyNeighborListGot")
  public void a(long requestId, ArrayList list, int token)
  {
  }
  @Override
  @m(a="wyGetNeighborListFailed")
  public void a(long requestId, int token)
  {
  }
  @Override
  @m(a="wyFriendListGot")
  public void a(long requestId, String groupName, ArrayList list, int token)
  {
  }
  @Override
  @m(a="wyGetFriendListFailed")
  public void a(long requestId, String groupName, int token)
  {
  }
  @Override
  @m(a="wyUserInfoGot")
  public void a(long requestId, com.wiyun.a.a.e user)
  {
  }
  @Override
  @m(a="wyGetUserInfoFailed")
  public void d(long requestId, String userId)
  {
  }
  @Override
  @m(a="wyNoBoundUsersGot")
  public void d()
  {
  }
  @Override
  @m(a="wySwitchAccountDialogCancelled")
  public void e()
  {
  }
  @Override
  @m(a="wyFriendRequestSent")
  public void e(String userId)
  {
  }
  /**
   * This f() and the f(String) below come from different interfaces and simply overload each
   * other.
   */
  @Override
  @m(a="wySharedGameOK")
  public void f()
  {
  }
  @Override
  @m(a="wyLoggedIn")
  public void f(String userId)
  {
  }
  @Override
  @m(a="wyLogInFailed")
  public void c()
  {
  }
  @Override
  @m(a="wyLoggedOut")
  public void a(String userId, String name)
  {
  }
  @Override
  @m(a="wySharedGameFailed")
  public void g()
  {
  }
  @Override
  @m(a="wyPortraitGot")
  public void g(String userId)
  {
  }
  @Override
  @m(a="wySendFriendRequestFailed")
  public void h(String userId)
  {
  }
  @Override
  @m(a="wyVerifyTransactionFailed")
  public void c(String transactionId)
  {
  }
  @Override
  @m(a="wyVerifyTransactionOK")
  public void d(String transactionId)
  {
  }
  /**
   * Has the same parameters as b(String, int, String, byte[]) below; only the letter and the key
   * separate the two.
   */
  @Override
  @m(a="wyBuyProductOK")
  public void a(String productId, int quantity, String data, byte[] signature)
  {
  }
  @Override
  @m(a="wyBuyProductFailed")
  public void b(String productId, int quantity, int errorCode)
  {
  }
  @Override
  @m(a="wyBuyProductRestored")
  public void b(String productId, int quantity, String data, byte[] signature)
  {
  }
  @Override
  @m(a="wyCheckUserProductOK")
  public void a(String productId, Map products)
  {
  }
  @Override
  @m(a="wyCheckUserProductFailed")
  public void b(String productId)
  {
  }
  @Override
  @m(a="wyGetProductListOK")
  public void a(long requestId, List products)
  {
  }
  @Override
  @m(a="wyGetProductListFailed")
  public void c(long requestId)
  {
  }
  @Override
  @m(a="wyGetDLCFailed")
  public void a(String name, String requestId, int errorCode)
  {
  }
  /**
   * The three DLC overloads of a differ only after their second parameter: an int, two ints, or a
   * String.
   */
  @Override
  @m(a="wyGetDLCProgress")
  public void a(String name, String requestId, int progress, int total)
  {
  }
  @Override
  @m(a="wyGetDLCOK")
  public void a(String name, String requestId, String path)
  {
  }
  @Override
  @m(a="wyDeleteGameOK")
  public void o(String name)
  {
  }
  @Override
  @m(a="wyDeleteGameFailed")
  public void n(String name)
  {
  }
  @Override
  @m(a="wyLoadGameOK")
  public void b(String name, String data)
  {
  }
  @Override
  @m(a="wyLoadGameFailed")
  public void m(String name)
  {
  }
  /**
   * Shares its String, int, int shape with d below; only the letter separates the two keys.
   */
  @Override
  @m(a="wySaveGameProgress")
  public void c(String name, int progress, int total)
  {
  }
  @Override
  @m(a="wySaveGameOK")
  public void k(String name)
  {
  }
  @Override
  @m(a="wyLoadGameProgress")
  public void d(String name, int progress, int total)
  {
  }
  @Override
  @m(a="wySaveGameFailed")
  public void l(String name)
  {
  }
}
