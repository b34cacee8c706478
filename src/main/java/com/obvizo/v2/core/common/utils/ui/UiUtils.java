/*
 * Static helpers shared by the app's views: unit and screen-size conversions, colour mixing,
 * bitmap recolouring and padding, and drawable builders for backgrounds, buttons and icons. The
 * state-list builders add any pressed entry before the catch-all empty state, since a
 * StateListDrawable picks the first entry that matches. The only shared state is the system UI
 * visibility LiveData, which the class hands out but never writes itself.
 */
package com.obvizo.v2.core.common.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.data.SettingsConstants;

/**
 * The app's view and drawing helpers.
 */
public class UiUtils {

    /**
     * Fraction of black or white that blend() mixes into a colour: 0.2 keeps 80% of each channel.
     */
    private static final float SHADE = 0.2f;
    /**
     * Fixed heights, in dp, that the screen-size helpers take off the screen height.
     */
    private static final int TAB_BAR_HEIGHT_DP = 56;
    private static final int NAVBAR_HEIGHT_DP = 56;
    /**
     * State set matched while a view is pressed; every state-list builder below uses it.
     */
    private static final int[] PRESSED = {android.R.attr.state_pressed};

    // the system UI visibility flags of the screen in front, posted by the activities
    private static final MutableLiveData<Integer> sSystemUIVisibility = new MutableLiveData<>();

    //*********************************
    // UNITS AND SCREEN
    //*********************************

    public static int convertDpToPixel(float dp) {
        // Resolves against the application context's display metrics, so callers need no Context
        // of their own.
        return convertDpToPixel(dp, GBApplication.getAppContext());
    }

    public static int convertDpToPixel(float dp, Context context) {
        // Rounds to the nearest pixel: at density 2.625, 56 dp gives exactly 147 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static float convertPixelsToDp(float px, Context context) {
        // Divides by the density factor without rounding: 147 px at density 2.625 gives 56 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static Point getScreenDimensions(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Display metrics report the size in the current orientation, so width and height swap
        // when the device rotates.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenHeight(Context context) {
        return getScreenDimensions(context).y;
    }

