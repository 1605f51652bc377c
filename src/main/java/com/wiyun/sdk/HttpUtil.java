/*
 * Builds an Apache DefaultHttpClient whose connect and socket read timeouts both take the given
 * milliseconds; ModuleFetchTask passes 30000, which gives 30 s for each.
 */
package com.wiyun.sdk;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpUtil {

    /**
     * A timeout of 0 leaves the connect and read timeouts unset.
     */
    public static HttpClient createHttpClient(long timeout) {
        HttpParams params = new BasicHttpParams();
        // Negative values are skipped as well.
        if (timeout > 0) {
            HttpConnectionParams.setConnectionTimeout(params, (int) timeout);
            HttpConnectionParams.setSoTimeout(params, (int) timeout);
        }
        return new DefaultHttpClient(params);
    }
}
