// Stand-in for Glide com.bumptech.glide.RequestBuilder: decodes what the model names with BitmapFactory and delivers it on the main looper.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public class RequestBuilder extends E1.a_2 {
    // The latest request of each view or target: an older one finishing later is dropped.
    private static final Map<Object, Object> LATEST = new WeakHashMap<>();

    public RequestManager P;
    private final Glide glide;
    private final Class transcode;
    private final Context context;
    private Object model;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        this.glide = glide;
        this.P = requestManager;
        this.transcode = transcodeClass;
        this.context = context;
        C_4(requestManager.n);
    }

    // addListener(RequestListener): this stand-in reports to targets only.
    public RequestBuilder B(E1.e_2 listener) {
        return this;
    }

    // apply(BaseRequestOptions)
    public RequestBuilder C_4(E1.a_2 options) {
        return (RequestBuilder) super.a(options);
    }

    // clone()
    public RequestBuilder F_4() {
        return (RequestBuilder) super.c_3();
    }

    public RequestBuilder I(Uri uri) {
        return M(uri);
    }

    public RequestBuilder J(Integer resourceId) {
        return M(resourceId);
    }

    public RequestBuilder K(Object model) {
        return M(model);
    }

    public RequestBuilder L(String path) {
        return M(path);
    }

    // loadGeneric(Object)
    public RequestBuilder M(Object model) {
        this.model = model;
        return this;
    }

    // diskCacheStrategy(<constant>); there is no disk cache here.
    public RequestBuilder N() {
        return (RequestBuilder) e(p1.l_2.b);
    }

    // into(ImageView)
    public void H(ImageView view) {
        I1.o_2.a();
        start(Objects.requireNonNull(view), this, I1.g_2.a);
    }

    // into(Target, RequestListener, BaseRequestOptions, Executor)
    public void G(F1.b_2 target, E1.e_2 listener, E1.a_2 options, Executor executor) {
        start(Objects.requireNonNull(target), options, executor);
    }

    private void start(Object target, E1.a_2 options, Executor executor) {
        Object token = new Object();
        Object source = model;
        int placeholder = options.placeholderId;
        int error = options.errorId;
        synchronized (LATEST) {
            LATEST.put(target, token);
        }
        // Only an ImageView gets the placeholder at the start. A custom target hears nothing until
        // the result, unlike Glide, which hands every target the placeholder when the load starts.
        if (target instanceof ImageView) {
            ((ImageView) target).setImageDrawable(drawable(placeholder));
        }
        // The decode runs inside this posted task on the main thread, unlike Glide, which decodes
        // on background threads, so a large image holds up the UI until it is done.
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap bitmap = null;
            Exception failure = null;
            try {
                bitmap = load(source);
            } catch (Exception e) {
                failure = e;
            }
            Bitmap result = bitmap;
            Exception cause = failure;
            executor.execute(() -> {
                synchronized (LATEST) {
                    if (LATEST.get(target) != token) {
                        return;
                    }
                    LATEST.remove(target);
                }
                deliver(target, source, result, cause, placeholder, error);
            });
        });
    }

    private void deliver(Object target, Object source, Bitmap bitmap, Exception cause, int placeholder, int error) {
        if (bitmap == null) {
            Log.w("Glide", "Load failed for " + source, cause);
        }
        // Like Glide, a failure without an error drawable shows the placeholder.
        Drawable shown = bitmap != null ? new BitmapDrawable(context.getResources(), bitmap)
                : drawable(error != 0 ? error : placeholder);
        if (target instanceof ImageView) {
            ((ImageView) target).setImageDrawable(shown);
        } else if (bitmap == null) {
            ((F1.b_2) target).c(shown);
        } else {
            ((F1.b_2) target).k(transcode == Bitmap.class ? bitmap : shown);
        }
    }

    private Drawable drawable(int id) {
        return id == 0 ? null : context.getDrawable(id);
    }

    private Bitmap load(Object source) throws IOException {
        Object from = locate(source);
        String key = from instanceof File ? ((File) from).getPath() + "@" + ((File) from).lastModified() : String.valueOf(from);
        Bitmap bitmap = glide.q.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        if (from instanceof Integer) {
            bitmap = resource((Integer) from);
        } else if (from instanceof File) {
            if (!((File) from).isFile()) {
                throw new FileNotFoundException(((File) from).getPath());
            }
            // Decodes at full resolution, unlike Glide, which by default downsamples to the
            // target's size.
            bitmap = BitmapFactory.decodeFile(((File) from).getPath());
        } else {
            try (InputStream in = context.getContentResolver().openInputStream((Uri) from)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        glide.q.put(key, bitmap);
        return bitmap;
    }

    // What a model names: a resource id, a file (paths, file: URIs; storage references, gs:// URLs and
    // relative paths are files under storage/ in the stand-in data folder) or a content/resource URI.
    // There is no network: http(s) fails.
    private static Object locate(Object source) throws IOException {
        if (source instanceof com.google.firebase.storage.f_2) {
            return ((com.google.firebase.storage.f_2) source).localFile();
        }
        if (source == null) {
            throw new FileNotFoundException("null model");
        }
        if (source instanceof Integer || source instanceof File) {
            return source;
        }
        String text = source.toString();
        Uri uri = source instanceof Uri ? (Uri) source : Uri.parse(text);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return text.startsWith("/") ? new File(text) : FirebaseStorage.a().c().a(text).localFile();
        }
        switch (scheme) {
            case "file":
                return new File(uri.getPath());
            case "gs":
                return FirebaseStorage.a().c().a(uri.getPath()).localFile();
            case "content":
            case "android.resource":
                return uri;
            default:
                throw new IOException("No network in this build: " + source);
        }
    }

    // Bitmap resources decode directly; vectors and shapes are drawn at their intrinsic size.
    private Bitmap resource(int id) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable drawable = context.getDrawable(id);
        bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
