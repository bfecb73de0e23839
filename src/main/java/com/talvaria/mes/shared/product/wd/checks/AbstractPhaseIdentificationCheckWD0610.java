package com.talvaria.mes.shared.product.wd.checks;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.shared.phase.matident.check.AbstractPhaseIdentificationCheck0610;
import com.talvaria.mes.shared.phase.matident.check.PhaseCheckConfiguration0610;
import com.talvaria.mes.shared.product.wd.AbstractWeighView0610;

import java.util.List;
import java.util.Map;

/**
 * Base for weigh-and-dispense checks that adds message helpers aware of whether a sublot is
 * temporary.
 */
public abstract class AbstractPhaseIdentificationCheckWD0610<IdentifiedType>
extends AbstractPhaseIdentificationCheck0610<IdentifiedType> {

    private static final String MSG_ID_BATCH_TXT = "BatchTxt";
    /**
     * Appended to a message ID for temporary sublots, so "BatchTxt" becomes "BatchTxt_B".
     */
    private static final String POSTFIX_FOR_MSGID_FOR_BATCH_ID = "_B";

    public AbstractPhaseIdentificationCheckWD0610(
            AbstractPhaseIdentificationCheck0610.CheckType argType,
            String argBeanName,
            String argCheckKey,
            PhaseCheckConfiguration0610 checkConfig,
            List<Object> argParams,
            Map<String, Object> argContext) {
        super(argType, argBeanName, argCheckKey, checkConfig, argParams, argContext);
    }

    /**
     * Get the extended ID according to temporary state.
     *
     * @param sublot the sublot to check
     * @param msgID the base message ID
     * @return the msgID if the sublot is not temporary, otherwise the msgID
     *  with a postfix to chose the right msg for batch sublots
     */
    protected static final String getExtendedMessageID(Sublot sublot, String msgID) {
        // The sublot service is looked up again on every call.
        ISublotService subSrv = ServiceFactory.getService(ISublotService.class);
        return subSrv.isSublotTemporary(sublot) == false ? msgID : msgID + POSTFIX_FOR_MSGID_FOR_BATCH_ID;
    }

    /**
     * Append line for batch
     * @param stb
     * @param dat
     */
    protected final void appendMessageBatchTxt(StringBuilder stb, Sublot dat) {
        // The message arguments come in this order: batch name, sublot name, part number. The
        // texts for both the "BatchTxt" and "BatchTxt_B" IDs must use their placeholders in that
        // order. The sublot and its part must be non-null.
        appendMessage(stb, getExtendedMessageID(dat, MSG_ID_BATCH_TXT),
                new Object[]{
                        AbstractWeighView0610.getBatchName(dat.getBatch()),
                        dat.getName(), dat.getPart().getPartNumber()
                });
    }

}
