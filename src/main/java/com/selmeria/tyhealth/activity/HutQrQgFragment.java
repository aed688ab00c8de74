/*
 * Shows the same list layout as HutQrFragment, filled with five default-constructed TestObj rows
 * and no server request.
 */
package com.selmeria.tyhealth.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.adapter.HutQrAdatpter;
import com.selmeria.tyhealth.view.chars.TestObj;

import java.util.ArrayList;
import java.util.List;

public class HutQrQgFragment extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hutqr_fragment, null);
		ListView lv_doctorlist=(ListView) view.findViewById(R.id.lv_doctorlist);
		// The row count is fixed at five; what each row shows depends on HutQrAdatpter and the
		// TestObj defaults.
		List<TestObj> flag = new ArrayList<TestObj>();
		flag.add(new TestObj());
		flag.add(new TestObj());
		flag.add(new TestObj());
		flag.add(new TestObj());
		flag.add(new TestObj());
		HutQrAdatpter adapter=new HutQrAdatpter(getActivity(), flag);
		lv_doctorlist.setAdapter(adapter);
		return view;
	}
}
