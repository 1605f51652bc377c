/*
 * Runs one background HTTP GET against a local address and, only if it answers with status 200,
 * passes null, zero and empty arguments to the methods of the listener interface the callback
 * object implements. The constructor only stores the callback; starting the thread performs the
 * request, the type dispatch and the cleanup in order. A new HTTP client is made for each run, and
 * its connection manager is shut down in the finally block after success, a non-200 status or an
 * exception alike. Nothing is returned or reported to the code that started the thread.
 */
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

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

class ConnectivityCheckThread extends Thread {

    /**
     * Any object may be passed in. Only types matched by the instanceof chain below receive calls,
     * and an object of any other type gets none.
     */
    private final Object callback;
    ConnectivityCheckThread(Object callback) {
        super();
        this.callback = callback;
    }
    
    @Override
    public void run() {
        // Lowers the scheduling priority of the calling thread, which here is this thread, so the
        // blocking request competes less with foreground work.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        HttpClient client = HttpUtil.createHttpClient(0L);
        HttpGet get = null;
        try {
            // a local address that is not expected to answer, so the listener calls below normally never run
            get = new HttpGet("http://127.0.0.1/sdk/notavailable");
            // Blocks this thread until a response arrives or the request fails. A refused or
            // failed connection throws, the exception is ignored by the empty catch, and no
            // listener branch runs.
            HttpResponse resp = client.execute(get);
            // Only an exact 200 enters. Any other status, such as 404 or 500, skips every listener
            // call.
            if (resp.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
                // This user value carries an empty string and is passed only to
                // UserListener.a(long, e).
                com.wiyun.a.a.e user = new com.wiyun.a.a.e();
                user.setValue(new String());

                // The chain stops at the first matching type. An object that implements both
                // ScoreListener and UserListener therefore receives only the ScoreListener calls.
                // Casts on null arguments such as (String) null and (ArrayList) null pick which
                // same-arity overload each call reaches.
                if (callback instanceof BuyResultListener) {
                    ((BuyResultListener) callback).a(null);
                    ((BuyResultListener) callback).b(null);
                } else if (callback instanceof AchievementListener) {
                    ((AchievementListener) callback).a(null);
                    ((AchievementListener) callback).a(0L, null, 0);
                    ((AchievementListener) callback).a(0L, null);
                    ((AchievementListener) callback).a(0L);
                    ((AchievementListener) callback).b(0L, null);
                } else if (callback instanceof UrlListener) {
                    ((UrlListener) callback).a(null, null, null);
                    ((UrlListener) callback).b(null, null, null);
                    ((UrlListener) callback).j(null);
                    ((UrlListener) callback).i(null);
                } else if (callback instanceof ChallengeListener) {
                    ((ChallengeListener) callback).b();
                    ((ChallengeListener) callback).a((com.wiyun.a.a.b) null);
                    ((ChallengeListener) callback).a((com.wiyun.value.a) null);
                } else if (callback instanceof ScoreListener) {
                    ((ScoreListener) callback).b(0L, null, null, null, 0, 0);
                    ((ScoreListener) callback).c(0L, null, null, 0, 0);
                    ((ScoreListener) callback).b(0L, null, null, 0, 0);
                    ((ScoreListener) callback).b(0L);
                    ((ScoreListener) callback).d(0L, null, null);
                    ((ScoreListener) callback).c(0L, null, null);
                    ((ScoreListener) callback).a(0L, null, null);
                    ((ScoreListener) callback).a(0L, null, null, 0, 0);
                    ((ScoreListener) callback).c(0L, null);
                    ((ScoreListener) callback).c(0L, null, null, null, 0, 0);
                    ((ScoreListener) callback).b(0L, null, 0);
                    ((ScoreListener) callback).b(0L, null, null, null);
                    ((ScoreListener) callback).c(0L, null, null, null);
                    ((ScoreListener) callback).a(0L, null, null, null);
                    ((ScoreListener) callback).a(0L, null, null, null, 0, 0);
                    ((ScoreListener) callback).b(0L, null, null);
                    ((ScoreListener) callback).a(null, 0, 0);
                } else if (callback instanceof SaveGameListener) {
                    ((SaveGameListener) callback).k(null);
                    ((SaveGameListener) callback).l(null);
                    ((SaveGameListener) callback).o(null);
                    ((SaveGameListener) callback).b(null, null);
                    ((SaveGameListener) callback).c(null, 0, 0);
                    ((SaveGameListener) callback).n(null);
                    ((SaveGameListener) callback).m(null);
                    ((SaveGameListener) callback).d(null, 0, 0);
                } else if (callback instanceof LoginListener) {
                    ((LoginListener) callback).f(null);
                    ((LoginListener) callback).c();
                } else if (callback instanceof LogoutListener) {
                    ((LogoutListener) callback).a(null, null);
                } else if (callback instanceof ProductListener) {
                    ((ProductListener) callback).b(null, 0, 0);
                    ((ProductListener) callback).a(null, 0, null, null);
                    ((ProductListener) callback).b(null, 0, null, null);
                    ((ProductListener) callback).c(null);
                    ((ProductListener) callback).a(null, null);
                    ((ProductListener) callback).a(null, null, 0);
                    ((ProductListener) callback).a(null, null, null);
                    ((ProductListener) callback).a(null, null, 0, 0);
                    ((ProductListener) callback).c(0L);
                    ((ProductListener) callback).a(0L, null);
                    ((ProductListener) callback).b(null);
                    ((ProductListener) callback).d(null);
                } else if (callback instanceof UserListener) {
                    ((UserListener) callback).a(0L, null, null, 0);
                    ((UserListener) callback).g(null);
                    ((UserListener) callback).a(0L, (String) null, 0);
                    ((UserListener) callback).a(0L, 0);
                    ((UserListener) callback).d(0L, null);
                    ((UserListener) callback).a(0L, (ArrayList) null, 0);
                    ((UserListener) callback).a();
                    ((UserListener) callback).h(null);
                    ((UserListener) callback).e(null);
                    ((UserListener) callback).e();
                    ((UserListener) callback).f();
                    ((UserListener) callback).g();
                    ((UserListener) callback).a(0L, user);
                    ((UserListener) callback).d();
                } else if (callback instanceof BuyResultListener) {
                    ((BuyResultListener) callback).a(null);
                    ((BuyResultListener) callback).b(null);
                }
            }
        } catch (Exception e) {
        } finally {
            // Shutting down the connection manager releases the client's connections whether the
            // request succeeded, returned another status or threw.
            if (client != null) {
                client.getConnectionManager().shutdown(); 
            }
        }
    }
}
