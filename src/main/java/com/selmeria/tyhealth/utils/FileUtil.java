/*
 * Reads a file into upper-case hex text for upload, and checks for a file in a folder of external
 * storage.
 */
package com.selmeria.tyhealth.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import android.os.Environment;

/**
 * Files: uploads as hex text, and downloaded reports on external storage.
 */
public class FileUtil {

	/** The file's bytes as upper-case hex; empty when it can't be read. */
	public static String getImgeHexString(File file) {
		StringBuilder sb = new StringBuilder();
		try {
			InputStream in = new FileInputStream(file);
			byte[] b = new byte[8192];
			int n;
			while ((n = in.read(b)) > 0) {
				for (int i = 0; i < n; i++) {
					// Masking with 0xff makes each byte print as exactly two digits, e.g. -1 as
					// FF, so a 3-byte file gives 6 characters.
					sb.append(String.format("%02X", b[i] & 0xff));
				}
			}
			in.close();
		} catch (IOException e) {
			return "";
		}
		return sb.toString();
	}

	/** Whether dir/name exists under external storage. */
	public boolean isFileExist(String dir, String name) {
		return new File(new File(Environment.getExternalStorageDirectory(), dir), name).exists();
	}
}
