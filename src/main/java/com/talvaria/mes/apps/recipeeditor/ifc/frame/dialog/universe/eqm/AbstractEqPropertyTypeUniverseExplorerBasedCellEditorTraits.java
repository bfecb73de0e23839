/*
 * Supplies the fixed settings for equipment property-type selectors built on a universe-explorer
 * cell editor. These are the component name, a popup title looked up in the recipe-designer
 * message pack, a mandatory value, and the name of the configuration list that holds the universe
 * setup.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorTraits;

public abstract class AbstractEqPropertyTypeUniverseExplorerBasedCellEditorTraits<T>
                                                                                    implements
                                                                                    IUniverseExplorerBasedCellEditorTraits<T>
{

  /**
   * Returned by getNameOfDsListContainingUniverseConfiguration; it is public so that other code
   * can refer to the same list name.
   */
  public static final String XML_CONFIG_NAME                           = "red_EqPropertySelectionConfiguration";

  /**
   * Public property keys; none of them is read inside this class.
   */
  public static final String PROPERTY_IDENTIFIER                       = "identifier";

  public static final String PROPERTY_ATTRIBUTE                        = "attribute";

  public static final String PROPERTY_ATTRIBUTE_IDENTIFIER             = "attributeIdentifier";

  @Override
  public String getComponentName()
  {
    return "EquipmentRuntimePropertyTypeSelector";
  }

  @Override
  public boolean isValueMandatory()
  {
    return true;
  }

  @Override
  public String getPopupTitle()
  {
    return EqUniverseLocalization.getLocalizedMessage( "equipmentPropertyAndGraphSelector_Title" );
  }

  @Override
  public String getNameOfDsListContainingUniverseConfiguration()
  {
    return XML_CONFIG_NAME;
  }

}
