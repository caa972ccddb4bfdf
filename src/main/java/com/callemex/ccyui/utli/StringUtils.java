/*
 * Static helpers with no state of their own, for text fields, the clipboard, and the colours of
 * views and bitmaps. The copy helper toasts through ToastUtils, so it needs App to be set up
 * first.
 */
package com.callemex.ccyui.utli;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;

import com.callemex.ccy.retail.utils.ToastUtils;

public class StringUtils {

    /** Puts text on the clipboard and says so. */
    public static void setCopy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.INSTANCE.toast("复制成功");
    }

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** The average colour of the bitmap. */
    public static Integer getImgColor(Bitmap bitmap) {
        if (bitmap == null) return null;
        // Scaling to a single pixel with filtering blends the pixels, so that one pixel
        // approximates the average colour. A null bitmap gives null.
        return Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0);
    }

    /** Sets the colour of the view's background shape, keeping its corners. */
    public static void setShapeBackgroundColor2(Context context, View view, int color) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            // Any other background, including none, is replaced by a plain colour, without the
            // rounded corners.
            view.setBackgroundColor(color);
        }
    }

    /** The bitmap's shape painted in one colour. */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps the source's alpha and replaces its colour: transparent pixels stay clear
        // and opaque ones take the given colour.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }
}
