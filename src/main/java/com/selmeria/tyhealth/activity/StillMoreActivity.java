/*
 * Runs the settings screen. onCreate binds every row through initDat, builds the push client,
 * restores the push switch icon from the "config" preferences, picks the header background by
 * customer type, measures the external cache and sends a version check whose reply sets the
 * version label. onClick then dispatches row taps: it opens other screens, toggles push
 * (persisting the flag and starting or stopping the client), clears the cache, or posts a delayed
 * message to mhHandler for an update check. The quit button opens a full-screen confirmation popup
 * that turns off auto-login and returns to the login screen.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.request.hut.VersionValidateReq;
import com.selmeria.tyhealth.response.hut.VersionValidateRes;
import com.selmeria.tyhealth.service.PreferencesService;
import com.selmeria.tyhealth.utils.AutoUpdateUtil;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.DataUtils;
import com.selmeria.tyhealth.utils.DeviceHelper;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.GsonServlet;

import java.io.File;

import org.androidpn.client.ServiceManager;

/**
 * 系统设置
 */
public class StillMoreActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rows bound in initDat; the ones handled in onClick navigate or act.
     */
    LinearLayout ll_personcenter, ll_mescenter, ll_checkversion, ll_flush,
            ll_feedback, ll_callcenter, ll_about, people_center,
            ll_indemnification, ll_jiankpg, ll_diaocha, ll_doc, ll_tuichu;
    Button tv_break;
    TextView tv_flush_size, tv_stillmore_version, tv_stillmore_name;
    ImageView iv_stillmore_push;

    /**
     * Preferences file "config", which holds the push switch under the key isOpen.
     */
    private SharedPreferences sp;
    /**
     * Readable cache size computed in initData and reused in the toast after clearing. It is set
     * only when the cache exceeds 1024 bytes.
     */
    private String formatByte;
    /**
     * External cache directory. It stays null when external storage is not mounted, and the
     * clear-cache row then does nothing.
     */
    private File cacheDir;
    private Button quit;
    private PopupWindow popupwindow;
    private PreferencesService preferencesService;
    private String invalid;
    private SharedPreferences.Editor edit;
    /**
     * In-memory copy of the stored push switch, flipped on each tap of iv_stillmore_push.
     */
    private boolean isOpen;
    
    RelativeLayout rl_top;
    private ServiceManager serviceManager;
    private long mExitTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.system_stillmore);

        // Must run first, because the lines below use views that it looks up.
        initDat();
        quit = (Button) findViewById(R.id.quit);
        /** 退出popwindow */
        quit.setOnClickListener(new View.OnClickListener() {// 退出

            @Override
            public void onClick(View v) {
                initmPopupWindowView();
            }
        });


        //推送服务
        serviceManager = new ServiceManager(getApplicationContext(), "10.4.251.43",
                "8008");
        serviceManager.setNotificationIcon(R.drawable.notification);

        tv_stillmore_version.setText(DeviceHelper
                .getVersionName(StillMoreActivity.this));
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // The icon follows the stored switch, so it shows the state the user last set; the default
        // is off.
        isOpen = sp.getBoolean("isOpen", false);
        if (isOpen == true) {
            iv_stillmore_push.setBackgroundResource(R.drawable.stillmore_open_push);
        } else {
            iv_stillmore_push.setBackgroundResource(R.drawable.stillmore_close_push);
        }
        
        // Customer type "1" gets the alternate header background. Any other value, including null,
        // gets the default one.
        if ("1".equals(Config.getTbCustomer(this).getType())) {
        	rl_top.setBackgroundResource(R.drawable.head_qy_bg);
        }else {
        	rl_top.setBackgroundResource(R.drawable.head_bg);
		}
        // Created before checkVersionSys and before any update-check message, because mhHandler
        // hands this object to AutoUpdateUtil.
        preferencesService = new PreferencesService(this);
        initData();
        checkVersionSys(); //服务器检查版本
    }

    /**
     * Looks up the rows and labels and registers this activity as the click listener on each row.
     * The text views and rl_top get no listener.
     */
    private void initDat() {
        ll_personcenter = (LinearLayout) findViewById(R.id.ll_personcenter); //账号与安全
        ll_personcenter.setOnClickListener(this);
        ll_mescenter = (LinearLayout) findViewById(R.id.ll_mescenter); //消息中心
        ll_mescenter.setOnClickListener(this);
        iv_stillmore_push = (ImageView) findViewById(R.id.iv_stillmore_push);
        iv_stillmore_push.setOnClickListener(this);
        ll_checkversion = (LinearLayout) findViewById(R.id.ll_checkversion);
        ll_checkversion.setOnClickListener(this);
        ll_flush = (LinearLayout) findViewById(R.id.ll_flush);
        ll_flush.setOnClickListener(this);
        ll_feedback = (LinearLayout) findViewById(R.id.ll_feedback);
        ll_feedback.setOnClickListener(this);
        ll_callcenter = (LinearLayout) findViewById(R.id.ll_callcenter);
        ll_callcenter.setOnClickListener(this);
        ll_indemnification = (LinearLayout) findViewById(R.id.ll_indemnification);
        ll_indemnification.setOnClickListener(this);// 免责声明
        ll_about = (LinearLayout) findViewById(R.id.ll_about); // 修改密码
        ll_about.setOnClickListener(this);
        people_center = (LinearLayout) findViewById(R.id.people_center);
        people_center.setOnClickListener(this);// 个人中心
        ll_jiankpg = (LinearLayout) findViewById(R.id.ll_jiankpg);// 健康评估
        ll_jiankpg.setOnClickListener(this);
        ll_diaocha = (LinearLayout) findViewById(R.id.ll_diaocha);
        ll_diaocha.setOnClickListener(this);
        ll_doc = (LinearLayout) findViewById(R.id.ll_doc);
        ll_doc.setOnClickListener(this);// 使用说明
        ll_tuichu = (LinearLayout) findViewById(R.id.ll_tuichu); //退出
        ll_tuichu.setOnClickListener(this);// 退出
        tv_flush_size = (TextView) findViewById(R.id.tv_flush_size);
        tv_stillmore_version = (TextView) findViewById(R.id.tv_stillmore_version);
        tv_stillmore_name = (TextView) findViewById(R.id.tv_stillmore_name);
        tv_break = (Button) findViewById(R.id.tv_break);
        tv_break.setOnClickListener(this);
        
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
    }

    /**
     * Shows the external cache size, or a no-need message at 1024 bytes or below. Without mounted
     * storage, the label keeps its layout text and cacheDir stays null. Example: 5000 bytes
     * exceeds 1024, so the formatted size is shown and kept in formatByte.
     */
    private void initData() {
        // 外部存储的应用缓存路径
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheDir = this.getExternalCacheDir();
            long cacheSize = getDirSize(cacheDir);
            if (cacheSize > 1024) {
                formatByte = DataUtils.formatByte(cacheSize);
                tv_flush_size.setText(formatByte);
            } else {
                tv_flush_size.setText("暂时不需要清理");
            }

        }
    }

    /**
     * Sums file lengths recursively through subdirectories. listFiles returns null for a
     * non-directory or on an I/O error, which counts as 0. Example: files of 500 and 300 bytes
     * plus a subfolder holding 400 give 1200.
     */
    private long getDirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getDirSize(f) : f.length();
            }
        }
        return size;
    }

    /*
     * 删除cacheDir中的所有文件，并清空城市信息
     */
    private void clearCacheDir(File cacheDir) {
        // Deletes only the direct entries. File.delete fails on a non-empty subdirectory, so files
        // nested deeper are kept.
        if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {
            File files[] = cacheDir.listFiles();
            for (File fi : files) {
                fi.delete();
            }
        }

        // Clearing the cache also blanks the stored city selection in the CITY preferences; commit
        // writes the change synchronously.
        SharedPreferences sp = getSharedPreferences("CITY", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("cityid", "");
        editor.putString("parentid", "");
        editor.putString("parentname", "");
        editor.putString("cityName", "");
        editor.commit();

    }

    /** 安全退出popwindow */
    public void initmPopupWindowView() {

        // 获取自定义布局文件的视图
        View customView = getLayoutInflater().inflate(
                R.layout.popview_item_quit, null, false);
        // 创建全屏的PopupWindow实例
        popupwindow = new PopupWindow(customView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The popup fills the screen and is focusable, so it takes input until one of its buttons
        // acts.
        popupwindow.setAnimationStyle(R.style.AnimBottoms);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupwindow.setBackgroundDrawable(dw);
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        popupwindow.setOutsideTouchable(true);
        popupwindow.setFocusable(true);

        Button bt_no = (Button) customView.findViewById(R.id.bt_no);
        bt_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupwindow.dismiss();
            }

        });
        Button bt_yes = (Button) customView.findViewById(R.id.bt_yes);
        bt_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Auto-login is stored as false before the login screen opens.
                // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing LoginActivity
                // in the task.
                preferencesService = new PreferencesService(
                        getApplicationContext());
                preferencesService.getAutologin();
                preferencesService.saveAutologin(false);
                Intent intent = new Intent(StillMoreActivity.this,
                        LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                app.AllFinish();
            }

        });
        TextView tv_content = (TextView) customView
                .findViewById(R.id.tv_content);
        setTextView(tv_content, "确认退出");
        popupwindow.showAtLocation((View) customView.findViewById(R.id.bt_no),
                Gravity.CENTER, 0, 0);

    }

    private void setTextView(TextView view, String src) {
        // A null string is shown as empty text.
        view.setText(src == null ? "" : src);
    }

    /**
     * 延时检测最新版本是否有升级
     */
    private Handler mhHandler = new Handler() {

        // Message 2 is posted with a one-second delay by the check-version row, and other codes
        // are ignored. The check and any upgrade prompt are handed to AutoUpdateUtil with the
        // argument "0" and preferencesService.
        public void handleMessage(Message msg) {
            switch (msg.what) {

            case 2:
                // 去升级
                AutoUpdateUtil auUpdateUtil = new AutoUpdateUtil(
                        StillMoreActivity.this, "0", preferencesService);
                auUpdateUtil.checkVersionSys();
                break;
            }
        }
    };

    /**
     * Sends a version-check request carrying the device ID, platform, current version code and two
     * fixed "0" fields, with no progress dialog. Only the success callback touches the UI: any
     * response first sets "有更新", then a blank file URL overwrites it with "已经是最新版". The end and
     * error callbacks leave the label unchanged.
     */
    public void checkVersionSys() {
        VersionValidateReq vvreq = new VersionValidateReq();
        vvreq.setAuthenticationCode(DeviceHelper
                .ObtainDeviceID(StillMoreActivity.this));
        vvreq.setClientsys("ANDROID");
        // The numeric version code is sent as a string by concatenating it with an empty string.
        vvreq.setVersionCode(DeviceHelper
                .getVersionCode(StillMoreActivity.this) + "");
        vvreq.setClientType("0");
        vvreq.setOperType("0");// -- 版本检查
        GsonServlet<VersionValidateReq, VersionValidateRes> gServlet = new GsonServlet<VersionValidateReq, VersionValidateRes>(
                StillMoreActivity.this);
        gServlet.setUrl(Config.down_path + "/PHJsonService");
        gServlet.setShowDialog(false);
        gServlet.request(vvreq, VersionValidateRes.class);
        gServlet.setUrl(Config.loginUrl);
        gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<VersionValidateReq, VersionValidateRes>() {

            @Override
            public void onResponseEndSuccess(VersionValidateReq commonReq,
                    VersionValidateRes commonRes, String errmsg,
                    int responseCode) {
                if (commonRes != null) {
                    tv_stillmore_name.setText("有更新");
                }
                if (commonRes != null && commonRes.getFileUrl().trim().equals("")) {
                    tv_stillmore_name.setText("已经是最新版");
                }

            }

            @Override
            public void onResponseEnd(VersionValidateReq commonReq,
                    VersionValidateRes commonRes, boolean result,
                    String errmsg, int responseCode) {

            }

            @Override
            public void onResponseEndErr(VersionValidateReq commonReq,
                    VersionValidateRes commonRes, String errmsg,
                    int responseCode) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Rows with no case here, such as ll_jiankpg, ll_diaocha and
        // ll_tuichu, do nothing when tapped.
        switch (v.getId()) {
        case R.id.tv_break:
            finish();
            // The transition is set right after finish or startActivity so that it replaces the
            // default animation for that switch.
            StillMoreActivity.this.overridePendingTransition(
                    R.anim.outtoup_finish, R.anim.inputo_finish);
            break;
        case R.id.ll_personcenter:
            startActivity(new Intent(this, MyServiceActivity.class));
            StillMoreActivity.this.overridePendingTransition(R.anim.inputo,
                    R.anim.outtoup);
            break;
        case R.id.ll_mescenter:
            Intent intentms = new Intent(this, MessageCenterActivity.class);
            startActivity(intentms);
            StillMoreActivity.this.overridePendingTransition(R.anim.inputo, R.anim.outtoup);
            break;
        case R.id.iv_stillmore_push:
            // The icon, the field, the stored flag and the service are changed together so they
            // stay in step; the flag is committed before the service call.
            if (isOpen == false) {// 推送关闭时开启
                iv_stillmore_push
                        .setBackgroundResource(R.drawable.stillmore_open_push);
                isOpen = true;
                edit = sp.edit();
                edit.putBoolean("isOpen", true);
                edit.commit();// 提交修改
                serviceManager.startService();
            } else {// 推送开启时关闭
                iv_stillmore_push
                        .setBackgroundResource(R.drawable.stillmore_close_push);
                isOpen = false;
                edit = sp.edit();
                edit.putBoolean("isOpen", false);
                edit.commit();// 提交修改
                serviceManager.stopService();
            }
            break;
        case R.id.ll_checkversion: // 系统升级
            // Each tap queues its own delayed message, so repeated taps run one check each.
            mhHandler.sendEmptyMessageDelayed(2, 1000);
            break;
        case R.id.ll_doc: // APP使用说明
            Intent in = new Intent(this, GuaQuestionsActivity.class);
            in.putExtra("flag", true);
            // Opens the usage-guide page at Config.down_path plus "/download.html" in
            // GuaQuestionsActivity.
            in.putExtra("url", Config.down_path + "/download.html");
            startActivity(in);
            break;
        case R.id.ll_flush: // 清理缓存
            // This works only when initData found mounted storage. The toast reuses the size
            // measured at startup, not a fresh measurement.
            if (cacheDir != null) {
                clearCacheDir(cacheDir);
                ToastUtil.show(v.getContext(), "您本次清除了" + formatByte
                        + "缓存");
                tv_flush_size.setText("暂时不需要清理");
            }
            break;
        case R.id.ll_feedback: // 意见反馈
            startActivity(new Intent(v.getContext(),
                    UserFeedBackActivity.class));
            StillMoreActivity.this.overridePendingTransition(R.anim.inputo,
                    R.anim.outtoup);
            break;
        case R.id.ll_callcenter: // 联系客服
            Intent intent = new Intent(this, Kefu.class);
            startActivity(intent);
            StillMoreActivity.this.overridePendingTransition(R.anim.inputo,
                    R.anim.outtoup);
            break;
        case R.id.ll_indemnification: // 免责声明
            startActivity(new Intent(v.getContext(), MZSMActivity.class));
            StillMoreActivity.this.overridePendingTransition(R.anim.inputo,
                    R.anim.outtoup);
            break;
        case R.id.ll_about: // 修改密码
            startActivity(new Intent(v.getContext(), PasswordUpdateActivity.class));
            StillMoreActivity.this.overridePendingTransition(R.anim.inputo,
                    R.anim.outtoup);
            break;
        case R.id.people_center: // 个人中心
            Intent center = new Intent(this, UpdateIDActivity.class);
            startActivity(center);
            StillMoreActivity.this.overridePendingTransition(R.anim.inputo,
                    R.anim.outtoup);
            break;

        }
    }

}
