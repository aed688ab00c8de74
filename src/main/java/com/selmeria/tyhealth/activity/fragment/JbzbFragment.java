/*
 * Shows basic measurements from a MedicalReport (height, weight, BMI, blood pressure and pulse
 * with their judgement texts) plus a tappable text that starts collapsed to one line and expands
 * when tapped. setDate must be called before onCreateView, because setDateView reads medicalReport
 * without a null check. On the first pre-draw, the tv_jkzd line count is saved in maxLines and the
 * text is cut to MAX lines. Each tap then starts a background thread that sends growing line
 * counts to a main-thread Handler, which applies one step every TIME milliseconds.
 */
package com.selmeria.tyhealth.activity.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.MedicalReport;
import com.selmeria.tyhealth.entity.hut.TbBloodpressure;
import com.selmeria.tyhealth.entity.hut.TbHeightWeight;
import com.selmeria.tyhealth.entity.hut.TbInBody;

public class JbzbFragment extends Fragment implements View.OnClickListener {
    private TextView tv_jkzd;
    /**
     * Full line count of tv_jkzd, captured before it is collapsed, and used as the upper bound of
     * the expand loop.
     */
    private int maxLines;
    /**
     * Guards the one-time measurement so later redraws do not collapse the text again.
     */
    private boolean hasMesure = false;
    
    private TextView tv_sg;
    private TextView tv_tz;
    private TextView tv_bmi;
    
    private TextView tv_szy;
    private TextView tv_ssy;
    private TextView tv_mb;
    
    private TextView tv_szypd;
    private TextView tv_ssypd;
    private TextView tv_mbpd;
    
    private MedicalReport medicalReport;
    
    /**
     * Collapsed line count for tv_jkzd and the starting value of the expand loop.
     */
    private static final int MAX = 1;
    /**
     * Delay in milliseconds between expansion steps.
     */
    private static final int TIME = 20;
    private Thread thread;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jbzb_layout, null);
        initView(view);
        setDateView();
        return view;
    }

    /**
     * Each part of the report is null-checked on its own, so a missing part leaves its views
     * showing the layout text.
     */
    public void setDateView() {
        TbHeightWeight tbHeightWeight = medicalReport.getTbHeightWeight();
        if(tbHeightWeight!=null){
            setTextView(tv_sg, tbHeightWeight.getHeight()+" CM");
            setTextView(tv_tz, tbHeightWeight.getWeight()+" KG");
        }

        TbBloodpressure bloodpress = medicalReport.getV_bloodpress();
        if(bloodpress!=null){
            setTextView(tv_szy, bloodpress.getDia()+" mmHg");
            setTextView(tv_ssy, bloodpress.getSys()+" mmHg");
            setTextView(tv_mb, bloodpress.getPr()+" bpm");

            setTextView(tv_szypd, bloodpress.getDiapd());
            setTextView(tv_ssypd, bloodpress.getSyspd());
            setTextView(tv_mbpd, bloodpress.getPrpd());
        }
        
        TbInBody tbInBody = medicalReport.getTbInBody();
        if(tbInBody!=null){
            setTextView(tv_bmi, tbInBody.getBMI()+"");
        }
    }
    
    private void initView(View view){
        tv_jkzd = (TextView) view.findViewById(R.id.tv_jkzd);
        
        tv_sg = (TextView)view.findViewById(R.id.tv_sg);
        tv_tz = (TextView)view.findViewById(R.id.tv_tz);
        tv_bmi = (TextView)view.findViewById(R.id.tv_bmi);
        
        tv_szy = (TextView)view.findViewById(R.id.tv_szy);
        tv_ssy = (TextView)view.findViewById(R.id.tv_ssy);
        tv_mb = (TextView)view.findViewById(R.id.tv_mb);
        
        tv_szypd = (TextView)view.findViewById(R.id.tv_szypd);
        tv_ssypd = (TextView)view.findViewById(R.id.tv_ssypd);
        tv_mbpd = (TextView)view.findViewById(R.id.tv_mbpd);
        
        ViewTreeObserver viewTreeObserver = tv_jkzd.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
            		// getLineCount is only meaningful once layout has run, which is why it is read
            		// here rather than in initView; returning true lets this frame draw.
            		if(!hasMesure){
            			maxLines = tv_jkzd.getLineCount();
            			tv_jkzd.setMaxLines(MAX);
            			hasMesure= true;
            		}
                    return true;
            }
        });
        tv_jkzd.setOnClickListener(this);
        
    }
    
    @SuppressLint("HandlerLeak")
	private void toggle(){
    	// The Handler is created on the thread that calls toggle (the main thread, via onClick),
    	// so handleMessage changes tv_jkzd on the UI thread while the worker thread only sends
    	// messages.
    	final Handler handler = new Handler(){
    		@Override
    		public void handleMessage(Message msg) {
    			super.handleMessage(msg);

    			int lines = msg.what;
					tv_jkzd.setMaxLines(lines);
				tv_jkzd.postInvalidate();
    		}
    	};
    	if(thread!=null){
    		handler.removeCallbacks(thread);
    	}
    	thread = new Thread(){
    		@Override
    		public void run() {
    			int lines = MAX;
    			// The post-increment compares before adding, so with maxLines 3 the messages carry
    			// 2, 3 and 4, sent 20 ms apart.
    			while(lines++<=maxLines){
    				Message message = new Message();
    				message.what=lines;
    				handler.sendMessage(message);
    				try {
    					Thread.sleep(TIME);
    				} catch (InterruptedException e) {
    					e.printStackTrace();
    				}
    			}
    			super.run();
    		}
    	};
    	thread.start();
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        	case R.id.tv_jkzd:
        		toggle();
        		break;
        }
    }
    
    public void setDate(MedicalReport medicalReport){
        this.medicalReport =  medicalReport;
    }
    
    /**
     * A null view is skipped and null text is shown as an empty string.
     */
    private void setTextView(TextView view,String src){
        if(view!=null){
            view.setText(src==null?"":src);
        }
    }
    
    private void setTextViewPd(TextView view,String src){
        if(view!=null&&src!=null){
            if("2".equals(src)){
                view.setText("正常");
            }else if("1".equals(src)){
                view.setText("偏低");
            }else if("3".equals(src)){
                view.setText("偏高");
            }
        }
    }
}
