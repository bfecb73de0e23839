/*
 * Filters the four status-graph statements of its parent by the editor's identifier filter. For
 * visible graphs the column is on alias EE for entities and EC for classes. For referenced graphs
 * it is on the AT_X_S88Equipment and AT_X_S88EquipmentClass tables, and those two statements are
 * disabled after the filter is added. The filter is read once, so all four statements share the
 * same clause.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqmmd;

import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.impl.controller.eqmmd.EqmMDEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextStatusGraphs;

public class EqmProxyContextStatusGraphsBasicSearch extends EqmProxyContextStatusGraphs
{
	/**
	 * Package-private, so only code in this package can create this context, passing on the main
	 * loading context.
	 */
	EqmProxyContextStatusGraphsBasicSearch(ILoadMasterDataProxiesContext mainContext){ super(mainContext); }
	@Override public void configureSqlStatements()
	{
		final String identifierWhereClause = EqmMDEditorController.getInstance().getIdentifierWhereClause();
		
		final String s11 = identifierWhereClause.replaceAll("___IDENTIFIER_COLUMN___", "EE.X_identifier_S");
		visibleStatusGraphsOfEntitiesStatement.addWhereClause(s11);
		// Referenced graphs use the full table name instead of the EE alias, so the placeholder
		// gets a different column here.
		final String s12 = identifierWhereClause.replaceAll("___IDENTIFIER_COLUMN___", "AT_X_S88Equipment.X_identifier_S");
		referencedStatusGraphsOfEntitiesStatement.addWhereClause(s12);
		referencedStatusGraphsOfEntitiesStatement.disable();
		
		final String s2 = identifierWhereClause.replaceAll("___IDENTIFIER_COLUMN___", "EC.X_identifier_S");
		visibleStatusGraphsOfClassesStatement.addWhereClause(s2);
		final String s22 = identifierWhereClause.replaceAll("___IDENTIFIER_COLUMN___", "AT_X_S88EquipmentClass.X_identifier_S");
		referencedStatusGraphsOfClassesStatement.addWhereClause(s22);
		referencedStatusGraphsOfClassesStatement.disable();
	}
}
