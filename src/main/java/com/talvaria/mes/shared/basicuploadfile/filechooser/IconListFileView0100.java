package com.talvaria.mes.shared.basicuploadfile.filechooser;

import com.talvaria.mes.shared.viewhelper.HtmlHelper0100;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Base FileView for file choosers showing files as an icon list, wrapping long file names.
 */
public abstract class IconListFileView0100 extends FileView {
	
	protected static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
	protected final JFileChooser fileChooser;
	protected final Map<File, ImageIcon> thumbnailCache = new WeakHashMap<>();

	public IconListFileView0100(JFileChooser fileChooser) {
		this.fileChooser = fileChooser;
	}

	@Override
	public String getName(File f) {
		// Display names longer than 30 characters come back as HTML with line breaks so the list
		// cell wraps them. Shorter names stay plain text.
		return wrapLines(FileSystemView.getFileSystemView().getSystemDisplayName(f), 30);
	}

	/**
	 * Breaks a filename in lines with a maximum character length.
	 */
	private String wrapLines(String fileName, int wrapLength) {
		// file names not longer than wrapLength are returned as they are
		if (fileName.length() <= wrapLength) {
			return fileName;
		}

		// Each chunk is escaped after the split, so an HTML entity is never cut by a break. For
		// example, a 70-character name becomes chunks of 30, 30 and 10 characters, each followed
		// by <br>, enclosed in html tags.
		StringBuilder builder = new StringBuilder();
		int offset = 0;
		while (offset < fileName.length()) {
			builder.append(StringEscapeUtils.escapeHtml4(
					fileName.substring(offset, Math.min(fileName.length(), offset + wrapLength))));
			builder.append("<br>");
			offset = offset + wrapLength;
		}

		return HtmlHelper0100.encloseWithTags(builder.toString(), "html");
	}
}
