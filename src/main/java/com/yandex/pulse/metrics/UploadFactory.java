/*
 * Supplies the upload URL and builds Upload clients reporting to a callback.
 */
package com.yandex.pulse.metrics;

public interface UploadFactory {

    String getUrl();

    Upload createUpload(String url, String mimeType, String apiKeyHeader, Upload.UploadCallback uploadCallback);
}
