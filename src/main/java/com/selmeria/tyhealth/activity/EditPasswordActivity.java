/*
 * Lets the user set a new password in one of two modes, chosen by the "from_find" intent extra.
 * Reset mode hides the old-password row and sends the "user_name" extra. Change mode checks the
 * old password against the saved login info and sends the stored customer's record id and mobile.
 * onCreate copies the extras into fields, initView picks the mode and wires the buttons, and the
 * submit handler validates input before calling EditPwd. EditPwd posts the request and, when the
 * server reports "1", rewrites the saved login and closes the screen. The mode is kept twice, in
 * type and in the title text, and the submit handler branches on the title text.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.hut.UpdatePwdReq;
import com.selmeria.tyhealth.response.hut.UpdatePwdRes;
import com.selmeria.tyhealth.service.PreferencesService;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.GsonServlet;

public class EditPasswordActivity extends BaseActivity {
    private EditText et_old_pwd;
    private EditText et_new_pwd;
    private EditText et_re_pwd;
    private TextView top_title;
    private PreferencesService preferencesService;
    /**
     * Holds the "from_find" extra; only the exact value "from_find" selects reset mode.
     */
    private String stringExtra;
    private String user_name;
    /**
     * Forwarded unchanged into every request by EditPwd; null when the extra is absent.
     */
    private String key;
    /**
     * "1" in reset mode and null in change mode; EditPwd sends it as the isforget flag.
     */
    String type = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_password);

        preferencesService = new PreferencesService(getApplicationContext());

        // 如果是从找回密码界面跳过来的就进不同的if
        stringExtra = getIntent().getStringExtra("from_find");
        user_name = getIntent().getStringExtra("user_name");
        key = getIntent().getStringExtra("key");
        initView();
    }

    private void initView() {
        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_re_pwd = (EditText) findViewById(R.id.et_re_pwd);

        top_title = (TextView) findViewById(R.id.top_title);
        LinearLayout ll_old_pwd = (LinearLayout) findViewById(R.id.ll_old_pwd);

        // Calling equals on the literal means a missing extra (null) falls into change mode
        // instead of throwing.
        if ("from_find".equals(stringExtra)) {
            top_title.setText("重置密码");
            ll_old_pwd.setVisibility(View.GONE);
            type = "1";
        } else {
            top_title.setText("修改密码");
            ll_old_pwd.setVisibility(View.VISIBLE);
            type = null;
        }

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_top);

        Button pc_bt_submit = (Button) findViewById(R.id.pc_bt_submit);
        pc_bt_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String new_pwd = et_new_pwd.getText().toString();
                String re_pwd = et_re_pwd.getText().toString();

                // Branches on the title text set in initView, so the two title strings there and
                // this comparison must stay identical or change mode would run the reset checks.
                if ("修改密码".equals(top_title.getText().toString())) {
                    String old_pwd = et_old_pwd.getText().toString();
                    // The first failing check wins, so an empty old password and an empty new
                    // password show only the old-password message.
                    if (old_pwd == null || "".equals(old_pwd)) {
                        Toast.makeText(v.getContext(), "请输入原始密码", Toast.LENGTH_LONG).show();

                    } else if (new_pwd == null || "".equals(new_pwd)) {
                        Toast.makeText(v.getContext(), "请输入新密码", Toast.LENGTH_LONG).show();

                    } else if (new_pwd.length() < 6) {
                        Toast.makeText(v.getContext(), "请输入6位长度有效密码", Toast.LENGTH_LONG).show();

                    } else if (re_pwd == null || "".equals(re_pwd)) {
                        Toast.makeText(v.getContext(), "请再次输入新密码", Toast.LENGTH_LONG).show();

                    } else if (!preferencesService.getLoginInfo().get("pwd").toString().equals(old_pwd)) {
                        Toast.makeText(v.getContext(), "原始密码不正确", Toast.LENGTH_LONG).show();

                    } else if (new_pwd.equals(re_pwd)) {
                        // Change mode identifies the account by the stored customer's record id
                        // and mobile, read from Config.
                        EditPwd(Config.getTbCustomer(EditPasswordActivity.this).getRecordId(),
                                Config.getTbCustomer(EditPasswordActivity.this).getMobile(), new_pwd);

                    } else {
                        Toast.makeText(v.getContext(), "新密码两次输入不一致", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The length check runs first here, so an empty new password (length 0) gets
                    // the six-character message.
                    if (new_pwd.length() < 6) {
                        Toast.makeText(v.getContext(), "请输入6位长度有效密码", Toast.LENGTH_LONG).show();
                    } else if (new_pwd == null || "".equals(new_pwd)) {
                        Toast.makeText(v.getContext(), "请输入新密码", Toast.LENGTH_LONG).show();
                    } else if (re_pwd == null || "".equals(re_pwd)) {
                        Toast.makeText(v.getContext(), "请再次输入新密码", Toast.LENGTH_LONG).show();
                    } else if (new_pwd.equals(re_pwd)) {
                        // Reset mode has no record id, so userId is null and the account is named
                        // only by the "user_name" extra.
                        EditPwd(null, user_name, new_pwd);

                    } else {
                        Toast.makeText(v.getContext(), "两次输入不一致", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


        Button btn_back =  (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Runs after finish so the closing screen plays the outtoup_finish and
                // inputo_finish animations.
                overridePendingTransition(R.anim.outtoup_finish ,R.anim.inputo_finish);

            }
        });


    }

    /**
     * Builds the update request from the arguments plus the key and type fields set in onCreate
     * and initView. The reply arrives through the listener registered below.
     */
    private void EditPwd(final String userId, final String userName, String newPwd) {

        UpdatePwdReq req = new UpdatePwdReq();
        req.setUserId(userId);
        req.setUserName(userName);
        req.setNewPwd(newPwd);
        req.setKey(key);
        req.setIsforget(type);
        // Every call sends this same fixed operation type to Config.jkxw_Url.
        req.setOperType("103");

        GsonServlet<UpdatePwdReq, UpdatePwdRes> gServlet = new GsonServlet<UpdatePwdReq, UpdatePwdRes>(this);
        gServlet.setUrl(Config.jkxw_Url);
        gServlet.request(req, UpdatePwdRes.class);

        gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UpdatePwdReq, UpdatePwdRes>() {

            @Override
            public void onResponseEndErr(UpdatePwdReq commonReq, UpdatePwdRes commonRes, String errmsg, int responseCode) {
                // On error the server's message is shown and the screen stays open so the user can
                // retry.
                Toast.makeText(EditPasswordActivity.this, errmsg, Toast.LENGTH_LONG).show();

            }

            @Override
            public void onResponseEnd(UpdatePwdReq commonReq, UpdatePwdRes commonRes, boolean result, String errmsg, int responseCode) {
            }

            @Override
            public void onResponseEndSuccess(UpdatePwdReq commonReq, UpdatePwdRes commonRes, String errmsg, int responseCode) {
                // Only a non-null response whose result is "1" counts as success. Any other result
                // closes nothing and shows nothing.
                if (null != commonRes && "1".equals(commonRes.getResult())) {
                    // Overwrites the saved login with the user name, an empty password and the
                    // userId. In reset mode that userId is null.
                    preferencesService.saveLoginInfo(userName, "", true, userId);

                    ToastUtil.show(EditPasswordActivity.this,"修改密码成功,下次登录使用新密码登录!");
                    finish();
                }

            }
        });
    }

}
