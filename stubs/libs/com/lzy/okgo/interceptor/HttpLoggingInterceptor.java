// Stand-in for OkGo 3's com.lzy.okgo.interceptor.HttpLoggingInterceptor: an OkHttp interceptor that
// logs request and response lines, headers and text bodies to java.util.logging under the given tag.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    /**
     * This stub has no BASIC level, unlike OkGo, which has NONE, BASIC, HEADERS and BODY.
     */
    public enum Level { NONE, HEADERS, BODY }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) return chain.proceed(request);
        boolean headers = printLevel.compareTo(Level.HEADERS) >= 0;
        boolean bodies = printLevel == Level.BODY;
        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (headers) out.append('\n').append(request.headers());
        if (bodies && request.body() != null) {
            MediaType type = request.body().contentType();
            if (isText(type)) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                out.append("\nbody: ").append(buffer.readUtf8());
            } else {
                out.append("\nbody: ").append(type).append(", ").append(request.body().contentLength()).append(" bytes (not printed)");
            }
        }
        logger.log(colorLevel, out.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(colorLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        out = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(ms).append(" ms)");
        if (headers) out.append('\n').append(response.headers());
        if (bodies && response.body() != null) {
            MediaType type = response.body().contentType();
            // This stub prints at most the first 1 MiB of a text body, unlike OkGo, which reads
            // the whole body and passes on a rebuilt response.
            if (isText(type)) out.append("\nbody: ").append(response.peekBody(1024 * 1024).string());
            else out.append("\nbody: ").append(type).append(" (not printed)");
        }
        logger.log(colorLevel, out.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String s = type.toString().toLowerCase();
        return type.type().equals("text") || s.contains("json") || s.contains("xml") || s.contains("x-www-form-urlencoded");
    }
}
