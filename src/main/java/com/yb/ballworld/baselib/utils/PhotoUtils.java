/*
 * Handles avatar images from start to finish. goPhotoAlbum and goPhoneCamera return an image to
 * the caller's onActivityResult, and getImageAbsolutePath turns a picked Uri into a file path.
 * startUCrop crops that file to a 400 px square and returns the output path at once, with
 * completion reported under the caller's request code. Crop outputs and copies of picked images go
 * into getRootPath with timestamped names.
 */
package com.yb.ballworld.baselib.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.yb.ballworld.common.baseapp.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picking an avatar: gallery, camera and a square crop. Files live in the picker's own directory
 * (getRootPath), which the settings screen counts and clears as cache.
 */
public class PhotoUtils {
    public static final PhotoUtils INSTANCE = new PhotoUtils();
    /**
     * Side in pixels of the square crop result.
     */
    private static final int CROP_SIZE = 400;

    private PhotoUtils() {
    }

    public boolean isExistSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public String getRootPath() {
        Context context = AppContext.getAppContext();
        File dir = context.getExternalFilesDir("photo");
        // getExternalFilesDir returns null when external storage is not available; the app's
        // internal files directory is used instead.
        if (dir == null) dir = new File(context.getFilesDir(), "photo");
        return dir.getAbsolutePath();
    }

    public void goPhotoAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public void goPhoneCamera(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // output should come from FileProvider7 so the camera app can write to it; the grant flags
        // give that app access.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Crops the picture at path to a 400 px square and returns the path the result is written to;
     * the activity gets requestCode in onActivityResult when it is done. The system crop screen is
     * used where there is one, otherwise the centre square is cut here.
     */
    public String startUCrop(Activity activity, String path, int requestCode) {
        File dir = new File(getRootPath());
        if (!dir.exists()) dir.mkdirs();
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        // When the source is missing, the output path is still returned, but nothing is written
        // and no result is delivered.
        if (path == null || !new File(path).exists()) return out.getAbsolutePath();
        Intent crop = new Intent("com.android.camera.action.CROP")
                .setDataAndType(FileProvider7.INSTANCE.getUriForFile(activity, new File(path)), "image/*")
                .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra("outputX", CROP_SIZE).putExtra("outputY", CROP_SIZE).putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.INSTANCE.getUriForFile(activity, out))
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Uses the system crop screen only when some activity can handle the intent.
        if (!activity.getPackageManager().queryIntentActivities(crop, 0).isEmpty()) {
            activity.startActivityForResult(crop, requestCode);
            return out.getAbsolutePath();
        }
        // With no crop screen, the crop runs here on the calling thread.
        boolean ok = cropCenter(path, out);
        try {
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT;
            // createPendingResult routes the outcome to the activity's onActivityResult with
            // requestCode, so callers handle both crop paths the same way.
            PendingIntent result = activity.createPendingResult(requestCode, new Intent(), flags);
            if (result != null) { // null where the host has no activity manager (Robolectric): it delivers the result itself
                result.send(ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.getAbsolutePath();
    }

    private boolean cropCenter(String path, File out) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        // The first decode reads only the dimensions. side is 0 or less when the file is not a
        // decodable image.
        int side = Math.min(o.outWidth, o.outHeight);
        if (side <= 0) return false;
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (side / (o.inSampleSize * 2) >= CROP_SIZE) o.inSampleSize *= 2;
        Bitmap src = BitmapFactory.decodeFile(path, o);
        if (src == null) return false;
        int s = Math.min(src.getWidth(), src.getHeight());
        // Centre square: for 750x500, s = 500 and the x offset is (750-500)/2 = 125.
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - s) / 2, (src.getHeight() - s) / 2, s, s);
        // Squares of 400 or less are kept at their size and never enlarged.
        Bitmap scaled = s > CROP_SIZE ? Bitmap.createScaledBitmap(square, CROP_SIZE, CROP_SIZE, true) : square;
        try (OutputStream os = new FileOutputStream(out)) {
            return scaled.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A file path for a picked image: the file itself, the media store's path, or else a copy in
     * the picker's directory.
     */
    public String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) return "";
        // File Uris already carry the path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        ContentResolver resolver = context.getContentResolver();
        // The media store's DATA column is used only when that path can be read. Any query failure
        // falls through to copying.
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                String data = c.getString(0);
                if (data != null && new File(data).canRead()) return data;
            }
        } catch (Exception ignored) {
        }
        File dir = new File(getRootPath());
        if (!dir.exists()) dir.mkdirs();
        // The copy is named .jpg whatever the source format.
        File copy = new File(dir, "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(copy)) {
            if (in == null) return "";
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
