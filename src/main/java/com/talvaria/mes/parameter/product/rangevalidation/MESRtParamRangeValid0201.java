/*
 * Row object for the runtime AT definition RS_RtParRangeValid0201. It inherits all attribute
 * access and limit resolution and changes only the definition name it reports.
 */
package com.talvaria.mes.parameter.product.rangevalidation;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamRangeValid0201 extends com.talvaria.mes.parameter.product.rangevalidation.MESParamRangeValid0201 {

protected static final String ATDEFINITION_NAME = "RS_RtParRangeValid0201";

@Override
public String getATDefinitionName() {
return ATDEFINITION_NAME;
}

public MESRtParamRangeValid0201(long id) {
super(id);
}
public MESRtParamRangeValid0201(MESParamRangeValid0201 other) {
super(other);
}
public MESRtParamRangeValid0201(ATRow row) {
super(row);
}
public MESRtParamRangeValid0201() {
super();
}
}
