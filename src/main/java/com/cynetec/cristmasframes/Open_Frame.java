/*
 * Lets the user place a photo from the gallery or camera on screen, pick a frame image from
 * Select_Frame, add a draggable text caption, and export the composed layout as a saved JPEG, a
 * share intent or the wallpaper. onCreate reads the "From" extra and launches the picker or
 * camera. onActivityResult then dispatches on request code: it decodes or scales the bitmap, hands
 * it to Dragview, and for the launch paths chains to the frame picker, whose returned index
 * becomes the frame background. Every export renders Fram through bm_forSave into the shared
 * for_save bitmap, which each capture replaces. The flags open_gallery and open_gallery_new decide
 * whether a cancelled pick closes the activity.
 */
package com.cynetec.cristmasframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bornander.gestures.SandboxView;
import com.rmuig.wpszc107677.AdConfig;
import com.rmuig.wpszc107677.AdConfig.AdType;
import com.rmuig.wpszc107677.AdListener;
import com.rmuig.wpszc107677.AdListener.ErrorType;
import com.rmuig.wpszc107677.AdView;
import com.rmuig.wpszc107677.Main;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class Open_Frame extends Activity implements OnClickListener,AdListener {
	LinearLayout l1;
	FrameLayout lay2;

	ImageView image;
	Button Frames, save, photo, share, wall, btn_text,wallpaperbtn;
	SandboxView sandb;
	ImageView img;

	EditText edit_text;
	/**
	 * Holds the last JPEG written by savePhoto or share_editedImage; the share intent reads its
	 * URI.
	 */
	File filename = null;
	private static final String TAG = "Touch";

	Bitmap thumbnail;
	PointF start = new PointF();
	PointF mid = new PointF();

	/**
	 * Finger distance recorded when the second pointer goes down; the divisor for the pinch scale
	 * in onTouch.
	 */
	float oldDist = 1f;

	/**
	 * Offscreen copy of the framed layout, filled by bm_forSave and read by every export path.
	 */
	Bitmap for_save;

	/**
	 * matrix is the live transform; savedMatrix is a snapshot taken at gesture start, so each move
	 * is applied relative to that start rather than accumulating.
	 */
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;

	/**
	 * Gesture state for onTouch, one of NONE, DRAG or ZOOM.
	 */
	int mode = NONE;
	float newDist;
	float scale = 0;
	/**
	 * Running sum of pinch scale factors, added when fingers spread and subtracted when they
	 * close; nothing shown reads it.
	 */
	float zoomsize = 0;
	View view;
	int height;
	int width;
	String text;
	/**
	 * Request codes used in onActivityResult: 1 is the gallery pick at launch, 11 the gallery pick
	 * from the photo dialog, 101 and 100 the camera from the dialog and from launch, and 5 and 10
	 * the frame picker.
	 */
	int SELECT_PICTURE = 1;
	int SELECT_PICTURE_NEW = 11;
	Bitmap from_uri;



	String selectedImagePath;

	Display display;

	/**
	 * True when the launch intent asked for the gallery; a cancelled launch pick then finishes the
	 * activity.
	 */
	boolean open_gallery = false;
	/**
	 * Set by the photo dialog so that a cancelled pick from it is absorbed instead of closing the
	 * activity.
	 */
	boolean open_gallery_new = false;
	/**
	 * Screen size in pixels, used to clamp the caption drag so it stays on screen.
	 */
	int windowwidth;
	int windowheight;

	 private Main main;
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		
		AdConfig.setAppId(0); // placeholder app id
		AdConfig.setApiKey("YOur apiKey");
		AdConfig.setCachingEnabled(true);
		AdConfig.setPlacementId(0);
		AdView.setAdListener(this);

		StartAppSDK.init(this, "StartApId", true);

		setContentView(R.layout.open_frame);
		// Ad helper bound to this activity; its interstitial calls are used by the photo and text
		// buttons.
		main = new Main(this, this);

		windowwidth = getWindowManager().getDefaultDisplay().getWidth();
		windowheight = getWindowManager().getDefaultDisplay().getHeight();

		// The launching intent is expected to carry a "From" extra of "gallery" or "camera". The
		// pick or capture result arrives later in onActivityResult, after the views below have
		// been bound.
		Intent reci = getIntent();
		String s = reci.getStringExtra("From");

		if (s.equalsIgnoreCase("gallery")) {
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
			open_gallery = reci.getBooleanExtra("gallery", false);
			photoPickerIntent.setType("image/*");
			startActivityForResult(photoPickerIntent, SELECT_PICTURE);
		}
		if (s.equalsIgnoreCase("camera")) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 100);
		}

		l1 = (LinearLayout) findViewById(R.id.l1);
		lay2 = (FrameLayout) findViewById(R.id.layout);
		
		image = (ImageView) findViewById(R.id.imageView1);
		img = (ImageView) findViewById(R.id.imageView2);
		
		Frames = (Button) findViewById(R.id.button);
		save = (Button) findViewById(R.id.button1);

		photo = (Button) findViewById(R.id.button3);
		share = (Button) findViewById(R.id.button5);
		wall = (Button) findViewById(R.id.done);
		Fram = (FrameLayout) findViewById(R.id.main);

		btn_text = (Button) findViewById(R.id.btn_text);
		
		photo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				main.startInterstitialAd(AdType.smartwall,null);
				
			selectImage();
				
			}
		});
		// Opens the frame picker with request code 5. open_gallery is cleared first so that
		// cancelling this picker does not finish the activity.
		Frames.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startAppAd.showAd();
		        startAppAd.loadAd();
               open_gallery = false;
               Intent back = new Intent(Open_Frame.this, Select_Frame.class);
               startActivityForResult(back, 5);
			}
		});

		// The toolbar l1 is hidden before the capture; savePhoto shows it again whatever the
		// outcome.
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
             startAppAd.showAd();
             startAppAd.loadAd();
				l1.setVisibility(View.GONE);
                 savePhoto();

			}
		});

		wall.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				l1.setVisibility(View.GONE);
               set_wallpaper();
			}
		});

		share.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				l1.setVisibility(View.GONE);
              share_editedImage();
			}
		});

		// Moves the caption image with the finger by setting its margins from raw screen
		// coordinates. The offsets of 25 and 75 place it up and left of the touch point. Example:
		// a touch at raw (300, 500) gives a left margin of 275 and a top margin of 425.
		img.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int x_cord, y_cord;
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img
						.getLayoutParams();
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					x_cord = (int) event.getRawX();
					y_cord = (int) event.getRawY();
					// Only the upper bound is clamped; negative margins are not limited.
					if (x_cord > windowwidth)
						x_cord = windowwidth;
					if (y_cord > windowheight)
						y_cord = windowheight;
					layoutParams.leftMargin = x_cord - 25;
					layoutParams.topMargin = y_cord - 75;
					img.setLayoutParams(layoutParams);
					break;
				default:
					break;
				}
				return true;
			}
		});

		btn_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The ad call is wrapped so that an SDK failure cannot stop the text dialog
					// from opening.
					main.showCachedAd(AdType.smartwall, null);
				} catch (Exception e) {
					e.printStackTrace();

				}
				final Dialog dialog = new Dialog(Open_Frame.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog);
				edit_text = (EditText) dialog.findViewById(R.id.edit_text);

				Button btnok = (Button) dialog.findViewById(R.id.btnok);
				btnok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						text = edit_text.getText().toString();
						// Empty input keeps the dialog open with a prompt. Any other text is
						// rendered at size 40 in white and replaces the caption image.
						if (text.equalsIgnoreCase("")) {
							Toast.makeText(getApplicationContext(),
									"please Enter Text", Toast.LENGTH_SHORT)
									.show();
						} else {
							Bitmap bitmap = textAsBitmap(text, 40,
									Color.WHITE);
							img.setImageBitmap(bitmap);
							dialog.dismiss();
						}
					}
				});
				dialog.show();
			}
		});

	}
	@Override
	protected void onResume() {
		super.onResume();
		// The toolbar is restored on every return to the activity, including after the share
		// chooser, whose success path never shows it again itself.
		l1.setVisibility(View.VISIBLE);
		startAppAd.onResume();
	}

	/**
	 * Draws the text onto a bitmap sized exactly to its measured width and line height, with the
	 * baseline placed at the ascent so that no glyph is clipped at the top.
	 */
	public Bitmap textAsBitmap(String text, float textSize, int textColor) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setTextAlign(Paint.Align.LEFT);
		float baseline = -paint.ascent(); // ascent() is negative
		int width = (int) (paint.measureText(text) + 0.5f); // round
		// Example: an ascent of -37.1 and a descent of 9.8 give a baseline of 37.1 and a height of
		// (int)(47.4) = 47.
		int height = (int) (baseline + paint.descent() + 0.5f);
		Bitmap image = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 0, baseline, paint);
		return image;
	}

	/**
	 * Handles the results from the pickers, cameras and frame picker. Several independent
	 * if-blocks follow, so one result can pass more than one check.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			Log.d("Hello", "pos11");
			// A launch gallery pick decodes a downsampled bitmap, places it, then opens the frame
			// picker with code 5. The picker opens even when decoding fails.
			if (requestCode == SELECT_PICTURE) {
				Log.d("Hello", "pos11111");
				Uri selected_pic = data.getData();
				selectedImagePath = getPath(selected_pic);

				display = getWindowManager().getDefaultDisplay();

				height = display.getHeight();
				width = display.getWidth();

				// FLAG_ACTIVITY_CLEAR_TOP reuses an existing Select_Frame in the task instead of
				// stacking another one.
				Intent grid = new Intent(this, Select_Frame.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// A decode failure shows a toast, and the frame picker still opens with no photo
				// placed.
				try {
					Bitmap from_uri = decodeUri(selected_pic);
					Dragview(from_uri);

				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
				}
				startActivityForResult(grid, 5);
			} else if (requestCode == SELECT_PICTURE_NEW) {
				Log.d("OpenFrame", "selecting");
				Uri selected_pic = data.getData();
				selectedImagePath = getPath(selected_pic);

				display = getWindowManager().getDefaultDisplay();

				height = display.getHeight();
				width = display.getWidth();

				try {
					Bitmap from_uri = decodeUri(selected_pic);
					Dragview(from_uri);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
				}
			}

		} else {
			// On a non-OK result, a pending dialog pick just clears its flag. A cancelled launch
			// gallery pick closes the activity, since there is no photo to frame.
			if(open_gallery_new) {
				open_gallery_new = false;
			}
			else if (open_gallery) {
				Log.d("OpenFrame", "come:-" + open_gallery);

				open_gallery = false;
				finish();
			}
		}

		if (requestCode == 101) {
			if (resultCode == RESULT_OK) {

				display = getWindowManager().getDefaultDisplay();

				height = display.getHeight();
				width = display.getWidth();
		
				
				Bitmap came = (Bitmap) data.getExtras().get("data");
				// The camera returns only a small thumbnail in the "data" extra. It is stretched
				// to the full screen size, ignoring aspect ratio.
				thumbnail= Bitmap.createScaledBitmap(came, width, height, true);
				Dragview(thumbnail);
			} else if (resultCode == RESULT_CANCELED) {
				Log.d("OpenFrame", "canceling result");
			}
		}

		// The frame picker returns an index into Select_Frame.frame_Images, defaulting to 0, which
		// becomes the frame background.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 5) {
			int pos = data.getIntExtra("id", 0);
			image.setBackgroundResource(Select_Frame.frame_Images[pos]);
			Log.d("Hello", "pos" + pos);
		}
		// Code 10 is applied whenever data is present, without checking the result code.
		if (requestCode == 10 && data != null) {
			int pos = data.getIntExtra("id", 0);
			image.setBackgroundResource(Select_Frame.frame_Images[pos]);

		}
		// A launch camera capture is scaled and placed the same way as code 101, then chains to
		// the frame picker with code 10.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			display = getWindowManager().getDefaultDisplay();

			height = display.getHeight();
			width = display.getWidth();

			
			Bitmap came = (Bitmap) data.getExtras().get("data");
			thumbnail= Bitmap.createScaledBitmap(came, width, height, true);

			Dragview(thumbnail);

			Intent camera_pic = new Intent(this, Select_Frame.class);
			startActivityForResult(camera_pic, 10);
		}
	}

	/**
	 * Resolves a content URI to a filesystem path through the MediaStore DATA column. The result
	 * is stored in selectedImagePath, while decoding itself goes through the URI.
	 */
	private String getPath(Uri selected_pic) {
		String[] projection = { MediaStore.Images.Media.DATA };
		// Reads the file path from the MediaStore DATA column of the first row. A URI whose query
		// returns no row or no such column gives null.
		Cursor cursor = managedQuery(selected_pic, projection, null, null, null);
		int column_index = cursor
				.getColumnIndex(MediaStore.Images.Media.DATA);

		return column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
	}

	/**
	 * Drag and pinch handler driving matrix from savedMatrix. A drag translates by the finger
	 * offset from start. A pinch scales about the midpoint by newDist/oldDist: example, with
	 * fingers 100 px apart at start and 150 px now, the scale is 1.5 about their midpoint.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:

			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			Log.d(TAG, "mode=DRAG");
			mode = DRAG;

			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			Log.d(TAG, "oldDist=" + oldDist);
			// Pinches closer than 10 px are ignored, so that jittery or overlapping touches do not
			// produce huge or near-zero scales.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
				Log.d(TAG, "mode=ZOOM");
			}

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture; a later move does nothing until a new
			// ACTION_DOWN.
			mode = NONE;
			Log.d(TAG, "mode=NONE");
			break;

		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x,
						event.getY() - start.y);
			} else if (mode == ZOOM) {
				// pinch zooming
				newDist = spacing(event);
				Log.d(TAG, "newDist=" + newDist);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					scale = (newDist / oldDist);
					matrix.postScale(scale, scale, mid.x, mid.y); // setting the scaling

					if (newDist > oldDist)

						zoomsize = zoomsize + scale;
					else
						zoomsize = zoomsize - scale;
				}
			}
			break;
		}

		return true; // indicate event was handled
	}

	/** Determine the space between the first two fingers */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** Calculate the mid point of the first two fingers */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * The first call creates the SandboxView and adds it to lay2 once. Later calls only swap its
	 * bitmap, so repeated picks never stack views.
	 */
	public void Dragview(Bitmap bm) {
		if (sandb != null) {
			sandb.setBitmap(bm);
			view = sandb;
		} else {
			sandb = new SandboxView(this, bm);
			view = sandb;

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);
			lay2.addView(view);
		}

	}

	FrameLayout Fram;

	/**
	 * Renders the view's current drawing into a new ARGB bitmap of the view's laid-out size, and
	 * so depends on the view already having been measured.
	 */
	public void bm_forSave(View v) {

		for_save = Bitmap
				.createBitmap(v.getWidth(), v.getHeight(), Config.ARGB_8888);
		Canvas can = new Canvas(for_save);
		v.draw(can);
	}

	/**
	 * Writes the composed frame as a JPEG at quality 100 under Photo_Frames on external storage,
	 * named by the current time in milliseconds, then registers it with the media store so
	 * galleries list it.
	 */
	private void savePhoto() {
		try {

			bm_forSave(Fram);
			String path = Environment.getExternalStorageDirectory().toString();
			OutputStream fOut = null;
			 // mkdirs is safe to repeat; it leaves an existing folder untouched.
			 new File(path+"/Photo_Frames").mkdirs();
			Date currentDate = new Date();
			filename = new File(path+"/Photo_Frames/"
					+ currentDate.getTime() + ".jpg");
			fOut = new FileOutputStream(filename);

			for_save.compress(CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();

			MediaStore.Images.Media.insertImage(getContentResolver(),
					filename.getAbsolutePath(), filename.getName(),
					filename.getName());

			Toast.makeText(getApplicationContext(), "saved successfully",
					Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Sorry! An error occurred.",
					Toast.LENGTH_LONG).show();
		}
		// Runs after both the success and failure paths, restoring the toolbar hidden by the save
		// button.
		l1.setVisibility(View.VISIBLE);

	}

	/**
	 * Dialog id 0 is built by onCreateDialog. Through showDialog the activity creates it on first
	 * use and reuses it afterwards.
	 */
	public void set_wallpaper() {

		showDialog(0);

	}

	/**
	 * Writes the same JPEG as savePhoto without registering it in the media store, then offers it
	 * through a share chooser. On failure it returns before any intent is sent.
	 */
	public void share_editedImage() {
		try {

			bm_forSave(Fram);
			String path = Environment.getExternalStorageDirectory().toString();
			OutputStream fOut = null;
			new File(path+"/Photo_Frames").mkdirs();
			Date currentDate = new Date();
			filename = new File(path+"/Photo_Frames/"
					+ currentDate.getTime() + ".jpg");
			fOut = new FileOutputStream(filename);

			for_save.compress(CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Sorry! An error occurred.",
					Toast.LENGTH_LONG).show();
			l1.setVisibility(View.VISIBLE);
			return;
		}
		Intent email = new Intent(Intent.ACTION_SEND);

		email.setType("image/jpeg");
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
		email.putExtra(Intent.EXTRA_SUBJECT, "Christmas Photo");
		email.putExtra(Intent.EXTRA_TEXT,
				"I have send to you Christmas Photo Frame  http://frames.example/app");
		// A file URI pointing at the JPEG just written; the receiving app reads it from external
		// storage.
		email.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(filename));
		startActivity(Intent.createChooser(email, "Share Images"));
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:

			wallpaperbtn = new Button(this);
			wallpaperbtn.setOnClickListener(this);

			wallpaperbtn.setText("Set as Wallpaper");
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setIcon(R.drawable.icon1).setTitle("Are you sure ?")
					.setPositiveButton("YES", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {

							bm_forSave(Fram);
							l1.setVisibility(View.VISIBLE);
							try {
								Matrix matrix = new Matrix();
								// The capture is rotated 90 degrees and then stretched to the
								// wallpaper manager's desired minimum size. Example: a 720x1280
								// frame becomes 1280x720 before the final scaling.
								matrix.postRotate(90);
								Bitmap s = Bitmap.createScaledBitmap(for_save,
										for_save.getWidth(),
										for_save.getHeight(), true);
								Bitmap rotatedBitmap = Bitmap
										.createBitmap(s, 0, 0, s.getWidth(),
												s.getHeight(), matrix, true);

								WallpaperManager wpm = WallpaperManager
										.getInstance(getApplicationContext());

								Bitmap myBitmap = Bitmap.createScaledBitmap(
										rotatedBitmap,
										wpm.getDesiredMinimumWidth(),
										wpm.getDesiredMinimumHeight(), true);
								
								// The intermediate bitmaps and for_save are freed once myBitmap
								// holds its own copy; the next bm_forSave call allocates a fresh
								// for_save.
								rotatedBitmap.recycle();

								s.recycle();

								for_save.recycle();

								// The suggested dimensions match the size myBitmap was scaled to.
								wpm.suggestDesiredDimensions(
										wpm.getDesiredMinimumWidth(),
										wpm.getDesiredMinimumHeight());
								try {
									wpm.setBitmap(myBitmap);
									Toast.makeText(getApplicationContext(),
											"Wallpaper set successfully",
											Toast.LENGTH_SHORT).show();
								} catch (IOException e) {
									e.printStackTrace();
								}
							} catch (Exception e) {
								Toast.makeText(getApplicationContext(),
										"Sorry! An error occurred.",
										Toast.LENGTH_SHORT).show();
							}

							dialog.dismiss();
						}
					})
					.setView(wallpaperbtn)
					.setNegativeButton("NO", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int whichButton) {
							l1.setVisibility(View.VISIBLE);
							startAppAd.showAd();
					        startAppAd.loadAd();
							dialog.dismiss();
						}
					});
			dialog = builder.create();
			break;
		}
		return dialog;
	}

	@Override
	public void onClick(View v) {
		if (v == wallpaperbtn) {
			l1.setVisibility(View.VISIBLE);
			bm_forSave(Fram);
			try {
				Matrix matrix = new Matrix();
				matrix.postRotate(90);
				Bitmap s = Bitmap.createScaledBitmap(for_save,
						for_save.getWidth(), for_save.getHeight(), true);
				Bitmap rotatedBitmap = Bitmap.createBitmap(s, 0, 0,
						s.getWidth(), s.getHeight(), matrix, true);

				WallpaperManager wpm = WallpaperManager
						.getInstance(getApplicationContext());

				Bitmap myBitmap = Bitmap.createScaledBitmap(rotatedBitmap,
						wpm.getDesiredMinimumWidth(),
						wpm.getDesiredMinimumHeight(), true);
				rotatedBitmap.recycle();
				s.recycle();

				for_save.recycle();
				 

				wpm.suggestDesiredDimensions(wpm.getDesiredMinimumWidth(),
						wpm.getDesiredMinimumHeight());
				try {
					wpm.setBitmap(myBitmap);
					Toast.makeText(getApplicationContext(),
							"Wallpaper set successfully", Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
			}

		}
	}
	/**
	 * Decodes in two passes. The first reads only the bounds. The second decodes with a
	 * power-of-two sample size that keeps both sides at 200 or more.
	 */
	private Bitmap decodeUri(Uri selectedImage) throws IOException {

		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		InputStream in = getContentResolver().openInputStream(selectedImage);
		BitmapFactory.decodeStream(in, null, o);
		in.close();

		// The new size we want to scale to
		final int REQUIRED_SIZE = 200;

		// Find the correct scale value. It should be the power of 2.
		int width_tmp = o.outWidth, height_tmp = o.outHeight;
		int scale = 1;
		// Example: for a 1600x1200 image, the halvings go 800x600 then 400x300. A further halving
		// would give 200x150, with 150 below 200, so the loop stops at scale 4 and the result is
		// about 400x300.
		while (true) {
			if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;

		}

		BitmapFactory.Options o2 = new BitmapFactory.Options();
		// inSampleSize makes the decoder skip pixels while reading, so the full-size image is
		// never held in memory.
		o2.inSampleSize = scale;
		in = getContentResolver().openInputStream(selectedImage);
		Bitmap decoded = BitmapFactory.decodeStream(in, null, o2);
		in.close();
		return decoded;
	}

	@Override
	public void onBackPressed(){
		    super.onBackPressed();
		}

	/**
	 * Non-cancelable photo source dialog. Camera uses code 101 and gallery uses code 11. Both set
	 * open_gallery_new so that a cancelled pick leaves the activity open. The dialog closes only
	 * through one of its three options.
	 */
	private void selectImage() {
		 final Dialog dialog = new Dialog(Open_Frame.this);
		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		   dialog.setContentView(R.layout.gallerydailog);
		   dialog.setCancelable(false);   
		   
		   LinearLayout take_photo = (LinearLayout) dialog.findViewById(R.id.take_photo);
		   LinearLayout choose_gallery = (LinearLayout) dialog.findViewById(R.id.choose_gallery);
		   LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.cancel);
		   

		   take_photo.setOnClickListener(new OnClickListener() {
		    
		    @Override
		    public void onClick(View v) {
		    	open_gallery_new = true;
		    	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		    	startActivityForResult(intent, 101);
		        dialog.dismiss();
		    }
		   });
		      
		   choose_gallery.setOnClickListener(new OnClickListener() {
		    
		    @Override
		    public void onClick(View v) {
		    	 open_gallery_new = true;
				 Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		        
		        photoPickerIntent.setType("image/*");
		        startActivityForResult(photoPickerIntent, SELECT_PICTURE_NEW);
		    					    
		        dialog.dismiss();
		    }
		   });
		      
		   cancel.setOnClickListener(new OnClickListener() {
		    
		    @Override
		    public void onClick(View v) {
		        startAppAd.showAd();
		        startAppAd.loadAd();
		    	dialog.dismiss();
		    }
		   });
		   
		   dialog.show();
		  }

	/**
	 * The ad listener callbacks are all empty, so ad events do not change this activity's state.
	 */
	@Override
	public void onAdCached(AdType adType) {
		
	}

	@Override
	public void onAdExpanded() {
		
	}

	@Override
	public void onAdClosed() {
		
	}

	@Override
	public void onAdClicked() {
		
	}

	@Override
	public void onAdLoading() {
		
	}

	@Override
	public void onAdLoaded() {
		
	}

	@Override
	public void onError(ErrorType arg0, String arg1) {
		
	}
}
