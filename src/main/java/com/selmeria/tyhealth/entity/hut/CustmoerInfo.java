/*
 * flag and msg report the outcome, and tbCustomer is the nested customer object. An absent flag
 * reads false and an absent tbCustomer reads null.
 */
package com.selmeria.tyhealth.entity.hut;

import com.melnevik.base.gson.CommonRes;

/**
 * Reply of login (op 404): whether it succeeded, a message, and the logged-in customer.
 */
public class CustmoerInfo extends CommonRes {
	private boolean flag;
	private String msg;
	private TbCustomer tbCustomer;

	public boolean isFlag() {
		return flag;
	}

	public String getMsg() {
		return msg;
	}

	public TbCustomer getTbCustomer() {
		return tbCustomer;
	}
}
