/*
 * Collects three blood-pressure readings from text fields, packs them into an InputXy and posts
 * them to Config.hut_Url as an Inputxuya request. The request also carries details read from the
 * customer record that Config.getTbCustomer returns. A tap on btn_sure checks that all three
 * fields are non-empty, stores the payload in the data field, and then calls seleInputxuya, which
 * reads that field while building the request. btn_sure stays unclickable while a request is in
 * flight, and either response callback re-enables it. Success also clears the inputs; failure
 * keeps them so the user can retry.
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
import com.selmeria.tyhealth.entity.hut.Inputxuya;
import com.selmeria.tyhealth.entity.hut.TbBloodpressure;
import com.selmeria.tyhealth.request.hut.InputXy;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InputXuYaFragment extends Fragment implements View.OnClickListener {

	/**
	 * btn_sure's clickable flag also guards uploads: it is false from the start of seleInputxuya
	 * until a success or error callback runs.
	 */
	private Button btn_sure, btn_clear;
	private EditText bx_shenggao, bx_shuzhang, bx_shousuo;
	/**
	 * Raw text of the last submitted readings, read again from the EditTexts on every tap rather
	 * than kept in sync with them.
	 */
	private String text_ssy, text_szy, text_xinlv;
	/**
	 * Payload built in onClick and read by seleInputxuya; each valid tap replaces it with a new
	 * instance.
	 */
	private InputXy data;
	private String datetime;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.input_xuya, null);
		bx_shenggao = (EditText) view.findViewById(R.id.bx_shenggao);
		bx_shuzhang = (EditText) view.findViewById(R.id.bx_shuzhang);
		bx_shousuo = (EditText) view.findViewById(R.id.bx_shousuo);
		btn_sure = (Button) view.findViewById(R.id.btn_sure);
		btn_clear = (Button) view.findViewById(R.id.btn_clear);
		btn_sure.setOnClickListener(this);
		btn_clear.setOnClickListener(this);

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df.format(new Date());
		// An initial timestamp is taken when the view is created. Each upload refreshes it
		// with the time of the tap.
		datetime = df.format(new Date());
		return view;
	}

	public void setVluse(List<TbBloodpressure> bloodpressures) {

	}

	// 血压上传后台
	private void seleInputxuya() {
		// Disabled before the request is built so a second tap cannot start a parallel upload;
		// only the two response callbacks below turn it back on.
		btn_sure.setClickable(false);
		Inputxuya req = new Inputxuya();

		req.setOperType("122");
		req.setEquipment("bloodpressure");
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
		// data is the InputXy that onClick built immediately before calling this method.
		req.setData(data);

		GsonServlet<Inputxuya, CommonRes> xueya = new GsonServlet<Inputxuya, CommonRes>(
				getActivity());
		xueya.setUrl(Config.hut_Url);
		xueya.request(req, CommonRes.class);
		xueya.setShowDialog(false);// 不显示 等待提示
		xueya.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<Inputxuya, CommonRes>() {

			@Override
			public void onResponseEndSuccess(Inputxuya commonReq,
					CommonRes commonRes, String errmsg, int responseCode) {
				btn_sure.setClickable(true);
				// Success clears all three inputs so the next reading starts empty; the error path
				// below leaves them as typed.
				ToastUtil.show(btn_sure.getContext(), "上传成功");
				bx_shenggao.setText("");
				bx_shuzhang.setText("");
				bx_shousuo.setText("");
			}

			@Override
			public void onResponseEndErr(Inputxuya commonReq,
					CommonRes commonRes, String errmsg, int responseCode) {
				btn_sure.setClickable(true);
				ToastUtil.show(btn_sure.getContext(), "上传失败");
			}

			@Override
			public void onResponseEnd(Inputxuya commonReq, CommonRes commonRes,
					boolean ret, String errmsg, int responseCode) {

			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			// bx_shenggao supplies sbp, bx_shuzhang supplies dbp and bx_shousuo supplies the
			// pulse, as the setters below show.
			text_ssy = bx_shenggao.getText().toString();
			text_szy = bx_shuzhang.getText().toString();
			text_xinlv = bx_shousuo.getText().toString();
			// All three fields must be non-empty; text is not trimmed, so an entry of only spaces
			// passes this test.
			if (!"".equals(text_ssy) && text_ssy != null && !"".equals(text_szy)
					&& text_szy != null && !"".equals(text_xinlv)
					&& text_xinlv != null) {
				data = new InputXy();
				data.setDbp(text_szy);
				data.setSbp(text_ssy);
				data.setPulse(text_xinlv);
				seleInputxuya();// 上传数据
			} else {
				ToastUtil.show(getActivity(), "输入不能为空");

			}
			break;

		// Clears only the inputs; data and the text_ fields keep their last values until the next
		// valid tap.
		case R.id.btn_clear:
			bx_shenggao.setText("");
			bx_shuzhang.setText("");
			bx_shousuo.setText("");
			break;
		}
	}

}
