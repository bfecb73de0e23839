package com.talvaria.mes.clientfw.pmc.impl.action;

import com.talvaria.mes.clientfw.pmc.ifc.action.CreateWithIntermediateObjectBase;

/**
 * Used for cases where, for the form determination, an intermediate object needs to be retrieved.
 */
public class CreateWithIntermediateObject extends CreateWithIntermediateObjectBase {

  /**
   * All behaviour comes from the base class; this subclass only adds the serial version.
   */
  private static final long serialVersionUID = -8714916191965212755L;
  
}
