/*
 * Shows the signed-in customer's height and weight check records. selectJcjc requests them from
 * Config.hut_Url by customer ID, and a successful response feeds both the chart in
 * HeightWeightView (through setVluse) and a Gallery of records. Picking a gallery item fills five
 * value TextViews and five arrow ImageViews for health index, weight, height and the two eyes, and
 * tapping one of those rows opens a popup with its value and reference text. The chart, the
 * adapter and the selection listener all read the shared heightWeights list, so their positions
 * line up. The request reruns on view creation, on each onStart and whenever the fragment becomes
 * visible to the user.
 */
package com.selmeria.tyhealth.activity.hut;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.SelfInputActivity;
import com.selmeria.tyhealth.activity.ShowAllDateActivity;
import com.selmeria.tyhealth.adapter.hut.HeightAdapter;
import com.selmeria.tyhealth.entity.hut.SsidJsonReq;
import com.selmeria.tyhealth.entity.hut.TbHeightWeight;
import com.selmeria.tyhealth.entity.hut.TbHeightWeightList;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.selmeria.tyhealth.view.HeightWeightView;
import com.melnevik.base.gson.GsonServlet;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目名称：TY_Health
 * 类名称：HeightFragment
 * 类描述：  中心图像坐标显示fragment
 */
@SuppressLint("NewApi") public class HeightFragment extends Fragment implements View.OnClickListener {

	/**
	 * Root of the inflated layout, set in onCreateView before the first request because the
	 * response callbacks use it to find the gallery and as the toast context, and onClick uses it
	 * to find the popup anchor.
	 */
	private View view;

