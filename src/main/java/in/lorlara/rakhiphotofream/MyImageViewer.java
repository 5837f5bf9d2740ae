/*
 * Shows the image files returned by Utils in a three-column grid, with a banner ad at the bottom
 * of the layout and an interstitial ad on exit. onCreate first wires the back icon and Firebase,
 * then creates SharePrefrClass, because both ad setups read stored ad unit ids from it. It then
 * sizes the grid and passes the file paths and the computed column width to GridViewImageAdapter.
 * Leaving the screen goes through onBackPressed: when the device is online and the interstitial
 * has loaded, the ad is shown and its close callback finishes the activity; otherwise the activity
 * finishes at once.
 */
package in.lorlara.rakhiphotofream;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.lorlara.rakhiphotofream.util.ClsCommon;
import in.lorlara.rakhiphotofream.util.GridViewImageAdapter;
import in.lorlara.rakhiphotofream.util.SharePrefrClass;
import in.lorlara.rakhiphotofream.util.Utils;

import java.util.ArrayList;

public class MyImageViewer extends Activity {
    private Utils utils;
    private ArrayList<String> imagePaths = new ArrayList<String>();
    private GridViewImageAdapter adapter;
    private GridView gridView;
    private int columnWidth;
    TextView title;
    private ImageView ic_back;

    AdView mAdView;

    SharePrefrClass sharePrefrClass;
    InterstitialAd mInterstitialAd;
    RelativeLayout rlAdContainer;

    /**
     * Builds a smart banner in code and adds it to rlAdContainer. The unit id comes from stored
     * preferences when isContains() is true, else from the ClsCommon default. sharePrefrClass,
     * rlAdContainer and mFirebaseAnalytics must already be set; onCreate assigns all three before
     * calling this.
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
            // When a banner tap takes the user out of the app, logs a Firebase ADD_TO_CART event
            // whose three fields are the app name followed by " Banner".
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, MyImageViewer.this.getResources().getString(R.string.app_name) + " Banner");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, MyImageViewer.this.getResources().getString(R.string.app_name) + " Banner");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, MyImageViewer.this.getResources().getString(R.string.app_name) + " Banner");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params);
            }
        });
        mAdView.loadAd(ClsCommon.GetAdRequest());
        rlAdContainer.addView(mAdView);
    }

    /**
     * Creates the interstitial, picks its unit id the same stored-or-default way as the banner,
     * and starts loading it now, so it may be ready by the time the user presses back.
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
                finish();
            }
        });
    }


    /**
     * Converts density-independent pixels to whole pixels using the display metrics, rounding to
     * the nearest value; for example, 8 dips at density 2.0 gives 16.
     */
    public static int dipsToPixels(Context context, float dips) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, context.getResources().getDisplayMetrics()));
    }

    /**
     * Assigned in onCreate before bindAdvertisement, because the banner listener logs through it.
     */
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_imageview);

        title = (TextView) findViewById(R.id.title);
        ic_back = (ImageView) findViewById(R.id.ic_img_back);
        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        sharePrefrClass = new SharePrefrClass(getApplicationContext());
        rlAdContainer = (RelativeLayout) this.findViewById(R.id.adViewBanner);
        bindAdvertisement();

        setupInterstialAd();


        // Any exception while sizing the grid or loading paths is only printed, and the grid is
        // then left without an adapter instead of crashing the screen.
        try {
            gridView = (GridView) findViewById(R.id.grid_view);
            // Must be created before InitilizeGridLayout, which reads the screen width through it.
            utils = new Utils(this);
            // Initilizing Grid View
            InitilizeGridLayout();
            // loading all image paths
            imagePaths = utils.getFilePaths();
            // Gridview adapter
            adapter = new GridViewImageAdapter(MyImageViewer.this, imagePaths,
                    columnWidth);
            // setting grid view adapter
            gridView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fits three fixed columns to the screen width. Padding on both outer edges plus the two gaps
     * between columns makes four paddings. At 1080 px wide with 16 px padding, (1080 - 64) / 3 =
     * 338.67, which the int cast truncates to 338.
     */
    private void InitilizeGridLayout() {
        Resources r = getResources();
        float padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8.0F,
                r.getDisplayMetrics());

        // three columns with padding on both edges and between columns
        columnWidth = (int) ((utils.getScreenWidth() - (4.0F * padding)) / 3.0F);

        gridView.setNumColumns(3);
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps each column at exactly columnWidth, the same width the adapter is
        // given, so the cells match the images.
        gridView.setStretchMode(GridView.NO_STRETCH);
        // The same padding is used for the outer edges and both spacings, which is what the
        // four-padding formula above assumes.
        gridView.setPadding((int) padding, (int) padding,
                (int) padding, (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }

    /**
     * Puts off finishing while the interstitial is on screen; finish() then comes from the ad's
     * onAdClosed. With no network or no loaded ad, the activity finishes right away.
     */
    @Override
    public void onBackPressed() {
        if (ClsCommon.isNetworkAvailable(this)) {
            Log.e("1", "1");

            if (mInterstitialAd.isLoaded()) {
                Log.e("2", "2");
                mInterstitialAd.show();
            } else {
                finish();
            }

        } else {
            Log.e("4", "4");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
