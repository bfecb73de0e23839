package com.talvaria.mes.clientfw.pmc.ifc.action;

import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;

/**
 * Data template used for intermediate data nodes.
 */
public class DataTemplateWithoutHelp extends DataTemplate {

  /**
   * Declares no members, so it behaves exactly like DataTemplate.
   */
  private static final long serialVersionUID = -299611456955093934L;
}
