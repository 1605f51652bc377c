/*
 * Declares seventeen @m-keyed callbacks. The letters a, b and c each carry the same four parameter
 * shapes: (long, List, String, String, int, int), (long, String, String, int, int), (long, d,
 * String, String) and (long, String, String). For those twelve methods, only the letter and the
 * key tell one from another.
 */
package com.wiyun.api;

import com.wiyun.sdk.m;

import java.util.List;

public abstract interface ScoreListener
{
  @m(a="wyGetNearbyScoresFailed")
  public abstract void c(long requestId, String leaderboardId, String from, int offset, int limit);

  @m(a="wyGetScoreBlobFailed")
  public abstract void c(long requestId, String leaderboardId);

  /**
   * The only a here whose first parameter is not a long.
   */
  @m(a="wyScoreSubmitted")
  public abstract void a(String leaderboardId, int rank, int score);

  @m(a="wyGlobalScoresGot")
  public abstract void b(long requestId, List scores, String leaderboardId, String from, int offset, int limit);

  /**
   * Has the same shape as the (long, String, String) forms of a, b and c; only the letter differs.
   */
  @m(a="wyScoreBlobGot")
  public abstract void d(long requestId, String leaderboardId, String blob);

  @m(a="wyFriendScoresGot")
  public abstract void a(long requestId, List scores, String leaderboardId, String from, int offset, int limit);

  @m(a="wyGetLeaderboardListFailed")
  public abstract void b(long requestId);

  @m(a="wyGetMyScoreInNearbyFailed")
  public abstract void c(long requestId, String leaderboardId, String from);

  @m(a="wyMyScoreInGlobalGot")
  public abstract void b(long requestId, com.wiyun.a.a.d score, String leaderboardId, String from);

  @m(a="wyMyScoreInFriendGot")
  public abstract void a(long requestId, com.wiyun.a.a.d score, String leaderboardId, String from);

  @m(a="wyGetGlobalScoresFailed")
  public abstract void b(long requestId, String leaderboardId, String from, int offset, int limit);

  @m(a="wyGetMyScoreInFriendFailed")
  public abstract void a(long requestId, String leaderboardId, String from);

  /**
   * Has the same long, List, int shape as AchievementListener's a under another letter, which lets
   * one class implement both.
   */
  @m(a="wyLeaderboardListGot")
  public abstract void b(long requestId, List leaderboards, int offset);

  @m(a="wyGetFriendScoresFailed")
  public abstract void a(long requestId, String leaderboardId, String from, int offset, int limit);

  @m(a="wyGetMyScoreInGlobalFailed")
  public abstract void b(long requestId, String leaderboardId, String from);

  @m(a="wyNearbyScoresGot")
  public abstract void c(long requestId, List scores, String leaderboardId, String from, int offset, int limit);

  @m(a="wyMyScoreInNearbyGot")
  public abstract void c(long requestId, com.wiyun.a.a.d score, String leaderboardId, String from);
}
