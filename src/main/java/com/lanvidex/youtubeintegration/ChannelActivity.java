package com.lanvidex.youtubeintegration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Home screen: SplashActivity opens it, Back on the gate screens returns to it, and its two
 * buttons (android:onClick in the channel layout) open first and second.
 */
public class ChannelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel);
    }

    /**
     * android:onClick calls this method by name. It must stay public, keep this name and take
     * exactly one View.
     */
    public void openFirst(View view) {
        startActivity(new Intent(this, first.class));
    }

    public void openSecond(View view) {
        startActivity(new Intent(this, second.class));
    }
}
