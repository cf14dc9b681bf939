/*
 * Robolectric tests for the main screen and the music player shared through MusicManager.
 * registerMusic makes the raw track playable by the shadow MediaPlayer and clears the static
 * player. The tests launch the app by its launcher intent and check that the button opens an
 * answer screen with a number from 1 to 135 and its matching text. They also check the Info and
 * Esci menu items. The music must pause with the main screen, keep the same player on the answer
 * screen, and be released by back or Esci.
 */
package myapps.appdellerisposte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The host's part: makes the track known to Robolectric's MediaPlayer, with no player left from another test. */
	@Before
	public void registerMusic() {
		// The key must match the data source that MediaPlayer.create builds for R.raw.music.
		// MediaInfo gives a 100 ms duration and no preparation delay, so the player is ready at
		// once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://myapps.appdellerisposte/" + R.raw.music),
				new ShadowMediaPlayer.MediaInfo(100, 0));
		// The static player outlives a test, so clearing it makes MusicManager.start create a new
		// one.
		MusicManager.mp = null;
	}

	/** Starts the app as the launcher does. */
	static ActivityController<MainActivity> launch() {
		// The launch intent comes from the manifest's launcher entry, so this also shows
		// MainActivity is the app's entry screen.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("myapps.appdellerisposte");
		return Robolectric.buildActivity(MainActivity.class, launcher).setup();
	}

	/** Picks the options menu item with this title, as the screen itself builds its menu. */
	static boolean select(Activity activity, String title) {
		// The menu is filled by the screen's own onCreateOptionsMenu, so the titles looked up are
		// exactly the ones the screen adds.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		return activity.onOptionsItemSelected(menu.findMenuItem(title));
	}

	@Test
	public void start() {
		MainActivity main = launch().get();
		assertNotNull(main.getSupportActionBar());
		// Launching alone starts the music.
		assertTrue(MusicManager.mp.isPlaying());

		main.findViewById(R.id.bottone).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(AnswerActivity.class.getName(), started.getComponent().getClassName());
		// The default 0 is outside the answer range, so a missing extra fails the next check.
		int i = started.getIntExtra("i", 0);
		assertTrue(i >= 1 && i <= 135);

		AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, started).setup().get();
		// The string is found by name at run time, for example i = 42 gives case42.
		int id = main.getResources().getIdentifier("case" + i, "string", main.getPackageName());
		assertEquals(main.getString(id), AnswerActivityTest.shown(answer));
	}

	@Test
	public void infoOpensTheInfoTextAndEsciReleasesTheMusicAndCloses() {
		MainActivity main = launch().get();
		assertTrue(select(main, "Info"));
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Info.class.getName(), started.getComponent().getClassName());
		Info info = Robolectric.buildActivity(Info.class, started).setup().get();
		// Info's text is the first child of the content frame.
		TextView text = (TextView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(info.getString(R.string.info), text.getText().toString());

		assertFalse(main.onOptionsItemSelected(new RoboMenuItem(99)));
		assertFalse(main.isFinishing());

		assertTrue(select(main, "Esci"));
		// Esci releases the shared player, which leaves the static field null.
		assertNull(MusicManager.mp);
		assertTrue(main.isFinishing());
	}

	@Test
	public void musicPausesWithTheScreenPlaysOnTheAnswerScreenAndBackFreesIt() {
		ActivityController<MainActivity> main = launch();
		// The reference is kept because MusicManager.mp becomes null later in the test.
		MediaPlayer player = MusicManager.mp;
		main.pause();
		assertFalse(player.isPlaying());

		// Starting the answer screen finds mp already set, so it resumes the same player instead
		// of creating one.
		AnswerActivityTest.answer(1);
		assertSame(player, MusicManager.mp);
		assertTrue(player.isPlaying());

		// Back on the main screen releases the music and finishes the activity.
		main.get().onBackPressed();
		assertNull(MusicManager.mp);
		assertTrue(main.get().isFinishing());
	}
}
