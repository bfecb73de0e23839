/*
 * Cacheable object contract that carries an exception review filter model as its actual filter,
 * with a property name constant and operations to set or reset it.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter;

import com.datasweep.manager.Cacheable;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.generated.IMESGeneratedPRCFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

public interface IMESPRCFilter extends IMESGeneratedPRCFilter, IMESObject, Cacheable {

    String PROP_NAME_ACTUAL_FILTER = "actualFilter";

    IExceptionReviewFilter getActualFilter();

    void setActualFilter(IExceptionReviewFilter actualFilter);

    void resetActualFilter();

}
