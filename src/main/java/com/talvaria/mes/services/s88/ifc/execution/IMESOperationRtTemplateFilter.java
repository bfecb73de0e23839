package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCreationTimeSorting;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedOperationRtTemplateFilter;

/**
 * Filter for IMESOperationRtTemplate instances, to search with criterias
 * and return all matching IMESOperationRtTemplate instances.
 */
public interface IMESOperationRtTemplateFilter extends IMESGeneratedOperationRtTemplateFilter, IMESATObjectFilterWithCreationTimeSorting
{
   /**
    * Adds the Order By to retrieve the items order by endedTime;
    *
    * @param sortDirection the sort direction
    */
   void addOrderByEndedTime( short sortDirection );
}
