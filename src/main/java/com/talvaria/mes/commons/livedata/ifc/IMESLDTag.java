/*
 * Extends the generated tag interface with the tag's identifier, live data type, engineering unit
 * and display index, plus requiresSave and refresh.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedLDTag;

public interface IMESLDTag extends IMESGeneratedLDTag, IMESObject {

  String getTagIdentifier();

  short getLDType();

  String getEngineeringUnit();

  long getDisplayIndex();

  boolean requiresSave();

  boolean refresh();
}
