/*
 * Queries tag instances by owner group, parent definition or tag name. Each forX method returns
 * IMESLDTagFilter so calls can be chained, and each may throw DatasweepException.
 * getFilteredObjects returns the matches as IMESLDTag objects.
 */
package com.talvaria.mes.commons.livedata.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTag;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagFilter;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;

import java.util.List;

/**
 *  Additional filter definitions for entity class - LDTag.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
public interface IMESGeneratedLDTagFilter extends IMESATObjectFilter
{

   public List<IMESLDTag>  getFilteredObjects();

   public IMESLDTagFilter forOwnerEqualTo( IMESTagGroup owner ) throws DatasweepException;
   public IMESLDTagFilter forOwnerNotEqualTo( IMESTagGroup owner ) throws DatasweepException;

   /**
    * This selects by the definition side of a tag, while forOwner selects by its TagGroup side.
    */
   public IMESLDTagFilter forParentEqualTo( IMESLDTagDefinition parent ) throws DatasweepException;
   public IMESLDTagFilter forParentNotEqualTo( IMESLDTagDefinition parent ) throws DatasweepException;

   /**
    * tagName is the only text property here, so it alone gets Containing and StartingWith.
    */
   public IMESLDTagFilter forTagNameContaining( String tagName ) throws DatasweepException;
   public IMESLDTagFilter forTagNameEqualTo( String tagName ) throws DatasweepException;
   public IMESLDTagFilter forTagNameNotEqualTo( String tagName ) throws DatasweepException;
   public IMESLDTagFilter forTagNameStartingWith( String tagName ) throws DatasweepException;

}
