/*
 * Holds one cardiovascular record as 75 string fields. Nothing in the class assigns them and there
 * are no setters, so any value must be set reflectively from a reply. Most fields are reading/flag
 * pairs, alongside DateDetection, result and the unpaired nn. Callers get records from
 * CardiovascularList.getResult and read each value through its getter. Every value stays a string,
 * so numeric use needs parsing by the caller, and a key absent from the reply reads back as null.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * One cardiovascular function measurement; each ...pd flag is "1" above, "-1" below, "0" normal.
 */
public class Cardiovascular {
	/**
	 * Each reading is followed by its flag, whose name is the reading's name plus pd (ac, then
	 * acpd). This holds for 36 readings, while DateDetection, result and nn stand alone.
	 */
	private String ac;
	private String acpd;
	private String blk;
	private String blkpd;
	private String bv;
	private String bvpd;
	private String ccp;
	private String ccppd;
	private String ci;
	private String cipd;
	private String cmbn;
	private String cmbnpd;
	private String cmbr;
	private String cmbrpd;
	private String cmbv;
	private String cmbvpd;
	private String co;
	private String copd;
	/**
	 * The capital D is part of the bound key, so renaming this to dateDetection would leave the
	 * value null.
	 */
	private String DateDetection;
	private String ewk;
	private String ewkpd;
	private String fek;
	private String fekpd;
	private String hoi;
	private String hoipd;
	private String hov;
	private String hovpd;
	private String lvwi;
	private String lvwipd;
	private String map;
	private String mappd;
	private String mdp;
	private String mdppd;
	private String mhr;
	private String mhrpd;
	private String mrt;
	private String mrtpd;
	private String msp;
	private String msppd;
	private String mst;
	private String mstpd;
	/**
	 * n and its flag npd are separated by nn, which has no pd partner of its own.
	 */
	private String n;
	private String nn;
	private String npd;
	private String nr;
	private String nrpd;
	private String pap;
	private String pappd;
	private String par;
	private String parpd;
	private String pawp;
	private String pawppd;
	private String pp;
	private String pppd;
	private String pr;
	private String prpd;
	/**
	 * A single string per record, distinct from the list of records that
	 * CardiovascularList.getResult returns.
	 */
	private String result;
	private String rsvr;
	private String rsvrpd;
	private String si;
	private String sipd;
	private String spr;
	private String sprpd;
	private String sv;
	private String svpd;
	private String svr;
	private String svrpd;
	private String tpr;
	private String tprpd;
	private String ver;
	private String verpd;
	private String vpe;
	private String vpepd;
	private String zhduan;
	private String zhduanpd;

	/**
	 * Getters return the stored string unchanged, with no trimming, parsing or default, so an
	 * absent key comes back as null.
	 */
	public String getAc() {
		return ac;
	}

	/**
	 * Flags are text: "1".equals(getAcpd()) is simply false for null, whereas
	 * Integer.parseInt(getAcpd()) throws NumberFormatException on null or empty input.
	 */
	public String getAcpd() {
		return acpd;
	}

	public String getBlk() {
		return blk;
	}

	public String getBlkpd() {
		return blkpd;
	}

	public String getBv() {
		return bv;
	}

	public String getBvpd() {
		return bvpd;
	}

	public String getCcp() {
		return ccp;
	}

	public String getCcppd() {
		return ccppd;
	}

	public String getCi() {
		return ci;
	}

	public String getCipd() {
		return cipd;
	}

	public String getCmbn() {
		return cmbn;
	}

	public String getCmbnpd() {
		return cmbnpd;
	}

	public String getCmbr() {
		return cmbr;
	}

	public String getCmbrpd() {
		return cmbrpd;
	}

	public String getCmbv() {
		return cmbv;
	}

	public String getCmbvpd() {
		return cmbvpd;
	}

	public String getCo() {
		return co;
	}

	public String getCopd() {
		return copd;
	}

	/**
	 * The date is returned as sent; no format is enforced here.
	 */
	public String getDateDetection() {
		return DateDetection;
	}

	public String getEwk() {
		return ewk;
	}

	public String getEwkpd() {
		return ewkpd;
	}

	public String getFek() {
		return fek;
	}

	public String getFekpd() {
		return fekpd;
	}

	public String getHoi() {
		return hoi;
	}

	public String getHoipd() {
		return hoipd;
	}

	public String getHov() {
		return hov;
	}

	public String getHovpd() {
		return hovpd;
	}

	public String getLvwi() {
		return lvwi;
	}

	public String getLvwipd() {
		return lvwipd;
	}

	/**
	 * Returns the map reading as a String; it is not a java.util.Map despite the name.
	 */
	public String getMap() {
		return map;
	}

	public String getMappd() {
		return mappd;
	}

	public String getMdp() {
		return mdp;
	}

	public String getMdppd() {
		return mdppd;
	}

	public String getMhr() {
		return mhr;
	}

	public String getMhrpd() {
		return mhrpd;
	}

	public String getMrt() {
		return mrt;
	}

	public String getMrtpd() {
		return mrtpd;
	}

	public String getMsp() {
		return msp;
	}

	public String getMsppd() {
		return msppd;
	}

	public String getMst() {
		return mst;
	}

	public String getMstpd() {
		return mstpd;
	}

	public String getN() {
		return n;
	}

	/**
	 * getNn returns nn, a reading distinct from n; getNpd flags n, and nothing flags nn.
	 */
	public String getNn() {
		return nn;
	}

	public String getNpd() {
		return npd;
	}

	public String getNr() {
		return nr;
	}

	public String getNrpd() {
		return nrpd;
	}

	public String getPap() {
		return pap;
	}

	public String getPappd() {
		return pappd;
	}

	public String getPar() {
		return par;
	}

	public String getParpd() {
		return parpd;
	}

	public String getPawp() {
		return pawp;
	}

	public String getPawppd() {
		return pawppd;
	}

	public String getPp() {
		return pp;
	}

	public String getPppd() {
		return pppd;
	}

	public String getPr() {
		return pr;
	}

	public String getPrpd() {
		return prpd;
	}

	public String getResult() {
		return result;
	}

	public String getRsvr() {
		return rsvr;
	}

	public String getRsvrpd() {
		return rsvrpd;
	}

	public String getSi() {
		return si;
	}

	public String getSipd() {
		return sipd;
	}

	public String getSpr() {
		return spr;
	}

	public String getSprpd() {
		return sprpd;
	}

	public String getSv() {
		return sv;
	}

	public String getSvpd() {
		return svpd;
	}

	public String getSvr() {
		return svr;
	}

	public String getSvrpd() {
		return svrpd;
	}

	public String getTpr() {
		return tpr;
	}

	public String getTprpd() {
		return tprpd;
	}

	public String getVer() {
		return ver;
	}

	public String getVerpd() {
		return verpd;
	}

	public String getVpe() {
		return vpe;
	}

	public String getVpepd() {
		return vpepd;
	}

	public String getZhduan() {
		return zhduan;
	}

	public String getZhduanpd() {
		return zhduanpd;
	}
}
