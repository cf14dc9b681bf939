package myapps.appdellerisposte;

import android.content.Context;
import android.media.MediaPlayer;

/** The looping background music, one player shared by all the screens. */
public class MusicManager {

	static MediaPlayer mp;

	/** Starts the track (0: the background music), or resumes it when paused. */
	public static void start(Context context, int music) {
		// The music argument is ignored: one player is made on the first start and reused until
		// release.
		if (mp == null) {
			mp = MediaPlayer.create(context, R.raw.music);
			mp.setLooping(true);
		}
		mp.start();
	}

	public static void pause() {
		if (mp != null) {
			mp.pause();
		}
	}

	public static void release() {
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}
}
