/*
 * Holds one table row as a map from property name to cell value, tagged with the object type name
 * from the model's configuration. The create factory reads the row's values out of the table
 * model, skipping the leading checkbox column when the model offers object selection. The map is
 * filled once, so later refreshes or removals in the model do not change it.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UniverseObjectContent implements IUniverseObjectContent
{
  private final String objectType;
  private final Map<String, Object> propertyNameToValue;

  private UniverseObjectContent(String p_objectType, Map<String, Object> p_propertyNameToValue)
  {
    this.objectType = p_objectType;
    this.propertyNameToValue = p_propertyNameToValue;
  }

  @Override
  public String getObjectType()
  {
    return objectType;
  }

  public Collection<String> getPropertyNames()
  {
    // A read-only view of the key set, so callers cannot add or drop properties through it.
    return Collections.unmodifiableSet(propertyNameToValue.keySet());
  }

  @Override
  public Object getPropertyValue(String p_propertyName)
  {
    // Tests for the key rather than the value, so a known property holding null returns null while
    // an unknown name fails at once.
    if (!propertyNameToValue.containsKey(p_propertyName))
    {
      throw new MESRuntimeException("Unknown property " + p_propertyName);
    }
    return propertyNameToValue.get(p_propertyName);
  }

  /**
   * A negative row index (for example -1 for "no row") yields null instead of an exception.
   * Identifier i is paired with model column i, or with column i + 1 in a model with object
   * selection, whose checkbox column comes first.
   */
  public static IUniverseObjectContent create(IUniverseTableModel p_universeTableModel, int p_rowIndex)
  {
    if (p_rowIndex < 0)
    {
      // A caller can pass the result of a lookup that found no row without checking it first.
      return null;
    }
    IUniverseConfigurationForObjectType config = p_universeTableModel.getConfiguration();
    List<String> propertyNames = config.getColumnIdentifiers();
    Map<String, Object> propertyNameToValue = new ArrayMap<>();
    // For example, with identifiers [name, version], a selection model reads columns 1 and 2 while
    // a plain model reads columns 0 and 1.
    int firstColumn = (p_universeTableModel instanceof IUniverseTableModelWithObjectSelection) ? 1 : 0;
    for (int i = 0; i < propertyNames.size(); i++)
    {
      propertyNameToValue.put(propertyNames.get(i), p_universeTableModel.getValueAt(p_rowIndex, firstColumn + i));
    }
    return new UniverseObjectContent(config.getObjectName(), propertyNameToValue);
  }
}
