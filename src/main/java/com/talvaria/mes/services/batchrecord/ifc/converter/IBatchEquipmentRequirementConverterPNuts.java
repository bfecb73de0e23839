package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;

/**
 * Response counterpart of IBatchEquipmentRequirementConverter.
 */
public interface IBatchEquipmentRequirementConverterPNuts extends
    IDataConverterPNuts
{

  /**
   * @param paramICompactParameter the formal parameter.
   * @return an instance of BatchEquipmentRequirementType from the given compactParameter.
   */
  public Response convert(ICompactParameter paramICompactParameter);

  /**
   * The boolean plays the role of activeParameter in the matching converter overload.
   */
  public Response convert(ICompactParameter paramICompactParameter, boolean paramBoolean);

}
