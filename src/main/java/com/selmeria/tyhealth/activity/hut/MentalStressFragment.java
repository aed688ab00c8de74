/*
 * Shows a list of mental stress records as a metric chart, a per-record detail panel and a popup
 * per metric. The tab gallery `ga` picks one of seven metrics; its listener calls the matching
 * setVluse* method, which rebuilds the three parallel label/value arrays from `mentalStresses` and
 * pushes them into `heartRateView`. The record gallery `gallery` fills the tv_ value views and b_
 * judgment views for the chosen record. A setVluse* call must supply `mentalStresses` before
 * onCreateView runs; otherwise the layout shows only the `tv_no` view. Clicking a metric row reads
 * the current texts back out of those views into a fresh full-screen PopupWindow.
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
import com.selmeria.tyhealth.adapter.JkjgGalleryAdapter;
import com.selmeria.tyhealth.adapter.hut.MentalStressAdapter;
import com.selmeria.tyhealth.entity.hut.MentalStress;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.view.HeartRateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses lint's API-level check for the whole fragment.
 */
@SuppressLint("NewApi")
public class MentalStressFragment extends Fragment implements OnClickListener {
	/**
	 * Chart that receives the time labels, metric values and day labels built by the setVluse*
	 * methods.
	 */
	private HeartRateView heartRateView;

	/**
	 * Day labels in yy-MM-dd form, one per record and index-aligned with GzssDate and XmDate; null
	 * until a setVluse* call.
	 */
	private String[] xnDate;
	/**
	 * Values of the currently charted metric, one per record, with a null metric stored as "".
	 */
	private String[] GzssDate;
	/**
	 * Time-of-day labels in HH:mm form, one per record.
	 */
	private String[] XmDate;

	/**
	 * Clickable metric rows, plus ll_xyt, the container that is hidden when there are no records
	 * and is also the popup anchor.
	 */
	private LinearLayout ll_xyt, ll_pjxl, ll_zzsjxthx, ll_zzsjxtph, ll_kynl, ll_ylzs, ll_plzs, ll_xlwdx, ll_ycxl,
			ll_stylzs;
	/**
	 * Value views filled from the selected record; onClick reads their text back for the popup.
	 */
	private TextView tv_no, tv_pjxl, tv_zzsjxthx, tv_zzsjxtph, tv_kynl, tv_ylzs, tv_plzs, tv_xlwdx, tv_ycxl, tv_stylzs;
	/**
	 * Judgment views for the selected record; onClick passes their text to the popup as its third
	 * line.
	 */
	private TextView b_pjxl, b_zzsjxthx, b_zzsjxtph, b_kynl, b_ylzs, b_plzs, b_xlwdx, b_ycxl, b_stylzs;
	/**
	 * Currently built popup; replaced on every row click and set to null when dismissed.
	 */
	private PopupWindow popupwindow;
	/**
	 * Shared record list, assigned by every setVluse* call and indexed by position in the record
	 * gallery listener.
	 */
	private List<MentalStress> mentalStresses;
	private MentalStressAdapter adapter;
	private View view;
	private JkjgGalleryAdapter galleryAdapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root layout's own layout params are ignored.
		view = inflater.inflate(R.layout.mentalstress, null);
		Gallery ga = (Gallery) view.findViewById(R.id.ga);
		ga.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Relies on galleryAdapter, assigned further down, being set before any selection
				// callback arrives.
				galleryAdapter.setSelectItem(position);
				// Positions match the order of the labels added to `dates` below. For example,
				// position 3 is the fourth label and charts KYNL. Any other position leaves the
				// arrays unchanged, so a new tab needs both a label and a case.
				switch (position) {
				case 0:
					setVluse(mentalStresses);
					break;
				case 1:
					setVluseZZ(mentalStresses);
					break;
				case 2:
					setVluseZZSJXTPH(mentalStresses);
					break;
				case 3:
					setVluseKYNL(mentalStresses);
					break;
				case 4:
					setVluseYLZS(mentalStresses);
					break;
				case 5:
					setVlusePLZS(mentalStresses);
					break;
				case 6:
					setVluseXLWDX(mentalStresses);
					break;
				default:
					break;
				}
				// Runs after every tab change so the chart always reflects the arrays just
				// rebuilt.
				heartRateView.setInfo(XmDate, GzssDate, xnDate);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Tab labels; their order defines the positions handled by the switch above.
		List<String> dates = new ArrayList<String>();
		dates.add("身体压力指数");
		dates.add("自主神经系统活性");
		dates.add("自主神经系统平衡");
		dates.add("抗压能力");
		dates.add("压力指数");
		dates.add("疲劳指数");
		dates.add("心率稳定性");
		galleryAdapter = new JkjgGalleryAdapter(dates,getActivity());
		ga.setAdapter(galleryAdapter);
		ll_xyt = (LinearLayout) view.findViewById(R.id.ll_xyt);
		tv_no = (TextView) view.findViewById(R.id.tv_no);
		tv_pjxl = (TextView) view.findViewById(R.id.tv_pjxl);
		tv_zzsjxthx = (TextView) view.findViewById(R.id.tv_zzsjxthx);
		tv_zzsjxtph = (TextView) view.findViewById(R.id.tv_zzsjxtph);
		tv_kynl = (TextView) view.findViewById(R.id.tv_kynl);
		tv_ylzs = (TextView) view.findViewById(R.id.tv_ylzs);
		tv_plzs = (TextView) view.findViewById(R.id.tv_plzs);
		tv_xlwdx = (TextView) view.findViewById(R.id.tv_xlwdx);
		tv_ycxl = (TextView) view.findViewById(R.id.tv_ycxl);
		tv_stylzs = (TextView) view.findViewById(R.id.tv_stylzs);

