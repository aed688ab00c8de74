/*
 * Lists the bookable time slots for one house on one date and books a slot after the user confirms
 * it. The house code and the date come from the intent. loadHouseOrders sends operType "2010" and
 * shows the returned HouseOrder list through an OrderAdapter. Tapping a slot whose isOrder is "0"
 * copies that slot's values into fields and opens a confirm popup. Confirming hands those fields
 * to requestion, which sends operType "2011" with a loading dialog showing and reloads the slots
 * on success.
 */
package com.selmeria.tyhealth.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.OrderAdapter;
import com.selmeria.tyhealth.adapter.hut.HouseOrder;
import com.selmeria.tyhealth.adapter.hut.YuyueRes;
import com.selmeria.tyhealth.request.HouseOrderListRequest;
import com.selmeria.tyhealth.request.YuyueReq;
import com.selmeria.tyhealth.request.hut.BookHouseResponRes;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.selmeria.tyhealth.utils.ViewUtil;
import com.melnevik.base.gson.GsonServlet;

import java.util.List;

public class YuyueListActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Set from the tapped slot on each item click and read later by the popup's yes button, so it
	 * always holds the last slot tapped.
	 */
	String scheduleId;
	String registryStatus;
	/**
	 * Null until the first confirmation; either booking callback dismisses it if it is still
	 * showing.
	 */
	private ProgressDialog progressDialog;
	int datetime;
	String max;
	String hour;
	/**
	 * Date from the intent, shown as the title and sent as the order time in both requests.
	 */
	private String clickdate;
	private TextView top_title;
	private Button btn_back;
	private ListView wenzhang_title;
	/**
	 * House id from the intent extra "code", sent in both the slot query and the booking request.
	 */
	private String code;

	private OrderAdapter orderadapter;
	/**
	 * Replaced on each successful load and handed to the new adapter, so a clicked position
	 * indexes the same list the rows come from.
	 */
	private List<HouseOrder> order;
	/**
	 * A new popup is built on every qualifying tap and set to null when either button dismisses
	 * it.
	 */
	private PopupWindow popupwindow;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuyue_list_activity);
		// getStringExtra returns null for a missing extra, and that null is then sent in the
		// requests.
		code = getIntent().getStringExtra("code");
		clickdate = getIntent().getStringExtra("clickdate");
		top_title = (TextView) findViewById(R.id.top_title);
		top_title.setText(clickdate);
		wenzhang_title = (ListView) findViewById(R.id.wenzhang_title);
		loadHouseOrders();
		btn_back= (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		wenzhang_title.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// These values are stored rather than used at once because the booking is only
				// sent when the popup's yes button is pressed.
				datetime = order.get(position).getServiceHour();
				max = order.get(position).getMaxOrderNum();
				hour = order.get(position).getSerHour();
				scheduleId = order.get(position).getScheduleId();
				registryStatus = order.get(position).getIsOrder();
				// Only an isOrder of exactly "0" opens the popup; any other value, including null,
				// ignores the tap.
				if("0".equals(registryStatus)){
					initmPopupWindowView();
				}
			}
		});
	}

	/**
	 * 查询所选日期的预约时段
	 */
	private void loadHouseOrders()
	{
		// The employee id is the record id of the customer stored in Config.
		YuyueReq req = new YuyueReq();
		req.setHouseId(code);
		req.setEmployeeId(Config.getTbCustomer(this).getRecordId());
		req.setOrderTime(clickdate);
		req.setOperType("2010");
		GsonServlet<YuyueReq, YuyueRes> health = new GsonServlet<YuyueReq, YuyueRes>(
				YuyueListActivity.this);
		health.request(req, YuyueRes.class);
		health.setShowDialog(false);
		health.setUrl(Config.hut_Url);
		health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<YuyueReq, YuyueRes>()
		{

			@Override
			public void onResponseEndSuccess(YuyueReq commonReq,
					YuyueRes commonRes, String errmsg, int responseCode)
			{
				// A null response leaves the previous list and adapter in place.
				if (commonRes != null)
				{
					// A fresh adapter is built on each reload rather than updating the old one.
					order = commonRes.getHouseOrders();
					orderadapter = new OrderAdapter(YuyueListActivity.this,
							order);
					wenzhang_title.setAdapter(orderadapter);
				}
			}

			// Errors on this query are not shown to the user, unlike booking errors.
			@Override
			public void onResponseEndErr(YuyueReq commonReq,
					YuyueRes commonRes, String errmsg, int responseCode)
			{
			}

			@Override
			public void onResponseEnd(YuyueReq commonReq, YuyueRes commonRes,
					boolean result, String errmsg, int responseCode)
			{
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 预约请求
	 */

	private void requestion(String max, String hour, String cl, String der)
	{
		// cl and der are sent as the schedule id and the registry status; callers pass the values
		// saved on the last item click.
		HouseOrderListRequest health = new HouseOrderListRequest();
		health.setEmployeeId(Config.getTbCustomer(this).getRecordId());
		health.setHouseId(code);
		health.setMaxOrderNum(max);
		health.setOrderTime(clickdate);
		health.setServiceHour(hour);
		health.setScheduleId(cl);
		health.setRegistryStatus(der);
		health.setOperType("2011");
		GsonServlet<HouseOrderListRequest, BookHouseResponRes> healthres = new GsonServlet<HouseOrderListRequest, BookHouseResponRes>(
				YuyueListActivity.this);
		healthres.request(health, BookHouseResponRes.class);
		healthres.setShowDialog(false);
		healthres.setUrl(Config.hut_Url);
		healthres.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<HouseOrderListRequest, BookHouseResponRes>()
		{

			@Override
			public void onResponseEndSuccess(HouseOrderListRequest commonReq,
					BookHouseResponRes commonRes, String errmsg,
					int responseCode)
			{
				// The check covers the case where the dialog was never created or is already
				// closed.
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				// The slot list is fetched again, so the booked slot shows as booked.
				loadHouseOrders();
			}

			@Override
			public void onResponseEndErr(HouseOrderListRequest commonReq,
					BookHouseResponRes commonRes, String errmsg, int responseCode)
			{
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				// The server's error message is shown as a toast and the slot list is not
				// reloaded.
				ToastUtil.show(YuyueListActivity.this, errmsg);
			}

			@Override
			public void onResponseEnd(HouseOrderListRequest commonReq,
					BookHouseResponRes commonRes, boolean result, String errmsg,
					int responseCode)
			{
			}
		});
	}

	public void initmPopupWindowView()
	{
		// Inflated fresh for each tap, so the popup's buttons never keep listeners from an earlier
		// slot.
		View customView = getLayoutInflater().inflate(
				R.layout.my_order_pupowindow, null, false);
		// Full-screen and focusable, so the popup takes input until it is closed.
		popupwindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupwindow.setAnimationStyle(R.style.AnimBottoms);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupwindow.setBackgroundDrawable(dw);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		// A touch outside the content closes the popup without booking.
		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);
		Button bt_no = (Button) customView.findViewById(R.id.bt_no);
		bt_no.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The guard keeps a second tap from acting on a popup that is already closed and
				// nulled.
				if (popupwindow != null && popupwindow.isShowing())
				{
					popupwindow.dismiss();
					popupwindow = null;
				}
			}
		});

		Button bt_yes = (Button) customView.findViewById(R.id.bt_yes);
		bt_yes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (popupwindow != null && popupwindow.isShowing())
				{
					popupwindow.dismiss();
					popupwindow = null;
				}
				// The booking uses the values saved by the item click that opened this popup.
				requestion(max, hour, scheduleId, registryStatus);
				orderadapter.notifyDataSetChanged();
				// The loading dialog is created after the request is started; both callbacks
				// dismiss it when they find it showing.
				progressDialog = ViewUtil.createLoadingDialog(
						YuyueListActivity.this, "预约中，请稍候");
			}
		});
		TextView tv_content = (TextView) customView
				.findViewById(R.id.tv_content);
		// Shows the tapped slot's hour text, or an empty string when it is null.
		setTextView(tv_content, hour);

		// Shown centred; the button here is passed only as the anchor view for the window.
		popupwindow.showAtLocation((View) customView.findViewById(R.id.bt_no),
				Gravity.CENTER, 0, 0);
	}
	/**
	 * A null text becomes an empty string instead of being passed to setText.
	 */
	private void setTextView(TextView view, String src)
	{
		view.setText(src == null ? "" : src);
	}
}
