/*
 * Shows a screen with two buttons: the back button closes it, and the booking button opens
 * GuaQuestionsActivity. The URL passed to that activity is built from Config.down_path and carries
 * the stored customer's mobile, name and a sex code as query parameters.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.utils.Config;

public class ZlCheck extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zl_check);


        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 预约
         */
        findViewById(R.id.btn_booking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sex;
                // A sex equal to the literal "女" maps to "0"; anything else, including null, maps
                // to "1".
                if ("女".equals(Config.getTbCustomer(ZlCheck.this).getSex())) {
                    sex = "0";
                } else {
                    sex = "1";
                }
                Intent itten = new Intent(ZlCheck.this, GuaQuestionsActivity.class);
                // Each value is passed through Uri.encode, so spaces or "&" in a name cannot break
                // the query string.
                itten.putExtra("url", Config.down_path + "/candoc/product/initProductPresentation?brand_id=1&pflag=OL&mobile="
                        + Uri.encode(Config.getTbCustomer(ZlCheck.this).getMobile())
                        + "&userName=" + Uri.encode(Config.getTbCustomer(ZlCheck.this).getName())
                        + "&sex=" + Uri.encode(sex));
                startActivity(itten);
            }
        });
    }
}
