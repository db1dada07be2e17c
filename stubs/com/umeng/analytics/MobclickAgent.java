/*
 * Stand-in for Umeng's analytics agent (outside code no registry serves): called members only.
 * It sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
