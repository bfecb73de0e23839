/*
 * Generated filter contract extended with a conversion into a platform client Filter.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter;

import com.datasweep.compatibility.client.Filter;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.generated.IMESGeneratedPRCFilterFilter;

public interface IMESPRCFilterFilter extends IMESGeneratedPRCFilterFilter {

    Filter getAsFilter();

}
