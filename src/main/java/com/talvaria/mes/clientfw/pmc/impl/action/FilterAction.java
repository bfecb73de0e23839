package com.talvaria.mes.clientfw.pmc.impl.action;

import com.datasweep.compatibility.client.DeAnzaForm;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * Superclass for all filter related actions.
 */

public abstract class FilterAction extends BasicAction
{
    /**generated serial version UID for FilterAction.*/
    private static final long serialVersionUID = 4634311108611526488L;
    
    /**
     * Recreates the on-screen form from the forms stored in datasweep.
     * @param df - the stored form.
     * @return - the recreated form, or null if it could not be recreated.
     */
    protected Form deAnzaFormToForm(DeAnzaForm df)
    {
        // The stored form bytes are rebuilt into a component and cast to Form.
        Form form = (Form)CComponent.fromByteArray(df.getForm());
        // The categorical is attached only when the rebuild produced a form. Otherwise null is
        // passed on.
        if (form != null) {
            form.setFormCategorical(df);
        }
        return form;
    }
    protected IMESUserFilterService getUserFilterService() {
        
        // The service is looked up on each call, not cached in the action.
        return ServiceFactory.getService(IMESUserFilterService.class);
    }
}
