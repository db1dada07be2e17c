/*
 * Stand-in for the Bmob cloud SDK's answer listener (outside code no registry serves): called
 * members only. thing hands each answer to it on the main looper.
 */
package cn.bmob.v3.listener;

import com.eclipsesource.json.JsonValue;

import json.Result;

public abstract class XListener {

    public abstract void onSuccess(Result result);

    public abstract void onFailure(int code, String message);

    /** Takes one member of an answer, as the timestamp call hands it on. */
    public void onSuccess(JsonValue value) {
    }
}
