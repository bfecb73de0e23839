package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionCommentFilter;

/**
 * Declares nothing itself; every filter method comes from the generated interface.
 */
public interface IMESExceptionCommentFilter extends IMESGeneratedExceptionCommentFilter {
  // additional methods should be added in here that deviate from the generated ones
}
