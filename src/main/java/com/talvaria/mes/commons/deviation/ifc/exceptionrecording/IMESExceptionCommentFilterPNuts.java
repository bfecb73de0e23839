package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionCommentFilterPNuts;

/**
 * Declares nothing itself; every method comes from the generated interface.
 */
public interface IMESExceptionCommentFilterPNuts extends IMESGeneratedExceptionCommentFilterPNuts {
  // methods that deviate from the generated ones here
}
