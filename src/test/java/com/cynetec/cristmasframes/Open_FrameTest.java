/*
 * Drives Open_Frame end to end. A gallery ContentProvider serves a temporary PNG, the launcher's
 * buttons open the editor, and helpers answer each started-for-result request in turn: pick,
 * capture, frame choice. The bitmap that save, share and wallpaper use is then sampled at fixed
 * pixels. serve and Gallery share the static picture field, so calling serve again swaps the
 * served image mid-test. Helpers must follow the order in which the editor issues requests,
 * because each pops the next request and checks its code.
 */
package com.cynetec.cristmasframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class Open_FrameTest {
	static final Uri PICTURE = Uri.parse("content://gallery/1");
	/**
	 * The field is static so that Gallery, created by Robolectric rather than by the test, reads
	 * the file serve last wrote.
	 */
	static File picture;

	/** The gallery app's side: its one picture, with the path MediaStore's DATA column gives, or under another URI its name alone. */
	public static class Gallery extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			boolean media = uri.equals(PICTURE);
			// The media flag picks both the column and its value: a file path for PICTURE, a bare
			// file name otherwise.
			MatrixCursor cursor = new MatrixCursor(new String[] { media ? MediaStore.Images.Media.DATA : MediaStore.Images.Media.DISPLAY_NAME });
			cursor.addRow(new Object[] { media ? picture.getPath() : picture.getName() });
			return cursor;
		}

		public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
			// Every URI opens the same file read-only, so both URIs deliver the same pixels.
			return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
		}

		public String getType(Uri uri) {
			return "image/png";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A launcher asks for a wallpaper of the screen's size turned on its side; the host asks for 0x0. */
	@Implements(WallpaperManager.class)
	public static class LauncherWallpaperSize extends ShadowWallpaperManager {
		@Implementation
		protected int getDesiredMinimumWidth() {
			// 470x320 is Robolectric's default 320x470 screen turned on its side.
			return 470;
		}

		@Implementation
		protected int getDesiredMinimumHeight() {
			return 320;
		}
	}

	@Before
	public void gallery() throws IOException {
		// The authority "gallery" matches PICTURE's host, so the editor's resolver queries reach
		// this provider.
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		// Each test starts from a 1600x1200 all-blue picture.
		serve(1600, 1200, Color.BLUE);
	}

	static void serve(int width, int height, int color) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		// Each call writes a new temp file and repoints picture; earlier files stay where they
		// are.
		picture = File.createTempFile("picture", ".png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Opens the editor as the launcher's button does. */
	static Open_Frame open(int button) {
		// Going through the real launcher gives the editor exactly the extras that MainActivity's
		// onClick sets, including gallery=true for the photo button.
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		launcher.findViewById(button).performClick();
		return Robolectric.buildActivity(Open_Frame.class, shadowOf(launcher).getNextStartedActivityForResult().intent)
				.setup().get();
	}

	/** Checks the next request that the activity made and answers it. */
	static Intent answer(Activity activity, int requestCode, int resultCode, Intent result) {
		IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(requestCode, request.requestCode);
		shadowOf(activity).receiveResult(request.intent, resultCode, result);
		// Idling the main looper runs whatever the result handling posted, so the caller then sees
		// its effects.
		shadowOf(Looper.getMainLooper()).idle();
		return request.intent;
	}

	static void pickPicture(Activity activity, int requestCode) {
		// Answering with data=PICTURE makes the editor read the photo through Gallery.
		Intent pick = answer(activity, requestCode, Activity.RESULT_OK, new Intent().setData(PICTURE));
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
	}

	static void takePhoto(Activity activity, int requestCode, int color) {
		// The result carries a Bitmap in the "data" extra, the form ACTION_IMAGE_CAPTURE uses when
		// no EXTRA_OUTPUT is given.
		Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
		photo.eraseColor(color);
		Intent capture = answer(activity, requestCode, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
	}

	/** Runs Select_Frame on the editor's request and taps the frame at pos. */
	static void chooseFrame(Open_Frame open, int requestCode, int pos) {
		IntentForResult request = shadowOf(open).getNextStartedActivityForResult();
		assertEquals(requestCode, request.requestCode);
		assertEquals(Select_Frame.class.getName(), request.intent.getComponent().getClassName());
		// Select_Frame runs as a real activity, so its mapping from position to "id" is exercised
		// too.
		Select_Frame select = Robolectric.buildActivity(Select_Frame.class, request.intent).setup().get();
		((GridView) select.findViewById(R.id.gridview)).performItemClick(null, pos, pos);
		assertTrue(select.isFinishing());
		// The finished Select_Frame's result code and intent are handed to the editor, as on a
		// return from that activity.
		shadowOf(open).receiveResult(request.intent, shadowOf(select).getResultCode(),
				shadowOf(select).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What save, share and wallpaper capture of the editor. */
	static Bitmap capture(Open_Frame open) {
		// bm_forSave fills for_save from the Fram view, and capture reads that field straight
		// after.
		open.bm_forSave(open.Fram);
		return open.for_save;
	}

	static int frameColor(Open_Frame open, int pos) {
		// Samples the frame drawable near its left edge, at x 0 and y 50; tests compare this
		// colour with capture points such as (5, 235).
		return BitmapFactory.decodeResource(open.getResources(), Select_Frame.frame_Images[pos]).getPixel(0, 50);
	}

	static void assertColor(int expected, int actual) {
		// Each channel may differ by up to 39, which absorbs scaling and JPEG loss; alpha is
		// ignored. For example, expected 0xFF0000FF passes against 0xFF1020E0 (differences 16, 32,
		// 31).
		assertTrue(String.format("expected #%08x, was #%08x", expected, actual),
				Math.abs(Color.red(expected) - Color.red(actual)) < 40
						&& Math.abs(Color.green(expected) - Color.green(actual)) < 40
						&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
	}

	static boolean hasWhite(Bitmap bitmap, int width, int height) {
		// Only the top-left width by height area is scanned; the save test passes 100x50 to find
		// the text there.
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++) {
				int pixel = bitmap.getPixel(x, y);
				// White needs every channel above 220, so pure blue, with red and green at 0,
				// never counts.
				if (Color.red(pixel) > 220 && Color.green(pixel) > 220 && Color.blue(pixel) > 220)
					return true;
			}
		return false;
	}

	/** The editor after a gallery start: blue photo, frame 12 and the text "Noel". */
	static Open_Frame edited() {
		Open_Frame open = open(R.id.photo);
		// A gallery start asks first with code 1, and its first frame choice uses code 5.
		pickPicture(open, 1);
		chooseFrame(open, 5, 12);
		open.btn_text.performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText("Noel");
		// Idling lets whatever OK posted finish before tests read img or capture.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return open;
	}

	@Test
	public void galleryPlacesTheDownsampledPhotoThenTheChosenFrame() {
		Open_Frame open = open(R.id.photo);
		pickPicture(open, 1);
		// After the pick and before any frame is chosen, the photo view already sits in lay2.
		assertSame(open.lay2, open.sandb.getParent());
		chooseFrame(open, 5, 12);

		Bitmap shot = capture(open);
		assertColor(Color.BLUE, shot.getPixel(160, 150));
		// 1600x1200 is halved twice to 400x300: once more would make a side shorter than 200
		assertColor(Color.BLUE, shot.getPixel(160, 298));
		// Just below the 300 px photo nothing is drawn, so the capture is fully transparent there.
		assertEquals(0, Color.alpha(shot.getPixel(160, 302)));
		assertColor(frameColor(open, 12), shot.getPixel(5, 235));

		// a provider with no DATA column gives the photo all the same
		open = open(R.id.photo);
		answer(open, 1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/2")));
		assertColor(Color.BLUE, capture(open).getPixel(160, 150));
	}

	@Test
	public void cameraPlacesTheScaledPhotoThenTheChosenFrame() {
		Open_Frame open = open(R.id.camera);
		// A camera start asks first with code 100, and its frame choice uses 10 rather than the
		// gallery start's 5.
		takePhoto(open, 100, Color.RED);
		chooseFrame(open, 10, 3);

		Bitmap shot = capture(open);
		// scaled to the screen's width and height, not turned: a 320 px tall photo stops short of y 340
		assertColor(Color.RED, shot.getPixel(160, 340));
		assertColor(frameColor(open, 3), shot.getPixel(5, 235));
	}

	@Test
	public void framesButtonReplacesTheFrame() {
		Open_Frame open = edited();
		open.Frames.performClick();
		// A later frame choice through Frames uses code 5 again.
		chooseFrame(open, 5, 20);

		assertColor(frameColor(open, 20), capture(open).getPixel(5, 235));
	}

	@Test
	public void photoButtonReplacesThePhotoFromCameraOrGallery() throws IOException {
		Open_Frame open = edited();
		View photo = open.sandb;

		open.photo.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
		// From the photo dialog the camera uses 101 and the gallery 11, apart from the first-start
		// codes 100 and 1.
		takePhoto(open, 101, Color.RED);
		// sandb still refers to the same view after the new photo arrives.
		assertSame(photo, open.sandb);
		// Red at y 340 shows the new photo is scaled to the screen, as the first camera photo was.
		assertColor(Color.RED, capture(open).getPixel(160, 340));

		// 399 px wide is under 400: decoded at full size
		serve(399, 2000, Color.GREEN);
		open.photo.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_gallery).performClick();
		pickPicture(open, 11);
		assertSame(photo, open.sandb);
		// Green at y 400 reaches further down than the 300 px tall blue photo did.
		assertColor(Color.GREEN, capture(open).getPixel(160, 400));

		open.photo.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Cancel only closes the dialog: no request starts, and the green photo stays.
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(open).getNextStartedActivityForResult());
		assertColor(Color.GREEN, capture(open).getPixel(160, 400));
	}

	@Test
	public void textIsAskedForDrawnWhiteAndDragged() {
		Open_Frame open = open(R.id.camera);
		open.btn_text.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btnok).performClick();
		// An empty text shows a toast and keeps the dialog open.
		assertEquals("please Enter Text", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		((EditText) dialog.findViewById(R.id.edit_text)).setText("Noel");
		dialog.findViewById(R.id.btnok).performClick();
		assertFalse(dialog.isShowing());
		// The text is drawn into a bitmap on img, and white pixels there show it was drawn in
		// white.
		Bitmap text = ((BitmapDrawable) open.img.getDrawable()).getBitmap();
		assertTrue(hasWhite(text, text.getWidth(), text.getHeight()));

		long now = SystemClock.uptimeMillis();
		// A move to (100, 200) sets the margins to x - 25 and y - 75, that is 75 and 125.
		open.img.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 200, 0));
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) open.img.getLayoutParams();
		assertEquals(75, params.leftMargin);
		assertEquals(125, params.topMargin);
		// A move to (900, 900), past the window, is held to the window size less the same 25 and
		// 75.
		open.img.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 900, 900, 0));
		assertEquals(open.windowwidth - 25, params.leftMargin);
		assertEquals(open.windowheight - 75, params.topMargin);
	}

	@Test
	public void saveWritesTheEditedPictureWithoutTheButtonBarOrSaysItFailed() throws IOException {
		Open_Frame open = edited();
		File folder = new File(Environment.getExternalStorageDirectory(), "Photo_Frames");
		// A plain file where the folder should be makes saving fail; the error toast shows and l1
		// is visible again.
		assertTrue(folder.createNewFile());
		open.save.performClick();
		assertEquals("Sorry! An error occurred.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, open.l1.getVisibility());

		// With that file gone, save creates the folder and writes exactly one JPEG named with
		// digits only.
		assertTrue(folder.delete());
		open.save.performClick();
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
		assertColor(Color.BLUE, jpeg.getPixel(160, 150));
		// Frame colour 24 px above the bottom shows that the saved image ends with the frame
		// rather than the button bar.
		assertColor(frameColor(open, 12), jpeg.getPixel(170, jpeg.getHeight() - 24));
		// White in the top-left 100x50 is the "Noel" text.
		assertTrue(hasWhite(jpeg, 100, 50));
		assertEquals("saved successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, open.l1.getVisibility());
	}

	@Test
	public void shareSendsTheSavedJpeg() {
		Open_Frame open = edited();
		open.share.performClick();

		Intent chooser = shadowOf(open).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream points at the file the editor records in filename, sent through a chooser
		// that wraps ACTION_SEND.
		assertEquals(open.filename.getPath(), stream.getPath());
		// The path is decoded directly, so the shared JPEG must exist on disk.
		assertColor(Color.BLUE, BitmapFactory.decodeFile(stream.getPath()).getPixel(160, 150));
	}

	@Test
	@Config(shadows = LauncherWallpaperSize.class)
	public void wallpaperIsTheTurnedPictureAfterYesOrTheDialogButton() {
		Open_Frame open = edited();
		WallpaperManager wallpapers = WallpaperManager.getInstance(open);
		open.wall.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure ?", shadowOf(dialog).getTitle());
		// No leaves the system wallpaper unset and the button bar visible.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals(View.VISIBLE, open.l1.getVisibility());

		open.wall.performClick();
		// Yes sets a bitmap of the desired 470x320 size.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
		Bitmap wallpaper = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(470, wallpaper.getWidth());
		assertEquals(320, wallpaper.getHeight());
		// turned clockwise: the photo at the top of the picture is now on the right
		assertColor(Color.BLUE, wallpaper.getPixel(400, 160));
		// The left side is not strongly blue, which rules out a turn the other way.
		assertFalse(Color.blue(wallpaper.getPixel(100, 160)) > 200);

		open.wall.performClick();
		// wallpaperbtn sets the wallpaper again; a different bitmap object shows that a second set
		// took place.
		open.wallpaperbtn.performClick();
		Bitmap again = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertFalse(wallpaper == again);
		assertColor(Color.BLUE, again.getPixel(400, 160));
	}

	@Test
	public void cancellingOnlyTheFirstGalleryPickClosesTheEditor() {
		Open_Frame open = open(R.id.photo);
		// Cancelling request 1 after a gallery start finishes the editor.
		answer(open, 1, Activity.RESULT_CANCELED, null);
		assertTrue(open.isFinishing());

		open = edited();
		open.photo.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
		answer(open, 101, Activity.RESULT_CANCELED, null);
		open.photo.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_gallery).performClick();
		// Cancelling the later requests 101, 11 and 5 leaves the editor open.
		answer(open, 11, Activity.RESULT_CANCELED, null);
		open.Frames.performClick();
		answer(open, 5, Activity.RESULT_CANCELED, null);
		assertFalse(open.isFinishing());

		open = open(R.id.camera);
		// Cancelling the first camera capture, code 100, does not finish it either.
		answer(open, 100, Activity.RESULT_CANCELED, null);
		assertFalse(open.isFinishing());
	}
}
