/*
 * Main menu screen: tapping one of five images opens one of four game screens or the settings
 * screen. It also keeps the sound setting across launches through the shared MySingleton. onCreate
 * copies the stored value into the singleton before wiring the taps. onDestroy writes the
 * singleton's current value back, so a change made elsewhere in the app is kept.
 */
package com.Solvozo.childrensgames;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class First extends Activity implements View.OnClickListener  {

	MySingleton ms;
	SharedPreferences sPref;

	ImageView btn1;
	ImageView btn2;
	ImageView btn3;
	ImageView btn4;
	ImageView btn6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);

		ms = MySingleton.getInstance();

		// Must run after ms is assigned, because loadText writes into it.
		loadText();	

		btn1 = (ImageView) findViewById(R.id.imageView188);
		btn1.setOnClickListener(this);
		btn2 = (ImageView) findViewById(R.id.imageView10);
		btn2.setOnClickListener(this);
		btn3 = (ImageView) findViewById(R.id.imageView12);
		btn3.setOnClickListener(this);
		btn4 = (ImageView) findViewById(R.id.imageView11);
		btn4.setOnClickListener(this);
		btn6 = (ImageView) findViewById(R.id.imageView6);
		btn6.setOnClickListener(this);
	}

	public void onDestroy(){
		saveText();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent2;
		// View ids do not follow game numbers: imageView188 opens game3 and imageView11 opens
		// game1.
		switch (v.getId()) {
		case R.id.imageView188:
			intent2 = new Intent(this, game3.class);
			startActivity(intent2);
			break;
		case R.id.imageView10:
			intent2 = new Intent(this, game2.class);
			startActivity(intent2);
			break;
		case R.id.imageView12:
			intent2 = new Intent(this, game4.class);
			startActivity(intent2);
			break;
		case R.id.imageView11:
			intent2 = new Intent(this, game1.class);
			startActivity(intent2);
			break;
		case R.id.imageView6:
			intent2 = new Intent(this, setting.class);
			startActivity(intent2);
			break;
		}
	}

	void saveText() {
		// getPreferences is this activity's own preference file, so only this screen reads the
		// value back.
		sPref = getPreferences(MODE_PRIVATE); 
		SharedPreferences.Editor ed = sPref.edit();
		ed.putString("chkboxsound", ms.getSoundSetting());
		ed.commit();
	}

	void loadText() {
		try {
			sPref = getPreferences(MODE_PRIVATE);
			// A missing key yields "True", so the first launch starts with sound set to "True".
			String savedText = sPref.getString("chkboxsound", "True");
			if (savedText!=null) {
				ms.setSoundSetting(savedText);
			}
		} catch (NumberFormatException e) {
		}
	}
}
