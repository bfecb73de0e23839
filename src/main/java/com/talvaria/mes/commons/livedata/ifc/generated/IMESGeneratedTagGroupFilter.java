/*
 * Queries tag groups by identifier text or by parent definition. Each condition returns
 * IMESTagGroupFilter so calls can be chained, and getFilteredObjects returns IMESTagGroup objects.
 */
package com.talvaria.mes.commons.livedata.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupFilter;

import java.util.List;

/**
 *  Additional filter definitions for entity class - TagGroup.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
public interface IMESGeneratedTagGroupFilter extends IMESATObjectFilter
{

   public List<IMESTagGroup>  getFilteredObjects();

   public IMESTagGroupFilter forIdentifierContaining( String identifier ) throws DatasweepException;
   public IMESTagGroupFilter forIdentifierEqualTo( String identifier ) throws DatasweepException;
   public IMESTagGroupFilter forIdentifierNotEqualTo( String identifier ) throws DatasweepException;
   public IMESTagGroupFilter forIdentifierStartingWith( String identifier ) throws DatasweepException;

   /**
    * This compares the group's parent reference with the given TagGroupDefinition, so only
    * equality and its negation exist, unlike the four text operators for identifier.
    */
   public IMESTagGroupFilter forParentEqualTo( IMESTagGroupDefinition parent ) throws DatasweepException;
   public IMESTagGroupFilter forParentNotEqualTo( IMESTagGroupDefinition parent ) throws DatasweepException;

}
