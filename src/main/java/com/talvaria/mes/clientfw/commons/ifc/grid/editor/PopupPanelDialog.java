package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Objects;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A dialog containing a compact panel for choosing a value. Appears as a normal dialog with a banner region,
 * content pane and button panel. Compared to a standard swing dialog it can optionally show an "apply" and a
 * "reset" button.
 */
public class PopupPanelDialog extends StandardDialog {

    private static final long serialVersionUID = 1734751259889923748L;

    /** Return code that applied values. */
    public static final int RESULT_APPLIED = 1;

    // The popup panel to be shown with this dialog
    private final PopupPanel popupPanel;

    // The currently confirmed value by this dialog via apply or ok.
    private Object currentConfirmedValue;
    /**
     * Set only when apply stores a value different from the confirmed one. It stays true
     * afterwards, even if the original value is applied back.
     */
    private boolean hasCurrentConfirmedValueChanged;

    // Listener added to the popup panel via addItemListener.
    private transient ItemListener itemListenerForPopupPanel;

    // Flag indicating if the dialog is editable
    private boolean editable = true;

    // The reset button shown at the bottom of the dialog.
    private JButton resetButton;

    // The apply button shown at the bottom of the dialog.
    private JButton applyButton;

    // Optional additional value validation for the pop up panel dialog.
    private transient IValueValidator valueValidator;

    /**
     * Creates a new dialog
     * @param frame Owner frame.
     * @param title Dialog title.
     * @param modal If the dialog is modal.
     * @param popupPanelToShow The popup panel to be shown with this dialog as a dialog content panel
     */
    public PopupPanelDialog(final Frame frame, final String title,
                    final boolean modal,
                    final PopupPanel popupPanelToShow) {
        super(frame, title, modal);
        this.popupPanel = popupPanelToShow;
        initTheDialog();
    } // end of constructor(Frame, String, boolean, PopupPanel)

    /**
     * Creates a new dialog
     * @param dialog Owner Dialog.
     * @param title Dialog title.
     * @param modal If the dialog is modal.
     * @param popupPanelToShow The popup panel to be shown with this dialog as a dialog content panel
     */
    public PopupPanelDialog(final Dialog dialog,
                    final String title,
                    final boolean modal,
                    final PopupPanel popupPanelToShow) {
        super(dialog, title, modal);
        this.popupPanel = popupPanelToShow;
        initTheDialog();
    } // end of constructor(Dialog, String, boolean, PopupPanel);

    /**
     * Initializes the initial state of this dialog (starting values, listeners, actions).
     */
    private void initTheDialog() {
        // Runs after popupPanel is assigned in both constructors. The initial selection becomes
        // the confirmed value that reset returns to.
        this.currentConfirmedValue = this.popupPanel.getSelectedObject();
        this.hasCurrentConfirmedValueChanged = false;

        // create the ok action (using the look and feel default texts from the color chooser)
        final String okText = UIDefaultsLookup.getString("ColorChooser.okText");
        // OK closes with result 0 only if the validator accepts the current selection; otherwise
        // the dialog stays open.
        setDefaultAction(new AbstractAction(okText) {
            private static final long serialVersionUID = 5859027103318009991L;

            public void actionPerformed(final ActionEvent e) {
                // Close action only accepted if the value is valid
                if (currentDialogValueIsValid()) {
                    close(JOptionPane.OK_OPTION);
                }
            }
        });

        // create the cancel action (using the look and feel default texts from the color chooser)
        final String cancelText = UIDefaultsLookup.getString("ColorChooser.cancelText");
        // Cancel reports RESULT_APPLIED (1) once any apply changed the confirmed value, otherwise
        // -1.
        setDefaultCancelAction(new AbstractAction(cancelText) {
            private static final long serialVersionUID = -1270197865080144061L;

            public void actionPerformed(final ActionEvent e) {
                if (PopupPanelDialog.this.hasCurrentConfirmedValueChanged) {
                    // At least one apply was done -> consider this close to be an apply
                    close(RESULT_APPLIED);
                }
                else {
                    // No value was ever applied -> cancelled
                    close(JOptionPane.CLOSED_OPTION);
                }
            }
        });

        this.itemListenerForPopupPanel = new ItemListener() {
            public void itemStateChanged(final ItemEvent e) {
                // A SELECTED event closes the dialog with result 0 directly, provided the value
                // validator accepts the selection.
                if (e.getStateChange() == ItemEvent.SELECTED && currentDialogValueIsValid()) {
                    // a value has been selected in the popup panel -> close the dialog as affirmed
                    close(JOptionPane.OK_OPTION);
                } else if (e.getID() == ItemEvent.ITEM_STATE_CHANGED) {
                    // the selected object has changed -> update buttons state
                    updateButtonStates();
                }
            }
        };
        this.popupPanel.addItemListener(this.itemListenerForPopupPanel);
    } // end of initTheDialog()

