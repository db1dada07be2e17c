/*
 * Connects the game's ad callbacks to the Android UI. show and hide post commands 1 and 0 to
 * MessageHandler, which shows or hides the launcher's ad bar. The static flags and ids are filled
 * in by AdSearchListener once the ad-config query started in the constructor finishes.
 */
package com.elvavio.escape.android;

import android.content.Context;

import com.baidu.mobads.AdView;
import com.elvavio.ad.AppConnect;
import com.elvavio.bmob.DgBmob;
import com.elvavio.game.GameCallback;

public final class AdController implements GameCallback {

	public static String appSid ="";
	public static String appKey ="";
	public static AdView adView;
	/**
	 * Every flag stays false until searchEnd runs, so closeAd and release do nothing before the
	 * query returns.
	 */
	public static boolean baiduEnabled = false;
	public static boolean wpEnabled = false;
	public static boolean djEnabled = false;
	public Context context;

	public AdController(Context context, String channel) {
		this.context = context;
		DgBmob.getInstance().queryAd(channel,new AdSearchListener(this));
	}

	@Override
	public final void show() {
		MessageHandler.getInstance().postCommand(1);
	}

	@Override
	public final void hide() {
		MessageHandler.getInstance().postCommand(0);
	}

	public final void closeAd() {
		if(wpEnabled)
			AppConnect.getInstance(context).close();
	}

	@Override
	public final void release() {
		if(wpEnabled && MessageHandler.getInstance()!=null)
			MessageHandler.getInstance().postCommand(5);
	}

}
