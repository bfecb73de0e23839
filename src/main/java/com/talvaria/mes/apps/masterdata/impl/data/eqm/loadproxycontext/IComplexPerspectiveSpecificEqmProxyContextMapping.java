/*
 * Fixes a create, configure, load order for mappings that hold their own statements as state,
 * since the three steps pass nothing between them.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

interface IComplexPerspectiveSpecificEqmProxyContextMapping {

  default void initialize() {
    createSqlStatements();
    configureSqlStatements();
    initializeContextData();
  }

  void createSqlStatements();

  void configureSqlStatements();
  void initializeContextData();
}
