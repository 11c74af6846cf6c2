/*
 * Abstract scanning view that stacks a camera preview SurfaceView under a ScanBoxView and hands
 * frames or picture files to subclass decoders. Preview starts only when both the camera is open
 * (startCamera) and the surface exists (surfaceCreated); whichever comes second runs startPreview.
 * A preview frame goes to processData on a new thread only while spotting is on and no earlier
 * frame decode is running. Results, brightness changes and camera errors reach the Delegate, with
 * decode results posted to the main thread through mHandler. A successful frame scan turns
 * spotting off until startSpotAndShowRect is called again.
 */
package com.telvario.app.view.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 扫码控件：后置摄像头预览 + 扫描框，预览帧交给子类识别。
 * 没有摄像头或打开失败时回调 Delegate.onScanQRCodeOpenCameraError()。
 */
public abstract class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Average luminance on the 0–255 scale below this counts as dark.
     */
    private static final int DARK_LUMINANCE = 60;

    protected SurfaceView mSurfaceView;
    protected ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    protected Camera mCamera;
    /**
     * Main-looper handler; every decode result is delivered through it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mSurfaceReady = false;
    private boolean mSpotAble = false;
    /**
     * True while a frame decode thread runs; frames that arrive meanwhile are dropped.
     */
    private boolean mDecoding = false;
    /**
     * Null until the first frame is measured, so the first reading is always reported.
     */
    private Boolean mIsDark = null;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        // Surface callbacks let surfaceCreated start a preview that startCamera could not start
        // yet.
        mSurfaceView.getHolder().addCallback(this);
        mScanBoxView = new ScanBoxView(context);
        // Hidden until startSpotAndShowRect.
        mScanBoxView.setVisibility(GONE);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /**
     * 打开后置摄像头开始预览，但是并未开始识别
     */
    public void startCamera() {
        // Already open, so repeated calls do nothing.
        if (mCamera != null) {
            return;
        }
        int backId = -1;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // The first back-facing camera wins. If none is found, an error is reported and no
            // camera is opened.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    backId = i;
                    break;
                }
            }
            if (backId < 0) {
                openCameraError();
                return;
            }
            mCamera = Camera.open(backId);
            startPreview();
        } catch (Exception e) {
            // Any failure while opening releases a camera that may have been opened, then reports
            // the error.
            releaseCamera();
            openCameraError();
        }
    }

    private void startPreview() {
        // Waits for both the camera and the surface; only the later of startCamera and
        // surfaceCreated gets past this check.
        if (mCamera == null || !mSurfaceReady) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            // A fixed 90° rotation of the on-screen preview only. Frame bytes given to
            // onPreviewFrame keep the sensor orientation.
            mCamera.setDisplayOrientation(90);
            // Makes onPreviewFrame fire for every frame.
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            openCameraError();
        }
    }

    /**
     * 关闭摄像头预览，并且隐藏扫描框
     */
    public void stopCamera() {
        stopSpotAndHiddenRect();
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                // The callback is cleared first so no frame arrives during release. mCamera is set
                // to null even if release throws, so startCamera can try again.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception e) {
                // 摄像头已经不可用
            }
            mCamera = null;
        }
    }

    /**
     * 显示扫描框，并开始识别
     */
    public void startSpotAndShowRect() {
        // Frames are decoded only while this is true.
        mSpotAble = true;
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void stopSpotAndHiddenRect() {
        mSpotAble = false;
        mScanBoxView.setVisibility(GONE);
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            // setParameters can throw for an unsupported mode; the exception is swallowed, so the
            // flashlight calls have no effect on a camera without flash.
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            // 没有闪光灯
        }
    }

    /**
     * 销毁二维码扫描控件
     */
    public void onDestroy() {
        stopCamera();
        // Drops pending result posts. Clearing mDelegate also stops any later post from reaching
        // it.
        mHandler.removeCallbacksAndMessages(null);
        mDelegate = null;
    }

    /**
     * 识别本地图片里的二维码，在后台线程解析，结果（识别不出为 ""，调用方按不认识的码处理）在主线程交给 onScanQRCodeSuccess
     */
    public void decodeQRCode(final String picturePath) {
        // Each call starts its own thread, separate from the frame decode path and its mDecoding
        // flag.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                try {
                    Bitmap bitmap = picturePath == null ? null : loadBitmap(picturePath);
                    if (bitmap != null) {
                        result = processBitmapData(bitmap);
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    result = null;
                }
                // A null path, an unreadable image and no code found all post an empty string, so
                // each call posts exactly one result.
                postResult(result == null ? "" : result);
            }
        }).start();
    }

    private static Bitmap loadBitmap(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds and decodes no pixels.
        options.inJustDecodeBounds = true;
        decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until both sides fit in 1600 px. A 4000×3000 image gives sample 4 and
        // decodes at 1000×750.
        while (options.outWidth / sample > 1600 || options.outHeight / sample > 1600) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decodeFile(path, options);
    }

    private static Bitmap decodeFile(String path, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            // The stream is closed in finally whether decoding succeeds or throws.
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private void postResult(final String result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(result);
                }
            }
        });
    }

    private void openCameraError() {
        if (mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Drops frames when spotting is off or a decode is running, so frames do not pile up
        // decode threads.
        if (!mSpotAble || mDecoding || data == null) {
            return;
        }
        Camera.Size size;
        try {
            // getParameters can throw once the camera is released; the frame is skipped then.
            size = camera.getParameters().getPreviewSize();
        } catch (Exception e) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        // Brightness is checked for every frame that passes the filter above, before its decode
        // starts.
        checkBrightness(data, width * height);
        mDecoding = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = processData(data, width, height);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared on the main thread after the decode finishes, letting the next
                        // frame through.
                        mDecoding = false;
                        // 识别成功后停止识别，调用方再次 startSpotAndShowRect 才继续
                        if (result != null && mSpotAble && mDelegate != null) {
                            mSpotAble = false;
                            mDelegate.onScanQRCodeSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 取亮度平面的平均值判断环境是否过暗，变化时通知 Delegate
     */
    private void checkBrightness(byte[] data, int pixels) {
        long sum = 0;
        int count = 0;
        // Samples every 16th luminance byte; a 640×480 frame gives 19,200 samples.
        for (int i = 0; i < pixels && i < data.length; i += 16) {
            sum += data[i] & 0xff;
            count++;
        }
        if (count == 0) {
            return;
        }
        // Integer average: a sum of 960,000 over 19,200 samples gives 50, below 60, so dark.
        boolean dark = sum / count < DARK_LUMINANCE;
        // Notifies only on a change. Unboxing mIsDark is reached only after the null check.
        if (mIsDark == null || mIsDark != dark) {
            mIsDark = dark;
            if (mDelegate != null) {
                mDelegate.onCameraAmbientBrightnessChanged(dark);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the preview but keeps the camera open, so a new surfaceCreated restarts the
        // preview on the same camera.
        mSurfaceReady = false;
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (Exception e) {
                // 忽略
            }
        }
    }

    /**
     * 识别一帧预览数据（NV21，亮度在前 width*height 字节），识别不出返回 null
     */
    protected abstract String processData(byte[] data, int width, int height);

    /**
     * 识别一张图片，识别不出返回 null
     */
    protected abstract String processBitmapData(Bitmap bitmap);

    /**
     * onScanQRCodeSuccess is posted to the main thread for both frame and picture scans. A picture
     * with no code gives an empty string.
     */
    public interface Delegate {
        /**
         * 处理扫描结果
         */
        void onScanQRCodeSuccess(String result);

        /**
         * 摄像头环境亮度发生变化
         */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        /**
         * 处理打开相机出错
         */
        void onScanQRCodeOpenCameraError();
    }
}
