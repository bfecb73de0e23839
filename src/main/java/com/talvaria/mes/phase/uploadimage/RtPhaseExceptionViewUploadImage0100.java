package com.talvaria.mes.phase.uploadimage;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.parameter.fileselectionmode.FileSelectionMode0100;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseExceptionViewUploadFile0100;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseExecutorUploadFile0100;
import com.talvaria.mes.shared.viewhelper.ImageHelper0100;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Implementation of a view function for an Exception Raised at the upload image function
 * <p>
 */
public class RtPhaseExceptionViewUploadImage0100 extends
		RtPhaseExceptionViewUploadFile0100<RtPhaseExecutorUploadImage0100, RtPhaseExceptionExecutorUploadImage0100> {
	/** Empty border with horizontal insets */
	private static final EmptyBorder EMPTY_BORDER = new EmptyBorder(0, 9, 0, 9);
	/** new image information text panel, located directly above the new image itself */
	private JPanel newImageInformationPanel;
	/** New image panel container */
	private JPanel newImagePanel;

	/**
	 * 
	 * @param exceptionExecutor
	 *            - The executor that owns this view
	 */
	public RtPhaseExceptionViewUploadImage0100(final RtPhaseExceptionExecutorUploadImage0100 exceptionExecutor) {
		super(exceptionExecutor);
	}

	/**
	 * Create data panel showing the old and the new image with their information
	 */
	@Override
	protected JPanel createDataPanel() {
		// Rows stack top to bottom: old image info, old image, new image info, new image.
		// Information rows anchor WEST and image rows anchor CENTER, so the anchor is switched
		// before each add.
		final JPanel dataPanel = new JPanel(new GridBagLayout());
		dataPanel.setOpaque(false);

		GridBagConstraints layoutConstraints = new GridBagConstraints();
		layoutConstraints.weightx = 1;
		layoutConstraints.weighty = 1;
		layoutConstraints.gridx = 0;
		layoutConstraints.gridy = 0;
		layoutConstraints.anchor = GridBagConstraints.WEST;

		dataPanel.add(createOldImageInformationPanel(), layoutConstraints);
		layoutConstraints.gridy++;
		layoutConstraints.anchor = GridBagConstraints.CENTER;

		dataPanel.add(createOldImagePanel(), layoutConstraints);
		layoutConstraints.gridy++;
		layoutConstraints.anchor = GridBagConstraints.WEST;

		dataPanel.add(createNewImageInformationPanel(), layoutConstraints);
		layoutConstraints.gridy++;
		layoutConstraints.anchor = GridBagConstraints.CENTER;
		dataPanel.add(createNewImagePanel(), layoutConstraints);
		return dataPanel;
	}

	/**
	 * create image information panel, with correct internationalization tag based on which image is being represented
	 * Use this method to create the information panel for both the old and the new image at the exception view
	 * 
	 * @param isNewImage
	 *            Is the panel being created for the new image
	 * @return JPanel representing the requested information panel
	 */
	private JPanel createImageInformationPanel(final boolean isNewImage) {
		JPanel imageInfoPanel = new JPanel(new GridBagLayout());
		imageInfoPanel.setOpaque(false);
		imageInfoPanel.setBorder(EMPTY_BORDER);
		imageInfoPanel.add(getImageInformationLabel(isNewImage, imageInfoPanel),
				getPanelConstraints(GridBagConstraints.WEST, 1));
		return imageInfoPanel;
	}

	/**
	 * create image information panel for the new image at the exception view
	 * 
	 * @return JPanel representing the information for the new image
	 */
	private JPanel createNewImageInformationPanel() {
		// The panel is kept in a field because replaceNewImage rebuilds its content.
		// createDataPanel must run before replaceNewImage, or that method fails on a null field.
		newImageInformationPanel = createImageInformationPanel(true);
		return newImageInformationPanel;
	}

	/**
	 * create panel to house the new image at the exception view
	 * 
	 * @return the new image panel
	 */
	private JPanel createNewImagePanel() {
		String placeHolderText = getPlaceholderText();
		// Kept for replaceNewImage, which swaps the label inside this panel instead of building a
		// new panel.
		this.newImagePanel = createImagePanel(getExceptionExecutor().getImageIconNew(), placeHolderText);
		return newImagePanel;
	}

	/**
	 * @return placeholder text for when there is no image to be displayed
	 * 
	 */
	private String getPlaceholderText() {
		return I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorUploadImage0100.MSGPACK, "NoImage");
	}

	/**
	 * create information panel for old image result.
	 */
	private JPanel createOldImageInformationPanel() {
		return createImageInformationPanel(false);
	}

	/**
	 * create panel to house the old image at the exception view, either from the phase executor (if choosing a file
	 * prior to upload) or from a database call if this is a file Replacement event
	 * 
	 * @return the old image panel
	 */
	private JPanel createOldImagePanel() {
		String placeHolderText = getPlaceholderText();
		// If the check key is neither of the two literals below, oldImage stays null and
		// createImagePanel receives null with the placeholder text.
		ImageIcon oldImage = null;
		if (getExceptionExecutor().getCheckKey().equals("CheckKeySelectFile")) {
			oldImage = getPhaseExecutor().getImageIcon();
		}
		if (getExceptionExecutor().getCheckKey().equals("CheckKeyReplaceFile")) {
			oldImage = getPhaseExecutor().getImageIconFromDatabase();
		}

		return createImagePanel(oldImage, placeHolderText);
	}

	/**
	 * Creates the button to select a file in active status
	 */
	@Override
	public PhaseButton createSelectLoadButton() {
		return createSelectLoadButton(FileSelectionMode0100.SELECT_FILE, IPhaseExecutor.Status.ACTIVE);
	}

	/**
	 * 
	 * @param isNewImage
	 *            If the request label is for the new image, if false, then it is for an old image, setting the label
	 *            prefix accordingly.
	 * @param view
	 *            view container, needed to set the dimensions of the view later
	 * @return the image information label
	 */
	private JLabel getImageInformationLabel(final boolean isNewImage, final JPanel view) {
		final StringBuilder infoTextBuilder = new StringBuilder();
		// offsetLength stays 0 when there is no information text, so wrapping then counts from the
		// start of the prefix.
		int offsetLength = 0;
		if (isNewImage) {
			final String prefixText = I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorUploadImage0100.MSGPACK,
					"Label_NewImage");
			infoTextBuilder.append(prefixText);
			if (!StringUtils.isEmpty(getExceptionExecutor().getNewFileInformationText())) {
				infoTextBuilder.append(RtPhaseExecutorUploadFile0100.CRLF);
				infoTextBuilder.append(getExceptionExecutor().getNewFileInformationText());
				// The first break is placed 100 characters into the information text, not into the
				// whole label. For example, a 10-character prefix with a 2-character CRLF puts the
				// first break at index 112.
				offsetLength = prefixText.length() + RtPhaseExecutorUploadFile0100.CRLF.length();
			}
		} else {
			final String prefixText = I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorUploadImage0100.MSGPACK,
					"Label_OldImage");
			infoTextBuilder.append(prefixText);
			if (!StringUtils.isEmpty(getPhaseExecutor().getImageInformationText())) {
				infoTextBuilder.append(RtPhaseExecutorUploadFile0100.CRLF);
				infoTextBuilder.append(getPhaseExecutor().getImageInformationText());
				offsetLength = prefixText.length() + RtPhaseExecutorUploadFile0100.CRLF.length();
			}
		}
		// insert a line break every 100 characters after the prefix
		for (int i = 100 + offsetLength; i < infoTextBuilder.length(); i = i + 100) {
			infoTextBuilder.insert(i, RtPhaseExecutorUploadFile0100.CRLF);
		}

		final JLabel imageInformation = PhaseSwingHelper
				.createMultiLineLabel(infoTextBuilder.toString(), 976);
		// The container's preferred size follows the label's. replaceNewImage calls this again, so
		// the panel resizes to the new text.
		view.setPreferredSize(
				new Dimension(imageInformation.getPreferredSize().width, imageInformation.getPreferredSize().height));
		return imageInformation;
	}

	/**
	 * replace the new image panel with the new image saved to the exception executor, called after the user selects a
	 * new image. Displays appropriate information
	 */
	public void replaceNewImage() {
		// A null new image shows the placeholder; otherwise the image is scaled. Both panels are
		// refilled in place and revalidated so the layout picks up the new sizes.
		ImageIcon scaledIconNewImage = null;
		if (getExceptionExecutor().getImageIconNew() == null) {
			scaledIconNewImage = ImageHelper0100.getPlaceholderImage(getPlaceholderText());
		} else {
			scaledIconNewImage = ImageHelper0100.scaleImageIcon(getExceptionExecutor().getImageIconNew());
		}
		newImagePanel.removeAll();
		final JLabel imageIconLabel = new JLabel(scaledIconNewImage);
		imageIconLabel.setBorder(BorderFactory.createLineBorder(Color.black));
		newImagePanel.add(imageIconLabel);
		newImagePanel.revalidate();
		newImageInformationPanel.removeAll();
		final JLabel imageInfoLabel = getImageInformationLabel(true, newImageInformationPanel);
		newImageInformationPanel.add(imageInfoLabel, getPanelConstraints(GridBagConstraints.WEST, 1));
		newImageInformationPanel.revalidate();
	}
}
