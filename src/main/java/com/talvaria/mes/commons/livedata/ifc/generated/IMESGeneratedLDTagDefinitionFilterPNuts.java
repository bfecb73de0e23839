/*
 * Offers the same property conditions as IMESGeneratedLDTagDefinitionFilter, but each method
 * returns a Response in place of the filter or the result list. None of them declares
 * DatasweepException. The interface extends IMESATObjectFilterPNuts rather than the other filter,
 * so an object may implement one without the other.
 */
package com.talvaria.mes.commons.livedata.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;

/**
 *  Additional filter definitions (PNuts interface) for entity class - LDTagDefinition.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
@SuppressWarnings("squid:S1610")
public interface IMESGeneratedLDTagDefinitionFilterPNuts extends IMESATObjectFilterPNuts
{

   /**
    * The result list comes wrapped in the Response, so this signature does not fix its element
    * type.
    */
   public Response getFilteredObjects();

   public Response forDataTypeEqualTo( Long dataType );
   public Response forDataTypeGreaterThanOrEqualTo( Long dataType );
   /**
    * This takes the same Long argument as the other filter, so an inclusive upper bound n is still
    * written as LessThan(n + 1).
    */
   public Response forDataTypeLessThan( Long dataType );
   public Response forDataTypeNotEqualTo( Long dataType );

   public Response forDescriptionContaining( String description );
   public Response forDescriptionEqualTo( String description );
   public Response forDescriptionNotEqualTo( String description );
   public Response forDescriptionStartingWith( String description );

   public Response forEngineeringUnitContaining( String engineeringUnit );
   public Response forEngineeringUnitEqualTo( String engineeringUnit );
   public Response forEngineeringUnitNotEqualTo( String engineeringUnit );
   public Response forEngineeringUnitStartingWith( String engineeringUnit );

   public Response forIdentifierContaining( String identifier );
   public Response forIdentifierEqualTo( String identifier );
   public Response forIdentifierNotEqualTo( String identifier );
   public Response forIdentifierStartingWith( String identifier );

   public Response forIndexEqualTo( Long index );
   public Response forIndexGreaterThanOrEqualTo( Long index );
   public Response forIndexLessThan( Long index );
   public Response forIndexNotEqualTo( Long index );

   /**
    * Owner conditions take the TagGroupDefinition object itself and offer only equality and its
    * negation.
    */
   public Response forOwnerEqualTo( IMESTagGroupDefinition owner );
   public Response forOwnerNotEqualTo( IMESTagGroupDefinition owner );

   public Response forShortDescriptionContaining( String shortDescription );
   public Response forShortDescriptionEqualTo( String shortDescription );
   public Response forShortDescriptionNotEqualTo( String shortDescription );
   public Response forShortDescriptionStartingWith( String shortDescription );

}
