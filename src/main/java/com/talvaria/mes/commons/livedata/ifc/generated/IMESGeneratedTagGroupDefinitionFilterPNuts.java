/*
 * Offers the same four identifier conditions as IMESGeneratedTagGroupDefinitionFilter. Each
 * method, getFilteredObjects included, returns a Response and declares no checked exception.
 */
package com.talvaria.mes.commons.livedata.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 *  Additional filter definitions (PNuts interface) for entity class - TagGroupDefinition.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
@SuppressWarnings("squid:S1610")
public interface IMESGeneratedTagGroupDefinitionFilterPNuts extends IMESATObjectFilterPNuts
{

   /**
    * The matching definitions come wrapped in the Response instead of a typed List.
    */
   public Response getFilteredObjects();

   public Response forIdentifierContaining( String identifier );
   public Response forIdentifierEqualTo( String identifier );
   public Response forIdentifierNotEqualTo( String identifier );
   public Response forIdentifierStartingWith( String identifier );

}
