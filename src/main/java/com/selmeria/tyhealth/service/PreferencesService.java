/*
 * Reads and writes one private SharedPreferences file named by LoginActivity.SPF; every setter
 * writes with commit, so the value is stored before it returns, and objects are kept as Gson JSON
 * strings. A missing key reads as empty text, false, true for subFlag, or null for the customer.
 */
package com.selmeria.tyhealth.service;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selmeria.tyhealth.activity.LoginActivity;
import com.selmeria.tyhealth.entity.hut.CustmoerInfo;
import com.selmeria.tyhealth.entity.hut.TbCustomer;
import com.selmeria.tyhealth.request.hut.SystemArgs;

/**
 * What the app keeps between runs: the login, the signed-in customer, the server's system
 * arguments and the trace of the last crash.
 */
public class PreferencesService {

	private final SharedPreferences sp;

	public PreferencesService(Context context) {
		sp = context.getSharedPreferences(LoginActivity.SPF, Context.MODE_PRIVATE);
	}

	/** loginName and pwd, empty when none is saved. */
	public Map<String, Object> getLoginInfo() {
		// Also carries userId; each of the three reads as an empty string when nothing is stored.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("loginName", sp.getString("loginName", ""));
		map.put("pwd", sp.getString("pwd", ""));
		map.put("userId", sp.getString("userId", ""));
		return map;
	}

	public void saveLoginInfo(String loginName, String pwd, boolean save, String userId) {
		// With save false the stored password becomes empty, so getLoginInfo later gives an empty
		// pwd; loginName and userId are always stored.
		sp.edit().putString("loginName", loginName).putString("pwd", save ? pwd : "")
				.putString("userId", userId).commit();
	}

	/** Forgets the password and the automatic login. */
	public void clearLogin() {
		// Removing pwd makes it read back as empty; the login name stays.
		sp.edit().remove("pwd").putBoolean("autologin", false).commit();
	}

	public boolean getAutologin() {
		return sp.getBoolean("autologin", false);
	}

	public void saveAutologin(boolean autologin) {
		sp.edit().putBoolean("autologin", autologin).commit();
	}

	public void saveUserInfo(TbCustomer customer) {
		// ID and Name are also kept as separate keys, but getUserInfo reads only the JSON copy.
		sp.edit().putString("ID", customer.getID()).putString("Name", customer.getName())
				.putString("customer", new Gson().toJson(customer)).commit();
	}

	/** The customer of the last login, or null. */
	public TbCustomer getUserInfo() {
		String json = sp.getString("customer", null);
		return json == null ? null : new Gson().fromJson(json, TbCustomer.class);
	}

	public void setCustmoerInfo(CustmoerInfo info) {
		sp.edit().putString("custmoerInfo", new Gson().toJson(info)).commit();
	}

	public void setSystemArgs(SystemArgs args) {
		sp.edit().putString("systemArgs", new Gson().toJson(args)).commit();
	}

	/** The trace of the last crash, empty when none is waiting to be reported. */
	public String getException() {
		return sp.getString("exception", "");
	}

	public void setException(String exception) {
		sp.edit().putString("exception", exception).commit();
	}

	public boolean getSubFlag() {
		return sp.getBoolean("subFlag", true);
	}

	public void setSubFlag(boolean subFlag) {
		sp.edit().putBoolean("subFlag", subFlag).commit();
	}
}
