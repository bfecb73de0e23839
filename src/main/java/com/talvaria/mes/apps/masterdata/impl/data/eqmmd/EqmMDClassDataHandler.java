/*
 * Counts and loads equipment classes for this editor. It narrows the inherited basic class query
 * to the identifiers that the EqmMDEditorController singleton currently requests. Counting and
 * loading both rebuild the SQL statement first, so each sees the controller's filter as it is at
 * call time. Loaded classes are wrapped in a holder that reports EQM_CLASS. Handlers for related
 * entities come from the shared EqmMDObjectType constants.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqmmd;

import com.talvaria.mes.apps.masterdata.ifc.data.IDataHandler;
import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.controller.eqmmd.EqmMDEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentClassDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentClassProxy;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.Collection;
import java.util.List;

/**
 * The data handler for classes
 */
public class EqmMDClassDataHandler extends EquipmentClassDataHandler implements IEqmMDDataHandler {

	public EqmMDClassDataHandler() {
		// Passes null to the inherited constructor. Instances are created through
		// EqmMDObjectType.EQM_CLASS.createDataHandler, which caches one handler per constant.
		super(null);
	}


	@Override
	public IEquipmentObjectType getObjectTypeOfHandledObjects() {
		return EqmMDObjectType.EQM_CLASS;
	}

	@Override
	public long getNumberOfSelectedObjects() {
		// Resets the statement before counting, so any filter change in the controller since the
		// last call is picked up. The column literal must match getIdentifierColumnName.
		setSQLStatement(createSQLStatement());
		return countDataOnDB("X_identifier_S");
	}

	@Override
	public Collection<EquipmentClassProxy> loadAllDataFromDB(ILoadMasterDataProxiesContext context) {
		// Rebuilds the statement here as well, so loading selects the same rows that counting saw
		// when the filter has not changed in between.
		setSQLStatement(createSQLStatement());
		return loadAllDataFromDB("X_identifier_S", context);
	}

	@Override
	public ISqlStatement createSQLStatement() {
		// Starts from the shared class query and then appends the controller's identifier
		// restriction to it.
		ISqlStatement sqlStatement = EquipmentClassDataHandler.createBasicSQLStatement();
		//Limit the selection to the identifiers requested by the editor
		String allClauses = EqmMDEditorController.getInstance().getIdentifierWhereClause();

		addActualIdentifierWhereClause(sqlStatement, allClauses);

		return sqlStatement;
	}


	@Override
	public String getErrorMessageIDForPCError(	com.datasweep.compatibility.client.Error mainError, List outAdditionalArgs) {
		return super.getErrorMessageIDForPCError(mainError, outAdditionalArgs);
	}

	@Override
	public EquipmentClassDataHolder createDuplicate(EquipmentClassDataHolder objectToCopy, String newIdentifier) {
		return super.createDuplicate(objectToCopy, newIdentifier);
	}

	@Override
	public IDataHandler getDataHandlerForEntities() {
		// Returns the handler cached on the EQM_ENTITY constant, so repeated calls share one
		// instance.
		return EqmMDObjectType.EQM_ENTITY.getDataHandler();
	}

	@Override
	public IDataHandler getDataHandlerForTemplateEntities() {
		return EqmMDObjectType.EQM_TEMPLATE_ENTITY.getDataHandler();
	}




	@Override
	protected EquipmentClassDataHolder buildDataHolder(IMESS88EquipmentClass eqmClass) {
		// Wraps each loaded class so that its object type is this editor's EQM_CLASS constant.
		return new EqmMDClassDataHolderImpl(eqmClass);
	}


	@Override
	public String getIdentifierColumnName() {
		// This must be the same column name that the count and load calls pass as a literal.
		return "X_identifier_S";
	}



	private static class EqmMDClassDataHolderImpl extends EquipmentClassDataHolder{

		public EqmMDClassDataHolderImpl(IMESS88EquipmentClass eqmClass) {
			super(eqmClass);
		}

		@Override
		public IEquipmentObjectType getObjectType() {
			return EqmMDObjectType.EQM_CLASS;
		}


	}



}
