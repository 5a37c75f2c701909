/*
 * Collects the parts of one OkHttp request and turns them into a GET, an empty POST or a multipart
 * POST: scheme, host and port, path segments, query parameters and two kinds of headers. Every add
 * method drops null values and returns this for chaining. Values in the headers map are used
 * differently by each build method: buildGet sends them as HTTP headers, buildBody sends them as
 * form fields, and buildPost does not send them.
 */
package com.yandex.passport.a.network;

import android.net.Uri;

import com.yandex.passport.core.util.AppInfo;

import androidx.collection.ArrayMap;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Map;

public class RequestBuilder {

    /**
     * Pending name/value pairs whose role depends on the build method; adding a name that is
     * already present replaces the earlier value.
     */
    public final Map<String, String> headers;
    public final Request.Builder requestBuilder;
    public final HttpUrl.Builder urlBuilder;

    public RequestBuilder() {
        // User-Agent is set up front; a later addRequestHeader with the same name replaces it,
        // because Request.Builder.header overwrites.
        requestBuilder = new Request.Builder().header("User-Agent", AppInfo.USER_AGENT);
        urlBuilder = new HttpUrl.Builder();
        headers = new ArrayMap<>();
    }

    public RequestBuilder setUrl(String url) {
        // Only the host, scheme and port are taken from url, and its path and query are ignored,
        // so add those with addPath and the query methods. Uri.getPort returns -1 when the url
        // names no port, which leaves OkHttp's default port for the scheme.
        Uri uri = Uri.parse(url);
        urlBuilder.host(uri.getHost());
        if (uri.getPort() > 0) {
            urlBuilder.port(uri.getPort());
        }
        urlBuilder.scheme(uri.getScheme());
        return this;
    }

    public RequestBuilder addPath(String path) {
        // One leading slash is removed before the segments are appended, so "/a/b" adds the
        // segments a and b.
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        urlBuilder.addPathSegments(path);
        return this;
    }

    public RequestBuilder addQueryParameter(String key, String value) {
        if (value != null) {
            urlBuilder.addQueryParameter(key, value);
        }
        return this;
    }

    public RequestBuilder addQueryParameters(Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getValue() != null) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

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
            requestBuilder.header(key, value);
        }
        return this;
    }

    public Request buildPost() {
        requestBuilder.url(urlBuilder.build());

        requestBuilder.post(RequestBody.create((MediaType) null, new byte[0]));
        return requestBuilder.build();
    }

    public Request buildBody(String partName, String fileName, MediaType type, byte[] data) {
        requestBuilder.url(urlBuilder.build());

        MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        multipartBody.setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            multipartBody.addFormDataPart(entry.getKey(), entry.getValue());
        }
        multipartBody.addFormDataPart(partName, fileName, RequestBody.create(type, data));
        requestBuilder.post(multipartBody.build());
        return requestBuilder.build();
    }

    public Request buildGet() {
        requestBuilder.url(urlBuilder.build());

        Headers.Builder headers = new Headers.Builder();
        for (Map.Entry<String, String> header : this.headers.entrySet()) {
            headers.add(header.getKey(), header.getValue());
        }
        Headers parsedHeaders = headers.build();
        for (int i = 0; i < parsedHeaders.size(); i++) {
            requestBuilder.header(parsedHeaders.name(i), parsedHeaders.value(i));
        }
        return requestBuilder.build();
    }
}
