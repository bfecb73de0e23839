/*
 * Exposes the get and set methods of IMESGeneratedCapabilityParamActionCfg with every method
 * returning a Response; each setter takes the same argument type as its typed setter.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;

public interface IMESGeneratedCapabilityParamActionCfgPNuts extends IMESATObjectPNuts {
  Response getBuildingBlockKey();

  Response setBuildingBlockKey(Long newValue);

  Response getBuildingBlockType();

  Response setBuildingBlockType(String newValue);

  Response getCapActionIdentifier();

  Response setCapActionIdentifier(String newValue);

  Response getCapabilityParameter();

  Response setCapabilityParameter(IMESCapabilityParameter newValue);

  Response getExceptionEnabled();

  Response setExceptionEnabled(Boolean newValue);

  /**
   * exceptionRisk can be read or written three ways: as an IMESChoiceElement, by its String
   * meaning, or by its Long value.
   */
  Response getExceptionRisk();

  Response setExceptionRisk(IMESChoiceElement newValue);

  Response getExceptionRiskAsMeaning();

  Response setExceptionRiskAsMeaning(String meaning);

  Response getExceptionRiskAsValue();

  Response setExceptionRiskAsValue(Long value);

  Response getExceptionText();

  Response setExceptionText(String newValue);
}
