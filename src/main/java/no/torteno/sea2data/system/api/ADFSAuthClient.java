/*
 * Runs the OAuth2 authorization-code flow against an AD FS server's adfs/oauth2 endpoints and
 * keeps the resulting tokens. The constructor derives the authorize and token URLs from fsUrl and
 * prebuilds the browser sign-in URL that getUrl returns. Once a caller has stored the code from
 * the redirect with setResponsCode, authorizeAccess posts it through grant to the token URL and
 * keeps the access token, refresh token and lifetime. getAccessToken then uses the time of the
 * last token receipt to decide whether to return the token, renew it through refreshToken first,
 * or return null so that a new sign-in is needed.
 */
package no.torteno.sea2data.system.api;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.json.Json;
import javax.json.JsonNumber;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonString;

/**
 * ADFS Client
 */
public class ADFSAuthClient {

    private static final String SEP_URL = "?";
    private static final String SEP_URLPARAM = "&";
    private static final String SEP_FSLASH = "/";
    private static final String SEP_ASSIGN = "=";
    private static final String SEP_NEWLINE = "\n";

    public static final String RESPONSETYPE_CODE = "code";

    /**
     * Safety margin in seconds taken off both lifetimes in getAccessToken, so a token is renewed
     * or given up 50 seconds before it would run out.
     */
    private static final int ELAPSE_UPDATE_DELTA = 50;

    private static final String ADFS = "adfs";
    private static final String OAUTH2 = "oauth2";
    private static final String RESOURCE = "resource";
    private static final String RESOURCE_0AUTH = "Oauth";
    private static final String RESPONSE_TYPE = "response_type";
    private static final String GRANT_TYPE = "grant_type";
    private static final String REDIRECT_URI = "redirect_uri";
    private static final String CLIENT_ID = "client_id";
    private static final String AUTHORIZATION_CODE = "authorization_code";
    private static final String AUTHORIZE = "authorize";
    private static final String TOKEN = "token";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String EXPIRES_IN = "expires_in";

    private final String fsUrl;
    private final String redirectURI;
    private final String clientId;
    private final String authorizeURL;
    private final String tokenURL;
    private final String responseURL;
    /**
     * Access token lifetime in seconds, as sent in expires_in to authorizeAccess; refreshToken
     * leaves it unchanged.
     */
    private int expiresIn;
    /**
     * Seconds after the last token receipt beyond which getAccessToken returns null; the short
     * constructor uses 28800 (8 hours).
     */
    private int refreshTokenExpiresIn;
    private String accessToken;
    private String refreshToken;
    /**
     * Authorization code taken from the redirect; it must be set before authorizeAccess, which
     * sends it to the token URL.
     */
    private String responsCode;
    /**
     * Time of the last setAccessToken call that reset it; getAccessToken measures both lifetimes
     * from this instant.
     */
    Instant accessTime;

    public ADFSAuthClient(String fsUrl, String redirectURI,
            String clientId) {
        // default refresh token lifetime of 8 hours
        this(fsUrl, redirectURI, clientId, 60 * 60 * 8);
    }

    // Build the authorize and token urls up front
    public ADFSAuthClient(String fsUrl, String redirectURI,
            String clientId, int refreshTokenExpiresIn) {
        this.fsUrl = fsUrl;
        this.redirectURI = redirectURI;
        this.clientId = clientId;
        this.refreshTokenExpiresIn = refreshTokenExpiresIn;
        String adfsUrl = fsl(fsUrl, ADFS);
        String oauth2Url = fsl(adfsUrl, OAUTH2);
        this.authorizeURL = fsl(oauth2Url, AUTHORIZE);
        this.tokenURL = fsl(oauth2Url, TOKEN);
        // Sign-in URL for the browser: the authorize URL, a question mark and four parameters
        // joined by ampersands; only the redirect URI is URL-encoded, the other values go in as
        // given.
        this.responseURL = url(this.authorizeURL,
                urlParam(
                        asg(RESOURCE, RESOURCE_0AUTH),
                        asg(RESPONSE_TYPE, RESPONSETYPE_CODE),
                        asg(REDIRECT_URI, getRedirectURI(true)),
                        asg(CLIENT_ID, clientId)
                )
        );
    }

    public void authorizeAccess() {
        // Exchanges the stored code for tokens; the redirect URI is sent encoded, exactly as it
        // appears in the sign-in URL.
        JsonObject obj = grant(AUTHORIZATION_CODE,
                urlParam(
                        asg(REDIRECT_URI, getRedirectURI(true)),
                        asg("code", getResponsCode())
                )
        );
        JsonString accessTokenObj = obj.getJsonString(ACCESS_TOKEN);
        JsonString refreshTokenObj = obj.getJsonString(REFRESH_TOKEN);
        JsonNumber expiresinObj = obj.getJsonNumber(EXPIRES_IN);
        // Storing the access token also resets accessTime to now, which starts both lifetime
        // clocks in getAccessToken.
        setAccessToken(accessTokenObj.getString());
        refreshToken = refreshTokenObj.getString();
        expiresIn = expiresinObj.intValue();
    }

