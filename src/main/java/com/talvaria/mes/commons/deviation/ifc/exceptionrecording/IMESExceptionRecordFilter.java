package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionRecordFilter;

public interface IMESExceptionRecordFilter extends IMESGeneratedExceptionRecordFilter {
  // additional methods should be added in here that deviate from the generated ones
}
