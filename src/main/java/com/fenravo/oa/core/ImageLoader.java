/*
 * Wraps the Fresco pipeline and Android text and media APIs in one app-wide object. Image calls
 * turn a string into a URI, where a leading slash means a device file. They then draw into a
 * SimpleDraweeView through its hierarchy or controller, or fetch a decoded bitmap for a plain
 * ImageView and set it on the UI thread. Bitmaps stored with putBitmap are shown first, before any
 * fetch. The text calls draw mention text into bitmaps for ImageSpans or colour ranges, and
 * playVoice keeps one MediaPlayer at a time.
 */
package com.fenravo.oa.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.fenravo.oa.bean.dao.SDReplyEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows images (server URLs, device files, resources) in image views through Fresco, renders
 * "@name"/topic text as image spans in edit fields, colours mentions, and plays voice files.
 */
public class ImageLoader {

    /** Shape for displayImage: a circle. */
    public static final int SHAPE_CIRCLE = 2;

    private static ImageLoader instance;

    /**
     * Holds the application context when there is one, so the singleton does not keep an activity
     * alive.
     */
    private final Context context;
    /**
     * Bitmaps by URL, checked before any fetch; an entry stays until the same URL is put again.
     */
    private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
    /**
     * The player started last, or null once it has completed or failed.
     */
    private MediaPlayer player;
    /**
     * The animation started with the current voice, stopped when the next voice begins.
     */
    private AnimationDrawable playingIcon;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new ImageLoader(app != null ? app : context);
        }
        return instance;
    }

    private static Uri toUri(String path) {
        if (path.startsWith("/")) {
            return Uri.fromFile(new java.io.File(path));
        }
        return Uri.parse(path);
    }

    /** The image at url (or device path) in view, with defRes until it is there or if it fails. */
    public void displayImage(String url, int defRes, ImageView view) {
        displayImage(url, defRes, 0, view);
    }

    /** As displayImage, drawn as a circle when shape is SHAPE_CIRCLE. */
    public void displayImage(String url, int defRes, int shape, final ImageView view) {
        Bitmap kept = url == null ? null : bitmaps.get(url);
        if (view instanceof SimpleDraweeView) {
            SimpleDraweeView drawee = (SimpleDraweeView) view;
            // Set before the URI, so the drawee shows defRes while it loads.
            drawee.getHierarchy().setPlaceholderImage(defRes);
            if (shape == SHAPE_CIRCLE) {
                drawee.getHierarchy().setRoundingParams(RoundingParams.asCircle());
            }
            if (kept != null) {
                // A stored bitmap replaces defRes as the placeholder, so it shows at once while
                // Fresco still loads the URL.
                drawee.getHierarchy().setPlaceholderImage(new android.graphics.drawable.BitmapDrawable(
                        context.getResources(), kept));
            }
            // A null or empty url clears the drawee's URI, leaving only the placeholder.
            drawee.setImageURI(url == null || url.isEmpty() ? null : toUri(url));
            return;
        }
        // defRes goes in first, so the view does not keep showing an earlier image while the fetch
        // runs.
        view.setImageResource(defRes);
        if (kept != null) {
            view.setImageBitmap(kept);
            return;
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        DataSource<CloseableReference<CloseableImage>> source = Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequest.fromUri(toUri(url)), null);
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    // The pipeline keeps ownership of its bitmap and releases it after this
                    // callback, so a copy is set instead.
                    view.setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
                }
            }

            // On failure nothing changes, so defRes stays in place.
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /** The image at path in view, telling listener when it is loaded or fails. */
    public void displayImage(String path, SimpleDraweeView view, ControllerListener listener) {
        // setOldController lets Fresco reuse the view's existing controller instead of building a
        // new one each time.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(toUri(path))
                .setControllerListener(listener)
                .setOldController(view.getController())
                .build());
    }

    /** The drawable resource in view. */
    public void displayImage(int resId, ImageView view) {
        if (view instanceof SimpleDraweeView) {
            view.setImageURI(Uri.parse("res:///" + resId));
        } else {
            view.setImageResource(resId);
        }
    }

    /** Keeps bitmap as the image of url, shown at once the next time url is displayed. */
    public void putBitmap(String url, Bitmap bitmap) {
        bitmaps.put(url, bitmap);
    }

    /** Inserts text at the cursor of edit, drawn as one image (so it is removed as a whole). */
    public ImageSpan insertSpan(EditText edit, String text, boolean highlight, Integer color) {
        // getSelectionStart is -1 when the field has no cursor, and the text then goes at the
        // start.
        int start = Math.max(edit.getSelectionStart(), 0);
        edit.getText().insert(start, text);
        // Replaces the just-inserted range with the same text, so the span covers it; a cursor at
        // 3 and "@Ann " give the range [3, 8).
        return replaceSpan(edit, text, start, start + text.length(), highlight, color);
    }

    /** Replaces [start, end) of edit with text drawn as one image; null when the range is wrong. */
    public ImageSpan replaceSpan(EditText edit, String text, int start, int end, boolean highlight, Integer color) {
        Editable editable = edit.getText();
        // end equal to the length is allowed, because the range is half-open.
        if (start < 0 || end > editable.length() || start > end) {
            return null;
        }
        editable.replace(start, end, text);
        // An explicit colour comes first, then the highlight blue, then the field's own text
        // colour.
        int textColor = color != null ? color : (highlight ? 0xFF3C8CDC : edit.getCurrentTextColor());
        ImageSpan span = new ImageSpan(context, textBitmap(text, edit.getTextSize(), textColor),
                ImageSpan.ALIGN_BASELINE);
        // The span is exclusive at both ends, so text typed just before or after it does not join
        // it.
        editable.setSpan(span, start, start + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edit.setSelection(Math.min(start + text.length(), editable.length()));
        return span;
    }

    private static Bitmap textBitmap(String text, float size, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        paint.setColor(color);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Both sizes are at least 1, because a bitmap cannot be 0 pixels wide or high, which empty
        // text would give.
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = Math.max(1, (int) Math.ceil(fm.bottom - fm.top));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // FontMetrics.top is negative, so -top puts the baseline where the tallest glyph just
        // fits; top -20 and bottom 5 give a bitmap 25 px high with its baseline at y 20.
        new Canvas(bitmap).drawText(text, 0, -fm.top, paint);
        return bitmap;
    }

    /** Colours the mention at [at.start, at.end] of the text view's (editable) text with colorRes. */
    public void setAtText(TextView textView, SDReplyEntity.At at, String atStr, int colorRes) {
        CharSequence text = textView.getText();
        // Only spannable text can take a span. at.getEnd() is treated as inclusive, so an end of 9
        // needs at least 10 characters.
        if (!(text instanceof Spannable) || at.getEnd() + 1 > text.length()) {
            return;
        }
        // A colorRes of 0 falls back to the same blue as replaceSpan's highlight.
        int color = colorRes != 0 ? context.getResources().getColor(colorRes) : 0xFF3C8CDC;
        ((Spannable) text).setSpan(new ForegroundColorSpan(color), at.getStart(),
                at.getStart() + atStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Plays the voice file; the icon's frame animation runs while it plays. */
    public void playVoice(Context context, String path, ImageView icon) {
        // Only one voice plays at a time: the previous player is released before a new one starts.
        if (player != null) {
            player.release();
        }
        if (playingIcon != null) {
            playingIcon.stop();
            playingIcon = null;
        }
        final Drawable drawable = icon != null ? icon.getDrawable() : null;
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare runs synchronously, so the file is opened and read on the calling thread.
            player.prepare();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (drawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) drawable).stop();
                    }
                    mp.release();
                    // Clears the field only when no newer playVoice call has replaced this player.
                    if (player == mp) {
                        player = null;
                    }
                }
            });
            player.start();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
                playingIcon = (AnimationDrawable) drawable;
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
            // On an I/O error the half-set-up player is released and nothing plays.
            player.release();
            player = null;
        }
    }
}
