/*
 * Assembles an HTTP request description for the Bmob API: it resolves the full URL from a type,
 * starts the headers from the map thing.B returns, adds an extra "a" header for one endpoint, and
 * adds client details and a version to the JSON body. encode is a byte helper also used by
 * PrefsCache.md5.
 */
package request;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import cache.PrefsCache;

import cn.bmob.v3.requestmanager.thing;

import util.DebugLog;
import util.LocationHelper;
import util.PermissionHelper;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BmobRequest {
	public int mode;
	public Map<String, String> headers;
	public JSONObject body;
	public String url;
	
	public BmobRequest() {}
	
	public BmobRequest(Context context, String type, String url, JSONObject body) {
		this.mode = 1;
		if (type.equals("api"))
        {
            this.url = "https://open.bmob.cn" + url;
        }
        else if (type.equals("file"))
        {
            this.url = "https://file.bmob.cn/" + url;
        }
        else
        {
            this.url = url;
        }

        this.headers = thing.B(context);
        // Compares the url argument, not the prefixed this.url, so the extra header depends only
        // on what the caller passed.
        boolean isCloud = "https://cloud.codenow.cn/1/endpoint".equals(url);

        if (isCloud)
        {
            String longitude = "0";
            // Coordinates stay "0" unless a location permission is granted.
            String latitude = "0";

            // location is only read when a location permission is listed
            if (PermissionHelper.getGrantedPermissions(context).contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                    || PermissionHelper.getGrantedPermissions(context).contains(Manifest.permission.ACCESS_FINE_LOCATION))
            {
                LocationHelper location = new LocationHelper(context);

                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }

            String appkey = new PrefsCache(context).getString("appkey", "");
            // An empty appkey is only reported; the header is still built with it.
            if (TextUtils.isEmpty(appkey)) {
            	DebugLog.reportMissingAppKey();
            }

            String fullActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();

            String uuid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            // Six fields joined by "-", with a literal 0 last.
            String headerValue = appkey + "-" + longitude + "-" + latitude + "-" + fullActivity + "-" + uuid + "-0";

            this.headers.put("a", headerValue);
        }

        this.body = body;
        try
        {
        	JSONObject client = new JSONObject();
        	client.put("caller", "Android");

            JSONObject obj = new JSONObject();
            obj.put("package", context.getPackageName());
            obj.put("uuid", thing.C(context));
            client.put("ex", obj);

            // body is kept by reference, so the caller's JSONObject itself gains the "client" and
            // "v" keys.
            this.body.put("client", client);

            this.body.put("v", "v3.2.4");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
	}

    /**
     * A null string yields null; an unsupported charset becomes an IllegalStateException.
     */
    public static byte[] encode(String str, String charset) {
        try {
            return str == null ? null : str.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(charset + ": " + e);
        }
    }
}
