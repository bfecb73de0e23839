package com.talvaria.mes.commons.base.ifc.introspector;

import java.util.List;

public interface IBeanIntrospector {

  /**
   * Looks up a single property descriptor by its property name.
   */
  public IMESPropertyDesciptor getPropertyDescriptor(String name);

  /**
   * @return a list containing copies of the property descriptors.
   */
  public List<IMESPropertyDesciptor> getCopyOfPropertyDescriptors();

}
