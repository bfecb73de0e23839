/*
 * Offers the same identifier and parent conditions as IMESGeneratedTagGroupFilter. Each method
 * returns a Response instead of IMESTagGroupFilter and declares no DatasweepException.
 */
package com.talvaria.mes.commons.livedata.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;

/**
 *  Additional filter definitions (PNuts interface) for entity class - TagGroup.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
@SuppressWarnings("squid:S1610")
public interface IMESGeneratedTagGroupFilterPNuts extends IMESATObjectFilterPNuts
{

   /**
    * Matching groups come back inside the Response, not as a List of IMESTagGroup.
    */
   public Response getFilteredObjects();

   public Response forIdentifierContaining( String identifier );
   public Response forIdentifierEqualTo( String identifier );
   public Response forIdentifierNotEqualTo( String identifier );
   public Response forIdentifierStartingWith( String identifier );

   /**
    * The parent argument is the TagGroupDefinition object itself, not its identifier text.
    */
   public Response forParentEqualTo( IMESTagGroupDefinition parent );
   public Response forParentNotEqualTo( IMESTagGroupDefinition parent );

}
