/*
 * Concrete filter for runtime links; the parent binds it to the X_RtParInstrLink ATDefinition and
 * builds MESRtParamInstrLink objects from matching rows.
 */
package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.Server;

/**Domain class filter for <code>MESRtParamInstrLink</code>*/
public class MESRtParamInstrLinkFilter extends MESGeneratedRtParamInstrLinkFilter {

    private static final long serialVersionUID = 1L;

    public MESRtParamInstrLinkFilter(Server server) {
        super(server);
    }

    public MESRtParamInstrLinkFilter() {
        super();
    }


}
