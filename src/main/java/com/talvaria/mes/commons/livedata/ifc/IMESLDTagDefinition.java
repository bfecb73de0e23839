/*
 * Tag definition that adds a readable and settable live data type to the generated interface, plus
 * the requiresSave check.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedLDTagDefinition;

public interface IMESLDTagDefinition extends IMESGeneratedLDTagDefinition, IMESObject {

  short getLDType();

  void setLDType(short ldType);

  boolean requiresSave();
}
