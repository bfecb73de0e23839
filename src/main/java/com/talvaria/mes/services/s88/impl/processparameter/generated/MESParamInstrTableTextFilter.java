/*
 * Concrete filter for MESParamInstrTableText; the parent's forColumn methods cast this to this
 * class, so their fluent chains return instances of it.
 */
package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.Server;

/**Domain class filter for MESParamInstrTableText*/
public class MESParamInstrTableTextFilter extends MESGeneratedParamInstrTableTextFilter{

    private static final long serialVersionUID = 1L;

    public MESParamInstrTableTextFilter(Server server) {
        super(server);
    }

    public MESParamInstrTableTextFilter() {
        super();
    }

}
