/*
 * Holds three filters, for process order items, runtime unit procedures and unit procedure
 * statistics, and answers whether a single model object passes them. Adding or removing an
 * attribute is routed by the attribute's filter type to exactly one of the three filters. Because
 * the fields are final, a real change yields a new model, while a request that changes nothing
 * returns the same instance. Lookups search the filters in the fixed order item, runtime,
 * statistics.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter;

import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.IFilter;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute.OrderProcessingTypeFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute.OrderStatusFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.FastModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.UnitProcedureStatistics;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExceptionReviewFilterModel implements IExceptionReviewFilter {
    private static final long serialVersionUID = -7874318232506160820L;

    private final IFilter processOrderItemFilter;
    private final IFilter runtimeUnitProcedureFilter;
    private final IFilter unitProcedureStatisticsFilter;

    /**
     * Same as asking for the defaults, so a new model starts with the order status and order
     * processing type base attributes on the item filter.
     */
    public ExceptionReviewFilterModel() {
        this(true);
    }

    public ExceptionReviewFilterModel(boolean withDefaultFilterAttributes) {
        this(createProcessOrderItemFilter(withDefaultFilterAttributes), createRtUnitProcedureFilter(),
                createUnitProcedureStatisticsFilter());
    }

    /**
     * The filter is reassigned after each updateFilterAttribute because the call returns the
     * filter to keep. Passing false selects an update rather than a removal, matching how
     * changeFilterAttributes maps removeAttribute. Without defaults, the bare
     * ProcessOrderItemFilter is returned.
     */
    private static IFilter createProcessOrderItemFilter(boolean withDefaultFilterAttributes) {
        final IFilter result;
        IFilter currentFilter = new ProcessOrderItemFilter();
        if (withDefaultFilterAttributes) {
            currentFilter = currentFilter.updateFilterAttribute(OrderStatusFilterAttribute.getBaseFilterInstance(), false);
            currentFilter = currentFilter.updateFilterAttribute(OrderProcessingTypeFilterAttribute.getBaseFilterInstance(), false);
        }
        result = currentFilter;
        return result;
    }

    private static RtUnitProcedureFilter createRtUnitProcedureFilter() {
        return new RtUnitProcedureFilter();
    }

    private static UnitProcedureStatisticsFilter createUnitProcedureStatisticsFilter() {
        return new UnitProcedureStatisticsFilter();
    }

    private ExceptionReviewFilterModel(IFilter poiFilter, IFilter rtUnitProcFilter, IFilter unitProcStatisticsFilter) {
        this.processOrderItemFilter = poiFilter;
        this.runtimeUnitProcedureFilter = rtUnitProcFilter;
        this.unitProcedureStatisticsFilter = unitProcStatisticsFilter;
    }

    /**
     * Tests the item against the whole combined where condition of the item filter in one call,
     * unlike matches, which checks attribute by attribute and skips empty ones.
     */
    @Override
    public boolean matchesProcessOrderItem(ProcessOrderItemModel processOrderItem) {
        return processOrderItem.isInWhereClause(this.processOrderItemFilter.getCompleteWhereCondition());
    }

    /**
     * All three checks must pass, evaluated left to right with short-circuiting: first the unit
     * procedure's own attributes, then its item against the item filter, and only then the
     * statistics query. A failing earlier check therefore skips the statistics lookup. The item
     * from getProcessOrderItem is cast to ProcessOrderItemModel.
     */
    @Override
    public boolean matchesRuntimeUnitProcedure(RtUnitProcedureModel rtUnitProcedure) {
        return matches(rtUnitProcedure, this.runtimeUnitProcedureFilter)
                && matchesProcessOrderItem((ProcessOrderItemModel) rtUnitProcedure.getProcessOrderItem())
                && matchesUnitProcedureStatistics(rtUnitProcedure);
    }

    /**
     * A null model never matches. Attributes without selected values or with an empty where
     * condition are skipped, so a filter with no usable attributes yields true. Otherwise the
     * first attribute whose condition the model is not in returns false.
     */
    private boolean matches(FastModel fastModel, IFilter filter) {
        if (fastModel == null) {
            return false;
        }
        for (IFilterAttribute filterAttribute : filter.getFilterAttributes()) {
            if (!filterAttribute.hasFilterValues()) {
                // If there is no current filter value selected, we don't have to check
                continue;
            }
            String whereCondition = filterAttribute.getWhereCondition();
            if (StringUtils.isEmpty(whereCondition)) {
                // If the filter attribute doesn't have a where condition, we don't have to check
                continue;
            }
            if (!fastModel.isInWhereClause(whereCondition)) {
                return false;
            }
        }
        return true;
    }

    /**
     * An empty statistics filter passes everything. Otherwise the unit procedure is wrapped in a
     * one-element list and run through the statistics query. It matches only when that single
     * element comes back; a result size of 0 means no match.
     */
    private boolean matchesUnitProcedureStatistics(RtUnitProcedureModel rtUnitProcedure) {
        if (!this.unitProcedureStatisticsFilter.hasFilterAttributes()) {
            return true;
        }
        String completeWhereCondition = this.unitProcedureStatisticsFilter.getCompleteWhereCondition();

        List<RtUnitProcedureModel> filteredRtUnitProcedures = UnitProcedureStatistics
                .getRtUnitProceduresWithExceptions(Collections.singletonList(rtUnitProcedure), completeWhereCondition);
        return filteredRtUnitProcedures.size() == 1;
    }

    @Override
    public IExceptionReviewFilter updateFilterAttribute(final IFilterAttribute filterAttribute) {
        return changeFilterAttributes(filterAttribute, false);
    }

    @Override
    public IExceptionReviewFilter removeFilterAttribute(final IFilterAttribute filterAttribute) {
        return changeFilterAttributes(filterAttribute, true);
    }

    /**
     * Only the filter named by the attribute's type is touched, and the other two are carried
     * over. Example: a RT_UNIT_PROCEDURE attribute updates the runtime filter. If isNotSame
     * reports that the result differs from the held filter, a new model is built from the old item
     * filter, the new runtime filter and the old statistics filter; otherwise this same object is
     * returned.
     */
    private IExceptionReviewFilter changeFilterAttributes(final IFilterAttribute filterAttribute, final boolean removeAttribute) {
        IFilter currentProcessOrderItemFilter = this.processOrderItemFilter;
        IFilter currentRuntimeUnitProcedureFilter = this.runtimeUnitProcedureFilter;
        IFilter currentUnitProcedureStatisticsFilter = this.unitProcedureStatisticsFilter;

        boolean filterChanged = false;
        switch (filterAttribute.getFilterType()) {
        case PROCESS_ORDER_ITEM:
            currentProcessOrderItemFilter = currentProcessOrderItemFilter.updateFilterAttribute(filterAttribute, removeAttribute);
            filterChanged = ObjectUtilsEx.isNotSame(currentProcessOrderItemFilter, this.processOrderItemFilter);
            break;
        case RT_UNIT_PROCEDURE:
            currentRuntimeUnitProcedureFilter = currentRuntimeUnitProcedureFilter.updateFilterAttribute(filterAttribute,
                    removeAttribute);
            filterChanged = ObjectUtilsEx.isNotSame(currentRuntimeUnitProcedureFilter, this.runtimeUnitProcedureFilter);
            break;
        case UNIT_PROCEDURE_STATISTICS:
            currentUnitProcedureStatisticsFilter = currentUnitProcedureStatisticsFilter.updateFilterAttribute(filterAttribute,
                    removeAttribute);
            filterChanged = ObjectUtilsEx.isNotSame(currentUnitProcedureStatisticsFilter, this.unitProcedureStatisticsFilter);
            break;
        // Any filter type other than the three handled cases is rejected with a runtime exception.
        default:
            throw new MESRuntimeException("unknown filter attribute type");
        }
        ExceptionReviewFilterModel result;
        if (filterChanged) {
            result = new ExceptionReviewFilterModel(currentProcessOrderItemFilter, currentRuntimeUnitProcedureFilter,
                    currentUnitProcedureStatisticsFilter);
        } else {
            result = this;
        }
        return result;
    }

    /**
     * Concatenates the three filters' attributes in item, runtime, statistics order into a fresh
     * list and returns it read-only.
     */
    @Override
    public List<IFilterAttribute> getFilterAttributes() {
        List<IFilterAttribute> result = new ArrayList<>();
        result.addAll(this.processOrderItemFilter.getFilterAttributes());
        result.addAll(this.runtimeUnitProcedureFilter.getFilterAttributes());
        result.addAll(this.unitProcedureStatisticsFilter.getFilterAttributes());
        return Collections.unmodifiableList(result);
    }

    /**
     * Returns the first attribute found under the name, so an equal name in a later filter is
     * shadowed; returns null when no filter holds it.
     */
    @Override
    public IFilterAttribute getFilterAttribute(String filterAttributeName) {
        IFilterAttribute result = this.processOrderItemFilter.getFilterAttribute(filterAttributeName);
        if (result == null) {
            result = this.runtimeUnitProcedureFilter.getFilterAttribute(filterAttributeName);
        }
        if (result == null) {
            result = this.unitProcedureStatisticsFilter.getFilterAttribute(filterAttributeName);
        }
        return result;
    }

    /**
     * Delegates with the fully qualified name from Class.getName.
     */
    @Override
    public IFilterAttribute getFilterAttribute(final Class<? extends IFilterAttribute> filterAttributeClass) {
        return getFilterAttribute(filterAttributeClass.getName());
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
    }

    @Override
    public IFilter getProcessOrderItemFilter() {
        return this.processOrderItemFilter;
    }

    @Override
    public IFilter getRuntimeUnitProcedureFilter() {
        return this.runtimeUnitProcedureFilter;
    }

    @Override
    public IFilter getUnitProcedureStatisticsFilter() {
        return this.unitProcedureStatisticsFilter;
    }
}
