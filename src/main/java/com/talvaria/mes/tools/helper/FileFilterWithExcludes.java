package com.talvaria.mes.tools.helper;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public class FileFilterWithExcludes implements FileFilter{

	private final List<String> excludes;
	private final boolean directoriesOnly;
	
	/**
	 * Initializes a filter that only accepts non-hidden files / directories, that are not excluded.
	 * @param excludedNames list of names that should not be accepted
	 */
	public FileFilterWithExcludes(final List<String> excludedNames){
		this(excludedNames, false);
	}
	
	/**
	 * Initializes a filter that only accepts non-hidden files / directories, that are not excluded.
	 * Optionally another flag can declare if files or directories should be accepted
	 * @param excludedNames list of names that should not be accepted
	 * @param acceptOnlyFolders if true, only directories will be accepted
	 */
	public FileFilterWithExcludes(final List<String> excludedNames, boolean acceptOnlyFolders){
		// The list is kept as given, not copied, so later changes to it change what this filter
		// accepts.
		this.excludes = excludedNames;
		this.directoriesOnly = acceptOnlyFolders;
	}
	
	@Override
	public boolean accept(final File pathname) {
		// Names must match exactly to be excluded. When directoriesOnly is false, both files and
		// directories pass.
		return 	!pathname.isHidden() &&
				!excludes.contains(pathname.getName()) &&
				(!directoriesOnly || pathname.isDirectory()); 
	}

}
