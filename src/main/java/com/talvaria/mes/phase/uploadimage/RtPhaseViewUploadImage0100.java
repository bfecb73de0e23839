package com.talvaria.mes.phase.uploadimage;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseExecutorUploadFile0100;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseViewUploadFile0100;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Implementation of a view function for the upload image phase
 * <p>
 */
public class RtPhaseViewUploadImage0100 extends RtPhaseViewUploadFile0100<RtPhaseExecutorUploadImage0100> {
	protected static final EmptyBorder EMPTY_BORDER = new EmptyBorder(0, 9, 0, 9);
	private JPanel imageInformationPanel;
	private JPanel imagePanel;

	public RtPhaseViewUploadImage0100(final RtPhaseExecutorUploadImage0100 phaseExecutor) {
		super(phaseExecutor);
	}

	@Override
	protected JPanel createDataPanel() {
		final JPanel dataPanel = new JPanel(new GridBagLayout());
		dataPanel.setOpaque(false);
		// Image and image information are not displayed in preview.
		if (this.getPhaseExecutor().getStatus() != IPhaseExecutor.Status.PREVIEW) {
			GridBagConstraints layoutConstraints = new GridBagConstraints();
			layoutConstraints.weightx = 1;
			layoutConstraints.weighty = 1;
			layoutConstraints.gridx = 0;
			layoutConstraints.gridy = 0;
			layoutConstraints.anchor = GridBagConstraints.WEST;

			dataPanel.add(createImageInformationPanel(), layoutConstraints);
			layoutConstraints.gridy++;
			layoutConstraints.anchor = GridBagConstraints.CENTER;
			dataPanel.add(createImagePanel(), layoutConstraints);
		}
		
		return dataPanel;
	}

	/**
	 * Sets the layout for the panel itself
	 * 
	 * @return JPanel representing the requested information panel
	 */
	private JPanel createImageInformationPanel() {
		this.imageInformationPanel = new JPanel(new GridBagLayout());
		this.imageInformationPanel.setOpaque(false);
		this.imageInformationPanel.setBorder(EMPTY_BORDER);
		final JLabel imageInformationLabel = getImageInformationLabel();
		// The label is null when there is no information text, and the panel is then left empty.
		if (imageInformationLabel != null) {
			this.imageInformationPanel.add(imageInformationLabel);
		}

		return this.imageInformationPanel;
	}

	/**
	 * @return a JPanel scaled to fit the image icon, displaying the image icon
	 */
	protected JPanel createImagePanel() {
		this.imagePanel = createImagePanel(this.getPhaseExecutor().getImageIcon(), getPlaceholderText());
		return this.imagePanel;
	}

	/**
	 * @return placeholder text (an internationalized string) for when there is no image to be displayed
	 */
	private String getPlaceholderText() {
		return I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorUploadImage0100.MSGPACK, "NoImage");
	}

	/**
	 * @see com.talvaria.mes.shared.basicuploadfile.RtPhaseViewUploadFile0100#createSelectLoadButton()
	 */
	@Override
	public PhaseButton createSelectLoadButton() {
		return createSelectLoadButton(this.getPhaseExecutor().getFileSelectionMode(), this.getPhaseExecutor().getStatus());
	}

	/**
	 * 
	 * @return A text label containing information of the file, if there is one.
	 * A line break is inserted every 100 characters.
	 */
	protected JLabel getImageInformationLabel() {
		JLabel imageInformation = null;
		final StringBuilder imageInformationText = new StringBuilder(this.getPhaseExecutor().getImageInformationText());
		
		if (!StringUtils.isEmpty(imageInformationText.toString())) {
			// Inserts grow the builder. After the first break, each chunk holds 100 minus
			// CRLF.length() original characters.
			for (int i = 100; i < imageInformationText.length(); i = i + 100) {
				imageInformationText.insert(i, RtPhaseExecutorUploadFile0100.CRLF);
			}
			imageInformation = PhaseSwingHelper.createMultiLineLabel(imageInformationText.toString(),
				976);
		}

		return imageInformation;
	}

	/**
	 * @return the panel displaying the image
	 */
	public JPanel getImagePanel() {
		return this.imagePanel;
	}

	/**
	 * Updates the image and the image information
	 */
	@Override
	public void renderData() {

		// The image panel does not exist in preview.
		if (this.imagePanel != null) {
			this.imagePanel.removeAll();
			JLabel imageIconLabel = new JLabel(this.getPhaseExecutor().getImageIcon());
			imageIconLabel.setBorder(BorderFactory.createLineBorder(Color.black));
			this.imagePanel.add(imageIconLabel);
			this.imagePanel.revalidate();
		}
		

		// Image and image information are not displayed in preview.
		if (this.getPhaseExecutor().getStatus() != IPhaseExecutor.Status.PREVIEW) {

			// This is a second revalidate of the same panel after the first.
			if (this.imagePanel != null) {
				this.imagePanel.revalidate();
			}

			// This needs createDataPanel to have run outside PREVIEW, or imageInformationPanel is
			// null.
			this.imageInformationPanel.removeAll();
			final JLabel imageInfoLabel = getImageInformationLabel();
			if (imageInfoLabel != null) {
				this.imageInformationPanel.add(imageInfoLabel);
			} else {
				// Reset the preferred size to the one computed by the layout.
				this.imageInformationPanel.setPreferredSize(null);
			}
			
			this.imageInformationPanel.revalidate();
		}
	}
}
