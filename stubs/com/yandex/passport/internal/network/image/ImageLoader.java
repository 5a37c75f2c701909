// Stand-in for the sign-in SDK's avatar loader: it fetches an image over HTTP on a background thread
// and hands the decoded bitmap, or the failure, to the main thread. Cancelling the request stops it.
package com.yandex.passport.internal.network.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import com.yandex.passport.internal.avatar.AvatarRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageLoader {
    private final OkHttpClient client;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public ImageLoader(OkHttpClient client) {
        this.client = client;
    }

    public Load load(String url) {
        return new Load(url);
    }

    public final class Load {
        private final String url;

        Load(String url) {
            this.url = url;
        }

        public Load createTask() {
            return this;
        }

        public AvatarRequest start(Consumer<Bitmap> onLoaded, Consumer<Throwable> onFailed) {
            Call call = client.newCall(new Request.Builder().url(url).build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mainThread.post(() -> onFailed.accept(e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        Bitmap bitmap = BitmapFactory.decodeStream(r.body().byteStream());
                        mainThread.post(() -> {
                            if (bitmap == null) {
                                onFailed.accept(new IOException("Not an image: " + url));
                            } else {
                                onLoaded.accept(bitmap);
                            }
                        });
                    }
                }
            });
            return call::cancel;
        }
    }
}
