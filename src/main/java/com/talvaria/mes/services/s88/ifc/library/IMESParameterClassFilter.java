package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedParameterClassFilter;

/**
 * Filters parameter classes by property nuts. For available properties and associations see MES Object Model.
 *
 */
public interface IMESParameterClassFilter extends IMESGeneratedParameterClassFilter {

}
