/*
 * Counts and loads equipment property types for this editor. It restricts the shared property-type
 * query to the identifiers requested by the EqmMDEditorController singleton. The statement is
 * rebuilt before each count or load. Every loaded property type is wrapped in a holder marked
 * read-only, which matches EQM_PROPERTY_TYPE declaring its instances not editable.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqmmd;

import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.controller.eqmmd.EqmMDEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentPropertyTypeDataHandler;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentPropertyTypeDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentPropertyTypeProxy;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.util.Collection;

/**
 * The data handler for property types
 */
public class EqmMDPropertyTypeDataHandler extends EquipmentPropertyTypeDataHandler implements IEqmMDDataHandler {

	public EqmMDPropertyTypeDataHandler() {
		// Passes null to the inherited constructor. EQM_PROPERTY_TYPE creates and caches the
		// single instance.
		super(null);
	}

	@Override
	public IMasterDataObjectType getObjectTypeOfHandledObjects() {
		// Declared as the broader IMasterDataObjectType, while the other handlers here declare
		// IEquipmentObjectType. The returned constant satisfies both.
		return EqmMDObjectType.EQM_PROPERTY_TYPE;
	}

	@Override
	public long getNumberOfSelectedObjects() {
		// The statement is rebuilt first so that the count follows the editor's current identifier
		// filter.
		setSQLStatement(createSQLStatement());
		return countDataOnDB("X_identifier_S");
	}

	@Override
	public Collection<EquipmentPropertyTypeProxy> loadAllDataFromDB(ILoadMasterDataProxiesContext context) {
		setSQLStatement(createSQLStatement());
		return loadAllDataFromDB("X_identifier_S", context);
	}


	@Override
	public ISqlStatement createSQLStatement() {
		// Uses the static basic query of the property-type base class, then appends the identifier
		// clause.
		ISqlStatement sqlStatement = EquipmentPropertyTypeDataHandler.createBasicSQLStatement();
		//Limit the selection to the identifiers requested by the editor
		String allClauses = EqmMDEditorController.getInstance().getIdentifierWhereClause();
		addActualIdentifierWhereClause(sqlStatement, allClauses);

		return sqlStatement;
	}




	@Override
	protected EquipmentPropertyTypeDataHolder buildDataHolder(IMESEquipmentPropertyType eqmPropertyType) {
		EquipmentPropertyTypeDataHolder dataHolder = new EqmMDPropertyTypeDataHolderImpl(eqmPropertyType);
		// Marks every loaded property type read-only, so this editor cannot change property types
		// through these holders.
		dataHolder.setReadOnly(true);
		return dataHolder;
	}

	@Override
	public String getIdentifierColumnName() {
		// Matches the literal passed to the count and load calls above.
		return "X_identifier_S";
	}



	private static class EqmMDPropertyTypeDataHolderImpl extends EquipmentPropertyTypeDataHolder{

		public EqmMDPropertyTypeDataHolderImpl(IMESEquipmentPropertyType eqmPropertyType) {
			super(eqmPropertyType);
		}

		@Override
		public IEquipmentObjectType getObjectType() {
			return EqmMDObjectType.EQM_PROPERTY_TYPE;
		}


	}


}
