/*
 * Stand-in for the Baidu ad SDK's AdViewListener (an ad service, outside code no registry
 * serves): called members only.
 */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {

    void onAdClick(JSONObject obj);

    void onAdFailed(String reason);

    void onAdReady(AdView adView);

    void onAdShow(JSONObject obj);

    void onAdSwitch();

    void onVideoClickAd();

    void onVideoClickClose();

    void onVideoClickReplay();

    void onVideoError();

    void onVideoFinish();

    void onVideoStart();
}
