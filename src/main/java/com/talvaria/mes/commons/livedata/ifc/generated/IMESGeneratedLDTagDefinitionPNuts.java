/*
 * Exposes the tag-definition properties with every getter and setter returning a Response. Even a
 * setter returns something, and a getter's value is carried inside that Response rather than typed
 * in the signature.
 */
package com.talvaria.mes.commons.livedata.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;

/**
 *  Base interface (PNuts) for entity class - LDTagDefinition.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
@SuppressWarnings("squid:S1610")
public interface IMESGeneratedLDTagDefinitionPNuts extends IMESATObjectPNuts
{

   public Response getDataType();

   public Response getDescription();

   public Response getEngineeringUnit();

   public Response getIdentifier();

   public Response getIndex();

   public Response getOwner();

   public Response getShortDescription();

   /**
    * The setters take the same types as IMESGeneratedLDTagDefinition: Long for dataType and index,
    * and the TagGroupDefinition object for owner.
    */
   public Response setDataType( Long dataType );

   public Response setDescription( String description );

   public Response setEngineeringUnit( String engineeringUnit );

   public Response setIdentifier( String identifier );

   public Response setIndex( Long index );

   public Response setOwner( IMESTagGroupDefinition owner );

   public Response setShortDescription( String shortDescription );

}
