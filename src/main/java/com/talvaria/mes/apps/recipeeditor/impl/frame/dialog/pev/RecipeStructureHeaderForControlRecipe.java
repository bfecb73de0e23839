/*
 * Presents a ControlRecipe as a recipe-structure header. The key and name come from the control
 * recipe, both revisions come from its master recipe, the level and structure type are fixed, and
 * no lockable object is offered. refresh reloads the control recipe and reports whether it still
 * exists.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.pev;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RecipeStructureHeaderBase;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

public class RecipeStructureHeaderForControlRecipe extends RecipeStructureHeaderBase
{
   private final ControlRecipe controlRecipe;

   public RecipeStructureHeaderForControlRecipe(ControlRecipe cr)
   {
      controlRecipe = cr;
   }

   @Override
   public long getKey()
   {
      return controlRecipe.getKey();
   }

   @Override
   public String getName()
   {
      return controlRecipe.getName();
   }

   @Override
   public String getRevision()
   {
      // The extended revision and the raw revision below both come from the master recipe, not
      // from the control recipe itself.
      return controlRecipe.getMasterRecipe().getExtendedRevision();
   }

   @Override
   public String getRawRevision()
   {
      return controlRecipe.getMasterRecipe().getRevision();
   }

   @Override
   public HierarchyLevel getRootLevel()
   {
      return HierarchyLevel.RECIPE;
   }

   @Override
   public RecipeStructureType getStructureType()
   {
      return RecipeStructureType.CONTROL_RECIPE;
   }

   @Override
   public ControlRecipe getHeaderObject()
   {
      return controlRecipe;
   }

   /**
    * Returns null, so this header offers no object to lock.
    */
   @Override
   public Keyed getLockableKeyed()
   {
      return null;
   }

   /**
    * Returns false without reloading if the recipe is already deleted. Otherwise it reloads, wraps
    * a DatasweepException in an unchecked MESRuntimeException, and returns false if the reload
    * shows the recipe was deleted.
    */
   @Override
   public boolean refresh()
   {
      if (controlRecipe.isDeleted())
      {
         return false;
      }
      try
      {
         controlRecipe.refresh();
      }
      catch (DatasweepException e)
      {
         throw new MESRuntimeException(e);
      }
      return !controlRecipe.isDeleted();
   }
}
