/*
 * Drives the game screen as a player would: each test opens the start screen, presses new game or
 * continue, then clicks clue boxes, letter keys and the hint, clear and next buttons through the
 * Play helpers. Results are read back from the visible text views, from the drawables behind the
 * answer boxes, and from the "ossze" preferences, where the game saves the score, the puzzle
 * number and the seed. Robolectric gives each test fresh preferences, so any test that needs a
 * saved game writes one first.
 */
package com.pellara.ossze;

import static com.pellara.ossze.Play.choose;
import static com.pellara.ossze.Play.click;
import static com.pellara.ossze.Play.follow;
import static com.pellara.ossze.Play.prefs;
import static com.pellara.ossze.Play.startGame;
import static com.pellara.ossze.Play.text;
import static com.pellara.ossze.Play.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game screen, reached through the start screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Returns the resource id that the box's background drawable was inflated from, so it can be
     * compared with R.drawable ids.
     */
    static int background(TextView box) {
        return shadowOf(box.getBackground()).getCreatedFromResId();
    }

    @Test
    public void newGameShowsFirstPuzzleWithItsLettersOnTheKeys() {
        MainActivity game = startGame(R.id.newgame);
        String[] entry = game.feladatok.get(0).split(",");

        // The counter is zero-based out of ten puzzles, the score is zero-padded to five digits,
        // and a fresh game starts at 500 with a bonus of 50.
        assertEquals("000 / 010", text(game.questiontextview));
        assertEquals("00500", text(game.pontszamtextview));
        assertEquals("50", text(game.bonustextview));
        // getClues keeps the answer first and only moves the clues among themselves.
        assertEquals(entry[0], game.jovalasz);
        List<String> clues = new ArrayList<>(Arrays.asList(game.cluestr));
        // Fields 1 to 4 of the puzzle line are the clues, so an empty list afterwards means
        // cluestr holds nothing but those clues.
        clues.removeAll(Arrays.asList(entry).subList(1, 5));
        assertTrue(clues.isEmpty());
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // There are eight answer boxes, and only as many are visible as the answer has
            // letters.
            assertEquals(i < game.jovalasz.length() ? View.VISIBLE : View.GONE, game.answer[i].getVisibility());
            if (i < 4) assertEquals("?  ?  ?", text(game.cluestv[i]));
        }
        for (int i = 0; i < 12; i++) keys.add(text(game.keystv[i]));
        // Each letter is removed once, so a letter that occurs twice in the answer needs two keys
        // carrying it.
        for (char c : game.jovalasz.toCharArray()) assertTrue(keys.remove(String.valueOf(c)));
    }

    @Test
    public void clueOpensOnce() {
        MainActivity game = startGame(R.id.newgame);
        game.cluesrl[1].performClick();
        // An opened clue shows its text after the ". . ." prefix, and its listener is removed so
        // that a second click does nothing.
        assertEquals(". . ." + game.cluestr[1], text(game.cluestv[1]));
        assertFalse(game.cluesrl[1].hasOnClickListeners());
    }

    @Test
    public void typedAnswerScoresUnopenedCluesAndSaves() {
        MainActivity game = startGame(R.id.newgame);
        game.cluesrl[0].performClick();
        // Clue 0 was opened, so three clues stay closed at 20 each: the bonus goes from 50 to 110
        // and the score from 500 to 610.
        type(game, game.jovalasz);

        assertEquals(R.drawable.answ_correct, background(game.answer[0]));
        assertEquals("110", text(game.bonustextview));
        assertEquals("00610", text(game.pontszamtextview));
        assertEquals(610, prefs("ossze").getInt("pontszam", -1));
        assertEquals(1, prefs("ossze").getInt("kerdesszam", -1));
        // The seed is saved alongside the score so that continuing can rebuild the same puzzle
        // order.
        assertEquals(game.seed, prefs("ossze").getLong("seed", 0));
        assertEquals(View.VISIBLE, game.nextbutton.getVisibility());
        assertEquals("Tovább", text(game.nextbutton));
    }

    @Test
    public void wrongAnswerTurnsRedAndClearGivesTheLetterBack() {
        MainActivity game = startGame(R.id.newgame);
        // Starts with a key that cannot be the first letter, then fills the row.
        for (int i = 0, typed = 0; typed < game.jovalasz.length(); i++)
            if (typed > 0 || !text(game.keystv[i]).equals(game.jovalasz.substring(0, 1))) {
                game.keystv[i].performClick();
                typed++;
            }
        int last = game.jovalasz.length() - 1;
        String letter = text(game.answer[last]);
        // The first box holds a letter other than the answer's first, so a full row is judged
        // wrong.
        assertEquals(R.drawable.answ_wrong, background(game.answer[0]));

        click(game, R.id.clearbutton);
        assertEquals(R.drawable.answ_normal, background(game.answer[0]));
        assertEquals("", text(game.answer[last]));
        // keypos records which key each box's letter came from, and clearing puts the letter back
        // on that key.
        assertEquals(letter, text(game.keystv[game.keypos[last]]));
        // A wrong row saves nothing, so no score key exists yet.
        assertNull(prefs("ossze").getAll().get("pontszam"));
    }

    @Test
    public void hintsRevealLettersFor50EachAndCanSolve() {
        MainActivity game = startGame(R.id.newgame);
        // The first hint fills the first box and takes 50 from the starting 500.
        click(game, R.id.letterbutton);
        assertEquals(game.jovalasz.substring(0, 1), text(game.answer[0]));
        assertEquals("00450", text(game.pontszamtextview));

        for (int i = 1; i < game.jovalasz.length(); i++) click(game, R.id.letterbutton);
        // Each hint costs 50 once; the four unopened clues add 80 to the bonus of 50.
        int score = 500 - 50 * game.jovalasz.length() + 130;
        assertEquals(score, prefs("ossze").getInt("pontszam", -1));
        assertEquals(String.format("%05d", score), text(game.pontszamtextview));
        assertEquals(View.VISIBLE, game.nextbutton.getVisibility());
    }

    @Test
    public void hintNeedsMoreThan50Points() {
        // With exactly 50 points the hint is refused with a toast and nothing changes, so hints
        // need more than 50.
        prefs("ossze").edit().putInt("pontszam", 50).commit();
        MainActivity game = startGame(R.id.lastgame);
        click(game, R.id.letterbutton);
        assertEquals(R.id.toastbackground, ShadowToast.getLatestToast().getView().getId());
        assertEquals("", text(game.answer[0]));
        assertEquals("00050", text(game.pontszamtextview));
    }

    @Test
    public void nextLoadsTheFollowingPuzzle() {
        MainActivity game = startGame(R.id.newgame);
        type(game, game.jovalasz);
        click(game, R.id.nextbutton);

        assertEquals("001 / 010", text(game.questiontextview));
        assertEquals(game.feladatok.get(1).split(",")[0], game.jovalasz);
        assertEquals("50", text(game.bonustextview));
        assertEquals("?  ?  ?", text(game.cluestv[0]));
        assertEquals("", text(game.answer[0]));
        assertEquals(View.GONE, game.nextbutton.getVisibility());
        for (int i = 0; i < 12; i++) assertFalse(text(game.keystv[i]).isEmpty());
    }

    @Test
    public void lastPuzzleLeadsToWinner() {
        // kerdesszam 9 resumes at the tenth and last puzzle, and the fixed seed gives a known
        // puzzle order.
        prefs("ossze").edit().putInt("pontszam", 700).putInt("kerdesszam", 9).putLong("seed", 7).commit();
        MainActivity game = startGame(R.id.lastgame);
        type(game, game.jovalasz);
        assertEquals("Gratulálunk!", text(game.nextbutton));
        click(game, R.id.nextbutton);
        follow(Winner.class);
    }

    @Test
    public void backOpensLeaderboardThroughAReadyAdOrDirectly() {
        for (boolean adReady : new boolean[]{true, false}) {
            MainActivity game = startGame(R.id.newgame);
            // A newly created InterstitialAd has not loaded, so on the second pass no ad is ready.
            if (!adReady) game.mInterstitialAd = new InterstitialAd(game);
            game.onBackPressed();
            LocalLeaderBoard board = follow(LocalLeaderBoard.class);
            // The score is passed on unchanged as the intent extra, here the starting 500.
            assertEquals(500, board.getIntent().getIntExtra("pontszam", 0));
            assertTrue(game.isFinishing());
        }
    }

    @Test
    public void adComesOnEveryFourthTypedSolution() {
        MainActivity game = startGame(R.id.newgame);
        for (int i = 0; i < 3; i++) {
            type(game, game.jovalasz);
            click(game, R.id.nextbutton);
        }
        assertEquals(3, game.adcounter);
        // A solution completed by hints does not count.
        for (int i = 0; i < game.jovalasz.length(); i++) click(game, R.id.letterbutton);
        click(game, R.id.nextbutton);
        assertEquals(3, game.adcounter);

        type(game, game.jovalasz);
        // The fourth typed solution shows the ready ad; with these ad classes the ad reports
        // itself closed at once, and the counter is reset.
        assertEquals(0, game.adcounter);
        assertEquals(View.VISIBLE, game.nextbutton.getVisibility());

        // With no ad ready the puzzle is finished directly and counting restarts at 1.
        game.mInterstitialAd = new InterstitialAd(game);
        // Four more puzzles bring the total to nine solved, so the tenth is still unopened and
        // next stays an ordinary button.
        for (int i = 0; i < 4; i++) {
            click(game, R.id.nextbutton);
            type(game, game.jovalasz);
        }
        assertEquals(1, game.adcounter);
        assertEquals(View.VISIBLE, game.nextbutton.getVisibility());
    }

    @Test
    public void consentChoiceSetsTheKindOfAds() {
        MainActivity game = startGame(R.id.newgame);
        // With no stored choice the consent form opens on its own when the game starts.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        choose(DialogInterface.BUTTON_POSITIVE);
        assertFalse(game.nonpersonalized);
        assertEquals(ConsentStatus.PERSONALIZED.name(), prefs("consentinformation").getString("status", ""));

        // On the second start the choice is already stored, and personalized ads stay selected.
        game = startGame(R.id.lastgame);
        assertFalse(game.nonpersonalized);
    }
}
