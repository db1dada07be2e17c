/*
 * Logs each ad-view lifecycle event under the tag "dw" and takes no other action. The controller
 * passed in is stored but never read here.
 */
package com.elvavio.escape.android;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

final class AdLogListener implements AdViewListener {
	final AdController controller;

	AdLogListener(AdController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void onAdClick(JSONObject obj) {
		// Calling obj.toString() would throw if obj were null, so these click and show logs expect
		// a non-null JSON object.
		Log.w("dw", "onAdClick " + obj.toString());
	}

	@Override
	public final void onAdFailed(String reason) {
		Log.w("dw", "onAdFailed " + reason);
	}

	@Override
	public final void onAdReady(AdView adView) {
		Log.w("dw", "onAdReady " + adView);
	}

	@Override
	public final void onAdShow(JSONObject obj) {
		Log.w("dw", "onAdShow " + obj.toString());
	}

	@Override
	public final void onAdSwitch() {
		Log.w("dw", "onAdSwitch");
	}

	@Override
	public final void onVideoClickAd() {
		Log.w("dw", "onVideoFinish");
	}

	@Override
	public final void onVideoClickClose() {
		Log.w("dw", "onVideoFinish");
	}

	@Override
	public final void onVideoClickReplay() {
		Log.w("dw", "onVideoFinish");
	}

	@Override
	public final void onVideoError() {
		Log.w("dw", "onVideoFinish");
	}

	@Override
	public final void onVideoFinish() {
		Log.w("dw", "onVideoFinish");
	}

	@Override
	public final void onVideoStart() {
		Log.w("dw", "onVideoStart");
	}
}
