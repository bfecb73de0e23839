/*
 * Declares how a BaselineType is built from either a MasterRecipe or an IBuildingBlockTemplate;
 * the argument's declared type at compile time picks the overload.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import org.mesa.xml.b2MMLV0600AllExtensions.BaselineType;

public interface IBaselineConverter extends IDataConverter
{
  public BaselineType convert(final MasterRecipe masterRecipe);

  public BaselineType convert(final IBuildingBlockTemplate buildingBlockTemplate);

}
