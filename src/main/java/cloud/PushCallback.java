/*
 * Relays push results to an optional listener; with a null listener, failures are logged under the
 * "BmobPush" tag and success is dropped.
 */
package cloud;

import android.util.Log;

import cn.bmob.v3.listener.PushListener;
import cn.bmob.v3.listener.XListener;

import json.Result;

final class PushCallback extends XListener {
    private final PushListener listener;

    PushCallback(PushListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(int statusCode, String string) {
        // A null listener is allowed, since CloudService passes the caller's value through
        // unchecked.
        if (listener != null) {
            listener.onFailure(statusCode, string);
        } else {
            Log.e("BmobPush", "Push Message Error: " + string);
        }
    }

    @Override
    public final void onSuccess(Result httpResponse) {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
