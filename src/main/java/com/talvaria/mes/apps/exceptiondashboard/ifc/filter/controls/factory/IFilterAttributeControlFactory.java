package com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.factory;

import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.IFilterAppliedListener;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.AbstractFilterAttributeControl;

import java.util.Collection;

/**
 * interface for factories which create UI controls, which are used to modify a filter attribute
 * 
 * each factory should support one or more specific attribute classes
 * 
 * @see com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.factory.FilterAttributeControlRegistry
 */
public interface IFilterAttributeControlFactory {

    /**
     *
     * @return list of supported filter attribute classes
     */
    Collection<Class<? extends IFilterAttribute>> getSupportedFilterAttributeClasses();

    /**
     * create UI control for a filter attribute
     *
     * @param filterAttribute the filter attribute
     * @param filterAppliedListener the listener notified (affected grid will be notified implicitly), if filter attributes are modified. It defines the behavior of the grid after the
     *            attribute is modified (should filter be applied automatically, or should it be applied after pressing an extra button?)
     * @return UI control (component)
     */
    AbstractFilterAttributeControl createUIControl(IFilterAttribute filterAttribute, IFilterAppliedListener filterAppliedListener);
}
