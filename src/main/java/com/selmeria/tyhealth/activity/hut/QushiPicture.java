/*
 * Shows a Gallery of the map's keys above a HeartRateView chart, and redraws the chart for
 * whichever key is selected. The constructor wires the Gallery first, then fills the adapter with
 * the keys in the map's iteration order, so a Gallery position is also an index into the key list.
 * On each selection, setVluse rebuilds three parallel string arrays from that key's records. The
 * chart then receives them in the order time labels, values, day labels.
 */
package com.selmeria.tyhealth.activity.hut;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.JkjgGalleryAdapter;
import com.selmeria.tyhealth.entity.MyDataQu;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.view.HeartRateView;
import com.selmeria.tyhealth.view.MainBaseLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QushiPicture extends MainBaseLayout {
	private Gallery ga;
	private HashMap<String, ArrayList<MyDataQu>> hashMap;
	private HeartRateView heartRateView;
	private JkjgGalleryAdapter galleryAdapter;
	private Context context;
	private ArrayList<String> key = new ArrayList<String>();
	private String[] XmDate;
	private String[] GzssDate;
	private String[] xnDate;
	private FragmentActivity act;

	public QushiPicture(Context context, FragmentActivity act,
			HashMap<String, ArrayList<MyDataQu>> hashMap) {
		// layout must run before initData, because initData sets the adapter on the Gallery that
		// layout looks up.
		super(context, R.layout.myactivity_information, act);
		this.act = act;
		this.context = context;
		this.hashMap = hashMap;
		layout(context);
		heartRateView = (HeartRateView) findViewById(R.id.heartRateView);

		// All three arrays are still null here; they are filled only once an item is selected.
		heartRateView.setInfo(XmDate, GzssDate, xnDate);
		initData();
	}

	private void initData() {
		Iterator<Map.Entry<String, ArrayList<MyDataQu>>> iter = hashMap
				.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, ArrayList<MyDataQu>> object = iter.next();
			// The key list is appended in HashMap order, which is unspecified, so the Gallery
			// order can differ from insertion order.
			key.add(object.getKey().toString());
		}
		galleryAdapter = new JkjgGalleryAdapter(key, act);
		ga.setAdapter(galleryAdapter);
	}

	private void layout(Context context) {
		// 初始化Gallery
		ga = (Gallery) findViewById(R.id.ga);
		// 添加Gallery选择事件监听
		ga.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				galleryAdapter.setSelectItem(position);
				// The arrays are rebuilt before setInfo, so the chart always gets the data of the
				// selected key. The one exception is that key's list being empty or absent: then
				// setVluse returns early and the previous arrays are passed again.
				setVluse(position);
				heartRateView.setInfo(XmDate, GzssDate, xnDate);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}

	private void setVluse(int position) {
		ArrayList<MyDataQu> myDataQus = hashMap.get(key.get(position));
		if (myDataQus == null || myDataQus.size() <= 0) {
			return;
		}
		// The arrays share one length so that index i in each describes the same record.
		xnDate = new String[myDataQus.size()];
		GzssDate = new String[myDataQus.size()];
		XmDate = new String[myDataQus.size()];
		for (int i = 0; i < myDataQus.size(); i++) {
			MyDataQu obj = myDataQus.get(i);
			GzssDate[i] = obj.getTime_value() == null ? "" : obj.getTime_value();
			// The same timestamp gives two labels: a record stamped at 08:30:00 gets "08:30" here
			// and a two-digit year-month-day label in xnDate.
			XmDate[i] = DataUtils.formatDate(obj.getTime(),
					"yyyy-MM-dd HH:mm:ss", "HH:mm");
			xnDate[i] = DataUtils.formatDate(obj.getTime(),
					"yyyy-MM-dd HH:mm:ss", "yy-MM-dd");
		}
	}

}
