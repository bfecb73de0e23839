/*
 * Narrows the one-statement mapping contract so that configuring is a no-op, leaving implementers
 * to only build the statement and load its results.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;

interface INonPerspectiveSpecificEqmProxyContextMapping extends ISimplePerspectiveSpecificEqmProxyContextMapping {

  @Override
  default void configureSqlStatement(final ISqlStatement sqlStatement) {
    // Intentionally left blank.
  }
}