    // Grant access - get new accessToken
    public void refreshToken() {
        // Sends the stored refresh token as a refresh_token grant; only the access token and
        // accessTime are replaced, while the refresh token and expiresIn keep their values from
        // authorizeAccess.
        JsonObject obj = grant(REFRESH_TOKEN, asg(REFRESH_TOKEN, refreshToken));
        JsonString accessTokenObj = obj.getJsonString(ACCESS_TOKEN);
        setAccessToken(accessTokenObj.getString());
    }

    public JsonObject grant(String grantType, String params) {
        try {
            // Form body of grant_type, client_id and the caller's already joined parameters, e.g.
            // grant_type=refresh_token&client_id=...&refresh_token=...; it is sent as UTF-8 with
            // its byte length as Content-Length.
            String postParams = urlParam(
                    asg(GRANT_TYPE, grantType),
                    asg(CLIENT_ID, clientId),
                    params);
            byte[] postData = postParams.getBytes(StandardCharsets.UTF_8);
            int postDataLength = postData.length;

            HttpURLConnection conn = (HttpURLConnection) new URL(tokenURL).openConnection();
            conn.setDoOutput(true);
            // Redirects are not followed, so the body must come directly from the token URL.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("charset", StandardCharsets.UTF_8.name());
            conn.setRequestProperty("Content-Length", Integer.toString(postDataLength));
            conn.setUseCaches(false);
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            wr.write(postData);
            String res;
            // getInputStream throws an IOException for an error status, which reaches the caller
            // as UncheckedIOException; the lines read are joined with newlines and parsed as one
            // JSON object.
            try (BufferedReader buffer = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                res = buffer.lines().collect(Collectors.joining(SEP_NEWLINE));
            }
            JsonReader reader = Json.createReader(new ByteArrayInputStream(res.getBytes(StandardCharsets.UTF_8)));
            JsonObject obj = reader.readObject();
            return obj;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public Boolean accessTokenHasBeenSet() {
        return accessToken != null;
    }

    /**
     * Worked example with expiresIn 3600 and refreshTokenExpiresIn 28800: from 3551 seconds after
     * the last receipt the token is refreshed first, which resets accessTime; from 28751 seconds
     * null is returned. Null also comes back when no token or no accessTime is set, and a failing
     * refresh throws instead.
     */
    public String getAccessToken() {
        if (accessToken != null && accessTime != null) {
            long elapse = Duration.between(accessTime, Instant.now()).getSeconds();
            if (elapse > refreshTokenExpiresIn - ELAPSE_UPDATE_DELTA) {
                return null;
            }
            if (elapse > expiresIn - ELAPSE_UPDATE_DELTA) {
                refreshToken();
            }
            return accessToken;
        } else {
            return null;
        }
    }

    public String getFsUrl() {
        return fsUrl;
    }

    public String getRedirectURI() {
        return getRedirectURI(false);
    }

    /**
     * The encoded form goes into query strings and form bodies; the plain form is what
     * ADFSLogonPanel matches in the browser's load message.
     */
    private String getRedirectURI(boolean encoded) {
        return encoded ? encodeURL(redirectURI) : redirectURI;
    }

    public String getClientId() {
        return clientId;
    }

    public String getUrl() {
        return responseURL;
    }

    public String getResponsCode() {
        return responsCode;
    }

    public void setResponsCode(String responsCode) {
        this.responsCode = responsCode;
    }

    private static String url(String url, String param) {
        return sep(url, param, SEP_URL);
    }

    /**
     * Joins the pieces with ampersands, e.g. a=1 and b=2 give a=1&b=2; no encoding is applied
     * here.
     */
    private static String urlParam(String... params) {
        return Arrays.stream(params).collect(Collectors.joining(SEP_URLPARAM));
    }

    private static String fsl(String before, String after) {
        return sep(before, after, SEP_FSLASH);
    }

    private static String asg(String prop, String val) {
        return sep(prop, val, SEP_ASSIGN);
    }

    /**
     * Plain concatenation with the separator between the two parts, shared by url, fsl and asg.
     */
    private static String sep(String prop, String val, String sep) {
        return prop + sep + val;
    }

    /**
     * UTF-8 is a standard charset every Java platform supports, so the catch only wraps the
     * checked exception the API declares.
     */
    private static String encodeURL(String str) {
        try {
            return URLEncoder.encode(str, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }

    public void setAccessToken(String accessToken) {
        setAccessToken(accessToken, true);
    }

    /**
     * Passing false keeps accessTime, so a caller can set it separately with setAccessTime and
     * have getAccessToken measure the token's age from that time.
     */
    public void setAccessToken(String accessToken, boolean resetAccessTime) {
        this.accessToken = accessToken;
        if (resetAccessTime) {
            setAccessTime(Instant.now());
        }
    }

    public void setAccessTime(Instant time) {
        accessTime = time;
    }

    public Instant getAccessTime() {
        return accessTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

}
