/*
 * Aggregates one report. It holds summary strings (score, nomarl, warning, advice, level), one
 * typed object per check such as TbInBody or TbBloodpressure, an ExceptionEntity of per-check
 * strings, the customer, and the stress and training results. LastReportInfo nests two instances
 * of it. Every member starts null and is filled only by its setter, and no method derives one
 * member from another, so a check left unset stays null and readers must test each member before
 * use.
 */
package com.selmeria.tyhealth.entity.hut;

import com.selmeria.tyhealth.entity.BloodOxygen;
import com.melnevik.base.gson.CommonRes;

public class MedicalReport extends CommonRes {
	private String score;
	/**
	 * nomarl keeps this spelling in the field and in its accessors, so bound data must use it as
	 * written.
	 */
	private String nomarl;
	private String warning;
	private String advice;
	private String level;

	// 体脂（人体成分）
	private TbInBody tbInBody;

	// 骨密度
	private BoneMineralDensity tbbmd;

	// 血压
	private TbBloodpressure v_bloodpress;

	// 血糖
	private TbBloodSugar tbBloodSugar;

	// 身高体重
	private TbHeightWeight tbHeightWeight;
	// 血氧
	private BloodOxygen bloodOxygen;
	// 体温
	private Temperature temperature;
	
    //视力
	private Vision dzsl;

	// 动脉硬化
	private ArteryHardening dmyh;

	// 心血管
	private Cardiovascular xxg;

	// 中医体质
	private Physique zytz;

	// 精神压力
	private MentalStress jsyl;

	/**
	 * exception holds Strings under the same names as the typed check fields here (tbbmd, xxg,
	 * dzsl and so on). The one exception is temperature, which has no counterpart there.
	 */
	private ExceptionEntity exception;

	private TbCustomer tbCustomer;

	/**
	 * The last five members reuse the package's own result types (YljcMed, HeartRate, JxxlMed,
	 * SxphtjMed, YjxlMed), so changing one of those types also changes the shape of this report.
	 */
	private YljcMed stresstest; // 压力检测

	private HeartRate heartWireGraph; // 心率图

	private JxxlMed activetraining; // 主动训练

	private SxphtjMed passiveintervention; //被动干预

	private YjxlMed stresstraining; //压力训练
	
	/**
	 * The accessors are not in field order. Each getter only returns its field, and each setter
	 * only stores the given reference without copying it.
	 */
	public Temperature getTemperature() {
        return temperature;
    }

    public void setTemperature(Temperature temperature) {
        this.temperature = temperature;
    }

    public YjxlMed getStresstraining() {
        return stresstraining;
    }

    public void setStresstraining(YjxlMed stresstraining) {
        this.stresstraining = stresstraining;
    }

    public SxphtjMed getPassiveintervention() {
        return passiveintervention;
    }

    public void setPassiveintervention(SxphtjMed passiveintervention) {
        this.passiveintervention = passiveintervention;
    }

    public JxxlMed getActivetraining() {
        return activetraining;
    }

    public void setActivetraining(JxxlMed activetraining) {
        this.activetraining = activetraining;
    }

    public HeartRate getHeartWireGraph() {
		return heartWireGraph;
	}

	public void setHeartWireGraph(HeartRate heartWireGraph) {
		this.heartWireGraph = heartWireGraph;
	}

	public YljcMed getStresstest() {
		return stresstest;
	}

	public void setStresstest(YljcMed stresstest) {
		this.stresstest = stresstest;
	}

	public ExceptionEntity getException() {
		return exception;
	}

	public void setException(ExceptionEntity exception) {
		this.exception = exception;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getAdvice() {
		return advice;
	}

	public void setAdvice(String advice) {
		this.advice = advice;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getNomarl() {
		return nomarl;
	}

	public void setNomarl(String nomarl) {
		this.nomarl = nomarl;
	}

	public String getWarning() {
		return warning;
	}

	public void setWarning(String warning) {
		this.warning = warning;
	}

	/**
	 * BloodOxygen is imported from com.selmeria.tyhealth.entity, not this package, so a same-named
	 * class here would not be picked up.
	 */
	public BloodOxygen getBloodOxygen() {
		return bloodOxygen;
	}

	public void setBloodOxygen(BloodOxygen bloodOxygen) {
		this.bloodOxygen = bloodOxygen;
	}

	public TbCustomer getTbCustomer() {
		return tbCustomer;
	}

	public void setTbCustomer(TbCustomer tbCustomer) {
		this.tbCustomer = tbCustomer;
	}

	public BoneMineralDensity getTbbmd() {
		return tbbmd;
	}

	public void setTbbmd(BoneMineralDensity tbbmd) {
		this.tbbmd = tbbmd;
	}

	public Cardiovascular getXxg() {
		return xxg;
	}

	public void setXxg(Cardiovascular xxg) {
		this.xxg = xxg;
	}

	/**
	 * The underscore in v_bloodpress carries into these accessor names, matching ExceptionEntity's
	 * field of the same name.
	 */
	public TbBloodpressure getV_bloodpress() {
		return v_bloodpress;
	}

	public void setV_bloodpress(TbBloodpressure v_bloodpress) {
		this.v_bloodpress = v_bloodpress;
	}

	public TbBloodSugar getTbBloodSugar() {
		return tbBloodSugar;
	}

	public void setTbBloodSugar(TbBloodSugar tbBloodSugar) {
		this.tbBloodSugar = tbBloodSugar;
	}

	public TbHeightWeight getTbHeightWeight() {
		return tbHeightWeight;
	}

	public void setTbHeightWeight(TbHeightWeight tbHeightWeight) {
		this.tbHeightWeight = tbHeightWeight;
	}

	public TbInBody getTbInBody() {
		return tbInBody;
	}

	public void setTbInBody(TbInBody tbInBody) {
		this.tbInBody = tbInBody;
	}

	public Vision getDzsl() {
		return dzsl;
	}

	public void setDzsl(Vision dzsl) {
		this.dzsl = dzsl;
	}

	public ArteryHardening getDmyh() {
		return dmyh;
	}

	public void setDmyh(ArteryHardening dmyh) {
		this.dmyh = dmyh;
	}

	public Physique getZytz() {
		return zytz;
	}

	public void setZytz(Physique zytz) {
		this.zytz = zytz;
	}

	public MentalStress getJsyl() {
		return jsyl;
	}

	public void setJsyl(MentalStress jsyl) {
		this.jsyl = jsyl;
	}

}
