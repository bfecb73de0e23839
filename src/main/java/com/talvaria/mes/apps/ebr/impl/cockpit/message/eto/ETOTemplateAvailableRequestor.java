/*
 * Requests the list of available ETO templates and, on a successful reply, passes each template
 * relevant to the current work center to the given ETO event listener. The listener calls are
 * queued onto the Swing event dispatch thread as one task that delivers every template in reply
 * order.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IETOEventListener;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.CommonCockpitRequestor;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

import java.util.List;

import javax.swing.SwingUtilities;

/**
 * ETOTemplateAvailableRequestor
 */
public class ETOTemplateAvailableRequestor extends CommonCockpitRequestor<ETOTemplateMessage> {
    private final IETOEventListener etoEventListener;

    /**
     * Constructor
     */
    public ETOTemplateAvailableRequestor(final IETOEventListener anETOEventListener) {
        super(ETOTemplateMessageFactory.ETO_AVAILABLE_TEMPLATES_REQUEST.createMessage());
        this.etoEventListener = anETOEventListener;
    }

    @Override
    protected void onSuccessfulReply(final ETOTemplateMessage receivedMessage) {
        final List<IMESOperationRtTemplate> templates = receivedMessage.getRepliedTemplatesRelevantForCurrentWorkCenter();
        // An empty list returns early, so no empty task is queued.
        if (templates.isEmpty()) {
            return;
        }

        // invokeLater runs the loop later on the event dispatch thread, where Swing UI updates
        // belong; this method returns before the listener is called.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                for (final IMESOperationRtTemplate template : templates) {
                    etoEventListener.onETORtTemplateAvailable(template);
                }
            }
        });
    }
}
