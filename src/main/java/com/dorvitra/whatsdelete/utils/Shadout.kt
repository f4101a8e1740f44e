/*
 * FrameLayout that paints a rounded-rectangle drop shadow into a bitmap and uses it as its
 * background. Attributes set the corner, blur radius, offsets and color, and padding sized from
 * the blur and offsets keeps children clear of the shadow. Each shadow setter redraws at the last
 * laid-out size, and onSizeChanged redraws at the new size, so the bitmap follows the view's
 * bounds.
 */
package com.dorvitra.whatsdelete.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorvitra.whatsdelete.R

class Shadout constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val alwaysDraw: Boolean = true

    /**
     * Last size from onLayout, used by the setters; it is 1 until the first layout, so early
     * redraws make a 1x1 bitmap.
     */
    var mHeight: Int = 1
    var mWidth: Int = 1

    var mCornerRadius: Float =0f
        set(value) {
            field = value
            drawShadow(mWidth, mHeight)
        }

    var mShadowRadius: Float =0f
        set(value) {
            field = value
            drawShadow(mWidth, mHeight)
        }
    var mDx: Float =0f
        set(value) {
            field = value
            drawShadow(mWidth, mHeight)
        }
    var mDy: Float =0f
        set(value) {
            field = value
            drawShadow(mWidth, mHeight)
        }
    var mShadowColor: Int =0
        set(value) {
            field = value
            drawShadow(mWidth, mHeight)
        }

    init {

        if (attrs != null) {
            val a = context
                .obtainStyledAttributes(attrs, R.styleable.Shadout, 0, 0)
            if (a != null) {
                try {
                    mCornerRadius = a.getDimension(R.styleable.Shadout_corner,
                        resources.getDimension(R.dimen.corner_radius))
                    mShadowRadius = a.getDimension(R.styleable.Shadout_radius,
                        resources.getDimension(R.dimen.shadow_radius))
                    mDx = a.getDimension(R.styleable.Shadout_dx, 0f)
                    mDy = a.getDimension(R.styleable.Shadout_dy, 0f)
                    mShadowColor = a.getColor(R.styleable.Shadout_shadow_color,
                            resources.getColor(R.color.black))
                } finally {
                    a.recycle()
                }
            }
        }

        // Padding is set once here; e.g. shadowRadius 8, dx 3 and dy -4 give 11 px left and right
        // and 12 px top and bottom, and later setter calls do not change it.
        val paddingWidth = (mShadowRadius + Math.abs(mDx)).toInt()
        val paddingHeight = (mShadowRadius + Math.abs(mDy)).toInt()
        setPadding(paddingWidth, paddingHeight, paddingWidth, paddingHeight)

    }



    fun drawShadow(width: Int, height: Int) {
        val cornerR = mCornerRadius
        val radius = mShadowRadius
        val offsetX = mDx
        val offsetY = mDy
        val color = mShadowColor

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)

        val rectF = RectF(radius, radius, width.toFloat() - radius,
            height.toFloat() - radius)

        // Either sign of an offset insets both sides by its size, so the shifted shadow stays
        // inside the bitmap; e.g. height 100, radius 8 and dy 4 give top 12 and bottom 88.
        if (offsetY > 0) {
            rectF.top = rectF.top + offsetY
            rectF.bottom = rectF.bottom - offsetY
        } else if (offsetY < 0) {
            rectF.top = rectF.top + Math.abs(offsetY)
            rectF.bottom = rectF.bottom - Math.abs(offsetY)
        }
        if (offsetX > 0) {
            rectF.left = rectF.left + offsetX
            rectF.right = rectF.right - offsetX
        } else if (offsetX < 0) {
            rectF.left = rectF.left + Math.abs(offsetX)
            rectF.right = rectF.right - Math.abs(offsetX)
        }

        val paint = Paint()
        paint.isAntiAlias = true
        // The fill is transparent, so only the shadow layer shows.
        paint.color = Color.TRANSPARENT
        paint.style = Paint.Style.FILL

        // Layout previews in edit mode draw no shadow layer.
        if (!this.isInEditMode) {
            paint.setShadowLayer(radius, offsetX, offsetY, color)
        }
        canvas.drawRoundRect(rectF, cornerR, cornerR, paint)

        background = BitmapDrawable(resources, bitmap)
    }

    /**
     * Returning 0 stops the background bitmap's own size from setting a minimum for the view.
     */
    override fun getSuggestedMinimumHeight(): Int {
        return 0
    }

    override fun getSuggestedMinimumWidth(): Int {
        return 0
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mWidth = right - left
        mHeight = bottom - top
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width or height is skipped because Bitmap.createBitmap rejects it.
        if (w > 0 && h > 0) {
            if (background == null || alwaysDraw) {
                drawShadow(w, h)
            }
        }
    }
}
