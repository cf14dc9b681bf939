package myapps.appdellerisposte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The host's part: makes the track known to Robolectric's MediaPlayer, with no player left from another test. */
	@Before
	public void registerMusic() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://myapps.appdellerisposte/" + R.raw.music),
				new ShadowMediaPlayer.MediaInfo(100, 0));
		MusicManager.mp = null;
	}

	/** Starts the app as the launcher does. */
	static MainActivity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("myapps.appdellerisposte");
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	@Test
	public void start() {
		MainActivity main = launch();
		assertNotNull(main.getSupportActionBar());
		assertTrue(MusicManager.mp.isPlaying());

		main.findViewById(R.id.bottone).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(AnswerActivity.class.getName(), started.getComponent().getClassName());
		int i = started.getIntExtra("i", 0);
		assertTrue(i >= 1 && i <= 135);

		AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, started).setup().get();
		int id = main.getResources().getIdentifier("case" + i, "string", main.getPackageName());
		assertEquals(main.getString(id), ((TextView) answer.findViewById(R.id.risposta)).getText().toString());
	}
}
