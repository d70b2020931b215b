/*
 * Lists the stories under "book" with a favourite star on each row, opens a picked story in
 * StoriesMatn and sometimes shows an interstitial on the way. onCreate first reads the font, size
 * and spacing from the "setting" preferences into static fields. refresh then fills Name and Fav
 * from Data, and only after that is RowAdapter built over Name. A star click writes the new flag
 * through Data and updates Fav and the icon in place, so the list is not reloaded. A counter kept
 * in the same preferences decides when an interstitial shows.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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

public class Stories extends ListActivity {
    private Data db;
    /**
     * Public and static, so other classes can read the current names without an instance. refresh
     * replaces the array, and the adapter and the click handler index it by list position.
     */
    public static  String [] Name;
    /**
     * Favourite flag per story, parallel to Name: "1" shows the filled star and any other value
     * shows the empty one.
     */
    private String [] Fav;
    private String sea;
    public SharedPreferences sharedPreferences;
    /**
     * font, size and space hold what load read from the preferences. They are static, so other
     * classes can read them without an instance.
     */
    public static Typeface font;
    public static int size;
    public static int space;
    private SharedPreferences sp;

    private InterstitialBuilder interstitialBuilder;
    private InterstitialAd mInterstitialAd;

    ImageView ads_logo;
    private AppBrainBanner appBrain;
    private AdView mAdView;
    ad pandora_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stories);
        sp = getApplicationContext().getSharedPreferences("setting",
                Home.MODE_PRIVATE);

        sharedPreferences =getApplicationContext().getSharedPreferences("setting", Home.MODE_PRIVATE);

        //banner
        pandora_banner = (ad) findViewById(R.id.pandora_banner);
        appBrain = (AppBrainBanner) findViewById(R.id.appbrain);
        mAdView = (AdView) findViewById(R.id.adView);
        ads_logo = (ImageView) findViewById(R.id.ads_logo);
        //Interstitial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_fullscreen_banner));
        AdRequest adRequest = new AdRequest.Builder().setMaxAdContentRating(getResources().getString(R.string.content_rating))
                .build();
        mInterstitialAd.loadAd(adRequest);
        // Requests a new interstitial after every close, so onListItemClick usually finds one
        // loaded.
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
                // On an AdMob failure, Pandora takes the slot if its code is ready, and otherwise
                // AppBrain and the logo take it.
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
        // useable runs once before any open. load comes before the adapter, so font is set when
        // rows draw, and refresh must fill Name before RowAdapter hands it to ArrayAdapter.
        db=new Data(this);
        db.useable();
        load();
        refresh();


        setListAdapter(new RowAdapter());
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The counter lives in the preferences, so it keeps counting across launches. apply
        // updates the in-memory value at once, so the check below sees the new count: 1 and 2 show
        // nothing, 3 shows an ad, and 4 starts the next cycle.
        sp.edit().putInt("counter", sp.getInt("counter", 0)+1).apply();
        Intent i=new Intent(this,StoriesMatn.class);
        i.putExtra("name", Name[position]);
        // Sends the list position along with the name.
        i.putExtra("position", position);

        startActivity(i);
        // show an interstitial on every third opened story
        if(sp.getInt("counter", 0)%3 == 0){
            // The AdMob interstitial is shown when it has loaded. Otherwise an AppBrain
            // interstitial is built, preloaded and shown in its place.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                interstitialBuilder = InterstitialBuilder.create().setAdId(AdId.HOME_SCREEN).preload(this);
                interstitialBuilder.show(this);
            }
        }
    }
    private void refresh() {

        db.open();
        // The count sizes both arrays, and Story_display is called for each index from 0 to
        // count-1, with 1 as its third argument for Name and 3 for Fav.
        int count =db.Story_count("book");
        Name=new String[count];
        Fav=new String[count];
        for (int i=0;i<count;i++)
        {

            Name[i]=db.Story_display("book", i, 1);
            Fav[i]=db.Story_display("book", i, 3);
        }

        db.close();



    }

    private void load() {
        sp = getApplicationContext().getSharedPreferences("setting",
                Home.MODE_PRIVATE);

        // Defaults to "nazanin" when no font is saved and builds the asset path from the stored
        // name: for example, "nazanin" gives "font/nazanin.ttf".
        String fontName = sp.getString("font", "nazanin");	
        font = Typeface.createFromAsset(getAssets(), "font/"+fontName+".ttf");

        // The size default of 22 matches Setting, but the spacing default here is 1 where
        // Setting's preview uses 2.
        size=sp.getInt("size", 22);
        space = sp.getInt("space", 1);


    }
    class RowAdapter extends ArrayAdapter<String> {
        public RowAdapter() {
            super(Stories.this,R.layout.row_search, Name);
        }
        /**
         * Inflates row_stories on every call without reusing convertView. position and the views
         * are final so the star's click listener can use them.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater l=getLayoutInflater();
            View row=l.inflate(R.layout.row_stories, parent,false);
            final TextView name=(TextView) row.findViewById(R.id.row_story_name);
            final ImageView fav=(ImageView) row.findViewById(R.id.row_story_fav);
            if (Fav[position].equals("1")) {
                fav.setImageResource(R.drawable.favon);
            }
            else fav.setImageResource(R.drawable.favoff);

            fav.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Each toggle opens and closes Data around a single fav_update by name, then
                    // flips Fav[position] and the icon. A row drawn again later shows the new
                    // state from Fav.
                    db.open();
                    if (Fav[position].equals("1")) {
                        db.fav_update("book", Name[position], "0");
                        fav.setImageResource(R.drawable.favoff);
                        Fav[position] = "0";
                    }
                    else {
                        db.fav_update("book", Name[position], "1");
                        fav.setImageResource(R.drawable.favon);
                        Fav[position] = "1";

                    }
                    db.close();
                }
            });

            // Only the displayed text is reshaped. Name keeps the raw text used for fav_update and
            // for the Intent extra.
            name.setText(PersianReshape.reshape(Name[position]));
            name.setTypeface(font);
            return row;
        }


    }

    @Override
    protected void onResume() {

        // Sends a new AdMob request on every resume and chooses a banner as the other screens do.
        // AdMob shows while loading if Pandora is ready, Pandora shows otherwise, and AdMob shows
        // when there is no Pandora code.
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
