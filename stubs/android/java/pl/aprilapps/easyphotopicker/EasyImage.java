package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for EasyImage (pl.aprilapps.easyphotopicker, not served here): picks one image from the
 * gallery (ACTION_GET_CONTENT) or the camera (ACTION_IMAGE_CAPTURE's thumbnail) and hands it back
 * as a file in the app's cache folder. Only the members the app calls.
 */
public final class EasyImage {
    private static final int REQUEST_GALLERY = 0x4a01;
    private static final int REQUEST_CAMERA = 0x4a02;
    private static String folderName = "EasyImage";
    private static int pendingType;

    public enum ImageSource { GALLERY, CAMERA }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    public static final class Configuration {
        public Configuration setImagesFolderName(String name) {
            folderName = name;
            return this;
        }
    }

    private EasyImage() {
    }

    public static Configuration configuration(Context context) {
        return new Configuration();
    }

    public static void openGallery(Fragment fragment, int type) {
        pendingType = type;
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    public static void openCamera(Fragment fragment, int type) {
        pendingType = type;
        // No EXTRA_OUTPUT is passed, so the camera returns only its small thumbnail Bitmap in the
        // result extras. The library instead has the camera write the full-size photo to a file it
        // supplies.
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA) {
            return;
        }
        ImageSource source = requestCode == REQUEST_GALLERY ? ImageSource.GALLERY : ImageSource.CAMERA;
        if (resultCode != Activity.RESULT_OK || data == null) {
            callbacks.onCanceled(source, pendingType);
            return;
        }
        try {
            File folder = new File(activity.getCacheDir(), folderName);
            folder.mkdirs();
            File file = new File(folder, "image_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                if (source == ImageSource.GALLERY) {
                    try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                } else {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            callbacks.onImagesPicked(Collections.singletonList(file), source, pendingType);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, pendingType);
        }
    }
}
