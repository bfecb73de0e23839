package com.talvaria.mes.clientfw.prc.ifc.client;

import com.jidesoft.dialog.JideOptionPane;
import com.talvaria.mes.clientfw.prc.ifc.view.DockingClientOptionPaneUI;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JDialog;

/**
 * Dialog support for Docking Clients.
 *
 */
public class DockingClientDialogs {

  static {
    // Runs once when the class loads, so the custom option pane UI is installed before any dialog
    // is created.
    DockingClientOptionPaneUI.installUIInUIManager();
  }

  /** Reference to the PC Form that is for which dialog are shown. */
  private AbstractDockingClient client = null;

  /** The message pack for which messages are retrieved. */
  private String defaultMessagePack = null;

  /** Map containing singleton instances - one per docking client. */
  private static Map instanceMap = new WeakHashMap();

  /**
   * Util class to show Jide dialogs based on the properties defined in
   * {@link AbstractDockingClient}.
   *
   * @param dockingClient
   *          reference to the PC Form form that is for which dialog are
   *        shown.
   * @return the singleton instance of the dialog library.
   */
  public static DockingClientDialogs getInstance(final AbstractDockingClient dockingClient) {
    // Instances are keyed weakly by the client itself, so each client gets dialogs using its own
    // frame and message pack, and a closed client can be released.
    WeakReference ref = (WeakReference) instanceMap.get(dockingClient);
    DockingClientDialogs dialogs = ref == null ? null : (DockingClientDialogs) ref.get();

    if (dialogs == null) {
      dialogs = new DockingClientDialogs(dockingClient);
      instanceMap.put(dockingClient, new WeakReference(dialogs));
    }
    return dialogs;
  }

  /**
   * Preivate singleton constructor.
   *
   * @param dockingClient
   *          the docking client the dialogs are shown for.
   */
  private DockingClientDialogs(final AbstractDockingClient dockingClient) {
    this.client = dockingClient;
  }

  /**
   * Displays an exception dialog.
   *
   * @param msgPackID
   *          - The message pack id.
   * @param errMsgID
   *          - The error message ID.
   * @param msgArgs
   *          - Array of arguments required for the error message format.
   * @param e
   *          - the Exception thrown.
   */
  public void exceptionDialog(final String msgPackID, final String errMsgID, final Object[] msgArgs,
                              final Exception e) {
    // The stack trace goes into the collapsed details. A null exception gives no details section.
    messageDialog(getMessage("DialogsExceptionDialog_Title"),
                  getMessage(getMessagePack(msgPackID), errMsgID, msgArgs),
                  JideOptionPane.ERROR_MESSAGE,
                  getStackTrace(e));
  }

  /**
   * Displays a error dialog.
   *
   * @param msgPackID
   *          - The message pack id.
   * @param errMsgID
   *          - The error message ID.
   * @param msgArgs
   *          - Array of arguments required for the error message format.
   */
  public void errorDialog(final String msgPackID, final String errMsgID, final Object[] msgArgs) {
    messageDialog(getMessage("DialogsErrorDialog_Title"),
                  getMessage(getMessagePack(msgPackID), errMsgID, msgArgs),
                  JideOptionPane.ERROR_MESSAGE,
                  null);
  }

  /**
   * Displays a warning dialog.
   *
   * @param msgPackID
   *          - The message pack id.
   * @param errMsgID
   *          - The error message ID.
   * @param msgArgs
   *          - Array of arguments required for the error message format.
   */
  public void warningDialog(final String msgPackID, final String errMsgID, final Object[] msgArgs) {
    messageDialog(getMessage("DialogsWarningDialog_Title"),
                  getMessage(getMessagePack(msgPackID), errMsgID, msgArgs),
                  JideOptionPane.WARNING_MESSAGE,
                  null);
  }

  /**
   * Displays an information dialog.
   *
   * @param msgPackID
   *          - The message pack id.
   * @param errMsgID
   *          - The error message ID.
   * @param msgArgs
   *          - Array of arguments required for the error message format.
   */
  public void informationDialog(final String msgPackID, final String errMsgID,
                                final Object[] msgArgs) {
    messageDialog(getMessage("DialogsInformationDialog_Title"),
                  getMessage(getMessagePack(msgPackID), errMsgID, msgArgs),
                  JideOptionPane.INFORMATION_MESSAGE,
                  null);
  }

  /**
   * Displays a message dialog over the client's frame. Optional details are
   * shown collapsed.
   *
   * @param title
   *          - The title of the dialog.
   * @param message
   *          - The message text.
   * @param type
   *          - The JOptionPane message type.
   * @param details
   *          - A detailed message or null
   */
  private void messageDialog(final String title, final String message, final int type,
                             final String details) {
    // The label is set before every dialog because it is held by the UI class and not by the pane.
    DockingClientOptionPaneUI.setDetailButtonLabel(getMessage("DialogsDetails_Button"));
    JideOptionPane pane = new JideOptionPane(message, type);
    if (details != null) {
      pane.setDetails(details);
      pane.setDetailsVisible(false);
    }

    // The dialog is parented to the client's frame. setVisible(true) on this modal dialog blocks
    // until the user closes it.
    JDialog dialog = pane.createDialog(this.client.getPcFormJFrame(), title);
    dialog.setResizable(false);
    dialog.pack();
    dialog.setVisible(true);
  }

  /**
   * Returns a formatted message for the MES i18n system from the default message pack.
   *
   * @param msgID
   *          - The message ID.
   * @return the formatted message.
   */
  private String getMessage(final String msgID) {
    // Titles and button texts always come from the client's default message pack.
    return I18nMessageUtility.getLocalizedMessage(getMessagePack(null), msgID, null, false);
  }

  /**
   * Returns a formatted message for the MES i18n system.
   *
   * @param msgPackID
   *          - The message pack id.
   * @param msgID
   *          - The message ID.
   * @param args
   *          - Array of arguments required for the message format.
   * @return the formatted message.
   */
  private String getMessage(final String msgPackID, final String msgID, final Object[] args) {

    return I18nMessageUtility.getLocalizedMessage(getMessagePack(msgPackID), msgID, args, false);
  }

  /**
   * Returns the default message pack of the client.
   *
   * @return the default message pack.
   */
  private String getDefaultMessagePack() {
    // Read once from the client's config and then cached, so the config must be set before the
    // first dialog is shown.
    if (this.defaultMessagePack == null) {
      this.defaultMessagePack = this.client.getXmlEditorHelperConfig().getMesMessagePackName();
    }

    return this.defaultMessagePack;
  }

  private String getMessagePack(final String messagePack) {
    // A null pack id selects the client's default pack.
    return messagePack == null ? getDefaultMessagePack() : messagePack;
  }

  /**
   * Returns the stack trace of the java exception as text.
   *
   * @param e
   *          - the java exception.
   * @return the stack trace, or null if there is no exception.
   */
  private String getStackTrace(final Exception e) {
    // Returns null for a null exception, which messageDialog treats as no details.
    String s = null;

    if (e != null) {
      StringWriter writer = new StringWriter();
      PrintWriter p = new PrintWriter(writer);
      e.printStackTrace(p);
      s = writer.toString();
    }
    return s;
  }
}
