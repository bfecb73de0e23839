/*
 * Range validator for Time values that hands each comparison to the time service obtained from
 * ServiceFactory, passing both times together with the fixed argument 2.
 */
package com.talvaria.mes.services.s88equipment.ifc.validator;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.ITimeService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * 
 * Implementation of date/time and range validator<br>
 * 
 */
public final class DateTimeValidator extends AbstractRangeValidator<Time> {

    @Override
    protected int compareToWithException(final Time left, final Time right) throws Exception {
        return ServiceFactory.getService(ITimeService.class).compareTo(left, right, 2);
    }

}
