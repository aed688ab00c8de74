/*
 * Finds the range of a chart's integer values and spreads six labels across it; a null array is
 * treated as empty, so both bounds are 0.
 */
package com.selmeria.tyhealth.utils;

/**
 * Range and axis labels of a chart's values.
 */
public class NumUtil {

	private final int[] data;

	public NumUtil(int[] data) {
		this.data = data == null ? new int[0] : data;
	}

	public float getMax() {
		if (data.length == 0) {
			return 0;
		}
		int max = data[0];
		for (int d : data) {
			max = Math.max(max, d);
		}
		return max;
	}

	public float getMin() {
		if (data.length == 0) {
			return 0;
		}
		int min = data[0];
		for (int d : data) {
			min = Math.min(min, d);
		}
		return min;
	}

	/** Six evenly spaced labels from the lowest value to the highest. */
	public int[] getY() {
		float min = getMin();
		float max = getMax();
		int[] y = new int[6];
		for (int i = 0; i < 6; i++) {
			// Step is a fifth of the range, rounded per label: 60 to 110 gives 60, 70, 80, 90,
			// 100, 110; equal bounds give six equal labels.
			y[i] = Math.round(min + i * (max - min) / 5);
		}
		return y;
	}

	/** Whole numbers of the texts; a blank or unreadable text counts as 0. */
	public static int[] parseInt(String[] values) {
		int[] out = new int[values == null ? 0 : values.length];
		for (int i = 0; i < out.length; i++) {
			try {
				// Goes through float so decimal text works; the cast truncates, so "72.8" gives
				// 72, and a null element, caught, gives 0.
				out[i] = (int) Float.parseFloat(values[i].trim());
			} catch (RuntimeException e) {
				out[i] = 0;
			}
		}
		return out;
	}

	public static String[] reverse(String[] values) {
		if (values == null) {
			return null;
		}
		// Builds a new array; the input keeps its order.
		String[] out = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			out[i] = values[values.length - 1 - i];
		}
		return out;
	}
}
