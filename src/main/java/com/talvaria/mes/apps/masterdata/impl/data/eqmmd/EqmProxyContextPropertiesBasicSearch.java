/*
 * Applies the editor's identifier filter to four property statements. The entity statements use
 * alias EE and the class statements use alias EC. The visible-properties statements stay enabled,
 * while the property-name statements get the same filter and are then disabled.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqmmd;

import com.talvaria.mes.apps.masterdata.impl.controller.eqmmd.EqmMDEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextProperties;

public class EqmProxyContextPropertiesBasicSearch extends EqmProxyContextProperties
{
	@Override public void configureSqlStatements()
	{
		final String identifierWhereClause = EqmMDEditorController.getInstance().getIdentifierWhereClause();
		
		final String s11 = identifierWhereClause.replaceAll("___IDENTIFIER_COLUMN___", "EE.X_identifier_S");
		visibleEntityPropertiesStatement.addWhereClause(s11);
		equipmentPropertyNamesForEntitiesStatement.addWhereClause(s11);
		// Disabled only after the clause is added, so this statement keeps the same filter as the
		// visible-entity statement.
		equipmentPropertyNamesForEntitiesStatement.disable();
		
		final String s2 = identifierWhereClause.replaceAll("___IDENTIFIER_COLUMN___", "EC.X_identifier_S");
		visibleClassPropertiesStatement.addWhereClause(s2);
		equipmentPropertyNamesForClassesStatement.addWhereClause(s2);
		equipmentPropertyNamesForClassesStatement.disable();
	}
}
