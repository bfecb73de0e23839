/*
 * Shared handler for unit procedure broadcasts. Each subclass picks the message factory whose
 * listener template selects the broadcasts. process hands the runtime unit procedure key from each
 * message to the facade's abortRtUnitProcedure, and no reply is sent.
 */
package com.talvaria.mes.services.eto.impl.server.connector;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;
import com.talvaria.mes.services.eto.impl.server.connector.base.AbstractETOMessageNoReplyListener;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

public class ETOCommonRtUnitProcedureAbortedBroadcastHandler extends AbstractETOMessageNoReplyListener<UnitProcedureMessage>
{

    /**
     * The factory only supplies the listener template and is not kept afterwards.
     */
    public ETOCommonRtUnitProcedureAbortedBroadcastHandler(UnitProcedureMessageFactory messageFactory, final ITOMFacade conn) {
        super(messageFactory.createTemplateForListener(), conn);
    }

    @Override
    protected void process(UnitProcedureMessage message) throws MESException {
        long rtUnitProcedureKey = message.getRtUnitProcedureKey();
        connector.abortRtUnitProcedure(rtUnitProcedureKey);
    }
}
