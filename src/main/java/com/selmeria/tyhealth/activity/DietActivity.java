/*
 * Shows a diet table whose header background depends on the stored customer's type. A back button
 * closes the screen with a custom exit animation. The list rows come from fifteen string resources
 * read in sequence. The inner classes keep horizontal scrolling in step: one forwards touches to
 * the header's HorizontalScrollView, and the other smooth-scrolls a given MyHScrollView to the
 * offsets of another view's scroll changes.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.DietAdapter;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.view.MyHScrollView;

import java.util.ArrayList;

public class DietActivity extends BaseActivity {

	LinearLayout mHead;
	DietAdapter myAdapter;
	ListView mListView1;
	LinearLayout main;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diet);
		RelativeLayout rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		// Customer type "1" gets the alternative header; any other value, including null, gets the
		// default one.
		if ("1".equals(Config.getTbCustomer(this).getType())) {
			rl_top.setBackgroundResource(R.drawable.head_qy_bg);
		}else{
			rl_top.setBackgroundResource(R.drawable.head_bg);
		}
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);

			}
		});

		mHead = (LinearLayout) findViewById(R.id.head);
		// The head is made focusable and clickable so it can receive touch events; it is also
		// handed to the adapter.
		mHead.setFocusable(true);
		mHead.setClickable(true);

		mListView1 = (ListView) findViewById(R.id.listView1);

		ArrayList<String> scrs = new ArrayList<String>();
		for (int i = 0; i < 15; i++) {
			// Relies on the fifteen string ids being consecutive: i = 0 reads dietwls, i = 14
			// reads the id fourteen places after it.
			scrs.add(getResources().getString(R.string.dietwls + i).toString());

		}
		myAdapter = new DietAdapter(this, R.layout.item_diet, mHead, scrs);
		mListView1.setAdapter(myAdapter);

	}

	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

		public boolean onTouch(View arg0, MotionEvent arg1) {

			try {
				// 当在列头 和 listView控件上touch时，将这个touch的事件分发给 ScrollView
				HorizontalScrollView headSrcrollView = (HorizontalScrollView) mHead
						.findViewById(R.id.horizontalScrollView1);
				// Hands the same event to the header's scroll view so the header scrolls with
				// touches made elsewhere; returning false lets the touched view handle it too.
				headSrcrollView.onTouchEvent(arg1);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

			return false;
		}

	}

	class OnScrollChangedListenerActivityImp implements
			MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		public OnScrollChangedListenerActivityImp(
				MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar; 
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			// Moving the bound view to the same (l, t) keeps both scroll views aligned; for
			// example, a scroll to x = 120 in one moves the other to x = 120.
			mScrollViewArg.smoothScrollTo(l, t);
		}

	}
}
