/*
 * Runs a gate screen with two swipe buttons that lead to two different video activities,
 * surrounded by ads configured through the application object. onCreate checks connectivity and
 * starts an interstitial through onRefresh. It then may hide the buttons behind a ten-second
 * countdown, adds banners through LoadAds and prepares a rewarded video ad. A swipe shows the
 * rewarded ad when one is loaded and otherwise navigates at once. After a reward, onRewarded reads
 * buttonFlag to pick the destination, and the rewarded ad instance is paused, resumed and
 * destroyed along with the activity.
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
 * Acts as its own rewarded-video listener, so the ad instance reports its events straight to the
 * overridden callbacks below.
 */
public class first extends AppCompatActivity implements RewardedVideoAdListener {

    SwipeButton button,button1;
    TextView lable;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAd;
    private AdView AD_TOP_BANNER = null;
    private AdView AD_TOP_BANNER1 = null;
    /**
     * Ad unit id for the rewarded video, filled from getIntersial2 in onCreate; every rewarded
     * loadAd call in this class passes it.
     */
    String VideoAds="";
    String appId="";
    Handler handler;
    /**
     * Records which swipe button started the rewarded ad: "1" for btn1, "2" for btn2. onRewarded
     * reads it to choose the destination, and while it is still "0" a reward starts no navigation.
     */
    String buttonFlag="0";
    /**
     * Countdown ticks, kept as a field because the anonymous Runnable increments it, which a
     * captured local variable would not allow.
     */
    int t=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first);

        // checking Internate Connection
        if(!isInternetOn()){
            NoInternate("Please Connect Your Phone With Internet.");
        }


        lable = (TextView) findViewById(R.id.label);
        lable.setText("Please Wait 10 Second.......");

        button=(SwipeButton) findViewById(R.id.btn1);
        // Both buttons start hidden and are revealed either when the countdown ends or
        // immediately, depending on the flag below.
        button.setVisibility(View.INVISIBLE);

        button1=(SwipeButton) findViewById(R.id.btn2);
        button1.setVisibility(View.INVISIBLE);

        // Showing data on basis of flag
        AppController app=(AppController)getApplicationContext();
        String InteractiveFlag=app.getIFlag();
        // Created on the main thread, so its posted runnables run on the UI thread and may change
        // the views directly.
        handler=new Handler();

        // Getting IntraActive Id and show Ads
        onRefresh();
        // With flag "1" or "2" a countdown runs. Each tick fires 1000 ms after the last, so t goes
        // 1, 2 ... 10 and the buttons appear after about ten seconds. Any other value shows them
        // at once.
        if (InteractiveFlag.equals("1") || InteractiveFlag.equals("2")){
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    t++;
                    lable.setText("Please Wait 10 Second....... : "+String.valueOf(t));
                    // At t = 9 another tick is posted; at t = 10 this branch reveals the buttons
                    // and hides the label, and no further tick is scheduled.
                    if (t<10){
                        handler.postDelayed(this,1000);
                    }else {
                        button.setVisibility(View.VISIBLE);
                        button1.setVisibility(View.VISIBLE);
                        lable.setVisibility(View.INVISIBLE);
                    }
                }

            };

            handler.postDelayed(r, 1000);
        }else {
            button.setVisibility(View.VISIBLE);
            button1.setVisibility(View.VISIBLE);
            lable.setVisibility(View.INVISIBLE);
        }


        // Load Banner ads
        LoadAds();

        // getting VideoId and loading in the Chache at backgraound
        VideoAds=app.getIntersial2();
        appId=app.getAppID();
        // mRewardedVideoAd is created only in this branch, so the swipe handlers and the lifecycle
        // methods rely on appId being non-null.
        if (appId!=null) {
            // Youtube Incentive Videos ADS
            MobileAds.initialize(this, appId);
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            // Starts loading in the background so that a later swipe can find an ad ready to show.
            loadRewardedVideoAd();
        }

        SwipeButton swipeButton = (SwipeButton) findViewById(R.id.btn1);
        swipeButton.setOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onStateChange(boolean active) {
                // Reacts only when the swipe reaches the active state; the inactive transition is
                // ignored.
                if (active){
                    buttonFlag="1";
                    // it is running after loading video if not loading directly go to youtube activity
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    }else{
                        mRewardedVideoAd.loadAd(VideoAds, new AdRequest.Builder().build());
                        Intent i=new Intent(first.this,VideoActivity.class);
                        startActivity(i);
                        // finish keeps this screen from staying underneath VideoActivity.
                        finish();
                    }
                }
            }
        });

        SwipeButton swipeButton1 = (SwipeButton) findViewById(R.id.btn2);
        swipeButton1.setOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onStateChange(boolean active) {
                if (active){
                    buttonFlag="2";
                    // it is running after loading video if not loading directly go to youtube activity
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    }else{
                        mRewardedVideoAd.loadAd(VideoAds, new AdRequest.Builder().build());
                        Intent i=new Intent(first.this,VideoActivity1.class);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });
    }


    /**
     * Shows a non-cancelable offline dialog with msg; its only way out is OK, which finishes this
     * activity.
     */
    protected void NoInternate(String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg).setCancelable(
                false).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        first.this.finish();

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
     * Requests the next ad as soon as one closes. Closing without a reward leaves the user on this
     * screen with the buttons still usable.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }


    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Video Is Load and it will be returing to youtube activity
        onRewardedVideoAdClosed();
        // Example: after a swipe on btn2, buttonFlag is "2", so the reward opens VideoActivity1.
        if (buttonFlag.equals("1")){
            mRewardedVideoAd.loadAd(VideoAds, new AdRequest.Builder().build());
            Intent i = new Intent(first.this, VideoActivity.class);
            startActivity(i);
            finish();
        }else if (buttonFlag.equals("2")){
            mRewardedVideoAd.loadAd(VideoAds, new AdRequest.Builder().build());
            Intent i = new Intent(first.this, VideoActivity1.class);
            startActivity(i);
            finish();
        }

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }



    /**
     * Adds banners only when getBFlag is "1" and getBanner3 is non-null. The second banner, from
     * getBanner4, sits inside the same check, so both are added or neither is.
     */
    public void LoadAds(){
        AppController app=(AppController)getApplicationContext();

        // Loading banner Ads
        String BannerAdsFlag=app.getBFlag();
        String BannerId3=app.getBanner3();
        if (BannerAdsFlag.equals("1")) {
            if (BannerId3!=null){
                AD_TOP_BANNER = new AdView(this);
                AD_TOP_BANNER.setAdUnitId(BannerId3);
                AD_TOP_BANNER.setAdSize(AdSize.BANNER);
                // Each AdView is built in code and appended to a container from the layout, so
                // both containers must exist in R.layout.first.
                LinearLayout main_adTopBanner = (LinearLayout) findViewById(R.id.main_adTopBanner);
                main_adTopBanner.addView(AD_TOP_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                AD_TOP_BANNER.loadAd(adRequest);

                String BannerId4=app.getBanner4();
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

    // Onresume
    @Override
    public void onResume() {
        // Resumes the rewarded ad before the activity resumes.
        mRewardedVideoAd.resume();
        super.onResume();
    }

    // OnPause
    @Override
    public void onPause() {

        // Pauses the rewarded ad before the activity pauses, the mirror of onResume.
        mRewardedVideoAd.pause();
        super.onPause();
    }

    // OnDistroy
    @Override
    public void onDestroy() {
        // Releases the rewarded ad instance before the activity is destroyed.
        mRewardedVideoAd.destroy();
        super.onDestroy();
    }

    // load thre interector Ads
    public void onRefresh() {
        // Creates an interstitial only when getIFlag is exactly "1" and getIntersial1 is non-null.
        // Flag "2" still runs the countdown in onCreate but shows no interstitial here.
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
                // The listener shows the ad as soon as it finishes loading, so it appears over
                // this screen with no user action.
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

    // Checking Internate connections
    public final boolean isInternetOn() {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec =
                (ConnectivityManager)getSystemService(getBaseContext().CONNECTIVITY_SERVICE);

        // Check for network connections
        // a device without a mobile or wifi radio has no NetworkInfo for it
        NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? null : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        // A network type counts when it is CONNECTED or CONNECTING. Example: mobile DISCONNECTED
        // with wifi CONNECTED returns true, because the first test matches before the DISCONNECTED
        // branch is checked.
        NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? null : connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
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
        // Reached when no state matched, for instance when both types have no NetworkInfo and both
        // states are null.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is intercepted: it opens ChannelActivity and finishes this screen instead of the
        // default back step, and returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=new Intent(first.this,ChannelActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
