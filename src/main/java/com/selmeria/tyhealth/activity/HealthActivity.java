/*
 * Fragment that shows a menu of health tiles and sends each tap to the matching screen.
 * onCreateView inflates the layout, makes this fragment the click listener for every tile, sends
 * the house-check request and hides the physical-exam report tile when the customer lacks the
 * org-report privilege. onClick picks the target by view id; most targets open at once with the
 * AnimationUtil transition. The blood-pressure tile instead goes through reqLotitude, which posts
 * the stored coordinates and opens JianceActivity only after the server returns a house id. Both
 * requests use GsonServlet against Config.hut_Url with the progress dialog turned off.
 */
package com.selmeria.tyhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.activity.hut.NfCActivity;
import com.selmeria.tyhealth.activity.hut.WalkActivity;
import com.selmeria.tyhealth.entity.HouseCheckRes;
import com.selmeria.tyhealth.entity.LocatudeRes;
import com.selmeria.tyhealth.request.HouseCheckReq;
import com.selmeria.tyhealth.request.LotitudeReq;
import com.selmeria.tyhealth.utils.AnimationUtil;
import com.selmeria.tyhealth.utils.Config;
import com.melnevik.base.gson.GsonServlet;

public class HealthActivity extends Fragment implements View.OnClickListener {
    private View contextView;
    private LinearLayout hut_check; // 量血压
    private LinearLayout health_question; // 健康指数
    private LinearLayout health_selfinput; // 我的录入
    private LinearLayout btn_baogao; // 健康报告
    private LinearLayout btn_tjbaogao; // 体检报告
    private LinearLayout btn_qushi; // 我的趋势
    private LinearLayout btn_walking; // 行走
    private LinearLayout health_homes; // 我的小屋
    /**
     * Set only by a successful location reply in reqLotitude, then passed on as the "houseId"
     * extra.
     */
    private String houseId;
    private Button bt_jiance;
    /**
     * Copied from the customer's org-report privilege in onCreateView and used once there to
     * decide whether the exam report tile is shown.
     */
    private boolean privilege;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contextView = inflater.inflate(R.layout.hosptials_layout, container,
                false);

        // Every tile must be bound before the method returns, because onClick routes only by view
        // id and an unbound tile never reaches it.
        hut_check = (LinearLayout) contextView.findViewById(R.id.hut_check);
        hut_check.setOnClickListener(this);

        health_question = (LinearLayout) contextView
                .findViewById(R.id.health_question);
        health_question.setOnClickListener(this);

        health_selfinput = (LinearLayout) contextView
                .findViewById(R.id.health_selfinput);
        health_selfinput.setOnClickListener(this);

        btn_baogao = (LinearLayout) contextView.findViewById(R.id.btn_baogao);
        btn_baogao.setOnClickListener(this);

        btn_tjbaogao = (LinearLayout) contextView.findViewById(R.id.btn_tjbaogao);
        btn_tjbaogao.setOnClickListener(this);

        btn_qushi = (LinearLayout) contextView.findViewById(R.id.btn_qushi);
        btn_qushi.setOnClickListener(this);

        bt_jiance = (Button) contextView.findViewById(R.id.bt_jiance);
        bt_jiance.setOnClickListener(this);

        btn_walking = (LinearLayout) contextView.findViewById(R.id.walking);
        btn_walking.setOnClickListener(this);

        health_homes = (LinearLayout) contextView.findViewById(R.id.health_homes);
        health_homes.setOnClickListener(this);

        // Sent on every view creation, before the privilege check, and it does not wait for a
        // reply.
        initdate();

        privilege=Config.getTbCustomer(getActivity()).getPrivilege().isOrgReport();

        // A tile set to GONE cannot be tapped, so the btn_tjbaogao case in onClick is reached only
        // when privilege is true.
        if (!privilege){ //没有权限就将体检报告隐藏
            btn_tjbaogao.setVisibility(View.GONE);
        }

        return contextView;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Each direct-launch case calls AnimationUtil.setLayout right after startActivity so
            // the new screen enters with the inputo/outtoup transition; health_homes is the one
            // case that opens without it.
            case R.id.bt_jiance:
                startActivity(new Intent(getActivity(), NfCActivity.class));
                AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
                break;
            case R.id.hut_check:
                // No activity starts here: navigation waits for the server's house id, so if the
                // request fails or returns nothing the tap has no visible effect.
                reqLotitude();


