/*
 * Draws a crop frame centred in the view, dims everything outside it and lets the user resize the
 * frame by dragging any of its four corner marks, with the frame staying centred. The frame size
 * lives in cropWidth and cropHeight. updateCorners turns that size into corner points, arm
 * rectangles and touch areas stored on the Corner constants, which onDraw, onTouchEvent,
 * getCropRect and transitionView then read. onSizeChanged must run updateCorners before the first
 * touch, because hit-testing uses the touch rectangles it builds. Drawing is shifted down by
 * cropOffsetY, so touches subtract that shift and getCropRect adds it back.
 */
package com.st.calculator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.snail.utilsdk.DisplayUtil;

import calculator.scientific.math.R;

public class PhotoCropView extends View {
    private View transitionView;
    /**
     * Side of the square hit area around each corner point, larger than the drawn mark so corners
     * are easy to grab.
     */
    private int touchSize;
    /**
     * Vertical shift applied only when drawing and reporting; corner coordinates are stored
     * without it.
     */
    private int cropOffsetY;
    /**
     * Corner being dragged, or null when no drag is in progress; set on ACTION_DOWN and cleared on
     * ACTION_UP or ACTION_CANCEL.
     */
    private Corner activeCorner;
    private int cornerRadius;

    private int cornerLength;
    private int cornerThickness;
    private Paint borderPaint;
    private Paint cornerPaint;

    //needed for crop
    private int cropWidth;
    private int cropHeight;
    private int minCropWidth;
    private int minCropHeight;

    /**
     * Upper limits for the crop size: the view size minus padding, refreshed in onSizeChanged.
     */
    private int contentWidth;
    private int contentHeight;

    private int centerX;
    private int centerY;

    //during crop touch handle
    private float touchDownX;
    private float touchDownY;
    /**
     * Frame size at ACTION_DOWN; each move recomputes from this plus the total drag distance, so
     * int truncation does not add up across events.
     */
    private int startCropWidth;
    private int startCropHeight;
    private Paint dimPaint;

    /**
     * Enum constants are single objects, so this geometry is shared by every PhotoCropView
     * instance in the process. Each corner keeps its offset from the view centre, its absolute
     * point and three rectangles derived from them.
     */
    private enum Corner {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT;

        int centerOffsetX;
        int centerOffsetY;

        int x;
        int y;

        RectF touchRectF;
        RectF horizontalArm;
        RectF verticalArm;

        /**
         * Rebuilds the point and rectangles from the current offsets; callers must set
         * centerOffsetX and centerOffsetY first, as updateCorners does.
         */
        void onChanged(int centerX, int centerY, int thickness, int length, int touchSize) {
            this.x = centerOffsetX + centerX;
            this.y = centerOffsetY + centerY;
            // horizontal arm of the corner mark
            if (this == TOP_LEFT || this == BOTTOM_LEFT) {
                // The arm runs from the corner towards the opposite side, overlapping the corner
                // by half the thickness; with x = 100, thickness 4 and length 21, TOP_LEFT spans
                // 98 to 123.
                horizontalArm = new RectF(x - thickness / 2, y - thickness / 2, x + thickness / 2 + length, y + thickness / 2);
            } else {
                horizontalArm = new RectF(x - thickness / 2 - length, y - thickness / 2, x + thickness / 2, y + thickness / 2);
            }
            // vertical arm of the corner mark
            if (this == TOP_LEFT || this == TOP_RIGHT) {
                verticalArm = new RectF(x - thickness / 2, y - thickness / 2, x + thickness / 2, y + thickness / 2 + length);
            } else {
                verticalArm = new RectF(x - thickness / 2, y - thickness / 2 - length, x + thickness / 2, y + thickness / 2);
            }

            // Hit square centred on the corner point, in unshifted coordinates like the point
            // itself.
            touchRectF = new RectF(x - touchSize / 2, y - touchSize / 2, x + touchSize / 2, y + touchSize / 2);

        }
    }

    public PhotoCropView(Context context) {
        super(context);
        initView();
    }

    public PhotoCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PhotoCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PhotoCropView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(DisplayUtil.dp2px(2f));

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(DisplayUtil.dp2px(7f));

        dimPaint = new Paint();
        dimPaint.setColor(0x44000000);


