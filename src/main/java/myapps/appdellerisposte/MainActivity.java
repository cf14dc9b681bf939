/*
 * Entry screen: loads a banner ad and, on each button tap, draws a random answer number and opens
 * AnswerActivity with it as the extra "i". It has the same options menu and MusicManager pause and
 * resume handling as AnswerActivity, and releases the music before closing the task from the menu
 * or back.
 */
package myapps.appdellerisposte;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

@SuppressLint("NewApi")
public class MainActivity extends ActionBarActivity {

	private Button bt;
	/**
	 * Written by the click handler just before startAnswerActivity reads it, so the draw must come
	 * first.
	 */
	private int i;
	private MediaPlayer mp;
	private static final int MENUITEM_COMANDO_1 = Menu.FIRST;
	private static final int MENUITEM_COMANDO_2 = Menu.FIRST + 1;
	private Boolean continueMusic;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
				
		bt = (Button) findViewById(R.id.bottone);

		AdView mAdView = (AdView) findViewById(R.id.adView);
	    
		AdRequest adRequest = new AdRequest.Builder().build();
	    
	    // Start loading the ad in the background.
	    mAdView.loadAd(adRequest);
				
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {			    
				 
					Random r = new Random();
					// answers are numbered from 1 to 135
					i = r.nextInt(135) + 1;	
					startAnswerActivity();
			}
		});
	}
	 
	 public void startAnswerActivity() {
		    Intent intent = new Intent(this,AnswerActivity.class);
		    intent.putExtra("i", i);
		    startActivity(intent);
		}	 	 
	
	 public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENUITEM_COMANDO_1, 1, "Info");
		menu.add(Menu.NONE, MENUITEM_COMANDO_2, 2, "Esci");
		return true;
	}

	 public boolean onOptionsItemSelected(MenuItem item) {
				
		boolean consume = true;

		switch (item.getItemId()) {
		case MENUITEM_COMANDO_1:
			Intent inte = new Intent(getApplicationContext(), Info.class);
			startActivity(inte);
			break;

		case MENUITEM_COMANDO_2:
			MusicManager.release();
			finishAffinity();
			break;
		default:
			consume = false;
			break;
		}
		return consume;
	}
	
	@Override
	protected void onPause(){
	    super.onPause();
	    // Only assigned in onResume, which the activity lifecycle always runs before onPause, so
	    // it is set when unboxed here.
	    if (!continueMusic) {
	        MusicManager.pause();
	    }
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    continueMusic = false;
	    MusicManager.start(this, 0);
	}
	
	@Override
	public void onBackPressed() {
		// Releases the music and closes the task's activities rather than only finishing this one.
		MusicManager.release();
		finishAffinity();
	}
}
