// Stand-in for UC's game SDK (sign-in and billing are not rebuilt here). init answers the
// type-1 listener that init succeeded; only a test's own call to reportPayStatus reports a
// pay status to the listener registered as callback 0.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

import java.util.HashMap;
import java.util.Map;

public class UCGameSdk {
    private static final UCGameSdk SDK = new UCGameSdk();

    private final Map<Integer, Object> callbacks = new HashMap<Integer, Object>();

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void lifeCycle(Activity activity, ActivityLifeCycle event) {
        Log.d(SDKCore.TAG, "lifeCycle " + event);
    }

    public void setCallback(int type, Object listener) {
        callbacks.put(type, listener);
    }

    public void init(Activity activity, Bundle params) {
        Log.d(SDKCore.TAG, "init " + params);
        Object listener = callbacks.get(1);
        if (listener instanceof SDKCallbackListener) {
            ((SDKCallbackListener) listener).onSuccessful(0, new Response(100, null));
        }
    }

    /** For tests only: what the SDK does after its own pay screen. */
    @SuppressWarnings("unchecked")
    public void reportPayStatus(int status, String message) {
        Log.d(SDKCore.TAG, "payStatus " + status);
        ((UCCallbackListener<String>) callbacks.get(0)).callback(status, message);
    }

    public void exit(Object listener) {
        Log.d(SDKCore.TAG, "exit");
    }
}
