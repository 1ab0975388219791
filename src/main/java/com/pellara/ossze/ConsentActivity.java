/*
 * Asks the Google consent SDK for the user's ad consent status on start. When the request location
 * is in the EEA or unknown and no choice is recorded, it loads and shows a consent form that
 * offers personalized and non-personalized ads. The consent button opens the same form on demand,
 * and the form's close callback stores the chosen status back into ConsentInformation. The game
 * button and Back both start RestartContinue and finish this screen, so it is not left on the back
 * stack.
 */
package com.pellara.ossze;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentActivity extends AppCompatActivity {

    Button consentbutton;
    Button gogamebutton;
    /**
     * Set and read only inside the consent update callback.
     */
    private boolean inEEA;
    /**
     * Kept in a field because the load callback must reach the built form to show it; each call to
     * prepareConsentForm replaces it.
     */
    private ConsentForm consentform;
    Context context;
    private static final String gdprurl = "https://docs.example/privacy-policy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);

        gogamebutton = findViewById(R.id.gogamebutton);
        gogamebutton.setOnClickListener(gogameClick);
        consentbutton = findViewById(R.id.consentbutton);
        consentbutton.setOnClickListener(consentClick);
        // Used inside the SDK listeners to fetch the ConsentInformation singleton.
        context = getApplicationContext();

        String pid = "pub-0000000000000000";
        ConsentInformation consentInfo = ConsentInformation.getInstance(this);
        // The update is asynchronous, so one of the two callbacks runs later, after onCreate has
        // returned.
        consentInfo.requestConsentInfoUpdate(new String[]{pid}, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                inEEA = ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown();
                // A user outside the EEA, or one with a stored status other than UNKNOWN, sees no
                // form automatically.
                if (inEEA && consentStatus == ConsentStatus.UNKNOWN)
                    prepareConsentForm();
            }

            // On failure no form is shown, but the consent button still lets the user open one.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });
    }

    View.OnClickListener consentClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            prepareConsentForm();
        }
    };

    View.OnClickListener gogameClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getApplicationContext(), RestartContinue.class);
            startActivity(intent);
            finish();
        }
    };

    public void prepareConsentForm(){
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(gdprurl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // load() at the end starts fetching the form; show() is called only from
        // onConsentFormLoaded, once the form is ready.
        consentform = new ConsentForm.Builder(ConsentActivity.this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        consentform.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    // Storing the choice means later status reads, including the update in
                    // onCreate, no longer return UNKNOWN, so the automatic prompt stops.
                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                        ConsentInformation.getInstance(context).setConsentStatus(consentStatus);
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        consentform.load();
    }

    /**
     * Goes to the same target as the game button, so leaving by Back also lands on
     * RestartContinue.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), RestartContinue.class);
        startActivity(intent);
        finish();
    }

}
