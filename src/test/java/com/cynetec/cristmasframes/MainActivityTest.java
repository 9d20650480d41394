/*
 * Launches whichever activity the manifest marks as launcher, draws its decor view into a PNG,
 * then presses each of its two buttons. Each button's intent is followed into Open_Frame, and the
 * test checks which outside request the editor makes first. editorRequest builds the editor fully
 * through setup(), checks that its Fram view has the id main, and hands back the editor's first
 * started-for-result intent.
 */
package com.cynetec.cristmasframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Starts the app: the manifest's launcher, whose screen goes to target/launcher.png. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensTheEditorOnGalleryOrCamera() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The class comes from the package manager rather than being named here, so the test
		// follows the manifest.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity launcher = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		View screen = launcher.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so this relies on setup() having laid the
		// window out.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative to the working directory, so a target folder must exist there.
		try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		launcher.findViewById(R.id.photo).performClick();
		IntentForResult pick = editorRequest(shadowOf(launcher).getNextStartedActivity());
		// Request code 1 is the gallery pick and 100 is the camera capture; Open_FrameTest relies
		// on the same codes.
		assertEquals(1, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());

		launcher.findViewById(R.id.camera).performClick();
		IntentForResult capture = editorRequest(shadowOf(launcher).getNextStartedActivity());
		assertEquals(100, capture.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
	}

	static IntentForResult editorRequest(Intent open) {
		// The intent carries the From extra that the launcher set, and that extra decides what the
		// editor asks for while it is created.
		Open_Frame editor = Robolectric.buildActivity(Open_Frame.class, open).setup().get();
		assertEquals(R.id.main, editor.Fram.getId());
		return shadowOf(editor).getNextStartedActivityForResult();
	}
}
