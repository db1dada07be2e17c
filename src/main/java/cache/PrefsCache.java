/*
 * Wraps one SharedPreferences file, named "bmob_sp" and private to the app, for string and boolean
 * values, and offers an MD5 hex helper. Each write goes through the single editor created with the
 * instance and commits at once, so the value is on disk before the call returns.
 */
package cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import request.BmobRequest;
import request.HexUtil;

public final class PrefsCache {
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor editor = null;

    private PrefsCache(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    /**
     * Leaves prefs and editor null, so only instances built from a Context can read or write.
     */
    public PrefsCache() {
    }

    public PrefsCache(Context context) {
        this(context.getSharedPreferences("bmob_sp", Context.MODE_PRIVATE));
    }

    /**
     * Hashes the UTF-8 bytes of s with MD5 and returns the hex text that HexUtil produces.
     */
    public static String md5(String s) {
        byte[] bytes = BmobRequest.encode(s, "UTF-8");
        MessageDigest digest = getDigest("MD5");
        byte[] hash = digest.digest(bytes);

        return HexUtil.toHex(hash);
    }

    private static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public final void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public final String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public final void putTrue(String key) {
        editor.putBoolean(key, true);
        editor.commit();
    }

    public final boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public final void remove(String key) {
        editor.remove(key);
        editor.commit();
    }
}
