/*
 * Implements the picture-selector library's ImageEngine with Glide, loading images, GIFs, folder
 * covers and grid thumbnails into views. The two preview loaders decode a bitmap and send it to
 * one of two views: a SubsamplingScaleImageView when MediaUtils.isLongImg reports a long image, or
 * else the plain ImageView. They make the chosen view visible and hide the other. getInstance
 * creates one shared instance lazily, and the private constructor keeps other code from building
 * more.
 */
package com.velmetia.paizhaofanyi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.velmetia.paizhaofanyi.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class PictureEngineProvider implements ImageEngine{

    private static PictureEngineProvider instance;

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide picks the kind of resource and its size from the view; no placeholder or transform
        // is set.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView,
                          final OnImageCompleteCallback callback) {
        // asBitmap is needed because the choice between the two views depends on the decoded width
        // and height.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            // The loading indicator is shown when the load starts; a failed and a successful load
            // both hide it.
            @Override
            public void onLoadStarted(Drawable drawable) {
                super.onLoadStarted(drawable);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(Drawable drawable) {
                // super.onLoadFailed still shows Glide's error drawable, if one is set, in
                // imageView.
                super.onLoadFailed(drawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                // Loading is hidden before the null check, so the indicator is cleared even when
                // no bitmap is shown.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource != null) {
                    // Both views are switched on every result, so a view left visible by an
                    // earlier image is hidden again; longImageView must not be null here.
                    boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                    if (eqLongImg) {
                        // 加载长图
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        // The long image is shown from the bitmap Glide already decoded, with a
                        // state of scale 0, centre point (0, 0) and no rotation.
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0,
                                new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    /**
     * Uses the same routing as the callback version above, but has no loading indicator hooks.
     */
    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                if (resource != null) {
                    boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                    if (eqLongImg) {
                        // 加载长图
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0,
                                new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    @Override
    public void loadFolderImage(final Context context, String url, final ImageView imageView) {
        // The decode target is 180×180 scaled by sizeMultiplier 0.5, so about 90×90 pixels,
        // cropped to fill; the placeholder shows until the image loads.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(R.drawable.picture_image_placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // setResource is replaced so that the bitmap is wrapped in a drawable with
                        // an 8-pixel corner radius instead of being set directly.
                        RoundedBitmapDrawable roundedDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        roundedDrawable.setCornerRadius(8f);
                        imageView.setImageDrawable(roundedDrawable);
                    }
                });
    }

    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif decodes the source as an animated GIF drawable.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Thumbnails are decoded at 200×200 and centre-cropped, and the placeholder shows while
        // they load.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }


    private PictureEngineProvider() {}

    /**
     * The first check skips the lock once the instance exists; the second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static PictureEngineProvider getInstance() {
        if (instance == null) {
            synchronized (PictureEngineProvider.class) {
                if (instance == null) {
                    instance = new PictureEngineProvider();
                }
            }
        }
        return instance;
    }

}
