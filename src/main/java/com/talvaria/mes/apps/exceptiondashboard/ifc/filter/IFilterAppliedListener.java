package com.talvaria.mes.apps.exceptiondashboard.ifc.filter;

import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;

import java.awt.Component;

/**
 * Inform the caller if a filter has been applied or removed.
 */
public interface IFilterAppliedListener
{

    /**
     * Called when a filter attribute has been applied.
     * 
     * @param appliedFilterAttribute
     *            the filter attribute which is applied.
     * @param view
     *            the view.
     */
    void filterApplied(final IFilterAttribute appliedFilterAttribute, final Component view);

    /**
     * Called when a filter attribute has been removed.
     * 
     * @param removedFilterAttribute
     *            the filter attribute which should be removed.
     * @param view
     *            the view.
     */
    void filterRemoved(final IFilterAttribute removedFilterAttribute, final Component view);
}
