/*
 * Holds one body composition analysis record as 56 string fields. The class assigns only bodyType,
 * so every other value is set reflectively from a reply. Several measures come as a group of
 * fields sharing a prefix with Bz, Max, Min and pd suffixes, next to single readings such as BMR,
 * impedance and the limb lean masses. Callers read values through getters and must parse them for
 * arithmetic; absent keys read as null.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * One body composition analysis (InBody) measurement; ...pd flags are "1" above, "-1" below, "0" normal.
 */
public class TbInBody {
	/**
	 * This spelling, like rigtArmSoftLeanMass and rigtLegSoftLeanMass below, is the key the field
	 * binds to, so it must stay as written.
	 */
	private String adbominalSoftLeanMass;
	/**
	 * BMI has the full group of value, Bz, Max, Min and pd; mineral, percentBodyFat, protein,
	 * softLeanMass and weight have the same five.
	 */
	private String BMI;
	private String BMIBz;
	private String BMIMax;
	private String BMIMin;
	private String BMIpd;
	private String BMR;
	/**
	 * bodyFatMass, fatFreeMass and totalBodyWater carry only Bz and pd companions, so no range
	 * check from Max and Min is possible for these three.
	 */
	private String bodyFatMass;
	private String bodyFatMassBz;
	private String bodyFatMasspd;
	/**
	 * The only field with a setter, so it is the one value app code can replace after binding.
	 */
	private String bodyType;
	/**
	 * The capital D is kept to match the bound key, as in the other measurement records.
	 */
	private String DateDetection;
	private String extraCellularFluid;
	private String fatFreeMass;
	private String fatFreeMassBz;
	private String fatFreeMasspd;
	private String impedance;
	private String intraCellularFluid;
	private String leftArmSoftLeanMass;
	private String leftLegSoftLeanMass;
	private String mineral;
	private String mineralBz;
	private String mineralMax;
	private String mineralMin;
	private String mineralpd;
	private String percentBodyFat;
	private String percentBodyFatBz;
	private String percentBodyFatMax;
	private String percentBodyFatMin;
	private String percentBodyFatpd;
	private String protein;
	private String proteinBz;
	private String proteinMax;
	private String proteinMin;
	private String proteinpd;
	private String result;
	private String rigtArmSoftLeanMass;
	private String rigtLegSoftLeanMass;
	private String softLeanMass;
	private String softLeanMassBz;
	private String softLeanMassMax;
	private String softLeanMassMin;
	private String softLeanMasspd;
	private String standardWeight;
	private String totalBodyWater;
	private String totalBodyWaterBz;
	private String totalBodyWaterpd;
	private String totalEnergyConsumption;
	private String visceralFatArea;
	private String WHR;
	private String weight;
	/**
	 * weightAdjust is an extra weight companion with no match in the other groups.
	 */
	private String weightAdjust;
	private String weightBz;
	private String weightMax;
	private String weightMin;
	private String weightpd;

	/**
	 * Each getter hands back the bound string unchanged. For example, a BMI of "23.1" can be
	 * checked against BMIMin "18.5" and BMIMax "24.0" only after all three are parsed, and
	 * Float.parseFloat throws on null or empty text.
	 */
	public String getAdbominalSoftLeanMass() {
		return adbominalSoftLeanMass;
	}

	public String getBMI() {
		return BMI;
	}

	public String getBMIBz() {
		return BMIBz;
	}

	public String getBMIMax() {
		return BMIMax;
	}

	public String getBMIMin() {
		return BMIMin;
	}

	public String getBMIpd() {
		return BMIpd;
	}

	public String getBMR() {
		return BMR;
	}

	public String getBodyFatMass() {
		return bodyFatMass;
	}

	public String getBodyFatMassBz() {
		return bodyFatMassBz;
	}

	public String getBodyFatMasspd() {
		return bodyFatMasspd;
	}

	public String getBodyType() {
		return bodyType;
	}

	/**
	 * Replaces the bound bodyType in place; no other field can be changed after binding.
	 */
	public void setBodyType(String bodyType) {
		this.bodyType = bodyType;
	}

	public String getDateDetection() {
		return DateDetection;
	}

	public String getExtraCellularFluid() {
		return extraCellularFluid;
	}

	public String getFatFreeMass() {
		return fatFreeMass;
	}

	public String getFatFreeMassBz() {
		return fatFreeMassBz;
	}

	public String getFatFreeMasspd() {
		return fatFreeMasspd;
	}

	public String getImpedance() {
		return impedance;
	}

	public String getIntraCellularFluid() {
		return intraCellularFluid;
	}

	public String getLeftArmSoftLeanMass() {
		return leftArmSoftLeanMass;
	}

	public String getLeftLegSoftLeanMass() {
		return leftLegSoftLeanMass;
	}

	public String getMineral() {
		return mineral;
	}

	public String getMineralBz() {
		return mineralBz;
	}

	public String getMineralMax() {
		return mineralMax;
	}

	public String getMineralMin() {
		return mineralMin;
	}

	public String getMineralpd() {
		return mineralpd;
	}

	public String getPercentBodyFat() {
		return percentBodyFat;
	}

	public String getPercentBodyFatBz() {
		return percentBodyFatBz;
	}

	public String getPercentBodyFatMax() {
		return percentBodyFatMax;
	}

	public String getPercentBodyFatMin() {
		return percentBodyFatMin;
	}

	public String getPercentBodyFatpd() {
		return percentBodyFatpd;
	}

	public String getProtein() {
		return protein;
	}

	public String getProteinBz() {
		return proteinBz;
	}

	public String getProteinMax() {
		return proteinMax;
	}

	public String getProteinMin() {
		return proteinMin;
	}

	public String getProteinpd() {
		return proteinpd;
	}

	public String getResult() {
		return result;
	}

	public String getRigtArmSoftLeanMass() {
		return rigtArmSoftLeanMass;
	}

	public String getRigtLegSoftLeanMass() {
		return rigtLegSoftLeanMass;
	}

	public String getSoftLeanMass() {
		return softLeanMass;
	}

	public String getSoftLeanMassBz() {
		return softLeanMassBz;
	}

	public String getSoftLeanMassMax() {
		return softLeanMassMax;
	}

	public String getSoftLeanMassMin() {
		return softLeanMassMin;
	}

	public String getSoftLeanMasspd() {
		return softLeanMasspd;
	}

	public String getStandardWeight() {
		return standardWeight;
	}

	public String getTotalBodyWater() {
		return totalBodyWater;
	}

	public String getTotalBodyWaterBz() {
		return totalBodyWaterBz;
	}

	public String getTotalBodyWaterpd() {
		return totalBodyWaterpd;
	}

	public String getTotalEnergyConsumption() {
		return totalEnergyConsumption;
	}

	public String getVisceralFatArea() {
		return visceralFatArea;
	}

	public String getWHR() {
		return WHR;
	}

	public String getWeight() {
		return weight;
	}

	public String getWeightAdjust() {
		return weightAdjust;
	}

	public String getWeightBz() {
		return weightBz;
	}

	public String getWeightMax() {
		return weightMax;
	}

	public String getWeightMin() {
		return weightMin;
	}

	public String getWeightpd() {
		return weightpd;
	}
}
