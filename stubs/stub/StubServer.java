// Stand-in for the ad backend (from stubs/packages.json) and OneTrack's config server, on 127.0.0.1 as the JVM's HTTP proxy.
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {

    private static final String PRIVATE_KEY = "MIIBVQIBADANBgkqhkiG9w0BAQEFAASCAT8wggE7AgEAAkEA4nfMUyS4pPgdd7VyD8sHGUB61E3iZiCNkw0bBZmL6EZ2e16HJDang4FOCiYnyxN/ZmBbfP1Xy1jausGInZaiLwIDAQABAkAeBMEpuDFddKH7TyrKWyAawchGQfijjucVOeR+DodUB1swaw5qobfyD91w8mypnvLn2uNgPnkfnKhe01JT0pK5AiEA7XeRkjK6hQCs4t6DG2A3QWpoOTQy2CqIymXFcEzX9wMCIQD0JHmQQX15L9H8wSOETBsVrQ53ATbnxS8w+ED9YE66ZQIhANqV45O1ymc/deTneburV3GJpyJw4BSHIp9cCuASfAFNAiAJYGE+1hUQk3KYJ37KtPWRVo0oquZF7n/KfK5aTNmZNQIhAOQ4mCL3Ilm9WgoKF7GULfbF3wHP4yGppvVZn/9afH0z";

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/packages/", StubServer::packages);
        server.createContext("/config", StubServer::config);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    private static void packages(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/packages/".length());
        JSONObject config = JSON.parseObject(Files.readString(Path.of("stubs/packages.json"))).getJSONObject(name);
        reply(exchange, config != null ? config.toJSONString() : "");
    }

    // The posted form holds an RSA-wrapped AES key; the answer is a fresh secret encrypted under that key
    private static void config(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            byte[] key = rsa.doFinal(Base64.getDecoder().decode(URLDecoder.decode(form.substring(form.indexOf('=') + 1), StandardCharsets.UTF_8)));
            byte[] secret = new byte[16];
            new SecureRandom().nextBytes(secret);
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            // f reads the status, the body and its values under names s.d hides, all "" in this build
            JSONObject body = new JSONObject().fluentPut("", Base64.getEncoder().encodeToString(aes.doFinal(secret)));
            reply(exchange, new JSONObject().fluentPut("", body).toJSONString());
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
