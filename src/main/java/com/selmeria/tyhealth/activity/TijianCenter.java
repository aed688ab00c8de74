/*
 * Shows the medical center screen with a back button and a booking button. Booking reads the
 * current customer from Config and builds a product page URL from their mobile, name and a sex
 * code. It then opens GuaQuestionsActivity with that URL in the "url" extra.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.utils.Config;

public class TijianCenter extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medical_center);
		//返回按钮
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});

		//预约
		findViewById(R.id.btn_booking).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//性别
				String sex;
				// "女" maps to "0"; any other value, including null, maps to "1".
				if("女".equals(Config.getTbCustomer(TijianCenter.this).getSex())){
					sex="0";
				}else{
					sex="1";
				}	
				//传递跳转的url
				Intent intent = new Intent(TijianCenter.this, GuaQuestionsActivity.class);
				// Fixed brand_id and pflag parameters are followed by the customer's fields,
				// joined as plain strings under Config.down_path.
				intent.putExtra("url",Config.down_path+"/candoc/product/initProductPresentation?brand_id=2&pflag=OL&mobile="+Config.getTbCustomer(TijianCenter.this).getMobile()+"&userName="+Config.getTbCustomer(TijianCenter.this).getName()+"&sex="+sex);
				TijianCenter.this.startActivity(intent);
			}
		});

	}

}
