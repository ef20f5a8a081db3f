/*
 * Sorts directories ahead of files, then orders each group by lower-cased name.
 */
package com.torridex.computerlauncher.explorerutils;

import android.annotation.SuppressLint;

import java.io.File;
import java.util.Comparator;

@SuppressLint("DefaultLocale")
public class FileComparator implements Comparator<File> {

	@Override
	public int compare(File file1, File file2) {

		if(file1.isDirectory() && !file2.isDirectory()) {
			return -1000;
		}      
		else if(!file1.isDirectory() && file2.isDirectory()) {
			return 1000;
		}  
		// Lower-casing uses the default locale, so "a.txt" precedes "B.txt".
		return file1.getName().toLowerCase().compareTo(file2.getName().toLowerCase());

	}
}
