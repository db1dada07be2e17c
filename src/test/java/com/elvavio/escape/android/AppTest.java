/*
 * Tests the Android side around the game: the Login and Rank activities, the per-channel ad
 * settings, the message handler's numbered commands, quitting, and the channel and signature. Each
 * test starts a Device and reaches the menu. Cloud rows are seeded through the same request
 * library the app uses, and idle() drains the main looper before any result is read. Exits are
 * observed by a temporary SecurityManager that records the System.exit status and blocks the exit,
 * so the test JVM keeps running.
 */
package com.elvavio.escape.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.elvavio.escape.Device;
import com.elvavio.game.ScoreHelper;

import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.requestmanager.thing;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import json.Result;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The Android screens, ads and commands, from AndroidLauncher's menu. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	Device device;

	void start() throws Exception {
		device = new Device();
		device.toMenu();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	Intent leftButton() {
		// A tap on the menu's left button; the intent it started shows which activity was chosen.
		device.tap(95, 405);
		return shadowOf(device.activity).getNextStartedActivity();
	}

	/** Adds a row to the cloud through the request library, as the app's own calls do. */
	void cloudRow(String table, String row) throws Exception {
		Context context = device.activity;
		// The same c/data shape that DgBmob builds, sent to /7/create.
		JSONObject params = new JSONObject().put("c", table).put("data", new JSONObject(row));
		thing.I(context).Code(new request.BmobRequest(context, "api", "/7/create", params)).Code(new XListener() {
			public void onSuccess(Result result) {
			}

			public void onFailure(int code, String message) {
				// A failed insert fails the test at once, rather than letting it go on with a
				// missing row.
				throw new AssertionError(message);
			}
		});
		idle();
	}

	/** Runs the action with System.exit observed and stopped; answers its status, or -1. */
	static int exitStatus(Runnable action) {
		SecurityManager previous = System.getSecurityManager();
		int[] status = { -1 };
		// Every other permission check passes; an exit records its code and throws, so the exit
		// never happens.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			action.run();
		} catch (SecurityException e) {
		} finally {
			// Restored in finally, so later code runs without this manager even when the action
			// throws.
			System.setSecurityManager(previous);
		}
		return status[0];
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void theMenusLeftButtonOpensLoginWithoutANicknameAndRankWithOne() throws Exception {
		start();
		// Without a stored nickname the left button opens Login; once one is stored, it opens
		// Rank.
		assertEquals(Login.class.getName(), leftButton().getComponent().getClassName());
		PrefsStorage.instance.put("nickname", "ann");
		assertEquals(Rank.class.getName(), leftButton().getComponent().getClassName());
	}

	@Test
	public void loginStoresTheNicknameAndOpensRankButStaysOnAnEmptyOne() throws Exception {
		start();
		Login login = Robolectric.buildActivity(Login.class, leftButton()).setup().get();
		// OK with an empty name keeps Login open and starts nothing.
		login.findViewById(R.id.btnOK).performClick();
		idle();
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		((EditText) login.findViewById(R.id.txt_name)).setText("ann");
		login.findViewById(R.id.btnOK).performClick();
		assertTrue(login.isFinishing());
		assertEquals(Rank.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("ann", PrefsStorage.instance.get("nickname", ""));
		// A Login built without an intent still finishes on Back.
		Login back = Robolectric.buildActivity(Login.class).setup().get();
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(back.isFinishing());
	}

	/** Opens Rank and syncs: answers its header (nickname, best), then its rows; then taps Edit. */
	List<String> rank() {
		Rank rank = Robolectric.buildActivity(Rank.class).setup().get();
		// Building Rank starts the sync; idling lets the find, save and fetch requests finish,
		// after which its dialog is no longer showing.
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		List<String> rows = new ArrayList<String>();
		// The first entry is the header, the nickname and best shown above the list; the list rows
		// follow it.
		rows.add(text(rank.getWindow().getDecorView(), R.id.txtnick) + " " + text(rank.getWindow().getDecorView(), R.id.txt_score));
		ListView list = rank.findViewById(R.id.lst_rank);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(text(row, R.id.txt_one_name) + " " + text(row, R.id.txt_one_point));
		}
		rank.findViewById(R.id.btn_edit).performClick();
		assertTrue(rank.isFinishing());
		assertEquals(Login.class.getName(), shadowOf(rank).getNextStartedActivity().getComponent().getClassName());
		return rows;
	}

	@Test
	public void rankSavesThePlayersRowOnceAndShowsTheTopRowsHighestFirst() throws Exception {
		start();
		cloudRow("RankInfo", "{\"player\":\"other\",\"name\":\"zed\",\"score\":99}");
		cloudRow("RankInfo", "{\"player\":\"another\",\"name\":\"amy\",\"score\":2}");
		PrefsStorage.instance.put("nickname", "ann");
		PrefsStorage.instance.put("BEST", ScoreHelper.formatScore(3));
		// Sorted by score, the player's row with best 3 falls between 99 and 2, and the header
		// repeats it.
		assertEquals(Arrays.asList("ann 3", "zed 99", "ann 3", "amy 2"), rank());
		PrefsStorage.instance.put("BEST", ScoreHelper.formatScore(100));
		// Raising the best to 100 updates the player's existing row instead of adding one: there
		// are still three rows, and it is now first.
		assertEquals(Arrays.asList("ann 100", "ann 100", "zed 99", "amy 2"), rank());
		Rank back = Robolectric.buildActivity(Rank.class).setup().get();
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(back.isFinishing());
	}

	@Test
	public void theMenusRightButtonClosesTheAdsExitsAndEndsTheProcess() throws Exception {
		start();
		// The right button exits with status 0, finishes the activity, kills the process and drops
		// the ad controller.
		assertEquals(0, exitStatus(() -> device.tap(379, 405)));
		assertTrue(device.activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertNull(device.activity.adController);
	}

	@Test
	public void theChannelsAdRowsSwitchTheNetworksAndSetTheIdsAndAMissingOneStaysOn() throws Exception {
		start();
		// Before any channel rows are read, the ad bar holds an AdView.
		assertTrue(device.activity.adBar.getChildAt(0) instanceof AdView);
		cloudRow("AdInfo", "{\"channel\":\"trial\",\"name\":\"WP\",\"open\":false,\"appid\":\"wp1\"}");
		cloudRow("AdInfo", "{\"channel\":\"trial\",\"name\":\"BD\",\"open\":true,\"appid\":\"bd1\"}");
		new AdController(device.activity, "trial");
		idle();
		// The trial channel's two rows set WP off with wp1 and BD on with bd1, and DJ, which has
		// no row, stays on.
		assertEquals(Arrays.asList(false, "wp1", true, "bd1", true), Arrays.asList(AdController.wpEnabled, AdController.appKey,
				AdController.baiduEnabled, AdController.appSid, AdController.djEnabled));
		cloudRow("AdInfo", "{\"channel\":\"other\",\"name\":\"WP\",\"open\":true,\"appid\":\"\"}");
		cloudRow("AdInfo", "{\"channel\":\"other\",\"name\":\"BD\",\"open\":false,\"appid\":\"bd2\"}");
		cloudRow("AdInfo", "{\"channel\":\"other\",\"name\":\"DJ\",\"open\":false}");
		new AdController(device.activity, "other");
		idle();
		// An empty WP appid leaves appKey at its default text, and a DJ row with open false
		// switches DJ off even though it has no appid.
		assertEquals(Arrays.asList(true, "YOUR_WAPS_APP_ID", false, "bd2", false), Arrays.asList(AdController.wpEnabled,
				AdController.appKey, AdController.baiduEnabled, AdController.appSid, AdController.djEnabled));
	}

	@Test
	public void messageHandlerRunsCommandsZeroToFiveAndNoOthers() throws Exception {
		start();
		MessageHandler handler = MessageHandler.getInstance();
		handler.postCommand(1);
		idle();
		// Command 1 shows the ad bar.
		assertEquals(View.VISIBLE, device.activity.adBar.getVisibility());
		handler.postCommand(0);
		handler.postCommand(3);
		handler.postCommand(11);
		idle();
		// Commands 0, 3 and 11 are queued together; afterwards the bar is hidden again and the
		// latest toast reads "null", while 11, outside 0 to 5, is expected to do nothing.
		assertEquals(View.GONE, device.activity.adBar.getVisibility());
		assertEquals("null", ShadowToast.getTextOfLatestToast());
		handler.postCommand(4);
		idle();
		// Command 4 shows a quit prompt; its negative button closes the prompt and keeps the
		// activity running.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(device.activity.isFinishing());
		handler.postCommand(4);
		idle();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(0, exitStatus(() -> {
			// The positive button of a second quit prompt exits with status 0.
			prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
		}));
		handler.postCommand(5);
		idle();
		// Command 5 shows a dialog whose message is AD.
		assertEquals("AD", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void theChannelAndSignComeFromThePackagesMetaDataAndSignature() throws Exception {
		start();
		// The channel comes from the package's meta-data.
		assertEquals("elvavio", device.activity.getChannel());
		shadowOf(device.activity.getPackageManager()).getInternalMutablePackageInfo(device.activity.getPackageName()).signatures =
				new Signature[] { new Signature("0a0b") };
		// getSign returns the installed signature as the same hex text it was built from.
		assertEquals("0a0b", device.activity.getSign());
	}
}
