/*
 * Displays an article's media as a swipeable gallery, keeping a description and an "n/total"
 * counter in step with the current page. onCreate takes a NewArticleObject from the "list" extra
 * and stores each media URL in the static TITLE array. It fills the title, first description and
 * counter, then calls viewpages(). The adapter uses TITLE for the page count, the tab titles and
 * each TujiDetailedFragment's "arg" argument, so TITLE has to be set before viewpages() attaches
 * it.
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
import com.selmeria.tyhealth.entity.MediaObject2;
import com.viewpagerindicator.TabPageIndicator;

import java.util.List;

public class MoreTujiDetailedActivity extends BaseActivity {
	private TextView top_title, top_content;
	private TextView top_cont;
	private List<MediaObject2> medias;
	/**
	 * Static field, shared by all instances of this class; the adapter always reads the value from
	 * the latest onCreate.
	 */
	private static  String[] TITLE;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuji_detailed_home);
		NewArticleObject obj = (NewArticleObject) getIntent().getSerializableExtra("list");
		medias = obj.getMedias();
		TITLE=new String[medias.size()];
		for (int i = 0; i < medias.size(); i++) {
			String url =medias.get(i).getMediaUrl();
			TITLE[i]=url;
		}
		
		top_title = (TextView) findViewById(R.id.top_title);
		top_content = (TextView) findViewById(R.id.top_content);
		top_cont = (TextView) findViewById(R.id.top_cont);
		top_title.setText(obj.getTitle());
		// Requires a non-empty media list; get(0) throws IndexOutOfBoundsException when it is
		// empty.
		top_content.setText(medias.get(0).getMediaDescription());
		// The first page is visible at start, hence "1/N" before any page change fires.
		top_cont.setText("1" + "/" + medias.size());
		top_content.setMovementMethod(ScrollingMovementMethod.getInstance());
		TextView tv_break = (TextView) findViewById(R.id.tv_break);
		tv_break.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.outtoup_finish,R.anim.inputo_finish);
			}

		});
		viewpages();

	}

	private void viewpages() {
		FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		// Set on the indicator, which listens to the pager after setViewPager and forwards
		// selection changes here.
		indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				top_content.setText(medias.get(position).getMediaDescription());
				// For example, position 0 of 3 shows "1/3" and position 2 shows "3/3".
				top_cont.setText((position + 1) + "/" + medias.size());
			}
		});

	}

	class TabPageIndicatorAdapter extends FragmentPagerAdapter {
		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int number) {
			Fragment fragment = new TujiDetailedFragment();
			Bundle args = new Bundle();
			// The fragment gets the media URL for its index under "arg".
			args.putString("arg", TITLE[number]);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo leaves any in-range position as is: position 1 of 3 returns TITLE[1].
			return TITLE[position % TITLE.length];
		}

		@Override
		public int getCount() {
			return TITLE.length;
		}
	}
}