		b_pjxl = (TextView) view.findViewById(R.id.b_pjxl);
		b_zzsjxthx = (TextView) view.findViewById(R.id.b_zzsjxthx);
		b_zzsjxtph = (TextView) view.findViewById(R.id.b_zzsjxtph);
		b_kynl = (TextView) view.findViewById(R.id.b_kynl);
		b_ylzs = (TextView) view.findViewById(R.id.b_ylzs);
		b_plzs = (TextView) view.findViewById(R.id.b_plzs);
		b_xlwdx = (TextView) view.findViewById(R.id.b_xlwdx);
		b_ycxl = (TextView) view.findViewById(R.id.b_ycxl);
		b_stylzs = (TextView) view.findViewById(R.id.b_stylzs);

		ll_pjxl = (LinearLayout) view.findViewById(R.id.ll_pjxl);
		ll_zzsjxthx = (LinearLayout) view.findViewById(R.id.ll_zzsjxthx);
		ll_zzsjxtph = (LinearLayout) view.findViewById(R.id.ll_zzsjxtph);
		ll_kynl = (LinearLayout) view.findViewById(R.id.ll_kynl);
		ll_ylzs = (LinearLayout) view.findViewById(R.id.ll_ylzs);
		ll_plzs = (LinearLayout) view.findViewById(R.id.ll_plzs);
		ll_xlwdx = (LinearLayout) view.findViewById(R.id.ll_xlwdx);
		ll_ycxl = (LinearLayout) view.findViewById(R.id.ll_ycxl);
		ll_stylzs = (LinearLayout) view.findViewById(R.id.ll_stylzs);
		// All nine rows share one listener; onClick tells them apart by view id.
		ll_stylzs.setOnClickListener(this);
		ll_pjxl.setOnClickListener(this);
		ll_zzsjxthx.setOnClickListener(this);
		ll_zzsjxtph.setOnClickListener(this);
		ll_kynl.setOnClickListener(this);
		ll_ylzs.setOnClickListener(this);
		ll_plzs.setOnClickListener(this);
		ll_xlwdx.setOnClickListener(this);
		ll_ycxl.setOnClickListener(this);

