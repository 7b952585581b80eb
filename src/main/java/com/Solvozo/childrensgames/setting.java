/*
 * Shows a settings screen whose fillempty text clears the stored best times in "MyPref". A tap
 * overwrites five keys, including game4's two record keys, with a single space and then disables
 * the text, so it acts once per opening of the screen.
 */
package com.Solvozo.childrensgames;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class setting extends Activity implements View.OnClickListener {

	CheckBox chb;
	SharedPreferences sPref;
	TextView fillempty;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		chb = (CheckBox) findViewById(R.id.checkBox1);

		
		fillempty = (TextView) findViewById(R.id.fillempty);
		fillempty.setEnabled(true);
		fillempty.setOnClickListener(this);
	}


	public void onDestroy() {
		super.onDestroy();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// reset all stored best times
		case R.id.fillempty:
			sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
			SharedPreferences.Editor ed = sPref.edit();
			// A space doesn't parse as a number, so game4's loadText falls back to its default of
			// 30 seconds.
			ed.putString("time31", " ");
			ed.putString("time32", " ");
			ed.putString("time33", " ");
			ed.putString("timegame4", " ");
			ed.putString("timegame42", " ");
			ed.commit();
			fillempty.setEnabled(false);
			break;
		}
	}
}