    /**
     * Is the current value valid inside the dialog.
     *
     * @return <code>true</code> if there is no value validator or if the value validator accepts the current
     *         value. <code>false</code> if invalid.
     */
    private boolean currentDialogValueIsValid() {
        return this.valueValidator == null || this.valueValidator.isValid(getDialogCurrentValue());
    }

    /**
     * Closes the dialog.
     *
     * @param dialogResult dialog result (must be cancel, affirmative or apply)
     */
    private void close(final int dialogResult) {
        // The result is set before hiding, so a caller resuming after a modal setVisible(true)
        // already sees it.
        setDialogResult(dialogResult);
        setVisible(false);
    } // end of close(int)

    /**
     * Updates the enabled states of the button used in the dialog. Activates the reset and apply buttons in case
     * any selection differs from the confirmed selection.
     */
    private void updateButtonStates() {
        if (this.resetButton != null || this.applyButton != null) {
            // Objects.equals treats two nulls as equal, so a null selection against a null
            // confirmed value counts as unchanged.
            final boolean isChanged = !Objects.equals(this.popupPanel.getSelectedObject(), this.currentConfirmedValue);
            if (this.applyButton != null) {
                this.applyButton.setEnabled(isChanged);
            }
            if (this.resetButton != null) {
                this.resetButton.setEnabled(isChanged);
            }
        }
    } // end of updateButtonStates()

