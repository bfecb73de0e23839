/*
 * Keeps only the configured object types that are available in a given perspective, and narrows
 * each kept type's perspective setting to that perspective alone. A null perspective turns
 * filtering off and leaves every type unchanged.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe;

import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.UniverseObject;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UniverseObjectTypesFactoryWithPerspectiveFiltering extends UniverseObjectTypesFactoryFromXMLConfiguration
{
   private static final Log LOGGER = LogFactory.getLog(UniverseObjectTypesFactoryWithPerspectiveFiltering.class);
   
   private final RDPerspective perspective;

   public UniverseObjectTypesFactoryWithPerspectiveFiltering(String xmlConfigurationName, RDPerspective perspective)
   {
      super(xmlConfigurationName);
      this.perspective = perspective;
   }
   
   @Override
   protected void postprocessObjectTypes(List<IUniverseObjectType> objectTypeToProcess)
   {
      super.postprocessObjectTypes(objectTypeToProcess);
      
      if(perspective == null)
      {
         return;
      }

      for (Iterator<IUniverseObjectType> iterator = objectTypeToProcess.iterator(); iterator
            .hasNext();)
      {
         IUniverseObjectType universeObjectType = iterator.next();
         UniverseObject universeObject = universeObjectType.getUniverseObject();
         String perspectiveKey = universeObject.getPerspective();
         LOGGER.info("perspective of UniverseObject = " + perspectiveKey);
         // The stored perspective string becomes a set of perspectives, and the type is kept when
         // that set contains the current perspective; each value is logged at info level.
         if (!RDPerspective.fromInternalIdentifiers(perspectiveKey).contains(perspective))
         {
            iterator.remove();
         }
         else //narrow the object's perspective to the current one
         {
            // This changes the UniverseObject itself, so afterwards getPerspective on a kept
            // object returns only the current perspective's internal identifier, even if several
            // were listed before.
            universeObject.setPerspective(perspective.getInternalIdentifier());
         }
      }
   }
}
