// Stand-in for the SDK's downloadable pay module and its billing service (the vendor's code, not
// part of this project). A purchase answers unpaid ("onBuyProductFailed") unless a test's own call
// to setPaid(true) has set it paid ("onBuyProductOK"). Its screen is PayScreen.
package standin;

import android.content.Context;

import com.wiyun.common.wrapper.WiGameCallbackWrapper;

import java.util.HashMap;

public class PayModule {
    public static int inits;
    public static int bootinits;
    private static boolean paid;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void init(Context context, String appKey, String appSecret) {
        inits++;
    }

    public static void bootinit(Context context) {
        bootinits++;
    }

    public static HashMap exchangeActivities(HashMap activityClasses) {
        HashMap screens = new HashMap();
        screens.put("WiGameActivity", PayScreen.class);
        return screens;
    }

    public static void buy(String productId, String orderId, String extra, Object wrapper)
            throws Exception {
        ((WiGameCallbackWrapper) wrapper).callback(paid ? "onBuyProductOK" : "onBuyProductFailed",
                productId);
    }
}
