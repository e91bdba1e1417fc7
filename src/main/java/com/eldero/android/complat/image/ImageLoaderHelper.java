/*
 * Builds Glide image loads into ImageViews and clears Glide's caches. A caller chains into(),
 * load() and the optional setters on ImageRequestBuilder, then calls show(), which turns the
 * collected fields into one RequestOptions and starts the request. clearCache() works from any
 * thread by running each clearing step on the thread Glide requires for it.
 */
package com.eldero.android.complat.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into ImageViews through Glide.
 */
public final class ImageLoaderHelper {

    private ImageLoaderHelper() {
    }

    /** Clears Glide's disk cache (call off the main thread) and, on the main thread, its memory cache. */
    public static void clearCache(Context context) {
        Glide glide = Glide.get(context);
        // Glide requires clearMemory on the main thread and clearDiskCache off it, so each branch
        // runs one step directly and hands the other to the right thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
            // The disk clearing runs on a new thread, so this method returns before the disk cache
            // is empty.
            new Thread(glide::clearDiskCache).start();
        } else {
            glide.clearDiskCache();
            new Handler(Looper.getMainLooper()).post(glide::clearMemory);
        }
    }

    /** One image request: into(view).load(url)[.placeholder/.error/...].show(). */
    public static class ImageRequestBuilder {
        private ImageView imageView;
        private String url;
        /**
         * A resource id of 0 means the option is unset, and show() skips it.
         */
        private int placeholder;
        private int error;
        private boolean circle;
        private boolean skipMemoryCache;
        /**
         * Animation is on unless setAnimate(false) is called.
         */
        private boolean animate = true;
        private boolean centerCrop;
        private RequestListener<Drawable> listener;

        public ImageRequestBuilder into(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public ImageRequestBuilder load(String url) {
            this.url = url;
            return this;
        }

        public ImageRequestBuilder placeholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        public ImageRequestBuilder error(int resId) {
            this.error = resId;
            return this;
        }

        /** Crops the image to a circle. */
        public ImageRequestBuilder circle(boolean circle) {
            this.circle = circle;
            return this;
        }

        public ImageRequestBuilder skipMemoryCache(boolean skip) {
            this.skipMemoryCache = skip;
            return this;
        }

        /** false: no cross-fade or other animation. */
        public ImageRequestBuilder setAnimate(boolean animate) {
            this.animate = animate;
            return this;
        }

        /** The list defaults: centre-crop into the view. */
        public ImageRequestBuilder withDefaults() {
            this.centerCrop = true;
            return this;
        }

        public ImageRequestBuilder setListener(RequestListener<Drawable> listener) {
            this.listener = listener;
            return this;
        }

        /** Starts the load; without a view nothing happens. */
        public void show() {
            if (imageView == null) {
                return;
            }
            // The disk cache strategy is always AUTOMATIC. Only the memory cache can be bypassed,
            // through skipMemoryCache.
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(skipMemoryCache)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            if (placeholder != 0) {
                options = options.placeholder(placeholder);
            }
            if (error != 0) {
                // The error drawable also serves as the fallback, which Glide shows when the url
                // is null.
                options = options.error(error).fallback(error);
            }
            // circle takes precedence, so a request with both circle(true) and withDefaults() is
            // circle-cropped only.
            if (circle) {
                options = options.circleCrop();
            } else if (centerCrop) {
                options = options.centerCrop();
            }
            if (!animate) {
                options = options.dontAnimate();
            }
            // The request is bound to the view's context, so Glide ties its lifecycle to whatever
            // that context belongs to.
            RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(url).apply(options);
            if (listener != null) {
                request = request.listener(listener);
            }
            request.into(imageView);
        }
    }
}
