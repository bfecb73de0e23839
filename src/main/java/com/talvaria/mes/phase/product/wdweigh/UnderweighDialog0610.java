package com.talvaria.mes.phase.product.wdweigh;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.BarcodeListenerSwingProxy;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;
import com.talvaria.mes.clientfw.commons.ifc.view.IBarcodeListenerProxy;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.shared.product.wd.ScannerSupport0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * The Class UnderweighDialog. A dialog for the user to decide how to proceed before the weighing part is entered.
 * The body of this dialog is dynamically constructed depending on the enabled options.
 */
public class UnderweighDialog0610 extends PhaseDialog {
    /**
     * UNDERWEIGH_DIALOG is used both as the literal dialog title and as the name suffix for the
     * styled title and option labels.
     */
    private static final long serialVersionUID = 1L;
    private static final String UNDERWEIGH_DIALOG = "UnderweighDialog";

    /** The buttons to be referenced when a barcode scanner triggers a selection. */
    private PhaseButton keepTargetButton;
    private PhaseButton changeTargetButton;

    /** The number of columns in the grid layout of the dialog. */
    private static final int GRID_WIDTH = 3;

    /** The barcode number selected scale. */
    private final String barcodeNrSelectedScale;

    // all the following flags will be inverted, because the option must always be
    // enabled, except for some special circumstances
    private boolean enabledKeepTargetOption = true;
    private boolean enabledChangeTargetOption = true;
    private boolean enabledPrintLabelAfterChangeTarget = true;

    /**
     * Outer gap in pixels: 3 * 12 = 36. It is the left inset of the icon column and title row, the
     * top inset of the title row and the right inset of the button column.
     */
    private static final int BORDER_GAP = 3 * 12;
    /**
     * Bottom inset of every row, which spaces the title and the options vertically.
     */
    private static final int VGAP = 46;

    /**
     * Returns the events that can be triggered by pressing the different buttons.
     *
     * @see PhaseDialog.DialogEvent
     */
    public enum UnderweighReason {
        /** The target container is to be kept for further use. */
        KEEP_TARGET_CONTAINER(PhaseDialog.DialogEvent.OK_OPTION),
        /** The target container is to be discarded and the weighed bulk shall get a new one. */
        CHANGE_TARGET_CONTAINER(PhaseDialog.DialogEvent.NO_OPTION),
        /** The weighing at hand is to be completed with no validation. */
        CANCEL(PhaseDialog.DialogEvent.CANCEL_OPTION);

        /**
         * The mapping is fixed: KEEP_TARGET_CONTAINER is OK_OPTION, CHANGE_TARGET_CONTAINER is
         * NO_OPTION and CANCEL is CANCEL_OPTION. The three event values must stay distinct, or
         * valueOf(int) would return the first constant that matches.
         */
        private final DialogEvent dialogEvent;

        /**
         * Instantiates the reason.
         *
         * @param event the event
         */
        private UnderweighReason(final DialogEvent event) {
            this.dialogEvent = event;
        }

        public DialogEvent asDialogEvent() {
            return this.dialogEvent;
        }

        public int asInt() {
            return this.dialogEvent.getValue();
        }

        /**
         * Converts an option dialog result into its Underweigh counterpart.
         *
         * @param optionDialogResult the option dialog result
         * @return the matching UnderweighReason, if found
         */
        public static final UnderweighReason valueOf(final int optionDialogResult) {
            // This int overload is separate from the generated valueOf(String). Any result that
            // matches none of the three events ends in an IllegalArgumentException, never null.
            for (final UnderweighReason r : UnderweighReason.values()) {
                if (r.asInt() == optionDialogResult) {
                    return r;
                }
            }
            throw new IllegalArgumentException("Illegal option dialog result: " + optionDialogResult);
        }
    }

    /**
     * Instantiates a new underweigh dialog.
     *
     * @param inBarcodeNrSelectedScale - the barcode of the selected scale
     */
    public UnderweighDialog0610(final String inBarcodeNrSelectedScale) {
        super(PhaseDialog.DialogType.PLAIN);
        this.setTitle(UNDERWEIGH_DIALOG);
        this.barcodeNrSelectedScale = inBarcodeNrSelectedScale;
    }

