package com.talvaria.mes.shared.basicuploadfile.filechooser;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * A file name filter dedicated to the {@link TouchFileChooser0100}.
 * <p>
 * This file filter accepts the asterisk (*) and the question mark (?) as wildcard characters. Matching is case
 * insensitive and directories are always accepted.
 *
 * <pre>
 *   *         accepts all file names
 *   *.png     accepts file names ending with ".png"
 *   *e*.png   accepts file names containing "e" somewhere if ending with ".png"
 *   *a*e*.png accepts file names containing "a" and "e" somewhere in this order and ending with ".png"
 * </pre>
 */
public class WildcardFileFilter0100 extends FileFilter implements FilenameFilter {
	
	/**
	 * The file name <b>wildcard</b>, case insensitive.
	 */
	private final String fileNameWildcard;

	/**
	 * Regular expression for use in String.matches(String)
	 */
	private String fileNameWildcardAsRegex;

	public WildcardFileFilter0100(String fileNameWildcard) {
		this.fileNameWildcard = fileNameWildcard;

		String fileNameRegex = fileNameWildcard;
		// Backslashes become slashes first, so no backslash from the pattern reaches the regex as
		// an escape character.
		fileNameRegex = fileNameRegex.replace("\\", "/");
		// escape special regex characters
		fileNameRegex = fileNameRegex.replaceAll("[\\.\\(\\)\\[\\]\\{\\}\\+\\&\\^\\$]", "\\\\$0");
		fileNameRegex = fileNameRegex.replace("?", ".");
		fileNameRegex = fileNameRegex.replace("*", ".*");
		// Both the pattern and the tested names are lowercased with a fixed locale. This makes
		// matching case-insensitive and independent of the default locale.
		fileNameRegex = fileNameRegex.toLowerCase(Locale.ENGLISH);

		this.fileNameWildcardAsRegex = fileNameRegex;
	}

	@Override
	public boolean accept(File file) {
		// never filter out directories
		return file.isFile() ? accept(null, file.getName()) : true;
	}

	@Override
	public boolean accept(File dir, String name) {
		// String.matches requires the whole name to match, so "*.png" rejects "a.png.bak".
		return name.toLowerCase(Locale.ENGLISH).matches(this.fileNameWildcardAsRegex);
	}

	@Override
	public String getDescription() {
		return this.fileNameWildcard;
	}
	
}
