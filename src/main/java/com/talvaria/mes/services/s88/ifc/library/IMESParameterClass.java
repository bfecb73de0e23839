package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedParameterClass;

/**
 * MESParameterClass
 *
 * <div>
 * The MES parameter class interface for persistent objects.
 * </div>
 */
public interface IMESParameterClass extends IMESGeneratedParameterClass {

  String getSimpleInstanceClassName();

  String getInstanceATDefinitionName();

  /**
   * Only the prefix can be set; the definition name and simple class name have no setter here.
   */
  void setInstanceATDefinitionPrefix(String inInstanceATDefinitionPrefix);

  String getInstanceATDefinitionPrefix();
}
