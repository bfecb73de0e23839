package com.talvaria.mes.clientfw.commons.ifc.swing;

/**
 * Components implementing this interface provide the functionality of opening an 
 * virtual keyboard while it has the focus. Implementing classes become the 
 * responsibility for opening the actual keyboard on the appropriate event.<p>
 * Before opening the virtual keyboard implementing classes must check their own
 * properties (based on the Contract UI Interface) whether opening an virtual keyboard
 * is supported.<p>
 * Classes must then call all registered IVirtualKeyboardListeners to notify
 * them about the open and close of the virtual keyboard<p>
 * @see IVirtualKeyboardListener
 */
public interface IComponentWithVirtualKeyboard
{
  /**
   * Adds an IVirtualKeyboardListener. The listener will be called for each event
   * @param l A object implementing the IVirtualKeyboardListener interface.
   */
  void addVirtualKeyboardListener(IVirtualKeyboardListener l);

  /**
   * Remove a IVirtualKeyboardListener
   * @param l The listener object to be removed.
   */
  void removeVirtualKeyboardListener(IVirtualKeyboardListener l);

  /**
   * This method returns an array of all IVirtualKeyboardListeners
   * @return all registered listeners
   */
  IVirtualKeyboardListener[] getVirtualKeyboardListeners();
}
