package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionRecordFilterPNuts;

public interface IMESExceptionRecordFilterPNuts extends IMESGeneratedExceptionRecordFilterPNuts {
  // methods that deviate from the generated ones here
}
