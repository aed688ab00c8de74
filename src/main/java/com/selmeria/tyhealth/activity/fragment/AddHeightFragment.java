/*
 * Collects two typed values on a form and uploads them, together with profile fields of the
 * customer held by Config, as one self-input record. onCreateView inflates the layout and routes
 * both button clicks to onClick. The reset button clears both fields. The submit button trims
 * them, shows a toast and stops at the first empty one, and otherwise hands both strings to
 * SubmitDate. SubmitDate builds the nested request and posts it through GsonServlet to
 * Config.hut_Url with no dialog; on success it shows a toast and clears the fields.
 */
package com.selmeria.tyhealth.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.melnevik.base.gson.CommonRes;
import com.melnevik.base.gson.GsonServlet;
import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.hut.SelfInputHWeight;
import com.selmeria.tyhealth.request.hut.WeightHeightreq;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;

/**
 * 添加身高体重
 * **/
public  class AddHeightFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Root view, kept so the buttons and fields can be looked up from it and returned to the host.
	 */
	private View inflate;
	private Button bt_reset;
	private Button bt_submit;
	private EditText et_shengao;
	private EditText et_tizhong;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		inflate = inflater.inflate(R.layout.addheightfragment_fragment, null);
		bt_reset = (Button) inflate.findViewById(R.id.bt_reset);
		bt_submit = (Button) inflate.findViewById(R.id.bt_submit);
		et_shengao = (EditText) inflate.findViewById(R.id.et_shengao);
		et_tizhong = (EditText) inflate.findViewById(R.id.et_tizhong);
		bt_reset.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		
		return inflate;
	}

	@Override
	public void onClick(View v)
	{
		// Both buttons share this fragment as their listener, so the clicked view's id picks the
		// branch.
		switch (v.getId())
		{
		case R.id.bt_reset:
			// 重置
			String shengao = et_shengao.getText().toString().trim();
			String tizhong = et_tizhong.getText().toString().trim();
			et_shengao.setText("");
			et_tizhong.setText("");
			break;
		case R.id.bt_submit:
			// 提交
			String shengao1 = et_shengao.getText().toString().trim();
			String tizhong1 = et_tizhong.getText().toString().trim();
			// Height is checked before weight, so when both are empty only the height prompt
			// appears. The values are only trimmed, so any non-empty text is sent exactly as
			// typed.
			if(TextUtils.isEmpty(shengao1)){
				ToastUtil.show(getActivity(), "请输入身高");
				return;
			}if(TextUtils.isEmpty(tizhong1)){
				ToastUtil.show(getActivity(), "请输入体重");
				return;
			}else{
				SubmitDate(shengao1,tizhong1);
			}
			break;
		}
	}
	
	private void SubmitDate(String shengao,String tizhong){
		// Both values travel as strings inside an inner data object that is attached to the outer
		// request below.
		WeightHeightreq data = new WeightHeightreq();
		data.setHeight(shengao);
		data.setWeight(tizhong);
		SelfInputHWeight req = new SelfInputHWeight();
		req.setOperType("122");
		req.setEquipment("heightweigh");
		// Every profile field comes from a fresh Config.getTbCustomer call, and the mobile number
		// is sent as the id number.
		req.setHomeaddress(Config.getTbCustomer(getActivity()).getAddress());
		req.setBirthday(Config.getTbCustomer(getActivity()).getBirthday());
		req.setIdtype("3");
		req.setIdnumber(Config.getTbCustomer(getActivity()).getMobile());
		req.setHousecode("900056");
		req.setName(Config.getTbCustomer(getActivity()).getName());
		req.setSex(Config.getTbCustomer(getActivity()).getSex());
		// The test time is the device clock at submit time, formatted as year-month-day and
		// 24-hour hour:minute:second.
		req.setTestdate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		req.setData(data);
		GsonServlet<SelfInputHWeight, CommonRes> input = new GsonServlet<SelfInputHWeight, CommonRes>(getActivity());
		input.setShowDialog(false);
		input.setUrl(Config.hut_Url);
		input.request(req, CommonRes.class);
		// Only the error and success callbacks act; onResponseEnd has an empty body.
		input.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SelfInputHWeight, CommonRes>() {

			@Override
			public void onResponseEndErr(SelfInputHWeight commonReq, CommonRes commonRes, String errmsg,
					int responseCode) {
				ToastUtil.show(getActivity(), "上传失败");
			}

			@Override
			public void onResponseEndSuccess(SelfInputHWeight commonReq, CommonRes commonRes, String errmsg,
					int responseCode) {
				ToastUtil.show(getActivity(), "上传成功");
				// Fields are cleared only on success, so a failed upload keeps the typed values
				// for another try.
				et_shengao.setText("");
				et_tizhong.setText("");
			}

			@Override
			public void onResponseEnd(SelfInputHWeight commonReq, CommonRes commonRes, boolean result, String errmsg,
					int responseCode) {
			}
		});
	}

	
}
