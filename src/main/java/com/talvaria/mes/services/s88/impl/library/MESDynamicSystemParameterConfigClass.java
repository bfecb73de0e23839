/*
 * Describes a dynamic parameter of SYSTEM origin by holding only the parameter class name, an
 * identifier and an optional slave class name. The parameter class objects are resolved by name
 * through the S88 library service each time they are requested; nothing is cached. A
 * DatasweepException from a lookup is wrapped in an unchecked MESRuntimeException, so callers see
 * no checked exception.
 */
package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;

import org.apache.commons.lang3.StringUtils;

public class MESDynamicSystemParameterConfigClass implements IMESDynamicParameterConfigClass {
  
  private final String parameterClassName;
  private final String parameterIdentifier;
  /**
   * Null when the two-argument constructor is used, which makes getSlaveParameterClass return
   * null.
   */
  private final String slaveParameterClassName;

  public MESDynamicSystemParameterConfigClass(final String paramClassName,
      final String paramIdentifier) {
    this.parameterClassName = paramClassName;
    this.parameterIdentifier = paramIdentifier;
    this.slaveParameterClassName = null;
  }
  
  public MESDynamicSystemParameterConfigClass(final String paramClassName,
                                              final String paramIdentifier,
                                              final String slaveParamClassName) {
    this.parameterClassName = paramClassName;
    this.parameterIdentifier = paramIdentifier;
    this.slaveParameterClassName = slaveParamClassName;
  }

  @Override
  public String getIdentifier() {
    return parameterIdentifier;
  }

  @Override
  public IMESParameterClass getParameterClass() {
    try {
      // A new service lookup runs on every call, so repeated calls can return different instances
      // if the library changes in between.
      return ServiceFactory.getService(IS88LibraryService.class).getParameterClassByName(
              parameterClassName);
    } catch (DatasweepException e) {
      throw new MESRuntimeException(
          "Unexpected error whwn retrieving parameter class by name:" + parameterClassName, e);
    }
  }

  @Override
  public IMESParameterClass getSlaveParameterClass() {
    // A null, empty or whitespace-only slave name returns null without calling the service.
    if (StringUtils.isBlank(slaveParameterClassName)) {
      return null;
    }
    try {
      return ServiceFactory.getService(IS88LibraryService.class).getParameterClassByName(
          slaveParameterClassName);
    } catch (DatasweepException e) {
      throw new MESRuntimeException(
          "Unexpected error whwn retrieving parameter class by name:" + slaveParameterClassName, e);
    }
  }

  public Origin getOrigin() {
    // Fixed SYSTEM origin, unlike MESBuildingBlock2DynParCls, which reports PHASE.
    return Origin.SYSTEM;
  }
}
