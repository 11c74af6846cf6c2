/*
 * Shows a bottom popup with a save item and a cancel item. Choosing save downloads the image at
 * the URL last passed to setmImageUrl on a background thread into the app's pictures folder, asks
 * the media scanner to index it, and reports the result with a toast on the UI thread. The popup
 * is built once in the constructor and reused by every call to show.
 */
package com.telvario.app.view.photoview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 底部弹出“保存图片 / 取消”，保存时下载图片到应用的图片目录并通知媒体库
 */
public class SaveImgUtils {
    private Activity mActivity;
    /**
     * Read only when the save item is tapped, so it can change between shows; it has to be set
     * before the user can tap save.
     */
    private String mImageUrl;
    private PopupWindow mPopupWindow;

    public SaveImgUtils(Activity activity) {
        mActivity = activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        TextView save = item("保存图片");
        TextView cancel = item("取消");
        View line = new View(activity);
        line.setBackgroundColor(0xffdddddd);
        layout.addView(save);
        layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        layout.addView(cancel);

        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable plus outside-touchable, with a background set, lets a tap outside the popup or
        // the back key dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the popup at once, while the download goes on in its own
                // thread.
                mPopupWindow.dismiss();
                saveImage(mImageUrl);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private TextView item(String text) {
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff333333);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Each item is 50dp tall, converted to pixels for this screen density and truncated to an
        // int.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                mActivity.getResources().getDisplayMetrics());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return tv;
    }

    public void setmImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public void show(View anchor) {
        // Gravity.BOTTOM with zero offsets places the full-width popup at the bottom edge of the
        // anchor's window.
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void saveImage(final String url) {
        // The network work runs off the main thread, because Android does not allow network access
        // there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = download(url);
                if (file != null) {
                    // Indexing the file makes it visible to gallery apps; the MIME type is always
                    // given as JPEG, matching the .jpg name.
                    MediaScannerConnection.scanFile(mActivity, new String[]{file.getAbsolutePath()},
                            new String[]{"image/jpeg"}, null);
                }
                final String msg = file != null ? "图片已保存" : "图片保存失败";
                // Toasts have to be shown from the UI thread, so the message is posted back to it.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the written file, or null on a non-2xx response or on any exception; in the
     * exception case a partly written file is deleted.
     */
    private File download(String url) {
        HttpURLConnection conn = null;
        File file = null;
        try {
            File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // getExternalFilesDir can return null when shared storage is unavailable; the fallback
            // is a Pictures folder under internal storage.
            if (dir == null) {
                dir = new File(mActivity.getFilesDir(), Environment.DIRECTORY_PICTURES);
            }
            dir.mkdirs();
            file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Integer division keeps only the hundreds digit. 200 and 206 give 2 and pass, while
            // 304 gives 3 and 404 gives 4, and both return null before any file is opened.
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return file;
        } catch (Exception e) {
            if (file != null) {
                // Removes the partial file so a failed save leaves nothing behind.
                file.delete();
            }
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path, including the early null return.
                conn.disconnect();
            }
        }
    }
}
