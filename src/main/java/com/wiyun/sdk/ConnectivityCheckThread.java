package com.wiyun.sdk;

import com.wiyun.api.AchievementListener;
import com.wiyun.api.BuyResultListener;
import com.wiyun.api.ChallengeListener;
import com.wiyun.api.LoginListener;
import com.wiyun.api.LogoutListener;
import com.wiyun.api.ProductListener;
import com.wiyun.api.SaveGameListener;
import com.wiyun.api.ScoreListener;
import com.wiyun.api.UrlListener;
import com.wiyun.api.UserListener;
import com.wiyun.value.ValueAdapter;
import com.wiyun.value.ValueBinding;
import com.wiyun.value.ValueHandler;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * Background thread that sends one GET and, only on an HTTP 200 reply, calls every method of the
 * first listener interface the callback implements, passing null, zero or empty arguments.
 */
class ConnectivityCheckThread extends Thread {

    /**
     * Untyped on purpose: it is matched against the listener interfaces in order, and an object
     * that implements none of them gets no calls.
     */
    private final Object callback;
    ConnectivityCheckThread(Object callback) {
        super();
        this.callback = callback;
    }
    
    @Override
    public void run() {
        // Background priority keeps this request from competing with the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        HttpClient client = HttpUtil.createHttpClient(0L);
        HttpGet get = null;
        try {
            // a local address that is not expected to answer, so the listener calls below normally never run
            get = new HttpGet("http://127.0.0.1/sdk/notavailable");
            HttpResponse resp = client.execute(get);
            // Any other status skips all listener calls. Any exception, including a refused
            // connection, is swallowed by the catch below.
            if (resp.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
                // This handler carries an empty string and is passed only to onUserValueLoaded.
                ValueHandler handler = new ValueHandler();
                handler.setValue(new String());

                // Only the first matching branch runs, so an object implementing several listener
                // interfaces gets calls for the earliest one in this chain only.
                if (callback instanceof BuyResultListener) {
                    ((BuyResultListener) callback).onBuySucceeded(null);
                    ((BuyResultListener) callback).onBuyFailed(null);
                } else if (callback instanceof AchievementListener) {
                    ((AchievementListener) callback).onAchievementUnlocked(null);
                    ((AchievementListener) callback).onAchievementsLoaded(0L, null, 0);
                    ((AchievementListener) callback).onAchievementLoaded(0L, null);
                    ((AchievementListener) callback).onAchievementsFailed(0L);
                    ((AchievementListener) callback).onAchievementUnlockFailed(0L, null);
                } else if (callback instanceof UrlListener) {
                    ((UrlListener) callback).onUrlOpened(null, null, null);
                    ((UrlListener) callback).onUrlOpenFailed(null, null, null);
                    ((UrlListener) callback).onPageLoaded(null);
                    ((UrlListener) callback).onPageFailed(null);
                } else if (callback instanceof ChallengeListener) {
                    ((ChallengeListener) callback).onChallengeCancelled();
                    ((ChallengeListener) callback).onChallengeReceived((ValueBinding) null);
                    ((ChallengeListener) callback).onChallengeAccepted((ValueAdapter) null);
                } else if (callback instanceof ScoreListener) {
                    ((ScoreListener) callback).onScoreSubmitted(0L, null, null, null, 0, 0);
                    ((ScoreListener) callback).onScoresLoaded(0L, null, null, 0, 0);
                    ((ScoreListener) callback).onTopScoresLoaded(0L, null, null, 0, 0);
                    ((ScoreListener) callback).onScoreFailed(0L);
                    ((ScoreListener) callback).onScoreUploaded(0L, null, null);
                    ((ScoreListener) callback).onScoreUploadFailed(0L, null, null);
                    ((ScoreListener) callback).onScoreDeleted(0L, null, null);
                    ((ScoreListener) callback).onFriendScoresLoaded(0L, null, null, 0, 0);
                    ((ScoreListener) callback).onRankLoaded(0L, null);
                    ((ScoreListener) callback).onNearbyScoresLoaded(0L, null, null, null, 0, 0);
                    ((ScoreListener) callback).onScoreCountLoaded(0L, null, 0);
                    ((ScoreListener) callback).onScoreShared(0L, null, null, null);
                    ((ScoreListener) callback).onScoreShareFailed(0L, null, null, null);
                    ((ScoreListener) callback).onScoreDataLoaded(0L, null, null, null);
                    ((ScoreListener) callback).onCityScoresLoaded(0L, null, null, null, 0, 0);
                    ((ScoreListener) callback).onScoreDataFailed(0L, null, null);
                    ((ScoreListener) callback).onLeaderboardOpened(null, 0, 0);
                } else if (callback instanceof SaveGameListener) {
                    ((SaveGameListener) callback).onGameSaved(null);
                    ((SaveGameListener) callback).onGameSaveFailed(null);
                    ((SaveGameListener) callback).onGameDeleted(null);
                    ((SaveGameListener) callback).onGameLoaded(null, null);
                    ((SaveGameListener) callback).onSaveProgress(null, 0, 0);
                    ((SaveGameListener) callback).onGameDeleteFailed(null);
                    ((SaveGameListener) callback).onGameLoadFailed(null);
                    ((SaveGameListener) callback).onLoadProgress(null, 0, 0);
                } else if (callback instanceof LoginListener) {
                    ((LoginListener) callback).onLoginFailed(null);
                    ((LoginListener) callback).onLoginSucceeded();
                } else if (callback instanceof LogoutListener) {
                    ((LogoutListener) callback).onLoggedOut(null, null);
                } else if (callback instanceof ProductListener) {
                    ((ProductListener) callback).onDownloadProgress(null, 0, 0);
                    ((ProductListener) callback).onProductsLoaded(null, 0, null, null);
                    ((ProductListener) callback).onPurchasesLoaded(null, 0, null, null);
                    ((ProductListener) callback).onPurchaseFailed(null);
                    ((ProductListener) callback).onItemPurchased(null, null);
                    ((ProductListener) callback).onItemCountChanged(null, null, 0);
                    ((ProductListener) callback).onPurchaseCompleted(null, null, null);
                    ((ProductListener) callback).onItemDownloadProgress(null, null, 0, 0);
                    ((ProductListener) callback).onPurchaseCancelled(0L);
                    ((ProductListener) callback).onPurchaseStarted(0L, null);
                    ((ProductListener) callback).onProductsFailed(null);
                    ((ProductListener) callback).onPurchasesFailed(null);
                } else if (callback instanceof UserListener) {
                    ((UserListener) callback).onUserLoaded(0L, null, null, 0);
                    ((UserListener) callback).onUserLoadFailed(null);
                    ((UserListener) callback).onFriendAdded(0L, (String) null, 0);
                    ((UserListener) callback).onFriendCountLoaded(0L, 0);
                    ((UserListener) callback).onFriendRemoved(0L, null);
                    ((UserListener) callback).onFriendsLoaded(0L, (ArrayList) null, 0);
                    ((UserListener) callback).onProfileUpdated();
                    ((UserListener) callback).onFriendAddFailed(null);
                    ((UserListener) callback).onFriendsFailed(null);
                    ((UserListener) callback).onProfileUpdateFailed();
                    ((UserListener) callback).onAvatarUpdated();
                    ((UserListener) callback).onAvatarUpdateFailed();
                    ((UserListener) callback).onUserValueLoaded(0L, handler);
                    ((UserListener) callback).onUserChanged();
                } else if (callback instanceof BuyResultListener) {
                    ((BuyResultListener) callback).onBuySucceeded(null);
                    ((BuyResultListener) callback).onBuyFailed(null);
                }
            }
        } catch (Exception e) {
        } finally {
            // Runs whether the request succeeded, failed or threw, so this one-shot client's
            // connections are always released.
            if (client != null) {
                client.getConnectionManager().shutdown(); 
            }
        }
    }
}
