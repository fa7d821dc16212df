// Stand-in for TalkingData's game analytics (no analytics service here): it records locally,
// through android.util.Log under the tag TalkingData, what it is given.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
    static final String TAG = "TalkingData";

    public static void init(Context context, String appKey, String channel) {
        Log.d(TAG, "init appKey=" + appKey + " channel=" + channel);
    }

    public static void onEvent(String eventId, Map<String, ?> eventData) {
        Log.d(TAG, "onEvent " + eventId + " " + eventData);
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
