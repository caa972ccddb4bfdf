// Stands in for the JPush client: there is no push service here, so there is no registration id and nothing to stop or resume.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** Empty: this device never registered with a push service. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }
}