	private HeightWeightView heightWeightView;
	/**
	 * Rebuilt by initmPopupWindowView on every row tap, and set back to null when the popup's own
	 * touch or close-button handler dismisses it.
	 */
	private PopupWindow popupwindow;
	private LinearLayout ll_xyt;
	private ImageView img_healthindex;
	private ImageView img_weight;
	private ImageView img_height;
	private ImageView img_zuoyan;
	private ImageView img_youyan;
	private LinearLayout ll_healthindex;
	private LinearLayout ll_weight;
	private LinearLayout ll_height;
	private LinearLayout ll_zuoyan;
	private LinearLayout ll_youyan;
	private TextView tv_healthindex;
	private TextView tv_weight;
	private TextView tv_height;
	private TextView tv_zuoyan;
	private TextView tv_youyan;
	private TextView tv_showdate;
	private TextView tv_no;
	/**
	 * Records from the last successful response; gallery positions index into this list, and it is
	 * replaced together with the adapter.
	 */
	private List<TbHeightWeight> heightWeights = new ArrayList<TbHeightWeight>();
	private LinearLayout ll_showAllDate;
	private LinearLayout ll_addAllDate;
	private String idCard;
	private HeightAdapter adapter;
	private ProgressDialog progressDialog;
	/**
	 * Chart labels (month/day of each detection), kept parallel by index to SgtzDate and to
	 * heightWeights.
	 */
	private String[] XmDate;
	private String[] SgtzDate;
	/**
	 * Binds all row views and registers this fragment as their click listener before the first
	 * request, since the request callbacks and later taps read these fields.
	 */
	@SuppressLint("RestrictedApi") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.height, null);
		idCard = Config.getTbCustomer(getActivity()).getID();
		heightWeightView = (HeightWeightView) view.findViewById(R.id.heightWeightView);
		ll_xyt = (LinearLayout) view.findViewById(R.id.ll_xyt);
		tv_no = (TextView) view.findViewById(R.id.tv_no);

		img_healthindex = (ImageView) view.findViewById(R.id.img_healthindex);
		img_weight = (ImageView) view.findViewById(R.id.img_weight);
		img_height = (ImageView) view.findViewById(R.id.img_height);
		img_zuoyan = (ImageView) view.findViewById(R.id.img_zuoyan);
		img_youyan = (ImageView) view.findViewById(R.id.img_youyan);

		ll_healthindex = (LinearLayout) view.findViewById(R.id.ll_healthindex);
		ll_weight = (LinearLayout) view.findViewById(R.id.ll_weight);
		ll_height = (LinearLayout) view.findViewById(R.id.ll_height);
		ll_zuoyan = (LinearLayout) view.findViewById(R.id.ll_zuoyan);
		ll_youyan = (LinearLayout) view.findViewById(R.id.ll_youyan);

		tv_healthindex = (TextView) view.findViewById(R.id.tv_healthindex);
		tv_weight = (TextView) view.findViewById(R.id.tv_weight);
		tv_height = (TextView) view.findViewById(R.id.tv_height);
		tv_zuoyan = (TextView) view.findViewById(R.id.tv_zuoyan);
		tv_youyan = (TextView) view.findViewById(R.id.tv_youyan);

		// The five row containers, not the inner texts or images, receive taps, and onClick routes
		// them by view ID.
		ll_healthindex.setOnClickListener(this);
		ll_weight.setOnClickListener(this);
		ll_height.setOnClickListener(this);
		ll_zuoyan.setOnClickListener(this);
		ll_youyan.setOnClickListener(this);

		ll_showAllDate = (LinearLayout) view.findViewById(R.id.ll_showAllDate);
		ll_showAllDate.setOnClickListener(this);

		ll_addAllDate = (LinearLayout) view.findViewById(R.id.ll_addAllDate);
		ll_addAllDate.setOnClickListener(this);

		tv_showdate = (TextView) view.findViewById(R.id.tv_showdate);

		// First load; onStart and setUserVisibleHint trigger it again, and each call first closes
		// any loading dialog left by an earlier one.
		selectJcjc();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		selectJcjc();
	}

	/**
	 * Rebuilds the chart arrays from the given list; a null list still replaces the field but
	 * leaves the arrays and chart as they were.
	 */
	private void setVluse(List<TbHeightWeight> heightWeights) {
		this.heightWeights = heightWeights;
		//判断后台传来的参数是否为空
		if (heightWeights != null) {
			//数组大小与列表大小一致
			XmDate = new String[heightWeights.size()];
			SgtzDate = new String[heightWeights.size()];
			// Index i of both arrays comes from record i, so three records give three labels and
			// three values in the same order.
			for (int i = 0; i < heightWeights.size(); i++) {
				TbHeightWeight obj = heightWeights.get(i);
				// The plotted value is the record's health index, or the string "0" when its
				// weight is null.
				SgtzDate[i] = obj.getWeight() == null?"0":obj.getHealthindex();
				// Converts the detection time from yyyy/MM/dd HH:mm:ss to a month/day label for
				// the chart axis.
				XmDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "MM/dd");
			}

			heightWeightView.setInfo(XmDate, SgtzDate);
		}
	}

	/**
	 * 身高体重 血压体
	 * 说明：  根据用户标识，查询身高体重
	 */
	private void selectJcjc() {
	    // Closes a loading dialog still open from a previous call before the field is replaced
	    // with a new one.
	    dismissDialog();
		SsidJsonReq req = new SsidJsonReq();
		// The query is keyed by the customer ID, record type tbHeightWeight and operation type
		// "0".
		req.setSsid(Config.getTbCustomer(getActivity()).getID());
		req.setType("tbHeightWeight");
		req.setOperType("0");
		GsonServlet<SsidJsonReq, TbHeightWeightList> hospitallistServlet = new GsonServlet<SsidJsonReq, TbHeightWeightList>(getActivity());
		// Kept in a field so that the success or error callback, or the next call, can dismiss it.
		progressDialog = ViewUtil.createLoadingDialog(getActivity(), "努力加载中...");
		// The servlet's own dialog is turned off because this fragment manages its loading dialog
		// itself.
		hospitallistServlet.setShowDialog(false);
		hospitallistServlet.setUrl(Config.hut_Url);
		hospitallistServlet.request(req, TbHeightWeightList.class);
		hospitallistServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SsidJsonReq, TbHeightWeightList>() {

			@Override
			public void onResponseEndErr(SsidJsonReq commonReq, TbHeightWeightList commonRes, String errmsg, int responseCode) {
				dismissDialog();
			}

			@Override
			public void onResponseEndSuccess(SsidJsonReq commonReq, TbHeightWeightList commonRes, String errmsg, int responseCode) {
				// Only a non-null response with at least one record shows the chart and gallery;
				// an empty result goes to the no-data branch.
				if (commonRes != null && commonRes.getResult().size() > 0) {
					heightWeights = commonRes.getResult();
					ll_xyt.setVisibility(View.VISIBLE);
					tv_no.setVisibility(View.GONE);
					//为控件绑定数据
					setVluse(heightWeights);
					//实例化galley布局
					Gallery gallery = (Gallery) view.findViewById(R.id.gallery);
					//赋值到adapter的构造方法中
					adapter = new HeightAdapter(getActivity(), heightWeights);
					gallery.setAdapter(adapter);
					// Preselects the last record, so with 5 records the selection starts at
					// position 4.
					gallery.setSelection(adapter.getCount() - 1);// 设定默认选项
					//滑动过程中不回调选中事件
					gallery.setCallbackDuringFling(false);
                    //页签点击事件
					gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							//标记当前选中项
							adapter.setSelectItem(position);
							//点击后触发
							TbHeightWeight heightWeight = heightWeights.get(position);
							if (heightWeight != null) {
								// Each *pd flag drives one arrow and each value goes to its
								// TextView, where a null value is shown as empty text.
								setImageView(img_healthindex,heightWeight.getHealthindexpd());
								setImageView(img_weight,heightWeight.getWeightpd());
								setImageView(img_height,heightWeight.getHeightpd());
								setImageView(img_zuoyan,heightWeight.getLeftEyeResultpd());
								setImageView(img_youyan,heightWeight.getRightEyeResultpd());

								setTextView(tv_healthindex,heightWeight.getHealthindex());
								setTextView(tv_weight,heightWeight.getWeight());
								setTextView(tv_height,heightWeight.getHeight());
								setTextView(tv_zuoyan,heightWeight.getLeftEyeResult());
								setTextView(tv_youyan,heightWeight.getRightEyeResult());

							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
				} else {
					// No-data branch: hides the chart area, shows the empty notice and changes the
					// show-all label.
					tv_showdate.setText("无更多数据");
					ll_showAllDate.setFocusable(false);
					ll_xyt.setVisibility(View.GONE);
					tv_no.setVisibility(View.VISIBLE);
					ToastUtil.show(view.getContext(), "查无数据");
				}
				// Runs after both branches of a successful response; the error callback closes the
				// dialog as well.
				dismissDialog();
			}

			@Override
			public void onResponseEnd(SsidJsonReq commonReq, TbHeightWeightList commonRes, boolean result, String errmsg, int responseCode) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		// Each of the five detail rows builds a fresh popup from its title, the current text of
		// its value view and a reference string, then centres it over ll_xyt; the weight and
		// height rows pass an empty reference.
		switch (v.getId()) {
		case R.id.ll_healthindex:
			initmPopupWindowView(getString(R.string.healthindex), tv_healthindex.getText().toString(), getString(R.string.v_healthindex));
			// initmPopupWindowView has to run first, because it assigns the popupwindow that is
			// shown here.
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt), Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_weight:
			initmPopupWindowView(getString(R.string.weight), tv_weight.getText().toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt), Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_height:
			initmPopupWindowView(getString(R.string.height), tv_height.getText().toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt), Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_zuoyan:
			initmPopupWindowView(getString(R.string.zuoyan), tv_zuoyan.getText().toString(), getString(R.string.v_zuoyan));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt), Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_youyan:
			initmPopupWindowView(getString(R.string.youyan), tv_youyan.getText().toString(), getString(R.string.v_youyan));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt), Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_showAllDate:
			Intent intent = new Intent(getActivity(), ShowAllDateActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_addAllDate:
			Intent intent1 = new Intent(getActivity(), SelfInputActivity.class);
			// Opens the manual input screen with an extra whose key and value are both "shengao".
			intent1.putExtra("shengao", "shengao");
			startActivity(intent1);
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化PopupWindow弹出层
	 * 
	 * @param name
	 *            标题名称
	 * @param src
	 *            出现的值
	 * @param vlues
	 *            提示内容
	 */
	@SuppressLint("InlinedApi") public void initmPopupWindowView(String name, String src, String vlues) {
		// Inflates a new popup layout on each call, so no text carries over between taps.
		View customView = getActivity().getLayoutInflater().inflate(R.layout.popview_item, null, false);
		// Full-size and focusable, so the popup covers the screen and takes key and touch input.
		popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000); //半透明
		popupwindow.setBackgroundDrawable(dw);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);

		// Any touch on the popup's content dismisses it and clears the field; returning false lets
		// the touch keep propagating.
		customView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				return false;
			}
		});

		// The close button dismisses the popup and clears the field the same way.
		Button bt_no = (Button) customView.findViewById(R.id.bt_no);
		bt_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
			}
		});

		TextView tv_text = (TextView) customView.findViewById(R.id.tv_text);
		TextView tv_fruit = (TextView) customView.findViewById(R.id.tv_fruit);
		TextView tv_referenc = (TextView) customView.findViewById(R.id.tv_referenc);

		// The value goes through setTextView so that null shows as empty, while the title and
		// reference are set directly.
		setTextView(tv_fruit,src);
		tv_text.setText(name);
		tv_referenc.setText(vlues);
	}

	/**
	 * 封装TextView方法，如果获取数值为null，就赋值“”
	 * @param view
	 * @param src
	 */
	private void setTextView(TextView view, String src) {
		view.setText(src == null ? "" : src);
	}

	/**
	 * Maps a status flag to an arrow: "1" shows the down arrow, "3" the up arrow, and any other
	 * value hides the image but keeps its space (INVISIBLE). A null flag changes nothing, so the
	 * arrow from the previous selection stays.
	 */
	private void setImageView(ImageView view, String src){
		if (src != null) {
			if (src.equals("1")) {
				view.setVisibility(ImageView.VISIBLE);
				view.setBackgroundResource(R.drawable.down_jiantou);
			} else if(src.equals("3")) {
				view.setVisibility(ImageView.VISIBLE);
				view.setBackgroundResource(R.drawable.up_jiantou);
			} else {
				view.setVisibility(ImageView.INVISIBLE);
			}
		}
	}

    /**
     * 关闭加载对话框
     */
    private void dismissDialog() {
        if (this.progressDialog != null) {
            progressDialog.dismiss();
        }
    }
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser) {
			selectJcjc();
		}
	}
}
