/*
 * Limits class–entity mapping rows to those flagged X_isStyleClassOfEntity_Y = 1. A row also
 * passes only if the equipment identifier or the equipment class identifier matches the editor's
 * filter.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqmmd;

import com.talvaria.mes.apps.masterdata.impl.controller.eqmmd.EqmMDEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextClassEntityMapping;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;

public class EqmProxyContextClassEntityMappingBasicSearch extends EqmProxyContextClassEntityMapping
{
	@Override public void configureSqlStatement(final ISqlStatement sqlStatement)
	{
		sqlStatement.addWhereClause("X_isStyleClassOfEntity_Y", "=", "1");
		final String identifierWhereClause = EqmMDEditorController.getInstance().getIdentifierWhereClause();
		final String s1 = identifierWhereClause.replaceAll("___IDENTIFIER_COLUMN___", "AT_X_S88Equipment.X_identifier_S");
		final String s2 =identifierWhereClause.replaceAll("___IDENTIFIER_COLUMN___", "AT_X_S88EquipmentClass.X_identifier_S");
		// The parentheses keep the OR inside one condition, so it cannot merge with the other
		// WHERE clauses. For example, a row whose class identifier matches but whose equipment
		// identifier does not still passes.
		sqlStatement.addWhereClause("(" + s1 + " OR " + s2 + ")");
	}
		
}
