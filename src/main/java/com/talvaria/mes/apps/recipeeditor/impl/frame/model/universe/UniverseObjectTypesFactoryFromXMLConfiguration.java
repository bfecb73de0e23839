/*
 * Builds the list of universe object types from a named XML universe configuration and keeps it
 * for reuse. createObjectTypes reads the configuration on the first call. After that it reads
 * again only when refresh is true and UniverseConfiguration.refreshUniverseAlways allows it for
 * this name, and otherwise returns the stored list. Subclasses filter each new list in
 * postprocessObjectTypes before it replaces the stored one.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe;

import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.UniverseConfiguration;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.Universe;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.UniverseObject;

import java.util.ArrayList;
import java.util.List;

public class UniverseObjectTypesFactoryFromXMLConfiguration implements UniverseModel.IUniverseObjectTypesFactory
{
   private final String xmlConfigurationName;
   private List<IUniverseObjectType> objectTypes;

   public UniverseObjectTypesFactoryFromXMLConfiguration(String xmlConfigurationName)
   {
      this.xmlConfigurationName = xmlConfigurationName;
   }
   
   @Override
   public List<IUniverseObjectType> createObjectTypes(boolean refresh)
   {
      if (objectTypes == null || (refresh && UniverseConfiguration
            .refreshUniverseAlways(xmlConfigurationName)))
      {
         createObjectTypesInternal(refresh);
      }
      return objectTypes;
   }

   private void createObjectTypesInternal(boolean refresh)
   {
      final Universe universe = UniverseConfiguration.getInstance().readUniverseConfiguration(xmlConfigurationName,
            refresh);
      final List<IUniverseObjectType> newObjectTypes = new ArrayList<IUniverseObjectType>();
      for (UniverseObject universeObject : universe.getUniverseObject())
      {
         newObjectTypes.add(new UniverseModel.UniverseObjectType(universeObject));
      }
      
      postprocessObjectTypes(newObjectTypes);
      // The list is stored only after postprocessing returns, so callers never get an unfiltered
      // list and a failed rebuild keeps the previous one.
      objectTypes = newObjectTypes;
   }

   protected void postprocessObjectTypes(List<IUniverseObjectType> objectTypesToProcess)
   {
      // nothing to do ....
   }
}
