/*
 * Shows a pop-up activity that shares a link to the user's health report to WeChat through the
 * WeChat open SDK. onCreate needs a non-empty testid extra; without one it shows a toast and
 * closes before registering the app or wiring any buttons. The two share buttons call share2wx
 * with the chat-session scene (0) or the timeline scene (1). Any click handled by onClick then
 * finishes the activity. share2wx builds a webpage message that points at the report page for
 * testid and the stored customer, then sends it through the registered API object.
 */
package com.selmeria.tyhealth.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享体检报告到微信的弹出框，点击外部关闭
 */
public class SelectPicPopupWindow extends Activity implements View.OnClickListener{

	private LinearLayout btn_take_photo, btn_pick_photo,ll_more,layout;
	/**
	 * This value is sent as the deviceType query parameter of the shared report URL.
	 */
	private String date="02";
	private String APP_ID="YOUR_WECHAT_APP_ID";  //开放平台申请的应用ID
    private IWXAPI api;
    private String testid;
    /**
     * share2wx copies these scene values into SendMessageToWX.Req.scene.
     */
    public static int WXSceneSession = 0;
    public static int WXSceneTimeline = 1;
    @SuppressLint("NewApi") 
	@Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            
            setContentView(R.layout.sharewx);
            btn_take_photo = (LinearLayout) findViewById(R.id.btn_take_photo);
            btn_pick_photo = (LinearLayout) findViewById(R.id.btn_pick_photo);
            ll_more = (LinearLayout) findViewById(R.id.ll_more);
            layout = (LinearLayout) findViewById(R.id.pop_layout);
            // The API object is created before the testid check, but registerApp runs only after
            // the check passes.
            api = WXAPIFactory.createWXAPI(this, APP_ID, false);
            testid = getIntent().getStringExtra("testid");
            // A null or empty testid shows a toast and closes the window, so no link is shared
            // with "null" or an empty reportId.
            if(testid == null || testid.isEmpty()){
            	ToastUtil.show(this, "暂无体检报告单，请稍后再试！");
            	finish();
            	return;
            }
            api.registerApp(APP_ID);
            //点击窗口内部只做提示
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Toast.makeText(getApplicationContext(), "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
                    
                }
        });
            
            // ll_more uses this listener, but onClick has no case for its id, so tapping it only
            // reaches finish().
            ll_more.setOnClickListener(this);
            //分享到朋友圈
            btn_pick_photo.setOnClickListener(this);
            //分享给好友
            btn_take_photo.setOnClickListener(this);
    }
    
	@Override
    public boolean onTouchEvent(MotionEvent event) {

            // Activity.onTouchEvent receives only touches that no view consumed. pop_layout is
            // clickable, so taps inside it go to its toast listener instead of closing the window.
            finish();          //点击窗口外部直接关闭
            return true;

    }
    
	   /**
     * 点击事件回调方法，
     */
    @Override
    public void onClick(View v) {
            switch (v.getId()) {
            case R.id.btn_take_photo:
                    share2wx(SelectPicPopupWindow.WXSceneSession);  
                    break;
            case R.id.btn_pick_photo:
            	share2wx(SelectPicPopupWindow.WXSceneTimeline);
                    break;
                    
            }
            // finish runs after every click, whether or not share2wx could send anything.
            finish();
    }
	
    /*
     * 调用微信API进行分享
     * @param scene 分享目标：0 聊天界面，1 朋友圈
     */
    public void share2wx(int scene){
        //先判断有没有安装客户端
    	if(!api.isWXAppInstalled()){
            // Without WeChat installed, no request is sent and the window still closes when
            // onClick reaches finish().
            Toast.makeText(this, "你没有安装微信啊！", Toast.LENGTH_SHORT).show();
        }else{
            WXTextObject o1 = new WXTextObject();
            o1.text = "我的体检报告书";

            WXMediaMessage msg1 = new WXMediaMessage();
            msg1.mediaObject = o1;
            msg1.description = "我的体检报告书";

            // For example, testid "A1" and customer ID "42" give Config.hosptol +
            // "/page/healthreport.jsp?print=false&reportId=A1&ssid=42&deviceType=02". The boolean
            // false is concatenated as the text "false".
            String url = Config.hosptol +"/page/healthreport.jsp?print="+false+"&reportId="+testid+"&ssid="+Config.getTbCustomer(this).getID()+"&deviceType="+date;
            WXWebpageObject o2 = new WXWebpageObject();
            o2.webpageUrl = url;

            WXMediaMessage msg = new WXMediaMessage();
            msg.title="分享体检报告书";
            msg.mediaObject = o2;
            msg.description = "我的体检报告书";

            // The thumbnail is decoded from the bundled sharepics drawable on every share.
            Bitmap thumb =  BitmapFactory.decodeResource(getResources(), R.drawable.sharepics);
            msg.setThumbImage(thumb);

            SendMessageToWX.Req req2 = new SendMessageToWX.Req();
            // The transaction id is "linkObject" followed by the current millisecond time, for
            // example "linkObject12345" when the time is 12345.
            req2.transaction = buildTransaction("linkObject");
            req2.message = msg;
            req2.scene =  scene;
            api.sendReq(req2);
        }
    }

    /**
     * A null type gives the bare millisecond time. Any other type is used as a prefix to that
     * time.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
