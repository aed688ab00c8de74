/*
 * Shows health-information articles as swipeable tabs: three fixed tabs followed by one tab per
 * group held in the shared Config.cmsGroups list. onCreate picks the header background, builds the
 * pager through viewpages and starts the server requests. dingyue fetches the user's groups, and
 * insertGroups reports the checked ones back, refills Config.cmsGroups, sets Config.isCutinfo and
 * rebuilds the tabs. On a user's first entry, AllRead and AddAllRead do the same for every group
 * but leave the rebuild to setViewPage on the next restart. TITLE, groups and fragments must stay
 * in step, because tab i from 3 up is read from groups.get(i-3).
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.SubscribeAdapter;
import com.selmeria.tyhealth.request.GroupReq;
import com.selmeria.tyhealth.request.ReadReq;
import com.selmeria.tyhealth.request.hut.Group;
import com.selmeria.tyhealth.request.hut.ReadRes;
import com.selmeria.tyhealth.service.PreferencesService;
import com.selmeria.tyhealth.utils.AnimationUtil;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.v2.utils.SharedPrefUtil;
import com.selmeria.tyhealth.v2.view.PagerSlidingTabStrip;
import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity hosting the tab strip and pager; it keeps the group list and tab titles in fields that
 * the inner adapter and the request callbacks read and replace.
 */
public class HealthInformationNewActivity extends BaseActivity {

