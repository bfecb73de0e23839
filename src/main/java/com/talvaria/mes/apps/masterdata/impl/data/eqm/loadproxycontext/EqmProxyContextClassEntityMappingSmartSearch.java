package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentEntityDataHandler;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;

/**
 * Class/entity mappings for {@link com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentObjectType#EQM_ENTITY} and
 * {@link com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentObjectType#EQM_CLASS} objects for the proxy load in SmartSearch perspective.
 */
public class EqmProxyContextClassEntityMappingSmartSearch extends EqmProxyContextClassEntityMapping {

  /**
   * SmartSearch hides generated entities; "ee" must match the prefix used for the entity state
   * joins in createSqlStatement.
   */
  @Override
  public void configureSqlStatement(final ISqlStatement sqlStatement) {
    EquipmentEntityDataHandler.addWhereForExcludingGeneratedEntitiesWithAliasPrefix(sqlStatement, "ee");
  }

}
