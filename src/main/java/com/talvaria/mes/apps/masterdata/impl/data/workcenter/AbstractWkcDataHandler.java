package com.talvaria.mes.apps.masterdata.impl.data.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractMasterDataHandler;
import com.talvaria.mes.commons.base.ifc.objects.IPersistentMESObject;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;

/**
 * Abstract superclass for all data handler classes handling a subtype of the
 * workcenter management tree table data model.
 * 
 */
public abstract class AbstractWkcDataHandler<HolderType extends IMasterDataHolder, WkcBackendObjectType extends IPersistentMESObject, ProxyType extends IMasterDataProxy>
		extends
			AbstractMasterDataHandler<HolderType, WkcBackendObjectType, ProxyType> {

	/**
	 * @param sqlStatementForProxy
	 *            A select class for loading a list of WkcProxy object
	 */
	public AbstractWkcDataHandler(ISqlStatement sqlStatementForProxy) {
		// Subclasses pass one shared static statement whose columns and joins are already set up,
		// as WkcStationDataHandler does in its static initializer.
		super(sqlStatementForProxy);
	}

}
