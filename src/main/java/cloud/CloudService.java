/*
 * Sends timestamp, account and push calls to the Bmob REST API. Each method builds a JSON body,
 * wraps it in a BmobRequest with a "/7/..." path, passes it through thing.I(context).Code, and
 * registers an adapter callback that turns the raw result into a call on the caller's listener.
 * The static request, client and params fields are shared by every method and overwritten by each
 * call.
 */
package cloud;

import android.content.Context;

import cn.bmob.v3.listener.EmailVerifyListener;
import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.PushListener;
import cn.bmob.v3.listener.ResetPasswordListener;
import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.requestmanager.thing;

import util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

import request.BmobRequest;

public final class CloudService {
    private static BmobRequest request;
    private static thing client;
    private static JSONObject params;

    public static void getTimestamp(Context context, XListener listener) {
        // A fresh empty body; BmobRequest still adds the client block and version to it.
        params = new JSONObject();
        request = new BmobRequest(context, "api", "/7/timestamp", params);
        client = thing.I(context).Code(request);
        client.Code(new ForwardCallback(listener));
    }

    public static void verifyEmail(Context context, String email, EmailVerifyListener listener) {
        // A JSONException is only printed, and the request is then sent with whatever params held
        // at that point.
        try {
            params = new JSONObject();
            JSONObject obj = new JSONObject();
            obj.put("email", email);
            params.put("data", obj);
            // Sends "_User" under "c", as loginOther also does; resetPassword sends no "c" key.
            params.put("c", "_User");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request = new BmobRequest(context, "api", "/7/email_verify", params);
        client = thing.I(context).Code(request);
        client.Code(new EmailVerifyCallback(listener));
    }

    public static void resetPassword(Context context, String email, ResetPasswordListener listener) {
        try {
            params = new JSONObject();
            JSONObject obj = new JSONObject();
            obj.put("email", email);
            params.put("data", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request = new BmobRequest(context, "api", "/7/reset", params);
        client = thing.I(context).Code(request);
        client.Code(new ResetPasswordCallback(listener));
    }

    public static void pushAlert(Context context, String alert, JSONObject where, PushListener listener) {
        try {
        	params = new JSONObject();
            JSONObject _data = new JSONObject();
            // Body shape is {"data": {"data": {"alert": alert}, "where": where}}; the where key is
            // left out when where is null, and the request is sent either way.
            _data.put("alert", alert);

            JSONObject obj = new JSONObject();
            obj.put("data", _data);

            if (where != null) {
                obj.put("where", where);
            }
            params.put("data", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request = new BmobRequest(context, "api", "/7/push", params);
        client = thing.I(context).Code(request);
        client.Code(new PushLoggingCallback(listener));
    }

    public static void loginOther(Context context, JSONObject data, OtherLoginListener listener) {
    	String string = "otherLogin：" + data.toString();
    	DebugLog.logCall();
        try {
        	params = new JSONObject();
            JSONObject user = new JSONObject();
            // The caller's auth data is nested as {"data": {"authData": data}}, and the same
            // object is handed to OtherLoginCallback, which returns it to the listener on success.
            user.put("authData", data);
            params.put("data", user);
            params.put("c", "_User");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request = new BmobRequest(context, "api", "/7/login_or_signup", params);
        client = thing.I(context).Code(request);
        client.Code(new OtherLoginCallback(listener, data, context));
    }

    /**
     * Same as pushAlert except the caller's data object replaces the alert wrapper and results go
     * through PushCallback rather than PushLoggingCallback.
     */
    public static void pushData(Context context, JSONObject data, JSONObject where, PushListener listener) {
        try {
        	params = new JSONObject();
            JSONObject obj = new JSONObject();
            obj.put("data", data);

            if (where != null) {
                obj.put("where", where);
            }
            params.put("data", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request = new BmobRequest(context, "api", "/7/push", params);
        client = thing.I(context).Code(request);
        client.Code(new PushCallback(listener));
    }
}