    private static int getStatusBarHeight(Context context) {
        // Looks the platform's status bar dimension up by name; when the resource is absent the
        // height counts as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * @return the screen's height less the navbar (when minusNavbar) and the status bar (when minusStatusBar)
     */
    public static int getScreenDimensionsMinusStatusBarHeight(Context context, boolean minusNavbar, boolean minusStatusBar, String sectionId) {
        // Example at density 3, with a 2000 px screen and a 72 px status bar and both flags set:
        // 2000 − 168 (56 dp navbar) − 72 = 1760 px.
        int height = getScreenHeight(context);
        if (minusNavbar) {
            height -= convertDpToPixel(NAVBAR_HEIGHT_DP, context);
        }
        if (minusStatusBar) {
            height -= getStatusBarHeight(context);
        }
        return height;
    }

    public static int getScreenDimensionsMinusTabBarAndStatusBarHeight(Context context, boolean minusNavbar, boolean minusStatusBar, String sectionId) {
        // Takes a further 56 dp tab bar off that height; the result is not clamped, so a small
        // enough screen gives a negative value.
        return getScreenDimensionsMinusStatusBarHeight(context, minusNavbar, minusStatusBar, sectionId) - convertDpToPixel(TAB_BAR_HEIGHT_DP, context);
    }

    public static MutableLiveData<Integer> getSystemUIVisibility() {
        // Hands out the single shared holder, so everything that posts to or observes it sees the
        // same value; it holds nothing until first set.
        return sSystemUIVisibility;
    }

    public static void hideSoftKeyboard(Activity activity) {
        // A null activity or no focused view leaves the keyboard as it is; the focused view's
        // window token is what the input method manager needs to close it.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Clears what a previous use left on the list: its decorations and recycled cells.
     */
    public static void reinitRecyclerView(RecyclerView recyclerView) {
        // Removes at index 0 until none are left, because each removal shifts the remaining
        // decorations down.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // Dropping recycled cells stops views built for an earlier adapter or layout from being
        // reused.
        recyclerView.getRecycledViewPool().clear();
    }

    //*********************************
    // COLOURS
    //*********************************

    /**
     * @return the colour with the opacity (0 to 1) as its alpha
     */
    public static int addOpacity(int color, float opacity) {
        // Clamps the opacity to 0..1 before scaling, and drops the colour's own alpha: 0.5 gives
        // round(127.5) = 128, 1.4 gives 255.
        int alpha = Math.round(Math.max(0f, Math.min(1f, opacity)) * 255);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int getDarkenColor(int color) {
        return blend(color, Color.BLACK);
    }

    public static int getLightenColor(int color) {
        return blend(color, Color.WHITE);
    }

    private static int blend(int color, int with) {
        // Keeps the alpha and moves each channel 20% of the way towards the other colour: a red of
        // 200 darkens to round(200 × 0.8) = 160 and lightens to 160 + 51 = 211.
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * (1 - SHADE) + Color.red(with) * SHADE),
                Math.round(Color.green(color) * (1 - SHADE) + Color.green(with) * SHADE),
                Math.round(Color.blue(color) * (1 - SHADE) + Color.blue(with) * SHADE));
    }

    //*********************************
    // BITMAPS
    //*********************************

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A bitmap drawable's own bitmap is returned as it is, not copied; the recolouring helpers
        // draw into a new bitmap rather than into it.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as colour drawables that report -1, get at least
        // a 1×1 bitmap, since createBitmap rejects sizes of zero or less.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are set on the caller's drawable itself, so it keeps this size afterwards.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * @return the bitmap's shape filled with the colour
     */
    public static Bitmap createColoredBitmap(Bitmap source, int color) {
        if (source == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps the source's alpha and replaces every colour with the given one, so the
        // shape survives and its colours do not.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    public static Bitmap createColoredBitmap(Drawable source, int color) {
        return source == null ? null : createColoredBitmap(drawableToBitmap(source), color);
    }

    /**
     * @return the settings image, in its own colours when it is coloured, else filled with the colour
     */
    public static Bitmap generateSettingsImageBitmap(GBSettingsImage image, int color) {
        // The bitmap comes from DataManager by the image's address; if none is available, null is
        // returned on both paths.
        Bitmap bitmap = DataManager.instance().getSettingsBitmap(image.getImageUrl());
        return image.isColored() ? bitmap : createColoredBitmap(bitmap, color);
    }

    /**
     * @return the image's shape filled with the texture, or with the colour when there is no texture
     */
    public static Bitmap createTexturedOrColoredBitmap(Bitmap image, Bitmap texture, int color) {
        // Without a texture the image is recoloured instead; a null image gives null through
        // createColoredBitmap.
        if (image == null || texture == null) {
            return createColoredBitmap(image, color);
        }
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The image is drawn first so that its alpha is the destination that the SRC_IN rectangle
        // is masked by.
        canvas.drawBitmap(image, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The texture repeats in both directions from the top-left corner, so it fills an image
        // larger than itself instead of stretching.
        paint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, image.getWidth(), image.getHeight(), paint);
        return result;
    }

    public static Bitmap resizeScaledBitmap(Bitmap bitmap, int width, int height) {
        // Filtering smooths the scaled pixels; the aspect ratio is kept only if the given width
        // and height keep it.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * @return the bitmap centred in a bitmap larger by the margin (a fraction of its size) on each side
     */
    public static Bitmap createBitmapWithMargins(Bitmap bitmap, float margin) {
        // Example: a 100×50 bitmap with a margin of 0.1 gives dx 10, dy 5 and a 120×60 result.
        int dx = Math.round(bitmap.getWidth() * margin);
        int dy = Math.round(bitmap.getHeight() * margin);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth() + 2 * dx, bitmap.getHeight() + 2 * dy, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, dx, dy, null);
        return result;
    }

    //*********************************
    // DRAWABLES
    //*********************************

    /**
     * @return a background of the colour, framed in the border colour when asked for and there is one
     */
    public static GradientDrawable createFramedBackground(int color, int borderColor, boolean framed) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // A border colour of 0 counts as no border, so nothing is framed; otherwise the stroke is
        // 1 dp wide.
        if (framed && borderColor != 0) {
            background.setStroke(convertDpToPixel(1), borderColor);
        }
        return background;
    }

    /**
     * @return a PaintDrawable painted with the gradient
     */
    public static Drawable generateGradientBackground(GBSettingsGradient gradient) {
        PaintDrawable drawable = new PaintDrawable();
        // The gradient's shader factory builds a shader whenever the drawable's bounds change, so
        // the gradient follows the view's size.
        drawable.setShaderFactory(gradient.getShaderFactory());
        return drawable;
    }

    public static Drawable generateOvalGradientBackground(GBSettingsGradient gradient) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.setShaderFactory(gradient.getShaderFactory());
        return drawable;
    }

