package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.OpCmsGroup;

import java.util.List;

public class GroupRes extends BaseRes {

	/**
	 * The field is a List despite its singular name; null until set.
	 */
	private List<OpCmsGroup> opCmsGroup;

	public List<OpCmsGroup> getOpCmsGroup() {
		return opCmsGroup;
	}

	public void setOpCmsGroup(List<OpCmsGroup> opCmsGroup) {
		this.opCmsGroup = opCmsGroup;
	}
	
}
