/*
 * A word-guessing game screen in which each task string from the szavak array holds an answer
 * followed by four clue fragments, separated by commas. onCreate runs the asynchronous consent
 * check, sets up an interstitial ad, restores the saved score, task index and shuffle seed, and
 * loads the first task. The player fills the answer slots from twelve letter keys: cursor marks
 * the next free slot, and keypos remembers which key filled each slot. A hint places answer
 * letters for 50 points. A correct answer runs joValasz, which reveals the clues, adds the bonus,
 * saves progress and shows the next or winner button.
 */
package com.pellara.ossze;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Four clue texts and their clickable containers, up to eight answer slots, and keypos, where
     * keypos[k] is the index of the key in keystv whose letter fills answer slot k;
     * letterclearOnClick uses it to put a letter back on its key.
     */
    TextView[] cluestv = new TextView[4];
    TextView[] answer = new TextView[8];
    RelativeLayout[] cluesrl = new RelativeLayout[4];
    int[] keypos = new int[8];
    TextView bonustextview;
    Button letterbutton;
    Button nextbutton, clearbutton;
    LinearLayout keycontainer1, keycontainer2;
    /**
     * SharedPreferences file name; the keys used are "pontszam", "kerdesszam" and "seed".
     */
    static final String PREFNAME = "ossze";
    /**
     * Marks an unopened clue; cluesOnClick and setViewWords compare the clue text to it, so an
     * opened clue's text must differ from it.
     */
    static final String qm3 = "?  ?  ?";
    static final String pt3 = ". . .";
    static final String bonustext = "+20 pont";
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    private ConsentForm consentform;
    /**
     * Counts correct answers finished by key taps; -1 means an interstitial was just shown after a
     * solve, so onAdClosed finishes that solve rather than leaving for the leaderboard.
     */
    int adcounter;
    String[] cluestr = new String[4];
    TextView questiontextview,pontszamtextview;
    /**
     * The twelve key letters of the current task in shuffled order; the hint button rebuilds the
     * keyboard from this list.
     */
    List<String> keystr;
    TextView[] keystv = new TextView[14];

    /**
     * cursor is the next empty answer slot and equals the answer length when all slots are full;
     * letterindex is the position of the next letter the hint reveals; bonus starts at 50 per
     * task.
     */
    int cursor, index, letterindex, bonus;
    int pontszam;
    List<String> feladatok;
    String jovalasz;
    boolean inEEA;
    /**
     * Saved with the progress so that the task order is rebuilt the same way after a restart.
     */
    long seed;
    boolean nonpersonalized = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //adatvédelem ----------------------------------------------------------------------------
        ConsentInformation consentinfo = ConsentInformation.getInstance(MainActivity.this);
        String[] adids = {"YOUR_PUBLISHER_ID"};
        consentinfo.requestConsentInfoUpdate(adids, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // Outside the EEA nothing here changes, so nonpersonalized keeps its default of
                // true.
                inEEA = ConsentInformation.getInstance(getApplicationContext()).isRequestLocationInEeaOrUnknown();
                //ha nem unknown, akkor tudjuk a beállítás típusát, nem kell kérdezni
                if(inEEA){
                    if(consentStatus == ConsentStatus.NON_PERSONALIZED) nonpersonalized = true;
                    if(consentStatus == ConsentStatus.PERSONALIZED) nonpersonalized = false;
                    //ha EEA és ismeretlen a beleegyezés, akkor lehet választás
                    if(consentStatus == ConsentStatus.UNKNOWN){
                        // If the URL is malformed, privacyUrl stays null and is still passed to
                        // the builder.
                        URL privacyUrl = null;
                        try {
                            privacyUrl = new URL("https://ossze.example/privacy");
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        consentform = new ConsentForm.Builder(MainActivity.this, privacyUrl)
                                .withListener(new ConsentFormListener() {
                                    @Override
                                    public void onConsentFormLoaded() {
                                         // The form is shown only after load() below finishes
                                         // loading it.
                                         consentform.show();
                                    }

                                    @Override
                                    public void onConsentFormOpened() {

                                    }

                                    @Override
                                    public void onConsentFormClosed(ConsentStatus consentstatus, Boolean userPrefersAdFree) {
                                        ConsentInformation consentinfo = ConsentInformation.getInstance(getApplicationContext());
                                        // Stores the choice so that later consent lookups report
                                        // it; the flag set below affects only ad requests made
                                        // after this point.
                                        consentinfo.setConsentStatus(consentstatus);
                                        if(consentstatus == ConsentStatus.NON_PERSONALIZED) nonpersonalized = true;
                                        if(consentstatus == ConsentStatus.PERSONALIZED) nonpersonalized = false;
                                    }

                                    @Override
                                    public void onConsentFormError(String error) {

                                    }
                                })
                                .withPersonalizedAdsOption()
                                .withNonPersonalizedAdsOption()
                                .build();
                                consentform.load();
                    }
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {

            }
        });



        adcounter = 0;
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        // When adcounter is -1, the ad was shown by keyOnClick after a solve, so the counter is
        // reset, a new ad is preloaded and the solve is completed; any other close (from
        // onBackPressed) leads to the leaderboard.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                if(adcounter == -1){
                    adcounter = 0;
                    requestNewInterstitial();
                    joValasz();
                }else goMyLeaderBoard();

            }
        });
        // The consent update is asynchronous, so this first request usually uses the default
        // nonpersonalized. A consent answer only affects requests made later.
        requestNewInterstitial();

        questiontextview = findViewById(R.id.questiontext);
        pontszamtextview = findViewById(R.id.timertext);
        bonustextview = findViewById(R.id.bonustext);
        cluestv[0] = findViewById(R.id.szo1textview);
        cluestv[1] = findViewById(R.id.szo2textview);
        cluestv[2] = findViewById(R.id.szo3textview);
        cluestv[3] = findViewById(R.id.szo4textview);
        cluesrl[0] = findViewById(R.id.szo1cont);
        cluesrl[1] = findViewById(R.id.szo2cont);
        cluesrl[2] = findViewById(R.id.szo3cont);
        cluesrl[3] = findViewById(R.id.szo4cont);
        answer[0] = findViewById(R.id.ans1);
        answer[1] = findViewById(R.id.ans2);
        answer[2] = findViewById(R.id.ans3);
        answer[3] = findViewById(R.id.ans4);
        answer[4] = findViewById(R.id.ans5);
        answer[5] = findViewById(R.id.ans6);
        answer[6] = findViewById(R.id.ans7);
        answer[7] = findViewById(R.id.ans8);
        keystv[0] = findViewById(R.id.key1);
        keystv[1] = findViewById(R.id.key2);
        keystv[2] = findViewById(R.id.key3);
        keystv[3] = findViewById(R.id.key4);
        keystv[4] = findViewById(R.id.key5);
        keystv[5] = findViewById(R.id.key6);
        keystv[6] = findViewById(R.id.key7);
        keystv[7] = findViewById(R.id.key8);
        keystv[8] = findViewById(R.id.key9);
        keystv[9] = findViewById(R.id.key10);
        keystv[10] = findViewById(R.id.key11);
        keystv[11] = findViewById(R.id.key12);
        keycontainer1 = findViewById(R.id.keycont1);
        keycontainer2 = findViewById(R.id.keycont2);
        keycontainer1.setVisibility(View.VISIBLE);
        keycontainer2.setVisibility(View.VISIBLE);
        nextbutton = findViewById(R.id.nextbutton);
        nextbutton.setVisibility(View.INVISIBLE);

        for(TextView t : cluestv) {
            t.setText(qm3);
        }

        for(RelativeLayout r : cluesrl)
            r.setOnClickListener(cluesOnClick);

        clearbutton = findViewById(R.id.clearbutton);
        clearbutton.setOnClickListener(letterclearOnClick);

        letterbutton = findViewById(R.id.letterbutton);
        letterbutton.setOnClickListener(letterOnClick);

        // These starting values apply only to a fresh game; the saved preferences read below
        // replace score and index.
        cursor = 0;
        index = 0;
        letterindex = 0;
        bonus = 50;
        pontszam = 500;

        Random r = new Random();

        //ha volt mentett állás, akkor ennek megfelelően állítjuk be a kérdés index-t
        //a seedet is előhívom, mert arra szükség van a kérdések sorrendjének a cseréléshez,
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(PREFNAME, MODE_PRIVATE);
        pontszam = sharedPreferences.getInt("pontszam", pontszam);
        index = sharedPreferences.getInt("kerdesszam", index);
        // A new random seed is used when none is saved; it is stored only in joValasz, after the
        // first solve.
        seed = sharedPreferences.getLong("seed", r.nextLong());


        // Arrays.asList gives a fixed-size list backed by the array, which Collections.shuffle can
        // reorder in place.
        feladatok = Arrays.asList(getResources().getStringArray(R.array.szavak));
        r.setSeed(seed);
        // The same seed over the same array gives the same order, so the saved index points to the
        // same task after a restart.
        Collections.shuffle(feladatok,r);

        //a kérdés betöltése
        jovalasz = getClues(feladatok.get(index))[0];
        String[] c = getClues(feladatok.get(index));
        for(int i=0;i<4;i++) cluestr[i] = c[i+1];

        // Every slot is cleared and hidden, then one slot per answer letter is shown, e.g. "ALMA"
        // shows slots 0 to 3.
        for(int i=0; i < answer.length; i++) {
            answer[i].setText(null);
            answer[i].setVisibility(View.GONE);
        }

        for(int i=0; i< jovalasz.length(); i++)
            answer[i].setVisibility(View.VISIBLE);

        keystr = Arrays.asList(getShuffledWord(jovalasz));
        Collections.shuffle(keystr);

        for(int i = 0; i < 12; i++) {
            keystv[i].setText(keystr.get(i));
            keystv[i].setOnClickListener(keyOnClick);
        }

        // The index shown is zero-based, so the first of 120 tasks reads "000 / 120".
        questiontextview.setText(String.format("%03d / %03d",index,feladatok.size()));

        // The score is zero-padded to five digits, e.g. 500 becomes "00500".
        pontszamtextview.setText(String.format("%05d",pontszam));
        bonustextview.setText(String.valueOf(bonus));

    }

    /**
     * Fields 1 to 4 are the clues; each is swapped with a random position from 1 to 3
     * (nextInt(3)+1), so field 0, the answer, stays in place. Fewer than five fields makes the
     * loop throw ArrayIndexOutOfBoundsException.
     */
    String[] getClues(String word){
        String[] s = word.split(",");
        String temp="";

        Random rnd = new Random();
        for(int i = 1; i < 5; i++) {
            temp = s[i];
            int j = rnd.nextInt(3) + 1;
            s[i] = s[j];
            s[j] = temp;
        }
        return s;
    }

    View.OnClickListener cluesOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int s = 0;
            // The listener is removed so each clue opens once per task; nextOnClick attaches it
            // again.
            v.setOnClickListener(null);

            // s starts at 0 and takes the index of the tapped container among the four.
            for(int i=0; i<4;i++){
                if (v.getId() == cluesrl[i].getId()) {
                    s = i;
                    break;
                }
            }

            //ha tippre kattint, akkor csak az első kattintás után mutatná az értéket
            if (cluestv[s].getText().equals(qm3)) {
                cluestv[s].clearAnimation();
                ScaleAnimation animation1 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                animation1.setDuration(500);
                // fillAfter keeps the final scale after the overshoot animation ends.
                animation1.setFillAfter(true);
                animation1.setInterpolator(new OvershootInterpolator());
                // The clue is shown after a dots prefix; setViewWords later replaces the dots with
                // the answer.
                cluestv[s].setText(pt3.concat(cluestr[s]));
                cluestv[s].startAnimation(animation1);
            }
        }
    };

    View.OnClickListener letterOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            /*
            *   ha a jelenlegi pontszám több, mint a betű ára (50),
            *   akkor lehet használni a gombot
            */

            if(letterindex < jovalasz.length()) {
                // A strictly higher score is required, so at exactly 50 the hint is refused and
                // the toast below is shown.
                if (pontszam > 50) {

                    //ha mondjuk telt volt a válasz mező
                    if (cursor == jovalasz.length()) setAnswerColor(0);

                    // The keyboard and slots are rebuilt from keystr, which discards any letters
                    // the player typed.
                    for (int i = 0; i < 12; i++) {
                        keystv[i].setText(keystr.get(i));
                        keystv[i].setOnClickListener(keyOnClick);
                    }

                    for (int i = 0; i < jovalasz.length(); i++)
                        answer[i].setText("");

                    cursor = 0;
                    // Answer letters 0 to letterindex are placed in order, each taken from the
                    // first key showing that letter. For "ALMA" with letterindex 1, A and L are
                    // placed and cursor ends at 1.
                    for (int j = 0; j <= letterindex; j++) {
                        String s = Character.toString(jovalasz.charAt(j));
                        cursor = j;
                        for (int i = 0; i < 12; i++)
                            if (keystv[i].getText().equals(s)) {
                                answer[cursor].setText(keystv[i].getText());
                                keystv[i].setText("");
                                keypos[cursor] = i;
                                break;
                            }
                    }

                    // The hint's 50 is deducted once, before joValasz, so the score joValasz
                    // saves and shows already includes this hint's cost.
                    pontszam -= 50;
                    pontszamtextview.setText(String.format("%05d", pontszam));
                    //Hogyha a válasz utolsó betűje volt a bentebbi ciklusban
                    //(tehát cursor az utoló litera poz-ján áll) és a válasz jó, akkor
                    // futtatjuk a megjelenítést
                    if (cursor == jovalasz.length() - 1) {
                        if (getAnswerText().equals(jovalasz)) {
                            joValasz();
                        } else {
                            setAnswerColor(2);
                        }
                    }
                    // Both counters move past the placed letters, so cursor points at the next
                    // empty slot and the next hint reveals one more letter.
                    letterindex++;
                    cursor++;
                }else{
                    // A custom toast layout is shown when the score is too low to pay for a hint.
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.toastlayout, findViewById(R.id.toastbackground));
                    Toast mytoast = new Toast(getApplicationContext());
                    mytoast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    mytoast.setDuration(Toast.LENGTH_SHORT);
                    mytoast.setView(layout);
                    mytoast.show();
                }
            }
        }
    };

    View.OnClickListener letterclearOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Leaving a full answer resets its right or wrong colour first.
            if(cursor==jovalasz.length()) setAnswerColor(0);
            // Steps back one slot and returns its letter to the key recorded in keypos; this also
            // removes letters placed by the hint.
            if(cursor>0) {
                cursor--;
                keystv[keypos[cursor]].setText(answer[cursor].getText());
                answer[cursor].setText("");
            }
        }
    };

    View.OnClickListener keyOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Finds the tapped key; a key with empty text has already been used and is ignored.
            for(int i=0; i < 12; i++) {
                if(v.getId()==keystv[i].getId() && !keystv[i].getText().equals("")) {
                    if(cursor < jovalasz.length()) {
                        answer[cursor].setText(keystv[i].getText());
                        keystv[i].setText("");
                        keypos[cursor] = i;

                        // Filling the last slot triggers the check; a wrong answer turns red and
                        // stays until letters are cleared.
                        if (cursor == jovalasz.length() - 1) {
                            if (getAnswerText().equals(jovalasz)) {
                                // Post-increment means counter values 0, 1 and 2 pass straight to
                                // joValasz, so the fourth keyed solve shows the ad. If no ad is
                                // loaded, the counter is set to 1, so the third solve after that
                                // tries again.
                                if (adcounter++ > 2) {
                                    adcounter = -1;
                                    if(mInterstitialAd.isLoaded()) mInterstitialAd.show();
                                    else {
                                        adcounter = 1;
                                        requestNewInterstitial();
                                        joValasz();
                                    }
                                } else joValasz();
                            } else setAnswerColor(2);
                        }
                        // Advances even past the last slot, so cursor equals the length when the
                        // answer is full, which the hint and clear buttons test.
                        cursor++;
                    }
                }
            }
        }
    };

    void joValasz() {
        // Hint, clear and keys are disabled so the solved answer cannot be changed.
        clearbutton.setOnClickListener(null);
        letterbutton.setOnClickListener(null);
        setAnswerColor(1);
        // The bonus is added to pontszam here, before it is saved below.
        setViewWords();
        keycontainer1.setVisibility(View.GONE);
        keycontainer2.setVisibility(View.GONE);

        //kimentjük az állapotot, hogy ezért nyerés, vagy leállás után is onnan indulhasson a játékos,
        //csak az utolsó null-ázás után, tehát ahol véget ért, mert itt aktualizáltuk az adatokat, mert a
        //következő "next" gombnyomásban van egy listaindex inkremens
        SharedPreferences sherPrefs = this.getApplicationContext().getSharedPreferences(PREFNAME,MODE_PRIVATE);
        SharedPreferences.Editor editor = sherPrefs.edit();
        editor.putInt("pontszam", pontszam);
        // index + 1 is saved so that a restart opens the following task.
        editor.putInt("kerdesszam", index + 1);
        editor.putLong("seed",seed);
        // commit writes synchronously before the next step.
        editor.commit();

        //ha a kérdésszám egyenlő a kérdések számával
        if (index == feladatok.size() - 1){
            nextbutton.setText(R.string.grat);
            nextbutton.setOnClickListener(winnerOnClick);
        } else {
            nextbutton.setText(R.string.tovabb);
            nextbutton.setOnClickListener(nextOnClick);
        }
        nextbutton.setVisibility(View.VISIBLE);
        Animation animClue = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.next);
        nextbutton.startAnimation(animClue);
    }

    /**
     * The first word.length entries are the answer's letters and the rest are random picks from
     * the alphabet list; for "ALMA" that is 4 answer letters plus 8 fillers. The caller shuffles
     * them, and the answer must not exceed 12 letters.
     */
    String[] getShuffledWord(String word){
        /*
        *   Az ABC-ből teszünk bele érékeket a word mellé,
        *   átkeverés előtt
        */

        String[] abc = {"A","Á","B","C","D","E","É","F","G","H","I","Í","J","K","L","M","N","O","Ó","Ö","Ő","P","Q","R","S","T","U","Ú","Ü","Ű","V","W","X","Y","Z"};
        String[] betuk = new String[12];

        Random r = new Random();
        for (int i = 0; i < 12; i++){
            betuk[i] = i < word.length() ? Character.toString(jovalasz.charAt(i)) : abc[r.nextInt(abc.length)];
        }

        return betuk;
    }

    /**
     * Empty slots add nothing, so a partly filled answer gives a shorter string that cannot match.
     */
    String getAnswerText(){
        String s = "";
        for(int i=0; i < jovalasz.length(); i++){
            s = s.concat(answer[i].getText().toString());
        }
        return s;
    }

    /**
     * c selects 0 normal, 1 correct, 2 wrong, 3 normal. Only 0 skips the per-slot animation, which
     * is why nextOnClick uses 3 to animate the reset. The eight animations match the eight slots.
     */
    void setAnswerColor(int c){
        int[] ans = {R.drawable.answ_normal, R.drawable.answ_correct, R.drawable.answ_wrong,R.drawable.answ_normal};
        int[] animres= {R.anim.answer,R.anim.answer1,R.anim.answer2,R.anim.answer3,R.anim.answer4,R.anim.answer5,R.anim.answer6,R.anim.answer7};
        for(int i=0; i<jovalasz.length(); i++) {
            answer[i].setBackground(ResourcesCompat.getDrawable(getResources(), ans[c], null));
            if(c != 0) {
                answer[i].startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), animres[i]));
            }
        }

    }

    void setViewWords(){
        int[] bou= {R.anim.bounus,R.anim.bounus1,R.anim.bounus2,R.anim.bounus3};

        // Opened clues show the answer joined with the clue; each unopened one shows "+20 pont"
        // and raises bonus by 20. With two unopened clues, bonus is 50 + 40 = 90.
        for(int i=0; i<4; i++){
            cluesrl[i].setOnClickListener(null);
            if(!cluestv[i].getText().toString().equals(qm3)) cluestv[i].setText(jovalasz.concat(cluestr[i]));
            else {
                cluestv[i].setText(bonustext);
                bonus += 20;
                bonustextview.setText(String.valueOf(bonus));
            }
            cluestv[i].startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), bou[i]));
        }

        //vegül hozzáadjuk a bonuszpontokat a pontszámhoz és megjelenítjük
        pontszam += bonus;
        pontszamtextview.setText(String.format("%05d",pontszam));
    }

    View.OnClickListener nextOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The index stops at the last task and never moves past the end of the list.
            index = index < feladatok.size() - 1 ? index + 1 : index;
            cursor = 0;
            letterindex = 0;
            bonus = 50;

            //a kérdés betöltése
            jovalasz = getClues(feladatok.get(index))[0];
            String[] c = getClues(feladatok.get(index));
            for(int i=0;i<4;i++) {
                cluestr[i] = c[i+1];
                cluestv[i].clearAnimation();
                cluestv[i].setText(qm3);
                cluesrl[i].setOnClickListener(cluesOnClick);
            }

            // Animations left over from setAnswerColor and setViewWords are cleared before the new
            // task's slots are set.
            for(int j=0; j < answer.length; j++) {
                answer[j].clearAnimation();
                answer[j].setText(null);
                answer[j].setVisibility(View.GONE);
            }

            for(int j=0; j< jovalasz.length(); j++) answer[j].setVisibility(View.VISIBLE);

            keystr = Arrays.asList(getShuffledWord(jovalasz));
            Collections.shuffle(keystr);

            for(int i = 0; i < 12; i++) {
                keystv[i].setText(keystr.get(i));
                keystv[i].setOnClickListener(keyOnClick);
            }
            // Listeners removed by joValasz are restored for the new task.
            letterbutton.setOnClickListener(letterOnClick);
            clearbutton.setOnClickListener(letterclearOnClick);
            setAnswerColor(3);
            nextbutton.clearAnimation();
            nextbutton.setOnClickListener(null);
            nextbutton.setVisibility(View.INVISIBLE);
            nextbutton.setVisibility(View.GONE);
            keycontainer1.setVisibility(View.VISIBLE);
            keycontainer2.setVisibility(View.VISIBLE);

            questiontextview.setText(String.format("%03d / %03d",index,feladatok.size()));
            bonustextview.setText(String.valueOf(bonus));
            pontszamtextview.setText(String.format("%05d",pontszam));
        }
    };


    View.OnClickListener winnerOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent myIntent = new Intent(getApplicationContext(), Winner.class);

            // The final score goes to the Winner screen, and finish() keeps back from returning to
            // a completed game.
            myIntent.putExtra("pontszam",pontszam);
            startActivity(myIntent);
            finish();
        }
    };

    @Override
    public void onBackPressed(){
        // A loaded ad is shown first, and its onAdClosed then opens the leaderboard; without an
        // ad, the leaderboard opens at once with the score and task index.
        if(mInterstitialAd.isLoaded()) mInterstitialAd.show();
        else {
            Intent myIntent = new Intent(getApplicationContext(),LocalLeaderBoard.class);
            myIntent.putExtra("pontszam",pontszam);
            myIntent.putExtra("index",index);
            startActivity(myIntent);
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Called at start, after each ad closes, and when a solve finds no ad ready, so that an ad is
     * loading for the next chance.
     */
    private void requestNewInterstitial(){
        Log.d("Betöltés ++++", "Betöltés");
        // "npa" set to "1" asks for non-personalized ads. nonpersonalized starts true, so
        // requests stay non-personalized until consent reports PERSONALIZED.
        if(nonpersonalized) {
            Bundle extras = new Bundle();
            extras.putString("npa","1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }else adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Used after an ad shown on back press is closed; it passes the same extras as the direct path
     * in onBackPressed.
     */
    private void goMyLeaderBoard(){
        Intent myIntent = new Intent(getApplicationContext(),LocalLeaderBoard.class);
        myIntent.putExtra("pontszam",pontszam);
        myIntent.putExtra("index",index);
        startActivity(myIntent);
        finish();
    }
}
