/*
 * Records a vision reading typed by the user and uploads it. A tap on the confirm button reads the
 * two text fields into an Eyesreq, and seleEye wraps that with the customer's profile from Config
 * and sends it to Config.hut_Url. onClick has to set the data field before seleEye runs, since the
 * request takes it as its payload. The button stays unclickable from sending until either response
 * callback, so a second tap does nothing while a request is pending.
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
import com.selmeria.tyhealth.entity.hut.Inputeye;
import com.selmeria.tyhealth.entity.hut.Vision;
import com.selmeria.tyhealth.request.hut.Eyesreq;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 项目名称：TY_Health 
 * 类名称： InputEyesFragment 
 * 类描述： (记录视力)
 */
public class InputEyesFragment extends  Fragment implements View.OnClickListener{

	private EditText bx_eyes;
	private EditText bx_lefteye;
	private Button btn_sure;
	private String left_eyes;
	private String right_eyes;
	private String datetime;
	/**
	 * Payload built on each confirm tap and attached by seleEye to the request.
	 */
	private Eyesreq data;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.input_eyes, null);
		bx_eyes = (EditText) view.findViewById(R.id.bx_eyes);
		bx_lefteye = (EditText) view.findViewById(R.id.bx_lefteye);
		btn_sure = (Button) view.findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(this);
		// An initial timestamp is taken when the view is created. Each upload refreshes it
		// with the time of the click.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df.format(new Date());
		datetime = df.format(new Date());
		return view;
	}

	public void setVluse(List<Vision> visions) {

	}

	/**
	 * 上传视力数据
	 */
	private void seleEye(){
		// Disabled first; the success and error callbacks both turn it back on.
		btn_sure.setClickable(false);
		Inputeye req = new Inputeye();
		// Fixed request fields: operation type "122", equipment "electronicvision", ID type "3"
		// with the customer's mobile number as the ID number, and a fixed house code.
		req.setOperType("122");
		req.setEquipment("electronicvision");
		req.setHomeaddress(Config.getTbCustomer(getActivity()).getAddress());
		req.setBirthday(Config.getTbCustomer(getActivity()).getBirthday());
		req.setIdtype("3");
		req.setIdnumber(Config.getTbCustomer(getActivity()).getMobile());
		req.setHousecode("900056");
		req.setName(Config.getTbCustomer(getActivity()).getName());
		req.setSex(Config.getTbCustomer(getActivity()).getSex());
		req.setBirthday(Config.getTbCustomer(getActivity()).getBirthday());
		// The test date is the time of this upload, in yyyy-MM-dd HH:mm:ss.
		datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		req.setTestdate(datetime);
		req.setData(data);
		GsonServlet<Inputeye, CommonRes> eyes = new GsonServlet<Inputeye, CommonRes>(getActivity());
		eyes.setUrl(Config.hut_Url);
		eyes.request(req, CommonRes.class);
		eyes.setShowDialog(false);
		eyes.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<Inputeye, CommonRes>() {
			
			@Override
			public void onResponseEndErr(Inputeye commonReq, CommonRes commonRes, String errmsg,
					int responseCode) {
				btn_sure.setClickable(true);
				ToastUtil.show(btn_sure.getContext(), "上传失败");
			}
			
			@Override
			public void onResponseEndSuccess(Inputeye commonReq, CommonRes commonRes, String errmsg,
					int responseCode) {
				btn_sure.setClickable(true);
				ToastUtil.show(btn_sure.getContext(), "上传成功");
			}
			
			@Override
			public void onResponseEnd(Inputeye commonReq, CommonRes commonRes, boolean result, String errmsg,
					int responseCode) {
				
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			// The bx_eyes text is sent as the left eye and the bx_lefteye text as the right eye.
			left_eyes = bx_eyes.getText().toString();
			right_eyes = bx_lefteye.getText().toString();
			data = new Eyesreq();
			data.setLefteye(left_eyes);
			data.setRighteye(right_eyes);
			seleEye();
			break;

		default:
			break;
		}
	}
}
