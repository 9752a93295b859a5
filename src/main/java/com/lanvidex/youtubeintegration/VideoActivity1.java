/*
 * Runs a second video screen with the videolist1 layout that reveals URL2 instead of URL1. Before
 * that it starts an interstitial and up to two banners, driven by the flags and IDs in
 * AppController. The IFlag value decides whether the link waits for a ten-second on-screen
 * countdown ("1" or "2") or appears at once. Back sends the user to the first screen and closes
 * this one.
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

public class VideoActivity1 extends YouTubeBaseActivity {

	TextView lable;

	Handler handler;

	/**
	 * Countdown value shown in the label; it grows by one per second until it reaches 10.
	 */
	int t = 0;

	private InterstitialAd interstitialAd;

	private AdView AD_TOP_BANNER = null;
	private AdView AD_TOP_BANNER1 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.videolist1);

		AppController shareInfo1 = (AppController) getApplicationContext();
		// URL2 is read once here and captured by the countdown runnable, so later changes in
		// AppController are not picked up.
		final String getURL2 = shareInfo1.getURL2();
		// The interstitial request starts before the banners here, though both load asynchronously
		// and either may finish first.
		onRefresh();

		LoadAds();
		final String IFlag = shareInfo1.getIFlag();

		lable = (TextView) findViewById(R.id.label);
		lable.setText("Please Wait 10 Second.......");
		handler = new Handler();

		if (IFlag.equals("1") || IFlag.equals("2")) {
			// Example: ticks at 1, 2, … 9 s only update the text and repost. At the tick where t
			// becomes 10, the label is hidden and label1 gets the link.
			handler.postDelayed(new Runnable() {
				public void run() {
					t++;
					lable.setText("Please Wait 10 Second....... : "
							+ String.valueOf(t));

					if (t < 10) {
						handler.postDelayed(this, 1000);
					} else {
						lable.setVisibility(View.INVISIBLE);
						TextView lable1 = (TextView) findViewById(R.id.label1);
						// The link text is parsed as HTML, and LinkMovementMethod lets taps on its
						// anchors open them.
						lable1.setText(Html.fromHtml(getURL2));
						lable1.setMovementMethod(LinkMovementMethod
								.getInstance());

					}
				}
			}, 1000);
		} else {
			lable.setVisibility(View.INVISIBLE);
			TextView lable1 = (TextView) findViewById(R.id.label1);
			lable1.setText(Html.fromHtml(getURL2));
			lable1.setMovementMethod(LinkMovementMethod.getInstance());

		}

	}

	public void LoadAds() {

		AppController shareInfo1 = (AppController) getApplicationContext();
		final String BannerId4 = shareInfo1.getBanner4();

		// Both banners depend on BFlag being "1" and Banner4 being present; Banner5 is checked
		// only after that.
		if (shareInfo1.getBFlag().equals("1") && BannerId4 != null) {
			// Loading Admob Banner into the top banner container
			AD_TOP_BANNER = new AdView(this);
			// The unit ID and size must be set before loadAd; the AdView is added to a container
			// that the videolist1 layout provides.
			AD_TOP_BANNER.setAdUnitId(BannerId4);
			AD_TOP_BANNER.setAdSize(AdSize.BANNER);

			((LinearLayout) findViewById(R.id.main_adTopBanner))
					.addView(AD_TOP_BANNER);
			AdRequest adRequest2 = new AdRequest.Builder().build();
			AD_TOP_BANNER.loadAd(adRequest2);

			String BannerId5 = shareInfo1.getBanner5();
			if (BannerId5 != null) {
				// Loading the second Admob Banner
				AD_TOP_BANNER1 = new AdView(this);
				AD_TOP_BANNER1.setAdUnitId(BannerId5);
				AD_TOP_BANNER1.setAdSize(AdSize.BANNER);

				((LinearLayout) findViewById(R.id.main_adTopBanner1))
						.addView(AD_TOP_BANNER1);
				AdRequest adRequest3 = new AdRequest.Builder().build();
				AD_TOP_BANNER1.loadAd(adRequest3);
			}

		}
	}

	public void onRefresh() {
		AppController shareInfo1 = (AppController) getApplicationContext();

		final String appId = shareInfo1.getAppID();
		String admobTopintertial = shareInfo1.getIntersial1();

		// The empty branch skips the interstitial when OtherFlag is not "1" or Intersial1 is
		// missing.
		if (!shareInfo1.getOtherFlag().equals("1") || admobTopintertial == null) {

		} else {

			MobileAds.initialize(this, appId);
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(admobTopintertial);
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);

			// The ad is shown from onAdLoaded, so it appears as soon as loading completes, without
			// waiting for the countdown.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key returns to the first screen
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {

			Intent intent = new Intent(VideoActivity1.this, first.class);
			startActivity(intent);
			finish();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
