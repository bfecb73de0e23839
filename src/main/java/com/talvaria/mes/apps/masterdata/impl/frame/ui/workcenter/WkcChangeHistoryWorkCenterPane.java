/*
 * Binds the change-history pane to a work center. The history reader is the ObjectFactory
 * singleton registered under the work-center reader interface, and the history owner is the object
 * currently inside the work center holder. Nothing is cached; each call asks the factory and the
 * holder again.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.data.workcenter.IWkcWorkCenterDataHolder;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryReader;
import com.talvaria.mes.services.workcenter.ifc.history.IWkcWorkCenterChangeHistoryReader;

public class WkcChangeHistoryWorkCenterPane extends AbstractWkcChangeHistoryPane<IWkcWorkCenterDataHolder> {
	private static final long serialVersionUID = 1L;
	
	
    /**
     * Create a new a WkcChangeHistoryWorkCenterPane.
     *
     * @param marathonIDToUse
     *            the Marathon ID
     * @param workCenterHolder
     *            the work center data holder
     * @param helpIdentifier
     *            the Help ID
     */
    
	public WkcChangeHistoryWorkCenterPane(String marathonIDToUse, IWkcWorkCenterDataHolder workCenterHolder, String helpIdentifier) {
        super(marathonIDToUse, workCenterHolder, helpIdentifier);
    }


	/**
     * {@inheritDoc}
     */
    
    @Override
    protected IMESChangeHistoryReader getReader() {
        // Casts to the common reader type the base class works with; a singleton of another type
        // would throw ClassCastException here.
        return (IMESChangeHistoryReader) ObjectFactory.getInstance().getSingletonInstance(IWkcWorkCenterChangeHistoryReader.class);
    }

    /**
     * {@inheritDoc}
     */
    
    @Override
    protected IMESChangeHistoryOwner getHistoryOwner() {
        return this.objectToEdit.getObject();
    }

}
