package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedPhaseLib;
import com.talvaria.mes.services.s88.ifc.recipe.IEntityWithExceptionTexts;

/**
 <h3>MESPhaseLib</h3>
 <div>
 Phase objects are embedded into {@link IMESOperationLib}.
 </div>
 */
public interface IMESPhaseLib extends IMESGeneratedPhaseLib, ILibraryEntity, IEntityWithExceptionTexts {

  String getPhaseLibNameDerivedFrom();

  /**
   * Redeclared from an inherited interface with a Long return type; the property-nut interface
   * redeclares the same method, returning Response.
   */
  @Override
  Long getUsageContext();

  /**
   * @return <code>true</code> if dynamic parameters can be defined for the phase lib.
   */
  boolean supportsDynamicProcessParameters();
}
