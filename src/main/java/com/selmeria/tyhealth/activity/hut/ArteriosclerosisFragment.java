/*
 * Shows a history of artery measurement records: a chart of the left and right ankle-brachial
 * values, a scrollable strip of records, and a panel of text fields for the chosen record.
 * setVluse must run before the view is created, because onCreateView reads the list and the chart
 * arrays it builds. When records exist, the Gallery's selection listener copies the chosen
 * record's values into the text fields. Tapping a row builds a full-screen popup from the row's
 * label string and the field's current text, and shows it over the chart area. When the list is
 * null or empty, only the empty-state text is shown.
 */
package com.selmeria.tyhealth.activity.hut;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.hut.ArteryHardeningAdapter;
import com.selmeria.tyhealth.entity.hut.ArteryHardening;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.view.ArteryAbiView;

import java.util.List;

/**
 * 动脉Fragment
 */
@SuppressLint("NewApi")
public class ArteriosclerosisFragment extends Fragment implements
		OnClickListener {

	/**
	 * Rebuilt on every row tap by initmPopupWindowView, and set to null when the popup is
	 * dismissed by a touch or the button, so it only refers to the popup currently open.
	 */
	private PopupWindow popupwindow;
	private ArteryAbiView arteryAbiView;
	/**
	 * Set by setVluse and passed as the same list object to the adapter, so a Gallery position
	 * indexes both the adapter and this list.
	 */
	private List<ArteryHardening> arteryHardenings;
	private ArteryHardeningAdapter adapter;

	/**
	 * Hour-and-minute labels, one per record and in record order, parallel to the other three
	 * arrays; all four stay null until setVluse gets a non-null list.
	 */
	private String[] XmDate = null;
	private String[] xnDate = null; // X坐标显示的值
	private String[] GzssDate = null; // Y坐标显示的值
	private String[] GzszDate = null; // Y坐标显示的值

	private LinearLayout ll_b_a_l;
	private LinearLayout ll_b_a_r;
	private LinearLayout ll_b_b_l;
	private LinearLayout ll_b_b_r;
	private LinearLayout ll_b_pwv_1;
	private LinearLayout ll_b_pwv_2;
	private LinearLayout ll_f_b_l;
	private LinearLayout ll_f_b_R;
	private LinearLayout ll_f_a_l;
	private LinearLayout ll_f_a_R;
	private LinearLayout ll_F_PWV_1;
	private LinearLayout ll_F_PWV_2;
	private LinearLayout ll_F_PWV_3;
	private LinearLayout ll_F_PWV_4;
	private LinearLayout ll_F_PWV_5;
	private LinearLayout ll_F_abi_l;
	private LinearLayout ll_F_abi_r;

	private TextView tv_b_a_l;// （左上臂）
	private TextView tv_b_a_r;// （右上臂）
	private TextView tv_b_b_l;// （左 踝）
	private TextView tv_b_b_r;// （右 踝）
	private TextView tv_b_pwv_1;// （搏动指数 左）
	private TextView tv_b_pwv_1pd;
	private TextView tv_b_pwv_2pd;
	private TextView tv_b_pwv_2;// （搏动指数 右）
	private TextView tv_f_b_l;// （股脚动脉指数 左）
	private TextView tv_f_b_R;// （股脚动脉指数 右）
	private TextView tv_f_a_l;// （臂脚动脉指数 左）
	private TextView tv_f_a_R;// （臂脚动脉指数 右）
	private TextView tv_F_PWV_1;// （股-ABI 脉波传导速度【股-踝ABI】（m/s） 左）
	private TextView tv_F_PWV_2;// （股-ABI 脉波传导速度【股-踝ABI】（m/s） 右）
	private TextView tv_F_PWV_3;// （股-ABI 脉波传导速度【股-其他踝(-1)】（m/s）） 左）
	private TextView tv_F_PWV_4;// （股-ABI 脉波传导速度【股-其他踝(-2)】（m/s）） 右）
	private TextView tv_F_PWV_5;// （臂-ABI 脉波传导速度【臂-其他踝(+1)】（m/s）） 左）
	private TextView tv_F_abi_l;// （踝臂血压指数 左）
	private TextView tv_F_abi_r;// （踝臂血压指数 右）

	private LinearLayout ll_xyt;
	private TextView tv_no;

	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root layout parameters are not applied from
		// the container.
		view = inflater.inflate(R.layout.arteriosclerosis, null);
		ll_xyt = (LinearLayout) view.findViewById(R.id.ll_xyt);

		tv_no = (TextView) view.findViewById(R.id.tv_no);

		tv_b_a_l = (TextView) view.findViewById(R.id.tv_b_a_l);
		tv_b_a_r = (TextView) view.findViewById(R.id.tv_b_a_r);
		tv_b_b_l = (TextView) view.findViewById(R.id.tv_b_b_l);
		tv_b_b_r = (TextView) view.findViewById(R.id.tv_b_b_r);
		tv_b_pwv_1 = (TextView) view.findViewById(R.id.tv_b_pwv_1);
		tv_b_pwv_2 = (TextView) view.findViewById(R.id.tv_b_pwv_2);

		tv_b_pwv_1pd = (TextView) view.findViewById(R.id.v_b_pwv_1);
		tv_b_pwv_2pd = (TextView) view.findViewById(R.id.v_b_pwv_2);

		tv_f_b_l = (TextView) view.findViewById(R.id.tv_f_b_l);
		tv_f_b_R = (TextView) view.findViewById(R.id.tv_f_b_R);
		tv_f_a_l = (TextView) view.findViewById(R.id.tv_f_a_l);
		tv_f_a_R = (TextView) view.findViewById(R.id.tv_f_a_R);
		tv_F_PWV_1 = (TextView) view.findViewById(R.id.tv_F_PWV_1);
		tv_F_PWV_2 = (TextView) view.findViewById(R.id.tv_F_PWV_2);
		tv_F_PWV_3 = (TextView) view.findViewById(R.id.tv_F_PWV_3);
		tv_F_PWV_4 = (TextView) view.findViewById(R.id.tv_F_PWV_4);
		tv_F_PWV_5 = (TextView) view.findViewById(R.id.tv_F_PWV_5);
		tv_F_abi_l = (TextView) view.findViewById(R.id.tv_F_abi_l);
		tv_F_abi_r = (TextView) view.findViewById(R.id.tv_F_abi_r);

		ll_f_b_l = (LinearLayout) view.findViewById(R.id.ll_f_b_l);
		ll_f_b_R = (LinearLayout) view.findViewById(R.id.ll_f_b_R);
		ll_f_a_l = (LinearLayout) view.findViewById(R.id.ll_f_a_l);
		ll_f_a_R = (LinearLayout) view.findViewById(R.id.ll_f_a_R);
		ll_F_PWV_1 = (LinearLayout) view.findViewById(R.id.ll_F_PWV_1);
		ll_F_PWV_2 = (LinearLayout) view.findViewById(R.id.ll_F_PWV_2);
		ll_F_PWV_3 = (LinearLayout) view.findViewById(R.id.ll_F_PWV_3);
		ll_F_PWV_4 = (LinearLayout) view.findViewById(R.id.ll_F_PWV_4);
		ll_F_PWV_5 = (LinearLayout) view.findViewById(R.id.ll_F_PWV_5);
		ll_F_abi_l = (LinearLayout) view.findViewById(R.id.ll_F_abi_l);
		ll_F_abi_r = (LinearLayout) view.findViewById(R.id.ll_F_abi_r);
		// The femoral rows start hidden, but they still get click listeners and are still filled
		// on selection, so making them visible needs no further wiring.
		ll_f_b_l.setVisibility(View.GONE);
		ll_f_b_R.setVisibility(View.GONE);
		ll_f_a_l.setVisibility(View.GONE);
		ll_f_a_R.setVisibility(View.GONE);
		ll_F_PWV_1.setVisibility(View.GONE);
		ll_F_PWV_2.setVisibility(View.GONE);
		ll_F_PWV_3.setVisibility(View.GONE);
		ll_F_PWV_4.setVisibility(View.GONE);
		ll_F_PWV_5.setVisibility(View.GONE);
		ll_F_abi_l.setVisibility(View.GONE);
		ll_F_abi_r.setVisibility(View.GONE);

		ll_b_a_l = (LinearLayout) view.findViewById(R.id.ll_b_a_l);
		ll_b_a_r = (LinearLayout) view.findViewById(R.id.ll_b_a_r);
		ll_b_b_l = (LinearLayout) view.findViewById(R.id.ll_b_b_l);
		ll_b_b_r = (LinearLayout) view.findViewById(R.id.ll_b_b_r);
		ll_b_pwv_1 = (LinearLayout) view.findViewById(R.id.ll_b_pwv_1);
		ll_b_pwv_2 = (LinearLayout) view.findViewById(R.id.ll_b_pwv_2);

		ll_b_a_l.setOnClickListener(this);
		ll_b_a_r.setOnClickListener(this);
		ll_b_b_l.setOnClickListener(this);
		ll_b_b_r.setOnClickListener(this);
		ll_b_pwv_1.setOnClickListener(this);
		ll_b_pwv_2.setOnClickListener(this);

		ll_f_b_l.setOnClickListener(this);
		ll_f_b_R.setOnClickListener(this);
		ll_f_a_l.setOnClickListener(this);
		ll_f_a_R.setOnClickListener(this);
		ll_F_PWV_1.setOnClickListener(this);
		ll_F_PWV_2.setOnClickListener(this);
		ll_F_PWV_3.setOnClickListener(this);
		ll_F_PWV_4.setOnClickListener(this);
		ll_F_PWV_5.setOnClickListener(this);
		ll_F_abi_l.setOnClickListener(this);
		ll_F_abi_r.setOnClickListener(this);
		
		arteryAbiView = ((ArteryAbiView) view.findViewById(R.id.arteryAbiView));
		// Arrays are passed in the order time labels, left values, date labels, right values. If
		// setVluse was not called first, all four are null here.
		arteryAbiView.setInfo(XmDate, GzssDate, xnDate, GzszDate);
		// A null or empty list takes the else branch, which hides the chart and shows the
		// empty-state text; no adapter or listener is created then.
		if (arteryHardenings != null && arteryHardenings.size() > 0) {
			ll_xyt.setVisibility(View.VISIBLE);
			tv_no.setVisibility(View.GONE);
			Gallery g = (Gallery) view.findViewById(R.id.gallery);
			adapter = new ArteryHardeningAdapter(getActivity(),
					arteryHardenings);
			g.setAdapter(adapter);
			// Selects the last record in the list. The selection listener then fills the text
			// fields, so the panel shows that record without a tap.
			g.setSelection(adapter.getCount() - 1);
			// Selection callbacks are held back until a fling settles, so the fields are filled
			// once for the record the strip stops on, not for every record passed.
			g.setCallbackDuringFling(false);
			g.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Tells the adapter which position to mark as selected before the fields are
					// refreshed.
					adapter.setSelectItem(position);

					ArteryHardening entity = arteryHardenings.get(position);
					// A null entry leaves every field showing the previously selected record's
					// values.
					if (entity != null) {
						setTextView(tv_b_a_l, entity.getB_A_L());
						setTextView(tv_b_a_r, entity.getB_A_R());
						setTextView(tv_b_b_l, entity.getB_B_L());
						setTextView(tv_b_b_r, entity.getB_B_R());
						setTextView(tv_b_pwv_1, entity.getB_PWV_1());
						setTextView(tv_b_pwv_2, entity.getB_PWV_2());
						setTextView(tv_f_b_l, entity.getF_b_l());
						setTextView(tv_f_b_R, entity.getF_b_R());
						setTextView(tv_f_a_l, entity.getF_a_l());
						setTextView(tv_f_a_R, entity.getF_a_R());
						setTextView(tv_F_PWV_1, entity.getF_PWV_1());
						setTextView(tv_F_PWV_2, entity.getF_PWV_2());
						setTextView(tv_F_PWV_3, entity.getF_PWV_3());
						setTextView(tv_F_PWV_4, entity.getF_PWV_4());
						setTextView(tv_F_PWV_5, entity.getF_PWV_5());
						setTextView(tv_F_abi_l, entity.getF_abi_l());
						setTextView(tv_F_abi_r, entity.getF_abi_r());
						// The two pd fields are filled here too; their text is read back later as
						// the reference line of the pulse-wave popups.
						setTextView(tv_b_pwv_1pd, entity.getB_PWV_1pd());
						setTextView(tv_b_pwv_2pd, entity.getB_PWV_2pd());
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		} else {
			ll_xyt.setVisibility(View.GONE);
			tv_no.setVisibility(View.VISIBLE);
		}
		return view;
	}

	/**
	 * Must be called before onCreateView, since a later call changes neither the chart nor the
	 * Gallery that was already built. A null argument clears the list but keeps any arrays from an
	 * earlier call.
	 */
	public void setVluse(List<ArteryHardening> arteryHardenings) {
		this.arteryHardenings = arteryHardenings;
		if (arteryHardenings != null) {
			xnDate = new String[arteryHardenings.size()];
			GzssDate = new String[arteryHardenings.size()];
			XmDate = new String[arteryHardenings.size()];
			GzszDate = new String[arteryHardenings.size()];

			for (int i = 0; i < arteryHardenings.size(); i++) {
				ArteryHardening bloodPressure = arteryHardenings.get(i);
				// A missing left or right value becomes the string "0", so the chart always gets
				// one entry per record and never a null.
				GzssDate[i] = bloodPressure.getF_abi_l() == null ? "0"
						: bloodPressure.getF_abi_l();
				GzszDate[i] = bloodPressure.getF_abi_r() == null ? "0"
						: bloodPressure.getF_abi_r();
				// Both labels come from the same detection time string in yyyy/MM/dd HH:mm:ss
				// form: here only hour and minute are kept. The call below keeps a two-digit year
				// with month and day.
				XmDate[i] = DataUtils.formatDate(
						bloodPressure.getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "HH:mm");
				xnDate[i] = DataUtils.formatDate(
						bloodPressure.getDateDetection(),
						"yyyy/MM/dd HH:mm:ss", "yy-MM-dd");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every case follows the same pattern: build a new popup with the row's label string and
		// the text its field shows now, then center it over the chart container. Only the two
		// brachial pulse-wave rows pass a reference text; all others pass an empty string.
		switch (v.getId()) {
		case R.id.ll_b_a_l:

			// The popup shows the text currently in the field, so before any record is selected it
			// shows whatever the layout put there.
			initmPopupWindowView(getString(R.string.B_A_L), tv_b_a_l.getText()
					.toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_b_a_r:

			initmPopupWindowView(getString(R.string.B_A_R), tv_b_a_r.getText()
					.toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_b_b_l:

			initmPopupWindowView(getString(R.string.B_B_L), tv_b_b_l.getText()
					.toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_b_b_r:

			initmPopupWindowView(getString(R.string.B_B_R), tv_b_b_r.getText()
					.toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_b_pwv_1:

			// The reference text is read from the pd field filled by the last selection;
			// getTextView turns a missing view into an empty string.
			initmPopupWindowView(getString(R.string.B_PWV_1),
					tv_b_pwv_1.getText().toString(), getTextView(tv_b_pwv_1pd));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_b_pwv_2:

			initmPopupWindowView(getString(R.string.B_PWV_2),
					tv_b_pwv_2.getText().toString(), getTextView(tv_b_pwv_2pd));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;

		// These femoral cases only fire if their rows are made visible, since they are hidden when
		// the view is created.
		case R.id.ll_f_b_l:

			initmPopupWindowView(getString(R.string.f_b_l), tv_f_b_l.getText()
					.toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_f_b_R:

			initmPopupWindowView(getString(R.string.f_b_R), tv_f_b_R.getText()
					.toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_f_a_l:

			initmPopupWindowView(getString(R.string.f_a_l), tv_f_a_l.getText()
					.toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_f_a_R:

			initmPopupWindowView(getString(R.string.f_a_R), tv_f_a_R.getText()
					.toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_F_PWV_1:

			initmPopupWindowView(getString(R.string.F_PWV_1), tv_F_PWV_1
					.getText().toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_F_PWV_2:

			initmPopupWindowView(getString(R.string.F_PWV_2), tv_F_PWV_2
					.getText().toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_F_PWV_3:

			initmPopupWindowView(getString(R.string.F_PWV_3), tv_F_PWV_3
					.getText().toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_F_PWV_4:

			initmPopupWindowView(getString(R.string.F_PWV_4), tv_F_PWV_4
					.getText().toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_F_PWV_5:

			initmPopupWindowView(getString(R.string.F_PWV_5), tv_F_PWV_5
					.getText().toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_F_abi_l:

			initmPopupWindowView(getString(R.string.F_abi_l), tv_F_abi_l
					.getText().toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_F_abi_r:

			initmPopupWindowView(getString(R.string.F_abi_r), tv_F_abi_r
					.getText().toString(), "");
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt),
					Gravity.CENTER, 0, 0);
			break;
		}
	}

	/**
	 * 初始化弹出窗口
	 */
	public void initmPopupWindowView(String name, String src, String vlues) {
		// 获取自定义布局文件的视图
		View customView = getActivity().getLayoutInflater().inflate(
				R.layout.popview_item, null, false);
		// A new window is made on each call and replaces the field. Without dismissing first, a
		// popup that is still showing would lose its reference and could no longer be closed
		// through this field.
		popupwindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupwindow.setBackgroundDrawable(dw);
		// This call replaces the translucent ColorDrawable set just above, so the BitmapDrawable
		// is the background in effect.
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);
		// Any touch on the popup's own content dismisses it. Returning false leaves the event
		// unconsumed, so child views such as the button still get it.
		customView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Both dismiss handlers check for null because either may run after the other has
				// already cleared the field.
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				return false;
			}
		});

		Button bt_no = (Button) customView.findViewById(R.id.bt_no);
		bt_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
			}
		});
		// The fields used are the title, the value, and the reference text; only the value goes
		// through the null-to-empty helper. Title and reference are set directly.
		TextView tv_text = (TextView) customView.findViewById(R.id.tv_text);
		TextView tv_fruit = (TextView) customView.findViewById(R.id.tv_fruit);
		TextView tv_referenc = (TextView) customView
				.findViewById(R.id.tv_referenc);
		setTextView(tv_fruit, src);
		tv_text.setText(name);
		tv_referenc.setText(vlues);
	}

	/**
	 * Shows an empty string instead of null, so a record with a missing value clears the field
	 * rather than keeping the previous record's text.
	 */
	private void setTextView(TextView view, String src) {
		view.setText(src == null ? "" : src);
	}
	/**
	 * Returns an empty string when the view is null, otherwise the view's current text.
	 */
	private String getTextView(TextView view){
		return view==null?"":view.getText().toString();
	}
}
