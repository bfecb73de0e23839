/*
 * Picks the data scope choice element for a phase's process parameter data provider from the
 * "PhaseDataProviderScope" choice list, falling back to the default scope.
 */
package com.talvaria.mes.phase.showvalues.helper;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.parameter.dataproviderdefinition.MESParamDatProvDef0100;
import com.talvaria.mes.phase.showvalues.RtPhaseModelShowValues0210;

public class DataProviderHelper0210 {

  private static final String DEFAULT_DATA_SCOPE = "WITHIN_SAME_OPERATION";
  private static final String DATA_SCOPE_CHOICENAME = "PhaseDataProviderScope";

  /**
   * The default element is looked up first and is returned when the model has no provider
   * definition or the definition's scope is null; otherwise the provider's scope names the
   * element. phaseModel must not be null.
   */
  public static IMESChoiceElement getDataScopeChoiceElement( RtPhaseModelShowValues0210 phaseModel ) {
    IMESChoiceElement chcEle = MESChoiceListHelper.getChoiceElement( DATA_SCOPE_CHOICENAME, DEFAULT_DATA_SCOPE );
    MESParamDatProvDef0100 provider = phaseModel.getProcessParameterDataProviderDefinition();
    if ( provider != null ) {
      if ( provider.getDataScope() != null ) {
        chcEle = MESChoiceListHelper.getChoiceElement( DATA_SCOPE_CHOICENAME, provider.getDataScope() );
      }
    }
    return chcEle;
  }
}
