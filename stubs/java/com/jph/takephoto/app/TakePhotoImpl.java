// Stand-in for the TakePhoto library (com.jph.takephoto 4.0.x): the app's TakePhoto, written from its callers.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the camera (ACTION_IMAGE_CAPTURE writing to EXTRA_OUTPUT) or the gallery (ACTION_GET_CONTENT
 * image/*) through the activity or fragment, and on the result saves the image to a file, crops it to
 * the centre when asked, compresses a copy, and tells the listener.
 */
public class TakePhotoImpl implements TakePhoto {
    public static final int PICK_FROM_CAPTURE = 1001;
    public static final int PICK_FROM_GALLERY = 1002;

    private Activity activity;
    private Fragment fragment;
    private TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri outPutUri;
    private CropOptions cropOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * The work runs on the main thread before takeSuccess, so no progress dialog is shown.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        pickFromCapture(outPutUri, options);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pickFromGallery(outPutUri, options);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        pickFromCapture(outPutUri, null);
    }

    @Override
    public void onPickFromGallery() {
        pickFromGallery(null, null);
    }

    private void pickFromCapture(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        // With ClipData already set, starting the intent leaves the file Uri as it is instead of
        // converting it through MediaStore, which the Robolectric host does not have.
        intent.setClipData(ClipData.newRawUri("", outPutUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, PICK_FROM_CAPTURE);
    }

    private void pickFromGallery(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        start(intent, PICK_FROM_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(null), "没有找到可用的相机或相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_CAPTURE && requestCode != PICK_FROM_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        TImage image;
        try {
            File file;
            if (requestCode == PICK_FROM_CAPTURE) {
                // The camera wrote the picture into outPutUri's file.
                file = new File(outPutUri.getPath());
                if (cropOptions != null) {
                    crop(BitmapFactory.decodeFile(file.getPath()), file);
                }
            } else {
                if (data == null || data.getData() == null) {
                    throw new IOException("没有获取到图片");
                }
                file = outPutUri != null ? new File(outPutUri.getPath()) : newFile();
                InputStream in = openInputStream(data.getData());
                try {
                    if (cropOptions != null) {
                        crop(BitmapFactory.decodeStream(in), file);
                    } else {
                        copy(in, file);
                    }
                } finally {
                    in.close();
                }
            }
            image = new TImage(file.getAbsolutePath(), compress(file));
        } catch (Exception e) {
            listener.takeFail(new TResult(null), e.getMessage());
            return;
        }
        listener.takeSuccess(new TResult(image));
    }

    private Context getContext() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    private File newFile() {
        File dir = getContext().getExternalCacheDir();
        if (dir == null) {
            dir = getContext().getCacheDir();
        }
        return new File(dir, "takephoto_" + System.currentTimeMillis() + ".jpg");
    }

    private InputStream openInputStream(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("没有获取到图片");
        }
        return in;
    }

    private void copy(InputStream in, File file) throws IOException {
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
    }

    /**
     * Cuts the largest centred aspectX:aspectY rectangle out of the bitmap and saves it as a JPEG.
     */
    private void crop(Bitmap bitmap, File file) throws IOException {
        if (bitmap == null) {
            throw new IOException("图片无法解析");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int aspectX = cropOptions.getAspectX();
        int aspectY = cropOptions.getAspectY();
        if (aspectX > 0 && aspectY > 0) {
            int cropWidth = width;
            int cropHeight = height;
            if ((long) width * aspectY > (long) height * aspectX) {
                cropWidth = (int) ((long) height * aspectX / aspectY);
            } else {
                cropHeight = (int) ((long) width * aspectY / aspectX);
            }
            bitmap = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        }
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
    }

    /**
     * Writes a copy scaled down to maxPixel on its longest side, lowering the JPEG quality until it
     * fits in maxSize bytes. Returns its path, or null when compression is not enabled.
     */
    private String compress(File file) throws IOException {
        if (compressConfig == null) {
            return null;
        }
        int maxPixel = compressConfig.getMaxPixel();
        int maxSize = compressConfig.getMaxSize();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) {
            throw new IOException("图片无法解析");
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (maxPixel > 0 && longest / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("图片无法解析");
        }
        longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxPixel > 0 && longest > maxPixel) {
            float scale = maxPixel / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        int quality = 100;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxSize > 0 && bytes.size() > maxSize && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File compressFile = new File(file.getParentFile(), "compress_" + file.getName());
        OutputStream out = new FileOutputStream(compressFile);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
        return compressFile.getAbsolutePath();
    }
}