    /** {@inheritDoc} */
    @Override
    public JComponent createBannerPanel() {
        // No banner to be displayed.
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public JComponent createContentPanel() {

        // The top content panel containing the popup panel
        final JPanel top = new JPanel(new BorderLayout());
        top.add(this.popupPanel);
        // No bottom inset, because the button panel below has its own 10 px padding.
        top.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        return top;
    }

    /** {@inheritDoc} */
    @Override
    public ButtonPanel createButtonPanel() {
        // Without buttons the dialog has no OK button, so only an item selection or the cancel
        // action closes it.
        if (!this.popupPanel.needsButtons()) {
            return null;
        }

        final ButtonPanel buttonPanel = new ButtonPanel();
        buttonPanel.setBackground(this.popupPanel.getBackground());

        final JButton okButton = new JButton(getDefaultAction());
        getRootPane().setDefaultButton(okButton);
        buttonPanel.addButton(okButton, ButtonPanel.AFFIRMATIVE_BUTTON);

        final JButton cancelButton = new JButton(getDefaultCancelAction());

        buttonPanel.addButton(cancelButton, ButtonPanel.CANCEL_BUTTON);

        // Reset and apply are always created together, both controlled by isResetButtonVisible.
        // The update right after sets their initial state from selection versus confirmed value.
        if (this.popupPanel.isResetButtonVisible()) {
            this.resetButton = createResetButton();
            buttonPanel.addButton(this.resetButton, "ALTERNATIVE");

            this.applyButton = createApplyButton();
            buttonPanel.addButton(this.applyButton, "ALTERNATIVE");

            updateButtonStates();
        }
        else {
            this.resetButton = null;
            this.applyButton = null;
        }
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getRootPane().setDefaultButton(okButton);
        return buttonPanel;
    }

    /**
     * Create and check the state of the "reset" button.
     *
     * @return Reset button to be shown.
     */
    private JButton createResetButton() {
        final String resetText = UIDefaultsLookup.getString("ColorChooser.resetText");
        final JButton b = new JButton(resetText);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                // Puts the last confirmed value back into the panel; it does not change the
                // confirmed value or the applied flag.
                PopupPanelDialog.this.popupPanel.setSelectedObject(getCurrentConfirmedValue());
            }
        });

        final int mnemonic = UIDefaultsLookup.getInt("ColorChooser.resetMnemonic");
        // A value of -1 is treated as no mnemonic configured.
        if (mnemonic != -1) {
            b.setMnemonic(mnemonic);
        }

        b.setEnabled(this.editable);
        return b;
    }

    /**
     * Create and check the state of the "apply" button.
     *
     * @return Apply button to be shown.
     */
    private JButton createApplyButton() {
        // create the apply button (using localized texts)
        final String applyText = I18nMessageUtility.getLocalizedMessage("ui_Common", "applyButton_Label");
        final JButton applyButton = new JButton(applyText);
        final String mnemonicText = I18nMessageUtility.getLocalizedMessage("ui_Common", "applyButton_Mnemonic", false);
        // The first character of the localized text is the mnemonic; null or empty text sets none.
        if ((mnemonicText != null) && mnemonicText.length()>0) {
            applyButton.setMnemonic(mnemonicText.toCharArray()[0]);
        }
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                // Do apply if the result is valid
                if (currentDialogValueIsValid()) {
                    // Rejected values are dropped silently. An accepted, different value marks the
                    // dialog as applied, so a later cancel reports RESULT_APPLIED.
                    setCurrentConfirmedValue(getDialogCurrentValue());
                }
            }
        });

        // set to be disabled/enabled as the edit state
        applyButton.setEnabled(this.editable);
        return applyButton;
    }

    /**
     * Allows or prevents the modification of the value by the user.
     *
     * @param editable indicates whether the value can be modified by the user.
     */
    public void setEditable(final boolean editable) {
        this.editable = editable;
        if (this.resetButton != null) {
            this.resetButton.setEnabled(editable);
        }
        if (this.applyButton != null) {
            this.applyButton.setEnabled(editable);
        }
    } // end of setEditable(boolean)

    /**
     * Is this dialog is editable.
     *
     * @return <code>true</code> if so, <code>false</code> otherwise
     */
    protected boolean isEditable() {
        return this.editable;
    } // end of isEditable()

    /**
     * Gets the displayed popup panel
     *
     * @return - The popup panel.
     */
    protected PopupPanel getPopupPanel() {
        return this.popupPanel;
    } // end of getPopupPanel()

    /**
     * Gets the current dialog result value. In case the dialog was closed by ok the value is determined from the
     * popup panel directly. If the dialog was closed in any other way the value returned is taken from the
     * optional last applied value.
     *
     * @return The dialog result value.
     */
    public Object getDialogResultValue() {
        // Example: initial A, apply B, select C, cancel. The result is 1 and the value is B. With
        // OK instead, the result is 0 and the value is C.
        if (getDialogResult() == JOptionPane.OK_OPTION) {
            return getDialogCurrentValue();
        }
        else {
            return getCurrentConfirmedValue();
        }
    } // end of getDialogResultValue()

    /**
     * Gets the current Dialog value. This is the value currently selected in the dialog which might differ from
     * the current confirmed value. See also {@link #getCurrentConfirmedValue()}.
     *
     * @return The current dialog value.
     */
    public final Object getDialogCurrentValue() {
        return getPopupPanel().getSelectedObject();
    } // end of getDialogCurrentValue()

    /**
     * Gets the current confirmed value. This is the value previously confirmed by apply or the initial value
     * otherwise. See also {@link #getDialogCurrentValue()}.
     *
     * @return The currently confirmed value.
     */
    public final Object getCurrentConfirmedValue() {
        return this.currentConfirmedValue;
    }

    /**
     * Sets the current confirmed value.
     *
     * @param value - The new confirmed value.
     */
    public final void setCurrentConfirmedValue(final Object value) {
        // An equal value, including null against null, changes nothing and does not mark the
        // dialog as applied.
        if (!Objects.equals(value, this.currentConfirmedValue)) {
            this.currentConfirmedValue = value;
            this.hasCurrentConfirmedValueChanged = true;
            updateButtonStates();
        }
    } // end of setCurrentConfirmedValue(Object)

    /**
     * Gets the value validator.
     *
     * @return The value validator or null
     */
    public IValueValidator getValueValidator() {
        return this.valueValidator;
    } // end of getValueValidator()

    /**
     * Sets the optional additional value validator.
     *
     * @param valueValidator - New value validator or null
     */
    public void setValueValidator(final IValueValidator valueValidator) {
        this.valueValidator = valueValidator;
    } // end of setValueValidator(IValueValidator)

    /** {@inheritDoc} */
    public void dispose() {
        // The popup panel comes from the caller and may outlive this dialog. Leaving the listener
        // attached would keep the dialog reachable and let it call close after dispose.
        super.dispose();
        // Release references to objects potentially shared with the caller.
        this.popupPanel.removeItemListener(this.itemListenerForPopupPanel);
        // Remove references in the current dialog (optional, not really necessary)
        this.itemListenerForPopupPanel = null;
        this.applyButton = null;
        this.resetButton = null;
        // From here on the validator accepts every value.
        this.valueValidator = null;
    } // end of dispose()

    /**
     * Optional additional value validator to be set using {@link PopupPanelDialog#setValueValidator(IValueValidator)}.
     */
    public interface IValueValidator {
        /**
         * Optional additional validity of the given value.
         *
         * @param constraintValue - The value to be validated.
         * @return <code>true</code> if the given value is valid.
         */
        public boolean isValid(Object constraintValue);
    }

} // end of PopupPanelDialog class
