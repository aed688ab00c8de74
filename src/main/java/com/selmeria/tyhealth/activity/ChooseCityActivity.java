/*
 * Lets the user pick a city, either by tapping a row in a list or by locating the device with the
 * AMap client. queryProvince loads the provinces into provinceAdapter, which the search box
 * filters. It then calls queryCity with a parent id chosen from Config.parentname, and that fills
 * the tappable city list. A location fix that carries an address passes the city name to
 * queryCityName, whose response sets the Config fields. Both paths write the choice to the "CITY"
 * preferences, broadcast a "from_chooseCity" intent with the city name, and finish with the same
 * exit animation.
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

/**
 * onCheckedChanged has an empty body. onClick handles the two buttons, and onLocationChanged
 * receives fixes from locationClient.
 */
public class ChooseCityActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,AMapLocationListener{
	
	ListView lv_citylist;
	Button bt_location_city;
	Button btn_selectcity;
	EditText et_sf;
	RelativeLayout rl_top;
	/**
	 * Replaced on each queryCity success, together with a new adapter built from it, so the tap
	 * handler can index it by row position.
	 */
	private List<SysAreaT> arealist_city;
	private String id;
	boolean isSuccess = false;
	/**
	 * Provinces from queryProvince, ordered by getPym; mHandler can replace it with a message's
	 * object.
	 */
	private List<SysAreaT> arealist;
	private ChooseProvinceAdapter provinceAdapter;
	
	//声明mlocationClient对象
	private AMapLocationClient locationClient = null;
	//声明mLocationOption对象
	private AMapLocationClientOption locationOption = null;
	
