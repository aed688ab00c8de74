/*
 * Shows a province list fetched from the server, or finds the user's city with AMap location, and
 * records the chosen area in Config's static fields. onCreate builds the views and starts the
 * province request, whose success sorts the list into arealist and builds provinceAdapter. Tapping
 * a province marks it, sets Config, opens ChooseCityActivity and closes this screen. The location
 * button starts repeating AMap fixes; a non-GPS fix looks up the city by name, and that reply
 * writes Config and the "CITY" preferences, broadcasts "from_chooseCity" and closes the screen.
 * arealist is shared by the province request, the tap handler and mHandler, which is handed to the
 * adapter.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.ChooseCityAdapter;
import com.selmeria.tyhealth.adapter.ChooseProvinceAdapter;
import com.selmeria.tyhealth.entity.SysAreaT;
import com.selmeria.tyhealth.request.MobileAreaReq;
import com.selmeria.tyhealth.response.MobileAreaRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.view.SortList;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class ChooseCityParentActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener, AMapLocationListener {
    ListView lv_provincelist, lv_citylist;
    Button bt_location_city, btn_selectcity;
    EditText et_sf; //搜素省份
    boolean isSuccess = false;
    /**
     * Province rows from the last successful province request, or whatever list mHandler last
     * received. It stays null until the first response arrives.
     */
    private List<SysAreaT> arealist;
    private List<SysAreaT> arealist_city;
    /**
     * Kept so the tap handler can redraw the highlight and the search box can filter. It stays
     * null until the province list loads.
     */
    private ChooseProvinceAdapter provinceAdapter;
    /**
     * Holds at most one live client: a new location tap destroys the old one first, and onDestroy
     * releases it.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    RelativeLayout rl_top;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Created without a Looper argument during activity construction, so it is bound to the main
     * thread and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Replaces arealist with the list the message carries, if any. Taps then index into that
            // list, not into the list the adapter was built with.
            if (msg.obj != null) {
                arealist = (List<SysAreaT>) msg.obj;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cityinfo);
        initView();
        // Only a type of exactly "1" picks the head_qy_bg header; any other value, null included,
        // falls through to head_bg.
        String type = Config.getTbCustomer(this).getType();
        if ("1".equals(type)) {
            rl_top.setBackgroundResource(R.drawable.head_qy_bg);
        } else {
            rl_top.setBackgroundResource(R.drawable.head_bg);
        }

        // The private "CITY" file and one shared editor. queryCityName fills the editor and
        // commits it.
        preferences = getSharedPreferences("CITY", MODE_PRIVATE);
        editor = preferences.edit();

        // Registered before the province list exists; the watcher checks provinceAdapter for null,
        // so typing early does nothing.
        et_sf.addTextChangedListener(teWatcher);

        initData();
    }


    private void initView() {
        lv_provincelist = (ListView) findViewById(R.id.lv_provincelist);
        lv_citylist = (ListView) findViewById(R.id.lv_citylist);

        bt_location_city = (Button) findViewById(R.id.bt_location_city);
        bt_location_city.setOnClickListener(this);

        btn_selectcity = (Button) findViewById(R.id.btn_selectcity);
        btn_selectcity.setOnClickListener(this);

        et_sf = (EditText) findViewById(R.id.et_sf);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
    }

    private void initData() {
        // The request is asynchronous, so the click listener below may be active before any rows
        // exist. Taps then fail the arealist check and are ignored.
        queryProvince();

        lv_provincelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used as an index into arealist. This list may have been replaced
                // through mHandler, so it need not be the list the adapter was built with.
                if (arealist != null && arealist.size() > 0) {
                    SysAreaT area = arealist.get(position);
                    // Matching is by area name, not identity, so every entry sharing the tapped
                    // name is marked clicked and all others are cleared.
                    for (SysAreaT ar : arealist) {
                        if (ar.getAreaname().equals(area.getAreaname())) {
                            ar.setClick(true);
                        } else {
                            ar.setClick(false);
                        }
                    }
                    // Redraws the highlight before the screen is left.
                    provinceAdapter.notifyDataSetChanged();
                    //上海市
                    if (area.getAreaname().equals("上海市")) {
                        Config.parentid = "AB776646-799E-4A0D-BEDE-A88FC1992063";
                        Config.cityId = "AB776646-799E-4A0D-BEDE-A88FC1992063";
                    }
                    //重庆市
                    if (area.getAreaname().equals("重庆市")) {
                        Config.parentid = "858C08C9-8D62-410F-A388-E848B614BBD0";
                        Config.cityId = "858C08C9-8D62-410F-A388-E848B614BBD0";
                    }
                    //北京市
                    if (area.getAreaname().equals("北京市")) {
                        Config.parentid = "756C92C3-A302-4DCA-A362-37EED640877F";
                        Config.cityId = "756C92C3-A302-4DCA-A362-37EED640877F";
                    }
                    //天津市
                    if (area.getAreaname().equals("天津市")) {
                        Config.parentid = "67EFB7AF-A9D6-4088-BCE2-C294A7818AF3";
                        Config.cityId = "67EFB7AF-A9D6-4088-BCE2-C294A7818AF3";
                    }
                    // Config.parentid and parentname are assigned before startActivity, so they
                    // are already set when the next screen starts. finish() removes this screen,
                    // so back from the city screen does not return here.
                    Intent m = new Intent(ChooseCityParentActivity.this,
                            ChooseCityActivity.class);
                    m.putExtra("cityName", area.getAreaname());
                    Config.parentid = area.getId();
                    Config.parentname = area.getAreaname();
                    startActivity(m);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_selectcity:
                // Closes with the same exit animation used by the back key and by a successful
                // location lookup.
                finish();
                overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
                break;
            case R.id.bt_location_city:

                // A new tap always builds a fresh client and option. Destroying the previous
                // client first keeps two clients from delivering fixes to this listener.
                Toast.makeText(getApplicationContext(), "定位中，请稍后……", Toast.LENGTH_LONG).show();
                // 初始化定位
                if (null != locationClient) {
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                }
                locationClient = new AMapLocationClient(getApplication().getApplicationContext());

                locationOption = new AMapLocationClientOption();
                // 设置为高精度定位模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // 设置定位监听
                locationClient.setLocationListener(this);
                // Repeating mode with a 1000 ms interval: fixes keep arriving until a city lookup
                // succeeds and calls stopLocation, or onDestroy runs. Each non-GPS fix in that
                // time sends another city lookup.
                locationOption.setOnceLocation(false);
                locationOption.setNeedAddress(true);
                locationOption.setGpsFirst(true);
                locationOption.setInterval(1000);
                // 设置定位参数
                locationClient.setLocationOption(locationOption);
                // 启动定位
                locationClient.startLocation();
            default:
                break;
        }
    }

    private void queryProvince() {
        // Asks for the children of a fixed parent id with operation type "326", the same operation
        // queryCity uses with a caller-supplied parent.
        MobileAreaReq req = new MobileAreaReq();
        SysAreaT areaT = new SysAreaT();
        areaT.setParentid("889022A5-2254-4572-B170-69C0E1D03B0B");
        req.setOperType("326");
        req.setArea(areaT);
        GsonServlet<MobileAreaReq, MobileAreaRes> gServlet = new GsonServlet<MobileAreaReq, MobileAreaRes>(this);
        gServlet.request(req, MobileAreaRes.class);
        gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<MobileAreaReq, MobileAreaRes>() {
            @Override
            public void onResponseEnd(MobileAreaReq commonReq,
                                      MobileAreaRes commonRes, boolean result, String errmsg,
                                      int responseCode) {
            }

            @Override
            public void onResponseEndSuccess(MobileAreaReq commonReq,
                                             MobileAreaRes commonRes, String errmsg, int responseCode) {
                // Only a successful, non-null response fills the list. The error and end callbacks
                // are empty, so a failed request leaves the list blank with no message.
                if (commonRes != null) {
                    arealist = commonRes.getArealist();
                    SortList<SysAreaT> sortList = new SortList<SysAreaT>();
                    // arealist is sorted in place by getPym before the adapter is built, so
                    // positions in the tap handler follow this sorted order.
                    sortList.Sort(arealist, "getPym", null);
                    ChooseProvinceAdapter adapter = new ChooseProvinceAdapter(
                            arealist, ChooseCityParentActivity.this, mHandler);
                    provinceAdapter = adapter;
                    lv_provincelist.setAdapter(adapter);
                }
            }

            @Override
            public void onResponseEndErr(MobileAreaReq commonReq,
                                         MobileAreaRes commonRes, String errmsg, int responseCode) {
            }
        });
    }

    /**
     * 根据定位城市的名称查询城市在sql里的城市id
     *
     * @param cityName
     */
    private void queryCityName(final String cityName) {
        // Sends the located city name with operation type "379" and expects one matching area
        // record back in getSysAreaT.
        MobileAreaReq req = new MobileAreaReq();
        SysAreaT areaT = new SysAreaT();
        areaT.setAreaname(cityName);
        req.setOperType("379");
        req.setArea(areaT);
        GsonServlet<MobileAreaReq, MobileAreaRes> gServlet = new GsonServlet<MobileAreaReq, MobileAreaRes>(this);
        gServlet.request(req, MobileAreaRes.class);
        gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<MobileAreaReq, MobileAreaRes>() {

            @Override
            public void onResponseEnd(MobileAreaReq commonReq,
                                      MobileAreaRes commonRes, boolean result, String errmsg,
                                      int responseCode) {

            }

            @Override
            public void onResponseEndSuccess(MobileAreaReq commonReq,
                                             MobileAreaRes commonRes, String errmsg, int responseCode) {
                if (commonRes != null) {
                    Toast.makeText(getApplicationContext(), "定位成功", Toast.LENGTH_SHORT).show();
                    // Stops further fixes but keeps the client; onDestroy releases it when the
                    // activity finishes below.
                    locationClient.stopLocation();
                    SysAreaT sysAreaT = commonRes.getSysAreaT();
                    Intent city = new Intent("from_chooseCity");
                    city.putExtra("cityName", sysAreaT.getAreaname());//当前城市名
                    // cityid is saved as the returned record's id in every branch.
                    editor.putString("cityid", sysAreaT.getId());
                    //上海市
                    if (sysAreaT.getAreaname().equals("上海市")) {
                        // Municipality branches: Config.parentid and the stored parentid are the
                        // record's own id, and cityId is a fixed id. Config.cityname is left
                        // unchanged.
                        Config.parentid = sysAreaT.getId();
                        Config.cityId = "AB776646-799E-4A0D-BEDE-A88FC1992063";
                        editor.putString("cityName", sysAreaT.getAreaname());
                        editor.putString("parentid", sysAreaT.getId());
                        Config.parentname = sysAreaT.getAreaname();
                    }
                    //重庆市
                    else if (sysAreaT.getAreaname().equals("重庆市")) {
                        Config.parentid = sysAreaT.getId();
                        Config.cityId = "858C08C9-8D62-410F-A388-E848B614BBD0";
                        editor.putString("cityName", sysAreaT.getAreaname());
                        editor.putString("parentid", sysAreaT.getId());
                        Config.parentname = sysAreaT.getAreaname();
                    }
                    //北京市
                    else if (sysAreaT.getAreaname().equals("北京市")) {
                        Config.parentid = sysAreaT.getId();
                        Config.cityId = "756C92C3-A302-4DCA-A362-37EED640877F";
                        editor.putString("cityName", sysAreaT.getAreaname());
                        editor.putString("parentid", sysAreaT.getId());
                        Config.parentname = sysAreaT.getAreaname();
                    }
                    //天津市
                    else if (sysAreaT.getAreaname().equals("天津市")) {
                        Config.parentid = sysAreaT.getId();
                        Config.cityId = "67EFB7AF-A9D6-4088-BCE2-C294A7818AF3";
                        editor.putString("cityName", sysAreaT.getAreaname());
                        editor.putString("parentid", sysAreaT.getId());
                        Config.parentname = sysAreaT.getAreaname();
                    } else {
                        // Any other city: parentid comes from the record's parent, and cityname
                        // and cityId are the record's own name and id. Config.parentname is not
                        // updated here.
                        Config.parentid = sysAreaT.getParentid();
                        editor.putString("parentid", sysAreaT.getParentid());
                        Config.cityname = sysAreaT.getAreaname();
                        Config.cityId = sysAreaT.getId();
                        editor.putString("cityName", sysAreaT.getAreaname());
                    }
                    // parentname is always stored as the area's own name, even for ordinary cities
                    // where it is a city name and not a province name.
                    editor.putString("parentname", sysAreaT.getAreaname());
                    // commit() writes synchronously, so the values are stored before the broadcast
                    // below is sent.
                    editor.commit();
                    sendBroadcast(city);
                    ChooseCityParentActivity.this.finish();
                    ChooseCityParentActivity.this.overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
                }
            }

            @Override
            public void onResponseEndErr(MobileAreaReq commonReq,
                                         MobileAreaRes commonRes, String errmsg, int responseCode) {
            }
        });
    }

    /**
     * Fetches the children of the given area id, sorts them by getPym and shows them in
     * lv_citylist. Unlike the province list, it keeps no adapter reference.
     */
    private void queryCity(String id) {
        MobileAreaReq req = new MobileAreaReq();
        SysAreaT areaT = new SysAreaT();
        areaT.setParentid(id);
        req.setOperType("326");

        req.setArea(areaT);
        GsonServlet<MobileAreaReq, MobileAreaRes> gServlet = new GsonServlet<MobileAreaReq, MobileAreaRes>(
                this);
        gServlet.request(req, MobileAreaRes.class);
        gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<MobileAreaReq, MobileAreaRes>() {

            @Override
            public void onResponseEnd(MobileAreaReq commonReq,
                                      MobileAreaRes commonRes, boolean result, String errmsg,
                                      int responseCode) {
            }

            @Override
            public void onResponseEndSuccess(MobileAreaReq commonReq,
                                             MobileAreaRes commonRes, String errmsg, int responseCode) {
                if (commonRes != null) {
                    arealist_city = commonRes.getArealist();
                    SortList<SysAreaT> sortList = new SortList<SysAreaT>();
                    sortList.Sort(arealist_city, "getPym", null);
                    ChooseCityAdapter adapter = new ChooseCityAdapter(
                            ChooseCityParentActivity.this, arealist_city);
                    lv_citylist.setAdapter(adapter);
                }
            }

            @Override
            public void onResponseEndErr(MobileAreaReq commonReq,
                                         MobileAreaRes commonRes, String errmsg, int responseCode) {
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (returns true) so the screen can close with the custom animation. Every
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            ChooseCityParentActivity.this
                    .overridePendingTransition(R.anim.outtoup_finish,
                            R.anim.inputo_finish);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        StringBuffer sb = new StringBuffer();
        // An error code of 0 means a fix was obtained. Latitude and longitude go into Config on
        // every such fix, GPS or not.
        if (amapLocation.getErrorCode() == 0) {
            sb.append("定位成功\n");
            sb.append("定位类型: " + amapLocation.getLocationType() + "\n");
            sb.append("经    度    : " + amapLocation.getLongitude() + "\n");
            sb.append("纬    度    : " + amapLocation.getLatitude() + "\n");
            Config.myLatitude = amapLocation.getLatitude();
            Config.myLongitude = amapLocation.getLongitude();
            sb.append("精    度    : " + amapLocation.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + amapLocation.getProvider() + "\n");

            // GPS fixes are only logged. Only fixes from other providers, which carry address
            // fields, lead to a city lookup. With GPS preferred, the lookup may wait for a non-GPS
            // fix.
            if (amapLocation.getProvider().equalsIgnoreCase("gps")) {
                // 以下信息只有提供者是GPS时才会有
                sb.append("速    度    : " + amapLocation.getSpeed() + "米/秒" + "\n");
                sb.append("角    度    : " + amapLocation.getBearing() + "\n");
                // 获取当前提供定位服务的卫星个数
                sb.append("星    数    : "
                        + amapLocation.getSatellites() + "\n");
            } else {
                // 提供者是GPS时是没有以下信息的
                sb.append("国    家    : " + amapLocation.getCountry() + "\n");
                sb.append("省            : " + amapLocation.getProvince() + "\n");
                sb.append("市            : " + amapLocation.getCity() + "\n");
                sb.append("城市编码 : " + amapLocation.getCityCode() + "\n");
                sb.append("区            : " + amapLocation.getDistrict() + "\n");
                sb.append("区域 码   : " + amapLocation.getAdCode() + "\n");
                sb.append("地    址    : " + amapLocation.getAddress() + "\n");
                sb.append("兴趣点    : " + amapLocation.getPoiName() + "\n");

                // An empty message has a null obj, so mHandler leaves arealist unchanged.
                mHandler.sendEmptyMessage(0);
                //定位完成后查询当前城市名对应的城市id
                queryCityName(amapLocation.getCity());
            }
        } else {
            //定位失败
            sb.append("定位失败\n");
            sb.append("错误码:" + amapLocation.getErrorCode() + "\n");
            sb.append("错误信息:" + amapLocation.getErrorInfo() + "\n");
            sb.append("错误描述:" + amapLocation.getLocationDetail() + "\n");
        }
        // The whole report, success or failure, goes to the log under tag "DAD"; nothing is shown
        // to the user.
        Log.i("DAD", sb.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the fields makes a later location tap skip the stop/destroy step on a client
        // that is already destroyed.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    TextWatcher teWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (provinceAdapter != null) {
                // Android's Filter runs filtering on a worker thread and posts the results back to
                // the main thread, so the list updates after a short delay.
                provinceAdapter.getFilter().filter(s);
            }
        }
    };
}
