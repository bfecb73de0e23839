/*
 * Declares conversion of an IMESControlRecipe into a BatchProductionRecordExtensionType.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import org.mesa.xml.b2MMLV0600AllExtensions.BatchProductionRecordExtensionType;

public interface IBatchProductionRecordExtensionConverter extends IDataConverter
{
  /**
   * Takes exactly one control recipe, and no list overload is declared.
   */
  public BatchProductionRecordExtensionType convert(final IMESControlRecipe controlRecipe);

}
