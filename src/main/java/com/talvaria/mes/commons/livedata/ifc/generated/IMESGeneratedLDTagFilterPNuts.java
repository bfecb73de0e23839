/*
 * Offers the same owner, parent and tagName conditions as IMESGeneratedLDTagFilter. Each method
 * returns a Response instead of IMESLDTagFilter, and none declares DatasweepException.
 */
package com.talvaria.mes.commons.livedata.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;

/**
 *  Additional filter definitions (PNuts interface) for entity class - LDTag.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
@SuppressWarnings("squid:S1610")
public interface IMESGeneratedLDTagFilterPNuts extends IMESATObjectFilterPNuts
{

   /**
    * The filtered tags arrive inside the Response rather than as a List of IMESLDTag.
    */
   public Response getFilteredObjects();

   /**
    * The owner here is an IMESTagGroup, whereas the owner in the tag-definition filter is a
    * TagGroupDefinition.
    */
   public Response forOwnerEqualTo( IMESTagGroup owner );
   public Response forOwnerNotEqualTo( IMESTagGroup owner );

   public Response forParentEqualTo( IMESLDTagDefinition parent );
   public Response forParentNotEqualTo( IMESLDTagDefinition parent );

   public Response forTagNameContaining( String tagName );
   public Response forTagNameEqualTo( String tagName );
   public Response forTagNameNotEqualTo( String tagName );
   public Response forTagNameStartingWith( String tagName );

}
