package com.yandex.passport.a.network;

import android.net.Uri;

import com.yandex.passport.core.util.AppInfo;

import g.a0;
import g.b0;
import g.t;
import g.v;
import g.w;

import java.util.Map;

public class RequestBuilder {

    /**
     * Filled by addHeader and addHeaders. buildGet and buildBody read this map; buildPost does
     * not.
     */
    public final Map<String, String> headers;
    public final a0.a_2 requestBuilder;
    public final t.a_2 urlBuilder;

    public RequestBuilder() {
        // Every request built here starts with the app's User-Agent, whichever build method is
        // used.
        requestBuilder = new a0.a_2().b("User-Agent", AppInfo.USER_AGENT);
        urlBuilder = new t.a_2();
        headers = new b.e.a_2<>();
    }

    /**
     * Only the host, the port and the scheme are taken from url; its path and query are dropped.
     * Add those with addPath and addQueryParameter.
     */
    public RequestBuilder setUrl(String url) {
        Uri uri = Uri.parse(url);
        urlBuilder.c(uri.getHost());
        // Uri.getPort() is -1 when the URL names no port, so the port is set only for an explicit
        // one.
        if (uri.getPort() > 0) {
            urlBuilder.a(uri.getPort());
        }
        urlBuilder.e(uri.getScheme());
        return this;
    }

    public RequestBuilder addPath(String path) {
        // Only one leading slash is stripped: "/a/b" becomes "a/b", and "//a" becomes "/a".
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        urlBuilder.a(path);
        return this;
    }

    public RequestBuilder addQueryParameter(String key, String value) {
        // A null value skips the parameter entirely. No empty or "null" parameter is added.
        if (value != null) {
            urlBuilder.b(key, value);
        }
        return this;
    }

    public RequestBuilder addQueryParameters(Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getValue() != null) {
                urlBuilder.b(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /**
     * Stored in the headers map, so it only reaches the request through buildGet or buildBody.
     * addRequestHeader writes straight to the request builder instead.
     */
    public RequestBuilder addHeader(String name, String value) {
        if (value != null) {
            headers.put(name, value);
        }
        return this;
    }

    public RequestBuilder addHeaders(Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getValue() != null) {
                this.headers.put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public RequestBuilder addRequestHeader(String key, String value) {
        if (value != null) {
            requestBuilder.b(key, value);
        }
        return this;
    }

    public a0 buildPost() {
        requestBuilder.a(urlBuilder.a());

        g.q headers = new g.q.a_2().a();
        requestBuilder.a(headers);
        return requestBuilder.a();
    }

    public a0 buildBody(String partName, String fileName, v type, byte[] data) {
        requestBuilder.a(urlBuilder.a());

        w.a_2 multipartBody = new w.a_2();
        multipartBody.a(w.f);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            multipartBody.a(entry.getKey(), entry.getValue());
        }
        multipartBody.a(partName, fileName, b0.a(type, data));
        requestBuilder.a(multipartBody.a());
        return requestBuilder.a();
    }

    public a0 buildGet() {
        requestBuilder.a(urlBuilder.a());

        g.q.a_2 headers = new g.q.a_2();
        for (Map.Entry<String, String> header : this.headers.entrySet()) {
            headers.a(header.getKey(), header.getValue());
        }
        g.q parsedHeaders = headers.a();
        if (parsedHeaders.c() > 0) {
            requestBuilder.a(parsedHeaders);
        }
        return requestBuilder.a();
    }
}
