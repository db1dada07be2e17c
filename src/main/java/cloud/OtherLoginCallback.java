/*
 * Completes a third-party login: failures go straight to the listener, and on success the session
 * is stored in the "bmob_sp" preferences through PrefsCache.
 */
package cloud;

import android.content.Context;

import cache.PrefsCache;

import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.XListener;

import util.DebugLog;

import json.Result;

import org.json.JSONObject;

final class OtherLoginCallback extends XListener {
    private final OtherLoginListener listener;
    private final JSONObject data;
    private final Context context;

    OtherLoginCallback(OtherLoginListener listener, JSONObject data, Context context) {
        this.listener = listener;
        this.data = data;
        this.context = context;
    }

    @Override
    public final void onFailure(int statusCode, String string) {
    	String string2 = "onFailure：" + string;
    	DebugLog.logCall();
        listener.onFailure(statusCode, string);
    }

    @Override
    public final void onSuccess(Result httpResponse) {
        // The listener receives the auth data that was sent, not the server reply; both stores run
        // after it, each through its own PrefsCache and its own commit.
        listener.onSuccess(data);
        new PrefsCache(context).putString("user", httpResponse.toString());

        new PrefsCache(context).putString("sessionToken", httpResponse.getJson().get("sessionToken").asString());
    }
}
