/*
 * Shows the signed-in customer's profile (name, phone, sex, birthday, ID, and company or
 * department rows) and lets the user change the avatar or open editors for name, department and
 * ID. The avatar is shown from Config.iconCache, keyed by customer ID, or decoded from the
 * customer's Base64 image. Tapping it offers album or camera. The returned bitmap is rounded,
 * saved as a PNG under external storage, converted by FileUtil and uploaded by queryUser. A
 * successful upload replaces the avatar with the picture the server returns. The name editor
 * returns its value through onActivityResult, which writes it into the shared tbCustomer field
 * that onStart redisplays.
 */
package com.selmeria.tyhealth.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.TbCustomer;
import com.selmeria.tyhealth.request.ChangeHeadRequest;
import com.selmeria.tyhealth.request.hut.ChangeHeadRes;
import com.selmeria.tyhealth.utils.AnimationUtil;
import com.selmeria.tyhealth.utils.BitmapUtil;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.FileUtil;
import com.selmeria.tyhealth.utils.HttpUtil;
import com.selmeria.tyhealth.utils.IDCardUtil;
import com.selmeria.tyhealth.utils.ToastUtil;
import com.melnevik.base.gson.GsonServlet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;

import net.tsz.afinal.FinalBitmap;

/*
 * 个人信息详细
 *
 */
