/*
 * Holds the customer object nested in the login reply: strings, an int custProperty and a nested
 * Privilege. Only departId, department and name have setters, so they are the only fields app code
 * can change after binding; every other value stays as received.
 */
package com.selmeria.tyhealth.entity.hut;

/**
 * The logged-in customer, as returned by login (op 404).
 */
public class TbCustomer {
	private String address;
	private String age;
	private String birthday;
	/**
	 * The spelling compnay is the bound key, so correcting it would leave the value null.
	 */
	private String compnay;
	private String custId;
	/**
	 * An int, so a missing key reads 0 rather than null.
	 */
	private int custProperty;
	private String departId;
	private String department;
	private String duties;
	private String healthCardNo;
	private String houseId;
	/**
	 * Upper-case ID is a field separate from custId and userId, and getID keeps the same case.
	 */
	private String ID;
	private String image;
	private String lastCheckTime;
	private String loginRole;
	private String mobile;
	private String name;
	/**
	 * Null when the reply omits it, in which case getPrivilege().isOrgReport() throws
	 * NullPointerException.
	 */
	private Privilege privilege;
	private String recordId;
	private String setSelfInfo;
	private String sex;
	private String type;
	private String userId;

	public String getAddress() {
		return address;
	}

	public String getAge() {
		return age;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getCompnay() {
		return compnay;
	}

	public String getCustId() {
		return custId;
	}

	public int getCustProperty() {
		return custProperty;
	}

	public String getDepartId() {
		return departId;
	}

	/**
	 * One of three setters, with setDepartment and setName. These values can be rewritten in place
	 * on the bound object.
	 */
	public void setDepartId(String departId) {
		this.departId = departId;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getDuties() {
		return duties;
	}

	public String getHealthCardNo() {
		return healthCardNo;
	}

	public String getHouseId() {
		return houseId;
	}

	public String getID() {
		return ID;
	}

	public String getImage() {
		return image;
	}

	public String getLastCheckTime() {
		return lastCheckTime;
	}

	public String getLoginRole() {
		return loginRole;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Privilege getPrivilege() {
		return privilege;
	}

	public String getRecordId() {
		return recordId;
	}

	public String getSetSelfInfo() {
		return setSelfInfo;
	}

	public String getSex() {
		return sex;
	}

	public String getType() {
		return type;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * What the customer may see: orgReport shows the exam report (体检报告) tile of the health tab.
	 */
	public static class Privilege {
		/**
		 * A plain boolean, so an absent key means false.
		 */
		private boolean orgReport;

		public boolean isOrgReport() {
			return orgReport;
		}
	}
}
