/*
 * Singleton that provides a pair of string values, first, second, taken from a configuration
 * object. b() looks for that configuration in memory first, then in a stored copy, and otherwise
 * fetches it over the network through c(). c() sends a key derived from fresh key bytes and
 * transforms the first value with those same bytes, then saves the result along with the fetch
 * time. b() returns the same array object on every call.
 */
package com.xiaomi.onetrack.d;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.aa;
import com.xiaomi.onetrack.util.p;
import com.xiaomi.onetrack.util.q;
import com.xiaomi.onetrack.util.x;

import ijiami_1011.s.s.s;

import java.util.HashMap;

import org.json.JSONObject;

public class f {
    private static final String TAG = s.d(new byte[]{}, "");
    private static final String KEY_PARAM = s.d(new byte[]{}, "");
    private static final String SECOND = s.d(new byte[]{}, "");
    private static final String FIRST = s.d(new byte[]{}, "");
    /**
     * Returned by c() when q.a(TAG) is true; b() then reads both values as empty strings from it.
     */
    public static final JSONObject a = new JSONObject();
    private JSONObject config = null;
    /**
     * Shared across calls, so a caller holding the returned array sees it overwritten by later
     * calls to b().
     */
    private String[] pair = new String[2];
    private Context context = com.xiaomi.onetrack.f.a_2.a();

    /**
     * Holder class; its static field is created the first time a() is called, through class
     * initialisation.
     */
    public static final class a_2 {
        private static final f a = new f(null);

        private a_2() {
        }

        public static f a() {
            return a;
        }
    }

    private f() {
    }

    public f(g ignored) {
        this();
    }

    public static f a() {
        return a_2.a();
    }

    private void logPair() {
        if (p.a) {
            if (!TextUtils.isEmpty(this.pair[0]) && !TextUtils.isEmpty(this.pair[1])) {
                p.a(TAG, s.d(new byte[]{}, ""));
            } else {
                p.a(TAG, s.d(new byte[]{}, ""));
            }
        }
    }

    /**
     * Only a non-null stored copy is cached; when nothing is cached, every call goes on to c(),
     * whose result is not cached here.
     */
    private JSONObject getConfig() {
        JSONObject config = this.config;
        if (config == null) {
            config = readStored();
            if (config != null) {
                this.config = config;
            }
        }
        return config != null ? config : c();
    }

    private JSONObject readStored() {
        try {
            String stored = aa.g();
            // An empty stored string gives null, and any failure while processing or parsing it is
            // printed and also gives null.
            return !TextUtils.isEmpty(stored) ? new JSONObject(b.b(this.context, stored)) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Synchronized so that concurrent callers do not interleave their writes to the shared pair; a
     * null configuration yields two empty strings.
     */
    public synchronized String[] b() {
        JSONObject config = getConfig();
        this.pair[0] = config != null ? config.optString(FIRST) : "";
        this.pair[1] = config != null ? config.optString(SECOND) : "";
        logPair();
        return this.pair;
    }

    // Requests the values from the server, then stores them encrypted together with the fetch time
    public JSONObject c() {
        try {
            if (q.a(TAG)) {
                return a;
            }
            // The same key bytes are used for the request parameter and for the first value below,
            // so both must come from this one call.
            byte[] keyBytes = com.xiaomi.onetrack.d.a_2.a();
            String encodedKey = c.a(e.a(keyBytes));
            HashMap<String, String> params = new HashMap<>();
            params.put(KEY_PARAM, encodedKey);
            String response = com.xiaomi.onetrack.g.b.b(x.a().e(), params, true);
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                // optInt returns 0 for a missing key, so a response without that field is treated
                // the same as a status of 0.
                if (json.optInt(s.d(new byte[]{}, "")) == 0) {
                    JSONObject body = json.optJSONObject(s.d(new byte[]{}, ""));
                    if (body != null) {
                        String first = body.optString(FIRST);
                        String second = body.optString(SECOND);
                        // Nothing is saved unless both values are non-empty; the method then
                        // returns the previous configuration, which may be null.
                        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                            // Only the first value is transformed; the second is stored exactly as
                            // received.
                            String decoded = c.a(com.xiaomi.onetrack.d.a_2.b(c.a(first), keyBytes));
                            JSONObject saved = new JSONObject();
                            saved.put(FIRST, decoded);
                            saved.put(SECOND, second);
                            this.config = saved;
                            aa.a(b.a(this.context, saved.toString()));
                            // The fetch time is recorded right after the stored copy is updated.
                            aa.i(System.currentTimeMillis());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only logged; the caller gets whatever configuration was held before,
            // possibly null.
            p.b(TAG, s.d(new byte[]{}, "") + e.toString());
        }
        return this.config;
    }
}
