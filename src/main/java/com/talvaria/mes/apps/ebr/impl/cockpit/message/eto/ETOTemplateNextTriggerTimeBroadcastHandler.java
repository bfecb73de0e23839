/*
 * Listens for ETO template next-trigger-time broadcasts. One message can carry several runtime
 * templates and a single trigger time. For messages relevant to the current work center, that same
 * time is passed to the ETO event listener once per template, in list order.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

import java.util.List;

/**
 * The Class ETOTemplateNextTriggerTimeBroadcastHandler.
 */
public class ETOTemplateNextTriggerTimeBroadcastHandler extends ETOCommonEventMessageListener<ETOTemplateMessage> {

    /**
     * Constructor
     * @param cockpit cockpit controller instance
     */
    public ETOTemplateNextTriggerTimeBroadcastHandler(final CockpitController cockpit) {
        super(ETOTemplateMessageFactory.ETO_TEMPLATE_NEXT_TRIGGER_TIME_BROADCAST.createTemplateForListener(), cockpit);
    }

    @Override
    public void onUIMessage(final ETOTemplateMessage message) {
        if (message.isRelevantForCurrentWorkCenter()) {
            List<IMESOperationRtTemplate> operationRtTemplates = message.getOperationRtTemplates();
            Time nextTriggerTime = message.getNextTriggerTime();

            // For example, a message with three templates and one time yields three listener
            // calls, each with that same time; an empty list yields none.
            for (IMESOperationRtTemplate template : operationRtTemplates) {
                etoEventListener.onETORtTemplateNextTriggerTime(template, nextTriggerTime);
            }
        }
    }
}
