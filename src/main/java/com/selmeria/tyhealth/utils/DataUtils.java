/*
 * Turns stored values into display text: a date string re-formatted between two patterns, and a
 * byte count with a binary unit.
 */
package com.selmeria.tyhealth.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date and size formatting.
 */
public class DataUtils {

	/** Re-formats a date string; one that doesn't match the pattern comes back as given. */
	public static String formatDate(String date, String fromPattern, String toPattern) {
		if (date == null) {
			return "";
		}
		try {
			// Parsing reads from the start of the text, so trailing characters after a match are
			// ignored rather than rejected.
			return new SimpleDateFormat(toPattern, Locale.CHINA)
					.format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	public static String formatByte(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		// Units step by 1024 with two decimals: 1536 gives 1.50KB, 1023 gives 1023B.
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024L * 1024 * 1024) {
			return df.format(size / 1048576.0) + "MB";
		}
		return df.format(size / 1073741824.0) + "GB";
	}
}
