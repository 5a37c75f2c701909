package com.yandex.pulse.metrics;

/**
 * One upload client: sends a body with an API key and reports the HTTP code (-1 on failure).
 */
public interface Upload {

    void upload(byte[] body, String apiKey);

    interface UploadCallback {
        void onResponse(int responseCode);
    }
}
