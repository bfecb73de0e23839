package com.talvaria.mes.shared.basicuploadfile;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.parameter.fileselectionmode.FileSelectionMode0100;
import com.talvaria.mes.shared.viewhelper.ImageHelper0100;
import com.talvaria.mes.shared.viewhelper.MarathonHelper0100;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * AbstractBaseView for UI creation
 *
 * @param <E>
 *            specifies RtPhaseExecutor
 */
public abstract class RtPhaseBaseViewUploadFile0100<E extends RtPhaseExecutorUploadFile0100> {

    private final E phaseExecutor;
    private PhaseButton selectLoadbutton;

    /**
     * Creates a new RtPhaseBaseViewUploadFile0100 for use within the corresponding Executor
     * 
     * @param aPhaseExecutor
     *            holding the context and containing the execute method
     */
    public RtPhaseBaseViewUploadFile0100(E aPhaseExecutor) {
        this.phaseExecutor = aPhaseExecutor;
    }

    /**
     * Returns the phase executor of this view
     * 
     * @return the phase executor
     */
    protected E getPhaseExecutor() {
        return this.phaseExecutor;
    }

    /**
     * Sets the buttons for the UI
     * 
     * @return JPanel with the select/load button
     */
    protected JPanel createButtonPanel() {
        JPanel buttonPanel = PhaseSwingHelper.createPanel();
        buttonPanel.setLayout(new GridBagLayout());

        // Kept in a field for getSelectLoadButton, which returns null until createButtonPanel has
        // run through createUI.
        selectLoadbutton = createSelectLoadButton();
        selectLoadbutton.addActionListener(createSelectLoadButtonListener());
        // The weights of 1 from getPanelConstraints give the cell the spare space, so SOUTHEAST
        // pins the button to the bottom right.
        buttonPanel.add(selectLoadbutton, getPanelConstraints(GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE));

        return buttonPanel;
    }

    /**
     * Returns the select/load button of the view.
     * 
     * @return the Button for the view
     */
    public PhaseButton getSelectLoadButton() {
        return this.selectLoadbutton;
    }

    /**
     * Creates an actionListener for the Confirm Button
     * 
     * @return the actionListener
     */
    protected abstract ActionListener createConfirmButtonListener();

    /**
     * Create Panel for implemented Data
     * 
     * @return Panel
     */
    protected abstract JPanel createDataPanel();

    /**
     * Sets a text of the first text field that gives the user the to-do instruction
     * 
     * @return the {@link JLabel} displayed to the user
     */
    protected JLabel createInstructionComponent() {
        // The label wraps at the first-column width of LAYOUT_TWO_1ST_WIDER_COLUMN, whatever
        // layout createLayoutPanel returns.
        return PhaseSwingHelper.createMultiLineLabel(getInstructionText(), PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN
                .getColumnWidth(PhaseColumnLayout.Column.FIRST_COLUMN));
    }

    /**
     * Creates a PhaseColumnLayout of the given layout consisting of one column for the description-label and another column for the upload button
     * 
     * @return a panel of the given layout with two columns for one description label and one button
     */
    protected abstract JPanel createLayoutPanel();

    /**
     * Sets a button to start upload process, it has the same appearance as the LoadButton
     * 
     * @return PhaseButton to load the selected file
     */
    public abstract PhaseButton createSelectLoadButton();

    /**
     * Creates a button for select and load
     * 
     * @param aFileSelectMode
     *            the parameter of the mode
     * @param aStatus
     *            the phase status
     * @return the button
     */
    public PhaseButton createSelectLoadButton(FileSelectionMode0100 aFileSelectMode, IPhaseExecutor.Status aStatus) {
        // The key picks both the localized label and the component name. The three fixed-file
        // modes share "LoadButton", and any other mode throws.
        String key = null;
        switch (aFileSelectMode) {
            case SELECT_FILE:
                key = "SelectButton";
                break;
            case LOAD_FIXED_FILE:
            case AUTO_LOAD_FIXED_FILE:
            case AUTO_COMPLETE_FIXED_FILE:
                key = "LoadButton";
                break;
            default:
                throw new MESRuntimeException("Unknown MESParamFileSelectMode0100.");
        }
        PhaseButton disposeButton = PhaseSwingHelper.createPhaseButton(I18nMessageUtility.getLocalizedMessage(getPhaseExecutor().getMsgpack(), key),
                aStatus);
        // The component name is the message key, not the localized text, so it is the same in
        // every locale.
        disposeButton.setName(key);
        MarathonHelper0100.addImmutableName(key);
        return disposeButton;
    }

