/*
 * Defines a one-statement setup in which initialize builds the statement, lets the implementer
 * configure it, and hands that same instance to data loading. Any column positions recorded while
 * building therefore still match the rows being read.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;

interface ISimplePerspectiveSpecificEqmProxyContextMapping {

  default void initialize() {
    ISqlStatement sqlStatement = createSqlStatement();
    configureSqlStatement(sqlStatement);
    initializeContextData(sqlStatement);
  }

  ISqlStatement createSqlStatement();

  void configureSqlStatement(final ISqlStatement sqlStatement);
  void initializeContextData(final ISqlStatement sqlStatement);
}
