package com.talvaria.mes.clientfw.docking.ifc.dialog;

import com.jidesoft.dialog.StandardDialog;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialog;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialogResult;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Simple dialog interface.
 */
public interface IMESEditorDialogs extends ObjectFactory.ISingleton {

    /**
     * Displays an input dialog.
     *
     * @param parent Parent component.
     * @param caption Dialog caption.
     * @param msg Message.
     * @param title Initially visible value in edit control.
     * @param multiline If <code>true</code> the edit control shows multi-line input.
     * @param maxchars If &gt;0 then limits the number of accepted input characters.
     * @return New value or <code>null</code>.
     */

    String stringDialog(Component parent, String caption, String msg, final String title, final boolean multiline,
            int maxchars);

    /**
     * Displays an input dialog.
     *
     * @param parent Parent component.
     * @param caption Dialog caption.
     * @param msg Message.
     * @param title Initially visible value in edit control.
     * @param multiline If <code>true</code> the edit control shows multi-line input.
     * @return New value or <code>null</code>.
     */

    String stringDialog(Component parent, String caption, String msg, final String title, final boolean multiline);

    /**
     * Displays an input dialog.
     *
     * @param parent Parent component.
     * @param caption Dialog caption.
     * @param msg Message.
     * @param title Initially visible value in edit control.
     * @return New value or <code>null</code>.
     */

    String stringDialog(Component parent, String caption, String msg, final String title);

    /**
     * Stringversion of above stringDialog with keys for caption and message (Localization)
     */
    String stringDialogWithLocalizedMessages(Component parent, String captionKey, String msgKey, String title,
            boolean multiline, int maxchars);

    /**
     * Displays an integer input dialog.
     *
     * @param parent Parent component.
     * @param caption Dialog caption.
     * @param msg Message.
     * @param value Initially visible value in edit control.
     * @param allowNull If <code>true</code> a null value can be entered.
     * @param allowRange If <code>true</code>, a range is evaluated.
     * @return New value or <code>null</code>.
     */
    Integer intDialog(Component parent, String caption, String msg, int value,
            boolean allowNull, boolean allowRange);

    /**
     * Displays an floating point input dialog.
     *
     * @param parent Parent component.
     * @param caption Dialog caption.
     * @param msg Message.
     * @param value Initially visible value in edit control.
     * @param allowNull If <code>true</code> a null value can be entered.
     * @param allowRange If <code>true</code>, a range is evaluated.
     * @return New value or <code>null</code>.
     */
    Float floatDialog(Component parent, String caption, String msg, float value,
            boolean allowNull, boolean allowRange);

    /**
     * Displays an floating point input dialog.
     *
     * @param parent Parent component.
     * @param caption Dialog caption.
     * @param msg Message.
     * @param value Initially visible value in edit control.
     * @param allowNull If <code>true</code> a null value can be entered.
     * @param allowRange If <code>true</code>, a range is evaluated.
     * @return New value or <code>null</code>.
     */
    Double doubleDialog(Component parent, String caption, String msg, double value,
            boolean allowNull, boolean allowRange);

    /**
     * Displays a confirmation dialog.
     *
     * @param parent Parent component.
     * @param msg Message(s).
     * @return <code>true</code> yes, <code>false</code> no
     */
    boolean confirmDialog(Component parent, String title, String... msg);

    /**
     * Displays a confirmation dialog.
     * @param parent Parent component.
     * @param defaultvalue default for enter key.
     * @param msg Message(s).
     * @return <code>true</code> yes, <code>false</code> no
     */
    boolean confirmDialogWithDefault(Component parent, boolean defaultvalue, String title,
            String... msg);

    /**
     * Displays a "Yes/No" confirmation dialog using a localized message (no title).
     *
     * @param parent parent component
     * @param defaultvalue default for enter key.
     * @param messageId localized message key.
     * @return {@code true} if "Yes" was pressed, {@code false} otherwise
     * @see #confirmDialogWithCancel
     */
    boolean confirmDialogWithDefaultWithLocalizedMessage(
            final Component parent,
            final boolean defaultvalue,
            final String messageId
    );

    /**
     * Displays a confirmation dialog with "Yes/No/Cancel".
     *
     * @param parent parent component
     * @param msg Message(s).
     * @return {@link ConfirmDialogResult#Yes}, {@link ConfirmDialogResult#No} or {@link ConfirmDialogResult#Cancelled}
     * @see #confirmDialogWithDefaultWithLocalizedMessage
     */
    ConfirmDialogResult confirmDialogWithCancel(Component parent, String title, String... msg);


    /**
     * Shows Information Message dialog with Ok button (always at least one button).
     *
     * @param parent Parent component.
     * @param msg Message.
     */
    void informationDialog(Component parent, String msg);

