package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionObjectRelationPNuts;

/**
 * Declares nothing itself; every method comes from the generated interface.
 */
public interface IMESExceptionObjectRelationPNuts extends IMESGeneratedExceptionObjectRelationPNuts {
  // methods that deviate from the generated ones here
}
