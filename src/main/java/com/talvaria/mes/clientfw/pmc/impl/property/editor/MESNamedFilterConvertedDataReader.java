package com.talvaria.mes.clientfw.pmc.impl.property.editor;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.NamedFilter;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESNamedFilterDataReader;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.clientfw.pmc.impl.manager.DataHandlerManager;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Reads named filter results three ways. With no bound class, the base reader gets the plain
 * filter. With a bound class but no data handler, the base reader gets the named filter. With
 * both, the data handler produces the list.
 */
public class MESNamedFilterConvertedDataReader extends MESNamedFilterDataReader
{

	/**
	 * Creates new instance of <code>MESNamedFilterConvertedDataReader</code>
	 */
	public MESNamedFilterConvertedDataReader()
	{
		super();
	}

	// --------------------- MESNamedFilterConvertedDataReader --------------------

	@Override
	public List<Object> getData( NamedFilter namedFilter, Class dataClass ) throws DatasweepException
	{
		// The service is looked up again on every call.
		IMESUserFilterService svc = ServiceFactory.getService(IMESUserFilterService.class);

		String boundClassName = svc.getBoundClassForNamedFilter(namedFilter);
		List<Object> result;
		// Null or empty bound class name counts as no binding.
		boolean noBinding = StringUtils.isEmpty(boundClassName);
		if (noBinding) {
			// without binding the plain filter of the named filter is read
			result = super.getData( namedFilter.getFilter(), dataClass );
		}
		else {
			String dataHandlerClassName = svc.getDataHandlerClassForNamedFilter(namedFilter);
			if (StringUtils.isEmpty( dataHandlerClassName )) {
				// without dataHandler a default dataReader will be used
				result = super.getData( namedFilter, dataClass );
			}
			else {
				// convert to user filter of type 'IMESUFUserFilter'
				IMESUFUserFilter tmpUserFilter = svc.createUserFilter(namedFilter);

				// create the data handler (internally filling attributes) with bound class name and (new created) user filter
				IDataHandler dataHandler =
						DataHandlerManager.createDataHandler( dataHandlerClassName, boundClassName, tmpUserFilter );

				// invoke overridden method of handler
				result = (List<Object>)dataHandler.executeHandler();
			}
		}
		return result;
	}

}
