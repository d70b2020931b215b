/*
 * Main menu activity. It loads the saved font, size and spacing into static fields for the other
 * screens to use, and it wires the menu images to the story, favourites, search and settings
 * screens. The banner area works as in Fav: onResume picks the view to show and the AdMob listener
 * switches it after load or failure. onResume also posts delayed checks on a shared handler that
 * may reveal the app-list button, and onPause cancels them. Back, or the exit image, opens a
 * dialog whose confirm button closes the app and whose optional rate button opens the store page
 * before closing.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.appbrain.AdId;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.appbrain.InterstitialBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pandora.Banner.ad;
import com.pandora.Pandora;

public class Home extends Activity {
    private Data db;
    private ImageView fav, rate, applist, search, setting, season, share, exit;
    /**
     * Static so that other activities can read the user's settings. They are set only in load(),
     * so the values are whatever load() last read.
     */
    public static Typeface font;
    public static int size;
    public static int space;
    public SharedPreferences sp1;
    /**
     * Assigned in load(). onBackPressed reads it, so load() must run in onCreate before any Back
     * press.
     */
    private SharedPreferences sp;
    private AppBrainBanner appBrain;
    private AdView mAdView;
    private InterstitialBuilder interstitialBuilder;
    private InterstitialAd mInterstitialAd;
    ad pandora_banner;
    ImageView ads_logo;
    /**
     * Holds the delayed app-list checks so that onPause can cancel them with one call.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        sp1 = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
        pandora_banner = (ad) findViewById(R.id.pandora_banner);
        appBrain = (AppBrainBanner) findViewById(R.id.appbrain);
        mAdView = (AdView)findViewById(R.id.adView);
        ads_logo=(ImageView)findViewById(R.id.ads_logo);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_fullscreen_banner));
        AdRequest adRequest = new AdRequest.Builder().setMaxAdContentRating(getResources().getString(R.string.content_rating)).build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().setMaxAdContentRating(getResources().getString(R.string.content_rating)).build();
                mInterstitialAd.loadAd(adRequest);
            }
        });
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (Pandora.get().is_Banner_Code_Ready()) {
                    mAdView.setVisibility(View.GONE);
                    pandora_banner.setVisibility(View.VISIBLE);
                    appBrain.setVisibility(View.GONE);
                    ads_logo.setVisibility(View.GONE);
                }else{
                    appBrain.setVisibility(View.VISIBLE);
                    ads_logo.setVisibility(View.VISIBLE);
                    pandora_banner.setVisibility(View.GONE);
                    mAdView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded() {
                appBrain.setVisibility(View.GONE);
                ads_logo.setVisibility(View.GONE);
                pandora_banner.setVisibility(View.GONE);
                mAdView.setVisibility(View.VISIBLE);

            }
        });
        appBrain.setBannerListener(new BannerListener() {
            @Override
            public void onClick() {
            }
            @Override
            public void onAdRequestDone(boolean adsReturned) {
                // Shown only with an ad, and never over a showing AdMob banner.
                if (adsReturned && mAdView.getVisibility() != View.VISIBLE) {
                    appBrain.setVisibility(View.VISIBLE);
                    ads_logo.setVisibility(View.VISIBLE);
                }
            }
        });
        sp1 = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
        rate = (ImageView) findViewById(R.id.rate);
        applist = (ImageView) findViewById(R.id.apps);
        share = (ImageView) findViewById(R.id.share);
        season = (ImageView) findViewById(R.id.main_image_season);
        fav = (ImageView) findViewById(R.id.main_image_fav);
        exit = (ImageView) findViewById(R.id.exit);
        search = (ImageView) findViewById(R.id.main_image_other);
        setting = (ImageView) findViewById(R.id.main_image_setting);
        // Runs before any screen uses the static font, which Fav and this class read.
        load();
        db = new Data(this);
        db.useable();
        season.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Home.this, Stories.class);
                startActivity(i);
            }
        });

        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Home.this, Fav.class);
                startActivity(i);
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, Search.class);
                startActivity(intent);
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, Setting.class);
                startActivity(intent);
            }
        });
    }

    /**
     * With no saved values, this loads "font/nazanin.ttf" from assets, with size 22 and space 1. A
     * saved font name of "x" would load "font/x.ttf" instead.
     */
    private void load() {
        sp = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);

        String fontName = sp.getString("font", "nazanin");
        font = Typeface.createFromAsset(getAssets(), "font/" + fontName + ".ttf");
        size = sp.getInt("size", 22);
        space = sp.getInt("space", 1);
    }

    /**
     * Replaces the normal Back behaviour with a confirm dialog. Only the dialog's buttons call the
     * real onBackPressed or finish.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = showSingleOptionTextDialog(Home.this);

        final TextView tvDialogText = (TextView) dialog.findViewById(R.id.tvDialogText);

        final TextView tvDialogSubmit = (TextView) dialog.findViewById(R.id.tvDialogSubmit);

        final TextView tvDialogdec = (TextView) dialog.findViewById(R.id.tvDialogdecline);
        TextView rate_us = (TextView) dialog.findViewById(R.id.rate_us);

        // The "dad" flag is set once the rate button has been used, so after that the rate prompt
        // stays hidden.
        if (sp.getBoolean("dad", false)) {
            rate_us.setVisibility(View.GONE);
        }
        rate_us.setTypeface(font);
        tvDialogText.setText(R.string.exit);
        rate_us.setText(R.string.rate_name);
        tvDialogText.setTypeface(font);

        tvDialogSubmit.setText(R.string.Yes);
        tvDialogSubmit.setTypeface(font);
        tvDialogdec.setTypeface(font);
        tvDialogdec.setText(R.string.No);

        tvDialogSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On API 16 and higher, Pandora's end splash is shown before the activity
                // finishes. Lower levels just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    Pandora.get().displayEndSplash();
                    Home.super.onBackPressed();
                } else{
                    Home.super.onBackPressed();
                }
                dialog.dismiss();
            }
        });
        tvDialogdec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rate_us.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The flag is stored before the store opens, so the prompt is hidden on the next
                // exit even if the user does not rate.
                sp.edit().putBoolean("dad", true).apply();


                // Builds the store details address from this app's own package name.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goMarket);
                dialog.dismiss();
                // finishAffinity closes every activity in this task on API 16 and higher. Below
                // that, only this activity is closed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                } else{
                    Home.super.onBackPressed();
                }


            }
        });
        dialog.show();
    }

    /**
     * Builds a cancelable dialog from the rate layout with a transparent, wrap-content window. The
     * caller looks up and fills its text views.
     */
    private Dialog showSingleOptionTextDialog(Context mContext) {
        Dialog textDialog = new Dialog(mContext, R.style.DialogAnimation);
        textDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.setContentView(R.layout.rate);
        textDialog.setCancelable(true);
        return textDialog;
    }

    @Override
    protected void onPause() {
        // Cancels both the 4 s and the 20 s checks, so they cannot touch views after the screen
        // has left the foreground.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * The banner choice works as in Fav. If Pandora is ready, AdMob is shown while loading and
     * Pandora otherwise. If Pandora is not ready, AdMob is shown.
     */
    @Override
    protected void onResume() {
        AdRequest adRequest = new AdRequest.Builder().setMaxAdContentRating(getResources().getString(R.string.content_rating)).build();
        mAdView.loadAd(adRequest);
        if (Pandora.get().is_Banner_Code_Ready()){
            if (mAdView.isLoading()){
                mAdView.setVisibility(View.VISIBLE);
                pandora_banner.setVisibility(View.GONE);
                appBrain.setVisibility(View.GONE);
                ads_logo.setVisibility(View.GONE);
            }else {
                pandora_banner.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.GONE);
                appBrain.setVisibility(View.GONE);
                ads_logo.setVisibility(View.GONE);
            }
        }else {
            mAdView.setVisibility(View.VISIBLE);
            pandora_banner.setVisibility(View.GONE);
            appBrain.setVisibility(View.GONE);
            ads_logo.setVisibility(View.GONE);
        }
        // If the app-list status is known now, the button is shown when that status is true. If it
        // is not known yet, one retry runs after 4 s. If the status is still not ready then, the
        // button is left as it was.
        if (Pandora.get().is_ApplistStatus_Ready()){
            if (Pandora.get().get_ApplistStatus()){
                Log.i("mhs33", "display");
                applist.setVisibility(View.VISIBLE);
            }
        }else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Pandora.get().is_ApplistStatus_Ready()){
                        if (Pandora.get().get_ApplistStatus()){
                            Log.i("mhs444", "display");
                            applist.setVisibility(View.VISIBLE);
                        }
                    }
                }
            },4000);
        }
        // A one-off check after 20 s shows and animates the app-list button if the special app
        // list is enabled. It is posted on every resume and removed in onPause.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Pandora.get().is_SpacialApplist_Ready()){
                    if (Pandora.get().get_spacialApplist()){
                        applist.setVisibility(View.VISIBLE);
                        Animation myAnim = AnimationUtils.loadAnimation(Home.this, R.anim.anim);
                        applist.startAnimation(myAnim);
                    }
                }
            }},20000);
        super.onResume();
    }

    /**
     * Opens Pandora's app list.
     */
    public void apps(View view) {
        Pandora.get().displayAppList();
    }


    /**
     * Shows the AdMob interstitial if one has loaded. If not, it builds an AppBrain interstitial
     * for the home-screen ad id, preloads it and shows it.
     */
    public void ads(View view) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            interstitialBuilder = InterstitialBuilder.create()
                    .setAdId(AdId.HOME_SCREEN)
                    .preload(this);
            interstitialBuilder.show(this);
        }

    }

    /**
     * Shares plain text through a chooser. The body is Pandora's share address and the subject
     * comes from a resource.
     */
    public void share(View view) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = Pandora.get().get_ShareAddress();
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.share));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Opens the privacy link string resource in whatever app handles a view intent for it.
     */
    public void privacy(View view) {
        String url = getString(R.string.privacy_link);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
