/*
 * Shows one story from the "book" table: its reshaped title, its text styled with Home's font
 * settings, and a rounded-corner picture read from assets. The next and previous buttons each
 * start a new StoriesMatn for the neighbouring entry of the shared Stories.Name list, passing both
 * "name" and "position". Leaving the screen by pause or back writes the current name into the
 * "user" preferences, and back also starts Stories. The AdMob, Pandora and AppBrain banner views
 * share one slot: onResume requests AdMob, and the ad listeners then switch which of them is
 * visible.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.appbrain.InterstitialBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pandora.Banner.ad;
import com.pandora.Pandora;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class StoriesMatn extends Activity {
/*------------------
 
 
 
             Declare Views
 
 
 
  ------------------*/
    private Data db;
    private ImageView next, pre, img, share, bookmark, star;
    private TextView titr, matn;
    /**
     * Title of the shown story; it is the key for every database lookup in load() and the value
     * saved to preferences.
     */
    private String name;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Index of this story in Stories.Name; next and previous use it for their bounds checks and to
     * pick the neighbouring name.
     */
    private int pos;
    private SharedPreferences sp;
    ad pandora_banner;
    private AppBrainBanner appBrain;
    private InterstitialBuilder interstitialBuilder;
    /**
     * Logo that is shown and hidden together with the AppBrain banner.
     */
    ImageView ads_logo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stories_matn);

       pandora_banner = (ad) findViewById(R.id.pandora_banner);
        appBrain = (AppBrainBanner) findViewById(R.id.appbrain);



/*------------------
 
 
 
               Admob
 
 
 
 
  ------------------*/


        mAdView = (AdView) findViewById(R.id.adView);
ads_logo = (ImageView) findViewById(R.id.ads_logo);
        mInterstitialAd = new InterstitialAd(this);

        // The interstitial is loaded with the resource ad unit and the same maximum content rating
        // used for the banner requests.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_fullscreen_banner));

        mInterstitialAd.loadAd(new AdRequest.Builder().setMaxAdContentRating(
                getResources().getString(R.string.content_rating)).build());

        // After an interstitial closes, another is requested straight away so that a fresh one is
        // already loading.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // Load the next interstitial once this one is closed
                mInterstitialAd.loadAd(new AdRequest.Builder().setMaxAdContentRating(
                        getResources().getString(R.string.content_rating)).build());

            }
        });




/*------------------
 
 
 
            Admob Banner
 
 
 
 
  ------------------*/
        mAdView.setAdListener(new AdListener() {
            // When AdMob fails, Pandora takes the slot if its banner code is ready; otherwise
            // AppBrain and its logo take it. AdMob is hidden in both cases.
            @Override
            public void onAdFailedToLoad(int errorCode) {



                        if (Pandora.get().is_Banner_Code_Ready()) {


                            mAdView.setVisibility(View.GONE);
                            pandora_banner.setVisibility(View.VISIBLE);
                            appBrain.setVisibility(View.GONE);
                            ads_logo.setVisibility(View.GONE);





                        }else { //fall back to AppBrain
                            appBrain.setVisibility(View.VISIBLE);
                            ads_logo.setVisibility(View.VISIBLE);
                            pandora_banner.setVisibility(View.GONE);
                            mAdView.setVisibility(View.GONE);



                        }

                    }


            // A loaded AdMob banner takes the slot and hides the other two banners and the logo.
            @Override
            public void onAdLoaded() {
                appBrain.setVisibility(View.GONE);
                ads_logo.setVisibility(View.GONE);
                pandora_banner.setVisibility(View.GONE);
                mAdView.setVisibility(View.VISIBLE);

            }
        });



/*------------------
 
 
 
            Tabchi Banner
 
 
 
 
  ------------------*/


        //for appBrain (tabchi)
         appBrain.setBannerListener(new BannerListener() {
            @Override
            public void onAdRequestDone(boolean adsReturned) {
               // Shown only with an ad, and never over a showing AdMob banner.
               if (adsReturned && mAdView.getVisibility() != View.VISIBLE) {
                   appBrain.setVisibility(View.VISIBLE);
                   ads_logo.setVisibility(View.VISIBLE);
               }



            }

            @Override
            public void onClick() {
            }
        });



        // Data must be opened before each read and closed afterwards, as load() and the list fill
        // below do.
        db = new Data(this);
        next = (ImageView) findViewById(R.id.main_matn_i_next);
        pre = (ImageView) findViewById(R.id.main_matn_i_pre);
        share = (ImageView) findViewById(R.id.main_matn_share);
        img = (ImageView) findViewById(R.id.main_matn_img);
        titr = (TextView) findViewById(R.id.main_matn_titr);
        matn = (TextView) findViewById(R.id.main_matn_matn);

        Bundle ex = getIntent().getExtras();
        // The launching intent must carry "name"; getExtras() gives null when there are no extras
        // at all. Fav and Search hand on no "position", so the story's place in the book's list
        // is found by its name, and that list is read here as Stories.refresh() reads it when the
        // Stories screen has not filled it yet.
        name = ex.getString("name");
        // Stories.Name is static and shared across screens. When it is still null it is filled
        // with indexes 0 to count-1, taking column 1 of each "book" row.
        if (Stories.Name == null) {
            db.open();
            Stories.Name = new String[db.Story_count("book")];
            for (int i = 0; i < Stories.Name.length; i++) {
                Stories.Name[i] = db.Story_display("book", i, 1);
            }
            db.close();
        }
        // An explicit "position" extra takes priority. Without one, the index comes from looking
        // up the name, and this gives -1 when the name is absent. With pos at -1, previous shows
        // the end toast because -2 < 0, and next opens index 0 unless the list is empty.
        pos = ex.getInt("position", Arrays.asList(Stories.Name).indexOf(name));
        // Font, size and extra line spacing come from Home's static fields; the spacing multiplier
        // stays at 1.
        matn.setTypeface(Home.font);
        matn.setTextSize(Home.size);
        matn.setLineSpacing(Home.space, 1);

        //load method
        load(name);
