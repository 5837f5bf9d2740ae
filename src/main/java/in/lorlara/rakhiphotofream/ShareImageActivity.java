/*
 * Shows one image file, whose path arrives in the "imageID" intent extra, and lets the user share
 * it, delete it or go back, with a banner ad and an interstitial ad. onCreate sets up the ads,
 * decodes the file into the displayimage view, and routes the share, delete and back buttons to
 * onClick. A successful delete, the back button and a back press all lead to MainActivity started
 * in a cleared task. A delete that finds no file or fails only finishes this activity. A back
 * press while online shows the loaded interstitial first, and the ad's close callback then does
 * the restart. Ad unit ids come from SharePrefrClass when they are stored there, else from the
 * ClsCommon defaults.
 */
package in.lorlara.rakhiphotofream;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.lorlara.rakhiphotofream.util.ClsCommon;
import in.lorlara.rakhiphotofream.util.SharePrefrClass;

import java.io.File;

public class ShareImageActivity extends Activity implements View.OnClickListener {

    String applicationname;
    ImageView back_gallery;
    ImageButton delete_gallery, share_gallery;
    Bitmap bitmap, bmp;
    int bitmapHeight, bitmapWidth;
    public static GridView grid;
    Context context;


    /**
     * File path of the shown image, read from the imageID extra in onCreate and used again when
     * sharing.
     */
    String path;
    DisplayMetrics displayMetrics;

    FrameLayout fl;
    /**
     * Screen height and width in pixels, filled from the default display's metrics in onCreate.
     */
    int fl_height, fl_width;
    AdView mAdView;

    SharePrefrClass sharePrefrClass;
    InterstitialAd mInterstitialAd;
    RelativeLayout rlAdContainer;

