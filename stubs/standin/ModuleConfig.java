// Stand-in for the SDK config that comes with the vendor's modules: writes it into the SDK folder
// under SdkConfig's own names, with the core and pay modules of this folder as the main classes.
package standin;

import android.content.Context;

import com.wiyun.sdk.SdkConfig;
import com.wiyun.sdk.util.IoUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModuleConfig {

    /**
     * payFiles lists the pay module's files, each with "name" and optionally "url" and "data".
     */
    public static void write(Context context, JSONArray payFiles) throws Exception {
        JSONObject config = new JSONObject();
        config.put("version", "1");
        config.put(SdkConfig.coreModuleKey, module(CoreModule.class, new JSONArray()));
        config.put(SdkConfig.payModuleKey, module(PayModule.class, payFiles));
        File dir = context.getDir(SdkConfig.cacheDirName, Context.MODE_PRIVATE);
        IoUtil.writeFile(new File(dir, SdkConfig.configFileName),
                config.toString().getBytes("UTF-8"));
    }

    private static JSONObject module(Class mainClass, JSONArray files) throws Exception {
        JSONObject module = new JSONObject();
        module.put("mainclass", mainClass.getName());
        module.put("files", files);
        return module;
    }
}
