/*
 * Counts and loads non-template equipment entities for this editor. It adds two restrictions to
 * the shared entity query: a template-flag filter and the identifier clause from the
 * EqmMDEditorController singleton. Counting and loading both rebuild the statement, so each uses
 * the filter that is current at call time. Loaded entities are wrapped in a holder that reports
 * EQM_ENTITY.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqmmd;

import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.controller.eqmmd.EqmMDEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.AbstractEquipmentEntityDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentEntityDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentEntityProxy;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.Collection;
import java.util.List;

/**
 * The data handler for entities
 */
public class EqmMDEntityDataHandler extends EquipmentEntityDataHandler implements IEqmMDDataHandler {

	public EqmMDEntityDataHandler() {
		// Passes null to the inherited constructor. EqmMDObjectType.EQM_ENTITY creates and caches
		// the single instance.
		super(null);
	}

	@Override
	public IEquipmentObjectType getObjectTypeOfHandledObjects() {
		return EqmMDObjectType.EQM_ENTITY;
	}

	@Override
	public long getNumberOfSelectedObjects() {
		// Rebuilds the statement before counting so that a change to the editor's identifier
		// filter takes effect. The column literal matches getIdentifierColumnName.
		setSQLStatement(createSQLStatement());
		return countDataOnDB("X_identifier_S");
	}

	@Override
	public Collection<EquipmentEntityProxy> loadAllDataFromDB(ILoadMasterDataProxiesContext context) {
		// Loading rebuilds the same statement, so the rows match what the count reported under an
		// unchanged filter.
		setSQLStatement(createSQLStatement());
		return loadAllDataFromDB("X_identifier_S", context);
	}


	@Override
	public ISqlStatement createSQLStatement() {
		// The text argument labels the statement for this search perspective. It is not part of
		// the WHERE logic.
		ISqlStatement sqlStatement = AbstractEquipmentEntityDataHandler.createBasicSQLStatement("Get equipment entities (for BasicSearch perspective)");

		// A NULL flag also counts as non-template, so rows with the column unset are still loaded.
		// Rows with a value of 1 are excluded here.
		sqlStatement.addWhereClause("(X_isTemplate_Y IS NULL OR X_isTemplate_Y= 0)");//Load only non-template entities

		//Limit the selection to the identifiers requested by the editor
		String allClauses = EqmMDEditorController.getInstance().getIdentifierWhereClause();



		// Appends the controller's identifier restriction to the template filter above.
		addActualIdentifierWhereClause(sqlStatement, allClauses);


		return sqlStatement;
	}

	@Override
	public String getErrorMessageIDForPCError(	com.datasweep.compatibility.client.Error mainError, List outAdditionalArgs) {
		return super.getErrorMessageIDForPCError(mainError, outAdditionalArgs);
	}

	@Override
	public EquipmentEntityDataHolder createDuplicate(EquipmentEntityDataHolder objectToCopy, String newIdentifier) {
		return super.createDuplicate(objectToCopy, newIdentifier);
	}

	@Override
	protected EquipmentEntityDataHolder buildDataHolder(IMESS88Equipment entity) {
		// Wraps each entity so its object type is this editor's EQM_ENTITY constant.
		return new EqmMDEntityDataHolderImpl(entity);
	}
	@Override
	public String getIdentifierColumnName() {
		// Must stay equal to the literal used by the count and load calls.
		return "X_identifier_S";
	}



	private static class EqmMDEntityDataHolderImpl extends EquipmentEntityDataHolder {

		public EqmMDEntityDataHolderImpl(IMESS88Equipment eqmEntity) {
			super(eqmEntity);
		}

		@Override
		public IEquipmentObjectType getObjectType() {
			return EqmMDObjectType.EQM_ENTITY;
		}


	}




}
