/*
 * Plays the game1 quiz from the menu by reading each question off the screen and working out the
 * answer, so the test never looks at the game's own answer. button() picks either the one button
 * that holds the answer or some other button. The tests check the stars after five rounds, the end
 * labels, exiting, and that playing again resets the layout and counters.
 */
package com.Solvozo.childrensgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Game1Test {

	game1 quiz;
	Button[] buttons;

	@Before
	public void openFromMenu() throws Exception {
		quiz = Launcher.open(Launcher.launch().get(), R.id.imageView11, game1.class).get();
		buttons = new Button[] { (Button) quiz.findViewById(R.id.button1), (Button) quiz.findViewById(R.id.button2),
				(Button) quiz.findViewById(R.id.button3), (Button) quiz.findViewById(R.id.button4) };
	}

	/** Works the answer out from the question on screen: "b + q = ?" or a number row with one "?". */
	int rightAnswer() {
		String question = ((TextView) quiz.findViewById(R.id.g3_txttitle)).getText().toString();
		String task = ((TextView) quiz.findViewById(R.id.bexit2)).getText().toString();
		if (question.contains("+")) {
			assertEquals("Посчитай...", task);
			// "3 + 4 = ?" splits on spaces into 3, +, 4, =, ?, so parts 0 and 2 give 7.
			String[] parts = question.split(" ");
			return Integer.parseInt(parts[0]) + Integer.parseInt(parts[2]);
		}
		assertEquals("Продолжи ряд...", task);
		String[] row = question.split(", ");
		// The step must come from two known neighbours, so a gap in either of the first two slots
		// moves the pair to slots 2 and 3: "?, 4, 6, 8" gives step 8 - 6 = 2.
		int gap = row[0].equals("?") || row[1].equals("?") ? 2 : 0;
		int step = Integer.parseInt(row[gap + 1]) - Integer.parseInt(row[gap]);
		for (int i = 0; i < row.length; i++) {
			if (row[i].equals("?")) {
				// A gap in slot 0 has no left neighbour, so "?, 4, 6, 8" gives 4 - 2 = 2;
				// otherwise "2, 4, ?, 8" gives 4 + 2 = 6.
				return i > 0 ? Integer.parseInt(row[i - 1]) + step : Integer.parseInt(row[1]) - step;
			}
		}
		throw new AssertionError("no gap in " + question);
	}

	Button button(boolean right) {
		String answer = "-" + rightAnswer() + "-";
		Button found = null;
		int rightOnes = 0;
		for (Button b : buttons) {
			if (b.getText().toString().equals(answer)) {
				rightOnes++;
				if (right) found = b;
			} else if (!right) {
				found = b;
			}
		}
		// Exactly one match guards both against a question with two right buttons and against a
		// wrong parse here.
		assertEquals("one button holds " + answer, 1, rightOnes);
		return found;
	}

	int filledStars() {
		return Launcher.filledStars((ViewGroup) quiz.findViewById(R.id.llMain));
	}

	@Test
	public void fiveRightRoundsGiveFiveStarsThenExitCloses() {
		for (int round = 0; round < 5; round++) {
			button(true).performClick();
		}
		assertEquals(5, filledStars());
		assertEquals("Еще раз", buttons[0].getText().toString());
		assertEquals("Выход", buttons[3].getText().toString());

		buttons[3].performClick();
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void wrongFirstTapSpoilsTheRoundAndPlayAgainStartsOver() {
		// A wrong tap and then the right one still move on to the next round, but only four stars
		// follow, so that round counts as missed.
		button(false).performClick();
		button(true).performClick();
		for (int round = 1; round < 5; round++) {
			button(true).performClick();
		}
		assertEquals(4, filledStars());

		buttons[0].performClick();
		LinearLayout llMain = (LinearLayout) quiz.findViewById(R.id.llMain);
		// Play again must leave only the question row in llMain and set countGame to 1 and
		// counttrue to 0 before the next answer.
		assertEquals(1, llMain.getChildCount());
		assertSame(quiz.findViewById(R.id.g3_txttitle), llMain.getChildAt(0));
		assertEquals(1, quiz.countGame);
		assertEquals(0, quiz.counttrue);
		button(true).performClick();
		assertEquals(1, quiz.counttrue);
	}
}
