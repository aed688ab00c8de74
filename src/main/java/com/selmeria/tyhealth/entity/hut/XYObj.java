/*
 * Wraps a single list of TestObj items, stored and returned by reference.
 */
package com.selmeria.tyhealth.entity.hut;

import com.selmeria.tyhealth.view.chars.TestObj;

import java.util.List;

public class XYObj {

	private List<TestObj> objs;

	public List<TestObj> getObjs() {
		return objs;
	}

	public void setObjs(List<TestObj> objs) {
		this.objs = objs;
	}
	
}
