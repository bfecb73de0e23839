package com.talvaria.mes.clientfw.commons.ifc.listener;

import com.jidesoft.dialog.StandardDialog;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * Listens to the escape key and closes/disposes a dialog with the appropriate value.
 * <p>
 * The dialog may override the {@link JDialog#processWindowEvent(java.awt.event.WindowEvent)} to
 * handle closing the window the same way. For example:<br>
 *
 * <pre>
 * &#064;Override
 * protected void processWindowEvent(WindowEvent e) {
 *     if (e.getID() == WindowEvent.WINDOW_CLOSING) {
 *         _btCancel.doClick();
 *     }
 *     super.processWindowEvent(e);
 * }
 * </pre>
 * </p>
 */
public class CloseDialogForEscapeKeyListener implements ActionListener {

    /**
     * The component the key binding was registered on. The dialog is looked up from it only when
     * ESC is pressed.
     */
    private final Component component;

    /**
     * Plain ESC without modifiers. Unregistering relies on this being the same keystroke used to
     * register.
     */
    private static final KeyStroke ESC_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

    /** If set to true the dialog is disposed, if set to false it is only made invisible. */
    private boolean dispose = true;

    /**
     * Register JIDE specific ESCAPE listener to close the dialog on pressing esc key.
     *
     * @param component
     *            the component should have been added to a dialog or frame.
     */
    public static void registerEscapeKeyListener(JComponent component) {
        // WHEN_IN_FOCUSED_WINDOW makes ESC fire whenever the component's window has focus, not
        // only when the component itself is focused.
        component.registerKeyboardAction(new CloseDialogForEscapeKeyListener(component), ESC_KEY,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Unregisters the key listener.
     *
     * @param component
     *            the component
     */
    public static void unregisterEscapeKeyListener(JComponent component) {
        // Removes whatever action is bound to ESC on this component, not only one registered by
        // this class.
        component.unregisterKeyboardAction(ESC_KEY);
    }

    private CloseDialogForEscapeKeyListener(Component comp) {
        component = comp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        escapePressed(component);
    }

    /**
     * Handles escape by disposing or hiding the dialog.
     */
    private void escapePressed(Component comp) {
        // If the component is not inside a JDialog, ESC does nothing.
        JDialog dialog = GUIHelper.findContainer(comp, JDialog.class);
        if (dialog != null) {
            escapePressed(dialog);
        }
    }

    /**
     * Handles escape by disposing or hiding the dialog.
     *
     * @param dialog
     *            the dialog
     */
    private void escapePressed(JDialog dialog) {
        // The result is set before the dialog is closed, so code that reads the result after the
        // dialog returns sees it as cancelled.
        if (dialog instanceof StandardDialog) {
            ((StandardDialog) dialog).setDialogResult(StandardDialog.RESULT_CANCELLED);
        } else if (dialog instanceof IDialogWithResult) {
            ((IDialogWithResult) dialog).setDialogResult(JOptionPane.CANCEL_OPTION);
        }
        // Disposing releases the window's native resources; hiding keeps the dialog so it can be
        // shown again.
        if (dispose) {
            dialog.dispose();
        } else {
            dialog.setVisible(false);
        }
    }
}