    private Button btn_back;
    /**
     * Static, so every instance shares it. Indexes 0 to 2 hold the fixed titles, and index i from
     * 3 holds the name of groups.get(i-3); the adapter's getPageTitle reads it directly.
     */
    private static String[] TITLE;
    /**
     * Fragments for the current tab set, cleared and refilled by each viewpages call and handed to
     * the adapter by reference, so getCount follows its size.
     */
    private List<HealthInformationNewFragment> fragments = new ArrayList<HealthInformationNewFragment>();
    private FragmentStatePagerAdapter adapter;
    private PopupWindow popupwindow;
    private SubscribeAdapter adapters;
    /**
     * Groups behind tabs 3 and up; copied from Config.cmsGroups when tabs are built, and replaced
     * by the group list of each ReadRes response.
     */
    private List<Group> groups;
    Group obj;
    private PreferencesService preferencesService;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_information);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                // Emptying the shared list means the next time this screen is created it shows
                // only the three fixed tabs until a request refills it.
                Config.cmsGroups.clear();
                overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
            }
        });

        // Runs before dingyue, so a first entry sends both the all-groups and the checked-groups
        // requests.
        checkFirstEnter();
        dingyue();

        LinearLayout ll_dy=(LinearLayout)findViewById(R.id.ll_dy);
        ll_dy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the subscription screen; coming back from it goes through onRestart, which
                // re-checks the shared groups.
                startActivity(new Intent(HealthInformationNewActivity.this,SubscribeActivity.class));
				AnimationUtil.setLayout(R.anim.inputo,R.anim.outtoup);
            }
        });

        RelativeLayout rl_top=(RelativeLayout)findViewById(R.id.rl_top);
        // Customer type "1" gets its own header background; any other type, null included, gets
        // the default one.
        if("1".equals(Config.getTbCustomer(HealthInformationNewActivity.this).getType())){
            rl_top.setBackgroundResource(R.drawable.head_qy_bg);
        }else{
            rl_top.setBackgroundResource(R.drawable.head_bg);
        }

        // Example: with two shared groups TITLE gets length 5, fixed titles at 0 to 2 and the two
        // group names at 3 and 4. groups is copied first because viewpages reads it by the same
        // index.
        if(Config.cmsGroups != null && Config.cmsGroups.size()> 0) {
            groups =new ArrayList<Group>(Config.cmsGroups);
            TITLE = new String[groups.size()+3];
            TITLE[0] = "活动";
            TITLE[1] = "公告";
            TITLE[2] = "体检知识";
            for(int i=3;i<groups.size()+3;i++){
                obj=groups.get(i-3);
                TITLE[i] =obj.getName();
            }

            viewpages();
        }else{
            // With no shared groups only the fixed tabs are built, and viewpages never reads
            // groups.
            TITLE = new String[3];
            TITLE[0] = "活动";
            TITLE[1] = "公告";
            TITLE[2] = "体检知识";
            viewpages();
        }

        preferencesService = new PreferencesService(this);
        preferencesService.getSubFlag();


    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        // Returning to this screen after it was stopped re-checks the shared groups and rebuilds
        // the tabs if they were marked changed.
        super.onRestart();
        setViewPage();
    }

    /**
     * Rebuilds tabs from Config.cmsGroups only when Config.isCutinfo marks them changed, then
     * clears the flag so a later restart keeps the current pager. With an empty or null list it
     * always falls back to the three fixed tabs.
     */
    public void setViewPage() {
        if(Config.cmsGroups != null && Config.cmsGroups.size() > 0) {
            if(Config.isCutinfo){

                groups =new ArrayList<Group>(Config.cmsGroups);
                TITLE = new String[groups.size()+3];
                TITLE[0] = "活动";
                TITLE[1] = "公告";
                TITLE[2] = "体检知识";
                for(int i=3;i<groups.size()+3;i++){
                    obj=groups.get(i-3);
                    TITLE[i] =obj.getName();
                }
                viewpages();
                // Cleared after rebuilding so the same change is not applied again on the next
                // restart.
                Config.isCutinfo = false;
            }
        }else{
            TITLE = new String[3];
            TITLE[0] = "活动";
            TITLE[1] = "公告";
            TITLE[2] = "体检知识";
            viewpages();
        }
    }

    /**
     * Creates one fragment per title, builds a new adapter over the list, sets it on the pager and
     * rebinds the tab strip so its tabs match the new count and titles. TITLE must be filled, and
     * groups must cover every index from 3 up, before this runs.
     */
    private void viewpages() {

        // The list is shared with any earlier adapter, so clearing it replaces the old tab set
        // rather than appending to it.
        fragments.clear();
        if(adapter != null){
            adapter = null;
        }
        for (int i = 0; i < TITLE.length; i++) {
            if(i<3){
                HealthInformationNewFragment mNewsFragment = new HealthInformationNewFragment();
                Bundle args = new Bundle();
                // Fixed tabs pass their title as the fragment argument; group tabs below pass the
                // group id instead.
                args.putString("arg", TITLE[i]+"");
                mNewsFragment.setArguments(args);
                mNewsFragment.setTitle(TITLE[i]);
                fragments.add(mNewsFragment);
            }else{
                HealthInformationNewFragment mNewsFragment = new HealthInformationNewFragment();
                Bundle args = new Bundle();
                args.putString("arg", groups.get(i-3).getId()+"");
                mNewsFragment.setArguments(args);
                // Group tabs store the id, not the name, as the fragment's title; the name shown
                // on the tab comes from TITLE.
                mNewsFragment.setTitle(groups.get(i-3).getId()+"");
                fragments.add(mNewsFragment);

            }
        }
        adapter =  new TabPageIndicatorAdapter(getSupportFragmentManager(), fragments);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        PagerSlidingTabStrip indicator = (PagerSlidingTabStrip) findViewById(R.id.indicator);
        // Height and colour are set before binding the pager, then notifyDataSetChanged redraws
        // the tabs from the adapter's titles.
        indicator.setIndicatorHeight(6);
        indicator.setIndicatorColorResource(R.color.blue);
        indicator.setViewPager(pager);
        indicator.notifyDataSetChanged();
    }





    /**
     * Pager adapter that serves the fragments prebuilt by viewpages, with titles taken from the
     * activity's TITLE array.
     */
    class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {

        private List<HealthInformationNewFragment> fragments;

        public TabPageIndicatorAdapter(FragmentManager fm,List<HealthInformationNewFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        /**
         * Returns the fragment that viewpages prebuilt at this position, so its arguments are the
         * ones set there; positions 0 to 2 are the fixed tabs and 3 up map to
         * groups.get(position-3).
         */
        @Override
        public Fragment getItem(int position) {

            if(position<3){
                Log.i("position", position + "");
                HealthInformationNewFragment mNewsFragment = new HealthInformationNewFragment();
                Bundle args = new Bundle();
                args.putString("arg", TITLE[position] + "");
                mNewsFragment.setArguments(args);
            }else{
                HealthInformationNewFragment mNewsFragment = new HealthInformationNewFragment();
                Bundle args = new Bundle();
                Log.i("position", position + "");
                args.putString("arg", groups.get(position-3).getId()+ "");
                mNewsFragment.setArguments(args);

            }


            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Since getCount equals TITLE.length after viewpages, the modulo leaves the position
            // unchanged; with 5 titles, position 4 gives TITLE[4].
            return TITLE[position % TITLE.length];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * Shows a full-screen, focusable popup centred in the window that holds btn_back. Touching its
     * content dismisses it and clears the field, which insertGroups checks before dismissing.
     */
    public void initmPopupWindowViewTishi() {
        // 获取自定义布局文件的视图
        View customView = getLayoutInflater()
                .inflate(R.layout.popview_subscribe_view, null, false);
        // 创建PopupWindow实例,宽高充满父布局
        popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置动画效果
        popupwindow.setAnimationStyle(R.style.AnimBottoms);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupwindow.setBackgroundDrawable(dw);
        // 设置popupwindow的背景
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        popupwindow.setOutsideTouchable(true);
        // 设置PopupWindow可获得焦点
        popupwindow.setFocusable(true);
        // 点击空白区域消失
        customView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Nulling the field after dismiss lets insertGroups' success callback skip a popup
                // already closed; returning false leaves the touch unconsumed.
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    popupwindow=null;
                }
                return false;
            }

        });
        popupwindow.showAtLocation(btn_back, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the ids of the checked, non-null groups with operation code 2023 for the current
     * customer. On a non-null response it rebuilds Config.cmsGroups from the same checked groups,
     * marks them changed, turns the subscription flag off, closes the popup and calls setViewPage.
     */
    private void insertGroups(){
        List<String> opGroupUserRefs=new ArrayList<String>();
        for(int i=0;i<groups.size();i++){
            if(groups.get(i) !=null){
                Group gro=groups.get(i);
                // Example: for groups A (checked), null and B (unchecked), only A's id is sent and
                // only A goes into Config.cmsGroups.
                if(gro.getIsCheck()){
                    opGroupUserRefs.add(new String(gro.getId()));
                }

            }
        }
        GroupReq req=new GroupReq();
        req.setOpGroupUserRefs(opGroupUserRefs);
        // Employee id is filled from the customer's record id and user id from getID.
        req.setEmployeeId(Config.getTbCustomer(HealthInformationNewActivity.this).getRecordId());
        req.setUserId(Config.getTbCustomer(HealthInformationNewActivity.this).getID());
        req.setOperType("2023");
        GsonServlet<GroupReq, CommonRes> hospitallistServlet = new GsonServlet<GroupReq, CommonRes>(this);
        hospitallistServlet.setUrl(Config.hut_Url);
        hospitallistServlet.request(req, CommonRes.class);
        hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<GroupReq, CommonRes>() {
            @Override
            public void onResponseEndSuccess(GroupReq commonReq, CommonRes commonRes, String errmsg, int responseCode) {
                // A null response leaves Config.cmsGroups and the tabs untouched.
                if (commonRes != null) {
                    Config.cmsGroups.clear();
                    // Reads the groups field at response time, so it uses the list as it stands
                    // when the response arrives.
                    for(int i=0;i<groups.size();i++){
                        if(groups.get(i) !=null){
                            Group gro=groups.get(i);
                            if(gro.getIsCheck()){
                                Config.cmsGroups.add(gro);
                            }
                        }
                    }
                    Config.isCutinfo=true;
                    preferencesService.setSubFlag(false);
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                        popupwindow=null;
                    }
                    // Runs after isCutinfo is set to true, so the tabs are rebuilt at once and the
                    // flag cleared.
                    setViewPage();
                }
            }

            // Failures are ignored here, so the tabs keep their previous groups.
            @Override
            public void onResponseEndErr(GroupReq commonReq, CommonRes commonRes, String errmsg, int responseCode) {

            }

            @Override
            public void onResponseEnd(GroupReq commonReq, CommonRes commonRes, boolean result, String errmsg, int responseCode) {
            }
        });
    }

    /**
     * Asks the server for the user's groups with flag 1 and operation code 2021, with no progress
     * dialog. A non-null response replaces groups and passes them straight to insertGroups.
     */
    private void dingyue(){
        ReadReq req=new ReadReq();
        req.setUserId(Config.getTbCustomer(HealthInformationNewActivity.this).getRecordId());
        req.setFlag("1");
        req.setOperType("2021");
        GsonServlet<ReadReq, ReadRes> health = new GsonServlet<ReadReq, ReadRes>(this);
        health.request(req, ReadRes.class);
        health.setShowDialog(false);
        health.setUrl(Config.hut_Url);
        health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReadReq, ReadRes>() {
            @Override
            public void onResponseEndSuccess(ReadReq commonReq, ReadRes commonRes, String errmsg, int responseCode) {
                if (commonRes != null) {
                    groups=commonRes.getGroup();
                    insertGroups();
                }
            }

            @Override
            public void onResponseEndErr(ReadReq commonReq, ReadRes commonRes, String errmsg, int responseCode) {
            }

            @Override
            public void onResponseEnd(ReadReq commonReq, ReadRes commonRes, boolean result, String errmsg, int responseCode) {
            }
        });
    }

    /**
     * Same request as dingyue but with flag 2; its groups are handed to AddAllRead, which sends
     * every one of them.
     */
    private void AllRead(){
        ReadReq req=new ReadReq();
        req.setUserId(Config.getTbCustomer(HealthInformationNewActivity.this).getRecordId());
        req.setFlag("2");
        req.setOperType("2021");
        GsonServlet<ReadReq, ReadRes> health = new GsonServlet<ReadReq, ReadRes>(this);
        health.request(req, ReadRes.class);
        health.setShowDialog(false);
        health.setUrl(Config.hut_Url);
        health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReadReq, ReadRes>() {
            @Override
            public void onResponseEndSuccess(ReadReq commonReq, ReadRes commonRes, String errmsg, int responseCode) {
                if (commonRes != null) {
                    groups=commonRes.getGroup();
                    AddAllRead();
                }
            }

            @Override
            public void onResponseEndErr(ReadReq commonReq, ReadRes commonRes, String errmsg, int responseCode) {
            }

            @Override
            public void onResponseEnd(ReadReq commonReq, ReadRes commonRes, boolean result, String errmsg, int responseCode) {
            }
        });
    }

    /**
     * Sends every non-null group id with operation code 2023. On success Config.cmsGroups takes
     * all those groups and isCutinfo is set, but the tabs are not rebuilt here, only by
     * setViewPage on a later restart. On error the server message is shown as a short toast.
     */
    private void AddAllRead(){ 
        List<String> opGroupUserRefs=new ArrayList<String>();
        for(int i=0;i<groups.size();i++){
            if(groups.get(i) !=null){
                Group gro=groups.get(i);
                opGroupUserRefs.add(new String(gro.getId()));

            }
        }
        GroupReq req=new GroupReq();
        req.setOpGroupUserRefs(opGroupUserRefs);
        req.setEmployeeId(Config.getTbCustomer(HealthInformationNewActivity.this).getRecordId());
        req.setUserId(Config.getTbCustomer(HealthInformationNewActivity.this).getID());
        req.setOperType("2023");
        GsonServlet<GroupReq, CommonRes> hospitallistServlet = new GsonServlet<GroupReq, CommonRes>(this);
        hospitallistServlet.setUrl(Config.hut_Url);
        hospitallistServlet.request(req, CommonRes.class);
        hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<GroupReq, CommonRes>() {
            @Override
            public void onResponseEndSuccess(GroupReq commonReq, CommonRes commonRes, String errmsg, int responseCode) {
                if (commonRes != null) {
                    Config.cmsGroups.clear();
                    for(int i=0;i<groups.size();i++){
                        if(groups.get(i) !=null){
                            Group gro=groups.get(i);
                            Config.cmsGroups.add(gro);
                        }
                    }
                    Config.isCutinfo=true;
                }
            }

            @Override
            public void onResponseEndErr(GroupReq commonReq, CommonRes commonRes, String errmsg, int responseCode) {
                Toast.makeText(HealthInformationNewActivity.this, errmsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponseEnd(GroupReq commonReq, CommonRes commonRes, boolean result, String errmsg, int responseCode) {
            }
        });
    }



    /**
     * Treats a stored value below zero under the customer's user-id key as a first visit: it
     * starts the all-groups requests and stores 1 so later visits skip them. The 1 is written
     * right after AllRead is called, whatever the request's outcome.
     */
    public void checkFirstEnter() {
        int first = SharedPrefUtil.getAppPrefInt(HealthInformationNewActivity.this, Config.getTbCustomer(HealthInformationNewActivity.this).getUserId());

        if (first < 0) {
            AllRead();
            SharedPrefUtil.putAppPrefInt(HealthInformationNewActivity.this, Config.getTbCustomer(HealthInformationNewActivity.this).getUserId(), 1);
        }
    }
}
