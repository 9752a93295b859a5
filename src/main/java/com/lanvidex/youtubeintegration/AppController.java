/*
 * Holds fifteen configuration strings and a fetch status as package-visible fields of the
 * Application object, so activities reach them by casting getApplication() and the tests by
 * casting RuntimeEnvironment's application. The setters overwrite a value without any check.
 * Getters exist for only some fields, and other readers use the fields directly, among them
 * SplashActivityTest, which reads each field by its exact name through reflection.
 */
package com.lanvidex.youtubeintegration;

import android.app.Application;

/**
 * Keeps the ad and link configuration that SplashActivity fetches, for every screen to read.
 * Each value has a default, so the screens can call equals on the flags and parse the URLs
 * before or without a fetch.
 */
public class AppController extends Application {

    // "0" before the fetch, "1" while it runs, "2" once it filled the values, "10" when no answer came
    String APINull = "0";
    /**
     * Each field name is also a record key listed in SplashActivityTest.KEYS, so renaming a field
     * breaks that test's reflective lookup.
     */
    String AppID = "";
    String Banner1 = "";
    String Banner2 = "";
    String Banner3 = "";
    String Banner4 = "";
    String Banner5 = "";
    String Intersial1 = "";
    String Intersial2 = "";
    /**
     * The flags start at "0". The screen tests expect "1" to turn the interstitial countdown and
     * the banners on and "0" to turn them off.
     */
    String IFlag = "0";
    String BFlag = "0";
    String OtherFlag = "0";
    /**
     * In the tests this holds HTML anchor markup rather than a single bare address, and the link
     * screens are expected to render it as clickable links.
     */
    String URL1 = "";
    String URL2 = "";
    String URL3 = "";
    String URL4 = "";

    public void setAPINull(String APINull) {
        this.APINull = APINull;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public void setBanner1(String Banner1) {
        this.Banner1 = Banner1;
    }

    public void setBanner2(String Banner2) {
        this.Banner2 = Banner2;
    }

    public String getBanner3() {
        return Banner3;
    }

    public void setBanner3(String Banner3) {
        this.Banner3 = Banner3;
    }

    public String getBanner4() {
        return Banner4;
    }

    public void setBanner4(String Banner4) {
        this.Banner4 = Banner4;
    }

    public String getBanner5() {
        return Banner5;
    }

    public void setBanner5(String Banner5) {
        this.Banner5 = Banner5;
    }

    public String getIntersial1() {
        return Intersial1;
    }

    public void setIntersial1(String Intersial1) {
        this.Intersial1 = Intersial1;
    }

    public String getIntersial2() {
        return Intersial2;
    }

    public void setIntersial2(String Intersial2) {
        this.Intersial2 = Intersial2;
    }

    public String getIFlag() {
        return IFlag;
    }

    public void setIFlag(String IFlag) {
        this.IFlag = IFlag;
    }

    public String getBFlag() {
        return BFlag;
    }

    public void setBFlag(String BFlag) {
        this.BFlag = BFlag;
    }

    public String getOtherFlag() {
        return OtherFlag;
    }

    public void setOtherFlag(String OtherFlag) {
        this.OtherFlag = OtherFlag;
    }

    public String getURL1() {
        return URL1;
    }

    public void setURL1(String URL1) {
        this.URL1 = URL1;
    }

    public String getURL2() {
        return URL2;
    }

    public void setURL2(String URL2) {
        this.URL2 = URL2;
    }

    public String getURL3() {
        return URL3;
    }

    public void setURL3(String URL3) {
        this.URL3 = URL3;
    }

    public void setURL4(String URL4) {
        this.URL4 = URL4;
    }
}