        DisplayUtil.init(getContext());
        cropWidth = DisplayUtil.dp2px(291f);
        cropHeight = DisplayUtil.dp2px(113f);
        minCropWidth = DisplayUtil.dp2px(100f);
        minCropHeight = DisplayUtil.dp2px(50f);
        cornerThickness = DisplayUtil.dp2px(4f);
        cornerLength = DisplayUtil.dp2px(21f);
        cornerRadius = DisplayUtil.dp2px(1.5f);
        touchSize = DisplayUtil.dp2px(40f);
        cropOffsetY = DisplayUtil.dp2px(25f);

        // Never added to a view hierarchy; this view measures, lays out and draws it, keeping its
        // bounds equal to the crop frame.
        transitionView = new View(getContext());
        // setTransitionName exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            transitionView.setTransitionName(getResources().getString(R.string.transition_camera2photo));
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplies the frame bounds, because a layout pass would otherwise leave transitionView
        // where the last measure placed it.
        transitionView.layout(Corner.TOP_LEFT.x, Corner.TOP_LEFT.y,
                Corner.TOP_RIGHT.x, Corner.BOTTOM_LEFT.y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        transitionView.measure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }
    public Rect getCropRect() {

        // Adds cropOffsetY so the rectangle matches where the frame appears on screen in view
        // coordinates.
        return new Rect(Corner.TOP_LEFT.x, Corner.TOP_LEFT.y + cropOffsetY,
                Corner.TOP_RIGHT.x, Corner.BOTTOM_LEFT.y + cropOffsetY);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        updateCorners();
    }

