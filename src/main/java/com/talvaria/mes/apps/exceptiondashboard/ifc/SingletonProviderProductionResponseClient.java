package com.talvaria.mes.apps.exceptiondashboard.ifc;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.IPRCEditorDialogs;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.IPRCFilterDialogs;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * Provides some singleton objects for PRC.
 */
public class SingletonProviderProductionResponseClient
{
    /**
     * @return an instance of {@link IPRCEditorDialogs}.
     */
    public static IPRCEditorDialogs getDialogSupport()
    {
        // The ObjectFactory decides which implementation is bound to each interface; this class
        // only forwards the lookup.
        return ObjectFactory.getInstance().getSingletonInstance(IPRCEditorDialogs.class);
    }

    /**
     * @return an instance of {@link IPRCFilterDialogs}.
     */
    public static IPRCFilterDialogs getDialogSupportForFilters()
    {
        // Filter dialogs have their own interface, so they can be bound to a different singleton
        // than the editor dialogs.
        return ObjectFactory.getInstance().getSingletonInstance(IPRCFilterDialogs.class);
    }

}
