package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.beans.PropertyDescriptor;
import java.util.List;

/**
 * <p>
 * Property editor for Datasweep standard filters.
 * 
 */
public class MESStandardFilterPropertyEditor extends MESNamedFilterPropertyEditor {

    /**
     * Constructor.
     */
    public MESStandardFilterPropertyEditor() {
        super();
    }

    /**
     * Constructor.
     * 
     * @param theFilterClassName
     *            name of the filter to instantiate. May or may not include the package name.
     */
    public MESStandardFilterPropertyEditor(String theFilterClassName) {
        super(theFilterClassName);
    }

    @Override
    protected List<Object> getData(final PropertyDescriptor propDescr) throws DatasweepException {
        // A blank first entry is added whether or not the property is mandatory.
        List<Object> data = getData(getFtpcStandardFilter(propDescr), propDescr.getPropertyType());
        data.add(0, "");
        return data;
    }

    /**
     * @param propDescr
     * @return the standard filter instance for propDscr.
     */
    private Filter getFtpcStandardFilter(final PropertyDescriptor propDescr) {
        String name = getNamedFilterName(propDescr);
        // A name without a dot gets the client package prefix. For example, "XFilter" becomes
        // "com.datasweep.compatibility.client.XFilter".
        String nameQualified = name.contains(".") ? name : "com.datasweep.compatibility.client." + name;
        // The filter class needs a constructor taking a single Server. It is given the current
        // server.
        return (Filter) ReflectionUtility.createObject(nameQualified, new Class[] { Server.class },
            new Object[] { PCContext.getServerImpl() });
    }
}