    /**
     * Must run after any change to cropWidth, cropHeight or the view size, since drawing and
     * hit-testing read only the Corner fields.
     */
    private void updateCorners() {

        // Integer halving drops odd pixels: cropWidth 291 gives offsets -145 and 145, so the drawn
        // frame is 290 wide.
        Corner.TOP_LEFT.centerOffsetX = -cropWidth / 2;
        Corner.TOP_RIGHT.centerOffsetX = cropWidth / 2;
        Corner.BOTTOM_LEFT.centerOffsetX = -cropWidth / 2;
        Corner.BOTTOM_RIGHT.centerOffsetX = cropWidth / 2;

        Corner.TOP_LEFT.centerOffsetY = -cropHeight / 2;
        Corner.TOP_RIGHT.centerOffsetY = -cropHeight / 2;
        Corner.BOTTOM_LEFT.centerOffsetY = cropHeight / 2;
        Corner.BOTTOM_RIGHT.centerOffsetY = cropHeight / 2;

        // Centre uses the full view size, while the size limits use the padded content size.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        Corner.TOP_LEFT.onChanged(centerX, centerY, cornerThickness, cornerLength, touchSize);
        Corner.TOP_RIGHT.onChanged(centerX, centerY, cornerThickness, cornerLength, touchSize);
        Corner.BOTTOM_LEFT.onChanged(centerX, centerY, cornerThickness, cornerLength, touchSize);
        Corner.BOTTOM_RIGHT.onChanged(centerX, centerY, cornerThickness, cornerLength, touchSize);
        transitionView.layout(Corner.TOP_LEFT.x, Corner.TOP_LEFT.y,
                Corner.TOP_RIGHT.x, Corner.BOTTOM_LEFT.y);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared unmasked, so secondary-pointer down and up events reach the
        // default branch and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The touch Y is moved back by cropOffsetY into the unshifted space the hit
                // squares use; corners are tested in this order and the first hit wins.
                if (Corner.TOP_LEFT.touchRectF.contains(event.getX(), event.getY() - cropOffsetY)) {
                    activeCorner = Corner.TOP_LEFT;
                } else if (Corner.TOP_RIGHT.touchRectF.contains(event.getX(), event.getY() - cropOffsetY)) {
                    activeCorner = Corner.TOP_RIGHT;
                } else if (Corner.BOTTOM_LEFT.touchRectF.contains(event.getX(), event.getY() - cropOffsetY)) {
                    activeCorner = Corner.BOTTOM_LEFT;
                } else if (Corner.BOTTOM_RIGHT.touchRectF.contains(event.getX(), event.getY() - cropOffsetY)) {
                    activeCorner = Corner.BOTTOM_RIGHT;
                }
                // With no corner hit, control falls through into ACTION_MOVE, where the null check
                // breaks out, and the method returns false so the rest of the gesture is not
                // delivered here.
                if (activeCorner != null) {
                    touchDownX = event.getX();
                    touchDownY = event.getY();

                    startCropWidth = cropWidth;
                    startCropHeight = cropHeight;
                    return true;
                }

            case MotionEvent.ACTION_MOVE:
                if (activeCorner != null) {
                    float dx = event.getX() - touchDownX;
                    float dy = event.getY() - touchDownY;

                    // the crop box stays centered, so each side moves by the full drag distance
                    if (activeCorner == Corner.TOP_LEFT) {
                        // Example: start width 600, dragging TOP_LEFT 30 px right gives 600 - 60 =
                        // 540, because the opposite side moves inward by the same amount.
                        cropWidth = (int) (startCropWidth - dx * 2);
                        cropHeight = (int) (startCropHeight - dy * 2);
                    } else if (activeCorner == Corner.TOP_RIGHT) {
                        cropWidth = (int) (startCropWidth + dx * 2);
                        cropHeight = (int) (startCropHeight - dy * 2);
                    } else if (activeCorner == Corner.BOTTOM_LEFT) {
                        cropWidth = (int) (startCropWidth - dx * 2);
                        cropHeight = (int) (startCropHeight + dy * 2);
                    } else if (activeCorner == Corner.BOTTOM_RIGHT) {
                        cropWidth = (int) (startCropWidth + dx * 2);
                        cropHeight = (int) (startCropHeight + dy * 2);
                    }

                    // The minimum is applied last, so if the content is smaller than the minimum,
                    // the minimum wins.
                    cropWidth = Math.min(cropWidth, contentWidth);
                    cropHeight = Math.min(cropHeight, contentHeight);

                    cropWidth = Math.max(cropWidth, minCropWidth);
                    cropHeight = Math.max(cropHeight, minCropHeight);
                    // Corners are rebuilt before invalidate so the next onDraw sees the new frame.
                    updateCorners();

                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag so later moves without a new corner hit change nothing.
                activeCorner = null;
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // save and restore keep the cropOffsetY translation from leaking into later drawing on
        // this canvas.
        canvas.save();

        canvas.translate(0, cropOffsetY);

        transitionView.draw(canvas);

        // Top and bottom bands span the full width, while the left and right bands span only the
        // frame height, so no area is dimmed twice.
        Rect topBand = new Rect();
        topBand.left = 0;
        topBand.right = getWidth();
        topBand.top = 0;
        topBand.bottom = Corner.TOP_LEFT.y;

        Rect bottomBand = new Rect();
        bottomBand.left = 0;
        bottomBand.right = getWidth();
        bottomBand.top = Corner.BOTTOM_LEFT.y;
        bottomBand.bottom = getHeight();

        Rect leftBand = new Rect();
        leftBand.left = 0;
        leftBand.right = Corner.TOP_LEFT.x;
        leftBand.top = Corner.TOP_LEFT.y;
        leftBand.bottom = Corner.BOTTOM_LEFT.y;

        Rect rightBand = new Rect();
        rightBand.left = Corner.TOP_RIGHT.x;
        rightBand.right = getWidth();
        rightBand.top = Corner.TOP_RIGHT.y;
        rightBand.bottom = Corner.BOTTOM_LEFT.y;
        canvas.drawRect(topBand, dimPaint);
        canvas.drawRect(bottomBand, dimPaint);
        canvas.drawRect(leftBand, dimPaint);
        canvas.drawRect(rightBand, dimPaint);

        drawCorner(Corner.TOP_LEFT, canvas);
        drawCorner(Corner.TOP_RIGHT, canvas);
        drawCorner(Corner.BOTTOM_LEFT, canvas);
        drawCorner(Corner.BOTTOM_RIGHT, canvas);

        canvas.restore();
    }

    /**
     * Each corner mark is its two arm rectangles drawn with rounded ends.
     */
    void drawCorner(Corner corner,Canvas canvas) {
        canvas.drawRoundRect(corner.horizontalArm, cornerRadius, cornerRadius, cornerPaint);
        canvas.drawRoundRect(corner.verticalArm, cornerRadius, cornerRadius, cornerPaint);
    }

}
