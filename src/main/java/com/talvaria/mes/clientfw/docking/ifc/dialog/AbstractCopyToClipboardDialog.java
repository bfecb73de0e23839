package com.talvaria.mes.clientfw.docking.ifc.dialog;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.util.EscapeKeyListener;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Dialog to display a message and to copy it to the system clipboard.
 *
 * <p>
 * The derived class has to implement the additional abstract methods. Custom banner and button panels are not supported.
 *
 */
public abstract class AbstractCopyToClipboardDialog extends StandardDialog implements IDestructible {
    private static final long serialVersionUID = 1L;
    private IMESEditorDialogs dialogSupport;
    private final String windowKey;
    private JButton confirmButton;
    private JButton copyToClipboardButton;

    /**
     * Constructor.
     *
     * @param parent parent component used to display the dialog
     * @param dialogs {@link IMESEditorDialogs} implementation to provide form factor customized dialog api
     * @param dialogWindowKey a unique string identifying the dialog.<br>Used to restore it's size and position from the user profile
     */
    public AbstractCopyToClipboardDialog(final Component parent, final IMESEditorDialogs dialogs, final String dialogWindowKey) {
        // dialogs must not be null. It is used here, before the super call finishes and before
        // requireNonNull on the next line, so a null fails at this call.
        super(dialogs.getParentFameForDialog(parent));
        // A non-null dialogSupport is what marks the dialog as alive: wasDestructed() tests it
        // against null. So it must never be null before destruct().
        dialogSupport = Objects.requireNonNull(dialogs);
        windowKey = dialogWindowKey;
        EscapeKeyListener.registerEscapeKeyListener(getStandardDialogPane());
    }

    /**
     * @return the {@link IMESEditorDialogs} given to the constructor, or {@code null} after {@link #destruct()}
     */
    protected final IMESEditorDialogs getDialogs() {
        return dialogSupport;
    }

    /**
     * Get the label for a message Id.
     *
     * @param messageId Id of the localized message
     * @param parameters optional parameters
     * @return message String
     */
    protected abstract String getLocalizedMessage(final String messageId, Object... parameters);

    /**
     * Display the dialog using the specified {@link IMESEditorDialogs}.
     */
    public void display() {
        MESAbstractEditorInstance editorInstance = MESAbstractEditorInstance.getEditorInstance(this);
        if (MESHelpUtil.isProvidingHelpURL(this)) {
            dialogSupport.showDialogProvidingHelpURL(this, editorInstance.getSettings(), windowKey);
        }
        else {
            dialogSupport.showDialog(this, editorInstance.getSettings(), windowKey);
        }
    }

    @Override
    public JComponent createBannerPanel() {
        // No banner is shown. Subclasses get the default banner behaviour removed and cannot
        // supply their own.
        return null;
    }

    @Override
    public ButtonPanel createButtonPanel() {
        // The buttons must exist before they are added below. Otherwise null would be added to the
        // panel and set as the default button.
        createButtonPanelButtons();

        final ButtonPanel buttonPanel = new ButtonPanel();
        buttonPanel.add(copyToClipboardButton);
        buttonPanel.add(confirmButton);

        // Pressing Enter closes the dialog, because the close button is the default button.
        getRootPane().setDefaultButton(confirmButton);

        buttonPanel.setAlignmentX(1.0F);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(6, 10, 6, 10));
        return buttonPanel;
    }

    protected void createButtonPanelButtons() {
        copyToClipboardButton = new JButton();
        copyToClipboardButton.setName("copyToClipboardButton"); //$NON-NLS-1$
        copyToClipboardButton.setText(getLocalizedMessage("copyToClipboard_Label")); //$NON-NLS-1$
        copyToClipboardButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent actionEvent) {
                AbstractCopyToClipboardDialog.this.copyContentToClipboard();
            }
        });

        confirmButton = new JButton();
        confirmButton.setName("closeButton"); //$NON-NLS-1$
        confirmButton.setText(getLocalizedMessage("close_Label")); //$NON-NLS-1$
        // Close uses the same listener that Escape triggers, so both paths end the dialog in the
        // same way.
        confirmButton.addActionListener(EscapeKeyListener.getDefaultCancelActionListener(this));
    }

    /**
     * Copy the content to the clipboard.
     */
    protected abstract void copyContentToClipboard();

    @Override
    public void destruct() {
        // A repeated destruct() returns here, so calling it more than once is harmless.
        if (wasDestructed()) {
            return;
        }

        // Unregister Escape while the dialog pane still exists, before removeAll() and dispose()
        // tear it down.
        EscapeKeyListener.unregisterEscapeKeyListener(getStandardDialogPane());

        // From here on, getDialogs() returns null and wasDestructed() returns true.
        dialogSupport = null;

        confirmButton = null;
        copyToClipboardButton = null;

        removeAll();
        dispose();
    }

    /**
     * @return {@code true} if {@link #destruct()} was called.
     */
    public boolean wasDestructed() {
        return dialogSupport == null;
    }
}
