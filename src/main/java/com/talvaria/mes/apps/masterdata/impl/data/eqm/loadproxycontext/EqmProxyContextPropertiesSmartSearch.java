/*
 * Narrows the base class's entity statements for the smart search by adding a condition, through
 * EquipmentEntityDataHandler, that leaves out generated entities; class statements stay unchanged.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentEntityDataHandler;

/**
 * Implementation of {@link IComplexPerspectiveSpecificEqmProxyContextMapping} for the smart search that
 * excludes generated entities.
 */
public class EqmProxyContextPropertiesSmartSearch extends EqmProxyContextProperties
{
  /****************************************************************************************************
   * Implementation
   ****************************************************************************************************/

  @Override
  public void configureSqlStatements()
  {
    // Both entity statements get the condition, so both entity mappings drop generated entities;
    // createSqlStatements must have run first.
    EquipmentEntityDataHandler.addWhereForExcludingGeneratedEntities(visibleEntityPropertiesStatement);
    EquipmentEntityDataHandler.addWhereForExcludingGeneratedEntities(equipmentPropertyNamesForEntitiesStatement);
  }
}
