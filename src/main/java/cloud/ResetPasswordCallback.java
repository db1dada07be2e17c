/*
 * Adapts the raw request callback to ResetPasswordListener, forwarding the failure code and
 * message as received and signalling success without passing on the response.
 */
package cloud;

import cn.bmob.v3.listener.ResetPasswordListener;
import cn.bmob.v3.listener.XListener;

import json.Result;

final class ResetPasswordCallback extends XListener {
    private final ResetPasswordListener listener;

    ResetPasswordCallback(ResetPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(int statusCode, String string) {
        listener.onFailure(statusCode, string);
    }

    @Override
    public final void onSuccess(Result httpResponse) {
        listener.onSuccess();
    }
}
