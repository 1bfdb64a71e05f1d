// Stand-in for OneTrack's HTTP client: a form request; the body, or null on failure.
package com.xiaomi.onetrack.g;

import com.xiaomi.onetrack.util.p;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class b {

    public static String b(String url, Map<String, String> params, boolean post) {
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (post) {
                form.add(param.getKey(), param.getValue());
            } else {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request request = new Request.Builder().url(query.build()).method(post ? "POST" : "GET", post ? form.build() : null).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            p.b("b", e.toString());
            return null;
        }
    }
}
