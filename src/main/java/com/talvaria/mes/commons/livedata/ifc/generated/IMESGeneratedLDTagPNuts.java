/*
 * Exposes the three tag properties owner, parent and tagName as Response-returning getters and
 * setters, using IMESGeneratedLDTag's value types for the setter arguments.
 */
package com.talvaria.mes.commons.livedata.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;

/**
 *  Base interface (PNuts) for entity class - LDTag.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
@SuppressWarnings("squid:S1610")
public interface IMESGeneratedLDTagPNuts extends IMESATObjectPNuts
{

   public Response getOwner();

   public Response getParent();

   public Response getTagName();

   /**
    * The owner is an IMESTagGroup and the parent an IMESLDTagDefinition.
    */
   public Response setOwner( IMESTagGroup owner );

   public Response setParent( IMESLDTagDefinition parent );

   public Response setTagName( String tagName );

}
