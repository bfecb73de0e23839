package com.talvaria.mes.apps.commons.ifc.dialogs.usagelist;

import java.awt.Component;

/**
 * Usage in a try-with-resources statement marks a component for the timespan
 * given by the scope of the AutoCloseable class by appending a string to the
 * component's name.
 */
public class ComponentMarkerForMarathon implements AutoCloseable
{

  private final Component component;

  private final String oldName;

  /**
   * @param componentToRename
   *          - the component that is to be renamed
   * @param nameSuffix
   *          - the suffix to append to the current name of the component
   */
  public ComponentMarkerForMarathon(final Component componentToRename, final String nameSuffix)
  {
    this.component = componentToRename;
    this.oldName = component.getName();
    // A null name becomes "null" plus the suffix, because string concatenation turns null into
    // "null".
    this.component.setName(oldName + nameSuffix);
  }

  @Override
  public void close()
  {
    // Restores the exact original value, null included.
    component.setName(oldName);
  }

}
