/*
 * Lets the user pick the reading font and text size, previews both on a sample text, and stores
 * them. set binds the views, then load fills the preview, the radio buttons and the seek bar from
 * the "setting" preferences. Until Save, the listeners change only the preview, sfont and the bar.
 * Save writes the font name and size to the preferences and copies them into Home.font and
 * Home.size, while Cancel closes without writing. The ad code follows the same AdMob, Pandora and
 * AppBrain pattern as the other screens.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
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

public class Setting extends Activity {

	private RadioButton rbnazanin,rbsystem;
	private Typeface font;
	private SharedPreferences sp;
	/**
	 * Font name to save: "titr" for the system font or an asset base name such as "nazanin". load
	 * sets it from the stored value, so Save without a click keeps the current font.
	 */
	private String sfont;
	private SeekBar sbsize;
	private ImageView save,cancel;
	private TextView s1,s2,test;

	private InterstitialBuilder interstitialBuilder;
	private InterstitialAd mInterstitialAd;

	ImageView ads_logo;
	private AppBrainBanner appBrain;
	private AdView mAdView;
	ad pandora_banner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);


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
		// Requests a new interstitial after each close so one is ready for the next show.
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
		set();
		load();

		// The nazanin button and the two labels always use their own fonts, whatever font is
		// saved.
		rbnazanin.setTypeface(Typeface.createFromAsset(getAssets(), "font/nazanin.ttf"));
		s1.setTypeface(Typeface.createFromAsset(getAssets(), "font/homa.ttf"));
		s2.setTypeface(Typeface.createFromAsset(getAssets(), "font/homa.ttf"));

		sbsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only the preview follows the bar. The size is stored and copied to Home.size
				// only on Save, from the bar's progress at that moment.
				test.setTextSize(progress);

			}
		});
		rbsystem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each button clears the other by hand, so only one of the two shows as checked.
				// The system choice drops the preview typeface.
				test.setTypeface(null);
				sfont = "titr";
				rbnazanin.setChecked(false);
			}
		});


		rbnazanin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds the typeface from assets on every click and records "nazanin" as the name
				// Save will write.
				font = Typeface.createFromAsset(getAssets(), "font/nazanin.ttf");
				test.setTypeface(font);

				sfont = "nazanin";
				rbsystem.setChecked(false);
			}
		});


		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the same private "setting" file that load and Stories read.
				sp = getApplicationContext().getSharedPreferences("setting",
						Home.MODE_PRIVATE);
				SharedPreferences.Editor edit = sp.edit();

				edit.putString("font", sfont);
				// "titr" maps to a null Home.font, which means the default typeface. Any other
				// name becomes an asset path: for example, "nazanin" gives "font/nazanin.ttf".
				if (sfont.equals("titr")) {

					Home.font=null;
				}
				else{
					Home.font = Typeface.createFromAsset(getAssets(), "font/"+sfont+".ttf");
				}
				edit.putInt("size", sbsize.getProgress());
				// Home.size gets the bar's progress, so code reading the static field sees the new
				// size without rereading the preferences.
				Home.size=sbsize.getProgress();

				
				// commit writes synchronously, so the values are stored before the toast appears
				// and the screen finishes.
				edit.commit();

				Toast.makeText(getApplicationContext(), "تنظیمات با موفقیت ثبت شد", Toast.LENGTH_LONG).show();
				finish();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaves without writing, so any preview changes are dropped.
				finish();
			}
		});

	}

	/**
	 * Reads the font with "titr" as the default, so a first run checks the system button. A stored
	 * name other than "titr" or "nazanin" loads its asset but leaves both buttons unchecked.
	 */
	private void load() {
		
		sp = getApplicationContext().getSharedPreferences("setting",
				Home.MODE_PRIVATE);
		String fontName = sp.getString("font", "titr");
		sfont = fontName;
		if (fontName.equals("titr")) {
			test.setTypeface(null);
			rbsystem.setChecked(true);
		}
		else {

			font = Typeface.createFromAsset(getAssets(), "font/"+fontName+".ttf");
			test.setTypeface(font);
			if (fontName.equals("nazanin")) rbnazanin.setChecked(true);

			// Line spacing is read only for non-"titr" fonts; with "titr" the preview keeps its
			// layout default.
			int space=sp.getInt("space", 2);
			// Adds space pixels between lines with a multiplier of 1: for example, the default 2
			// adds two pixels.
			test.setLineSpacing(space, 1);	
		}
		// The stored size is shown for every font, so Save keeps it unless the seek bar moves.
		int size=sp.getInt("size", 22);
		test.setTextSize(size);
		sbsize.setProgress(size);
	}
	private void set() {

		rbsystem = (RadioButton) findViewById(R.id.setting_rb_system);
		rbnazanin = (RadioButton) findViewById(R.id.setting_rb_nazanin);
		test = (TextView) findViewById(R.id.setting_testtext);
		s1=(TextView) findViewById(R.id.setting1);
		s2=(TextView) findViewById(R.id.setting2);
		sbsize = (SeekBar) findViewById(R.id.setting_sb_size);
		save = (ImageView) findViewById(R.id.setting_save);
		cancel = (ImageView) findViewById(R.id.setting_cancel);

	}
	@Override
	protected void onResume() {

		// Sends a new AdMob request on every resume. With Pandora code ready, AdMob shows while
		// loading and Pandora shows otherwise; without it, AdMob shows. The listeners adjust the
		// choice later.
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
