/*
 * Runs a single-button gate screen that leads to secondsecond, with the same ad arrangement as the
 * two-button screen. onCreate checks connectivity, starts an interstitial through onRefresh, hides
 * the button behind a ten-second countdown when getIFlag is "1" or "2", adds banners and prepares
 * a rewarded video ad. Swiping shows the rewarded ad if it is loaded, and the reward callback then
 * opens secondsecond; with no loaded ad the swipe opens it directly. The rewarded ad instance
 * follows the activity's resume, pause and destroy calls.
 */
package com.lanvidex.youtubeintegration;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ebanx.swipebtn.OnStateChangeListener;
import com.ebanx.swipebtn.SwipeButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Acts as its own rewarded-video listener. With a single destination, no flag is needed to tell
 * the callbacks which button was used.
 */
public class second extends AppCompatActivity implements RewardedVideoAdListener {

    SwipeButton button;
    TextView lable;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAd;
    private AdView AD_TOP_BANNER = null;
    private AdView AD_TOP_BANNER1 = null;
    String VideoAds="";
    String appId="";
    Handler handler;
    /**
     * Tick counter changed inside the anonymous Runnable, hence a field rather than a local.
     */
    int t=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second);

        // checking Internet Connection
        if(!isInternetOn()){
            // The dialog does not stop onCreate: setup continues, and the activity finishes only
            // when OK is tapped.
            NoInternate("Please Connect Your Phone With Internet.");
        }

        lable = (TextView) findViewById(R.id.label);
        lable.setText("Please Wait 10 Second.......");

        button=(SwipeButton) findViewById(R.id.btn1);
        button.setVisibility(View.INVISIBLE);


        // getting Ready the UI On Basis of Flag Data
        AppController app=(AppController)getApplicationContext();
        String InteractiveFlag=app.getIFlag();
        // Bound to the main thread, so the ticks below may update the views directly.
        handler=new Handler();

        onRefresh();
        // Example: flag "2" gives ticks at about 1 s, 2 s ... 10 s with labels ending ": 1" to ":
        // 10", and the button appears on the tenth. Other values show it immediately.
        if (InteractiveFlag.equals("1") || InteractiveFlag.equals("2")){
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    t++;
                    lable.setText("Please Wait 10 Second....... : "+String.valueOf(t));
                    if (t<10){
                        handler.postDelayed(this,1000);
                    }else {
                        button.setVisibility(View.VISIBLE);
                        lable.setVisibility(View.INVISIBLE);
                    }
                }

            };

            handler.postDelayed(r, 1000);
        }else{
            button.setVisibility(View.VISIBLE);
            lable.setVisibility(View.INVISIBLE);
        }

        //  Loading Banner Ads
        LoadAds();

        // getting id from  second intersticial
        VideoAds=app.getIntersial2();
        // Getting id from app id
        appId=app.getAppID();
        // Only this branch creates mRewardedVideoAd, which the swipe handler and the lifecycle
        // methods use.
        if (appId!=null) {
            // Youtube Incentive Videos ADS
            MobileAds.initialize(this, appId);
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            loadRewardedVideoAd();
        }


        SwipeButton swipeButton = (SwipeButton) findViewById(R.id.btn1);
        swipeButton.setOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onStateChange(boolean active) {
                if (active){
                    // A ready ad is shown and navigation is left to onRewarded. Otherwise a new
                    // load is queued and secondsecond opens at once.
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    }else{
                        mRewardedVideoAd.loadAd(VideoAds, new AdRequest.Builder().build());
                        Intent i=new Intent(second.this,secondsecond.class);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });

    }


    /**
     * Offline dialog that back presses and outside taps cannot dismiss; OK finishes this activity.
     */
    protected void NoInternate(String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg).setCancelable(
                false).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        second.this.finish();

                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle("Offline !!");
        alert.show();

    }


    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(VideoAds, new AdRequest.Builder().build());
    }
    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * Reloads after every close, so a user who closes early stays here and can swipe again once
     * the next ad is ready.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }


    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Triggers a reload through the close handler, then issues another load before opening
        // secondsecond and finishing this screen.
        onRewardedVideoAdClosed();
        mRewardedVideoAd.loadAd(VideoAds, new AdRequest.Builder().build());
        Intent i = new Intent(second.this, secondsecond.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }



    /**
     * Adds the banners from getBanner3 and getBanner4 only when getBFlag is "1" and getBanner3 is
     * non-null. Both go into containers that must exist in R.layout.second.
     */
    public void LoadAds(){
        AppController app=(AppController)getApplicationContext();

        // Loading Banner Ads
        String BannerAdsFlag=app.getBFlag();
        String BannerId3=app.getBanner3();
        if (BannerAdsFlag.equals("1")) {
            if (BannerId3!=null) {
                AD_TOP_BANNER = new AdView(this);
                AD_TOP_BANNER.setAdUnitId(BannerId3);
                AD_TOP_BANNER.setAdSize(AdSize.BANNER);
                LinearLayout main_adTopBanner = (LinearLayout) findViewById(R.id.main_adTopBanner);
                main_adTopBanner.addView(AD_TOP_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                AD_TOP_BANNER.loadAd(adRequest);

                String BannerId4 = app.getBanner4();
                AD_TOP_BANNER1 = new AdView(this);
                AD_TOP_BANNER1.setAdUnitId(BannerId4);
                AD_TOP_BANNER1.setAdSize(AdSize.BANNER);
                LinearLayout main_adTopBanner1 = (LinearLayout) findViewById(R.id.main_adTopBanner1);
                main_adTopBanner1.addView(AD_TOP_BANNER1);
                AdRequest adRequest1 = new AdRequest.Builder().build();
                AD_TOP_BANNER1.loadAd(adRequest1);
            }
        }

    }
    /**
     * Each lifecycle override below acts on the rewarded ad before calling the matching superclass
     * method.
     */
    @Override
    public void onResume() {
        mRewardedVideoAd.resume();
        super.onResume();
    }

    @Override
    public void onPause() {

        mRewardedVideoAd.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy();
        super.onDestroy();
    }

    //load interector Ads
    public void onRefresh() {
        // Shows an interstitial as soon as it loads, only for getIFlag "1" with a non-null
        // getIntersial1; the app id is also passed to MobileAds.initialize here.
        AppController appController = (AppController) getApplicationContext();
        String interAdsFlag = appController.getIFlag();
        String appId = appController.getAppID();
        String interAdsUnitId = appController.getIntersial1();
        if (interAdsFlag.equals("1")) {
            if (interAdsUnitId != null) {
                MobileAds.initialize(this, appId);
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(interAdsUnitId);
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                });
            }
        }
    }

    public final boolean isInternetOn() {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec =
                (ConnectivityManager)getSystemService(getBaseContext().CONNECTIVITY_SERVICE);

        // Check for network connections
        // a device without a mobile or wifi radio has no NetworkInfo for it
        NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? null : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? null : connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        // True when either mobile or wifi is CONNECTED or CONNECTING. Every other case, including
        // types with no NetworkInfo, ends in false.
        if ( mobile == NetworkInfo.State.CONNECTED ||
                mobile == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTED ) {
            // if connected with internet

            return true;

        } else if (mobile == NetworkInfo.State.DISCONNECTED ||
                wifi == NetworkInfo.State.DISCONNECTED  ) {

            return false;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes to ChannelActivity and closes this screen instead of returning to the previous
        // activity; true marks the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=new Intent(second.this,ChannelActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
