/*
 * A five-star rating screen that records when the user rated, so the prompt can wait before it
 * reappears. onCreate starts an interstitial ad loading and wires the stars to vote, plus the
 * submit and cancel buttons. Submit saves today's date under fechaRateKey and 7 under
 * diasRateInterval through Utils; these are the values tieneQueRatear compares. It then shows a
 * confirmation dialog. The screen closes through cancel, through the dialog when no ad is ready,
 * or when the shown ad is closed.
 */
package com.galravan.youtuberscaelike;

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
     * Requested in onCreate and shown after the confirmation dialog, but only if it has loaded by
     * then.
     */
    protected InterstitialAd mInterstitialAd2;

    /**
     * The ad request starts as soon as the screen opens, so the ad can load while the user picks a
     * rating.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);


        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getString(R.string.banner_ad_unit_id2));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd2.loadAd(adRequest);
        // Closing a shown ad finishes the activity, which ends the submit path.
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });

        // Each star passes its position, 1 to 5, to vote, which only redraws the star images.
        findViewById(R.id.videoplayer_btnStar_1).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        vote(1);
                    }
                });

        findViewById(R.id.videoplayer_btnStar_2).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        vote(2);
                    }
                });

        findViewById(R.id.videoplayer_btnStar_3).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        vote(3);
                    }
                });

        findViewById(R.id.videoplayer_btnStar_4).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        vote(4);
                    }
                });

        findViewById(R.id.videoplayer_btnStar_5).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        vote(5);
                    }
                });

        findViewById(R.id.btn_submit).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // This pattern must match the one tieneQueRatear parses, or the saved date
                        // cannot be read back and the prompt counts as due.
                        SimpleDateFormat dateformat = new SimpleDateFormat(
                                "yyyy-MM-dd");
                        // A failure here is printed and skipped; the interval is still saved and
                        // the dialog still shows.
                        try {
                            Date date = new Date();
                            String datetime = dateformat.format(date);

                            Utils.guardarEnSharedPreferences(
                                    ReviewActivity.this, datetime,
                                    "fechaRateKey");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // With today's date saved, tieneQueRatear returns false until 7 whole days
                        // have passed.
                        Utils.guardarEnSharedPreferences(ReviewActivity.this,
                                7, "diasRateInterval");

                        // The screen stays open behind the dialog until its single neutral button
                        // is pressed.
                        new AlertDialog.Builder(ReviewActivity.this)
                                .setIcon(android.R.drawable.ic_popup_reminder)
                                .setTitle(getString(R.string.rated_title))
                                .setMessage(getString(R.string.rated_content))
                                .setNeutralButton(getString(R.string.generic_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Show the interstitial if ready, otherwise close right away
                                        dialog.dismiss();


                                        // The ad may still be loading. If it is shown, onAdClosed
                                        // finishes the activity later; otherwise the activity
                                        // finishes now.
                                        if (mInterstitialAd2.isLoaded()) {
                                            mInterstitialAd2.show();
                                        } else {
                                            finish();
                                        }

                                    }
                                }).show();
                    }
                });

        // Cancel finishes without saving, so the earlier stored date and interval stay as they
        // were.
        findViewById(R.id.btn_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    /**
     * Turns all five stars off, then the nested checks light stars 1 through vote. For vote 3,
     * stars 1 to 3 are on and 4 and 5 are off. Star 1 lights for any value, and values above 5
     * light all five.
     */
    public void vote(int vote) {

        ((ImageButton) findViewById(R.id.videoplayer_btnStar_1))
                .setImageResource(R.drawable.ic_action_star_rate_off);
        ((ImageButton) findViewById(R.id.videoplayer_btnStar_2))
                .setImageResource(R.drawable.ic_action_star_rate_off);
        ((ImageButton) findViewById(R.id.videoplayer_btnStar_3))
                .setImageResource(R.drawable.ic_action_star_rate_off);
        ((ImageButton) findViewById(R.id.videoplayer_btnStar_4))
                .setImageResource(R.drawable.ic_action_star_rate_off);
        ((ImageButton) findViewById(R.id.videoplayer_btnStar_5))
                .setImageResource(R.drawable.ic_action_star_rate_off);

        ((ImageButton) findViewById(R.id.videoplayer_btnStar_1))
                .setImageResource(R.drawable.ic_action_star_rate);
        if (vote > 1) {

            ((ImageButton) findViewById(R.id.videoplayer_btnStar_2))
                    .setImageResource(R.drawable.ic_action_star_rate);
            if (vote > 2) {
                ((ImageButton) findViewById(R.id.videoplayer_btnStar_3))
                        .setImageResource(R.drawable.ic_action_star_rate);
                if (vote > 3) {
                    ((ImageButton) findViewById(R.id.videoplayer_btnStar_4))
                            .setImageResource(R.drawable.ic_action_star_rate);
                    if (vote > 4) {
                        ((ImageButton) findViewById(R.id.videoplayer_btnStar_5))
                                .setImageResource(R.drawable.ic_action_star_rate);
                    }
                }
            }
        }
    }
}
