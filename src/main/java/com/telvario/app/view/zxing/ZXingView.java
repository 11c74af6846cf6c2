/*
 * Concrete scanner that decodes with ZXing's MultiFormatReader restricted to QR codes. Camera
 * frames are wrapped as a PlanarYUVLuminanceSource over the full frame, and pictures as an
 * RGBLuminanceSource built from their ARGB pixels. Both go through decode, and any failure becomes
 * null, which QRCodeView treats as no result.
 */
package com.telvario.app.view.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 用 zxing core 的 MultiFormatReader 识别二维码
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context) {
        super(context);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String processData(byte[] data, int width, int height) {
        try {
            // The whole width×height frame is the crop, unmirrored; only the leading luminance
            // bytes are read.
            return decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected String processBitmapData(Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel, so a 1600×1200 image needs 1.92 million ints.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return decode(new RGBLuminanceSource(width, height, pixels));
        } catch (Exception e) {
            return null;
        }
    }

    private static String decode(LuminanceSource source) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        // TRY_HARDER spends more time for better detection; CHARACTER_SET tells the reader how to
        // read byte-mode text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // A new reader on each call, so concurrent decode threads share no reader; reset in
        // finally clears its state.
        MultiFormatReader reader = new MultiFormatReader();
        try {
            // HybridBinarizer turns luminance into black and white using local thresholds. A
            // not-found or other exception falls through to null.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
