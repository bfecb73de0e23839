package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.plantops.property.editor.EditorSupport;
import com.datasweep.plantops.property.editor.SmartTextField;
import com.datasweep.plantops.swing.JBaseDialog;
import com.datasweep.plantops.swing.UIConstants;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.i18n.IPropertyEditor;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.MaxLengthPlainDocument;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.operationalreporting.I18NUtility;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * Property editor showing a read-only text field and a button that opens a dialog for editing multi-line text.
 */
public class MESMultilineTextPropertyEditor extends EditorSupport implements IPropertyEditor, ActionListener,
                                                                             PropertyChangeListener {

    private JButton editButton;
    private SmartTextField tfTextField;
    /**
     * Zero means no limit: the dialog only installs a length-limited document when this is greater
     * than 0.
     */
    private int maximumLength = 0;

    /**
     * Tracks text field focus and holds a button press made while neither the field nor the button
     * owned focus.
     */
    private TextFieldFocusListener textFieldFocusListener = new TextFieldFocusListener();

    public MESMultilineTextPropertyEditor() {
        tfTextField = new SmartTextField();
        tfTextField.setName("mlTextField");
        tfTextField.addFocusListener(textFieldFocusListener);
        // The field is only a display. The value is changed only through the dialog.
        tfTextField.setEditable(false);
        tfTextField.setBackground(StyleSheetUtility.getBackgroundColor());
        // Only "enabled" changes are handled; they decide whether the panel shows the value as a
        // tooltip.
        tfTextField.addPropertyChangeListener(this);

        editButton = new JButton("...");
        editButton.setMargin(BUTTON_MARGIN);
        editButton.addActionListener(this);

        panel = new ComponentOrientationAwareJPanel();
        panel.setLayout(new BorderLayout());
        panel.add(tfTextField, BorderLayout.CENTER);
        panel.add(editButton, BorderLayout.EAST);
    }

    /**
     * Initialize the editor
     */
    @Override
    public void init(PropertyDescriptor propertyDescriptor) {
        super.init(propertyDescriptor);
        if (propertyDescriptor != null) {
            // The data dictionary length of the property caps how much text the dialog accepts.
            this.maximumLength =
                               DataDictionaryUtility.getDataDictionaryElement(propertyDescriptor).getLength();
        } else {
            // No descriptor means no length limit in the dialog.
            this.maximumLength = 0;
        }
    }

    /**
     * Sets the property value to the editor
     * 
     * @param value
     *            The property value
     */
    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // A null value is shown as an empty field.
        String valueStr = Objects.toString(value, "");

        // Only the displayed text is trimmed. The stored value, returned by getValue and shown in
        // the dialog, keeps its surrounding whitespace.
        tfTextField.setText(valueStr.trim());

    }


    /**
     * Returns the property value from the editor
     * 
     * @return The property value
     */
    @Override
    public Object getValue() {
        return super.getValue();

    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("enabled")) {

            String tooltip;
            // The tooltip is shown only while the field is disabled, so the full value stays
            // readable. A null or blank value gives no tooltip.
            if (!tfTextField.isEnabled()) {
                Object realValue = getValue();
                if (realValue != null) {
                    tooltip = StringUtils.defaultIfBlank(realValue.toString(), null);
                } else {
                    tooltip = null;
                }

            } else {
                tooltip = null;
            }
            panel.setToolTipText(tooltip);
        }
    }

    /**
     * Invoked when a component fires an action event.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        if (ObjectUtilsEx.isSame(evt.getSource(), editButton)) {
            buttonPressed();
        }
    }

    /**
     * Shows the multi line edit dialog. When neither the text field nor the button has focus, the dialog is not shown
     * immediately; instead the button press is remembered and the dialog is shown once the text field gains focus.
     */
    private void buttonPressed() {
        KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        Component focusOwner = manager.getFocusOwner();

        // The dialog opens at once only if the field or the button owns focus. Otherwise it waits
        // for the field's next focus gain.
        if (textFieldFocusListener.hasTextFieldFocus() || ObjectUtilsEx.isSame(focusOwner, editButton)) {
            showMultilineTextDialog();
        } else {
            textFieldFocusListener.setButtonPressed();
        }
    }

    private void showMultilineTextDialog() {
        // The stored value must be a String or null, or this cast fails.
        DlgMultilineText dlgMultilineText = new DlgMultilineText(panel, (String) getValue());
        // Only OK stores the edited text. Cancel or closing the window keeps the old value.
        if (dlgMultilineText.showDialog()) {
            setValue(dlgMultilineText.getResult());
        }
        // A new dialog is built for every press, so each one is disposed here.
        dlgMultilineText.dispose();
    }

    /**
     * Text field focus change listener. This listener is registered to check if text field is focused.
     */
    private final class TextFieldFocusListener extends FocusAdapter {
        private boolean textFieldHasFocus = false;

        private boolean buttonWasPressed = false;

        /**
         * {@inheritDoc}
         */
        @Override
        public synchronized void focusGained(FocusEvent e) {
            super.focusGained(e);
            if (!textFieldHasFocus) {
                textFieldHasFocus = true;
                // The pending press is cleared before the modal dialog opens. Focus returning to
                // the field after the dialog closes then cannot open it a second time.
                if (buttonWasPressed) {
                    buttonWasPressed = false;
                    showMultilineTextDialog();
                }
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public synchronized void focusLost(FocusEvent e) {
            super.focusLost(e);
            if (textFieldHasFocus) {
                textFieldHasFocus = false;
            }
        }

        /**
         * Returns true if the text field currently has focus, false otherwise.
         */
        protected synchronized boolean hasTextFieldFocus() {
            return textFieldHasFocus;
        }

        /**
         * Sets that button was pressed when textField has not focus.
         */
        protected synchronized void setButtonPressed() {
            buttonWasPressed = true;
        }

    }

    /**
     * This is an inner class, so each dialog reads the editor's maximumLength when it is
     * constructed.
     */
    public class DlgMultilineText extends JBaseDialog {

        private static final long serialVersionUID = 1L;

        /**
         * Stays false unless OK is pressed.
         */
        private boolean rc = false;

        private JTextArea tfValue;

        private JButton btnOK = new JButton();

        private JButton btnCancel = new JButton();

        /**
         * Constructs a new modal dialog.
         * 
         * @param parent
         *            a component whose frame is used as parent of this dialog
         * @param tfValue
         *            initial text of the dialog box
         */
        public DlgMultilineText(Component parent, String tfValue) {

            // Uses the parent if it is a Frame, otherwise its nearest Frame ancestor. This is null
            // when there is none.
            this((parent instanceof Frame) ? (Frame) parent : (Frame) SwingUtilities.getAncestorOfClass(Frame.class,
                    parent), tfValue);
        }

        /**
         * Constructs a new modal dialog.
         * 
         * @param parent
         *            a frame to use for this dialog
         * @param tfValue
         *            initial text of the dialog box
         */
        public DlgMultilineText(Frame parent, String tfValue) {
            super(parent, true);
            initForm();
            // The document is replaced before the text is set. setDocument swaps out the model, so
            // text set earlier would be lost.
            if (maximumLength > 0) {
                this.tfValue.setDocument(new MaxLengthPlainDocument(maximumLength));
            }
            this.tfValue.setText(tfValue);
            setLocationRelativeTo(parent);

        }

        public String getResult() {
            return this.tfValue.getText();
        }

        /**
         * Displays the modal dialog and blocks until it is closed.
         * 
         * @return rc The value of the button chosen. TRUE if the user hit the OK button else return FALSE.
         */
        public boolean showDialog() {
            setVisible(true);

            // Read only after the modal setVisible call returns, once close has recorded the
            // choice.
            return this.rc;
        }

        private void close(boolean rc) {
            // The choice is recorded before hiding, because hiding is what unblocks showDialog.
            this.rc = rc;
            setVisible(false);
        }

        /**
         * This method creates the form objects.
         */
        private void initForm() {

            this.btnOK.setText(I18NUtility.getUILabel(server, "OK", UIConstants.okButtonText));
            this.btnOK.setMnemonic(UIConstants.okButtonMnemonic);
            this.btnOK.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    close(true);
                }
            });

            this.btnCancel.setText(I18NUtility.getUILabel(server, "CANCEL", UIConstants.cancelButtonText));
            this.btnCancel.setMnemonic(UIConstants.cancelButtonMnemonic);
            this.btnCancel.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    close(false);
                }
            });

            this.tfValue = new JTextArea();

            final JScrollPane spValue =
                                      new JScrollPane(this.tfValue, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
            buttonPanel.add(this.btnOK);
            buttonPanel.add(Box.createRigidArea(new Dimension(4, 0)));
            buttonPanel.add(this.btnCancel);
            buttonPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));

            JPanel dlgPanel = new JPanel();
            dlgPanel.setLayout(new BorderLayout());
            dlgPanel.add(spValue, BorderLayout.CENTER);
            dlgPanel.add(buttonPanel, BorderLayout.SOUTH);
            dlgPanel.setBorder(UIConstants.dialogBorder);

            getContentPane().add(dlgPanel);
            // Enter pressed inside the JTextArea inserts a line break rather than triggering OK.
            getRootPane().setDefaultButton(btnOK);

            setTitle(I18nMessageUtility.getLocalizedMessage("ui_Common", "Edit_Title"));

            setVisible(false);

            setSize(300, 400);

            // Closing the window only hides it, so rc stays false and the edit is discarded like
            // Cancel.
            this.addWindowListener(new WindowAdapter() {

                @Override
                public void windowClosing(WindowEvent e) {
                    setVisible(false);
                }
            });

        }

        /**
         * Closes as Cancel, so the edited text is not applied.
         */
        protected void closeDialog() {
            close(false);
        }
    }
}
