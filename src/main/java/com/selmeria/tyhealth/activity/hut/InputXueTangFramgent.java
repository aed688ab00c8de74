/*
 * Uploads one blood-sugar reading typed into bx_leftfoot to Config.hut_Url as an Inputboolreq. The
 * request also carries details read from the customer record that Config.getTbCustomer returns.
 * onClick builds a Boolereq from the field and stores it in data, then selexuebool attaches that
 * stored object to the request, so the field has to be set first. btn_sure stays unclickable until
 * the response arrives; success clears the input, and failure leaves it for another attempt.
 */
package com.selmeria.tyhealth.activity.hut;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.TbBloodSugar;
import com.selmeria.tyhealth.request.hut.Boolereq;
import com.selmeria.tyhealth.request.hut.Inputboolreq;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InputXueTangFramgent extends Fragment implements View.OnClickListener {

	/**
	 * btn_sure's clickable flag is false while an upload is pending and is restored by either
	 * response callback.
	 */
	private Button btn_sure, btn_clear;
	private EditText bx_leftfoot;
	/**
	 * Last text read from bx_leftfoot; it becomes the glucose value of the payload.
	 */
	private String kongfuxuetang;
	/**
	 * Payload created in onClick and read by selexuebool; replaced on every tap that passes the
	 * empty check.
	 */
	private Boolereq data;
	private String datetime;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.input_xuetang, null);
		bx_leftfoot = (EditText) view.findViewById(R.id.bx_leftfoot);
		btn_sure = (Button) view.findViewById(R.id.btn_sure);
		btn_clear = (Button) view.findViewById(R.id.btn_clear);
		btn_sure.setOnClickListener(this);
		btn_clear.setOnClickListener(this);
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df.format(new Date());
		// Initial value as "yyyy-MM-dd HH:mm:ss" (24-hour clock); refreshed at each upload so
		// every reading carries its own test date.
		datetime = df.format(new Date());
		return view;
	}

	public void setVluse(List<TbBloodSugar> bloodSugars) {

	}

	// 血糖上传后台
	private void selexuebool() {
		// Blocks repeated taps before the request is assembled, so only one upload runs at a time
		// from this screen.
		btn_sure.setClickable(false);
		Inputboolreq req = new Inputboolreq();
		req.setOperType("122");
		req.setEquipment("bloodsugar");
		req.setHomeaddress(Config.getTbCustomer(getActivity()).getAddress());
		req.setBirthday(Config.getTbCustomer(getActivity()).getBirthday());
		req.setIdtype("3");// 手机
		req.setIdnumber(Config.getTbCustomer(getActivity()).getMobile());
		req.setHousecode("900056");
		req.setName(Config.getTbCustomer(getActivity()).getName());
		req.setSex(Config.getTbCustomer(getActivity()).getSex());
		req.setBirthday(Config.getTbCustomer(getActivity()).getBirthday());
		datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		req.setTestdate(datetime);
		// data holds the Boolereq that onClick filled with the glucose text just before this call.
		req.setData(data);

		GsonServlet<Inputboolreq, CommonRes> input = new GsonServlet<Inputboolreq, CommonRes>(
				getActivity());
		input.setUrl(Config.hut_Url);
		input.request(req, CommonRes.class);
		input.setShowDialog(false);// 不显示 等待提示
		input.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<Inputboolreq, CommonRes>() {

			@Override
			public void onResponseEndSuccess(Inputboolreq commonReq,
					CommonRes commonRes, String errmsg, int responseCode) {
				// Re-enabled on both success and error, so the button cannot stay locked after any
				// finished response.
				btn_sure.setClickable(true);
				ToastUtil.show(btn_sure.getContext(), "上传成功");
				// Only the success path clears the field; on error the typed value remains for a
				// retry.
				bx_leftfoot.setText("");

			}

			@Override
			public void onResponseEndErr(Inputboolreq commonReq,
					CommonRes commonRes, String errmsg, int responseCode) {
				btn_sure.setClickable(true);
				ToastUtil.show(btn_sure.getContext(), "上传失败");
			}

			@Override
			public void onResponseEnd(Inputboolreq commonReq,
					CommonRes commonRes, boolean ret, String errmsg,
					int responseCode) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			kongfuxuetang = bx_leftfoot.getText().toString();
			// The text is not trimmed, so a value of only spaces counts as non-empty and is
			// uploaded.
			if (!"".equals(kongfuxuetang) && kongfuxuetang != null) {
				data = new Boolereq();
				data.setGlucose(kongfuxuetang);
				selexuebool();
			} else {
				ToastUtil.show(getActivity(), "输入不能为空");
			}

			break;
		case R.id.btn_clear:
			// Clears only the input; data keeps the previous payload until the next valid tap
			// replaces it.
			bx_leftfoot.setText("");
			break;
		}
	}

}
