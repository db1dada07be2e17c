/*
 * Hosts the game as an Android activity. onCreate runs native setup and creates the MessageHandler
 * and DgBmob singletons. It then stacks the game view and a bottom ad bar in a RelativeLayout.
 * Other classes reach the activity through the static instance, which is set only in onCreate, so
 * they must run after it. The activity also serves shutdown, channel lookup and screen switching
 * for the ad controller, message handler and preference store.
 */
package com.elvavio.escape.android;

import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.elvavio.bmob.DgBmob;
import com.elvavio.escape.EscapeGame;
import com.umeng.analytics.MobclickAgent;

public class AndroidLauncher extends AndroidApplication {
	EscapeGame game;
	public LinearLayout adBar = null;
	public AdController adController;
	public static AndroidLauncher instance;
	public native void init();
	
	public static AndroidLauncher getInstance(){
		return instance;
	}

	static {
		// The native library must be loaded before init() or getValue can be called.
		System.loadLibrary("escape");
		instance=null;
	}

	public static native String getValue(int index);
	public static String deviceId;
	public static DisplayMetrics displayMetrics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		// The instance is set after init(), so getInstance() returns null until native setup has
		// run.
		instance=this;
		
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();
		com.umeng.update.c_2.a();
		com.umeng.update.c_2.b();
		com.umeng.update.c_2.a(this);
		// The Handler is created on the UI thread, so commands posted to it later run there. It
		// must exist before AdController, whose search callback posts through it.
		new MessageHandler(this);
		new DgBmob(this);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
				WindowManager.LayoutParams.FLAG_FULLSCREEN);      
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);  
		
		RelativeLayout layout = new RelativeLayout(this);
		// getValue(0) becomes the key returned by PrefsStorage.getName().
		PrefsStorage prefsStore = new PrefsStorage(this, getValue(0));
		adController = new AdController(this, getChannel());
		game = new EscapeGame(adController, prefsStore);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		View gameView = initializeForView(game, cfg);
		layout.addView(gameView);
		
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The ad bar spans the full screen width and is 3/20 of that width high. For example, 1080
		// px wide gives a bar 162 px high.
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.widthPixels*3/20);
		rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		adBar = new LinearLayout(this);
		adBar.setLayoutParams(rp);
		layout.addView(adBar);
		setContentView(layout);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret=false;
        
		// Back is consumed and passed to the game, so the activity is not closed by the system.
		if(keyCode==KeyEvent.KEYCODE_BACK){
        	game.handleBack();
        	ret=true;
        }else
        	ret = super.onKeyDown(keyCode, event);
        
		return ret;
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	public void Exit() {
		// If any shutdown step throws, killing the process still ends the app.
		try {
			adController.closeAd();
			adController = null;
			exit();
			System.exit(0);
		} catch (Exception e) {
			Process.killProcess(Process.myPid());
		}
	}

	/**
	 * Returns the first signature of this app's own package as a char string, or null if the
	 * package is not found in the installed list.
	 */
	public String getSign() {
		String sign = null;
		PackageManager pm = getPackageManager();
		List<PackageInfo> list = pm
				.getInstalledPackages(PackageManager.GET_SIGNATURES);
		for (PackageInfo info : list) {
			if (info.packageName.equals(getPackageName())) {
				sign = info.signatures[0].toCharsString();
				break;
			}
		}

		return sign;

	}

	public final void addAdView() {
		adBar.addView(AdController.adView);
	}

	/**
	 * Reads the UMENG_CHANNEL meta-data entry. Bundle.getString returns null for an absent key,
	 * and any exception, such as missing meta-data, leaves the empty string.
	 */
	public final String getChannel() {
		String channel = "";
		try {
			ApplicationInfo appinfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			channel = appinfo.metaData.getString("UMENG_CHANNEL");
		} catch (Exception e) {
		}
		
		return channel;
	}
	
	public final void openNextScreen() {
		String name = PrefsStorage.instance.get("nickname", "");
		// An empty saved nickname sends the player to Login first; otherwise the player goes
		// straight to Rank.
		if (name.equals("")) {
			startActivity(new Intent(this, Login.class));
		} else {
			startActivity(new Intent(this, Rank.class));
		}

	}
}