    /**
     * Builds and shows the dialog and analyzes the result.
     *
     * @return the UnderweighReason corresponding to the user's choice
     */
    public UnderweighReason determineUnderweighReason() {
        return UnderweighReason.valueOf(showDialogIntern());
    }

    /**
     * Collaborates with other Java objects (listening to barcode scanners, building and showing the dialog) to display,
     * analyze and get the user's choice.
     *
     * @return the int
     */
    private int showDialogIntern() {
        // The proxy listens on the main panel. It is registered and given the listener before the
        // dialog is shown, so scans are caught while the dialog is open.
        final IBarcodeListenerProxy barcodeListenerProxy =
                new BarcodeListenerSwingProxy(getMainPanel());
        final ScanPropertyChangeListener scanPropertyChangeListener = new ScanPropertyChangeListener(this);
        barcodeListenerProxy.register();
        barcodeListenerProxy.addPropertyChangeListener("scanInput", scanPropertyChangeListener);
        // The call returns only once the dialog has closed, so the teardown below runs after the
        // user's choice is made.
        final int userChoice = super.showDialog(null);
        // The listener is removed before it drops its dialog reference, so no scan event can reach
        // it with a null dialog.
        barcodeListenerProxy.removePropertyChangeListener("scanInput", scanPropertyChangeListener);
        barcodeListenerProxy.unregister();
        scanPropertyChangeListener.dispose();
        this.dispose();
        return userChoice;
    }

    @Override
    public int showDialog(final String dummy) {
        // Callers must use determineUnderweighReason, which sets up scanning. Internally the
        // dialog goes through super.showDialog, so this override is never reached from here.
        throw new IllegalStateException("Unsupported method - use determineUnderWeighReason() instead");
    }

    /**
     * The Class Option. An option offered to the user to treat an underweighing condition.
     */
    private static class Option {
        /** The (optional) icon. */
        protected final String iconName;

        /** The label. */
        protected final String labelText;

        /** The button text. */
        protected final String buttonText;

        /** The return of the option button. */
        protected final UnderweighReason buttonReturn;

        /**
         * Instantiates a new gui option.
         *
         * @param theIconName the icon's resource name
         * @param labelMsgId the label msg id
         * @param buttonTextId the button text id
         * @param theButtonReturn the button's return type
         */
        Option(final String theIconName, final String labelMsgId, final String buttonTextId,
                final UnderweighReason theButtonReturn) {
            this.iconName = theIconName;
            // A label message id is required. A button text id is not checked, and an empty
            // localized button text leads to an option without a button.
            if (StringUtils.isEmpty(labelMsgId)) {
                throw new IllegalArgumentException("Label text must not be empty");
            } else {
                this.labelText = I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", labelMsgId);
            }
            this.buttonText = I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", buttonTextId);
            this.buttonReturn = theButtonReturn;
        }

        /**
         * Checks for icon (in the resources).
         *
         * @return true, if successful
         */
        boolean hasIcon() {
            // A null or empty icon name means the row has no icon cell.
            return !StringUtils.isEmpty(this.iconName);
        }

