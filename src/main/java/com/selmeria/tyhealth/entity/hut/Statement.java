/*
 * Holds one statement record made of two labeled String fields, a month string and a Qyxx. It also
 * holds two lists (LctjqkTj and YjkrqfbTj) and three single objects of related types. It does no
 * work beyond getters and setters, and lists are kept by reference as passed.
 */
package com.selmeria.tyhealth.entity.hut;

import java.util.List;

/**
 * 报告单信息
 *
 */
public class Statement {
	private String yjk; //预警组
	private String jk;	//健康组
	private String month;
	private Qyxx qyxx;
	/**
	 * lctjqktj is a list of LctjqkTj while lctjqktjy is one LctjqkTjy. zxyjkfltj and zxyjkfltjy
	 * are both single objects, but of different types. Keep these pairs apart when filling or
	 * reading the record.
	 */
	private List<LctjqkTj> lctjqktj;
	private ZxyjkflTj zxyjkfltj;
	private List<YjkrqfbTj> yjkrqfbtj;
	private ZxyjkflTjy zxyjkfltjy;
	private LctjqkTjy lctjqktjy;

	public ZxyjkflTjy getZxyjkfltjy() {
		return zxyjkfltjy;
	}

	public void setZxyjkfltjy(ZxyjkflTjy zxyjkfltjy) {
		this.zxyjkfltjy = zxyjkfltjy;
	}

	public LctjqkTjy getLctjqktjy() {
		return lctjqktjy;
	}

	public void setLctjqktjy(LctjqkTjy lctjqktjy) {
		this.lctjqktjy = lctjqktjy;
	}

	public List<YjkrqfbTj> getYjkrqfbtj() {
		return yjkrqfbtj;
	}

	public void setYjkrqfbtj(List<YjkrqfbTj> yjkrqfbtj) {
		this.yjkrqfbtj = yjkrqfbtj;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getYjk() {
		return yjk;
	}

	public void setYjk(String yjk) {
		this.yjk = yjk;
	}

	public String getJk() {
		return jk;
	}

	public void setJk(String jk) {
		this.jk = jk;
	}

	public ZxyjkflTj getZxyjkfltj() {
		return zxyjkfltj;
	}

	public void setZxyjkfltj(ZxyjkflTj zxyjkfltj) {
		this.zxyjkfltj = zxyjkfltj;
	}

	public List<LctjqkTj> getLctjqktj() {
		return lctjqktj;
	}

	public void setLctjqktj(List<LctjqkTj> lctjqktj) {
		this.lctjqktj = lctjqktj;
	}

	public Qyxx getQyxx() {
		return qyxx;
	}

	public void setQyxx(Qyxx qyxx) {
		this.qyxx = qyxx;
	}

	
	
}
