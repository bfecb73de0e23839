package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;

/**
 * Smart search variant of the referenced property types of status graphs.
 */
public class EqmProxyContextRefPropTypesOfStatusGraphsSmartSearch extends EqmProxyContextRefPropTypesOfStatusGraphs {

    /**
     * Leaves the statement unchanged.
     */
    @Override
    public void configureSqlStatement(ISqlStatement sqlStatement) {
    }
}
