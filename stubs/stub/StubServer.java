// Stand-in for the ad backend (from stubs/packages.json) and OneTrack's config server, on 127.0.0.1 as the JVM's HTTP proxy.
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.RSAPrivateKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {

    private static final BigInteger MODULUS = new BigInteger("e277cc5324b8a4f81d77b5720fcb0719407ad44de266208d930d1b05998be846767b5e872436a783814e0a2627cb137f66605b7cfd57cb58dabac1889d96a22f", 16);
    private static final BigInteger PRIVATE_EXPONENT = new BigInteger("1e04c129b8315d74a1fb4f2aca5b201ac1c84641f8a38ee71539e47e0e8754075b306b0e6aa1b7f20fdd70f26ca99ef2e7dae3603e791f9ca85ed35253d292b9", 16);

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
            rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new RSAPrivateKeySpec(MODULUS, PRIVATE_EXPONENT)));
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
