/*
 * Keeps only the configured object types whose identifier equals the one given at construction,
 * and throws MESRuntimeException when none match.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe;

import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseObjectType;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.Iterator;
import java.util.List;

public class UniverseObjectTypesFactoryWithIdentifierFiltering extends UniverseObjectTypesFactoryFromXMLConfiguration
{
   private final String identifier;

   public UniverseObjectTypesFactoryWithIdentifierFiltering(String xmlConfigurationName, String identifier)
   {
      super(xmlConfigurationName);
      this.identifier = identifier;
   }
   
   @Override
   protected void postprocessObjectTypes(List<IUniverseObjectType> objectTypeToProcess)
   {
      super.postprocessObjectTypes(objectTypeToProcess);
      
      //remove all object types whose identifier does not match
      for (Iterator<IUniverseObjectType> iterator = objectTypeToProcess.iterator(); iterator
            .hasNext();)
      {
         IUniverseObjectType universeObjectType = iterator.next();
         if (!universeObjectType.getIdentifier().equals(identifier))
         {
            iterator.remove();
         }
      }
      // The parent stores the list only after this hook returns. This exception therefore keeps
      // any earlier list, and a failing first call leaves it null, so the next call reads the
      // configuration again.
      if (objectTypeToProcess.isEmpty())
      {
         throw new MESRuntimeException("no matching object types found");
      }
   }
}
