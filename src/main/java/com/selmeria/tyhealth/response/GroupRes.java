/*
 * Response extending BaseRes that carries a list of Group entries under the name opCmsGroup.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.request.hut.Group;

import java.util.List;

public class GroupRes extends BaseRes {

	private List<Group> opCmsGroup;

	public List<Group> getOpCmsGroup() {
		return opCmsGroup;
	}

	public void setOpCmsGroup(List<Group> opCmsGroup) {
		this.opCmsGroup = opCmsGroup;
	}
	
}
