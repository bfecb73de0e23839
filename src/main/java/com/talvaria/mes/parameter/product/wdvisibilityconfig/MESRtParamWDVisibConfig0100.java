/*
 * Same object as MESParamWDVisibConfig0100, with the same defaults and getters, but
 * getATDefinitionName names RS_RtParWDVisibConfig0100. The Rt filter builds its matches as this
 * class.
 */
package com.talvaria.mes.parameter.product.wdvisibilityconfig;

import com.datasweep.compatibility.client.ATRow;

@SuppressWarnings("serial")
public class MESRtParamWDVisibConfig0100 extends MESParamWDVisibConfig0100 {

    protected static final String ATDEFINITION_NAME = "RS_RtParWDVisibConfig0100";
    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    public MESRtParamWDVisibConfig0100(long key) {
        super(key);
    }

    public MESRtParamWDVisibConfig0100(MESParamWDVisibConfig0100 source) {
        super(source);
    }

    public MESRtParamWDVisibConfig0100(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESRtParamWDVisibConfig0100() {
        super();
    }

}
