/*
 * Creates Upload objects that send a request body as an HTTP POST and hand the response code to a
 * callback. Every task from one factory shares the executor that was wrapped in a SerialExecutor
 * at construction. UploadTask.upload sets inFlight and runs post on that executor. The code then
 * travels as message 0, with the code in arg1, to the task's MessageHandler, whose onResult clears
 * inFlight and calls the callback.
 */
package com.yandex.pulse;

import android.os.Build;
import android.os.Message;

import com.yandex.pulse.metrics.SerialExecutor;
import com.yandex.pulse.metrics.Upload;
import com.yandex.pulse.metrics.UploadFactory;
import com.yandex.pulse.utils.MessageHandler;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.Executor;

class HttpUploadFactory implements UploadFactory {

    private final Executor executor;
    private final String url;

    HttpUploadFactory(Executor executor, String url) {
        this.executor = new SerialExecutor(executor);
        this.url = url;
    }

    /**
     * Returns the url given to the constructor; createUpload posts to the url passed to it
     * instead.
     */
    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Upload createUpload(String url, String mimeType, String apiKeyHeader, Upload.UploadCallback uploadCallback) {
        return new UploadTask(executor, url, mimeType, apiKeyHeader, uploadCallback);
    }

    private static final class UploadTask implements Upload {

        private final Executor executor;
        private final Upload.UploadCallback uploadCallback;
        private final String url;
        private final String contentType;
        private final String apiKeyHeader;
        private final String userAgent = buildUserAgent();
        private boolean inFlight;
        private final MessageHandler.MessageHandlerCallback handler = this::onResult;
        private final MessageHandler messageHandler = new MessageHandler(handler);

        UploadTask(Executor executor, String url, String contentType, String apiKeyHeader,
                Upload.UploadCallback uploadCallback) {
            this.executor = executor;
            this.url = url;
            this.contentType = contentType;
            this.apiKeyHeader = apiKeyHeader;
            this.uploadCallback = uploadCallback;
        }

        /**
         * Returns the HTTP status code, or -1 when any Throwable is thrown while connecting,
         * writing or reading the status. The body is sent as is under a gzip Content-Encoding
         * header, so callers pass it already compressed. The api key goes in the header named by
         * apiKeyHeader, and fixed-length streaming sends body.length as the length. The connection
         * is disconnected in every case.
         */
        private int post(byte[] body, String apiKey) {
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", contentType);
                urlConnection.setRequestProperty("Content-Encoding", "gzip");
                urlConnection.setRequestProperty("User-Agent", userAgent);
                urlConnection.setRequestProperty(apiKeyHeader, apiKey);
                urlConnection.setFixedLengthStreamingMode(body.length);
                urlConnection.setDoOutput(true);
                final OutputStream outputStream = urlConnection.getOutputStream();
                try {
                    outputStream.write(body);
                } finally {
                    outputStream.close();
                }
                return urlConnection.getResponseCode();
            } catch (Throwable e) {
                return -1;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }

        /**
         * Runs on the executor thread; the code is handed back through a message, so onResult and
         * the callback run from the message handler rather than here.
         */
        private void postAndNotify(byte[] body, String apiKey) {
            final int responseCode = post(body, apiKey);
            messageHandler.obtainMessage(0, responseCode, 0).sendToTarget();
        }

        @Override
        public void upload(byte[] body, String apiKey) {
            inFlight = true;
            executor.execute(() -> postAndNotify(body, apiKey));
        }

        private void onResult(Message message) {
            inFlight = false;
            uploadCallback.onResponse(message.arg1);
        }

        /**
         * Builds the User-Agent from the library name and version, the device model and the
         * Android release, using Locale.US so the text is not localized.
         */
        private static String buildUserAgent() {
            return String.format(
                    Locale.US,
                    "com.yandex.pulse/%s (%s; Android %s)",
                    "1.0.8",
                    Build.MODEL,
                    Build.VERSION.RELEASE);
        }
    }
}
