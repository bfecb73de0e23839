/*
 * Limits the referenced property types of status graphs to those flagged X_uiDisplayOnTile_Y = 1
 * whose X_identifier_S matches the editor's identifier filter.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqmmd;

import com.talvaria.mes.apps.masterdata.impl.controller.eqmmd.EqmMDEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextRefPropTypesOfStatusGraphs;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;

public class EqmProxyContextRefPropTypesOfStatusGraphsBasicSearch extends EqmProxyContextRefPropTypesOfStatusGraphs
{
	@Override public void configureSqlStatement(final ISqlStatement sqlStatement)
	{
		sqlStatement.addWhereClause("X_uiDisplayOnTile_Y", "=", "1");
		sqlStatement.addWhereClause(EqmMDEditorController.getInstance().getIdentifierWhereClause().replaceAll("___IDENTIFIER_COLUMN___", "X_identifier_S"));
	}
}
