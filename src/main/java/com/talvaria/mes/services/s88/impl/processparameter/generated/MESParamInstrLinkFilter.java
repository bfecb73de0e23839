/*
 * Concrete filter for MESParamInstrLink rows; both constructors only forward to the generated
 * parent filter, which MESGeneratedRtParamInstrLinkFilter also extends.
 */
package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.Server;

/**Domain class filter for <code>MESParamInstrLink</code>*/
public class MESParamInstrLinkFilter extends MESGeneratedParamInstrLinkFilter {

    private static final long serialVersionUID = 1L;

    public MESParamInstrLinkFilter(Server server) {
        super(server);
    }

    public MESParamInstrLinkFilter() {
        super();
    }
    
}