		heartRateView = (HeartRateView) view.findViewById(R.id.heartRateView);
		// At creation the arrays hold whatever the last setVluse* call built, or null if none was
		// made.
		heartRateView.setInfo(XmDate, GzssDate, xnDate);
		// With a null or empty list the detail container is hidden and the `tv_no` view is shown
		// instead.
		if (mentalStresses != null && mentalStresses.size() > 0) {
			ll_xyt.setVisibility(View.VISIBLE);
			tv_no.setVisibility(View.GONE);
			Gallery gallery = (Gallery) view.findViewById(R.id.gallery);
			adapter = new MentalStressAdapter(getActivity(), mentalStresses);
			gallery.setAdapter(adapter);
			// Starts on the last record, so with 5 records position 4 is selected and its values
			// fill the panel.
			gallery.setSelection(adapter.getCount() - 1);
			// While a fling is running no callbacks fire; only the item it settles on updates the
			// panel.
			gallery.setCallbackDuringFling(false);
			gallery.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					adapter.setSelectItem(position);
					// Works because the adapter was built from this same list; the tab listener
					// passes this same list back to setVluse*, so positions stay aligned.
					MentalStress mentalStress = mentalStresses.get(position);
					if (mentalStress != null) {
						setTextView(tv_pjxl, mentalStress.getPJXL());
						setTextView(tv_zzsjxthx, mentalStress.getZZSJXTHX());
						setTextView(tv_zzsjxtph, mentalStress.getZZSJXTPH());
						setTextView(tv_kynl, mentalStress.getKYNL());
						setTextView(tv_ylzs, mentalStress.getYLZS());
						setTextView(tv_plzs, mentalStress.getPLZS());
						setTextView(tv_xlwdx, mentalStress.getXLWDX());
						setTextView(tv_ycxl, mentalStress.getYCXL());
						setTextView(tv_stylzs, mentalStress.getSTYLZS());
						// PJXLpd is a code: "1" maps to 正常, "0" to 偏低 and "2" to 偏高. Any other
						// value leaves the text from the previously selected record.
						if ("1".equals(mentalStress.getPJXLpd())) {
							setTextView(b_pjxl, "正常");
						} else if ("0".equals(mentalStress.getPJXLpd())) {
							setTextView(b_pjxl, "偏低");
						} else if ("2".equals(mentalStress.getPJXLpd())) {
							setTextView(b_pjxl, "偏高");
						}
						// The remaining judgments are shown as stored, with no code mapping.
						setTextView(b_zzsjxthx, mentalStress.getZZSJXTHXpd());
						setTextView(b_zzsjxtph, mentalStress.getZZSJXTPHpd());
						setTextView(b_kynl, mentalStress.getKYNLpd());
						setTextView(b_ylzs, mentalStress.getYLZSpd());
						setTextView(b_plzs, mentalStress.getPLZSpd());
						setTextView(b_xlwdx, mentalStress.getXLWDXpd());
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

	@Override
	public void onClick(View v) {
		// Every case builds a popup from the row's string-resource title, its current value text
		// and its judgment text. It is then shown centred over the window that holds ll_xyt.
		switch (v.getId()) {
		case R.id.ll_stylzs:// 身体压力指数
			initmPopupWindowView(getString(R.string.stylzs), tv_stylzs.getText().toString(),
					getTextView(b_stylzs));
			// The anchor view only supplies the window; Gravity.CENTER with zero offsets centres a
			// popup that already fills the screen.
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt), Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_pjxl:// 平均心率
			initmPopupWindowView(getString(R.string.pjxl), tv_pjxl.getText().toString(),
					getTextView(b_pjxl));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt), Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_zzsjxthx:// 自主神经系统活性
			initmPopupWindowView(getString(R.string.zzsjxthx), tv_zzsjxthx.getText().toString(),
					getTextView(b_zzsjxthx));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt), Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_zzsjxtph:// 自主神经系统平衡
			initmPopupWindowView(getString(R.string.zzsjxtph), tv_zzsjxtph.getText().toString(),
					getTextView(b_zzsjxtph));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt), Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_kynl:// 抗压能力
			initmPopupWindowView(getString(R.string.kynl), tv_kynl.getText().toString(),
					getTextView(b_kynl));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt), Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_ylzs:// 压力指数
			initmPopupWindowView(getString(R.string.ylzs), tv_ylzs.getText().toString(),
					getTextView(b_ylzs));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt), Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_plzs:// 疲劳指数
			initmPopupWindowView(getString(R.string.plzs), tv_plzs.getText().toString(),
					getTextView(b_plzs));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt), Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_xlwdx:// 心率稳定性
			initmPopupWindowView(getString(R.string.xlwdx), tv_xlwdx.getText().toString(),
					getTextView(b_xlwdx));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt), Gravity.CENTER, 0, 0);
			break;
		case R.id.ll_ycxl:
			initmPopupWindowView(getString(R.string.ycxl), tv_ycxl.getText().toString(),
					getTextView(b_ycxl));
			popupwindow.showAtLocation((View) view.findViewById(R.id.ll_xyt), Gravity.CENTER, 0, 0);
			break;

		default:
			break;
		}
	}

	/**
	 * Builds a new full-screen popup and stores it in `popupwindow` without showing it, so the
	 * caller must call showAtLocation. Here name becomes the title, src the value line and vlues
	 * the reference line.
	 */
	public void initmPopupWindowView(String name, String src, String vlues) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.popview_item_car, null, false);
		// 创建PopupWindow实例
		popupwindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		// 设置动画效果
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		// ARGB colour with alpha 0xB0, that is 176 of 255; the BitmapDrawable set next replaces it
		// as the background.
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		popupwindow.setBackgroundDrawable(dw);
		// A non-null background lets PopupWindow react to outside touches and dismiss itself on
		// older platform versions.
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置允许在外点击消失
		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);
		// 触摸弹窗任意位置即关闭
		view.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The null check covers a popup already closed by the cancel button. Clearing the
				// field after dismissal lets the next row click start fresh.
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				// Returns false, so the touch is not reported as consumed.
				return false;
			}
		});

		Button bt_no = (Button) view.findViewById(R.id.bt_no);
		// 取消按钮
		bt_no.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Same guard as the touch listener, since either path may close the popup first.
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
			}
		});
		TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
		TextView tv_fruit = (TextView) view.findViewById(R.id.tv_fruit);
		TextView tv_referenc = (TextView) view.findViewById(R.id.tv_referenc);
		setTextView(tv_fruit, src);
		setTextView(tv_text, name);
		setTextView(tv_referenc, vlues);

	}

	/* 身体压力指数 */
	public void setVluse(List<MentalStress> mentalStresses) {
		// Replaces the shared list even when the argument is null; in that case the arrays keep
		// their previous contents.
		this.mentalStresses = mentalStresses;
		if (mentalStresses != null) {
			// All three arrays are sized to the record count, so an empty list yields three
			// zero-length arrays and an empty chart.
			xnDate = new String[mentalStresses.size()];
			GzssDate = new String[mentalStresses.size()];
			XmDate = new String[mentalStresses.size()];
			for (int i = 0; i < mentalStresses.size(); i++) {
				MentalStress obj = mentalStresses.get(i);
				// A null metric becomes "" so the chart never receives a null entry at index i.
				GzssDate[i] = obj.getSTYLZS() == null ? "" : obj.getSTYLZS();
				// The detection time is reformatted from the yyyy/MM/dd HH:mm:ss pattern, keeping
				// HH:mm here and yy-MM-dd on the next line.
				XmDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "HH:mm");
				xnDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yy-MM-dd");
			}
		}
	}

	/* 自主神经系统活性 */
	public void setVluseZZ(List<MentalStress> mentalStresses) {
		// Same array rebuild as setVluse, but charts ZZSJXTHX for tab position 1.
		this.mentalStresses = mentalStresses;
		if (mentalStresses != null) {
			xnDate = new String[mentalStresses.size()];
			GzssDate = new String[mentalStresses.size()];
			XmDate = new String[mentalStresses.size()];
			for (int i = 0; i < mentalStresses.size(); i++) {
				MentalStress obj = mentalStresses.get(i);
				GzssDate[i] = obj.getZZSJXTHX() == null ? "" : obj.getZZSJXTHX();
				XmDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "HH:mm");
				xnDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yy-MM-dd");
			}
		}
	}

	/* 自主神经系统平衡 */
	public void setVluseZZSJXTPH(List<MentalStress> mentalStresses) {
		// Same rebuild, charting ZZSJXTPH for tab position 2.
		this.mentalStresses = mentalStresses;
		if (mentalStresses != null) {
			xnDate = new String[mentalStresses.size()];
			GzssDate = new String[mentalStresses.size()];
			XmDate = new String[mentalStresses.size()];
			for (int i = 0; i < mentalStresses.size(); i++) {
				MentalStress obj = mentalStresses.get(i);
				GzssDate[i] = obj.getZZSJXTPH() == null ? "" : obj.getZZSJXTPH();
				XmDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "HH:mm");
				xnDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yy-MM-dd");
			}
		}
	}

	/* 抗压能力 */
	public void setVluseKYNL(List<MentalStress> mentalStresses) {
		// Same rebuild, charting KYNL for tab position 3.
		this.mentalStresses = mentalStresses;
		if (mentalStresses != null) {
			xnDate = new String[mentalStresses.size()];
			GzssDate = new String[mentalStresses.size()];
			XmDate = new String[mentalStresses.size()];
			for (int i = 0; i < mentalStresses.size(); i++) {
				MentalStress obj = mentalStresses.get(i);
				GzssDate[i] = obj.getKYNL() == null ? "" : obj.getKYNL();
				XmDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "HH:mm");
				xnDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yy-MM-dd");
			}
		}
	}

	/* 压力指数 */
	public void setVluseYLZS(List<MentalStress> mentalStresses) {
		// Same rebuild, charting YLZS for tab position 4.
		this.mentalStresses = mentalStresses;
		if (mentalStresses != null) {
			xnDate = new String[mentalStresses.size()];
			GzssDate = new String[mentalStresses.size()];
			XmDate = new String[mentalStresses.size()];
			for (int i = 0; i < mentalStresses.size(); i++) {
				MentalStress obj = mentalStresses.get(i);
				GzssDate[i] = obj.getYLZS() == null ? "" : obj.getYLZS();
				XmDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "HH:mm");
				xnDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yy-MM-dd");
			}
		}
	}

	/* 疲劳指数 */
	public void setVlusePLZS(List<MentalStress> mentalStresses) {
		// Same rebuild, charting PLZS for tab position 5.
		this.mentalStresses = mentalStresses;
		if (mentalStresses != null) {
			xnDate = new String[mentalStresses.size()];
			GzssDate = new String[mentalStresses.size()];
			XmDate = new String[mentalStresses.size()];
			for (int i = 0; i < mentalStresses.size(); i++) {
				MentalStress obj = mentalStresses.get(i);
				GzssDate[i] = obj.getPLZS() == null ? "" : obj.getPLZS();
				XmDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "HH:mm");
				xnDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yy-MM-dd");
			}
		}
	}

	/* 心率稳定性 */
	public void setVluseXLWDX(List<MentalStress> mentalStresses) {
		// Same rebuild, charting XLWDX for tab position 6, the last tab.
		this.mentalStresses = mentalStresses;
		if (mentalStresses != null) {
			xnDate = new String[mentalStresses.size()];
			GzssDate = new String[mentalStresses.size()];
			XmDate = new String[mentalStresses.size()];
			for (int i = 0; i < mentalStresses.size(); i++) {
				MentalStress obj = mentalStresses.get(i);
				GzssDate[i] = obj.getXLWDX() == null ? "" : obj.getXLWDX();
				XmDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "HH:mm");
				xnDate[i] = DataUtils.formatDate(obj.getDateDetection(), "yyyy/MM/dd HH:mm:ss", "yy-MM-dd");
			}
		}
	}

	/**
	 * Shows "" for a null string so that a missing field clears the view instead of keeping old
	 * text.
	 */
	private void setTextView(TextView view, String src) {
		view.setText(src == null ? "" : src);
	}

	private String getTextView(TextView view) {
		// Returns "" for a null view, so the popup receives an empty string rather than failing.
		return view == null ? "" : view.getText().toString();
	}
}