public class PsonsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Loaded once in initView; onStart reads it and the name result updates it in place, so every
     * later display uses the edited name.
     */
    private TbCustomer tbCustomer;//客户数据
    private TextView tv_myservice_user_name;//姓名
    private FinalBitmap fb;//实例化fb
    private ImageView iv_user_head;//头像
    private LinearLayout lin_naem;//姓名
    private LinearLayout lin_idcard;//idcard
    private TextView tv_shequ;//指定数据为部门或社区
    private TextView tv_bumen;//部门
    private TextView tv_suoshu;//指定数据为企业或街道
    private LinearLayout ll_shequ;//社区
    private LinearLayout ll_gongsi;//公司
    private LinearLayout lin_bumen;//部门
    private View view;
    private String iamge;
    //调用照相机和相册的返回数值
    private static final int AlbumReq = 0;
    private static final int NameReq = 1;
    private static final int CameraReq = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_service);
        Log.e("oao", "onCreate");
        tv_suoshu = (TextView) findViewById(R.id.tv_suoshu);
        tv_shequ = (TextView) findViewById(R.id.tv_shequ);
        ll_gongsi = (LinearLayout) findViewById(R.id.ll_gongsi);
        ll_shequ = (LinearLayout) findViewById(R.id.ll_shequ);
        lin_naem = (LinearLayout) findViewById(R.id.lin_name);
        lin_naem.setOnClickListener(this);
        lin_bumen = (LinearLayout) findViewById(R.id.lin_bumen);
        lin_bumen.setOnClickListener(this);
        lin_idcard = (LinearLayout) findViewById(R.id.lin_idcard);
        lin_idcard.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.outtoup_finish,
                        R.anim.inputo_finish);
            }
        });
        // initView must run before onStart, because onStart reads tbCustomer and the name and
        // department views that initView sets.
        initView();
    }

    /**
     * 实例化组件
     */
    private void initView() {
        tbCustomer = Config.getTbCustomer(this);// 客户数据
        fb = FinalBitmap.create(this);
        tv_myservice_user_name = (TextView) findViewById(R.id.tv_myservice_user_name);// 姓名
        tv_myservice_user_name.setOnClickListener(this);
        TextView tv_myservice_user_phone = (TextView) findViewById(R.id.tv_myservice_user_phone);// 手机号
        iv_user_head = (ImageView) findViewById(R.id.iv_user_head);// 头像
        iv_user_head.setOnClickListener(this);
        // 判断客户属性对部门或社区进行设置文本
        if (tbCustomer.getCustProperty() == 1) {
            tv_suoshu.setText("所属企业");
            tv_shequ.setText("所属部门");
        } else if (tbCustomer.getCustProperty() == 2) {
            tv_suoshu.setText("所属街道");
            tv_shequ.setText("所属社区");
        } else {
            ll_gongsi.setVisibility(View.GONE);
            ll_shequ.setVisibility(View.GONE);
        }
        TextView tv_gongsi = (TextView) findViewById(R.id.tv_gongsi);// 企业
        tv_bumen = (TextView) findViewById(R.id.tv_bumen);// 部门
        setTextView(tv_gongsi, tbCustomer.getCompnay());
        setTextView(tv_bumen, tbCustomer.getDepartment());
        setText(view);
        tv_myservice_user_name.setText(tbCustomer.getName());
        tv_myservice_user_phone.setVisibility(View.VISIBLE);
        tv_myservice_user_phone.setText(tbCustomer.getMobile());
        // This local re-reads the customer from Config and shadows the field for the avatar logic
        // below.
        TbCustomer tbCustomer = Config.getTbCustomer(this);
        // A cache hit with a live bitmap shows it directly. If the soft reference was cleared, the
        // Base64 image is decoded and cached again. A missing key goes straight to decoding. A hit
        // whose reference object is null shows nothing.
        if (Config.iconCache.containsKey(tbCustomer.getID())) {
            SoftReference<Bitmap> softref = Config.iconCache.get(tbCustomer
                    .getID());
            if (softref != null) {
                Bitmap bitmap = softref.get();

                if (bitmap != null) {
                    // 设置圆角头像

                    Bitmap bm = BitmapUtil.toRoundBitmap(bitmap);
                    // 为ImageView设置圆角头像
                    iv_user_head.setImageBitmap(bm);
                } else if (tbCustomer.getImage() != null) {
                    // 解码客户数据中的头像

                    byte[] baseByte = Base64.decode(tbCustomer.getImage()
                            .toString(), Base64.DEFAULT);

                    // decodeByteArray returns null for bytes that are not an image, so the null
                    // check keeps the default avatar in that case.
                    Bitmap p = BitmapFactory.decodeByteArray(baseByte, 0,
                            baseByte.length);

                    if (p != null) {
                        // 设置圆角头像
                        Bitmap bm = BitmapUtil.toRoundBitmap(p);
                        // 为ImageView设置圆角头像
                        iv_user_head.setImageBitmap(bm);
                        // The cache keeps the unrounded bitmap, and rounding is applied each time
                        // it is shown.
                        Config.iconCache.put(tbCustomer.getID(),
                                new SoftReference<Bitmap>(p));
                    }
                }
            }
        } else if (tbCustomer.getImage() != null) {
            // 解码客户数据中的头像
            byte[] baseByte = Base64.decode(tbCustomer.getImage()
                    .toString(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(baseByte, 0,
                    baseByte.length);
            if (bitmap != null) {
                // 设置圆角头像
                Bitmap bm = BitmapUtil.toRoundBitmap(bitmap);
                // 为ImageView设置圆角头像
                iv_user_head.setImageBitmap(bm);
                Config.iconCache.put(tbCustomer.getID(),
                        new SoftReference<Bitmap>(bitmap));
            }

        }
    }

    /**
     * Refreshes the name and department from tbCustomer every time the screen starts, so an
     * in-place name change appears on return. The department only refreshes for properties 1 and
     * 2, the cases whose rows are visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.e("oao", "onStart");
        tv_myservice_user_name.setText(tbCustomer.getName());
        //判断部门或企业
        if (tbCustomer.getCustProperty() == 1) {
            setTextView(tv_bumen, tbCustomer.getDepartment());
        } else if (tbCustomer.getCustProperty() == 2) {
            setTextView(tv_bumen, tbCustomer.getDepartment());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("oao", "onResume");
    }

    /**
     * Fills sex, birthday and ID from the tbCustomer field. The ID goes through
     * IDCardUtil.convertIDCard before display.
     */
    public void setText(View view) {
        TextView tv_user_sex = (TextView) findViewById(R.id.tv_user_sex);
        TextView tv_user_birthday = (TextView) findViewById(R.id.tv_user_birthday);
        TextView et_user_idcard = (TextView) findViewById(R.id.et_user_idcard);

        setTextView(tv_user_sex, tbCustomer.getSex());
        setTextView(tv_user_birthday, tbCustomer.getBirthday());
        setTextView(et_user_idcard,
                IDCardUtil.convertIDCard(tbCustomer.getID()));

    }

    private void setTextView(TextView view, String src) {
        // A null field shows as empty text rather than being passed to setText.
        src = src == null ? "" : src;
        view.setText(src);
    }

    @Override
    public void onClick(View v) {
        // Only the name row waits for a result (NameReq); the department and ID screens are
        // started without one.
        switch (v.getId()) {
            case R.id.iv_user_head:
                dialog();
                break;
            case R.id.lin_name:

                Intent intent = new Intent(this, NameActivity.class);
                startActivityForResult(intent, NameReq);
                AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
                break;
            case R.id.lin_bumen:
                startActivity(new Intent(this, PartmentActivity.class));
                AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
                break;
            case R.id.lin_idcard:
                startActivity(new Intent(this, IdCardActivity.class));
                AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
                break;
        }
    }

    /*
     * 相册，进行截图照相
     */
    private void dialog() {
        // The picker lists two entries, so which is 0 for the album and 1 for the camera.
        String[] items = { "从库中选择", "相机" };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_delete);
        builder.setItems(items, new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        xiangce();

                        break;
                    case 1:
                        syscamera();
                        break;
                    case 2:
                        Remove();
                        break;
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /*
     * 调用相册进行截图
     */
    private void xiangce() {

        // Asks the picker for a 1:1 crop scaled to 100x100 with return-data set, so the bitmap
        // comes back in the "data" extra that onActivityResult reads.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);//设置宽高比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);//设置宽高大小
        intent.putExtra("outputY", 100);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, AlbumReq);
    }

    /*
     * 调用照相机进行截图
     */
    private void syscamera() {
        // With no output URI, the camera returns a small bitmap in the "data" extra, handled by
        // the request-code-2 branch.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CameraReq);
    }

    /*
     * 移除
     */
    private void Remove() {

        // Deletes myImage/user_head.jpg under external storage, but only when it exists as a
        // regular file.
        File bitmapFile = new File(Environment.getExternalStorageDirectory(),
                "/myImage/user_head.jpg");
        if (bitmapFile.isFile()) {
            bitmapFile.delete();
        }
    }

    /*
     * 进行网络请求上传图片
     */
    private void queryUser(final String path) {
        // 网络检测
        if (!HttpUtil.checkNet(this)) {

            // Without a network connection the user sees a toast and nothing is uploaded, although
            // the saved file and cache entry from onActivityResult remain.
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        // The customer's record ID is sent as the employee ID, together with the picture string
        // built in onActivityResult and a fixed operation code.
        ChangeHeadRequest req = new ChangeHeadRequest();// 换头像请求
        req.setEmployeeId(Config.getTbCustomer(this).getRecordId());
        req.setPicture(path);
        req.setOperType("2030");// 加载中产生的操作类型
        GsonServlet<ChangeHeadRequest, ChangeHeadRes> health = new GsonServlet<ChangeHeadRequest, ChangeHeadRes>(
                this);
        health.request(req, ChangeHeadRes.class);
        health.setShowDialog(false);
        health.setUrl(Config.hut_Url);
        health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ChangeHeadRequest, ChangeHeadRes>() {

            @Override
            public void onResponseEnd(ChangeHeadRequest commonReq,
                                      ChangeHeadRes commonRes, boolean result, String errmsg,
                                      int responseCode) {

            }

            @Override
            public void onResponseEndSuccess(ChangeHeadRequest commonReq,
                                             ChangeHeadRes commonRes, String errmsg, int responseCode) {
                // On success the returned picture is kept in Config.image, decoded from Base64,
                // rounded and shown. The unrounded bitmap then replaces the cache entry that
                // onActivityResult stored.
                if (commonRes.getPicture() != null) {
                    Config.image = commonRes.getPicture();// 图片base64
                    byte[] baseByte = Base64.decode(commonRes.getPicture()
                            .toString(), Base64.DEFAULT);
                    Bitmap p = BitmapFactory.decodeByteArray(baseByte, 0,
                            baseByte.length);
                    if (p != null) {
                        // 设置圆角头像
                        Bitmap bm = BitmapUtil.toRoundBitmap(p);
                        // 为ImageView设置圆角头像
                        iv_user_head.setImageBitmap(bm);
                        Config.iconCache.put(tbCustomer.getID(),
                                new SoftReference<Bitmap>(p));
                    }
                }

            }

            @Override
            public void onResponseEndErr(ChangeHeadRequest commonReq,
                                         ChangeHeadRes commonRes, String errmsg, int responseCode) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("oao", "onActivityResult");
        // The album branch: resultCode is not checked, so any returned intent carrying a "data"
        // bitmap is processed.
        if (data != null && data.getExtras() != null && requestCode == 0) {

            Bitmap bb = (Bitmap) data.getExtras().get("data");
            if (bb == null) {
                return;
            }
            // The rounded bitmap is what gets saved, shown, cached and uploaded.
            Bitmap newBitmap = BitmapUtil.toRoundBitmap(bb);// 矩形图片转换为圆形图片
            String sdStatus = Environment.getExternalStorageState();
            // Without mounted external storage the method returns before saving, caching or
            // uploading, so the avatar stays unchanged.
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 判断sdcard是否存在
                Log.v("TestFile",
                        "SD card is not avaiable/writeable right now.");
                return;
            }
            FileOutputStream b = null;
            File file = new File(Environment.getExternalStorageDirectory(), "myImage");

            // Creates the myImage folder that the output file below is written into.
            file.mkdirs();// 创建文件夹
            // The name is the record id followed by "user_head.png". For example, record id 42
            // gives <external storage>/myImage/42user_head.png.
            String fileName = Environment.getExternalStorageDirectory() + "/myImage/" + Config.getTbCustomer(this).getRecordId() + "user_head.png";
            // Stays empty if writing or conversion throws, and queryUser is still called with that
            // empty string.
            String base64 = "";
            try {
                b = new FileOutputStream(fileName);
                newBitmap.compress(Bitmap.CompressFormat.PNG, 100, b);// 把数据写入文件
                // 把解码的图片转换成16进制字符串
                base64 = FileUtil.getImgeHexString(new File(fileName));
                iv_user_head.setImageBitmap(newBitmap);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Flushing and closing happen even after a failure, and a close error is only
                // logged.
                try {
                    if (b != null) {
                        b.flush();
                        b.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Unlike initView, this caches the already rounded bitmap, so it is rounded a second
            // time when next read from the cache.
            Config.iconCache.put(tbCustomer.getID(),
                    new SoftReference<Bitmap>(newBitmap));
            queryUser(base64);
        }

        // The camera branch repeats the album steps (round, save to the same file name, convert,
        // cache and upload) for the captured bitmap.
        if (data != null && data.getExtras() != null && requestCode == 2) {

            Bitmap bb = (Bitmap) data.getExtras().get("data");
            if (bb == null) {
                return;
            }
            Bitmap newBitmap = BitmapUtil.toRoundBitmap(bb);// 矩形图片转换为圆形图片
            String sdStatus = Environment.getExternalStorageState();
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 判断sdcard是否存在
                Log.v("TestFile",
                        "SD card is not avaiable/writeable right now.");
                return;
            }
            FileOutputStream b = null;
            File file = new File(Environment.getExternalStorageDirectory(), "myImage");
            file.mkdirs();// 创建文件夹
            String fileName = Environment.getExternalStorageDirectory() + "/myImage/" + Config.getTbCustomer(this).getRecordId() + "user_head.png";
            String base64 = "";
            try {
                b = new FileOutputStream(fileName);
                newBitmap.compress(Bitmap.CompressFormat.PNG, 100, b);// 把数据写入文件
                // 把解码的图片转换成16进制字符串
                base64 = FileUtil.getImgeHexString(new File(fileName));
                iv_user_head.setImageBitmap(newBitmap);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (b != null) {
                        b.flush();
                        b.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Config.iconCache.put(tbCustomer.getID(),
                    new SoftReference<Bitmap>(newBitmap));
            queryUser(base64);
        }
        // The name result needs no extras check. The "name" extra is shown and also written into
        // tbCustomer, which onStart displays again later.
        if (data != null && requestCode == 1) {
            Log.e("oao", "namereq");
            tv_myservice_user_name.setText(data.getStringExtra("name"));
            tbCustomer.setName(data.getStringExtra("name"));
            Log.e("oao", tbCustomer.getName());
        }
    }

}
