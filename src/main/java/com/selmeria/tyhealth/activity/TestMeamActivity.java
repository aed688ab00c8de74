/*
 * Shows one ViewPager tab per entry in the "#"-separated name list passed in the intent, with a
 * TabPageIndicator on top. For each tab, onCreate and viewpages build a
 * HealthInformationNewFragment whose arguments hold the matching id and the shared "codeid" extra.
 * The adapter reads its fragments from a list shared with the activity and its titles from TITLE.
 * The back button closes the screen.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.CheckProject;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class TestMeamActivity extends BaseActivity implements View.OnClickListener{
	private Button btn_back;  
	private TextView top_title;  
	
	private String name;
	private String code;
	private long mExitTime;
	
	private ProgressDialog progressDialog;
	private ViewPager pager;
	private TabPageIndicator indicator;
	private FragmentStatePagerAdapter adapter;

private List<CheckProject> checkProject;
	  private String[] TITLE;
	private String ids;
	private String[] idcod;
	private String[] idcods;
	/**
	 * The adapter holds this same list, and viewpages clears and refills it.
	 */
	private List<HealthInformationNewFragment>fragments=new ArrayList<HealthInformationNewFragment>();;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_message);
		
		btn_back=(Button)findViewById(R.id.btn_back);
		top_title =(TextView) findViewById(R.id.top_title);
		
		btn_back.setOnClickListener(this);//返回
		// This code goes to every fragment under "code"; the name becomes the screen title.
		code=getIntent().getStringExtra("codeid");
		name=getIntent().getStringExtra("name");
		pager=(ViewPager) findViewById(R.id.pager);//视图选择
		indicator=(TabPageIndicator)findViewById(R.id.indicator);//视图标题
		top_title.setText(name);
		
		String intentDataid=getIntent().getStringExtra("intentDataid");
		String intentDatename=getIntent().getStringExtra("intentDatename");
         // Both extras must be present for split to work. For example, "1#2" and "A#B" give two
         // ids and two names; the id list needs at least as many parts as the name list, because
         // viewpages reads idcod at each TITLE index.
         idcod=intentDataid.split("#");
         idcods=intentDatename.split("#");
         TITLE=new String[idcods.length];
		  for (int i = 0; i < idcods.length; i++) {
			  TITLE[i]=idcods[i];
				}
		  viewpages();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			
		case R.id.btn_back:
			finish();
			
			break;
			
		default:
			break;
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}


	private void viewpages(){
    	fragments.clear();
    	HealthInformationNewFragment newFragment;
        if(adapter != null){
          adapter = null;
         }
        // With ids "1#2", this builds two fragments whose "arg" values are "1" and "2", in tab
        // order.
        for (int i = 0; i < TITLE.length; i++) {
        	newFragment=new HealthInformationNewFragment();
        	Bundle args = new Bundle();
 			args.putString("arg", idcod[i]);
 			args.putString("code", code);
 			newFragment.setArguments(args);
        	fragments.add(newFragment);
		}
        // The list is filled before the adapter is created; setViewPager comes after setAdapter
        // because the indicator builds its tabs from the pager's adapter.
        adapter= new TabPageIndicatorAdapter(getSupportFragmentManager(),fragments);
		pager.setAdapter(adapter);
		adapter.notifyDataSetChanged();//刷新
		indicator.setVisibility(View.VISIBLE);
		indicator.setViewPager(pager);
		indicator.notifyDataSetChanged();  //刷新
	//设置监听器
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		if(fragments!=null){
		fragments.size();
		}
	  }
	//adapter
	class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {

		private List<HealthInformationNewFragment> fragments;
		public TabPageIndicatorAdapter(FragmentManager fm,List<HealthInformationNewFragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// When the fragment list and TITLE have the same length, the modulo leaves position
			// unchanged.
			return TITLE[position % TITLE.length];
		}

		@Override
		public int getCount() {
			// The page count follows the fragment list, which has one entry per TITLE element.
			return fragments.size();
		}
	}
}
