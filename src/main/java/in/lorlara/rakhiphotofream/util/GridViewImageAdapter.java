/*
 * Feeds a GridView from a list of image paths: each bind reuses or builds an ImageView, sizes it
 * imageWidth square, sets a downsampled decode of its file and adds a click that starts
 * ShareImageActivity with the path under "imageID". The list is kept by reference, not copied, and
 * item ids are just positions.
 */
package in.lorlara.rakhiphotofream.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import in.lorlara.rakhiphotofream.ShareImageActivity;

import java.util.ArrayList;

/**
 * One square, centre-cropped cell an image path; a tap opens the image in ShareImageActivity.
 */
public class GridViewImageAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<String> filePaths;
    private final int imageWidth;

    public GridViewImageAdapter(Activity activity, ArrayList<String> filePaths, int imageWidth) {
        this.activity = activity;
        this.filePaths = filePaths;
        this.imageWidth = imageWidth;
    }

    @Override
    public int getCount() {
        return filePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return filePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view still holds another position's bitmap and listener, so every property
        // below is set again whether or not the view is reused.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        final String path = filePaths.get(position);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new GridView.LayoutParams(imageWidth, imageWidth));
        // Decoding runs on the calling thread at each bind, with no cache; a file that can't be
        // decoded yields null and leaves the cell empty.
        imageView.setImageBitmap(decodeFile(path, imageWidth));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShareImageActivity.class);
                intent.putExtra("imageID", path);
                activity.startActivity(intent);
            }
        });
        return imageView;
    }

    /**
     * Decodes at the largest power-of-two reduction that still covers a size x size cell.
     */
    private static Bitmap decodeFile(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int scale = 1;
        // Doubles while half the current reduction still covers the cell on both sides; a
        // 4000x3000 photo with size 328 stops at 8, giving 500x375, since 16 would give only 250
        // wide. An unreadable file leaves outWidth at -1, so scale stays 1.
        while (options.outWidth / (scale * 2) >= size && options.outHeight / (scale * 2) >= size) {
            scale *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }
}
