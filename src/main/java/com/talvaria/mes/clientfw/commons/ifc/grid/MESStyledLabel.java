/*
 * Swing StyledLabel subclass that adds only a serial version identifier.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.swing.StyledLabel;

public class MESStyledLabel extends StyledLabel {
  /** serialVersionUID. */
  private static final long serialVersionUID = 1L;
  
  

}
