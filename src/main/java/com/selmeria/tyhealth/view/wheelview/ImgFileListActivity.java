package com.selmeria.tyhealth.view.wheelview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.hut.MoreActivity;
import com.selmeria.tyhealth.service.MyApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Picks pictures among the image files on the external storage. 确定 closes the post screen
 * waiting in MyApp.getActivities() and opens a new one with the chosen paths as "files".
 */
public class ImgFileListActivity extends Activity {
	private ArrayList<String> paths = new ArrayList<String>();
	private ListView lv_img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.img_file_list);
		lv_img = (ListView) findViewById(R.id.lv_img);
		lv_img.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// The storage is searched off the main thread; the list is filled when the search ends.
		new Thread() {
			@Override
			public void run() {
				findImages(Environment.getExternalStorageDirectory());
				Collections.sort(paths);
				final ArrayList<String> names = new ArrayList<String>();
				for (String path : paths) {
					names.add(new File(path).getName());
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						lv_img.setAdapter(new ArrayAdapter<String>(ImgFileListActivity.this,
								android.R.layout.simple_list_item_multiple_choice, names));
					}
				});
			}
		}.start();

		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.bt_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> files = new ArrayList<String>();
				SparseBooleanArray checked = lv_img.getCheckedItemPositions();
				for (int i = 0; i < paths.size(); i++) {
					if (checked.get(i)) {
						files.add(paths.get(i));
					}
				}
				for (Activity a : MyApp.getActivities()) {
					a.finish();
				}
				MyApp.getActivities().clear();
				Intent intent = new Intent(ImgFileListActivity.this, MoreActivity.class);
				intent.putStringArrayListExtra("files", files);
				startActivity(intent);
				finish();
			}
		});
	}

	/** Collects the .jpg, .jpeg and .png files under dir. */
	private void findImages(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			String name = f.getName().toLowerCase();
			if (f.isDirectory()) {
				findImages(f);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				paths.add(f.getPath());
			}
		}
	}
}
