/*
 * Adapts the raw request callback to EmailVerifyListener: failures pass through with their code
 * and message, and success is reported without any part of the response.
 */
package cloud;

import cn.bmob.v3.listener.EmailVerifyListener;
import cn.bmob.v3.listener.XListener;

import json.Result;

final class EmailVerifyCallback extends XListener {
    private final EmailVerifyListener listener;

    EmailVerifyCallback(EmailVerifyListener listener) {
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
