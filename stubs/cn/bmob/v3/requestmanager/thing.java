/*
 * Stand-in for the Bmob cloud SDK's request manager and for the Bmob cloud behind it (outside code
 * and a game's server, neither served by a registry): called members only, no network. A
 * request.BmobRequest is answered from an in-memory cloud that lives as long as the process:
 * tables of JSON rows by class name ("/7/find" with an equality "where", "order" on one field,
 * "-" for descending, and "limit"; "/7/create"; "/7/update" by objectId), "/7/timestamp",
 * "/7/email_verify" and "/7/reset" (a well-formed address), "/7/push" (needs data) and
 * "/7/login_or_signup" (finds or creates the _User with that authData, with a fresh sessionToken).
 * Each answer reaches the XListener later, on the main looper.
 */
package cn.bmob.v3.requestmanager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cache.PrefsCache;
import cn.bmob.v3.listener.XListener;
import json.Result;
import request.BmobRequest;

public final class thing {
    private static final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();

    private final BmobRequest request;

    private thing(BmobRequest request) {
        this.request = request;
    }

    public static thing I(Context context) {
        return new thing(null);
    }

    public final thing Code(BmobRequest request) {
        return new thing(request);
    }

    /** Request headers. */
    public static Map<String, String> B(Context context) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /** This installation's id, made once and kept in "bmob_sp". */
    public static String C(Context context) {
        PrefsCache cache = new PrefsCache(context);
        String id = cache.getString("installationId", "");
        if (id.equals("")) {
            id = newId();
            cache.putString("installationId", id);
        }
        return id;
    }

    public final void Code(final XListener listener) {
        JsonObject answer = null;
        int code = 0;
        String message = null;
        try {
            // The real SDK sends the request over the network, where it can fail there; this stub
            // answers inside the process, so onFailure only ever gets the codes that answer
            // throws.
            answer = answer(Uri.parse(request.url).getPath(), Json.parse(request.body.toString()).asObject());
        } catch (Failure e) {
            code = e.code;
            message = e.getMessage();
        }
        final Result result = answer == null ? null : new Result(answer.toString());
        final int failureCode = code;
        final String failureMessage = message;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFailure(failureCode, failureMessage);
                }
            }
        });
    }

    private static JsonObject answer(String path, JsonObject body) throws Failure {
        JsonValue data = body.get("data");
        String table = body.getString("c", "");
        if (path.equals("/7/timestamp")) {
            return new JsonObject().add("S", System.currentTimeMillis() / 1000);
        } else if (path.equals("/7/find")) {
            JsonArray results = new JsonArray();
            for (JsonObject row : find(table, data.asObject())) {
                results.add(row);
            }
            return new JsonObject().add("results", results);
        } else if (path.equals("/7/create")) {
            JsonObject row = create(table, data.asObject());
            return new JsonObject().add("objectId", row.get("objectId")).add("createdAt", row.get("createdAt"));
        } else if (path.equals("/7/update")) {
            JsonObject row = row(table, body.getString("objectId", ""));
            if (row == null) {
                throw new Failure(101, "object not found for " + body.getString("objectId", ""));
            }
            row.merge(data.asObject()).set("updatedAt", now());
            return new JsonObject().add("updatedAt", row.get("updatedAt"));
        } else if (path.equals("/7/email_verify") || path.equals("/7/reset")) {
            String email = data.asObject().getString("email", "");
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                throw new Failure(301, "email Must be valid email address.");
            }
            return new JsonObject().add("msg", "ok");
        } else if (path.equals("/7/push")) {
            JsonValue message = data.asObject().get("data");
            if (message == null || message.isNull()) {
                throw new Failure(107, "push data is empty.");
            }
            return new JsonObject().add("msg", "ok");
        } else if (path.equals("/7/login_or_signup")) {
            JsonObject authData = data.asObject().get("authData").asObject();
            List<JsonObject> found = find(table, new JsonObject().add("where", new JsonObject().add("authData", authData)));
            JsonObject user = found.isEmpty() ? create(table, new JsonObject().add("authData", authData)) : found.get(0);
            return user.set("sessionToken", newId());
        }
        throw new Failure(404, "unknown request " + path);
    }

    private static List<JsonObject> find(String table, JsonObject query) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        JsonValue where = query.get("where");
        for (JsonObject row : rows(table)) {
            boolean matches = true;
            if (where != null) {
                for (JsonObject.Member member : where.asObject()) {
                    matches = matches && member.getValue().equals(row.get(member.getName()));
                }
            }
            if (matches) {
                rows.add(row);
            }
        }
        String order = query.getString("order", "");
        if (!order.equals("")) {
            final boolean descending = order.startsWith("-");
            final String field = descending ? order.substring(1) : order;
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int c = compareValues(a.get(field), b.get(field));
                    return descending ? -c : c;
                }
            });
        }
        return rows.subList(0, Math.min(rows.size(), query.getInt("limit", rows.size())));
    }

    private static int compareValues(JsonValue a, JsonValue b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a.isNumber() && b.isNumber()) {
            return Double.compare(a.asDouble(), b.asDouble());
        }
        return a.toString().compareTo(b.toString());
    }

    private static JsonObject create(String table, JsonObject fields) {
        JsonObject row = new JsonObject().merge(fields).set("objectId", newId()).set("createdAt", now());
        rows(table).add(row);
        return row;
    }

    private static JsonObject row(String table, String objectId) {
        for (JsonObject row : rows(table)) {
            if (objectId.equals(row.getString("objectId", null))) {
                return row;
            }
        }
        return null;
    }

    private static List<JsonObject> rows(String table) {
        if (!tables.containsKey(table)) {
            tables.put(table, new ArrayList<JsonObject>());
        }
        return tables.get(table);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
    }

    private static final class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
