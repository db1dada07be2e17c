/*
 * Stand-in for the Baidu ad SDK's banner view (an ad service, outside code no registry serves):
 * called members only. It is a plain grey view that fetches and shows no ad.
 */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }

    public static void setAppSid(Context context, String sid) {
    }

    public static void setAppSec(Context context, String sec) {
    }

    public void setListener(AdViewListener listener) {
    }
}