    /**
     * Builds a smart banner in code and adds it to rlAdContainer, using the stored unit id when
     * isContains() is true and the ClsCommon default otherwise. onCreate sets sharePrefrClass,
     * rlAdContainer and mFirebaseAnalytics before calling this, and the method reads all three.
     */
    public void bindAdvertisement() {
        mAdView = new AdView(getApplicationContext());
        mAdView.setAdSize(AdSize.SMART_BANNER);

        Log.e("Check", " Check " + sharePrefrClass.isContains());

        if (sharePrefrClass.isContains()) {
            mAdView.setAdUnitId(sharePrefrClass.getAdvBannerId());
        } else {
            mAdView.setAdUnitId(ClsCommon.ADV_BANNER_ID);
        }

        mAdView.setAdListener(new AdListener() {
            // Logs a Firebase ADD_TO_CART event tagged with the app name plus " Banner" when a
            // banner tap takes the user out of the app.
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, ShareImageActivity.this.getResources().getString(R.string.app_name) + " Banner");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, ShareImageActivity.this.getResources().getString(R.string.app_name) + " Banner");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, ShareImageActivity.this.getResources().getString(R.string.app_name) + " Banner");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params);
            }
        });
        mAdView.loadAd(ClsCommon.GetAdRequest());
        rlAdContainer.addView(mAdView);
    }

    /**
     * Creates the interstitial with the stored-or-default unit id and starts loading it at once,
     * so that onBackPressed can find it loaded later.
     */
    private void setupInterstialAd() {
        // Prepare an Interstitial Ad Listener

        mInterstitialAd = new InterstitialAd(this);

        if (sharePrefrClass.isContains()) {
            mInterstitialAd.setAdUnitId(sharePrefrClass.getAdvInterId());
        } else {
            mInterstitialAd.setAdUnitId(ClsCommon.ADV_INTERSTITIAL_ID);
        }

        // Begin loading your interstitial.
        mInterstitialAd.loadAd(ClsCommon.GetAdRequest());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("onAdLoaded", "onAdLoaded");
                super.onAdLoaded();
            }


            @Override
            public void onAdClosed() {
                Log.e("onAdClosed", "onAdClosed");
                super.onAdClosed();

                Intent intent = new Intent(getApplicationContext(),
                        MainActivity.class);
                // CLEAR_TASK together with NEW_TASK removes the existing task's activities before
                // MainActivity starts, so pressing back from there cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        sharePrefrClass = new SharePrefrClass(getApplicationContext());
        rlAdContainer = (RelativeLayout) this.findViewById(R.id.adViewBanner);
        bindAdvertisement();

        setupInterstialAd();


        displayMetrics = new DisplayMetrics();

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth(); // deprecated
        int height = display.getHeight(); // deprecated

        // Fills displayMetrics with the default display's size in pixels, which supplies fl_height
        // and fl_width below.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        fl_height = displayMetrics.heightPixels;
        fl_width = displayMetrics.widthPixels;

        context = this;

        // getExtras() is used without a check, so the launching intent must carry an imageID
        // extra; the same value is read again on the next line.
        Log.e("path ", "path " + getIntent().getExtras().getString("imageID"));
        path = getIntent().getExtras().getString("imageID");
        BitmapFactory.Options options = new BitmapFactory.Options();

        ImageView displayImage = (ImageView) findViewById(R.id.displayimage);
        // If the file cannot be decoded, decodeFile returns null and the view shows no image.
        displayImage.setImageBitmap(BitmapFactory.decodeFile(path, options));

        applicationname = getResources().getString(R.string.app_name);
        fl = (FrameLayout) findViewById(R.id.frame);

        share_gallery = (ImageButton) findViewById(R.id.share_icon);
        share_gallery.setOnClickListener(this);
        delete_gallery = (ImageButton) findViewById(R.id.btnDelete);
        delete_gallery.setOnClickListener(this);
        back_gallery = (ImageView) findViewById(R.id.back);
        back_gallery.setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {

        // When online and the interstitial has loaded, the ad is shown and its close callback
        // restarts MainActivity. In every other case the restart and finish happen right here.
        if (ClsCommon.isNetworkAvailable(this)) {
            Log.e("1", "1");

            if (mInterstitialAd.isLoaded()) {
                Log.e("2", "2");
                mInterstitialAd.show();
            } else {
                Log.e("3", "3");
                Intent intent = new Intent(getApplicationContext(),
                        MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

        } else {
            Log.e("4", "4");

            Intent intent = new Intent(getApplicationContext(),
                    MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // finish() only marks the activity to close, so the startActivity call after it still
            // runs from this activity.
            case R.id.back:
                finish();
                Intent intent = new Intent(getApplicationContext(),
                        MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            // Asks for confirmation; only the Yes button touches the file, and No just dismisses
            // the dialog.
            case R.id.btnDelete:
                new AlertDialog.Builder(this).setMessage("Are you sure you want to delete this Image?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Reads the path again from the intent rather than from the field;
                                // both come from the same imageID extra.
                                String path = getIntent().getExtras().getString("imageID");

                                String exStoragePath = Environment.getExternalStorageDirectory()
                                        .toString();
                                File fdelete = new File(path);
                                // When the file is missing or delete() returns false, MainActivity
                                // is not restarted and only the finish() below takes effect.
                                if (fdelete.exists()) {
                                    if (fdelete.delete()) {
                                        Log.e("-->", "file Deleted :" + path);

                                        finish();
                                        Intent intent = new Intent(getApplicationContext(),
                                                MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } else {
                                        Log.e("-->", "file not Deleted :" + path);
                                    }
                                }

                                // Runs for every Yes outcome, so the screen closes even when
                                // nothing was deleted.
                                finish();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            // Shares through a system chooser with a file Uri built from the path, MIME type
            // image/jpg, and the app name as the subject.
            case R.id.share_icon:
                String appnameString = getResources().getString(R.string.app_name);

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent
                        .putExtra(Intent.EXTRA_SUBJECT, appnameString);
                File sourceFile = new File(path);
                Uri screenshotUri = Uri.fromFile(sourceFile);

                sharingIntent.setType("image/jpg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                break;
        }

    }

}
