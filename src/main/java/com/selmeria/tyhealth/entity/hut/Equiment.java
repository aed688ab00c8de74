/*
 * Holds one equipment record as a flat set of String fields: identity (id, equipmentCode),
 * placement (housecode), name and model, rental status, supplier, version, delFlg and last-update
 * data. No field is typed, parsed or validated, so codes, versions and timestamps pass through as
 * text. The class has only the implicit no-argument constructor and one getter and setter pair for
 * each of its twelve fields.
 */
package com.selmeria.tyhealth.entity.hut;

public class Equiment {

    /**
     * 序号
     */
    private String id;
    /**
     * 房间ID
     */
    private String housecode;
    /**
     * 设备名称
     */
    private String equipmentName;
    /**
     * 设备型号
     */
    private String equipmentMode;
    /**
     * 租售状态
     */
    private String useTyp;
    /**
     * 供应商
     */
    private String providerName;

    /**
     * 最后设备记录更新时间
     */
    private String lastUpdateTime;

    /**
     * 最后设备记录更新时间 格式化后
     */
    private String lastUpdateTimeFormat;
    /**
     * 设备编码
     */
    private String equipmentCode;
    /**
     * 版本号
     */
    private String version;
    /**
     * 有效标志
     */
    private String delFlg;
    /**
     * 最后设备信息更新用户
     */
    private String lastUdateUserId;

    public String getHousecode() {
        return housecode;
    }

    public void setHousecode(String housecode) {
        this.housecode = housecode;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getUseTyp() {
        return useTyp;
    }

    public void setUseTyp(String useTyp) {
        this.useTyp = useTyp;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    /**
     * The property keeps the field's spelling, equipmentMode, so any mapping by property name must
     * use that spelling.
     */
    public String getEquipmentMode() {
        return equipmentMode;
    }

    public void setEquipmentMode(String equipmentMode) {
        this.equipmentMode = equipmentMode;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Setting the raw update time does not refresh lastUpdateTimeFormat. The two fields are
     * independent, so whoever sets one must also set the other to keep them in step.
     */
    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getLastUpdateTimeFormat() {
        return lastUpdateTimeFormat;
    }

    public void setLastUpdateTimeFormat(String lastUpdateTimeFormat) {
        this.lastUpdateTimeFormat = lastUpdateTimeFormat;
    }

    /**
     * version is a String, so comparing two versions here is textual unless the caller parses
     * them; with String.compareTo, "10" sorts before "9".
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * delFlg is stored as given with no check on its value, and any meaning of its values lives in
     * the code that reads it.
     */
    public String getDelFlg() {
        return delFlg;
    }

    public void setDelFlg(String delFlg) {
        this.delFlg = delFlg;
    }

    /**
     * The accessors keep the field's spelling, lastUdateUserId, so any mapping by property name
     * must use it as written.
     */
    public String getLastUdateUserId() {
        return lastUdateUserId;
    }

    public void setLastUdateUserId(String lastUdateUserId) {
        this.lastUdateUserId = lastUdateUserId;
    }
}