	/**
	 * Opened in onCreate on the "CITY" file; changes only reach storage when a selection path
	 * calls commit.
	 */
	private SharedPreferences.Editor editor;
	private SharedPreferences preferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosecity);
		initView();
		//初始化标题栏
		if ("1".equals(Config.getTbCustomer(this).getType())) {
			rl_top.setBackgroundResource(R.drawable.head_qy_bg);
		}else{
			rl_top.setBackgroundResource(R.drawable.head_bg);
		}
		// Mode 0 is MODE_PRIVATE. The editor has to exist before any response or tap arrives,
		// because both selection paths write through it.
		preferences = getSharedPreferences("CITY", 0);
		editor = preferences.edit();
		// Safe to attach before any data arrives, because afterTextChanged does nothing while
		// provinceAdapter is null.
		et_sf.addTextChangedListener(teWatcher);
		// Loads the provinces for the search box, then fills the city list asynchronously for
		// Config.parentid. Until the responses arrive the list has no adapter, so nothing can be tapped.
		queryProvince();
		initData();
	}

	private void initView() {
		lv_citylist = (ListView) findViewById(R.id.lv_citylist);
		bt_location_city = (Button)findViewById(R.id.bt_location_city);
		bt_location_city.setOnClickListener(this);
		btn_selectcity = (Button)findViewById(R.id.btn_selectcity);
		btn_selectcity.setOnClickListener(this);
		et_sf = (EditText) findViewById(R.id.et_sf);
		rl_top=(RelativeLayout) findViewById(R.id.rl_top);
	}
	

	/**
	 * Only registers the tap handler; the rows come later from queryCity.
	 */
	private void initData() {
		lv_citylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent("from_chooseCity");
				// The position maps straight into arealist_city because the adapter was built from
				// that list; tapping row 2 stores the id, name and parentid of the third entry.
				intent.putExtra("cityName", arealist_city.get(position).getAreaname());
				Config.cityId = arealist_city.get(position).getId();
				editor.putString("cityid", arealist_city.get(position).getId());
				editor.putString("cityName", arealist_city.get(position).getAreaname());
				editor.putString("parentid", arealist_city.get(position).getParentid());
				// commit writes synchronously, so the values are saved before the broadcast goes
				// out and the activity closes.
				editor.commit();
				sendBroadcast(intent);
				ChooseCityActivity.this.finish();
				overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Closes without writing preferences or broadcasting anything.
		case R.id.btn_selectcity:
			finish();
			overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			break;
		case R.id.bt_location_city:
			Toast.makeText(getApplicationContext(), "定位中，请稍后……", Toast.LENGTH_LONG).show();
			 //初始化定位
	        if (null != locationClient) {
	        	locationClient.stopLocation();
	        	locationClient.onDestroy();
	        }
	        locationClient = new AMapLocationClient(getApplication().getApplicationContext());
	        //初始化AMapLocationClientOption对象
	        locationOption = new AMapLocationClientOption();
	        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
	        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

	        //设置定位监听
	        locationClient.setLocationListener(this);
	        //持续定位
	        locationOption.setOnceLocation(false);

	        //设置定位参数
	        locationOption.setNeedAddress(true);
	        locationOption.setGpsFirst(true);
	        // With continuous mode and a 1000 ms interval, onLocationChanged keeps firing about
	        // once a second until queryCityName's success handler calls stopLocation.
	        locationOption.setInterval(1000);
	        locationClient.setLocationOption(locationOption);

	        // 启动定位
	        locationClient.startLocation();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}
	
	/**
	 * Operation "326" lists the areas under a parent id; queryCity sends the same operation and
	 * differs only in the parent id.
	 */
	private void queryProvince() {
		MobileAreaReq req = new MobileAreaReq();
		SysAreaT sysAreaT = new SysAreaT();
		sysAreaT.setParentid("889022A5-2254-4572-B170-69C0E1D03B0B");
		req.setOperType("326");
		req.setArea(sysAreaT);
		GsonServlet<MobileAreaReq, MobileAreaRes> gServlet = new GsonServlet<MobileAreaReq, MobileAreaRes>(this);

		gServlet.request(req, MobileAreaRes.class);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<MobileAreaReq, MobileAreaRes>() {

			@Override
			public void onResponseEndSuccess(MobileAreaReq commonReq,
					MobileAreaRes commonRes, String errCode, int responseCode) {
				if (commonRes != null) {
					arealist = commonRes.getArealist();
					SortList<SysAreaT> sortList = new SortList<SysAreaT>();
					// Orders the provinces by their getPym values before the adapter is built from
					// them.
					sortList.Sort(arealist, "getPym", null);//排序规则
					provinceAdapter = new ChooseProvinceAdapter(arealist,ChooseCityActivity.this,mHandler);
					Config.parentname.equals("上海市");
					// Three names map to fixed parent ids for queryCity; any other value of
					// Config.parentname falls back to Config.parentid.
					if (Config.parentname.equals("重庆市")) {
						String parentid = "858C08C9-8D62-410F-A388-E848B614BBD0";
						queryCity(parentid);
					} else if (Config.parentname.equals("北京市")) {
						String parentid = "756C92C3-A302-4DCA-A362-37EED640877F";
						queryCity(parentid);
					} else if (Config.parentname.equals("天津市")) {
						String parentid = "67EFB7AF-A9D6-4088-BCE2-C294A7818AF3";
						queryCity(parentid);
					}else {
						queryCity(Config.parentid);
					}
					// Sets the flag to true only where the name equals Config.parentname and to
					// false everywhere else, so a flag left from an earlier pass is cleared.
					for (SysAreaT areaT : arealist) {
						if (areaT.getAreaname().equals(Config.parentname)) {
							areaT.setClick(true);
						}else {
							areaT.setClick(false);
						}

					}
				}
			}

			@Override
			public void onResponseEndErr(MobileAreaReq commonReq,
					MobileAreaRes commonRes, String errCode, int responseCode) {
			}

			@Override
			public void onResponseEnd(MobileAreaReq commonReq,
					MobileAreaRes commonRes, boolean isFinish, String errCode,
					int responseCode) {
				
			}
		});
	}
	
	/**
	 * Operation "379" looks up one area by name; the single SysAreaT in the response supplies the
	 * id, name and parentid used below.
	 */
	private void queryCityName(String cityname) {
		MobileAreaReq req = new MobileAreaReq();
		SysAreaT sysAreaT = new SysAreaT();
		sysAreaT.setAreaname(cityname);
		req.setOperType("379");
		req.setArea(sysAreaT);
		GsonServlet<MobileAreaReq, MobileAreaRes> gServlet = new GsonServlet<MobileAreaReq, MobileAreaRes>(this);

		gServlet.request(req, MobileAreaRes.class);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<MobileAreaReq, MobileAreaRes>() {

			@Override
			public void onResponseEndSuccess(MobileAreaReq commonReq,
					MobileAreaRes commonRes, String errCode, int responseCode) {
				if (commonRes != null) {   
					Toast.makeText(getApplicationContext(), "定位成功", Toast.LENGTH_SHORT).show();
					// Ends the continuous updates once a city has been resolved; the client itself
					// is released in onDestroy.
					locationClient.stopLocation();
					SysAreaT sysAreaT = commonRes.getSysAreaT();
					Intent intent = new Intent("from_chooseCity");
					intent.putExtra("cityName", sysAreaT.getAreaname());
					// Written before branching, so "cityid" always holds the matched area's own
					// id, even where Config.cityId gets a fixed value.
					editor.putString("cityid", sysAreaT.getId());
					// Only these four names get a fixed cityId and their own id as parentid. Every
					// branch writes "cityName" to the preferences. Any other city takes its own id
					// as Config.cityId, takes the server's parentid and sets Config.cityname.
					if (sysAreaT.getAreaname().equals("上海市")) {
						Config.parentid = sysAreaT.getId();
						Config.cityId = "AB776646-799E-4A0D-BEDE-A88FC1992063";
						editor.putString("cityName", sysAreaT.getAreaname());
						editor.putString("parentid", sysAreaT.getId());
						Config.parentname = sysAreaT.getAreaname();
					} else if (sysAreaT.getAreaname().equals("重庆市")) {
						Config.parentid = sysAreaT.getId();
						Config.cityId = "858C08C9-8D62-410F-A388-E848B614BBD0";
						editor.putString("cityName", sysAreaT.getAreaname());
						editor.putString("parentid", sysAreaT.getId());
						Config.parentname = sysAreaT.getAreaname();
					} else if (sysAreaT.getAreaname().equals("北京市")) {
						Config.parentid = sysAreaT.getId();
						Config.cityId = "756C92C3-A302-4DCA-A362-37EED640877F";
						editor.putString("cityName", sysAreaT.getAreaname());
						editor.putString("parentid", sysAreaT.getId());
						Config.parentname = sysAreaT.getAreaname();
					} else if (sysAreaT.getAreaname().equals("天津市")) {
						Config.parentid = sysAreaT.getId();
						Config.cityId = "67EFB7AF-A9D6-4088-BCE2-C294A7818AF3";
						editor.putString("cityName", sysAreaT.getAreaname());
						editor.putString("parentid", sysAreaT.getId());
						Config.parentname = sysAreaT.getAreaname();
					}else {
						Config.parentid = sysAreaT.getParentid();
						editor.putString("parentid", sysAreaT.getParentid());
						Config.cityname = sysAreaT.getAreaname();
						Config.cityId = sysAreaT.getId();
						editor.putString("cityName", sysAreaT.getAreaname());
					}
					// Saved in every branch, though the else branch leaves Config.parentname
					// unchanged. Locating a city outside the four names stores its name under both
					// "cityName" and "parentname", while Config.parentname keeps its old value.
					editor.putString("parentname", sysAreaT.getAreaname());
					editor.commit();
					sendBroadcast(intent);
					ChooseCityActivity.this.finish();
					overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
				}
			}

			@Override
			public void onResponseEndErr(MobileAreaReq commonReq,
					MobileAreaRes commonRes, String errCode, int responseCode) {
			}

			@Override
			public void onResponseEnd(MobileAreaReq commonReq,
					MobileAreaRes commonRes, boolean isFinish, String errCode,
					int responseCode) {
				
			}
		});
	}
	
	/**
	 * Sends the same operation as queryProvince with the given parent id; a success replaces the
	 * list rows and makes them tappable.
	 */
	private void queryCity(String id) {
		MobileAreaReq req = new MobileAreaReq();
		SysAreaT sysAreaT = new SysAreaT();
		sysAreaT.setParentid(id);
		req.setOperType("326");
		req.setArea(sysAreaT);
		GsonServlet<MobileAreaReq, MobileAreaRes> gServlet = new GsonServlet<MobileAreaReq, MobileAreaRes>(this);

		gServlet.request(req, MobileAreaRes.class);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<MobileAreaReq, MobileAreaRes>() {

			@Override
			public void onResponseEndSuccess(MobileAreaReq commonReq,
					MobileAreaRes commonRes, String errCode, int responseCode) {
				if (commonRes != null) {
					arealist_city = commonRes.getArealist();
					// The list and its adapter are set together, so tap positions stay in step
					// with arealist_city.
					ChooseCityAdapter cityAdapter = new ChooseCityAdapter(ChooseCityActivity.this, arealist_city);
					lv_citylist.setAdapter(cityAdapter);
				}
			}

			@Override
			public void onResponseEndErr(MobileAreaReq commonReq,
					MobileAreaRes commonRes, String errCode, int responseCode) {
			}

			@Override
			public void onResponseEnd(MobileAreaReq commonReq,
					MobileAreaRes commonRes, boolean isFinish, String errCode,
					int responseCode) {
				
			}
		});
	}
	
	/**
	 * Handed to ChooseProvinceAdapter. It is created on the main thread, so it runs there, and on
	 * any message it replaces arealist with msg.obj.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			arealist = (List<SysAreaT>)msg.obj;
		};
	};
	
	TextWatcher teWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Text typed before the province response arrives is not filtered; the first change
			// after the response filters by the whole current text.
			if (provinceAdapter != null) {
				provinceAdapter.getFilter().filter(s);
			}
			
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean resultValue = false;
		// Back finishes with the same animation as the other exits and consumes the event; any
		// other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
			resultValue = true;
		}
		if (!resultValue) {
			resultValue = super.onKeyDown(keyCode, event);
		}
		return resultValue;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		StringBuffer sb = new StringBuffer();
		// Only error code 0 counts as a fix; any other code is just logged and the client keeps
		// running.
		if (amapLocation.getErrorCode() == 0) {
			//解析定位结果
			sb.append("定位成功" + "\n");
			sb.append("定位类型: " + amapLocation.getLocationType() + "\n");
			sb.append("经    度    : " + amapLocation.getLongitude() + "\n");
			sb.append("纬    度    : " + amapLocation.getLatitude() + "\n");
			Config.myLatitude=amapLocation.getLatitude();
			Config.myLongitude=amapLocation.getLongitude();
			sb.append("精    度    : " + amapLocation.getAccuracy() + "米" + "\n");
			sb.append("提供者    : " + amapLocation.getProvider() + "\n");

			// Only non-GPS fixes carry the address fields, so only they trigger queryCityName; a
			// GPS fix just updates Config.myLatitude and Config.myLongitude and is logged.
			if (amapLocation.getProvider().equalsIgnoreCase(
					android.location.LocationManager.GPS_PROVIDER)) {
				// 以下信息只有提供者是GPS时才会有
				sb.append("速    度    : " + amapLocation.getSpeed() + "米/秒" + "\n");
				sb.append("角    度    : " + amapLocation.getBearing() + "\n");
				sb.append("星    数    : " + amapLocation.getSatellites() + "\n");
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
				mHandler.sendEmptyMessage(0);
				// The city name comes from the address lookup enabled by setNeedAddress(true) in
				// onClick.
				queryCityName(amapLocation.getCity());
			}
		} else {
			//定位失败
			sb.append("定位失败" + "\n");
			sb.append("错误码:" + amapLocation.getErrorCode() + "\n");
			sb.append("错误信息:" + amapLocation.getErrorInfo() + "\n");
			sb.append("错误描述:" + amapLocation.getLocationDetail() + "\n");
		}
		// The built text goes only to the log under tag "DAD"; nothing here is shown to the user.
		Log.i("DAD", sb.toString());
	}
	//销毁资源
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs only if a location tap created a client; clearing the fields lets a later check see
		// that no client exists.
		if (null != locationClient) {
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}
}
