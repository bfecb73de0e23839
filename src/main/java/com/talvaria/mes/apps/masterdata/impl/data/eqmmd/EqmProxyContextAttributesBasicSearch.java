/*
 * Limits the attribute proxy query to property types whose identifier matches the editor's filter.
 * It joins AT_X_EquipmentPropertyType as pt, then checks pt.X_identifier_S.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqmmd;

import com.talvaria.mes.apps.masterdata.impl.controller.eqmmd.EqmMDEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextAttributes;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;

public class EqmProxyContextAttributesBasicSearch extends EqmProxyContextAttributes
{
	@Override public void configureSqlStatement(final ISqlStatement sqlStatement)
	{
		sqlStatement.addInnerJoin("AT_X_EquipmentPropertyType", "pt", "X_equipmentPropertyType_64", "pa", "atr_key", "pt");
		// The join must come first, because the filter refers to the pt alias it creates.
		sqlStatement.addWhereClause(EqmMDEditorController.getInstance().getIdentifierWhereClause().replaceAll("___IDENTIFIER_COLUMN___", "pt.X_identifier_S"));
	}
}
