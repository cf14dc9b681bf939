/*
 * Shows one answer chosen by an integer passed from the launching activity, loads a banner ad, and
 * lets the user copy and share the shown answer. onCreate reads the extra "i" and maps it through
 * a switch to one of 135 string resources. It then wires the share button, whose handler reads
 * back whatever the TextView holds at click time. The options menu opens Info or closes the task's
 * activities, back navigation starts MainActivity, and onResume and onPause drive the shared
 * MusicManager playback together with the continueMusic flag.
 */
package myapps.appdellerisposte;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AnswerActivity extends Activity {

	/**
	 * Holds the displayed answer; the share handler reads its current text, so whatever is shown
	 * here is exactly what gets copied and shared.
	 */
	private TextView tx;
	/**
	 * Menu.FIRST is 1, so the Info item gets id 1 and the second item id 2; onOptionsItemSelected
	 * matches on these same values.
	 */
	private static final int MENUITEM_COMANDO_1 = Menu.FIRST;
	private static final int MENUITEM_COMANDO_2 = Menu.FIRST + 1;
	private Button share;
	/**
	 * Rebuilt on every share click from the current answer text.
	 */
	private String s;
	/**
	 * Starts true, but onResume sets it false and nothing in this class sets it back, so every
	 * onPause after a resume pauses the music.
	 */
	private Boolean continueMusic = true;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer);
				
		// getExtras returns null when the intent carries no extras, so this activity expects to be
		// started with an intent like the one MainActivity builds.
		Bundle b = getIntent().getExtras();
		// getInt returns 0 when the key is absent; 0 matches no case below and falls to default.
		int i = b.getInt("i");
		tx = (TextView) findViewById(R.id.risposta);	
		share = (Button) findViewById(R.id.share);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    // The request is built with default settings only.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		
	    // Each case n from 1 to 135 sets the text to the resource case<n>; for example i = 47
	    // shows R.string.case47. Adding an answer means adding a string resource, a case here, and
	    // raising the bound 135 used by MainActivity's random draw.
	    switch (i) {
	         case 1: tx.setText(R.string.case1);
	                 break;
	         case 2: tx.setText(R.string.case2);
	                 break;
	         case 3: tx.setText(R.string.case3);
	                 break;
	         case 4: tx.setText(R.string.case4);
	                 break;
	         case 5: tx.setText(R.string.case5);
	                 break;
	         case 6: tx.setText(R.string.case6);
             		break;
	         case 7: tx.setText(R.string.case7);
             		break;
	         case 8: tx.setText(R.string.case8);
             		break;
	         case 9: tx.setText(R.string.case9);
             		break;
	         case 10: tx.setText(R.string.case10);
	         		break;
	         case 11: tx.setText(R.string.case11);
	         		break;
	         case 12: tx.setText(R.string.case12);
     				break;
	         case 13: tx.setText(R.string.case13);
     				break;
	         case 14: tx.setText(R.string.case14);
     				break;
	         case 15: tx.setText(R.string.case15);
     				break;
	         case 16: tx.setText(R.string.case16);
     				break;
	         case 17: tx.setText(R.string.case17);
     				break;
	         case 18: tx.setText(R.string.case18);
     				break;
	         case 19: tx.setText(R.string.case19);
     				break;
	         case 20: tx.setText(R.string.case20);
	         		break;
	         case 21: tx.setText(R.string.case21);
	         		break;
	         case 22: tx.setText(R.string.case22);
     				break;
	         case 23: tx.setText(R.string.case23);
	         		break;
	         case 24: tx.setText(R.string.case24);
	         		break;
	 		case 25: tx.setText(R.string.case25);
	 				break;
	 		case 26: tx.setText(R.string.case26);
	 				break;
	         case 27: tx.setText(R.string.case27);
     				break;
	         case 28: tx.setText(R.string.case28);
     				break;
	         case 29: tx.setText(R.string.case29);
     				break;
	         case 30: tx.setText(R.string.case30);
     				break;
	         case 31: tx.setText(R.string.case31);
     				break;
	         case 32: tx.setText(R.string.case32);
     				break;
	         case 33: tx.setText(R.string.case33);
     				break;
	         case 34: tx.setText(R.string.case34);
	         		break;
	         case 35: tx.setText(R.string.case35);
	         		break;
	         case 36: tx.setText(R.string.case36);
     				break;
	         case 37: tx.setText(R.string.case37);
	         		break;
	         case 38: tx.setText(R.string.case38);
 				break;
	         case 39: tx.setText(R.string.case39);
 				break;
	         case 40: tx.setText(R.string.case40);
 				break;
	         case 41: tx.setText(R.string.case41);
 				break;
	         case 42: tx.setText(R.string.case42);
 				break;
	         case 43: tx.setText(R.string.case43);
 				break;
	         case 44: tx.setText(R.string.case44);
     				break;
	         case 45: tx.setText(R.string.case45);
     				break;
	         case 46: tx.setText(R.string.case46);
	         		break;
	         case 47: tx.setText(R.string.case47);
	         		break;
	         case 48: tx.setText(R.string.case48);
    				break;
	         case 49: tx.setText(R.string.case49);
	         		break;
	         case 50: tx.setText(R.string.case50);
	         		break;
	 		case 51: tx.setText(R.string.case51);
	 				break;
	 		case 52: tx.setText(R.string.case52);
	 				break;
	         case 53: tx.setText(R.string.case53);
    				break;
	         case 54: tx.setText(R.string.case54);
    				break;
	         case 55: tx.setText(R.string.case55);
    				break;
	         case 56: tx.setText(R.string.case56);
    				break;
	         case 57: tx.setText(R.string.case57);
    				break;
	         case 58: tx.setText(R.string.case58);
    				break;
	         case 59: tx.setText(R.string.case59);
    				break;
	         case 60: tx.setText(R.string.case60);
	         		break;	
	         case 61: tx.setText(R.string.case61);
	         		break;	
	         case 62: tx.setText(R.string.case62);
   				break;
	         case 63: tx.setText(R.string.case63);
   				break;
	         case 64: tx.setText(R.string.case64);
   				break;
	         case 65: tx.setText(R.string.case65);
   				break;
	         case 66: tx.setText(R.string.case66);
   				break;
	         case 67: tx.setText(R.string.case67);
   				break;
	         case 68: tx.setText(R.string.case68);
   				break;	
	         case 69: tx.setText(R.string.case69);
	         		break;
	         case 70: tx.setText(R.string.case70);
	         		break;
	         case 71: tx.setText(R.string.case71);
 				break;
	         case 72: tx.setText(R.string.case72);
 				break;
	         case 73: tx.setText(R.string.case73);
 				break;
	         case 74: tx.setText(R.string.case74);
 				break;
	         case 75: tx.setText(R.string.case75);
 				break;
	         case 76: tx.setText(R.string.case76);
 				break;
	         case 77: tx.setText(R.string.case77);
 				break;
	         case 78: tx.setText(R.string.case78);
     				break;
	         case 79: tx.setText(R.string.case79);
	         		break;
	         case 80: tx.setText(R.string.case80);
	         		break;
	         case 81: tx.setText(R.string.case81);
    				break;
	         case 82: tx.setText(R.string.case82);
	 				break;
	         case 83: tx.setText(R.string.case83);
    				break;
	         case 84: tx.setText(R.string.case84);
				break;
	         case 85: tx.setText(R.string.case85);
				break;
	         case 86: tx.setText(R.string.case86);
				break;
	         case 87: tx.setText(R.string.case87);
				break;
	         case 88: tx.setText(R.string.case88);
				break;
	         case 89: tx.setText(R.string.case89);
				break;
	         case 90: tx.setText(R.string.case90);
	         		break;
	         case 91: tx.setText(R.string.case91);
	         		break;
	         case 92: tx.setText(R.string.case92);
	 				break;
	         case 93: tx.setText(R.string.case93);
				break;
	         case 94: tx.setText(R.string.case94);
	 				break;
	         case 95: tx.setText(R.string.case95);
	 				break;
	         case 96: tx.setText(R.string.case96);
    				break;
	         case 97: tx.setText(R.string.case97);
    				break;
	         case 98: tx.setText(R.string.case98);
    				break;
	         case 99: tx.setText(R.string.case99);
    				break;
	         case 100: tx.setText(R.string.case100);
	         		break;
	         case 101: tx.setText(R.string.case101);
	         		break;
	         case 102: tx.setText(R.string.case102);
 					break;
	         case 103: tx.setText(R.string.case103);
	 				break;
	         case 104: tx.setText(R.string.case104);
 					break;
	         case 105: tx.setText(R.string.case105);
	 				break;
	         case 106: tx.setText(R.string.case106);
 					break;
	         case 107: tx.setText(R.string.case107);
	 				break;
	         case 108: tx.setText(R.string.case108);
	 				break;
	         case 109: tx.setText(R.string.case109);
				break;
	         case 110: tx.setText(R.string.case110);
	         		break;	
	         case 111: tx.setText(R.string.case111);
	         		break;
	         case 112: tx.setText(R.string.case112);
	 				break;
	         case 113: tx.setText(R.string.case113);
				break;
	         case 114: tx.setText(R.string.case114);
	 				break;
	         case 115: tx.setText(R.string.case115);
 					break;
	         case 116: tx.setText(R.string.case116);
    				break;
	         case 117: tx.setText(R.string.case117);
    				break;
	         case 118: tx.setText(R.string.case118);
    				break;
	         case 119: tx.setText(R.string.case119);
    				break;
	         case 120: tx.setText(R.string.case120);
	         		break;	
	         case 121: tx.setText(R.string.case121);
	         		break;
	         case 122: tx.setText(R.string.case122);
	 				break;
	         case 123: tx.setText(R.string.case123);
 					break;
	         case 124: tx.setText(R.string.case124);
    				break;
	         case 125: tx.setText(R.string.case125);
    				break;
	         case 126: tx.setText(R.string.case126);
    				break;
	         case 127: tx.setText(R.string.case127);
    				break;
	         case 128: tx.setText(R.string.case128);
    				break;
	         case 129: tx.setText(R.string.case129);
 					break;
	         case 130: tx.setText(R.string.case130);
	         		break;	
	         case 131: tx.setText(R.string.case131);
	         		break;
	         case 132: tx.setText(R.string.case132);
	 				break;
	         case 133: tx.setText(R.string.case133);
				break;
	         case 134: tx.setText(R.string.case134);
	 				break;
	         case 135: tx.setText(R.string.case135);
 					break;
	         // Any value outside 1..135, including 0 from a missing extra, leaves the text the
	         // layout inflated.
	         default:   break;
    }
		
		// The handler runs at click time, after the switch above has set the text.
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Wraps the answer in double quotes, then adds a space, a newline and a fixed
				// Italian line inviting the reader to download the app.
				s= "\"" + tx.getText().toString() + "\" \nTrova la risposta alla tua domanda! Scarica l'app dal Play Store: http://goo.gl/g8Guk4";
				
				if(!s.isEmpty()){
					
					// The message goes to the system clipboard before the share sheet opens, so
					// the user can still paste it if the chooser is dismissed.
					ClipboardManager clipboard = (ClipboardManager)
					        getSystemService(Context.CLIPBOARD_SERVICE);
					
					// "label" is the clip's description; the clip's text is the full message.
					ClipData clip = ClipData.newPlainText("label",s);
					clipboard.setPrimaryClip(clip);
					
					// This local Intent named share hides the button field of the same name inside
					// this block.
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");			
					share.putExtra(Intent.EXTRA_TEXT, s);
					// createChooser shows a picker every time rather than letting a remembered
					// default app handle the send.
					startActivity(Intent.createChooser(share, "Condividi.."));
				}
			}
		});
	}

	/**
	 * Adds both items at order positions 1 and 2; returning true makes the menu show.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENUITEM_COMANDO_1, 1, "Info");
		menu.add(Menu.NONE, MENUITEM_COMANDO_2, 2, "Esci");
		return true;
	}

	@SuppressLint("NewApi")
	public boolean onOptionsItemSelected(MenuItem item) {

		// Stays true for the two known ids; any other id returns false so the framework can keep
		// handling it.
		boolean consume = true;

		switch (item.getItemId()) {
		case MENUITEM_COMANDO_1:
			Intent inte = new Intent(AnswerActivity.this, Info.class);
			startActivity(inte);
			break;

		case MENUITEM_COMANDO_2:
			// finishAffinity finishes this activity and those below it in the task with the same
			// affinity; unlike MainActivity's menu handler, this does not call
			// MusicManager.release first.
			finishAffinity();
			break;
		default:
			consume = false;
			break;
		}
		return consume;
	}
	
	@Override
	public void onBackPressed() {
		
	    // super is not called, so the back press does not finish this activity; it starts
	    // MainActivity with FLAG_ACTIVITY_CLEAR_TASK instead.
	    Intent intent= new Intent(getApplicationContext(), MainActivity.class);
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    startActivity(intent);
	}
	
	@Override
	protected void onPause(){
	    super.onPause();
	    // Because onResume always sets the flag to false, this branch pauses the music whenever
	    // the activity leaves the foreground.
	    if (!continueMusic) {
	        MusicManager.pause();
	    }
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    // Clearing the flag here makes the next onPause pause playback; MusicManager.start is then
	    // called on every resume with this activity and 0.
	    continueMusic = false;
	    MusicManager.start(this, 0);
	}
}
