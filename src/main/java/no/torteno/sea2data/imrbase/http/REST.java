package no.torteno.sea2data.imrbase.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import javax.xml.ws.WebServiceException;

/**
 * Static HTTP helpers. Each call opens its own connection, and checked exceptions are rethrown
 * unchecked.
 */
public class REST {

    public static String GET = "GET";
    public static String POST = "POST";
    public static String PUT = "PUT";
    public static String DELETE = "DELETE";

    /**
     * Ensures URL is encoded with ascii characters
     *
     * @param spec url
     * @return
     */
    public static String encodeURI(final String spec) {
        try {
            final URL url = new URL(spec);
            final URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(),
                    url.getPath(), url.getQuery(), url.getRef());
            return uri.toASCIIString();
        } catch (final MalformedURLException | URISyntaxException ex) {
            // Malformed input surfaces as an unchecked exception wrapping the cause.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Converts a string into an ascii encoded URL
     *
     * @param url string
     * @return URL
     */
    public static URL encodeURL(final String url) {
        try {
            return new URL(encodeURI(url));
        } catch (final MalformedURLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * opens the connection
     *
     * @param url
     * @return HttpURLConnection
     */
    public static HttpURLConnection openConnection(final String url) {
        try {
            // The cast only holds for http or https URLs; any other protocol gives
            // ClassCastException.
            return (HttpURLConnection) encodeURL(url).openConnection();
        } catch (final IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * opens and prepares connection with verb and credentials
     *
     * @param url
     * @param verb HTTP verb
     * @param accessToken access credentials
     * @param epochGMTMilli HTTP-last-modified time of data
     * @return HttpURLConnection
     */
    public static HttpURLConnection openConnection(final String url, String verb, String accessToken, Long epochGMTMilli) {
        // The connection is not yet connected, so the method and headers can still be set here.
        final HttpURLConnection con = openConnection(url);
        setRequestMethod(con, verb, accessToken, epochGMTMilli);
        return con;
    }

    /**
     * contructs an url to send to the REST server
     *
     * @param endPoint
     * @param resource
     * @param parameters
     * @return
     */
    public static String getRequest(String endPoint, String resource, String parameters) {
        return endPoint + resource + parameters;
    }

    /**
     * gets data from url connection
     * 
     * @param url
     * @param respHandler
     * @return
     */
    public static String getData(String url, IConnectionResponseHandler respHandler) {
        String verb = GET;
        String accessToken = null;
        final HttpURLConnection con = openConnection(url, verb, accessToken, null);
        con.setDoInput(true);
        // Reading the body comes before the handler runs. A non-200 status yields null here, and
        // the handler then decides whether to throw.
        String res = getDataOK(con);
        evaluateResponse(con, verb, null, respHandler);
        return res;
    }

    /**
     * Posts (http) the data on the REST server
     *
     * @param url
     * @param data
     * @param accessToken
     * @param epochGMTMilli HTTP-Last-modified time
     * @param respHandler
     */
    public static void postData(String url, String data, String accessToken, Long epochGMTMilli,
            IConnectionResponseHandler respHandler) {
        writeData(url, data, POST, accessToken, epochGMTMilli, respHandler);
    }

    /**
     * Puts (http) the data on the REST server
     *
     * @param url
     * @param data
     * @param accessToken
     * @param epochGMTMilli HTTP-Last-modified time
     * @param respHandler
     */
    public static void putData(String url, String data, String accessToken, Long epochGMTMilli,
            IConnectionResponseHandler respHandler) {
        writeData(url,data, PUT, accessToken, epochGMTMilli, respHandler);
    }

    /**
     * writes a text to server
     *
     * @param url
     * @param data
     * @param verb
     * @param accessToken
     * @param epochGMTMilli HTTP-Last-modified time
     * @param respHandler
     */
    public static void writeData(String url, String data, String verb, String accessToken, Long epochGMTMilli,
            IConnectionResponseHandler respHandler) {
        final HttpURLConnection con = openConnection(url, verb, accessToken, epochGMTMilli);
        writeData(con, data);
        // Writing the body sends the request, so the handler sees the server's response.
        evaluateResponse(con, verb, data, respHandler);
    }

    /**
     * Deletes (http) data on the REST server
     *
     * @param url
     * @param accessToken
     * @param epochGMTMilli time HTTP-Last-modified
     * @param respHandler
     */
    public static void deleteData(String url, String accessToken, Long epochGMTMilli,
            IConnectionResponseHandler respHandler) {
        String verb = DELETE;
        final HttpURLConnection con = openConnection(url, verb, accessToken, epochGMTMilli);
        // No body is written. The request goes out when the handler first reads the response from
        // con.
        evaluateResponse(con, verb, null, respHandler);
    }

    /**
     * reads a stream as UTF-8 text
     *
     * @param stream
     * @return text read
     */
    public static String getData(InputStream stream) {
        // The reader and the wrapped stream are closed when this returns.
        try (BufferedReader buffer = new BufferedReader(
                new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            // Line terminators are normalised and the trailing newline is dropped: "a\r\nb\n"
            // gives "a\nb".
            return buffer.lines().collect(Collectors.joining("\n"));
        } catch (final IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * gets the error stream of a connection
     *
     * @param con
     * @return raw error
     */
    public static String getError(HttpURLConnection con) {
        return getData(con.getErrorStream());
    }

    /**
     * gets the input stream of a connection, throws exception when not success
     *
     * @param con
     * @return raw data received
     */
    public static String getData(HttpURLConnection con) {
        try {
            // HttpURLConnection throws IOException here for 4xx and 5xx statuses; it is wrapped
            // unchecked.
            return getData(con.getInputStream());
        }catch (final IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Gets the data from a connection in the case of success, null otherwise
     *
     * @param con
     * @return
     */
    public static String getDataOK(HttpURLConnection con) {
        try {
            // Only exactly 200 counts as success; 201 or 204 also return null. Reading the code
            // sends the request if it has not been sent yet.
            if (con.getResponseCode() != 200) {
                return null;
            }
            return getData(con);
        } catch (final IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Writes the data to a connection
     *
     * @param con
     * @param data
     */
    public static void writeData(HttpURLConnection con, String data) {
        try {
            // This must be set before getOutputStream is called.
            con.setDoOutput(true);
            // Closing the writer flushes and completes the request body.
            try (final OutputStreamWriter osw = new OutputStreamWriter(con.getOutputStream(),
                    StandardCharsets.UTF_8.name())) {
                osw.write(data);
            }
        } catch (final IOException ex) {
            throw new RuntimeException(ex);
        }

    }

    /**
     * Prepares http connection for standard communication
     *
     * @param con
     * @param method
     * @param accessToken
     * @param epochGMTMilli HTTP-Last-modified time
     */
    public static void setRequestMethod(HttpURLConnection con, String method, String accessToken, Long epochGMTMilli) {
        try {
            // Throws ProtocolException for an unknown verb or once the connection is made.
            con.setRequestMethod(method);
            con.setRequestProperty("charset", StandardCharsets.UTF_8.name());
            // Content-Type is fixed to XML for every verb, including GET and DELETE.
            con.setRequestProperty("Content-Type", "application/xml");
            if (epochGMTMilli != null) {
                // The value is raw epoch milliseconds as a decimal string, e.g. 1000 gives "1000",
                // not an HTTP date.
                con.setRequestProperty("last-modified", epochGMTMilli.toString());
            }
            if (accessToken != null) {
                con.setRequestProperty("Authorization", "Bearer " + accessToken);
            }
        } catch (final ProtocolException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Throws a Webservice exception using a response handler
     *
     * @param con
     * @param verb
     * @param data
     * @param respHandler
     */
    public static void evaluateResponse(final HttpURLConnection con,String verb,String data,final IConnectionResponseHandler respHandler) {
        // Contract: null means success, and any other string becomes the exception message.
        String response=respHandler.formatResponse(con,verb,data);

        if (response!=null) {
            throw new WebServiceException(response);
        }
    }

}
