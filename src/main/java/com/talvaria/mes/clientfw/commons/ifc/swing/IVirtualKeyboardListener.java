package com.talvaria.mes.clientfw.commons.ifc.swing;

import java.util.EventListener;

/**
 * Event listener for components which might open a virtual keyboard<p>
 * The virtual keyboard is responsible, to write its input to the focused component.<p>
 * The implemented methods must always be called in the EDT.<p>
 * NOTE: since a user might de-focus one component and change the focus to another component
 * while the virtual keyboard is open, afterwards it is recommended to replace
 * the current component with the event listener with the component which actually
 * needs the input or adapt the listener method to use another swing component,
 * which will then be used as focus owner.
 */
public interface IVirtualKeyboardListener extends EventListener
{
  /**
   * Is called if a virtual keyboard has been opened
   */
  void keyboardOpened();

  /**
   * Is called if a virtual keyboard has been closed
   */
  void keyboardClosed();
}
