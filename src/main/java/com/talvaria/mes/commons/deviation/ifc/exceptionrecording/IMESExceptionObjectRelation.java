package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionObjectRelation;

/**
 * Declares nothing itself; every method comes from the generated interface.
 */
public interface  IMESExceptionObjectRelation extends IMESGeneratedExceptionObjectRelation {

  // additional methods should be added in here that deviate from the generated ones
}
