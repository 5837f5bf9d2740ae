/*
 * Builds the image folder from the external storage root plus the app_name string, and lists and
 * filters it afresh on every getFilePaths call, with no caching; the held Context also supplies
 * the screen width in pixels.
 */
package in.lorlara.rakhiphotofream.util;

import android.content.Context;
import android.os.Environment;

import in.lorlara.rakhiphotofream.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Finds the saved images in the app's folder on external storage.
 */
public class Utils {
    private final Context context;

    public Utils(Context context) {
        this.context = context;
    }

    /**
     * Paths of the .jpg, .jpeg and .png files in the app's folder, sorted by name; empty when
     * the folder is missing or holds no image.
     */
    public ArrayList<String> getFilePaths() {
        ArrayList<String> filePaths = new ArrayList<String>();
        File directory = new File(Environment.getExternalStorageDirectory(),
                context.getString(R.string.app_name));
        // listFiles gives null when the folder is missing, is not a directory or can't be read;
        // each of these returns the empty list.
        File[] files = directory.listFiles();
        if (files == null) {
            return filePaths;
        }
        // Sorting compares path names case-sensitively, so B.png comes before a.png.
        Arrays.sort(files);
        for (File file : files) {
            // Lower-casing with Locale.ROOT makes the extension check ignore case, so b.JPG
            // passes, without any locale-specific case rules.
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                filePaths.add(file.getAbsolutePath());
            }
        }
        return filePaths;
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
