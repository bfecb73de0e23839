package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentEntityDataHandler;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;

/**
 * Entity/entity mappings for {@link com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentObjectType#EQM_ENTITY} objects for the proxy
 * load in SmartSearch perspective.
 */
public class EqmProxyContextEntityEntityMappingSmartSearch extends EqmProxyContextEntityEntityMapping {

  @Override
  public void configureSqlStatement(final ISqlStatement sqlStatement) {
    // SmartSearch excludes generated entities from the hierarchy; "ee" is the table alias given in
    // createSqlStatement.
    EquipmentEntityDataHandler.addWhereForExcludingGeneratedEntities(sqlStatement, "ee");
  }

}
