/*
 * Shows a five-star rating screen with submit and cancel buttons, and starts loading an
 * interstitial ad as soon as it is created. Star taps only redraw the star icons through vote.
 * Submit records today's date and a seven-day interval in the preferences that
 * Utils.tieneQueRatear reads, then confirms with a dialog. After the dialog it shows the ad, whose
 * closing finishes the activity, or it finishes at once when the ad has not loaded. Cancel
 * finishes without writing anything, so tieneQueRatear's result is unchanged.
 */
package com.galravan.wallpapersanimaleslindos;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReviewActivity extends Activity {

    /**
     * Interstitial loaded in onCreate and shown from the submit dialog. Its listener finishes the
     * activity once the user closes it.
     */
    protected InterstitialAd mInterstitialAd2;

    /**
     * The layout must be set before any findViewById call. The ad request starts here, early, so
     * it has time to load before the user submits.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_review);

        //Cargar Ad Interstitial
        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getString(R.string.banner_ad_unit_id2));

        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd returns at once. isLoaded in the dialog reports whether loading has finished by
        // then.
        mInterstitialAd2.loadAd(adRequest);

        // onAdLoaded does nothing. onAdClosed finishes the activity after a shown ad is dismissed.
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });

        // Each star passes its position to vote, which lights that many stars.
        findViewById(R.id.videoplayer_btnStar_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vote(1);
            }
        });
        findViewById(R.id.videoplayer_btnStar_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vote(2);
            }
        });
        findViewById(R.id.videoplayer_btnStar_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vote(3);
            }
        });
        findViewById(R.id.videoplayer_btnStar_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vote(4);
            }
        });
        findViewById(R.id.videoplayer_btnStar_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vote(5);
            }
        });

        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Must stay in the same pattern that Utils.tieneQueRatear parses. Otherwise
                // parsing there fails and it returns true again.
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd" );

                try {
                    Date fecha = new Date();
                    String date = dateformat.format( fecha );

                    // Saved under "fechaRateKey" as the local calendar day in the default time
                    // zone.
                    Utils.guardarEnSharedPreferences(ReviewActivity.this, date, "fechaRateKey");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With 7 stored, tieneQueRatear returns false until seven whole days have passed
                // since the saved date.
                Utils.guardarEnSharedPreferences(ReviewActivity.this, 7, "diasRateInterval");

                new AlertDialog.Builder(ReviewActivity.this)
                        .setIcon(android.R.drawable.ic_popup_reminder)
                        .setTitle(getString(R.string.rated_title))
                        .setMessage(getString(R.string.rated_content))
                        .setNeutralButton(getString(R.string.generic_ok), new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {

                                dialog.dismiss();

                                // If the ad is not ready, finish right away. Otherwise onAdClosed
                                // finishes after the ad.
                                if (mInterstitialAd2.isLoaded())
                                    mInterstitialAd2.show();
                                else
                                    finish();
                            }
                        }).show();

            }
        });

        // Leaves without touching preferences.
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Redraws the stars so that stars 1 through votes are lit and the rest are off. All five are
     * reset first, so a lower rating clears the higher stars. Example: vote(3) lights 1, 2 and 3
     * and leaves 4 and 5 off. A value of 1 or less still lights star 1, and a value above 5 lights
     * all five.
     */
    public void vote(int votes) {
        ((ImageButton) findViewById(R.id.videoplayer_btnStar_1)).setImageResource(R.drawable.ic_action_star_rate_off);
        ((ImageButton) findViewById(R.id.videoplayer_btnStar_2)).setImageResource(R.drawable.ic_action_star_rate_off);
        ((ImageButton) findViewById(R.id.videoplayer_btnStar_3)).setImageResource(R.drawable.ic_action_star_rate_off);
        ((ImageButton) findViewById(R.id.videoplayer_btnStar_4)).setImageResource(R.drawable.ic_action_star_rate_off);
        ((ImageButton) findViewById(R.id.videoplayer_btnStar_5)).setImageResource(R.drawable.ic_action_star_rate_off);

        ((ImageButton) findViewById(R.id.videoplayer_btnStar_1)).setImageResource(R.drawable.ic_action_star_rate);

        // Each nested level lights one more star only when votes exceeds the previous count.
        if (votes > 1) {
            ((ImageButton) findViewById(R.id.videoplayer_btnStar_2)).setImageResource(R.drawable.ic_action_star_rate);

            if (votes > 2) {
                ((ImageButton) findViewById(R.id.videoplayer_btnStar_3)).setImageResource(R.drawable.ic_action_star_rate);

                if (votes > 3) {
                    ((ImageButton) findViewById(R.id.videoplayer_btnStar_4)).setImageResource(R.drawable.ic_action_star_rate);

                    if (votes > 4) {
                        ((ImageButton) findViewById(R.id.videoplayer_btnStar_5)).setImageResource(R.drawable.ic_action_star_rate);
                    }
                }
            }
        }
    }

}
