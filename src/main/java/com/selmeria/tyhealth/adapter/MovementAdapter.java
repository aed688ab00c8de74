/*
 * Backs a list whose rows each hold a horizontal scroller kept aligned with the one in a fixed
 * header row. Each row's text comes from a list of strings. The caller supplies the row layout id,
 * which must contain the horizontalScrollView1 and item1 ids. When a row is first inflated, it and
 * the header are linked by listeners in both directions, so the header and that row follow each
 * other's horizontal offset.
 */
package com.selmeria.tyhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.view.MyHScrollView;

import java.util.ArrayList;
import java.util.List;

public class MovementAdapter extends BaseAdapter {
    
    public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();
    
    private ArrayList<String> scrs;
    public LinearLayout mHead;
    public LayoutInflater mInflater ;
    public Context context;
    int id_row_layout;
    public MovementAdapter(Context context,int id_row_layout,LinearLayout mHead,ArrayList<String> scrs) {
		this.scrs = scrs;
		this.mHead = mHead;
		this.context = context;
		this.id_row_layout=id_row_layout;
		mInflater= LayoutInflater.from(context);
    }
    public int getCount() {
	return scrs.size();
    }
    public Object getItem(int position) {
	return scrs.get(position);
    }
    public long getItemId(int position) {
	return position;
    }
    public View getView(int position, View convertView, ViewGroup parentView) {
		// Locks on the context object for the whole bind, so other code synchronizing on the same
		// context waits until this row is returned.
		synchronized (context) {
		    
		    boolean isNewRow = convertView == null;
		    if (convertView == null) {
		    	convertView =mInflater.inflate(id_row_layout, null);
		    }
		    MyHScrollView scrollView1 = (MyHScrollView)convertView.findViewById(R.id.horizontalScrollView1);
		    TextView item1 = (TextView) convertView.findViewById(R.id.item1);
		    item1.setText(scrs.get(position));
		    
		    // keep the row and the header scrolling together
		    MyHScrollView headSrcrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
		    // The two listeners link the row and the header both ways. Scrolling either one moves
		    // the other to the same offset.
		    // They are added once, when the row is first inflated; a recycled row keeps its link.
		    if (isNewRow) {
		    	// The header gains one listener per newly inflated row and none are removed, so it
		    	// ends up with as many listeners as rows ever created.
		    	headSrcrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));
		    	scrollView1.AddOnScrollChangedListener(new OnScrollChangedListenerImp(headSrcrollView));
		    }
		    return convertView;
		}
    }
    /**
     * Forwards a scroll change to the single scroller it was built for. For example, a header
     * moved to x=120 asks the row to glide to x=120 with the same top offset.
     */
    class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
    	MyHScrollView mScrollViewArg;

    	public OnScrollChangedListenerImp(MyHScrollView scrollView) {
    		mScrollViewArg = scrollView;
    	}

    	@Override
    	public void onScrollChanged(int l, int t, int oldl, int oldt) {
    		mScrollViewArg.smoothScrollTo(l, t);
    	}

    }
    
    
    class ViewHolder {
    	TextView tv_date;
    	HorizontalScrollView scrollView;
    }
}
