/*
 * Extends BaseRes rather than CommonRes, unlike most replies here; resources is null when the
 * reply holds none.
 */
package com.selmeria.tyhealth.response;

import com.selmeria.tyhealth.entity.CellQuery;
import com.selmeria.tyhealth.response.BaseRes;

import java.util.List;

/**
 * Reply listing cells (resources) of a hospital schedule query.
 */
public class CellQueryRes extends BaseRes {
	private List<CellQuery> resources;

	public List<CellQuery> getResources() {
		return resources;
	}
}
