/*
 * Fetches GHS statements of the hazard type from the recipe service and returns them sorted by GHS
 * identifier. A new statement filter is narrowed to that type and evaluated; a null result becomes
 * an empty Vector, so callers always receive a list.
 */
package com.talvaria.mes.apps.recipe.impl.datahandler;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.recipe.ifc.EnumGHSStatementType;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatementFilter;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

public class RetrieveGHSHazardStatements extends BasicDataHandler
{
  public Object executeHandler()
  {
    IMESRecipeService recipeService = ServiceFactory.getService(IMESRecipeService.class);
    IMESGHSStatementFilter filter = recipeService.createGHSStatementFilter();

    try
    {
      // The narrowed filter is assigned back because it is the one evaluated below; a
      // DatasweepException is wrapped in an unchecked MESRuntimeException.
      filter = filter.forGhsTypeEqualTo(EnumGHSStatementType.HAZARD_STATEMENT
          .longValue());
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("GHS type equal to filter creation is failed.", e);
    }

    List<IMESGHSStatement> localFilteredObjects = filter.getFilteredObjects();

    if (localFilteredObjects != null)
    {
      // Sorts the result in place in ascending order of getGhsIdentifier; a null identifier on the
      // left side of a comparison throws NullPointerException.
      Collections.sort(localFilteredObjects, new Comparator<IMESGHSStatement>()
      {
        public int compare(IMESGHSStatement hstmt1, IMESGHSStatement hstmt2)
        {
          return hstmt1.getGhsIdentifier().compareTo(hstmt2.getGhsIdentifier());
        }
      });
    }
    return localFilteredObjects == null ? new Vector<IMESGHSStatement>() : localFilteredObjects;
  }

}
