/*
 * Runs the inherited attribute query unchanged for SmartSearch, because configureSqlStatement adds
 * no columns, joins or conditions.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;

public class EqmProxyContextAttributesSmartSearch extends EqmProxyContextAttributes {

  @Override
  public void configureSqlStatement(final ISqlStatement sqlStatement) {
    // there's nothing to configure here
  }
}
