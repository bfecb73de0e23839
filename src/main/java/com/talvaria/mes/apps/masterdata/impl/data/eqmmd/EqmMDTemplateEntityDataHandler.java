/*
 * Counts and loads equipment template entities for the basic search. Each count or load first
 * builds a new statement with createSQLStatement, so the controller's current identifier filter is
 * read again on every call. It stores the statement with setSQLStatement and then queries keyed by
 * X_identifier_S. The statement returns only rows with X_isTemplate_Y = 1. Data holders built here
 * report the template-entity object type.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqmmd;

import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.controller.eqmmd.EqmMDEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.AbstractEquipmentEntityDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentTemplateEntityDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentTemplateEntityDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentTemplateEntityProxy;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

import java.util.Collection;
import java.util.List;

public class EqmMDTemplateEntityDataHandler extends EquipmentTemplateEntityDataHandler implements IEqmMDDataHandler
{
	/**
	 * Holder that differs from its parent only in reporting EQM_TEMPLATE_ENTITY as its object
	 * type.
	 */
	private static class EqmMDTemplateEntityDataHolderImpl extends EquipmentTemplateEntityDataHolder
	{
		public EqmMDTemplateEntityDataHolderImpl(final IS88TemplateEntity templateEntity){ super(templateEntity); }
		@Override public IEquipmentObjectType getObjectType(){ return EqmMDObjectType.EQM_TEMPLATE_ENTITY; }
	}

	
	public EqmMDTemplateEntityDataHandler(){ super(null); }

	@Override public IEquipmentObjectType getObjectTypeOfHandledObjects(){ return EqmMDObjectType.EQM_TEMPLATE_ENTITY; }
	/**
	 * The statement must be set before counting, because countDataOnDB works on the stored
	 * statement and not on the one built here.
	 */
	@Override public long getNumberOfSelectedObjects() { setSQLStatement(createSQLStatement()); return countDataOnDB(getIdentifierColumnName()); }
	@Override public Collection<EquipmentTemplateEntityProxy> loadAllDataFromDB(final ILoadMasterDataProxiesContext context) {
		final ISqlStatement statement = createSQLStatement();
		// Rebuilt on each load so that a filter changed in the editor since the last call takes
		// effect.
		setSQLStatement(statement); 
		return loadAllDataFromDB(getIdentifierColumnName(), context); 
	}
	@Override
	public ISqlStatement createSQLStatement() {
		final ISqlStatement statement = AbstractEquipmentEntityDataHandler.createBasicSQLStatement("Get equipment template entities (for BasicSearch perspective)");
		statement.addWhereClause("X_isTemplate_Y= 1");
		// The controller's clause holds a placeholder, which is replaced here with X_identifier_S
		// before the clause is added.
		addActualIdentifierWhereClause(statement, EqmMDEditorController.getInstance().getIdentifierWhereClause());
		return statement;
	}
	
	@Override public String getErrorMessageIDForPCError(com.datasweep.compatibility.client.Error mainError, List outAdditionalArgs) { return super.getErrorMessageIDForPCError(mainError, outAdditionalArgs); }
	@Override public EquipmentTemplateEntityDataHolder createDuplicate(EquipmentTemplateEntityDataHolder holderToCopy, String identifier) { return super.createDuplicate(holderToCopy, identifier); }
	/**
	 * Every holder this handler builds is the inner subclass, so each one reports the
	 * template-entity type.
	 */
	@Override protected EquipmentTemplateEntityDataHolder buildDataHolder(IS88TemplateEntity templateEntity){ return new EqmMDTemplateEntityDataHolderImpl(templateEntity); }
    @Override public String getIdentifierColumnName() { return "X_identifier_S"; }
}
