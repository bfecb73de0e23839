package com.talvaria.mes.services.s88.ifc.processdata;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Base filter for {@link IMESRtPhaseData}
 */
public interface IMESRtPhaseDataFilter extends IMESATObjectFilter {

  /**
   * Add a sort criterion to this filter.
   * <p>
   * If there are multiple sort attributes, then the order of adding sort attributes is relevant:
   * <ul>
   * <li>the first added sort attribute will be used as the first sort criterion for the query
   * <li>the second added sort attribute will be used as the second sort criterion for the query
   * <li>...
   * </ul>
   *
   * @param sortAttribute one of {@link IMESATObject#ATTR_KEY}, {@link IMESATObject#ATTR_CREATE_DATETIME} or {@link IMESATObject#ATTR_MODIFY_DATETIME}
   * @param sortDirection one of {@link IAggregationFilter#ATTR_SORT_ASCENDING} or {@link IAggregationFilter#ATTR_SORT_DESCENDING}
   */
  void addOrderBy(final short sortAttribute, final short sortDirection);

  /**
   * @return list of result objects
   */
  List<? extends IMESRtPhaseData> getFilteredObjects();

  /**
   * Restricts the results to data whose parent is the given phase.
   */
  IMESRtPhaseDataFilter forParentEqualTo(IMESRtPhase parentPhase) throws DatasweepException;

  /**
   * Restricts the results to data whose parent is not the given phase. Like the method above, it
   * declares DatasweepException, which the script variant does not.
   */
  IMESRtPhaseDataFilter forParentNotEqualTo(IMESRtPhase parentPhase) throws DatasweepException;


}
