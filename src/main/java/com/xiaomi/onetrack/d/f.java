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
    private static final String b_3 = s.d(new byte[]{}, "");
    private static final String c_3 = s.d(new byte[]{}, "");
    private static final String d = s.d(new byte[]{}, "");
    private static final String e_3 = s.d(new byte[]{}, "");
    public static final JSONObject a = new JSONObject();
    private JSONObject g = null;
    private String[] h = new String[2];
    private Context f_2 = com.xiaomi.onetrack.f.a_2.a();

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

    private void d() {
        if (p.a) {
            if (!TextUtils.isEmpty(this.h[0]) && !TextUtils.isEmpty(this.h[1])) {
                p.a(b_3, s.d(new byte[]{}, ""));
            } else {
                p.a(b_3, s.d(new byte[]{}, ""));
            }
        }
    }

    private JSONObject e() {
        JSONObject config = this.g;
        if (config == null) {
            config = f();
            if (config != null) {
                this.g = config;
            }
        }
        return config != null ? config : c();
    }

    private JSONObject f() {
        try {
            String stored = aa.g();
            return !TextUtils.isEmpty(stored) ? new JSONObject(b.b(this.f_2, stored)) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized String[] b() {
        JSONObject config = e();
        this.h[0] = config != null ? config.optString(e_3) : "";
        this.h[1] = config != null ? config.optString(d) : "";
        d();
        return this.h;
    }

    // Requests the values from the server, then stores them encrypted together with the fetch time
    public JSONObject c() {
        try {
            if (q.a(b_3)) {
                return a;
            }
            byte[] keyBytes = com.xiaomi.onetrack.d.a_2.a();
            String encodedKey = c.a(e.a(keyBytes));
            HashMap<String, String> params = new HashMap<>();
            params.put(c_3, encodedKey);
            String response = com.xiaomi.onetrack.g.b.b(x.a().e(), params, true);
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                if (json.optInt(s.d(new byte[]{}, "")) == 0) {
                    JSONObject body = json.optJSONObject(s.d(new byte[]{}, ""));
                    if (body != null) {
                        String first = body.optString(e_3);
                        String second = body.optString(d);
                        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                            String decoded = c.a(com.xiaomi.onetrack.d.a_2.b(c.a(first), keyBytes));
                            JSONObject saved = new JSONObject();
                            saved.put(e_3, decoded);
                            saved.put(d, second);
                            this.g = saved;
                            aa.a(b.a(this.f_2, saved.toString()));
                            aa.i(System.currentTimeMillis());
                        }
                    }
                }
            }
        } catch (Exception e) {
            p.b(b_3, s.d(new byte[]{}, "") + e.toString());
        }
        return this.g;
    }
}
