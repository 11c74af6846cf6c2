/*
 * Downloads an APK from a URL into a fixed file on external storage while a progress dialog is
 * shown, then installs it only if its package name and signatures match the running app.
 * showDownloadDialog builds the dialog and calls downloadApk, which starts a thread running
 * mdownApkRunnable. That thread writes the file and posts DOWN_UPDATE and DOWN_OVER to mHandler;
 * on DOWN_OVER the handler closes the dialog and calls installApk. The progress and interceptFlag
 * fields are shared between that thread and the handler's thread. showDownloadDialog must run
 * before a download, because the handler and the error paths use mProgress and downloadDialog.
 */
package com.telvario.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvario.app.BaseApplication;
import com.telvario.app.R;
import com.telvario.app.ui.NumberProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class UpdataManager {
    /**
     * Message codes sent from the download thread to mHandler: one for each progress step and one
     * for the end of the stream.
     */
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    /**
     * installApk sets this to null once the installer activity has been started.
     */
    private Context mContext;
    // 下载安装路径
    private static final String savePath = Environment
            .getExternalStorageDirectory() + "/rongba/pinyou_apk/";
    // 保存文件名
    private static final String saveFileName = savePath + "pinyou.apk";
    private Thread downLoadThread;
    private NumberProgressBar mProgress;
    /**
     * Percentage written by the download thread and read by the handler; for example, 512 bytes of
     * a 2048-byte file gives 512 / 2048 * 100 = 25.
     */
    private int progress;
    private String apkUrl = "";

    public UpdataManager(Context context, String url) {
        this.mContext = context;
        this.apkUrl = url;
    }

    /**
     * Created by showDownloadDialog; it is dismissed by the cancel button, by DOWN_OVER or by a
     * failed download.
     */
    private Dialog downloadDialog;

    /**
     * 显示软件下载对话框
     */
    public void showDownloadDialog(boolean noforce) {
        // 构造软件下载对话框
        downloadDialog = new Dialog(mContext, R.style.dialog);
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(mContext.getApplicationContext());
        View v = inflater.inflate(R.layout.view_update_progress, null);
        mProgress = (NumberProgressBar) v.findViewById(R.id.progress);
        TextView update_cancle = (TextView) v.findViewById(R.id.update_cancle);
        // When noforce is false the cancel button is hidden. Together with the blocked back key
        // and no cancel on outside touch, the user cannot leave the dialog until the download
        // ends or fails.
        if (noforce) {
            // Cancel resets the bar, closes the dialog and sets interceptFlag so the download loop
            // stops after its current chunk; no DOWN_OVER is sent then, so nothing is installed.
            update_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
            /* 隐藏当前下载对话框 */
                    mProgress.setProgress(0);
                    downloadDialog.dismiss();
                    interceptFlag = true;

                }
            });
            update_cancle.setVisibility(View.VISIBLE);
        } else {
            update_cancle.setVisibility(View.GONE);
        }
        downloadDialog.setContentView(v);
        // Returning true consumes the back key events with no repeat, so pressing back does not
        // close the dialog.
        downloadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 屏蔽返回键
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // 显示下载对话框
        downloadDialog.show();
        // Touching outside the dialog does not dismiss it, in both the forced and the optional
        // mode.
        downloadDialog.setCanceledOnTouchOutside(false);
        // 下载文件
        downloadApk();
    }

    /**
     * 下载apk文件
     */
    public void downloadApk() {
        // Network I/O runs off the main thread. Every call starts a new thread that writes to the
        // same file. A cancel of an earlier download does not stop this one.
        interceptFlag = false;
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    /**
     * 安装apk文件
     */
    public void installApk() {
        // Returns quietly when no downloaded file exists.
        File apkfile = new File(saveFileName);
        if (!apkfile.exists()) {
            return;
        }
        // A package whose name or signatures differ from this app's is deleted and not offered for
        // install.
        if (!isSignedLikeThisApp(apkfile)) {
            apkfile.delete();
            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.rongba.xindai.fileprovider", apkfile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Uri contentUri = Uri.fromFile(apkfile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
        // After the installer is launched, an empty string is stored under "ismandatory_update",
        // and putIsfirst is given an empty string.
        SpUtils.getInstance(mContext.getApplicationContext()).saveString("ismandatory_update", "");
        mContext = null;
        mHandler.removeCallbacks(null);
        mHandler.removeMessages(0);
        SpUtils.getInstance(BaseApplication.getInstance()).putIsfirst("");
    }

    /**
     * 校验下载的apk与当前应用包名及签名一致
     */
    private boolean isSignedLikeThisApp(File apkfile) {
        // Returns true only when the archive parses, has at least one signature and has this app's
        // package name, and its signature array equals the installed app's, element by element and
        // in order.
        PackageManager pm = mContext.getPackageManager();
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package, for
        // example after a truncated download.
        PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 处理当前下载进度
     */
    private Handler mHandler = new Handler() {
        // new Handler() with no looper binds to the looper of the thread that built this object,
        // so construction must happen on a looper thread such as the main thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    // Reads the shared progress field when the message is handled, so several
                    // queued DOWN_UPDATE messages may all show the latest value.
                    mProgress.setProgress(progress);
                    break;
                //下载完毕
                case DOWN_OVER:
                    //重置加载进度
                    mProgress.setProgress(0);
                    downloadDialog.dismiss();
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Reset to false by downloadApk and set to true by the cancel button; the download loop checks
     * it after each write.
     */
    private boolean interceptFlag = false;
    /**
     * 下载文件线程
     */
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // A malformed apkUrl throws MalformedURLException, and its catch below closes the
                // dialog.
                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // The total length is the progress denominator; getContentLength returns -1 when
                // the server sends no length.
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();

                // File.delete() removes a directory only when it is empty, and mkdirs() then
                // creates any missing directories on the path.
                File file = new File(savePath);
                if (!file.exists()) {
                    file.mkdirs();
                } else {
                    file.delete();
                    file.mkdirs();
                }
                File apkFile = new File(saveFileName);
                // Opening the stream truncates any earlier pinyou.apk at the same path.
                FileOutputStream fos = new FileOutputStream(apkFile);
                int count = 0;
                byte[] buf = new byte[1024];

                while (true) {
                    int numread = is.read(buf);
                    // Math.max stops the -1 returned at end of stream from lowering the byte
                    // count.
                    count += Math.max(numread, 0);
                    progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // read returns -1 at end of stream with this non-empty buffer; DOWN_OVER is
                    // then posted and the loop ends.
                    if (numread <= 0) {
                        // 下载完成通知安装
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(buf, 0, numread);
                    // The check comes after the write, so a cancel keeps the current chunk in the
                    // partial file.
                    if (interceptFlag) {
                        break;
                    }
                }
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                // Errors are only printed; the dialog is closed and nothing is installed.
                e.printStackTrace();
                // Dialog.dismiss may be called from this thread; a failed download closes the dialog.
                downloadDialog.dismiss();
            } catch (IOException e) {
                e.printStackTrace();
                downloadDialog.dismiss();
            }
        }
    };
}
