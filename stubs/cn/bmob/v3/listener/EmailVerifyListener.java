/*
 * Stand-in for the Bmob cloud SDK's EmailVerifyListener (outside code no registry serves): called members only.
 */
package cn.bmob.v3.listener;

public abstract class EmailVerifyListener {

    public abstract void onSuccess();

    public abstract void onFailure(int code, String message);
}
