/*
 * Text field that, on focus gain or a left click, opens a virtual keyboard form chosen by
 * KeyboardType and writes the entered value back into the field. Registered keyboard listeners are
 * told before the dialog opens and after it returns. The package-level showVirtualKeyboardDialog
 * is also used by the password field: it suspends global key handling, highlights the field and
 * fills the form. It then shows it as a popup and always restores both settings afterwards. The
 * ignoreEnterAfterDialog flag skips the first trigger after a dialog so that the field does not
 * reopen the keyboard at once.
 */
package com.talvaria.mes.clientfw.commons.ifc.swing;

import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.pec.ifc.view.TouchField;
import com.talvaria.mes.commons.base.ifc.GlobalKeyEventDispatcherManager;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * TouchField for input of simple fields.
 * You can activate a virtual keyboard for alphanumeric or numeric input.
 * The keyboard appears on focus gain or left mouse click.
 *
 */
public class TouchFieldSwing extends JTextField implements IComponentWithVirtualKeyboard {

  private static final long serialVersionUID = -1737705200004809515L;

  /**
   * Type of keyboard.
   *
   */
  public enum KeyboardType {
    /** Name of the form to show an alphanumeric keyboard. */
    ALPHANUMERIC("pec-AlphaNumKeyboard"),
    /** Name of the form to show a numeric keyboard. */
    NUMERIC("pec-NumKeyboard");

    /**
     * Name used to look up the keyboard form.
     */
    private final String keyboardForm;

    KeyboardType(final String keyboardFormName) {
      keyboardForm = keyboardFormName;
    }
  }

  private KeyboardType keyboard;
  private String caption = null;
  private boolean ignoreEnterAfterDialog = false;

  //#############################################################################################
  //
  // Implements IComponentWithVirtualKeyboard
  //

  @Override
  public synchronized void addVirtualKeyboardListener(final IVirtualKeyboardListener l) {
    listenerList.add(IVirtualKeyboardListener.class, l);
  }

  @Override
  public synchronized void removeVirtualKeyboardListener(final IVirtualKeyboardListener l) {
    listenerList.remove(IVirtualKeyboardListener.class, l);
  }

  @Override
  public synchronized IVirtualKeyboardListener[] getVirtualKeyboardListeners() {
    return listenerList.getListeners(IVirtualKeyboardListener.class);
  }

  /**
   * Pairs are walked from the last one, so listeners run in reverse order of registration.
   */
  protected void fireKeyboardOpened() {
    Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == IVirtualKeyboardListener.class) {
        ((IVirtualKeyboardListener) listeners[i + 1]).keyboardOpened();
      }
    }
  }

  protected void fireKeyboardClosed() {
    Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == IVirtualKeyboardListener.class) {
        ((IVirtualKeyboardListener) listeners[i + 1]).keyboardClosed();
      }
    }
  }

  /**
   * Creates the TouchFieldSwing with the given parameters.
   * 
   * @param keyboardType value of enum
   * @param keyboardCaption caption
   */
  public TouchFieldSwing(final KeyboardType keyboardType,
      final String keyboardCaption) {
    keyboard = keyboardType;
    caption = keyboardCaption;
    setName(getClass().getSimpleName());
  }

  @Override
  protected void processEvent(final AWTEvent awtEvent) {
    // Normal handling runs first; the keyboard only follows a focus gain or a left-button click.
    super.processEvent(awtEvent);
    if ((awtEvent instanceof FocusEvent && ((FocusEvent) awtEvent).getID() == FocusEvent.FOCUS_GAINED)
        || (awtEvent instanceof MouseEvent && ((MouseEvent) awtEvent).getID() == MouseEvent.MOUSE_CLICKED
            && ((MouseEvent) awtEvent).getButton() == MouseEvent.BUTTON1)) {
      showVirtualKeyboard();
    }
  }

  /**
   * Will be called on focus gain or left mouse click.
   * Opens the dialog with the virtual keyboard.
   */
  private void showVirtualKeyboard() {
    // Disabled fields never open the keyboard; an armed flag is cleared and that one trigger is
    // skipped.
    if (isEnabled()) {
      if (ignoreEnterAfterDialog) {
        ignoreEnterAfterDialog = false;
        return;
      }
      if (TouchField.useVirtualKeyboard()) {
        fireKeyboardOpened();
        showVirtualKeyboardDialog(this, keyboard, caption);
        ignoreEnterAfterDialog = true;
        fireKeyboardClosed();
      }
    }
  }

  /**
   * Both text and password fields pass through here; the popup call returns the entered value or
   * null. Exceptions are passed to the exception handler instead of reaching the event code, and
   * the finally block undoes the highlight and key suppression on every path, including cancel.
   */
  static void showVirtualKeyboardDialog(final JTextField textField,
      final KeyboardType keyboardType, final String caption) {
    // Configure the global key dispatcher manager to ignore key events
    GlobalKeyEventDispatcherManager.INSTANCE.ignoreKeyEvents(true);
    // Highlight the field while the keyboard is shown
    Color origBackground = textField.getBackground();
    textField.setBackground(TouchField.getActiveColor());
    try {
      // Each call fetches the form by the name stored in the keyboard type.
      Form keyboardForm = PCContext.getFunctions().getForm(keyboardType.keyboardForm);
      keyboardForm.setProperty("epd_undecorated", true);
      // The keyboard starts with the field's current text.
      keyboardForm.setProperty("INPUT_VALUE", textField.getText());
      // Only password fields ask the keyboard to mask what is typed.
      if (textField instanceof JPasswordField) {
        keyboardForm.setProperty("PASSWORD_CHARACTER", "*");
      }

      // The numeric keyboard never shows a caption, even when one is given.
      if (caption != null && keyboardType == KeyboardType.ALPHANUMERIC) {
        // A control of another type throws ClassCastException, which the catch below hands to the
        // exception handler.
        CControl control = (CControl) keyboardForm.findNamedControl("labelCaption");
        control.setText(caption);
      }

      Object input = TouchField.showPopupSelectionDialog(keyboardForm, "INPUT_VALUE");
      // Null means no value came back, so the field text stays unchanged.
      if (input == null) {
        return;
      }
      textField.setText(input.toString());
    } catch (Exception e) {
      IExceptionHandler exceptionHandler =
          ServiceFactory.getService(IExceptionHandler.class);
      exceptionHandler.handleUnexpectedProblem(e);
    } finally {
      // Restored in the finally block so a failed or cancelled dialog does not leave the field
      // highlighted or key events ignored.
      textField.setBackground(origBackground);
      GlobalKeyEventDispatcherManager.INSTANCE.ignoreKeyEvents(false);
    }
  }

}
