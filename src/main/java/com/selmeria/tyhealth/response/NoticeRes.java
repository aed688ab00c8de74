/*
 * The getter getTHealthNotices mirrors the capitalised field name THealthNotices, and the list is
 * null when absent.
 */
package com.selmeria.tyhealth.response;

import com.melnevik.base.gson.CommonRes;
import com.selmeria.tyhealth.entity.THealthNotice;

import java.util.List;

/**
 * Reply of the message centre list (jkxw op 401).
 */
public class NoticeRes extends CommonRes {
	private List<THealthNotice> THealthNotices;

	public List<THealthNotice> getTHealthNotices() {
		return THealthNotices;
	}
}
