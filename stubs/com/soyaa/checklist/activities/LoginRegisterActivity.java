package com.soyaa.checklist.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.soyaa.checklist.R;
import com.soyaa.checklist.activities.base.ChecklistActivity;

/**
 * STAND-IN for sign-in and registration, a service that can't be had here. It signs nobody in: it
 * says so and leads back to the home list.
 */
public class LoginRegisterActivity extends ChecklistActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.anmeldung);
		Button back = new Button(this);
		back.setText(R.string.anmeldung_platzhalter);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LoginRegisterActivity.this, Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				finish();
			}
		});
		setContentView(back);
	}
}
