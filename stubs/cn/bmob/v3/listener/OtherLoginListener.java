/*
 * Stand-in for the Bmob cloud SDK's OtherLoginListener (outside code no registry serves): called
 * members only.
 */
package cn.bmob.v3.listener;

import org.json.JSONObject;

public abstract class OtherLoginListener {

    public abstract void onSuccess(JSONObject authData);

    public abstract void onFailure(int code, String message);
}
