/*
 * Exposes the four X_MasterParCls2SlaveParCls properties to PNuts as getters and setters that all
 * return Response. This differs from the base interface, whose getters are typed and whose setters
 * return void.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;

/**
 * The base interface to expose the AT 'X_MasterParCls2SlaveParCls' to PNuts.
 */
public interface IMESGeneratedMasterParCls2SlaveParClsPNuts extends IMESATObjectPNuts {


	// Getters
	Response getBb2DynParamClass();
	Response getSlaveParamClass();

	Response getSortIndexSlave();

	Response getIdentifierSlave();

	// Setters
	Response setBb2DynParamClass(IMESBuildingBlock2DynParCls bb2DynParamClass);
	Response setIdentifierSlave(String identifierSlave);
	Response setSlaveParamClass(IMESParameterClass slaveParamClass);

	Response setSortIndexSlave(Long sortIndexSlave);

}
