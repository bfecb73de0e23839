package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;

import org.mesa.xml.b2MMLV0600.BatchEquipmentRequirementType;

/**
 * Converts a compact parameter into an equipment requirement. activeParameter separates the actual
 * parameter from the formal one; the one-argument overload takes no such flag.
 */
public interface IBatchEquipmentRequirementConverter extends IDataConverter
{
  /**
   * @param compactParameter formal parameter.
   * @param activeParameter actual parameter.
   * @return an instance of BatchEquipmentRequirementType from the given compactParameter.
   */
  public BatchEquipmentRequirementType convert(final ICompactParameter compactParameter,
                                               final boolean activeParameter);

  /**
   * @param compactParameter the formal parameter.
   * @return an instance of BatchEquipmentRequirementType from the given compactParameter.
   */
  public BatchEquipmentRequirementType convert(final ICompactParameter compactParameter);
}
