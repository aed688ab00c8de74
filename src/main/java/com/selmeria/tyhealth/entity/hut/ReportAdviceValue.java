/*
 * Gathers one single test value each of TbHeightWeight, TbBloodSugar, TbBloodpressure,
 * ArteryHardening, BoneMineralDensity and DxzhzEntity. It also holds lists of three of those types
 * and three text fields, all inside a CommonRes subclass. Callers fill it through setters and read
 * it through getters. The class computes nothing and does no null checks, so any part left unset
 * reads back as null.
 */
package com.selmeria.tyhealth.entity.hut;

import com.selmeria.tyhealth.entity.DxzhzEntity;
import com.melnevik.base.gson.CommonRes;

import java.util.List;

public class ReportAdviceValue extends CommonRes {

	private TbHeightWeight fpztestValue;
	private TbBloodSugar tnbtestValue;
	private TbBloodpressure gxytestValue;
	private ArteryHardening dmyhtestValue;
	private BoneMineralDensity gzsstestValue;
	private DxzhzEntity dxzhztestValue;
	/**
	 * These three lists reuse the single-value record types, so each list entry has the same
	 * fields, pd flags included, as the matching single value above. Lists are stored by reference
	 * as passed.
	 */
	private List<TbHeightWeight> fpzpictureValue;
	private List<TbBloodpressure> gxypictureValue;
	private List<TbBloodSugar> tnbpictureValue;
	/**
	 * Three plain text fields that nothing in this class links to the test values above. Each is
	 * set and read on its own.
	 */
	private String gyAdvice;
	private String sfAdvice;
	private String resultpd;
	
	
	public BoneMineralDensity getGzsstestValue() {
		return gzsstestValue;
	}
	public void setGzsstestValue(BoneMineralDensity gzsstestValue) {
		this.gzsstestValue = gzsstestValue;
	}
	public DxzhzEntity getDxzhztestValue() {
		return dxzhztestValue;
	}
	public void setDxzhztestValue(DxzhzEntity dxzhztestValue) {
		this.dxzhztestValue = dxzhztestValue;
	}
	public ArteryHardening getDmyhtestValue() {
		return dmyhtestValue;
	}
	public void setDmyhtestValue(ArteryHardening dmyhtestValue) {
		this.dmyhtestValue = dmyhtestValue;
	}
	public TbHeightWeight getFpztestValue() {
		return fpztestValue;
	}
	public void setFpztestValue(TbHeightWeight fpztestValue) {
		this.fpztestValue = fpztestValue;
	}
	public TbBloodSugar getTnbtestValue() {
		return tnbtestValue;
	}
	public void setTnbtestValue(TbBloodSugar tnbtestValue) {
		this.tnbtestValue = tnbtestValue;
	}
	public TbBloodpressure getGxytestValue() {
		return gxytestValue;
	}
	public void setGxytestValue(TbBloodpressure gxytestValue) {
		this.gxytestValue = gxytestValue;
	}
	public List<TbHeightWeight> getFpzpictureValue() {
		return fpzpictureValue;
	}
	public void setFpzpictureValue(List<TbHeightWeight> fpzpictureValue) {
		this.fpzpictureValue = fpzpictureValue;
	}
	public String getGyAdvice() {
		return gyAdvice;
	}
	public void setGyAdvice(String gyAdvice) {
		this.gyAdvice = gyAdvice;
	}
	public String getResultpd() {
		return resultpd;
	}
	public void setResultpd(String resultpd) {
		this.resultpd = resultpd;
	}
	public String getSfAdvice() {
		return sfAdvice;
	}
	public void setSfAdvice(String sfAdvice) {
		this.sfAdvice = sfAdvice;
	}
	public List<TbBloodpressure> getGxypictureValue() {
		return gxypictureValue;
	}
	public void setGxypictureValue(List<TbBloodpressure> gxypictureValue) {
		this.gxypictureValue = gxypictureValue;
	}
	public List<TbBloodSugar> getTnbpictureValue() {
		return tnbpictureValue;
	}
	public void setTnbpictureValue(List<TbBloodSugar> tnbpictureValue) {
		this.tnbpictureValue = tnbpictureValue;
	}
}
