/*
 * Draws wrapped text over a background drawable, both through the sticker's matrix. The drawable's
 * intrinsic size gives the sticker's size and resets both bounds rects. fitTextToBounds shrinks
 * the text size in 2 px steps from the maximum until the layout fits the text bounds, ellipsizes
 * the last full line if even the minimum is too tall, and stores the StaticLayout that draw uses.
 * The text, typeface and color setters do not rebuild that layout, so fitTextToBounds must run
 * after them and before draw.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import geteway.info.photoeditor.a26januaryphotoeditor.R;

/**
 * Text rendered sticker.
 */
public class TextSticker extends Sticker {

    private final Context context;
    private Drawable drawable;
    private Rect realBounds;
    /**
     * The area the text is wrapped and centered in; its width becomes the wrap width of the final
     * layout.
     */
    private Rect textBounds;
    private TextPaint textPaint;
    private StaticLayout staticLayout;
    private Layout.Alignment alignment;
    private float minTextSize;
    private float maxTextSize;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private String text;

    public TextSticker(@NonNull Context context) {
        this(context, null);
    }

    public TextSticker(@NonNull Context context, @Nullable Drawable drawable) {
        this.context = context;
        this.drawable = drawable;
        if (drawable == null) {
            // With no drawable given, a transparent background resource supplies the size.
            this.drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        }

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        textBounds = new Rect(0, 0, getWidth(), getHeight());
        // Sizes are kept in pixels: at a scaled density of 2, 6 sp is 12 px and 32 sp is 64 px.
        minTextSize = spToPx(6);
        maxTextSize = spToPx(32);
        alignment = Layout.Alignment.ALIGN_CENTER;
        textPaint.setTextSize(maxTextSize);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Matrix matrix = getMatrix();

        canvas.save();
        canvas.concat(matrix);
        if (drawable != null) {
            drawable.setBounds(realBounds);
            drawable.draw(canvas);
        }
        canvas.restore();

        canvas.save();
        canvas.concat(matrix);

        // center the text vertically in the image or in its bounds rect
        if (textBounds.width() == getWidth()) {
            // When the text bounds span the full width, the layout is centered in the whole
            // sticker. A height of 200 and a layout height of 80 give an offset of 60, using
            // integer division.
            canvas.translate(0, ((getHeight() / 2) - (staticLayout.getHeight() / 2)));
        } else {
            // Otherwise the layout is centered on the middle of the bounds: top 20, height 100 and
            // layout height 40 give 20 + 50 - 20 = 50.
            int topOffset = (textBounds.top + textBounds.height() / 2) - (staticLayout.getHeight() / 2);
            canvas.translate(textBounds.left, topOffset);
        }

        staticLayout.draw(canvas);
        canvas.restore();
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @NonNull
    public TextSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        // Both rects follow the new drawable's size, but the current layout keeps its old wrap
        // width until fitTextToBounds runs again.
        this.realBounds.set(0, 0, getWidth(), getHeight());
        this.textBounds.set(0, 0, getWidth(), getHeight());

        return this;
    }

    @NonNull
    public TextSticker setTypeface(@Nullable Typeface typeface) {
        textPaint.setTypeface(typeface);

        return this;
    }

    @NonNull
    public TextSticker setTextColor(@ColorInt int color) {
        textPaint.setColor(color);

        return this;
    }

    @NonNull
    public TextSticker setText(@Nullable String text) {
        this.text = text;

        return this;
    }

    @Nullable
    public String getText() {
        return this.text;
    }

    /**
     * Shrinks the text size step by step until the text fits the text bounds.
     * If even the minimum text size does not fit, the last visible line is
     * cut and ends with an ellipsis.
     *
     * @return returns {@code this} for chaining.
     */
    @NonNull
    public TextSticker fitTextToBounds() {
        int targetHeight = textBounds.height();
        int targetWidth = textBounds.width();

        CharSequence text = getText();
        // If any check fails, nothing is rebuilt and staticLayout keeps its previous value, which
        // is null until the first successful fit.
        if (text != null && text.length() > 0 && targetHeight > 0 && targetWidth > 0 && maxTextSize > 0f) {
            // Start with the maximum text size
            float fontSize = maxTextSize;
            int height = measureHeight(text, targetWidth, fontSize);

            while (height > targetHeight && fontSize > minTextSize) {
                // Math.max stops the last step from going below the minimum: from 13 px with a 12
                // px minimum, the next size is 12, not 11.
                fontSize = Math.max(fontSize - 2, minTextSize);
                height = measureHeight(text, targetWidth, fontSize);
            }

            // The text does not fit even at the minimum size, so ellipsize it.
            if (fontSize == minTextSize && height > targetHeight) {
                // Build a StaticLayout
                TextPaint workingPaint = new TextPaint(textPaint);
                workingPaint.setTextSize(fontSize);
                StaticLayout layout = new StaticLayout(text, workingPaint, targetWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);

                if (layout.getLineCount() > 0) {

                    // Get the last visible line (The one who will be partly or not cutted off)
                    int lastLine = layout.getLineForVertical(targetHeight) - 1;

                    if (lastLine >= 0) {
                        int start = layout.getLineStart(lastLine);
                        int end = layout.getLineEnd(lastLine);
                        float lineWidth = layout.getLineWidth(lastLine);

                        float ellipseWidth = workingPaint.measureText("\u2026");

                        // Reduce line until it fits the width + an eventual ellipse if it exceeds.
                        while (targetWidth < lineWidth + ellipseWidth) {
                            end--;
                            lineWidth = workingPaint.measureText(text.subSequence(start, end + 1).toString());
                        }

                        // Set the shortened text with the ellipsis.
                        setText(text.subSequence(0, end) + "\u2026");
                    }
                }
            }
            // measureHeight leaves textPaint at the last size it tried, so the chosen size is set
            // again before building the layout that draw uses.
            textPaint.setTextSize(fontSize);
            staticLayout = new StaticLayout(this.text,
                    textPaint,
                    textBounds.width(),
                    alignment,
                    lineSpacingMultiplier,
                    lineSpacingExtra,
                    true);
        }
        return this;
    }

    /**
     * Changes the size of textPaint as a side effect.
     */
    protected int measureHeight(@NonNull CharSequence text, int targetWidth, float textSize) {
        textPaint.setTextSize(textSize);
        StaticLayout staticLayout = new StaticLayout(text,
                textPaint,
                targetWidth,
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                true);
        return staticLayout.getHeight();
    }

    private float spToPx(float sp) {
        Resources r = context.getResources();
        // scaledDensity includes the user's font scale, so these sizes grow with that setting.
        return sp * r.getDisplayMetrics().scaledDensity;
    }

}
