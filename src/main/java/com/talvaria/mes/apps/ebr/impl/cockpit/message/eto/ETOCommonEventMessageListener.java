/*
 * Base for ETO event listeners that keeps both the cockpit controller and the cockpit's model,
 * typed as an IETOEventListener, so subclasses can forward events straight to the model or use
 * other controller features.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IETOEventListener;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;

public abstract class ETOCommonEventMessageListener<MT extends IPharmaSuiteMessage> extends PharmaSuiteUIMessageListener<MT> {

    protected final IETOEventListener etoEventListener;
    protected final CockpitController cockpitController;

    public ETOCommonEventMessageListener(MT messageTemplate, final CockpitController cockpit) {
        super(messageTemplate);
        // The model reference is captured once here; subclasses that call
        // cockpitController.getModel() instead fetch it again on each message.
        this.etoEventListener = cockpit.getModel();
        this.cockpitController = cockpit;
    }
}
