/*
 * Calls CloudService's static methods with listeners that record every answer in one shared list.
 * A success adds a word and a failure adds its numeric code, so the list shows both the outcome
 * and the order of the answers. Callbacks reach the main looper, which is why each test reads the
 * list through answers(), which runs that looper until it is idle.
 */
package cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import cache.PrefsCache;

import cn.bmob.v3.listener.EmailVerifyListener;
import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.PushListener;
import cn.bmob.v3.listener.ResetPasswordListener;
import cn.bmob.v3.listener.XListener;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import json.Result;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** CloudService's calls, answered by the in-memory cloud. */
@RunWith(RobolectricTestRunner.class)
public class CloudServiceTest {
	final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Shared by the three listeners below and by the ones each test makes.
	 */
	final List<Object> answers = new ArrayList<Object>();

	List<Object> answers() {
		// Runs any callbacks still queued on the main looper so the list is complete before it is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		return answers;
	}

	final EmailVerifyListener verify = new EmailVerifyListener() {
		public void onSuccess() {
			answers.add("verified");
		}

		public void onFailure(int code, String message) {
			answers.add(code);
		}
	};

	final ResetPasswordListener reset = new ResetPasswordListener() {
		public void onSuccess() {
			answers.add("reset");
		}

		public void onFailure(int code, String message) {
			answers.add(code);
		}
	};

	final PushListener push = new PushListener() {
		public void onSuccess() {
			answers.add("pushed");
		}

		public void onFailure(int code, String message) {
			answers.add(code);
		}
	};

	@Test
	public void getTimestampHandsTheServerTimeOn() {
		// The server time arrives through the JsonValue form of onSuccess; the Result form is left
		// empty.
		CloudService.getTimestamp(context, new XListener() {
			public void onSuccess(Result result) {
			}

			public void onFailure(int code, String message) {
			}

			public void onSuccess(JsonValue time) {
				answers.add(time.asLong());
			}
		});
		// The time is in seconds, and one second of slack covers a tick between the answer and
		// this reading.
		long now = System.currentTimeMillis() / 1000;
		assertTrue(Math.abs((Long) answers().get(0) - now) <= 1);
	}

	@Test
	public void verifyEmailAndResetPasswordSucceedOnlyForAWellFormedAddress() {
		CloudService.verifyEmail(context, "ann@example.org", verify);
		CloudService.verifyEmail(context, "ann.example.org", verify);
		CloudService.resetPassword(context, "ann@example.org", reset);
		CloudService.resetPassword(context, "ann@", reset);
		// Each call gets exactly one answer, in call order: a well-formed address succeeds and a
		// malformed one fails with code 301.
		assertEquals(Arrays.asList("verified", 301, "reset", 301), answers());
	}

	@Test
	public void pushesSucceedAndAFailureWithNoListenerIsLogged() throws Exception {
		CloudService.pushAlert(context, "hello", null, push);
		CloudService.pushData(context, new JSONObject().put("level", 3), new JSONObject().put("installationId", "x"), push);
		// With null data and no listener, there is nothing to tell of the failure, so nothing is
		// added to answers and an error line is logged under BmobPush instead.
		CloudService.pushData(context, null, null, null);
		assertEquals(Arrays.asList("pushed", "pushed"), answers());
		ShadowLog.LogItem logged = ShadowLog.getLogsForTag("BmobPush").get(0);
		assertEquals(Log.ERROR, logged.type);
	}

	@Test
	public void loginOtherHandsTheAuthDataOnAndCachesTheUserAndItsSessionToken() throws Exception {
		JSONObject authData = new JSONObject().put("qq", new JSONObject().put("openid", "q1"));
		OtherLoginListener login = new OtherLoginListener() {
			public void onSuccess(JSONObject data) {
				answers.add(data);
			}

			public void onFailure(int code, String message) {
				answers.add(code);
			}
		};
		// Reads the same cache that the login writes the user and its token to.
		PrefsCache cache = new PrefsCache(context);
		CloudService.loginOther(context, authData, login);
		// assertSame: the listener receives the very object that was passed in.
		assertSame(authData, answers().get(0));
		String user = cache.getString("user", "");
		String token = cache.getString("sessionToken", "");
		// The cached user JSON holds the same session token as the one cached on its own.
		assertEquals(token, Json.parse(user).asObject().getString("sessionToken", null));
		CloudService.loginOther(context, authData, login);
		answers();
		String again = cache.getString("user", "");
		// A second login with the same auth data keeps the user's objectId but caches a new
		// session token.
		assertEquals(Json.parse(user).asObject().get("objectId"), Json.parse(again).asObject().get("objectId"));
		assertNotEquals(token, cache.getString("sessionToken", ""));
	}
}
