/*
 * Contract for a serializable filter model that tests process order items and runtime unit
 * procedures and exposes its three underlying filters. Attribute changes are made by returning a
 * filter model rather than by a void mutation.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter;

import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.IFilter;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;

import java.io.Serializable;
import java.util.List;

public interface IExceptionReviewFilter extends Serializable {

    public boolean matchesProcessOrderItem(ProcessOrderItemModel processOrderItem);

    public boolean matchesRuntimeUnitProcedure(RtUnitProcedureModel rtUnitProcedure);

    /**
     * Callers must keep the returned object; the implementation may return a new model and leave
     * the receiver unchanged.
     */
    public IExceptionReviewFilter updateFilterAttribute(IFilterAttribute filterAttribute);

    public IExceptionReviewFilter removeFilterAttribute(IFilterAttribute filterAttribute);

    List<IFilterAttribute> getFilterAttributes();

    IFilterAttribute getFilterAttribute(String filterAttributeName);

    IFilterAttribute getFilterAttribute(Class<? extends IFilterAttribute> filterAttributeClass);

    public IFilter getProcessOrderItemFilter();

    public IFilter getRuntimeUnitProcedureFilter();

    public IFilter getUnitProcedureStatisticsFilter();
}
