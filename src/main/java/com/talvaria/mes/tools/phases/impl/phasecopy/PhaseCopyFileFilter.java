/*
 * Directory-listing filter that leaves out hidden files and folders.
 */
package com.talvaria.mes.tools.phases.impl.phasecopy;

import java.io.File;
import java.io.FileFilter;

public class PhaseCopyFileFilter implements FileFilter {

	@Override
	public boolean accept(File pathname) {
		return !pathname.isHidden();
	}
}
