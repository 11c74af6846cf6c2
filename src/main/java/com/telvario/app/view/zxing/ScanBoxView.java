/*
 * Draws the scanning overlay: a square framing rectangle recomputed on each size change, a
 * translucent mask around it, and a white outline. It adds red corner marks, a fixed line through
 * the centre, and tip text lines below. Drawing is skipped until onSizeChanged has set a non-empty
 * rectangle.
 */
package com.telvario.app.view.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * 扫描框：四周半透明遮罩、方框、四个角、中间的扫描线和框下方的提示文字（可多行，按 \n 分行）
 */
public class ScanBoxView extends View {
    /**
     * ARGB colour ints; the mask's low alpha lets the preview show through.
     */
    private static final int MASK_COLOR = 0x33000000;
    private static final int CORNER_COLOR = 0xffe60012;

    private String mTipText = "将二维码放入框内，即可自动扫描";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFramingRect = new Rect();

    public ScanBoxView(Context context) {
        super(context);
        mTipPaint.setColor(Color.WHITE);
        mTipPaint.setTextAlign(Paint.Align.CENTER);
        mTipPaint.setTextSize(BGAQRCodeUtil.dp2px(context, 14));
    }

    public String getTipText() {
        return mTipText;
    }

    public void setTipText(String tipText) {
        // Null becomes empty, so onDraw's split never sees null; invalidate redraws with the new
        // text.
        mTipText = tipText == null ? "" : tipText;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The square's side is two-thirds of the shorter side. A 1080×1920 view gives 720, with
        // left at 180.
        int size = Math.min(w, h) * 2 / 3;
        int left = (w - size) / 2;
        // Shifted 40 dp up to leave room for the tip text, or centred if that would go above the
        // top. At density 3.0 on 1080×1920, top is 600 − 120 = 480.
        int top = (h - size) / 2 - BGAQRCodeUtil.dp2px(getContext(), 40);
        if (top < 0) {
            top = (h - size) / 2;
        }
        mFramingRect.set(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect r = mFramingRect;
        if (r.isEmpty()) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(MASK_COLOR);
        // Four mask bands: full width above, left and right beside, full width below, leaving the
        // box itself clear.
        canvas.drawRect(0, 0, w, r.top, mPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, mPaint);
        canvas.drawRect(0, r.bottom, w, h, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(1);
        canvas.drawRect(r, mPaint);

        // Each corner is two bars, len long and thick wide, drawn inside the box's edges.
        int len = BGAQRCodeUtil.dp2px(getContext(), 20);
        int thick = BGAQRCodeUtil.dp2px(getContext(), 3);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(CORNER_COLOR);
        canvas.drawRect(r.left, r.top, r.left + len, r.top + thick, mPaint);
        canvas.drawRect(r.left, r.top, r.left + thick, r.top + len, mPaint);
        canvas.drawRect(r.right - len, r.top, r.right, r.top + thick, mPaint);
        canvas.drawRect(r.right - thick, r.top, r.right, r.top + len, mPaint);
        canvas.drawRect(r.left, r.bottom - thick, r.left + len, r.bottom, mPaint);
        canvas.drawRect(r.left, r.bottom - len, r.left + thick, r.bottom, mPaint);
        canvas.drawRect(r.right - len, r.bottom - thick, r.right, r.bottom, mPaint);
        canvas.drawRect(r.right - thick, r.bottom - len, r.right, r.bottom, mPaint);

        // 扫描线
        int lineY = r.centerY();
        // A static bar 2 px tall at the box's vertical centre, inset by the corner thickness.
        canvas.drawRect(r.left + thick, lineY - 1, r.right - thick, lineY + 1, mPaint);

        float lineHeight = mTipPaint.getFontSpacing();
        // The first baseline sits 1.5 font spacings under the box. Each '\n'-separated line goes
        // one font spacing lower, centred on the box's x centre.
        float y = r.bottom + lineHeight * 1.5f;
        for (String line : mTipText.split("\n")) {
            canvas.drawText(line, r.centerX(), y, mTipPaint);
            y += lineHeight;
        }
    }
}
