package com.talvaria.mes.clientfw.pec.ifc.dialog;

import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;

/**
 * Allows a button to store its action listener array and have it restored later.
 *
 * @param <ButtonType> JButton type that resource are managed to and from.
 */
public class ButtonListenerStore<ButtonType extends JButton> extends HashMap<ButtonType, ActionListener[]> {

  private static final long serialVersionUID = 1L;

  private boolean released;

  /**
   * @return true if the stored listeners may be restored to their buttons.
   */
  boolean isReleased() {
    return released;
  }

  public void setReleased(final boolean value) {
    this.released = value;
  }

  /**
   * Stores the button's current listener array, replacing any earlier entry for the same button.
   */
  public void rememberButtonResource(final ButtonType button) {
    put(button, button.getActionListeners());
  }

  /**
   * Does nothing until released is set to true. Listeners are added on top of whatever the button
   * already has, so each call registers the stored ones again.
   */
  public void restoreButtonResources() {
    if (isReleased()) {
      for (Map.Entry<ButtonType, ActionListener[]> entry : entrySet()) {
        ActionListener[] listeners = entry.getValue();
        // A null array is skipped, which covers entries put into the map directly.
        if (listeners != null) {
          JButton key = entry.getKey();
          for (ActionListener listener : listeners) {
            key.addActionListener(listener);
          }
        }
      }
    }
  }
}
