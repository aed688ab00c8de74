/*
 * Orders elements through reflection: the named public no-argument getter is called on each
 * element and its result is compared as text.
 */
package com.selmeria.tyhealth.view;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts a list in place by the text of one getter of its elements, named by the caller; "desc"
 * sorts downwards, anything else (null too) upwards. Null values come first.
 */
public class SortList<E> {

	public void Sort(List<E> list, final String method, final String sort) {
		if (list == null) {
			return;
		}
		Collections.sort(list, new Comparator<E>() {
			public int compare(E a, E b) {
				String x = value(a, method);
				String y = value(b, method);
				// The comparison is by string, so "10" sorts before "9". With "desc" the sign
				// flips, which also moves nulls to the end.
				int r = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
				return "desc".equals(sort) ? -r : r;
			}
		});
	}

	private String value(E e, String method) {
		try {
			Method m = e.getClass().getMethod(method);
			Object v = m.invoke(e);
			return v == null ? null : v.toString();
		} catch (Exception ex) {
			// Any failure to look up or call the method is rethrown, with the method name as the
			// message.
			throw new IllegalArgumentException(method, ex);
		}
	}
}
