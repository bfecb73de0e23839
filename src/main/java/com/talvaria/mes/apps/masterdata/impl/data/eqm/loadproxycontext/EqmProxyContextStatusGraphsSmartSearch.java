/*
 * Status graph context that narrows both entity queries with the where clause
 * EquipmentEntityDataHandler adds to exclude generated entities, leaving the class queries
 * unchanged. It changes statements built by createSqlStatements, so it must run after them.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentEntityDataHandler;

public class EqmProxyContextStatusGraphsSmartSearch extends EqmProxyContextStatusGraphs {

    EqmProxyContextStatusGraphsSmartSearch(final ILoadMasterDataProxiesContext mainContext) {
        super(mainContext);
    }

    @Override
    public void configureSqlStatements() {
        EquipmentEntityDataHandler.addWhereForExcludingGeneratedEntities(referencedStatusGraphsOfEntitiesStatement);
        EquipmentEntityDataHandler.addWhereForExcludingGeneratedEntities(visibleStatusGraphsOfEntitiesStatement);
    }

}
