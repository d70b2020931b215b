/*
 * Shows the favourite stories of the "book" table and keeps that list in step with the database.
 * refresh() reads the favourite count and fills the parallel Name and FavFlag arrays row by row,
 * then installs a new RowAdapter over Name, so list positions, tap handling and delete handling
 * all index the same array. A delete writes "0" to the row's flag and calls refresh() again. A
 * banner area of three ad views plus a logo is switched in two places. onResume picks which view
 * is shown first, and the AdMob listener overrides that choice once a request succeeds or fails.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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

/**
 * Lists the favourite stories of the "book" table; a tap opens StoriesMatn and the row's delete
 * icon clears that favourite.
 */
public class Fav extends ListActivity {
    /**
     * Opened and closed around each read or write rather than held open for the activity's life.
     */
    private Data db;
    /**
     * Backing array of the adapter, indexed by list position, and rebuilt on every refresh().
     */
    private String[] Name;
    private String[] FavFlag;
    private AppBrainBanner appBrain;
    private AdView mAdView;
    private InterstitialBuilder interstitialBuilder;
    private InterstitialAd mInterstitialAd;
    ad pandora_banner;
    ImageView ads_logo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav);

        pandora_banner = (ad) findViewById(R.id.pandora_banner);
        appBrain = (AppBrainBanner) findViewById(R.id.appbrain);
        mAdView = (AdView)findViewById(R.id.adView);
        ads_logo=(ImageView)findViewById(R.id.ads_logo);
        // The interstitial gets its first request here, and onAdClosed requests a new one so
        // another is ready after each close.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_fullscreen_banner));
        // The rating cap comes from a string resource, and every request in this class builds the
        // same cap.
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
                // On an AdMob failure, the Pandora banner takes the slot if its code is ready.
                // Otherwise the AppBrain banner and the logo are shown.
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
        // refresh() opens and closes the database itself, so creating it here is enough.
        db = new Data(this);
        refresh();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Name[position] is correct here because the adapter was built on that same array.
        Intent i = new Intent(this, StoriesMatn.class);
        i.putExtra("name", Name[position]);
        startActivity(i);
    }

    /**
     * For example, a count of 3 gives two arrays of length 3, filled from rows 0, 1 and 2. The
     * database stays open through the whole loop and is closed only after the adapter is set.
     */
    private void refresh() {
        db.open();
        int count = db.fav_count("book");

        // finish() only schedules the close, so the code below still runs and sets an adapter over
        // zero-length arrays.
        if (count == 0) {
            finish();
            Toast.makeText(getApplicationContext(), "لیست علاقه مندیهای شما خالی است", Toast.LENGTH_LONG).show();
        }
        Name = new String[count];
        FavFlag = new String[count];
        for (int i = 0; i < count; i++) {
            // Column 1 holds the display name and column 3 the favourite flag, read by row index i
            // from 0 to count-1.
            Name[i] = db.fav_display("book", i, 1);
            FavFlag[i] = db.fav_display("book", i, 3);
        }
        // A new adapter is needed because Name now points to a new array, and the old adapter
        // would keep showing the old one.
        setListAdapter(new RowAdapter());
        db.close();
    }

    /**
     * A banner request is made on every resume. If the Pandora banner is ready, AdMob is shown
     * while its request is loading and Pandora is shown otherwise. If Pandora is not ready, AdMob
     * is shown. The AdMob listener can change this choice later.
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
        super.onResume();
    }

    /**
     * Uses the Name array that exists when it is built, so refresh() must create a new one after
     * rebuilding Name.
     */
    class RowAdapter extends ArrayAdapter<String> {
        public RowAdapter() {
            super(Fav.this, R.layout.row_fav, Name);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new row each time instead of reusing convertView, so each row gets its
            // own delete listener holding its own position.
            View row = getLayoutInflater().inflate(R.layout.row_fav, parent, false);

            TextView name = (TextView) row.findViewById(R.id.row_fav_name);
            ImageView del = (ImageView) row.findViewById(R.id.row_fav_del);

            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the flag for this name and rebuilds the list. If it was the last
                    // favourite, refresh() then closes the activity.
                    db.open();
                    db.fav_update("book", Name[position], "0");
                    db.close();
                    refresh();
                }
            });
            // The text is reshaped before display and drawn in the shared typeface that Home loads
            // from the saved font setting.
            name.setText(PersianReshape.reshape(Name[position]));
            name.setTypeface(Home.font);
            return (row);
        }
    }
}
