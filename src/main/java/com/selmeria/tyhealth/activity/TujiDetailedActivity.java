/*
 * Shows an image gallery for the RoundItem passed in the intent under "list". Its media URLs fill
 * the static TITLE array, which drives both the pager adapter (one TujiDetailedFragment per media)
 * and the tab titles of the TabPageIndicator. The header shows the item title, the current media's
 * description and an "n/total" counter, starting from the first media, so the list needs at least
 * one entry. viewpages() must run after TITLE is filled.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.MediaObject;
import com.selmeria.tyhealth.request.hut.RoundItem;
import com.viewpagerindicator.TabPageIndicator;

import java.util.List;

public class TujiDetailedActivity extends BaseActivity{
	/**
	 * Static, so it is shared by every instance; each onCreate overwrites it and the adapter reads
	 * it for count, titles and fragment arguments.
	 */
	private  static String[] TITLE; 
	private TextView top_title, top_content, top_cont;
	private List<MediaObject> medias;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuji_detailed_home);
		RoundItem roundItem = (RoundItem) getIntent().getSerializableExtra("list");
		medias = roundItem.getMedias();
		// One slot per media, holding its URL; with 3 medias TITLE has length 3 and the counter
		// starts at "1/3".
		TITLE = new String[medias.size()];
		for (int i = 0; i < medias.size(); i++) {
			String url = medias.get(i).getMediaUrl();
			TITLE[i] = url;
		}
		top_title = (TextView) findViewById(R.id.top_title);
		top_content = (TextView) findViewById(R.id.top_content);
		top_cont = (TextView) findViewById(R.id.top_cont);
		//文章的相关数据通过Intent传过来
		top_title.setText(roundItem.getTitle());
		top_content.setText(medias.get(0).getMediaDescription());
		top_cont.setText("1/"+medias.size());
		//文本内容可以滚动
		top_content.setMovementMethod(ScrollingMovementMethod.getInstance());
				
		TextView tv_break = (TextView) findViewById(R.id.tv_break);
		
		//点击返回
		tv_break.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Called after finish() so the exit uses these animations instead of the default
				// transition.
				overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			}
		});
		
		// Must come after TITLE is built, since the adapter's getCount() returns TITLE.length.
		viewpages();
	}
	
	private void viewpages() {
		FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(
				getSupportFragmentManager());

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		// The listener is set on the indicator, which was bound to the pager just above and passes
		// page events on.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				top_content.setText(medias.get(position).getMediaDescription());
				// position is zero-based, so the third of three pages shows "3/3".
				top_cont.setText((position+1)+"/"+medias.size());
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		
	}

	class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			TujiDetailedFragment fragment = new TujiDetailedFragment();
			Bundle args = new Bundle();
			// Each page's fragment receives its media URL under "arg", which TujiDetailedFragment
			// reads back.
			args.putString("arg", TITLE[position]);
			fragment.setArguments(args);

			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// For any position below TITLE.length the modulo returns the same index, so tab titles
			// are the media URLs.
			return TITLE[position % TITLE.length];
		}

		@Override
		public int getCount() {
			return TITLE.length;
		}
	}
}