        /**
         * Gets the button.
         *
         * @param dialog the dialog
         * @return the button
         */
        PhaseButton getButton(final PhaseDialog dialog) {
            if (StringUtils.isEmpty(this.buttonText)) {
                // A null result tells addOption to add no button for this row.
                return null;
            } else {
                // Pressing the button closes the dialog with the reason's event, which
                // determineUnderweighReason maps back to the same reason.
                final Runnable runnable = dialog.getCloseDialogRunnable(this.buttonReturn.asDialogEvent());
                // Only the CANCEL (Proceed) button gets the ActiveBarcode type. The other two are
                // triggered by scans through ScanPropertyChangeListener.
                final PhaseButton button = new PhaseButton(this.buttonReturn == UnderweighReason.CANCEL
                        ? GraphicalButton.BarcodeType.ActiveBarcode
                        : GraphicalButton.BarcodeType.NoBarcode);
                button.setText(this.buttonText);
                // Produces names such as "PhaseDialogButtonCANCEL" from the enum constant name.
                button.setName("PhaseDialogButton" + this.buttonReturn.toString());
                button.setOpaque(false);
                button.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        runnable.run();
                    }
                });
                return button;
            }
        }
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(800, 450);
    }

    @Override
    protected void createContentWithMessage(final String... dummy) {
        final JPanel panel = this.getMainPanel();
        panel.setLayout(new GridBagLayout());
        int row = 0;
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The title row spans all three columns (icon, text, button).
        gridBagConstraints.insets = new Insets(BORDER_GAP, BORDER_GAP, VGAP, 0);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = UnderweighDialog0610.GRID_WIDTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        panel.add(PhaseSwingHelper.createJLabelBig(
                I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", "underweighTitle"),
                UNDERWEIGH_DIALOG), gridBagConstraints);

        // add options
        if (this.enabledKeepTargetOption) {
            // The keep option differs when a scale barcode is known: it shows the weigh icon and
            // text. Without one, it shows a plain "continue" text and no icon.
            if (StringUtils.isNotEmpty(this.barcodeNrSelectedScale)) {
                this.keepTargetButton = this
                        .addOption(
                                panel,
                                ++row,
                                new Option(
                                        "ebr_wd_Weigh_black0610",
                                        "underweighKeepTargetTxt",
                                        "underweighKeepTargetButtonMsg",
                                        UnderweighReason.KEEP_TARGET_CONTAINER));
            } else {
                // Rows are numbered with ++row only when an option is added, so disabled options
                // leave no empty rows. The title occupies the row above 1.
                this.keepTargetButton = this.addOption(panel, ++row, new Option("", "underweighKeepTargetNoScaleTxt",
                        "underweighContinueButtonMsg", UnderweighReason.KEEP_TARGET_CONTAINER));
            }
        }
        if (this.enabledChangeTargetOption) {
            // The printer variant is shown when label printing is enabled. Otherwise the
            // close-target variant is shown. Both return CHANGE_TARGET_CONTAINER.
            if (this.enabledPrintLabelAfterChangeTarget) {
                this.changeTargetButton = this
                        .addOption(
                                panel,
                                ++row,
                                new Option(
                                        "ebr_wd_Printer_black0610",
                                        "underweighChangeTargetTxt",
                                        "underweighChangeTargetButtonMsg",
                                        UnderweighReason.CHANGE_TARGET_CONTAINER));
            } else {
                this.changeTargetButton = this
                        .addOption(
                                panel,
                                ++row,
                                new Option(
                                        "ebr_wd_CloseTarget_black0610",
                                        "underweighChangeTargetReleaseTxt",
                                        "underweighChangeTargetReleaseButtonMsg",
                                        UnderweighReason.CHANGE_TARGET_CONTAINER));
            }
        }
        // The Proceed option is always added as the last row, whatever the flags say, and it
        // receives the default focus.
        final PhaseButton cancelButton =
                this.addOption(
                        panel,
                        ++row,
                        new Option(null, "underweighProceedTxt", "underweighProceedButtonMsg",
                                UnderweighReason.CANCEL));
        this.setDefaultFocus(cancelButton);
        panel.validate();
    }

    /**
     * Disable the option. This public method is to be called from the action, after the controller has instantiated the
     * dialog.
     *
     * @see #enabledKeepTargetOption
     */
    public void disableKeepTargetOption() {
        // This flag is read when the content is built and again on every scan. A scale scan then
        // no longer clicks the Keep button.
        this.enabledKeepTargetOption = false;
    }

    /**
     * Disable the option. For example no other target container available. This public method is to be called from the
     * controller, after it has instantiated the dialog.
     *
     * @see #enabledChangeTargetOption
     */
    public void disableChangeTargetOption() {
        this.enabledChangeTargetOption = false;
    }

    /**
     * Disable the option. For example no printer available. This public method is to be called from the action, after
     * the controller has instantiated the dialog.
     *
     * @see #enabledPrintLabelAfterChangeTarget
     */
    public void disablePrintLabelAfterChangeTarget() {
        this.enabledPrintLabelAfterChangeTarget = false;
    }

    /**
     * Adds the option.
     *
     * @param mainPanel the main panel
     * @param row the row into which to add the option. The argument semantics <code>gridy</code> of {@link
     *     GridBagConstraints}.
     * @param option the option
     * @return the created button. Normally this will not be null except for the Proceed button at the bottom.
     */
    protected PhaseButton addOption(final JPanel mainPanel, final int row, final Option option) {
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // One constraints object is reused for the whole row. GridBagLayout copies the constraints
        // on each add, so changing them afterwards does not affect cells already added.
        gridBagConstraints.insets = new Insets(0, BORDER_GAP, VGAP, 0);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridy = row;

        if (option.hasIcon()) {
            final ImageIcon icon =
                    PCContext.getFunctions().getImage(option.iconName,
                            true);
            final JLabel iconLabel = new JLabel(icon);
            mainPanel.add(iconLabel, gridBagConstraints);
        }

        gridBagConstraints.insets = new Insets(0, 1 * 9, VGAP, 0);
        gridBagConstraints.gridx = 1;
        // Only the text column takes extra width (weightx 1). The icon and button columns stay at
        // their preferred widths.
        gridBagConstraints.weightx = 1;
        final JTextArea optionLabel = PhaseDialog.createTextArea(option.labelText);
        PhaseSwingHelper.setConcatedName(optionLabel, "phaseLabelMedium", UNDERWEIGH_DIALOG);
        mainPanel.add(optionLabel, gridBagConstraints);

        final PhaseButton button = option.getButton(this);
        if (button != null) {
            gridBagConstraints.insets = new Insets(0, 1 * 9, VGAP, BORDER_GAP);
            gridBagConstraints.gridx = 2;
            gridBagConstraints.weightx = 0;
            mainPanel.add(button, gridBagConstraints);
        }
        return button;
    }

    /**
     * Analyzes a scanned string by comparison with scanned Target Container / Printer and posts a dialog page if
     * possible.<br>
     * All cases of invalid input are ignored.
     */
    private static class ScanPropertyChangeListener implements PropertyChangeListener {

        private UnderweighDialog0610 dialog;

        /**
         * Instantiates a new scan property change listener.
         *
         * @param aDialog the underweigh dialog
         */
        ScanPropertyChangeListener(final UnderweighDialog0610 aDialog) {
            this.dialog = aDialog;
        }

        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            // Values that are not strings are ignored.
            if (evt.getNewValue() instanceof String) {
                final String scanInput = (String) evt.getNewValue();
                if (ScannerSupport0610.isPrinterOrCloseTargetScanned(scanInput)) {
                    // The enabled check is needed because changeTargetButton stays null when the
                    // option was not built.
                    if (this.dialog.enabledChangeTargetOption) {
                        UnderweighDialog0610.clickButton(this.dialog.changeTargetButton);
                    }
                } else {
                    // Scale barcodes are only evaluated when the dialog knows the selected scale.
                    // Without one, scale scans and all other inputs are silently ignored.
                    if (!StringUtils.isEmpty(this.dialog.barcodeNrSelectedScale)
                            && ScannerSupport0610.isBarcodeScale(scanInput)) {
                        if (ScannerSupport0610.isScaleScanned(scanInput,
                                this.dialog.barcodeNrSelectedScale)) {
                            if (this.dialog.enabledKeepTargetOption) {
                                UnderweighDialog0610.clickButton(this.dialog.keepTargetButton);
                            }
                        } else {
                            // A scan of a different scale leaves the dialog open and shows an
                            // error instead.
                            WDHelper0610.showErrorDialog("wd_UIMessage0610", "WrongScale_ErrorMsg");
                        }
                    }
                }
            }
        }

        /**
         * Releases the references to all Java objects created for collaboration.
         */
        void dispose() {
            this.dialog = null;
        }
    }

    /**
     * The Class ClickOnButton. Proxies for the "clickInvoker" in the String case.
     *
     * @see javax.swing.AbstractButton#doClick()
     */
    private static class ClickOnButton implements Runnable {
        private final PhaseButton button;

        /**
         * Instantiates a new click on button.
         *
         * @param theButton the button
         */
        ClickOnButton(final PhaseButton theButton) {
            this.button = theButton;
        }

        @Override
        public void run() {
            this.button.doClick();
        }

    }

    /**
     * Invoke a click on <code>button</code> later (without blocking the current dispatch event).
     *
     * @param button the button
     */
    protected static void clickButton(final PhaseButton button) {
        // The click is deferred so it runs after the current event has been handled. The resulting
        // close of the dialog then does not happen inside the scan notification.
        SwingUtilities.invokeLater(new ClickOnButton(button));
    }

}
