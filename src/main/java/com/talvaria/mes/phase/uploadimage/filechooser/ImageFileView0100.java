/*
 * Shows image files in the chooser as 100-pixel thumbnails and leaves every other file to the
 * inherited view. The first request for an image file caches a transparent placeholder and hands
 * that same icon to a background loader on the inherited executor. The loader fills the icon with
 * the scaled image, then posts a repaint of the chooser to the Swing event thread.
 */
package com.talvaria.mes.phase.uploadimage.filechooser;

import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.shared.basicuploadfile.filechooser.IconListFileView0100;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

public class ImageFileView0100 extends IconListFileView0100
{
	private static final int THUMBNAIL_SIZE = 100;
	/**
	 * Because the placeholder is exactly THUMBNAIL_SIZE tall, it passes the height check in
	 * getIcon, so a pending thumbnail shows as blank rather than broken.
	 */
	private static final Image LOADING_IMAGE = new BufferedImage(THUMBNAIL_SIZE, THUMBNAIL_SIZE, BufferedImage.TYPE_INT_ARGB);
	private static final Image BROKEN_ICON;
	static
	{
		BROKEN_ICON = PCContext.getFunctions().getImage("PhaseBasicUploadImage0100_TouchFileChooser_BrokenImageIcon").getImage();
	}

	/**
	 * At least one character must come before the dot and case is ignored: "Photo.JPEG" matches,
	 * while ".png" and "a.bmp" do not.
	 */
	private static final Pattern IMAGE_FILE_PATTERN = Pattern.compile(".+?\\.(png|jpe?g|gif)$", Pattern.CASE_INSENSITIVE); //$NON-NLS-1$

	public ImageFileView0100(JFileChooser fileChooser)
	{
		super(fileChooser);
	}

	@Override
	@SuppressFBWarnings(value = "RV_RETURN_VALUE_IGNORED_BAD_PRACTICE", justification = "Not needed")
	public Icon getIcon(File file)
	{
		if (!IMAGE_FILE_PATTERN.matcher(file.getName()).matches())
		{
			return super.getIcon(file);
		}
		ImageIcon icon;
		synchronized (thumbnailCache)
		{
			icon = thumbnailCache.get(file);
			if (null == icon)
			{
				// we need a new task!
				icon = new ImageIcon(LOADING_IMAGE);
				thumbnailCache.put(file, icon);
				// load the thumbnail in the background, the icon gets updated there
				EXECUTOR.submit(new ThumbnailIconLoader0100(file, icon));
			}
			// an icon smaller than the thumbnail size could not be loaded
			if (THUMBNAIL_SIZE > icon.getIconHeight())
			{
				icon = new ImageIcon(BROKEN_ICON);
			}
		}
		return icon;
	}

	private class ThumbnailIconRepaint0100 implements Runnable
	{
		@Override
		public void run()
		{
			fileChooser.repaint();
		}

	}

	private class ThumbnailIconLoader0100 implements Runnable
	{
		private final File file;
		private final ImageIcon icon;

		public ThumbnailIconLoader0100(File file, ImageIcon icon)
		{
			this.file = file;
			this.icon = icon;
		}

		@Override
		public void run()
		{
			Image img = new ImageIcon(this.file.getAbsolutePath()).getImage().getScaledInstance(THUMBNAIL_SIZE, THUMBNAIL_SIZE, Image.SCALE_SMOOTH);
			// This changes the icon instance already held in the cache, so later getIcon calls
			// return the thumbnail.
			this.icon.setImage(img);

			// The repaint is posted to the event thread because this code runs on an executor
			// thread.
			SwingUtilities.invokeLater(new ThumbnailIconRepaint0100());
		}
	}
}