                break;
            case R.id.health_question:
                startActivity(new Intent(getActivity(), HealthZJActivity.class));
                AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
                break;
            case R.id.health_selfinput:
                startActivity(new Intent(getActivity(), SelfInputActivity.class));
                AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
                break;
            case R.id.walking:
                startActivity(new Intent(getActivity(), WalkActivity.class));
                AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
                break;
            case R.id.btn_baogao:
                startActivity(new Intent(getActivity(), HealthZJLayout.class));
                AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
                break;
            case R.id.btn_tjbaogao:
                startActivity(new Intent(getActivity(), HostptoLayout.class));
                AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
                break;
            case R.id.btn_qushi:
                startActivity(new Intent(getActivity(), HealthMainLayout.class));
                AnimationUtil.setLayout(R.anim.inputo, R.anim.outtoup);
                break;

            case R.id.health_homes:
                Intent intent = new Intent();
                intent.setClass(getActivity(), MinHomeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 用户经度，维度信息上传
     */
    private void reqLotitude() {

        LotitudeReq req = new LotitudeReq();
        // The numbers are turned into strings by appending an empty string, so the value sent is
        // the default text form, for example 116.4 becomes "116.4".
        req.setLongitude(Config.myLongitude + "");
        // The latitude is sent in the field named dimensionality.
        req.setDimensionality(Config.myLatitude + "");
        req.setCustId(Config.getTbCustomer(getActivity()).getCustId());
        Log.e("Sliding", "经度" + Config.myLongitude + "纬度" + Config.myLatitude);
        req.setOperType("2041");

        GsonServlet<LotitudeReq, LocatudeRes> health = new GsonServlet<LotitudeReq, LocatudeRes>(getActivity());
        health.request(req, LocatudeRes.class);
        health.setShowDialog(false);
        health.setUrl(Config.hut_Url);
        health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<LotitudeReq, LocatudeRes>() {

            @Override
            public void onResponseEnd(LotitudeReq commonReq, LocatudeRes commonRes, boolean result, String errmsg, int responseCode) {

            }

            @Override
            public void onResponseEndSuccess(LotitudeReq commonReq, LocatudeRes commonRes, String errmsg, int responseCode) {
                // A null reply counts as success but is skipped, so houseId keeps its earlier
                // value and nothing opens.
                if (commonRes != null) {
                    // The id is stored in the field as well as sent as the "houseId" extra, so the
                    // field holds the last id the server returned.
                    houseId = commonRes.getHouseId();
                    Log.e("sliding", String.valueOf(houseId));
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), JianceActivity.class);
                    intent.putExtra("houseId", houseId);
                    startActivity(intent);

                }
            }

            // No message is shown on error, so a failed request leaves the user on this screen.
            @Override
            public void onResponseEndErr(LotitudeReq commonReq, LocatudeRes commonRes, String errmsg, int responseCode) {

            }
        });
    }


    /**
     * Sends an operation-2038 house-check request for the current customer's ID to the same URL as
     * reqLotitude, with no dialog; none of the listener callbacks act on the reply.
     */
    private void initdate() {

        HouseCheckReq req = new HouseCheckReq();
        // Uses getID rather than the getCustId value sent by reqLotitude.
        req.setIdentifyId(Config.getTbCustomer(getActivity()).getID());
        req.setOperType("2038");

        GsonServlet<HouseCheckReq, HouseCheckRes> health = new GsonServlet<HouseCheckReq, HouseCheckRes>(getActivity());
        health.request(req, HouseCheckRes.class);
        health.setUrl(Config.hut_Url);
        health.setShowDialog(false);
        // All three callbacks have empty bodies, so no fragment state or view changes when this
        // request finishes.
        health.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<HouseCheckReq, HouseCheckRes>() {

            @Override
            public void onResponseEnd(HouseCheckReq commonReq, HouseCheckRes commonRes, boolean result, String errmsg, int responseCode) {

            }

            @Override
            public void onResponseEndSuccess(HouseCheckReq commonReq, HouseCheckRes commonRes, String errmsg, int responseCode) {

            }

            @Override
            public void onResponseEndErr(HouseCheckReq commonReq, HouseCheckRes commonRes, String errmsg, int responseCode) {

            }
        });

    }


}
