/*
 * Keeps app-wide values in static fields: setServer fills the addresses derived from one server
 * root and makes the bootstrap address GsonServlet's default, the signed-in customer is cached in
 * memory and reloaded from PreferencesService after a restart, and lists, an icon cache and
 * parallel resource arrays are shared between screens. Nothing here is synchronised, and most
 * plain fields stay null, zero or false until something assigns them.
 */
package com.selmeria.tyhealth.utils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;

import com.melnevik.base.gson.GsonServlet;
import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.HutEntity;
import com.selmeria.tyhealth.entity.OrganizePojos;
import com.selmeria.tyhealth.entity.ProjectRes;
import com.selmeria.tyhealth.entity.hut.EquipTest;
import com.selmeria.tyhealth.entity.hut.Equiment;
import com.selmeria.tyhealth.entity.hut.Inpartment;
import com.selmeria.tyhealth.entity.hut.TbCustomer;
import com.selmeria.tyhealth.request.hut.Group;
import com.selmeria.tyhealth.request.hut.Writets;
import com.selmeria.tyhealth.service.PreferencesService;

/**
 * App-wide state: the service addresses (the bootstrap one from the app's setting, the others from
 * the server's system arguments), the signed-in customer, the chosen city and shared lists.
 */
public class Config {

	/** Bootstrap service (system arguments, op 2003); also where a request without address goes. */
	public static String root_Url;
	/** Addresses handed out by the server's system arguments. */
	public static String hut_Url;
	public static String jkxw_Url;
	public static String loginUrl;
	public static String zyServerUrl;
	public static String nfcServer;
	public static String order;
	public static String hosptol;
	public static String jkxwRoot;
	public static String kefu_url;
	/** Addresses under the app's server setting. */
	public static String hut_Circle;
	public static String hut_Image;
	public static String down_cms;
	public static String down_path;
	public static String url_hut;
	public static String test_url;
	public static String tokenUrl;
	/** The partner's member booking page, opened with a token from tokenUrl. */
	public static String vipUrl;
	/**
	 * Starts as "1"; public and not final, so any screen may change it.
	 */
	public static String productId_appiontment = "1";

	/**
	 * In-memory copy; null until set or first loaded by getTbCustomer.
	 */
	private static TbCustomer tbCustomer;

	public static String cityId;
	public static String cityname;
	public static String parentid;
	public static String parentname;
	public static double myLatitude;
	public static double myLongitude;
	public static boolean isCutCity;
	public static boolean isCutinfo;
	public static String subCode;
	public static String todayreportId;
	public static String image;

	public static List<Group> cmsGroups = new ArrayList<Group>();
	public static List<EquipTest> data = new ArrayList<EquipTest>();
	public static List<HutEntity> listviews = new ArrayList<HutEntity>();
	public static List<Equiment> ment = new ArrayList<Equiment>();
	public static List<Inpartment> organiz = new ArrayList<Inpartment>();
	public static List<OrganizePojos> organizes = new ArrayList<OrganizePojos>();
	public static List<ProjectRes> scoretest = new ArrayList<ProjectRes>();
	public static List<Writets> write = new ArrayList<Writets>();
	/**
	 * Soft references let the collector drop bitmaps under memory pressure, so a hit can yield
	 * null from get() and must be reloaded.
	 */
	public static Map<String, SoftReference<Bitmap>> iconCache = new HashMap<String, SoftReference<Bitmap>>();

	/** Check items in gallery order: height and weight, body composition, blood pressure, blood sugar,
	 * arteriosclerosis, bone density, cardiovascular, mental stress, physique, vision. */
	public static String[] titleString = { "身高体重", "人体成分", "血压", "血糖", "动脉硬化", "骨密度", "心血管",
			"精神压力", "体质", "视力" };
	/**
	 * Parallel to titleString: index i is the icon of item i, so both arrays must keep the same
	 * length and order.
	 */
	public static int[] imageInteger = { R.drawable.item_height, R.drawable.item_body, R.drawable.item_pressure,
			R.drawable.item_sugar, R.drawable.item_artery, R.drawable.item_bone, R.drawable.item_heart,
			R.drawable.item_stress, R.drawable.item_physique, R.drawable.item_vision };
	/**
	 * Same length as titleString, every entry the same plain icon.
	 */
	public static int[] imageInteger_d = { R.drawable.item_plain, R.drawable.item_plain, R.drawable.item_plain,
			R.drawable.item_plain, R.drawable.item_plain, R.drawable.item_plain, R.drawable.item_plain,
			R.drawable.item_plain, R.drawable.item_plain, R.drawable.item_plain };
	/**
	 * The same array object as imageInteger, not a copy: changing an element through either name
	 * changes both.
	 */
	public static int[] imageInteger_jian = imageInteger;
	/** Series colours of the charts, and the point marker of each. */
	public static int[] color = { Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0x43, 0xA0, 0x47),
			Color.rgb(0xFB, 0x8C, 0x00), Color.rgb(0x8E, 0x24, 0xAA), Color.rgb(0x00, 0x89, 0x7B) };
	/**
	 * Parallel to color: entry i marks points of the series drawn in color[i].
	 */
	public static int[] imag_dian = { R.drawable.dian_blue, R.drawable.dian_red, R.drawable.dian_green,
			R.drawable.dian_orange, R.drawable.dian_purple, R.drawable.dian_teal };

	/** Points the addresses that the app itself holds at the given server root. */
	public static void setServer(String server) {
		// The root is used as given, so it must have no trailing slash; a root S gives S +
		// "/root/PHJsonService".
		root_Url = server + "/root/PHJsonService";
		hut_Circle = server + "/circle/PHJsonService";
		hut_Image = server + "/image/";
		down_cms = server + "/cms/";
		down_path = server + "/down";
		url_hut = server + "/asmx";
		test_url = server + "/page/questions.html";
		tokenUrl = server + "/token/PHJsonService";
		vipUrl = server + "/vip/login";
		// Calling setServer again re-points these addresses and the default, but leaves the
		// addresses from system arguments as they were.
		GsonServlet.setDefaultUrl(root_Url);
	}

	public static void setTbCustomer(TbCustomer customer) {
		tbCustomer = customer;
	}

	/** The signed-in customer; after a restart, the one saved at the last login. */
	public static TbCustomer getTbCustomer(Context context) {
		// Loads lazily: when nothing is cached it reads the saved customer, and if none is saved
		// it stays null and is tried again on the next call.
		if (tbCustomer == null) {
			tbCustomer = new PreferencesService(context).getUserInfo();
		}
		return tbCustomer;
	}

	public static TbCustomer getTbCustomer(Fragment fragment) {
		// The fragment must be attached; getActivity is null otherwise.
		return getTbCustomer(fragment.getActivity());
	}
}
