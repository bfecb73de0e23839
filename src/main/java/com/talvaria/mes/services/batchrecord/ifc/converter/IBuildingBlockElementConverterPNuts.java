/*
 * Response-returning counterpart of IBuildingBlockElementConverter, covering entity ID conversion,
 * unique name composition and lookup, attribute reads and BuildingBlockElementType creation.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.library.ILibraryEntityFilter;

public interface IBuildingBlockElementConverterPNuts extends
    IDataConverterPNuts
{

  /**
   * The String is the unique name used for the lookup.
   */
  public Response getBuildingBlockByUniqueName(ILibraryEntityFilter paramILibraryEntityFilter,
      String paramString);

  public Response getValue(IRecipeEntity paramIRecipeEntity,
      String paramString);

  /**
   * The arguments are uniqueName, brItemFormat and isContainerItem, in that order, as in the typed
   * interface.
   */
  public Response composeBuildingBlockName(String paramString1, String paramString2,
      boolean paramBoolean);

  /**
   * The String is uniqueName, and the typed counterparts of both overloads are deprecated.
   */
  public Response getBuildingBlockName(IRecipeEntity paramIRecipeEntity, String paramString);

  public Response getBuildingBlockName(IRecipeEntity paramIRecipeEntity, String paramString,
      boolean paramBoolean);

  public Response convert(IRecipeEntity paramIRecipeEntity);

  /**
   * The boolean is toBrItems in the typed interface.
   */
  public Response convert(IRecipeEntity paramIRecipeEntity, boolean paramBoolean);

  /**
   * @param paramIRecipeEntity to be converted.
   * @return an instance of BuildingBlockElementType.
   */
  public Response getBuildingBlockElement(IRecipeEntity paramIRecipeEntity, boolean paramBoolean);

}
