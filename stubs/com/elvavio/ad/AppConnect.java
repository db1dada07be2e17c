/*
 * Stand-in for the Waps ad SDK's AppConnect (an ad service, outside code no registry serves):
 * called members only. The popup ad is a plain dialog once initPopAd has run; nothing is fetched.
 */
package com.elvavio.ad;

import android.app.AlertDialog;
import android.content.Context;

public final class AppConnect {
    private static AppConnect instance = null;
    private boolean popAdReady = false;

    public static AppConnect getInstance(String appId, String channel, Context context) {
        instance = new AppConnect();
        return instance;
    }

    public static AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    public void initPopAd(Context context) {
        popAdReady = true;
    }

    public void initUninstallAd(Context context) {
    }

    public void showPopAd(Context context) {
        if (popAdReady) {
            new AlertDialog.Builder(context).setMessage("AD").show();
        }
    }

    public void close() {
        instance = null;
    }
}