    /**
     * Shows Information Message dialog with Ok button (always at least one button).
     *
     * @param parent Parent component.
     * @param messageId Key of localized message.
     */
    void informationDialogWithLocalizedMessage(Component parent, String messageId);


    /**
     * Shows Warning Message dialog with Ok button (always at least one button).
     *
     * @param parent Parent component.
     * @param msg Message.
     */
    void warningDialog(Component parent, String msg);

    /**
     * Shows a warning dialog with a title and one or more message strings passed as varargs.
     */
    void warningDialog(Component parent, String title, String... msg);

    /**
     * key is the key of a localized message, like messageId in
     * informationDialogWithLocalizedMessage, and not the displayed text itself.
     */
    void warningDialogWithLocalizedMessage(Component parent, String key);

    /**
     * Shows an error dialog with a caption and one or more message strings passed as varargs.
     */
    void errorDialog(Component parent, String caption, String... msg);

    /**
     * key is the key of a localized error message, not the displayed text.
     */
    void errorDialogWithLocalizedMessage(Component parent, String key);

    /**
     * Shows an error dialog for the given Throwable, together with the message msg.
     */
    void exceptionDialog(Component parent, String msg, Throwable x);

    /**
     * Same as exceptionDialog, but the message is given by the localization key instead of the
     * text. The method name must be called exactly as spelled.
     */
    void exceptionDialogWithLocalizedMesage(Component parent, String key, Throwable x);

    /**
     * Display a dialog where the user can pick a color and return it.
     *
     * @param parent parent component to relate to
     * @param title title for the dialog window
     * @param initialColor initial color preselected when the dialog opens
     * @return the color selected by the user or {@code null} if the user has cancelled.
     */
    Color colorDialog(Component parent, String title, Color initialColor);

    /**
     * Return an appropriate parent frame for a given component.
     *
     * @param parent the component
     * @return finds the parent frame of a component
     */
    Frame getParentFameForDialog(Component parent);

    /**
     * Create a dialog.  The dialog will get an operator settings
     * key derived from it's class name.
     * @param owner the parent frame
     * @param title dialog title/caption
     * @return A properly configured perspective aware dialog
     */
    JDialog createPerspectiveAwareModalDialog(Frame owner, String title);

    /**
     * Configure a dialog.  This MUST be called prior to {@link #showDialog showDialog()}
     * @param dialog dialog to configure
     * @param windowKey a unique string identifying the dialog.<br>Used to restore it's size and position from the user profile
     */
    void configureDialog(JDialog dialog, String windowKey);

    /**
     * Show a configured dialog.
     * @param dialog the dialog to show
     * @param settings editor settings
     * @param windowKey a unique string identifying the dialog.<br>Used to restore it's size and position from the user profile
     */
    void showDialog(JDialog dialog, IMESEditorSettings settings, String windowKey);

    /**
     * Configure and show a dialog.
     * @param dialog the dialog to show
     * @param windowKey a unique string identifying the dialog.<br>Used to restore it's size and position from the user profile
     * @param settings editor settings
     * @return {@code true} for ok else {@code false}
     */
    boolean showDialog(StandardDialog dialog, IMESEditorSettings settings, String windowKey);

    /**
     * Configure and show a dialog while providing the help URL.
     * @param dialogToConfigure the dialog to show
     * @param windowKey a unique string identifying the dialog.<br>Used to restore it's size and position from the user profile
     * @param settings editor settings
     * @return {@code true} for ok else {@code false}
     */
    boolean showDialogProvidingHelpURL(StandardDialog dialogToConfigure, final IMESEditorSettings settings,
            final String windowKey);

    /**
     * Configure and show a dialog while fix providing the help URL.<br>
     * This is useful when your help URL is not the same as the default value
     * @param dialog dialog to show
     * @param helpUrl the help URL to be displayed for this dialog
     * @param settings editor settings
     * @param windowKey a unique string identifying the dialog.<br>Used to restore it's size and position from the user profile
     */
    void showDialogWithFixHelpURL(JDialog dialog, String helpUrl, IMESEditorSettings settings, String windowKey);

    /**
     * Convenience method for showing a popup panel dialog.
     * @param dialogToConfigure the dialog to show
     * @param windowKey a unique string identifying the dialog (required by operator profiles)
     * @return the result from the dialog
     */
    PopupPanelDialogResult showDialog(PopupPanelDialog dialogToConfigure, IMESEditorSettings settings,
            String windowKey);

    /**
     * The result from a call to {@link IMESEditorDialogs#confirmDialogWithCancel}.
     */
    public static enum ConfirmDialogResult {
        /** The yes button was clicked. */
        Yes,
        /** The no button was clicked. */
        No,
        /** The confirm dialog was cancelled. */
        Cancelled
    }


}
