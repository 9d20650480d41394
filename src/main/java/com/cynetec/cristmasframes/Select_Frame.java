/*
 * The grid adapter and the tap listener both work off the static frame_Images array, so a returned
 * position only means something against that same array. The tests index it again with the same
 * position to find the chosen drawable.
 */
package com.cynetec.cristmasframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/** Shows the frames in a grid; a tap returns the frame's index in frame_Images as the "id" extra. */
public class Select_Frame extends Activity {
	/**
	 * Order matters: a frame's position here is the value handed back, so inserting or reordering
	 * entries changes which frame an index selects. The 25 entries give positions 0 to 24.
	 */
	public static int[] frame_Images = { R.drawable.frm1, R.drawable.frm2,
			R.drawable.frm3, R.drawable.frm4, R.drawable.frm5, R.drawable.frm6,
			R.drawable.frm7, R.drawable.frm8, R.drawable.frm9, R.drawable.frm10,
			R.drawable.frm11, R.drawable.frm12, R.drawable.frm13,
			R.drawable.frm14, R.drawable.frm15, R.drawable.frm16,
			R.drawable.frm17, R.drawable.frm18, R.drawable.frm19,
			R.drawable.frm20, R.drawable.frm21, R.drawable.frm22,
			R.drawable.frm23, R.drawable.frm24, R.drawable.frm25 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_frame);

		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new BaseAdapter() {

			public int getCount() {
				return frame_Images.length;
			}

			public Object getItem(int position) {
				return frame_Images[position];
			}

			public long getItemId(int position) {
				// The position also serves as the item id.
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Each call builds a new ImageView; convertView is never reused.
				ImageView frame = new ImageView(Select_Frame.this);
				frame.setImageResource(frame_Images[position]);
				return frame;
			}
		});
		gridview.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The result carries the grid position, not the drawable id. Leaving with back
				// sets no result, so the caller gets the default RESULT_CANCELED and no Intent.
				setResult(RESULT_OK, new Intent().putExtra("id", position));
				finish();
			}
		});
	}
}
