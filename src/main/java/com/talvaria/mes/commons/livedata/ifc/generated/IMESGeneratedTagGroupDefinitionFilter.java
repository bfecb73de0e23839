/*
 * Queries tag group definitions by identifier only. Each condition returns
 * IMESTagGroupDefinitionFilter for chaining, and getFilteredObjects returns the matches as a list.
 */
package com.talvaria.mes.commons.livedata.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinitionFilter;

import java.util.List;

/**
 *  Additional filter definitions for entity class - TagGroupDefinition.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
public interface IMESGeneratedTagGroupDefinitionFilter extends IMESATObjectFilter
{

   public List<IMESTagGroupDefinition>  getFilteredObjects();

   /**
    * All four methods compare the identifier text and may throw DatasweepException. With no other
    * property, there is no numeric or reference condition.
    */
   public IMESTagGroupDefinitionFilter forIdentifierContaining( String identifier ) throws DatasweepException;
   public IMESTagGroupDefinitionFilter forIdentifierEqualTo( String identifier ) throws DatasweepException;
   public IMESTagGroupDefinitionFilter forIdentifierNotEqualTo( String identifier ) throws DatasweepException;
   public IMESTagGroupDefinitionFilter forIdentifierStartingWith( String identifier ) throws DatasweepException;

}