    /**
     * Creates an actionListener for the Upload Button
     * 
     * @return the actionListener
     */
    protected abstract ActionListener createSelectLoadButtonListener();

    /**
     * Creates a panel containing a panel with the given layout and the data panel (normally a label containing the appropriate
     * information) positioned below.
     * 
     * @return the GUI component
     * 
     * @see {@link PhaseColumnLayout}
     * @see {@link #createDataPanel()}
     */
    public JComponent createUI() {
        // The instruction label goes into the first column and the button panel into the second.
        JPanel layoutPanel = createLayoutPanel();

        layoutPanel.add(createInstructionComponent(), PhaseColumnLayout.Column.FIRST_COLUMN);
        layoutPanel.add(createButtonPanel(), PhaseColumnLayout.Column.SECOND_COLUMN);

        // This assumes createLayoutPanel returns a panel whose layout manager is a
        // PhaseColumnLayout; any other layout fails this cast.
        JButton confirmButton = ((PhaseColumnLayout) layoutPanel.getLayout()).getConfirmButton();
        confirmButton.addActionListener(createConfirmButtonListener());
        phaseExecutor.addComponentForCompletion(confirmButton);

        JPanel dataPanel = createDataPanel();
        JPanel panel = new JPanel(new BorderLayout());
        // The wrapper copies the enabled and opaque state of the layout panel so both look alike.
        panel.setEnabled(layoutPanel.isEnabled());
        panel.setOpaque(layoutPanel.isOpaque());

        // The layout panel sits at the top, and the data panel takes the remaining space below it.
        panel.add(layoutPanel, BorderLayout.PAGE_START);
        panel.add(dataPanel, BorderLayout.CENTER);

        return panel;
    }

    /**
     * Abstract method for subclasses to decide on the text they want to display
     * 
     * @return instruction-text for this upload view
     */
    protected abstract String getInstructionText();

    /**
     * Creates a {@link GridBagConstraints} object
     * 
     * @param anchor
     *            of the component
     * @param fillStyle
     *            where to grow the component
     * @return GridBagConstraints
     */
    public GridBagConstraints getPanelConstraints(int anchor, int fillStyle) {
        GridBagConstraints uploadPanelConstraints = new GridBagConstraints();
        uploadPanelConstraints.anchor = anchor;
        uploadPanelConstraints.fill = fillStyle;
        // Both weights are 1 so that the anchor has free space to position the component within.
        uploadPanelConstraints.weightx = 1;
        uploadPanelConstraints.weighty = 1;

        return uploadPanelConstraints;
    }

    /**
     * Creates a preview panel for a PhaseActivityWithUpload of an image.
     * 
     * @param pictureIcon
     *            which should be displayed
     * @return panel with the image
     */
    protected static JPanel createImagePanel(ImageIcon pictureIcon) {
        JPanel previewPanel = PhaseSwingHelper.createPanel();

        ImageIcon resizedImage = ImageHelper0100.scaleImageIcon(pictureIcon);
        JLabel resizedLabel = new JLabel(resizedImage);
        resizedLabel.setBorder(BorderFactory.createLineBorder(Color.black));

        previewPanel.add(resizedLabel);

        return previewPanel;
    }

    /**
     * Creates a preview panel for a PhaseActivityWithUpload.
     * 
     * @param pictureIcon
     *            which should be displayed
     * @param PathKey
     *            the key of the message bundle to the label
     * @return panel with the image or placeholder
     */
    public static JPanel createImagePanel(ImageIcon pictureIcon, String PathKey) {

        // A null icon shows the placeholder for PathKey instead of an image.
        return (pictureIcon == null ? createPlaceholderPanel(PathKey) : createImagePanel(pictureIcon));
    }

    /**
     * Creates a preview panel for an PhaseActivityWithUpload, with a placeholder.
     * 
     * @param PathKey
     *            the key of the message bundle to the label
     * @return the panel
     */
    public static JPanel createPlaceholderPanel(String PathKey) {
        // The placeholder goes through the same scaling and border as a real image.
        return createImagePanel(ImageHelper0100.getPlaceholderImage(PathKey));
    }

}
