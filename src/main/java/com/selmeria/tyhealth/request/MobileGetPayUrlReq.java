/*
 * Names the order and the payment option; both are Strings, so any payment code is passed through
 * unchecked.
 */
package com.selmeria.tyhealth.request;

import com.melnevik.base.gson.CommonReq;

/**
 * Request of the payment page URL of an order (op 104).
 */
public class MobileGetPayUrlReq extends CommonReq {
	private String orderId;
	private String payment;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}
}
