package com.cynetec.cristmasframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/** The launcher: opens the editor on a photo from the gallery or the camera. */
public class MainActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Both buttons share onClick, which tells them apart by view id.
		findViewById(R.id.photo).setOnClickListener(this);
		findViewById(R.id.camera).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent open = new Intent(this, Open_Frame.class);
		if (v.getId() == R.id.photo) {
			// gallery=true lets Open_Frame close when this first pick is cancelled
			open.putExtra("From", "gallery").putExtra("gallery", true);
		} else {
			// Without the gallery flag, a cancelled first capture leaves the editor open.
			open.putExtra("From", "camera");
		}
		startActivity(open);
	}
}
