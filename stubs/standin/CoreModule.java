// Stand-in for the SDK's downloadable core module (the vendor's code, not part of this project):
// it only counts its boot.
package standin;

import android.content.Context;

public class CoreModule {
    public static int bootinits;

    public static void init(Context context, String appKey, String appSecret) {
    }

    public static void bootinit(Context context) {
        bootinits++;
    }
}
