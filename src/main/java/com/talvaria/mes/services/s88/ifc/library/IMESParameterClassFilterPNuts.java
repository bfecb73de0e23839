package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedParameterClassFilterPNuts;

/**
 * Filter for retrieval of parameter class objects by property nuts. For available properties and associations see MES Object Model.
 *
 */
public interface IMESParameterClassFilterPNuts extends IMESGeneratedParameterClassFilterPNuts {

}
