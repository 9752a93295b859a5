/*
 * Shows a screen built on the YouTube player base activity that displays the HTML string from
 * getURL3 as clickable links, after an optional ten-second countdown. onCreate first starts an
 * interstitial through onRefresh, gated here by getOtherFlag rather than getIFlag, then adds up to
 * two banners through LoadAds. The countdown runs only when getIFlag is "1" or "2"; otherwise the
 * link text appears at once. Back opens ChannelActivity.
 */
package com.lanvidex.youtubeintegration;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubeBaseActivity;

/**
 * Has no rewarded ad and no connectivity check; its only timed step is the countdown that reveals
 * the link text.
 */
public class secondsecond extends YouTubeBaseActivity {

    private InterstitialAd interstitialAd;
    private AdView AD_TOP_BANNER = null;
    private AdView AD_TOP_BANNER1 = null;
    TextView lable;
    Handler handler;
    int t=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secondsecond);

        // getting Interactive Ads Id
        onRefresh();

        // Getting Banner Ads
        LoadAds();


        AppController app=(AppController)getApplicationContext();
        // Declared final because the anonymous Runnable reads it when the countdown ends.
        final String getURL3=app.getURL3();

        String InteractiveFlag=app.getIFlag();
        lable = (TextView) findViewById(R.id.label);
        lable.setText("Please Wait 10 Second.......");
        handler=new Handler();

        // Ticks every 1000 ms, and when t reaches 10 the label hides and label1 receives the HTML.
        // For example, flag "1" shows the links after about ten seconds.
        if (InteractiveFlag.equals("1") || InteractiveFlag.equals("2")){
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    t++;
                    lable.setText("Please Wait 10 Second....... : "+String.valueOf(t));
                    if (t<10){
                        handler.postDelayed(this,1000);
                    }else {
                        lable.setVisibility(View.INVISIBLE);
                        TextView txtView= (TextView) findViewById(R.id.label1);
                        txtView.setText(Html.fromHtml(getURL3));
                        // LinkMovementMethod makes the links in the parsed HTML respond to taps.
                        txtView.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }

            };
            handler.postDelayed(r, 1000);
        }else {
            lable.setVisibility(View.INVISIBLE);
            TextView txtView=(TextView) findViewById(R.id.label1);
            txtView.setText(Html.fromHtml(getURL3));
            txtView.setMovementMethod(LinkMovementMethod.getInstance());
        }


    }




    /**
     * Uses getBanner4 for the first banner and getBanner5 for the second. Here the second banner
     * has its own null check, so the first can appear without it.
     */
    public void LoadAds(){
        AppController app=(AppController)getApplicationContext();
        String BannerId4=app.getBanner4();

        // Loading Banner Ads

        String BannerAdsFlag=app.getBFlag();
        if (BannerAdsFlag.equals("1")) {
            if (BannerId4!=null) {
                AD_TOP_BANNER = new AdView(this);
                AD_TOP_BANNER.setAdUnitId(BannerId4);
                AD_TOP_BANNER.setAdSize(AdSize.BANNER);
                LinearLayout main_adTopBanner = (LinearLayout) findViewById(R.id.main_adTopBanner);
                main_adTopBanner.addView(AD_TOP_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                AD_TOP_BANNER.loadAd(adRequest);


                String BannerId5 = app.getBanner5();
                if (BannerId5 != null) {
                    AD_TOP_BANNER1 = new AdView(this);
                    AD_TOP_BANNER1.setAdUnitId(BannerId5);
                    AD_TOP_BANNER1.setAdSize(AdSize.BANNER);
                    LinearLayout main_adTopBanner1 = (LinearLayout) findViewById(R.id.main_adTopBanner1);
                    main_adTopBanner1.addView(AD_TOP_BANNER1);
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    AD_TOP_BANNER1.loadAd(adRequest1);
                }
            }

        }
    }



    public void onRefresh() {
        AppController appController = (AppController) getApplicationContext();
        String appId = appController.getAppID();
        String interAdsUnitId = appController.getIntersial1();
        // Gated by getOtherFlag, not getIFlag, so the interstitial on this screen is controlled
        // separately from the countdown.
        String interAdsFlag = appController.getOtherFlag();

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



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back leads to ChannelActivity and finishes this screen; true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=new Intent(secondsecond.this,ChannelActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
