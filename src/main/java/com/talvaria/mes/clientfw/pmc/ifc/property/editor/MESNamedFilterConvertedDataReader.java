/*
 * Reads the objects for a named filter along one of three paths, chosen by what the user filter
 * service reports for it. With no bound class name, the base reader runs the named filter's plain
 * filter. With a bound class but no data handler mapping, the base reader gets the whole named
 * filter. With both, a user filter is built from the named filter, and a data handler created from
 * the mapping and class name runs it and returns the list.
 */
package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.NamedFilter;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESNamedFilterDataReader;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.clientfw.pmc.ifc.manager.IDataHandlerCreator;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MESNamedFilterConvertedDataReader extends MESNamedFilterDataReader {

    @Override
    public List<Object> getData(NamedFilter namedFilter, Class dataClass) throws DatasweepException {
        IMESUserFilterService userFilterService = ServiceFactory.getService(IMESUserFilterService.class);

        String fullClassName = userFilterService.getBoundClassForNamedFilter(namedFilter);

        List<Object> data = null;
        if (StringUtils.isEmpty(fullClassName)) {
            data = super.getData(namedFilter.getFilter(), dataClass);
        } else {
            String dataHandlerMapping = userFilterService.getDataHandlerClassForNamedFilter(namedFilter);

            if (StringUtils.isEmpty(dataHandlerMapping)) {
                data = super.getData(namedFilter, dataClass);
            } else {
                IMESUFUserFilter boundFilter = userFilterService.createUserFilter(namedFilter);

                // The creator is looked up as a singleton from the object factory on every call
                // rather than kept in a field.
                IDataHandlerCreator dataHandlerCreator = ObjectFactory.getInstance().getSingletonInstance(IDataHandlerCreator.class);

                data = (List<Object>) dataHandlerCreator.createDataHandler(dataHandlerMapping, fullClassName, boundFilter)
                        .executeHandler();
            }
        }

        return data;
    }
}
