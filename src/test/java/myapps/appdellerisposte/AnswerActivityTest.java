/*
 * Robolectric tests for the answer screen, each building AnswerActivity from an intent whose int
 * extra "i" picks the answer. They check that the risposta view shows the string caseN and stays
 * empty for a number with no answer. They also check that sharing puts the quoted answer on the
 * clipboard and starts a chooser around a plain-text send. The Info and Esci menu items and the
 * back key are covered too.
 */
package myapps.appdellerisposte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

	@Before
	public void registerMusic() {
		// This class does not inherit MainActivityTest's setup, so it calls it directly. That
		// registers the track with the shadow player and clears the static player left by an
		// earlier test.
		new MainActivityTest().registerMusic();
	}

	/** The answer screen as the main screen starts it, with answer number i. */
	static AnswerActivity answer(int i) {
		Context app = RuntimeEnvironment.getApplication();
		// setup() runs create, start and resume, so the screen is fully built and its music
		// started before the checks run.
		return Robolectric.buildActivity(AnswerActivity.class, new Intent(app, AnswerActivity.class).putExtra("i", i)).setup().get();
	}

	static String shown(AnswerActivity answer) {
		// risposta is the TextView that holds the answer text.
		return ((TextView) answer.findViewById(R.id.risposta)).getText().toString();
	}

	@Test
	public void answer89IsShownAndANumberOutsideTheAnswersShowsNone() {
		AnswerActivity answer = answer(89);
		assertEquals(answer.getString(R.string.case89), shown(answer));
		// 0 matches no caseN string, so the view keeps an empty text.
		assertEquals("", shown(answer(0)));
	}

	@Test
	public void shareCopiesTheAnswerAndOffersToSendIt() {
		AnswerActivity answer = answer(7);
		answer.findViewById(R.id.share).performClick();
		// The expected text is the answer in double quotes, then a space, a newline and the
		// invitation. The clipboard and the send intent must both carry exactly this string.
		String text = "\"" + answer.getString(R.string.case7) + "\" \nTrova la risposta alla tua domanda! Scarica l'app dal Play Store: http://goo.gl/g8Guk4";

		ClipboardManager clipboard = (ClipboardManager) answer.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// getNextStartedActivity takes the intent the share click queued, which is the chooser
		// rather than the send intent itself.
		Intent chooser = shadowOf(answer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Condividi..", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void infoOpensInfoAndEsciCloses() {
		AnswerActivity answer = answer(1);
		assertTrue(MainActivityTest.select(answer, "Info"));
		assertEquals(Info.class.getName(), shadowOf(answer).getNextStartedActivity().getComponent().getClassName());

		// Id 99 is no item of this menu, so the handler returns false and the screen stays open.
		assertFalse(answer.onOptionsItemSelected(new RoboMenuItem(99)));
		assertFalse(answer.isFinishing());

		assertTrue(MainActivityTest.select(answer, "Esci"));
		assertTrue(answer.isFinishing());
	}

	@Test
	public void backOpensTheMainScreen() {
		AnswerActivity answer = answer(1);
		// Back here starts the main screen; only the started intent is checked.
		answer.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(answer).getNextStartedActivity().getComponent().getClassName());
	}
}
