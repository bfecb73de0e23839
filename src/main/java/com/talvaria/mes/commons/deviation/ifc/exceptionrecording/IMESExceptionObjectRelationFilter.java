package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionObjectRelationFilter;

/**
 * Declares nothing itself; every filter method comes from the generated interface.
 */
public interface IMESExceptionObjectRelationFilter extends IMESGeneratedExceptionObjectRelationFilter {
  // additional methods should be added in here that deviate from the generated ones
}
