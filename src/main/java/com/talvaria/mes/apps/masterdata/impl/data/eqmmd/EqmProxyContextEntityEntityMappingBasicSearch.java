/*
 * Adds the editor's identifier filter on X_identifier_S to the entity–entity mapping statement,
 * and then disables that statement.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqmmd;

import com.talvaria.mes.apps.masterdata.impl.controller.eqmmd.EqmMDEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextEntityEntityMapping;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;

public class EqmProxyContextEntityEntityMappingBasicSearch extends EqmProxyContextEntityEntityMapping
{
	@Override public void configureSqlStatement(final ISqlStatement sqlStatement) 
	{ 
		sqlStatement.addWhereClause(EqmMDEditorController.getInstance().getIdentifierWhereClause().replaceAll("___IDENTIFIER_COLUMN___", "X_identifier_S"));
		// Disabled after the filter is added, so the filter is kept on the statement even while it
		// is disabled.
		sqlStatement.disable(); 
	}
}
