/*
 * Runs one HTTP request per execute call. The work goes to a shared background pool, where send
 * builds the URL, headers and body from the RequestBuilder's params and reads the whole response
 * as text. Gson then parses that text into the handler's type, and success or failure is posted to
 * the main thread. setRequestBuilder and setHandler must both be called before execute, because
 * execute and send read them without checks. GET values go into the query string, while POST
 * values become a multipart or JSON body.
 */
package com.elmetec.live.framework.net.core.builder;

import android.os.Handler;
import android.os.Looper;

import com.elmetec.live.common.util.gson.GsonHelper;
import com.elmetec.live.framework.net.base.method.HttpMethod;
import com.elmetec.live.framework.net.core.RequestType;
import com.elmetec.live.framework.net.exception.NetException;
import com.elmetec.live.framework.net.request.RequestBuilder;
import com.elmetec.live.framework.net.request.params.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a request with HttpURLConnection on a background thread and hands the parsed body (or the
 * failure) to the handler on the main thread.
 */
public class HttpRequestBuilder {
    /**
     * One cached pool is shared by every builder, so execute returns at once and idle threads are
     * reused across requests.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Callbacks are posted to the main looper, so onSuccess and onFailure may touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GsonHttpHandler<?> handler;
    private RequestBuilder request;

    public HttpRequestBuilder setRequestType(RequestType type) {
        return this;
    }

    public HttpRequestBuilder setHandler(GsonHttpHandler<?> handler) {
        this.handler = handler;
        return this;
    }

    public HttpRequestBuilder setRequestBuilder(RequestBuilder request) {
        this.request = request;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void execute() {
        // The handler is captured now, but request is read later by send on the pool thread, so
        // calling setRequestBuilder again right after execute can change this call.
        GsonHttpHandler<Object> handler = (GsonHttpHandler<Object>) this.handler;
        EXECUTOR.execute(() -> {
            try {
                // A Gson parse failure lands in the same catch as a network failure and reaches
                // onFailure.
                Object result = GsonHelper.getGson().fromJson(send(), handler.getTypeClass());
                MAIN.post(() -> handler.onSuccess(result));
            } catch (Exception e) {
                // NetException, and so ApiException, keeps its own code; anything else, such as an
                // IOException on connect, becomes code -1, and a null message becomes the text
                // "null".
                Exception error = e instanceof NetException ? e : new NetException(-1, String.valueOf(e.getMessage()));
                MAIN.post(() -> handler.onFailure(error));
            }
        });
    }

    private String send() throws IOException, NetException {
        RequestParams params = request.params;
        Map<String, Object> values = params.externalBodies();
        // Plain concatenation with no separator added, so either the address or the path must
        // carry the slash between them.
        String url = params.getServerAddress() + params.getPath();
        // Only GET puts the values in the URL and only POST sends a body, so any other method
        // sends neither.
        if (request.method == HttpMethod.GET && !values.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query(values);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The enum name is used as the verb, so HttpMethod constants must be spelled as verbs
        // HttpURLConnection accepts.
        connection.setRequestMethod(request.method.name());
        // setRequestProperty replaces an earlier value for the same key, so the POST Content-Type
        // below overrides any Content-Type header in params.
        for (Map.Entry<String, String> header : params.externalHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (request.method == HttpMethod.POST) {
            byte[] body;
            if (request.bodyType == RequestBuilder.BodyType.FILE) {
                // The boundary is "----" plus the nanosecond clock, for example "----123456789",
                // and is not checked against the part contents.
                String boundary = "----" + System.nanoTime();
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                body = multipart(values, boundary);
            } else {
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // A "json" value is the whole body
                Object json = values.get("json");
                // Without that key the whole value map becomes one JSON object, for example
                // {"a":1}; an empty map gives "{}".
                String text = json != null ? String.valueOf(json) : GsonHelper.getGson().toJson(values);
                body = text.getBytes(StandardCharsets.UTF_8);
            }
            // getOutputStream requires doOutput to be set first.
            connection.setDoOutput(true);
            connection.getOutputStream().write(body);
        }
        // Sends the request if it is still pending and blocks until the status line arrives.
        int status = connection.getResponseCode();
        // A 4xx or 5xx status becomes a NetException carrying it; for example 404 gives code 404
        // and message "404 Not Found".
        if (status >= 400) {
            throw new NetException(status, status + " " + connection.getResponseMessage());
        }
        // The whole body is held in memory and decoded as UTF-8 whatever charset the server
        // declares.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /**
     * Null values are dropped, and keys and values are form-encoded as UTF-8, so {a: "1", b: null,
     * c: "x&y"} gives "a=1&c=x%26y"; pair order follows the map's iteration order.
     */
    private static String query(Map<String, Object> values) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> value : values.entrySet()) {
            if (value.getValue() == null) continue;
            // '&' goes only between written pairs, so skipped nulls leave no stray separator.
            if (query.length() > 0) query.append('&');
            query.append(URLEncoder.encode(value.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(value.getValue()), "UTF-8"));
        }
        return query.toString();
    }

    private static byte[] multipart(Map<String, Object> values, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> value : values.entrySet()) {
            // A Collection value expands into repeated parts under one name, so key "img" with
            // [f1, f2] gives two "img" parts; any other value is one part.
            Collection<?> parts = value.getValue() instanceof Collection ? (Collection<?>) value.getValue()
                    : Collections.singletonList(value.getValue());
            for (Object part : parts) {
                if (part == null) continue;
                // The key and the file name go into the quotes unescaped.
                String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + value.getKey() + "\"";
                if (part instanceof File) {
                    head += "; filename=\"" + ((File) part).getName() + "\"\r\nContent-Type: application/octet-stream";
                }
                out.write((head + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                // A File is read whole into memory and sent raw; any other value is sent as its
                // String.valueOf text.
                out.write(part instanceof File ? Files.readAllBytes(((File) part).toPath())
                        : String.valueOf(part).getBytes(StandardCharsets.UTF_8));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
        }
        // The closing delimiter is always written, so a map with no non-null values yields just
        // this line.
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }
}
