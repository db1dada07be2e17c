/*
 * Runs under Robolectric to check PrefsCache storage and hashing, and the URL, headers and JSON
 * body that BmobRequest builds for the "api" and "cloud" kinds. The api test expects a host prefix
 * on the path, a JSON content type, no "a" header, and a client block whose uuid is the
 * installation id from thing.C. The cloud test builds the "a" header three times: first with no
 * key and zero coordinates, then with the cached app key, and only after coarse location is
 * granted with the network provider's coordinates.
 */
package request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import cache.PrefsCache;

import cn.bmob.v3.requestmanager.thing;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** PrefsCache and the request BmobRequest builds. */
@RunWith(RobolectricTestRunner.class)
public class BmobRequestTest {
	/**
	 * A second PrefsCache built on this same application context reads what an earlier one stored,
	 * and the first test relies on that.
	 */
	final Context context = RuntimeEnvironment.getApplication();
	static final String CLOUD = "https://cloud.codenow.cn/1/endpoint";

	@Test
	public void prefsCacheHashesAndKeepsStringsAndFlags() {
		// The standard MD5 test vector for "abc", written as lowercase hex.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", PrefsCache.md5("abc"));
		PrefsCache cache = new PrefsCache(context);
		cache.putString("k", "v");
		cache.putTrue("flag");
		// The value is read through a new PrefsCache, so it must be kept in shared storage and not
		// only in the first object.
		assertEquals("v", new PrefsCache(context).getString("k", ""));
		assertTrue(cache.getBoolean("flag"));
		cache.remove("k");
		// After remove, the supplied default comes back, and a flag that was never set reads as
		// false.
		assertEquals("none", cache.getString("k", "none"));
		assertFalse(cache.getBoolean("other"));
	}

	@Test
	public void anApiRequestCarriesTheClientAndVersionAndNoLocationHeader() throws Exception {
		// The "api" kind prefixes the path with the open.bmob.cn host, and the fields of the given
		// JSON object end up at the top level of the body, next to client and v.
		BmobRequest request = new BmobRequest(context, "api", "/7/find", new JSONObject().put("c", "RankInfo"));
		assertEquals("https://open.bmob.cn/7/find", request.url);
		assertEquals("application/json", request.headers.get("Content-Type"));
		assertFalse(request.headers.containsKey("a"));
		JSONObject client = request.body.getJSONObject("client");
		assertEquals("Android", client.getString("caller"));
		assertEquals(context.getPackageName(), client.getJSONObject("ex").getString("package"));
		// The uuid must equal what thing.C returns, and C keeps the id it makes the first time, so
		// both calls agree.
		assertEquals(thing.C(context), client.getJSONObject("ex").getString("uuid"));
		assertEquals("v3.2.4", request.body.getString("v"));
		assertEquals("RankInfo", request.body.getString("c"));
	}

	@Test
	public void theCloudEndpointsHeaderHasTheAppKeyTheLocationOnlyWhenPermittedAndTheLauncher() throws Exception {
		String launcher = "-com.elvavio.escape.android.AndroidLauncher-";
		// With no app key cached and no location permission, the header holds an empty key and 0
		// for both coordinates, then the launcher class, and ends in -0.
		String header = new BmobRequest(context, "cloud", CLOUD, new JSONObject()).headers.get("a");
		assertTrue(header, header.startsWith("-0-0" + launcher) && header.endsWith("-0"));
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLongitude(12.5);
		location.setLatitude(40.25);
		// A last-known network location is in place before any permission is granted, so the next
		// request shows that a known location alone does not reach the header.
		ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		// BmobRequest reads the first field of the header from the "appkey" entry in PrefsCache.
		new PrefsCache(context).putString("appkey", "key1");
		assertTrue(new BmobRequest(context, "cloud", CLOUD, new JSONObject()).headers.get("a").startsWith("key1-0-0" + launcher));
		// Once coarse location is granted, the coordinates appear in the header with longitude
		// before latitude, as 12.5 and 40.25 show.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		header = new BmobRequest(context, "cloud", CLOUD, new JSONObject()).headers.get("a");
		assertTrue(header, header.startsWith("key1-12.5-40.25" + launcher));
	}
}
