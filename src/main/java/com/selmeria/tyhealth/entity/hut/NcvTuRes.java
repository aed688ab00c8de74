/*
 * Response built on CommonRes that carries one TestObj from the view.chars package in returnChar,
 * which stays null until set.
 */
package com.selmeria.tyhealth.entity.hut;

import com.selmeria.tyhealth.view.chars.TestObj;
import com.melnevik.base.gson.CommonRes;

public class NcvTuRes extends CommonRes {
	private TestObj returnChar;

	public TestObj getReturnChar() {
		return returnChar;
	}

	public void setReturnChar(TestObj returnChar) {
		this.returnChar = returnChar;
	}

}
