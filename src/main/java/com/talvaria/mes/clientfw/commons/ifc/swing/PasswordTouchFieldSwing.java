/*
 * Masks password input with '*' and opens the shared virtual keyboard dialog of TouchFieldSwing
 * when the field gains focus or gets a left click. Registered keyboard listeners are told before
 * the dialog opens and after it returns. The ignoreEnterAfterDialog flag makes the first trigger
 * after a dialog do nothing, so an event that follows the dialog, such as focus coming back to the
 * field, does not reopen it at once.
 */
package com.talvaria.mes.clientfw.commons.ifc.swing;

import com.talvaria.mes.clientfw.pec.ifc.view.TouchField;

import java.awt.AWTEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPasswordField;

/**
 * TouchField for password input.
 *
 */
public class PasswordTouchFieldSwing extends JPasswordField implements IComponentWithVirtualKeyboard {

  private static final long serialVersionUID = 5491526870945194162L;

  private TouchFieldSwing.KeyboardType keyboard;
  private String caption = null;
  /**
   * Set after each dialog and cleared by the next trigger, which is then skipped.
   */
  private boolean ignoreEnterAfterDialog = false;

  /**
   * Creates the PasswordTouchFieldSwing with the given parameters.
   * 
   * @param keyboardType value of enum
   * @param keyboardCaption caption
   */
  public PasswordTouchFieldSwing(final TouchFieldSwing.KeyboardType keyboardType,
      final String keyboardCaption) {
    keyboard = keyboardType;
    caption = keyboardCaption;
    setName(getClass().getSimpleName());
    setEchoChar('*');
  }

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

  protected void fireKeyboardOpened() {
    Object[] listeners = listenerList.getListenerList();
    // The listener list stores class and listener in pairs; stepping back two at a time from the
    // last pair notifies listeners in reverse order of registration.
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

  @Override
  protected void processEvent(final AWTEvent awtEvent) {
    // Normal focus and mouse handling runs first, so the field already has focus when the keyboard
    // appears.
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
    // Disabled fields never open the keyboard and leave the flag unchanged.
    if (isEnabled()) {
      if (ignoreEnterAfterDialog) {
        ignoreEnterAfterDialog = false;
        return;
      }
      if (TouchField.useVirtualKeyboard()) {
        fireKeyboardOpened();
        TouchFieldSwing.showVirtualKeyboardDialog(this, keyboard, caption);
        // Set only once the dialog call has returned and only when a keyboard was shown, so the
        // skip follows a real dialog.
        ignoreEnterAfterDialog = true;
        fireKeyboardClosed();
      }
    }
  }

}
