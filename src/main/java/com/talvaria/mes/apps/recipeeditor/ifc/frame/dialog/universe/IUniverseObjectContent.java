package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe;

import java.util.Collection;

/**
 * Interface for classes acting as wrapper of the properties of a universe entry.
 */
public interface IUniverseObjectContent
{
  /**
   * Universe object type of the wrapped entry.
   */
  String getObjectType();

  Collection<String> getPropertyNames();

  /**
   * Returns the raw value, which callers cast to the type they expect.
   */
  Object getPropertyValue( String propertyName );
}
