/*
 * Shows a splash screen, then opens ChannelActivity after a fixed 4 s delay, while a background
 * task downloads ad and link settings as JSON and stores them in the shared AppController. With no
 * connection it shows a blocking dialog instead, and neither the download nor the delayed start is
 * scheduled. The download and the timer run independently: ChannelActivity starts after 4 s
 * whether or not the download has finished, so the stored values may still be unset at that
 * moment. The APINull string on AppController records how far the download got.
 */
package com.lanvidex.youtubeintegration;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

	private static String url = "http://api.example/api/get_application.php?salt=123&sign=YOUR_SIGN&id=48";
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((AppController) getApplicationContext()).setAPINull("0");
		setContentView(R.layout.splashfile);

		if (!isInternetOn()) {
			NoInternate("Please Connect Your Phone With Internet.");
		} else {

			new GetConfiguration().execute();

			handler = new Handler();
			// Kept in a field so onDestroy can cancel this pending start.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent(SplashActivity.this,
							ChannelActivity.class);

					startActivity(intent);
					finish();

				}
			}, 4000);

		}

	}

	/**
	 * The dialog is not cancelable, so Back or a tap outside cannot dismiss it; OK only finishes
	 * this activity.
	 */
	protected void NoInternate(String msg) {
		AlertDialog.Builder NoInternateBuilder = new AlertDialog.Builder(this);
		NoInternateBuilder.setMessage(msg).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				});

		AlertDialog alertDialog = NoInternateBuilder.create();
		alertDialog.setTitle("Offline !!");
		alertDialog.show();
	}

	public final boolean isInternetOn() {

		// get Connectivity Manager object to check connection
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// online when mobile or wifi is connected or connecting
		// a device without a mobile or wifi radio has no NetworkInfo for it
		NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? null : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? null : connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		if (mobile == NetworkInfo.State.CONNECTED
				|| mobile == NetworkInfo.State.CONNECTING
				|| wifi == NetworkInfo.State.CONNECTING
				|| wifi == NetworkInfo.State.CONNECTED) {
			return true;
		}
		// if android is not connected to the internet show not connected
		// message
		else if (mobile == NetworkInfo.State.DISCONNECTED
				|| wifi == NetworkInfo.State.DISCONNECTED) {
			return false;
		}

		// Any other case, such as both radios absent (both null) or only states like SUSPENDED or
		// UNKNOWN, ends here as offline.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// leaving the splash early (Back) must not open the home screen 4 s later
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}

	}

	// Fetches the ad configuration as JSON over HTTP
	private class GetConfiguration extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {

			// Making a request to url and getting response
			HttpHandler sh = new HttpHandler();
			// The application context is cast to AppController, so the manifest must declare
			// AppController as the application class or this cast throws.
			AppController shareInfo = (AppController) getApplicationContext();

			shareInfo.setAPINull("1");
			// Blocking network call on the AsyncTask worker thread; a null result takes the "10"
			// branch below.
			String jsonStr = sh.makeServiceCall(url);

			if (jsonStr != null) {
				try {
					// Each key is read with getString, which throws JSONException when the key is
					// missing. A response lacking "Intersial2" therefore stores AppID through
					// Intersial1, skips the rest, and leaves APINull at "1".
					JSONObject jsonObj = new JSONObject(jsonStr);

					shareInfo.setAppID(jsonObj.getString("AppID"));
					shareInfo.setBanner1(jsonObj.getString("Banner1"));
					shareInfo.setBanner2(jsonObj.getString("Banner2"));
					shareInfo.setBanner3(jsonObj.getString("Banner3"));
					shareInfo.setBanner4(jsonObj.getString("Banner4"));
					shareInfo.setBanner4(jsonObj.getString("Banner4"));
					shareInfo.setBanner5(jsonObj.getString("Banner5"));
					shareInfo.setIntersial1(jsonObj.getString("Intersial1"));
					shareInfo.setIntersial2(jsonObj.getString("Intersial2"));
					shareInfo.setIFlag(jsonObj.getString("IFlag"));
					shareInfo.setBFlag(jsonObj.getString("BFlag"));
					shareInfo.setOtherFlag(jsonObj.getString("OtherFlag"));
					shareInfo.setURL1(jsonObj.getString("URL1"));
					shareInfo.setURL2(jsonObj.getString("URL2"));
					shareInfo.setURL3(jsonObj.getString("URL3"));
					shareInfo.setURL4(jsonObj.getString("URL4"));
					shareInfo.setAPINull("2");
				} catch (final JSONException e) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
						}
					});

				}
			} else {
				shareInfo.setAPINull("10");

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
					}
				});

			}

			return null;
		}

	}

}
