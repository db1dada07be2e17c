/*
 * Passes failures through unchanged and, on success, hands the caller only the value stored under
 * "S" in the response JSON rather than the whole result.
 */
package cloud;

import cn.bmob.v3.listener.XListener;

import json.Result;

final class ForwardCallback extends XListener {
    private final XListener listener;

    ForwardCallback(XListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(int statusCode, String string) {
        listener.onFailure(statusCode, string);
    }

    @Override
    public final void onSuccess(Result httpResponse) {
        listener.onSuccess(httpResponse.getJson().get("S"));
    }
}
