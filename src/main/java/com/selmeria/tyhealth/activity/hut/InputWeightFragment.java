/*
 * Lets the user enter height and weight and uploads them. The confirm tap checks that both fields
 * are non-empty and wraps them in a WeightHeightreq, and selectJcjc then sends it with the
 * customer's profile from Config to Config.hut_Url. The confirm button is unclickable from sending
 * until a callback fires, and a successful upload also clears both inputs so the next entry starts
 * empty. The clear button empties the fields without sending any request.
 */
package com.selmeria.tyhealth.activity.hut;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.TbHeightWeight;
import com.selmeria.tyhealth.request.hut.SelfInputHWeight;
import com.selmeria.tyhealth.request.hut.WeightHeightreq;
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
 * 类名称：InputWeightFragment 
 * 类描述： (记录体重身高)
 */
public class InputWeightFragment extends Fragment implements View.OnClickListener{

	private EditText bx_shenggao;
	private EditText bx_tizhong;
	private Button btn_sure;
	private Button btn_clear;
	private ProgressDialog progressDialog;
	private String weight;
	private String height;
	private String datetime;
	private TextView see_height;
	private  TextView see_weight;
	/**
	 * Set by onClick right before selectJcjc, which attaches it as the request payload.
	 */
	private WeightHeightreq data;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shenggao_weights, null);
		bx_shenggao = (EditText) view.findViewById(R. id.bx_shenggao);
		bx_tizhong = (EditText) view.findViewById(R.id.bx_tizhong);
		see_height = (TextView) view.findViewById(R.id.see_height);
		see_weight = (TextView) view.findViewById(R.id.see_weight);
		// An initial test date is set when the view is created. Each submission refreshes it
		// with the time of the tap.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df.format(new Date());
		datetime = df.format(new Date());
		btn_sure = (Button) view.findViewById(R.id.btn_sure);
		btn_clear = (Button) view.findViewById(R.id.btn_clear);
		btn_sure.setOnClickListener(this);
		btn_clear.setOnClickListener(this);
		return view;
	}

	public void setVluse(List<TbHeightWeight> heightWeights) {

	}

	private void  selectJcjc(){
		// Re-enabled by both callbacks, so a tap while a request is pending does nothing.
		btn_sure.setClickable(false);
		SelfInputHWeight req = new SelfInputHWeight();
		// Fixed request fields: operation type "122", equipment "heightweigh", ID type "3" with
		// the customer's mobile number as the ID number, and a fixed house code.
		req.setOperType("122");
		req.setEquipment("heightweigh");
		req.setHomeaddress(Config.getTbCustomer(getActivity()).getAddress());
		req.setBirthday(Config.getTbCustomer(getActivity()).getBirthday());
		req.setIdtype("3");
		req.setIdnumber(Config.getTbCustomer(getActivity()).getMobile());
		req.setHousecode("900056");
		req.setName(Config.getTbCustomer(getActivity()).getName());
		req.setSex(Config.getTbCustomer(getActivity()).getSex());
		req.setBirthday(Config.getTbCustomer(getActivity()).getBirthday());
		// The test date is the time of this submission, in yyyy-MM-dd HH:mm:ss.
		datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		req.setTestdate(datetime);
		req.setData(data);
		GsonServlet<SelfInputHWeight, CommonRes> input = new GsonServlet<SelfInputHWeight, CommonRes>(getActivity());
		input.setShowDialog(false);
		input.request(req, CommonRes.class);
		input.setUrl(Config.hut_Url);
		input.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SelfInputHWeight, CommonRes>() {
			
			@Override
			public void onResponseEndErr(SelfInputHWeight commonReq, CommonRes commonRes, String errmsg,
					int responseCode) {
				ToastUtil.show(btn_sure.getContext(), "上传失败");
				btn_sure.setClickable(true);
			}
			
			@Override
			public void onResponseEndSuccess(SelfInputHWeight commonReq, CommonRes commonRes, String errmsg,
					int responseCode) {
				ToastUtil.show(btn_sure.getContext(), "上传成功");
				btn_sure.setClickable(true);
				// Inputs are cleared only on success, so a failed upload keeps the typed values
				// for another try.
				bx_shenggao.setText("");
				bx_tizhong.setText("");
			}
			
			@Override
			public void onResponseEnd(SelfInputHWeight commonReq, CommonRes commonRes, boolean result, String errmsg,
					int responseCode) {
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			weight = bx_tizhong.getText().toString();
			height = bx_shenggao.getText().toString();
			// Either field empty stops here with a toast and no request; for example, height 170
			// with weight left blank sends nothing. Only an exactly empty string is rejected.
			if( "".equals(weight) || weight == null || "".equals(height) || height == null){
				ToastUtil.show(getActivity(), "输入不能为空");
			}else{
				data = new WeightHeightreq();
				data.setHeight(height);
				data.setWeight(weight);
				selectJcjc();
			}
			break;
		case R.id.btn_clear:
			bx_shenggao.setText("");
			bx_tizhong.setText("");
			break;
			
		default:
			break;
		}
	}
}
