package com.talvaria.mes.clientfw.docking.ifc.dialog;

import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;

import java.awt.Component;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * Utilities used in the dialogs ({@link MESAbstractEditorDialog} as well as they delegates - see
 * {@link AbstractDialogDecorationDelegate}).
 */
public class MESEditorUtil {

    /**
     * Constructor.
     */
    protected MESEditorUtil() {
    }

    /**
     * Return the currently focused component.
     * 
     * @return  the currently focused component.  <code>null</code> if none
     *          currently focused, or if current focused component belongs
     *          to a different application
     */
    public static Component getPermanentFocusOwner() {
        // The permanent owner ignores temporary focus moves such as an open popup. It is null when
        // focus lies in another application.
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
    }

    /**
     * @param   evt
     *              the <code>ActionEvent</code> 
     * @return  the <code>Frame</code> containing the component 
     *          that fired the event (if there is such frame),
     *          default frame otherwise (see {@link GUIHelper#getWindow()})
     */
    public static Frame getFrame(final ActionEvent evt) {
        Window winEx = null;
        // A null event or a source that is not a Component falls back to the default window.
        if (evt != null && evt.getSource() instanceof Component) {
            winEx = SwingUtilities.windowForComponent((Component) evt.getSource());
        }
        // A source inside a dialog, which is not a Frame, also yields the default window.
        return winEx instanceof Frame ? (Frame) winEx : GUIHelper.getWindow();
    }

    /**
     * @param   rpc
     *            the <code>RootPaneContainer</code>
     * @return  the parent <code>Frame</code> of the component
     *          or default if not available (see {@link GUIHelper#getWindow()})
     */
    public static Frame getParentFrame(final RootPaneContainer rpc) {
        final Frame frame;
        // Only the container itself is checked. For a JDialog or any other non-Frame the owner is
        // not consulted, and the default window is returned.
        if (rpc instanceof Frame) {
            frame = (Frame) rpc;
        } else {
            frame = GUIHelper.getWindow();
        }
        return frame;
    }

    /**
     * Look up the ancestor hierarchy of the given <code>Component</code> to find
     * and return the <code>JDialog</code> container.
     * 
     * @param c The <code>Component</code> we'd like to find the <code>JDialog</code> container for.
     * @return The <code>JDialog</code> container.  If one was not found then the method returns <code>null</code>.
     */
    public static JDialog findDialog(final Component c) {
        // The component itself is tested first, so passing a JDialog returns it. Recursion stops
        // at null once the top of the hierarchy is passed.
        if (c instanceof JDialog) {
            return (JDialog) c;
        }
        if (c == null) {
            return null;
        }
        return findDialog(c.getParent());
    }
}
