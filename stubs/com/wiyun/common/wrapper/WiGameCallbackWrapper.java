// Stand-in for the callback wrapper that comes with the SDK's downloadable modules (the vendor's
// code, not part of this project). A module answers a listener through callback(key, args): the
// method that the callback map holds under that result key is invoked on the wrapped callback.
package com.wiyun.common.wrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class WiGameCallbackWrapper {
    private Object callback;
    private HashMap objectMap;
    private HashMap callbackMap;

    public void setWrappedCallback(Object callback) {
        this.callback = callback;
    }

    public Object getWrappedCallback() {
        return callback;
    }

    public void setWrappedObjectMap(HashMap objectMap) {
        this.objectMap = objectMap;
    }

    public void setWrappedCallbackMap(HashMap callbackMap) {
        this.callbackMap = callbackMap;
    }

    public Object callback(String key, Object... args) throws Exception {
        Method method = (Method) callbackMap.get(key);
        return method.invoke(callback, args);
    }
}
