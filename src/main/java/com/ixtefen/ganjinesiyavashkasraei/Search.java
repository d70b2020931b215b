/*
 * Searches the stored entries as the user types, lists the matching names and opens the one picked
 * in StoriesMatn. Every text change calls refresh. It opens Data, asks count_serach for the number
 * of hits, fills the Name array index by index with serach, and installs a new RowAdapter over
 * that array. onListItemClick and RowAdapter both read Name by list position. Beside the search,
 * an AdMob banner is requested on every resume, and its listener hands the slot to the Pandora or
 * AppBrain banner when loading fails.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.appbrain.InterstitialBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pandora.Banner.ad;
import com.pandora.Pandora;

public class Search extends ListActivity {
    private EditText word ;
    private Data db;
    private TextView status;
    /**
     * Names from the latest refresh, replaced with a new array on every search and indexed by list
     * position.
     */
    private String [] Name;

    private InterstitialBuilder interstitialBuilder;
    private InterstitialAd mInterstitialAd;

    ImageView ads_logo;
    private AppBrainBanner appBrain;
    private AdView mAdView;
    ad pandora_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);


        //banner
        pandora_banner = (ad) findViewById(R.id.pandora_banner);
        appBrain = (AppBrainBanner) findViewById(R.id.appbrain);
        mAdView = (AdView) findViewById(R.id.adView);
        ads_logo = (ImageView) findViewById(R.id.ads_logo);
        //Interstitial
        mInterstitialAd = new InterstitialAd(this);
        // The interstitial is loaded once here with the content rating from resources, and the
        // close listener below requests a new ad so another one is ready.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_fullscreen_banner));
        AdRequest adRequest = new AdRequest.Builder().setMaxAdContentRating(getResources().getString(R.string.content_rating))
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().setMaxAdContentRating(getResources().getString(R.string.content_rating))
                        .build();
                mInterstitialAd.loadAd(adRequest);

            }
        });
        //banner ad listeners
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // When AdMob fails, the Pandora banner takes the slot if its code is ready, and
                // otherwise the AppBrain banner and the ads logo take it. Each branch hides the
                // other views, so only one banner shows.
                if (Pandora.get().is_Banner_Code_Ready()) {
                    mAdView.setVisibility(View.GONE);
                    pandora_banner.setVisibility(View.VISIBLE);
                    appBrain.setVisibility(View.GONE);
                    ads_logo.setVisibility(View.GONE);
                }
                else {
                    appBrain.setVisibility(View.VISIBLE);
                    ads_logo.setVisibility(View.VISIBLE);
                    pandora_banner.setVisibility(View.GONE);
                    mAdView.setVisibility(View.GONE);
                }
            }
            @Override
            public void onAdLoaded() {
                // A loaded AdMob banner replaces either fallback, even one that is already
                // showing.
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

        // Data must exist before the first refresh, which runs with the box's starting text so the
        // status line and the list are set before any typing.
        db=new Data(this);
        word=(EditText) findViewById(R.id.search_word);
        status=(TextView) findViewById(R.id.serach_status);
        refresh(word.getText().toString(), "Titr");

        word.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every keystroke, so each change reopens Data and rebuilds the whole
                // list.
                refresh(word.getText().toString(),"Titr");



            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {



            }
        });



    }
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {

        Intent i=new Intent(this,StoriesMatn.class);
        // Only the name is passed. Name[position] matches the row because the adapter was built
        // over this same array.
        i.putExtra("name", Name[position]);

        startActivity(i);
    }

    private void refresh(String query ,String field) {

        // The database stays open for one refresh only, so every Data call here must come between
        // this open and the close at the end.
        db.open();

        int count =db.count_serach(query,field);
        // An empty box forces count to 0 whatever count_serach returned, so Name is empty and the
        // prompt to enter a word is shown. Otherwise the status reports the hit count: for
        // example, 5 hits give the message with 5 and five rows.
        if (word.getText().toString().equals("")) {
            count = 0;
            status.setText("لطفا کلمه مورد جستجو را وارد نمایید");
        }
        else{
            status.setText("تعداد "+ count+ " نتیجه یافت شد");
        }

        // Sized from the count, so serach is expected to return a row for every index from 0 to
        // count-1.
        Name=new String[count];
        for (int i=0;i<count;i++)
        {

            Name[i]=db.serach(i,1,query,field);
        }
        // A new adapter per refresh, because RowAdapter binds to the Name array as it was at
        // construction time.
        setListAdapter(new RowAdapter());

        db.close();
    }
    class RowAdapter extends ArrayAdapter<String> {

        public RowAdapter() {
            super(Search.this,R.layout.row_search, Name);
        }
        /**
         * Inflates a new row_search view on every call instead of reusing convertView and applies
         * Home.font. Setting stores null there for the "titr" choice, so rows then get
         * setTypeface(null).
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater l=getLayoutInflater();
            View row=l.inflate(R.layout.row_search, parent,false);
            TextView name=(TextView) row.findViewById(R.id.row_season_name);
            name.setText(Name[position]);

            name.setTypeface(Home.font);
            return row;
        }


    }
    @Override
    protected void onResume() {

        // A new AdMob request is sent on every resume and a banner is chosen at once. With Pandora
        // code ready, AdMob shows only while its request is still loading and Pandora shows
        // otherwise; without Pandora code, AdMob shows. The AdMob listener corrects this choice
        // once the request loads or fails.
        AdRequest adRequest = new AdRequest.Builder().
                setMaxAdContentRating(getResources().getString(R.string.content_rating)).build();
        mAdView.loadAd(adRequest);

        if (Pandora.get().is_Banner_Code_Ready()) {
            if (mAdView.isLoading()) {
                mAdView.setVisibility(View.VISIBLE);
                pandora_banner.setVisibility(View.GONE);
                appBrain.setVisibility(View.GONE);
                ads_logo.setVisibility(View.GONE);
            }
            else {
                pandora_banner.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.GONE);
                appBrain.setVisibility(View.GONE);
                ads_logo.setVisibility(View.GONE);
            }
        }
        else{
            mAdView.setVisibility(View.VISIBLE);
            pandora_banner.setVisibility(View.GONE);
            appBrain.setVisibility(View.GONE);
            ads_logo.setVisibility(View.GONE);
        }
        super.onResume();
    }
}
