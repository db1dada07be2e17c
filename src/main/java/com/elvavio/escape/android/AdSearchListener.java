/*
 * Applies the ad settings fetched by DgBmob when its query ends. All three flags are reset to
 * enabled, and matching entries in DgBmob.adList can switch each one off and supply its id. Then
 * AppConnect is initialized for the "WP" network, and an AdView is built for the "BD" network and
 * attached to the launcher's ad bar.
 */
package com.elvavio.escape.android;

import com.baidu.mobads.AdView;
import com.elvavio.ad.AppConnect;
import com.elvavio.bmob.DgBmob;
import com.elvavio.bmob.SearchListener;

final class AdSearchListener implements SearchListener {
	final AdController controller;
	AdSearchListener(AdController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void searchEnd(int number) {
		// Every flag starts true, so a network with no entry in the list stays enabled. The number
		// argument is not used.
		AdController.baiduEnabled = true;
		AdController.wpEnabled = true;
		AdController.djEnabled = true;
		AdController.appSid ="";
		AdController.appKey ="";
		for (int i = 0; i < DgBmob.adList.size(); i++) {
			// When several entries share a name, the last one wins. For example, "WP" open and
			// then "WP" closed leaves wpEnabled false.
			if (DgBmob.adList.get(i).getName().equals("WP")) {
				AdController.wpEnabled = DgBmob.adList.get(i).isOpen();
				AdController.appKey = DgBmob.adList.get(i).getAppid();
			}
			if (DgBmob.adList.get(i).getName().equals("BD")){
				AdController.baiduEnabled = DgBmob.adList.get(i).isOpen();
				AdController.appSid = DgBmob.adList.get(i).getAppid();
			}
			if (DgBmob.adList.get(i).getName().equals("DJ"))
				AdController.djEnabled = DgBmob.adList.get(i).isOpen();
		}
		if (AdController.wpEnabled) {
			// fall back to the built-in app id when the server sent none
			if(AdController.appKey==null || AdController.appKey.equals(""))
				AdController.appKey = "YOUR_WAPS_APP_ID";
			AppConnect.getInstance(AdController.appKey,
					AndroidLauncher.getInstance().getChannel(), controller.context);
			AppConnect.getInstance(controller.context).initPopAd(
					controller.context);
			AppConnect.getInstance(controller.context).initUninstallAd(
					controller.context);
		}
		if (AdController.baiduEnabled) {
			if(AdController.appSid==null || AdController.appSid.equals(""))
				AdController.appSid = AndroidLauncher.getValue(7);
			AdView.setAppSid(controller.context,AdController.appSid);
			AdView.setAppSec(controller.context, AdController.appSid);
			AdController.adView = new AdView(controller.context);
			AdController.adView.setListener(new AdLogListener(controller));
			// The bar is hidden before the view is added, so the ad stays out of sight until the
			// game calls show().
			MessageHandler.getInstance().postCommand(0);
			AndroidLauncher.getInstance().addAdView();
		}
	}
}
