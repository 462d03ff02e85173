/*
 * Stand-in for the ADFS sign-in server (OAuth2 authorize and token endpoints under /adfs/oauth2/), which can't be
 * had here. It checks no user: authorize redirects straight back to redirect_uri with a new code, and the token
 * endpoint swaps a code it handed out (grant_type=authorization_code) or a refresh token it handed out
 * (grant_type=refresh_token) for a new access token. NmdApiStub asks it whether a bearer token is one of its own.
 * JDK only; listens on 127.0.0.1. Started by NmdApiStub.main or by tests.
 */
package no.torteno.sea2data.system.api.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AdfsStub {

    private final Set<String> codes = new HashSet<>();
    private final Set<String> accessTokens = new HashSet<>();
    private final Set<String> refreshTokens = new HashSet<>();
    private final HttpServer server;

    public AdfsStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/adfs/oauth2/", this::handle);
        server.start();
    }

    /**
     * The fsUrl to give ADFSAuthClient (the part before /adfs/oauth2/...).
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized boolean isValid(String accessToken) {
        return accessToken != null && accessTokens.contains(accessToken);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/authorize") && ex.getRequestMethod().equals("GET")) {
            String code = UUID.randomUUID().toString();
            codes.add(code);
            // Unlike an OAuth2 server such as ADFS, this stub does not echo the state parameter
            // back and does not check the client.
            ex.getResponseHeaders().set("Location", params(ex.getRequestURI().getRawQuery()).get("redirect_uri") + "?code=" + code);
            reply(ex, 302, "");
        } else if (path.endsWith("/token") && ex.getRequestMethod().equals("POST")) {
            Map<String, String> p = params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String grant = p.get("grant_type");
            String refresh = p.get("refresh_token");
            if ("authorization_code".equals(grant) && codes.remove(p.get("code"))) {
                refresh = UUID.randomUUID().toString();
                refreshTokens.add(refresh);
            } else if (!("refresh_token".equals(grant) && refreshTokens.contains(refresh))) {
                reply(ex, 400, "{\"error\":\"invalid_grant\"}");
                return;
            }
            String access = UUID.randomUUID().toString();
            // Access tokens never lapse here, despite expires_in.
            accessTokens.add(access);
            reply(ex, 200, "{\"access_token\":\"" + access + "\",\"token_type\":\"bearer\",\"expires_in\":3600,"
                    + "\"refresh_token\":\"" + refresh + "\",\"refresh_token_expires_in\":28800}");
        } else {
            reply(ex, 404, "{\"error\":\"not_found\"}");
        }
    }

    private static Map<String, String> params(String s) {
        Map<String, String> m = new HashMap<>();
        for (String kv : (s == null ? "" : s).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private static void reply(HttpExchange ex, int code, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
