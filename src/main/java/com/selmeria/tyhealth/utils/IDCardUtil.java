/*
 * Validates 18-character resident ID numbers, masks them for display and checks a minimum password
 * length.
 */
package com.selmeria.tyhealth.utils;

/**
 * ID card numbers and password length.
 */
public class IDCardUtil {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * Checks an 18-character resident ID (17 digits, a real birth month and day, the right check
	 * character). True means the number is in error.
	 */
	public static boolean IDNumIsInvalid(String id) {
		if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
			return true;
		}
		// Characters 11 to 14 are the birth month and day; only their ranges are checked, not the
		// day against the month.
		int month = Integer.parseInt(id.substring(10, 12));
		int day = Integer.parseInt(id.substring(12, 14));
		if (month < 1 || month > 12 || day < 1 || day > 31) {
			return true;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		// Each of the 17 digits is weighted by WEIGHTS and the sum mod 11 picks the expected check
		// character; a sum of 167 gives 2, so X, and lower-case x matches too.
		return CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(id.charAt(17));
	}

	/** The ID with its birth date and sequence hidden, for display. */
	public static String convertIDCard(String id) {
		if (id == null || id.length() < 10) {
			return id == null ? "" : id;
		}
		// Keeps the first six and last four characters: 18 characters give 8 stars; under 10 comes
		// back unchanged.
		StringBuilder sb = new StringBuilder(id.substring(0, 6));
		for (int i = 6; i < id.length() - 4; i++) {
			sb.append('*');
		}
		return sb.append(id.substring(id.length() - 4)).toString();
	}

	/** True when the password is too short (fewer than six characters). */
	public static boolean isPasswordTooShort(String password) {
		return password == null || password.length() < 6;
	}
}