/*------------------
 
 
 
                   Create in intent
 
 
 
 
  ------------------*/
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // With 10 stories and pos 9, 10 == 9+1, so the end toast appears. Otherwise a new
                // instance is stacked above this one, because this one is never finished. It
                // receives the position, so it skips the name lookup.
                if (Stories.Name.length == pos + 1) {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.end_content),
                            Toast.LENGTH_SHORT).show();
                } else {


                    Intent intent = new Intent(StoriesMatn.this, StoriesMatn.class);
                    intent.putExtra("name", Stories.Name[pos + 1]);
                    intent.putExtra("position", pos + 1);

                    startActivity(intent);


                }


            }
        });



/*------------------
 
 
 
           Prepare to share text and title
 
 
 
 
  ------------------*/
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The shared subject is the title with ": myapp" appended, and the body is the
                // full story text currently on screen.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, titr.getText()
                        .toString() + ": myapp");
                share.putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        matn.getText().toString()
                );

                startActivity(Intent.createChooser(share, "اشتراک گذاری با"));

            }
        });

        pre.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Index 0 is the first story, so stepping back from it shows the same
                // end-of-content toast.
                if (pos - 1 < 0) {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.end_content),
                            Toast.LENGTH_SHORT).show();
                } else {

                    Intent back = new Intent(StoriesMatn.this, StoriesMatn.class);
                    back.putExtra("name", Stories.Name[pos - 1]);
                    back.putExtra("position", pos - 1);

                    startActivity(back);

                }

            }
        });
    }
    /**
     * load() fills the title, text and image inside a single open/close of the database. The title
     * passes through PersianReshape, and getpic returns an asset path for the picture.
     */
    private void load(String name){
        db.open();
        titr.setText(PersianReshape.reshape(name));
        matn.setText(db.main_display("book", name));
        String iPath = db.getpic("book", name);
        InputStream istr = null;
        AssetManager mngr = getAssets();
        try {
            // If the asset cannot be opened, the exception is only printed and istr stays null for
            // the decode step.
            istr = mngr.open(iPath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        // The stream is closed after decoding, once the bitmap no longer needs it.
        try {
            if (istr != null) istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The decoded bitmap is handed to ImageHelper with a corner argument of 15.
        img.setImageBitmap(ImageHelper.getRoundedCornerBitmap(bitmap, 15));

        db.close();
    }
/*------------------
 
 
 
               onBackPressed
 
 
 
 
  ------------------*/
    @Override
    public void onBackPressed() {
        // commit() writes the name synchronously before Stories is started. This activity then
        // finishes, and super.onBackPressed() finishes it as well.
        sp = getApplicationContext().getSharedPreferences(
                "user", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("name", name);
        ed.commit();
        Intent back = new Intent(this, Stories.class);
        startActivity(back);
        this.finish();
        super.onBackPressed();
    }



/*------------------
 
 
 
               onPause
 
 
 
 
  ------------------*/
        @Override
    protected void onPause() {
        // The same save runs on every pause, so the last story shown is stored even when the user
        // leaves without pressing back.
        sp = getApplicationContext().getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("name", name);
        ed.commit();
        super.onPause();
    }
/*------------------
 
 
 
                  onResume
 
 
 
  ------------------*/
        @Override
        protected void onResume( ) {

            //request the Admob banner (adView)
            AdRequest adRequest = new AdRequest.Builder().setMaxAdContentRating(
                    getResources().getString(R.string.content_rating)).build();

            // AdMob is requested again on every resume, and its listener corrects the visibility
            // once the result arrives.
            mAdView.loadAd(adRequest);

            // When Pandora is ready and AdMob is still loading, AdMob keeps the slot; when Pandora
            // is ready and AdMob is not loading, Pandora takes it. When Pandora is not ready,
            // AdMob is shown and the failure listener falls back to AppBrain if needed.
            if (Pandora.get().is_Banner_Code_Ready()) {
                // There is a banner. Let's see if Admob is loading:
                if (mAdView.isLoading()) {

                    mAdView.setVisibility(View.VISIBLE);
                    pandora_banner.setVisibility(View.GONE);
                    appBrain.setVisibility(View.GONE);
                    ads_logo.setVisibility(View.GONE);



                } else {
                    pandora_banner.setVisibility(View.VISIBLE);
                    mAdView.setVisibility(View.GONE);
                    appBrain.setVisibility(View.GONE);
                    ads_logo.setVisibility(View.GONE);

                }
            } else {
                //show Admob banner
                mAdView.setVisibility(View.VISIBLE);
                pandora_banner.setVisibility(View.GONE);
                appBrain.setVisibility(View.GONE);
                ads_logo.setVisibility(View.GONE);


            }
            super.onResume();
        }

}
