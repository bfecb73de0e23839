package com.talvaria.mes.apps.masterdata.impl.data.eqmmd;

import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.controller.eqmmd.EqmMDEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentStatusGraphDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentStatusGraphProxy;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import java.util.Collection;
import java.util.List;

/**
 * Counts and loads status graphs for this editor, restricted to the identifiers requested by the
 * EqmMDEditorController singleton. Counting and loading both rebuild the statement first. Each
 * loaded graph is wrapped in a holder that reports EQM_STATUS_GRAPH.
 */
public class EqmMDStatusGraphDataHandler extends EquipmentStatusGraphDataHandler implements IEqmMDDataHandler {


	public EqmMDStatusGraphDataHandler() {
		// Passes null to the inherited constructor. EQM_STATUS_GRAPH creates and caches the single
		// instance.
		super(null);
	}

	@Override
	public IEquipmentObjectType getObjectTypeOfHandledObjects() {
		return EqmMDObjectType.EQM_STATUS_GRAPH;
	}

	@Override
	public long getNumberOfSelectedObjects() {
		// Rebuilds the statement before counting so that the result follows the current identifier
		// filter.
		setSQLStatement(createSQLStatement());
		return countDataOnDB("X_identifier_S");
	}

	@Override
	public Collection<EquipmentStatusGraphProxy> loadAllDataFromDB(ILoadMasterDataProxiesContext context) {
		// Rebuilds the statement again before loading, so the loaded rows match what the count
		// selected under an unchanged filter.
		setSQLStatement(createSQLStatement());
		return loadAllDataFromDB("X_identifier_S", context);
	}


	@Override
	public ISqlStatement createSQLStatement() {
		// Calls the inherited basic query without a class qualifier, unlike the class and
		// property-type handlers.
		ISqlStatement sqlStatement = createBasicSQLStatement();

		String allClauses = EqmMDEditorController.getInstance().getIdentifierWhereClause();

		// Appends the controller's identifier restriction to the basic status-graph query.
		addActualIdentifierWhereClause(sqlStatement, allClauses);


		return sqlStatement;
	}

	@Override
	public String getErrorMessageIDForPCError(	com.datasweep.compatibility.client.Error mainError, List outAdditionalArgs) {
		return super.getErrorMessageIDForPCError(mainError, outAdditionalArgs);
	}

	@Override
	public EquipmentStatusGraphDataHolder createDuplicate(EquipmentStatusGraphDataHolder objectToCopy, String newIdentifier) {
		return super.createDuplicate(objectToCopy, newIdentifier);
	}

	@Override
	protected EquipmentStatusGraphDataHolder buildDataHolder(IMESS88StatusGraph statusGraph) {
		// Wraps each graph so its object type is this editor's EQM_STATUS_GRAPH constant.
		return new EqmMDStatusGraphDataHolderImpl(statusGraph);
	}

	@Override
	public String getIdentifierColumnName() {
		// Must stay equal to the literal used in the count and load calls.
		return "X_identifier_S";
	}



	private static class EqmMDStatusGraphDataHolderImpl extends EquipmentStatusGraphDataHolder{

		public EqmMDStatusGraphDataHolderImpl(IMESS88StatusGraph statusGraph) {
			super(statusGraph);
		}

		@Override
		public IEquipmentObjectType getObjectType() {
			return EqmMDObjectType.EQM_STATUS_GRAPH;
		}


	}




}