    /**
     * @return a shape with the corners of the button style: square, slightly rounded or round ends
     */
    public static GradientDrawable generateShape(Context context, SettingsConstants.ButtonStyle style) {
        GradientDrawable shape = new GradientDrawable();
        // Styles not listed here, such as SQUARE_LIGHT, get square corners.
        switch (style) {
            case SQUARE_ROUNDED_NORMAL:
            case SQUARE_ROUNDED_LIGHT:
                shape.setCornerRadius(convertDpToPixel(4, context));
                break;
            case ROUNDED_NORMAL:
            case ROUNDED_LIGHT:
                shape.setCornerRadius(convertDpToPixel(24, context));
                break;
            default:
                shape.setCornerRadius(0);
        }
        return shape;
    }

    /**
     * @return the button's background: the colour (or gradient) filled for the NORMAL styles, outlined for
     * the LIGHT ones; darker when pressed if withPressedState
     */
    public static Drawable createStyledBackground(Context context, int color, GBSettingsGradient gradient, boolean withPressedState,
                                                  SettingsConstants.ButtonStyle style) {
        StateListDrawable states = new StateListDrawable();
        if (withPressedState) {
            // The pressed shape always takes the plain darkened colour and never the gradient; it
            // is added first so that it wins over the empty state set, which matches every state.
            states.addState(PRESSED, styledShape(context, getDarkenColor(color), null, style));
        }
        states.addState(new int[0], styledShape(context, color, gradient, style));
        return states;
    }

    private static GradientDrawable styledShape(Context context, int color, GBSettingsGradient gradient, SettingsConstants.ButtonStyle style) {
        GradientDrawable shape = generateShape(context, style);
        // The three LIGHT styles draw only a 1 dp outline in the colour over a transparent fill,
        // and ignore any gradient.
        boolean light = style == SettingsConstants.ButtonStyle.SQUARE_LIGHT || style == SettingsConstants.ButtonStyle.SQUARE_ROUNDED_LIGHT
                || style == SettingsConstants.ButtonStyle.ROUNDED_LIGHT;
        if (light) {
            shape.setColor(Color.TRANSPARENT);
            shape.setStroke(convertDpToPixel(1, context), color);
        } else if (gradient != null && gradient.isEnabled()) {
            // An enabled gradient replaces the solid fill, running top to bottom, which is
            // GradientDrawable's default orientation.
            shape.setColors(gradient.getColors());
        } else {
            shape.setColor(color);
        }
        return shape;
    }

    public static Drawable createButtonBackgroundWithPressedState(int color, boolean rounded) {
        StateListDrawable states = new StateListDrawable();
        states.addState(PRESSED, backgroundShape(getDarkenColor(color), rounded));
        states.addState(new int[0], backgroundShape(color, rounded));
        return states;
    }

    private static GradientDrawable backgroundShape(int color, boolean rounded) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // Rounded means a fixed 4 dp radius, worked out with the application context.
        shape.setCornerRadius(rounded ? convertDpToPixel(4) : 0);
        return shape;
    }

    /**
     * @return the icon tinted with the colour, and with a darker colour when pressed
     */
    public static Drawable createIconDrawableColorWithPressedState(Drawable icon, int color) {
        if (icon == null) {
            return null;
        }
        // Each state gets its own copy from the constant state, and mutate() lets each one hold
        // its own colour filter without tinting the caller's icon or others sharing the same
        // resource.
        Drawable pressed = icon.getConstantState().newDrawable().mutate();
        pressed.setColorFilter(new PorterDuffColorFilter(getDarkenColor(color), PorterDuff.Mode.SRC_IN));
        Drawable normal = icon.getConstantState().newDrawable().mutate();
        normal.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        StateListDrawable states = new StateListDrawable();
        states.addState(PRESSED, pressed);
        states.addState(new int[0], normal);
        return states;
    }

    /**
     * Covers the view with the image effect of the settings: 1 a dark gradient from the bottom,
     * 2 a dark veil, else nothing.
     */
    public static void generateEffectImageOverlay(int effectImage, View view) {
        if (view == null) {
            return;
        }
        switch (effectImage) {
            case 1:
                // The gradient runs from black at alpha 160 out of 255 at the bottom to
                // transparent at the top.
                view.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                        new int[]{Color.argb(160, 0, 0, 0), Color.TRANSPARENT}));
                break;
            case 2:
                view.setBackgroundColor(Color.argb(100, 0, 0, 0));
                break;
            default:
                // Any other value clears an overlay set earlier on the view.
                view.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
