/*
 * Stand-in for Umeng's update check (outside code no registry serves): called members only.
 * There is no update server here, so no update is ever found.
 */
package com.umeng.update;

import android.content.Context;

public final class c_2 {

    public static void a() {
    }

    public static void b() {
    }

    public static void a(Context context) {
    }
}
