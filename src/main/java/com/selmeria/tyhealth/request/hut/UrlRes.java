/*
 * Holds a group of settings as Strings: an update flag and message, several server and root
 * values, a login token and a login user. It has no base class and serves as the nested value
 * inside SystemArgs. Each field is read and written on its own, and nothing here checks or
 * combines them.
 */
package com.selmeria.tyhealth.request.hut;

public class UrlRes {
	/**
	 * Kept as a String here, separate from the Boolean isUpdate in SystemArgs that holds this
	 * object; nothing keeps the two in step.
	 */
	private String isUpdate;
	private String updateMessage;
	private String healthGateRoot;// 血糖血压
	/**
	 * Starts with a capital letter, like the next three fields. Their setters assign without this,
	 * which works because the lowercase parameter name differs from the field and does not shadow
	 * it.
	 */
	private String TianyiServer;// 天翼
	private String HealthManageServer;// 患者类
	private String HealthGateServer;// 血糖血压类
	private String CustomerServer;// 对应客服
	private String jkxwRoot;// 血糖血压异常跳转请求
	private String loginToken;// 手机登录令牌
	private String nfcCheckServer;
	private String loginUser;
	private String zhuoyongServer;
	private String hospitalService;

	public String getLoginUser() {
		return loginUser;
	}

	public void setLoginUser(String loginUser) {
		this.loginUser = loginUser;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public String getJkxwRoot() {
		return jkxwRoot;
	}

	public void setJkxwRoot(String jkxwRoot) {
		this.jkxwRoot = jkxwRoot;
	}

	public String getCustomerServer() {
		return CustomerServer;
	}

	/**
	 * If the parameter were renamed to exactly CustomerServer, this line would assign the
	 * parameter to itself and leave the field unchanged.
	 */
	public void setCustomerServer(String customerServer) {
		CustomerServer = customerServer;
	}

	public String getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}

	public String getUpdateMessage() {
		return updateMessage;
	}

	public void setUpdateMessage(String updateMessage) {
		this.updateMessage = updateMessage;
	}

	public String getHealthGateRoot() {
		return healthGateRoot;
	}

	public void setHealthGateRoot(String healthGateRoot) {
		this.healthGateRoot = healthGateRoot;
	}

	public String getTianyiServer() {
		return TianyiServer;
	}

	public void setTianyiServer(String tianyiServer) {
		TianyiServer = tianyiServer;
	}

	public String getHealthManageServer() {
		return HealthManageServer;
	}

	public void setHealthManageServer(String healthManageServer) {
		HealthManageServer = healthManageServer;
	}

	public String getHealthGateServer() {
		return HealthGateServer;
	}

	public void setHealthGateServer(String healthGateServer) {
		HealthGateServer = healthGateServer;
	}

	public String getNfcCheckServer() {
		return nfcCheckServer;
	}

	public void setNfcCheckServer(String nfcCheckServer) {
		this.nfcCheckServer = nfcCheckServer;
	}

	public String getZhuoyongServer() {
		return zhuoyongServer;
	}

	public void setZhuoyongServer(String zhuoyongServer) {
		this.zhuoyongServer = zhuoyongServer;
	}

	public String getHospitalService() {
		return hospitalService;
	}

	public void setHospitalService(String hospitalService) {
		this.hospitalService = hospitalService;
	}

}
