/*
 * Darkens its whole area with an overlay color and clears a transparent window over a given
 * rectangle, optionally framing that window with a stroked outline. The coordinate constructor
 * sets up both the window and the outline. The XML constructor sets up neither, so only the
 * overlay is drawn until setValuesForRectangle adds a window. setValuesForRectangle does not
 * create the outline.
 */
package com.gallaza.gallazaSdk.idenfycore.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import geometry2.DensityUtils;

import app.ids.ColorRes;

public class CustomViewHolder extends View {

    Rect rectangle;
    int left, top, right, bottom, layoutWidth, layoutHeight;
    Paint strokeRectangle = new Paint();
    /**
     * This starting value is replaced by the overlayColor resource on the first draw.
     */
    public int transparentBackgroundColor = getResources().getColor(ColorRes.initialOverlayColor);
    private boolean shouldDrawRectangle = true;
    private Paint mBackgroundPaint;
    RectF transParentBackground;

    public CustomViewHolder(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (shouldDrawRectangle) {
            transparentBackgroundColor = getResources().getColor(ColorRes.overlayColor);
            canvas.drawColor(transparentBackgroundColor);
            if (transParentBackground != null && mBackgroundPaint != null) {
                // The CLEAR paint erases the overlay pixels inside this rect, which leaves the
                // window transparent.
                canvas.drawRect(transParentBackground, mBackgroundPaint);
            }
            strokeRectangle.setStyle(Paint.Style.STROKE);
            strokeRectangle.setColor(getResources().getColor(ColorRes.rectangleStrokeColor));
            // The outline width is 2dp, converted to pixels on each draw.
            strokeRectangle.setStrokeWidth(DensityUtils.dpToPx(2));
            if (rectangle != null && shouldDrawRectangle) {
                canvas.drawRect(rectangle, strokeRectangle);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (layoutHeight != h || layoutWidth != w) {
            layoutHeight = h;
            layoutWidth = w;
        }
    }

    public void setValuesForRectangle(int left, int top, int right, int bottom) {
        shouldDrawRectangle = true;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // Swaps only the horizontal edges so that left is not greater than right; for example,
        // (300, 50, 100, 200) becomes left 100, right 300. Top and bottom stay as given.
        if (left > right) {
            this.right = left;
            this.left = right;
        }
        // A hardware layer makes the CLEAR mode erase pixels within this view's own layer.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The window extends 3px past each edge, so a left of 100 becomes 97. The outline
        // rectangle is left as it was.
        transParentBackground = new RectF(this.left - 3, this.top - 3, this.right + 3, this.bottom + 3);
    }

    public CustomViewHolder(Context context, int left, int top, int right, int bottom) {
        super(context);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        if (left > right) {
            this.right = left;
            this.left = right;
        }

        setLayerType(LAYER_TYPE_HARDWARE, null);
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // The outline sits 5dp outside the window so the stroke surrounds the cleared area. In
        // this constructor the window matches the coordinates exactly, with no 3px margin.
        int offsetDp = DensityUtils.dpToPx(5);
        rectangle = new Rect(this.left - offsetDp, this.top - offsetDp, this.right + offsetDp, this.bottom + offsetDp);

        transParentBackground = new RectF(this.left, this.top, this.right, this.bottom);
    }
}
