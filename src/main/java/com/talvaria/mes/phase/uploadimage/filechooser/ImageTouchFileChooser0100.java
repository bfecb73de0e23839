package com.talvaria.mes.phase.uploadimage.filechooser;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.basicuploadfile.filechooser.TouchFileChooser0100;

import java.awt.Component;
import java.io.File;

import javax.swing.filechooser.FileNameExtensionFilter;

public class ImageTouchFileChooser0100 extends TouchFileChooser0100
{
	private static final long serialVersionUID = 1L;

	public ImageTouchFileChooser0100(String sReturnActionName)
	{
		super(sReturnActionName);
		// Shows image thumbnails instead of the plain file icons.
		this.setFileView(new ImageFileView0100(this));
		// Leaves the image filter as the only choice, so only gif, jpeg, jpg and png files are
		// listed.
		this.setAcceptAllFileFilterUsed(false);
		this.addChoosableFileFilter(new FileNameExtensionFilter(I18nMessageUtility.getLocalizedMessage("PhaseBasicUploadImage0100", "ImageFilterDescription"), "gif", "jpeg", "jpg",
		        "png"));
	}

	/**
	 * Opens a dialog to select an image file and returns that selected file.
	 *
	 * @param parentWindow the parent window
	 * @param sReturnActionName the return action name passed to the chooser
	 * @param sDialogTitle the title for the dialog
	 * @return the selected file
	 */
	public static File selectImage(Component parentWindow, String sReturnActionName, String sDialogTitle)
	{
		// Each call builds a new chooser.
		ImageTouchFileChooser0100 oImageTouchFileChooser0100 = new ImageTouchFileChooser0100(sReturnActionName);
		return oImageTouchFileChooser0100.selectFile(parentWindow, sDialogTitle);
	}
}
