/*
 * Opens the other screens directly, or through the game, and checks what they show and store. The
 * start screen is read against saved game values, the consent form against the status kept in
 * "consentinformation", and the leaderboard against the five scores kept in "ldbossze". The
 * leaderboard tests start it with the score and level extras the game passes, and one test
 * re-creates it to check the result is saved only once. Shared helpers come from Play.
 */
package com.pellara.ossze;

import static com.pellara.ossze.Play.choose;
import static com.pellara.ossze.Play.click;
import static com.pellara.ossze.Play.follow;
import static com.pellara.ossze.Play.open;
import static com.pellara.ossze.Play.prefs;
import static com.pellara.ossze.Play.startGame;
import static com.pellara.ossze.Play.text;
import static com.pellara.ossze.Play.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start, consent, leaderboard, winner and description screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void startScreenHidesContinueWithNothingSaved() {
        // With no saved game the continue area is removed from the layout entirely.
        assertEquals(View.GONE, open(RestartContinue.class).findViewById(R.id.folytatlayout).getVisibility());
    }

    @Test
    public void startScreenShowsSavedGame() {
        prefs("ossze").edit().putInt("pontszam", 730).putInt("kerdesszam", 4).commit();
        RestartContinue start = open(RestartContinue.class);
        // The saved kerdesszam of 4 is shown as level 3, since it counts puzzles reached rather
        // than finished.
        assertEquals("Legutóbb   730 pontot értél el\nés már teljesítetted a   3. szintet!",
                text((TextView) start.findViewById(R.id.lastgametextview)));
        assertEquals(View.VISIBLE, start.findViewById(R.id.lastgame).getVisibility());
    }

    @Test
    public void startScreenCongratulatesAfterTheLastPuzzle() {
        prefs("ossze").edit().putInt("pontszam", 900).putInt("kerdesszam", 10).commit();
        RestartContinue start = open(RestartContinue.class);
        assertTrue(text((TextView) start.findViewById(R.id.lastgametextview)).startsWith("Gratulálunk!"));
        // When all ten puzzles are done, continue is hidden but keeps its space in the layout.
        assertEquals(View.INVISIBLE, start.findViewById(R.id.lastgame).getVisibility());
    }

    @Test
    public void newGameClearsTheGameButKeepsTheLeaderboard() {
        prefs("ossze").edit().putInt("pontszam", 900).putInt("kerdesszam", 3).commit();
        prefs("ldbossze").edit().putInt("lbp1", 900).commit();
        MainActivity game = startGame(R.id.newgame);
        assertEquals(0, game.index);
        assertEquals(500, game.pontszam);
        // A new game removes the saved game keys but writes nothing to the leaderboard file.
        assertNull(prefs("ossze").getAll().get("kerdesszam"));
        assertEquals(900, prefs("ldbossze").getInt("lbp1", 0));
    }

    @Test
    public void continueRestoresScoreAndPuzzleOrder() {
        MainActivity first = startGame(R.id.newgame);
        type(first, first.jovalasz);
        MainActivity game = startGame(R.id.lastgame);
        // The list is equal because the saved seed rebuilds the same shuffle.
        assertEquals(first.feladatok, game.feladatok);
        assertEquals(1, game.index);
        assertEquals(first.pontszam, game.pontszam);
        assertEquals("001 / 010", text(game.questiontextview));
    }

    @Test
    public void consentFormOpensByItselfOnlyWithoutAStoredChoice() {
        open(ConsentActivity.class);
        // Fresh preferences hold no status, so the form has opened by itself and the negative
        // button stores the choice.
        choose(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("NON_PERSONALIZED", prefs("consentinformation").getString("status", ""));

        // Resetting clears the latest dialog, so a null below proves that the second opening
        // showed none.
        ShadowAlertDialog.reset();
        ConsentActivity consent = open(ConsentActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(consent, R.id.consentbutton);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void consentScreenLeadsToTheStartScreen() {
        ConsentActivity consent = open(ConsentActivity.class);
        click(consent, R.id.gogamebutton);
        follow(RestartContinue.class);
        // Both the go button and back lead to the start screen and close the consent screen.
        assertTrue(consent.isFinishing());

        consent = open(ConsentActivity.class);
        consent.onBackPressed();
        follow(RestartContinue.class);
        assertTrue(consent.isFinishing());
    }

    /**
     * The index extra of 4 appears in the row as "4. szint".
     */
    static ActivityController<LocalLeaderBoard> board(int pontszam) {
        Intent intent = new Intent().putExtra("pontszam", pontszam).putExtra("index", 4);
        return Robolectric.buildActivity(LocalLeaderBoard.class, intent).setup();
    }

    static String row(LocalLeaderBoard board, int id) {
        return text((TextView) board.findViewById(id));
    }

    @Test
    public void leaderboardSortsMarksAndDropsTheSixth() {
        int[] stored = {500, 300, 200, 100, 50};
        // Five stored rows at level 9. A score of 250 goes between 300 and 200 into third place,
        // and 50 is pushed to sixth.
        for (int i = 0; i < 5; i++) prefs("ldbossze").edit().putInt("lbp" + (i + 1), stored[i]).putInt("lbs" + (i + 1), 9).commit();
        ActivityController<LocalLeaderBoard> screen = board(250);
        LocalLeaderBoard board = screen.get();

        // The row reads date and time, then level, then points.
        assertTrue(row(board, R.id.leaderbtextview3).matches("\\d{4}\\.\\d\\d\\.\\d\\d\\. \\d\\d\\.\\d\\d    4\\. szint    250 pont"));
        assertEquals(0xFF9C27B0, ((ColorDrawable) board.findViewById(R.id.leaderbtextview3).getBackground()).getColor());
        assertNull(board.findViewById(R.id.leaderbtextview2).getBackground());
        // Six rows are shown, but only five are stored, so the 50 is no longer in lbp5.
        assertTrue(row(board, R.id.leaderbtextview6).endsWith("   50 pont"));
        assertEquals(250, prefs("ldbossze").getInt("lbp3", 0));
        assertEquals(100, prefs("ldbossze").getInt("lbp5", 0));

        // Turning the screen re-creates it with the same extras: the result is saved once and
        // stays marked.
        board = screen.recreate().get();
        // Saving a second time would store 500, 300, 250, 250, 200 and make lbp4 250.
        assertEquals(200, prefs("ldbossze").getInt("lbp4", 0));
        assertEquals(0xFF9C27B0, ((ColorDrawable) board.findViewById(R.id.leaderbtextview3).getBackground()).getColor());
    }

    @Test
    public void leaderboardLeavesZeroRowsBlank() {
        // A score of 0 on an empty board leaves the rows empty and unmarked.
        LocalLeaderBoard board = board(0).get();
        assertEquals("", row(board, R.id.leaderbtextview1));
        assertNull(board.findViewById(R.id.leaderbtextview1).getBackground());
    }

    static String shownText(Activity screen) {
        // Takes the first child of the layout's root view, which these screens must keep as a
        // TextView.
        ViewGroup content = screen.findViewById(android.R.id.content);
        return text((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0));
    }

    @Test
    public void winnerAndDescriptionShowTheirText() {
        assertTrue(shownText(open(Winner.class)).startsWith("Gratulálunk!"));
        LeirasActivity leiras = open(LeirasActivity.class);
        assertEquals(leiras.getString(R.string.leiras), shownText(leiras));
    }
}
