package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionObjectRelationFilterPNuts;

/**
 * Declares nothing itself; every method comes from the generated interface.
 */
public interface IMESExceptionObjectRelationFilterPNuts extends IMESGeneratedExceptionObjectRelationFilterPNuts {
  // methods that deviate from the generated ones here
}
