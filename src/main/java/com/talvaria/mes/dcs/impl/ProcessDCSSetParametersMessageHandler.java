package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeDCSParametersDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeDCSParametersType;
import com.talvaria.mes.dcs.ifc.AcknowledgeDCSParametersTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument;
import com.talvaria.mes.dcs.ifc.data.IDCSSetParameters;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSSetParametersResult;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.ExtendedDCSSetParameterResult;
import com.talvaria.mes.dcs.impl.exception.DCSIllegalArgumentException;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.util.Map;

/**
 * Handler for the DCS set-parameters request channel. It has no flag to turn checks off, and it
 * leaves building the document to the parameter object.
 */
public class ProcessDCSSetParametersMessageHandler
                extends
                AbstractDCSMessageHandler<ProcessDCSParametersDocument, AcknowledgeDCSParametersDocument, IExtendedDCSSetParametersResult> {

    /**
     * Written in checkMessageResult and read in convertDataReceived, which must follow on the same
     * instance.
     */
    private AcknowledgeDCSParametersType replyObject;

    /**
     * Constructs the ProcessDCSSetParametersMessageHandler
     */
    public ProcessDCSSetParametersMessageHandler() {
        // The channel type must match ProcessDCSParametersDocument, which the parameter object
        // builds.
        super(DCSMessageChannelType.PROCESS_DCS_PARAMETERS_REQUEST);
    }

    /**
     * Builds the XML object to send.
     * 
     * @param applicationArea
     *            the application area expected by the DCS.
     * @param setParameters
     *            the parameters describing the DCS parameters.
     * @param otherInfos
     *            the other parameters of the call.
     * @return the XML document to send.
     */
    public ProcessDCSParametersDocument buildXMLObjectToSend(final String applicationArea,
                    final IDCSSetParameters setParameters, final Map<String, Object> otherInfos) {
        // This null check always runs, even though the other handlers allow their checks to be
        // switched off. A null argument is rejected before anything is built.
        if (setParameters == null)
            throw new DCSIllegalArgumentException(
                            DCSServiceErrorTexts.INVALID_DCS_SET_PARAMETERS_ERROR_MSG);
        // The parameter object passes itself in. The scheme version, application area and other
        // informations are all left to its convertToXMLObject.
        return setParameters.convertToXMLObject(setParameters, applicationArea, otherInfos);
    }

    /**
     * Checks the result received from the DCS server.
     *
     * @param replyMessage
     *            the message received.
     * @throws DCSException
     *             if the result received from the DCS server contained errors.
     */
    @Override
    protected void checkMessageResult(
                    final DCSMessage<ProcessDCSParametersDocument, AcknowledgeDCSParametersDocument> replyMessage)
                                    throws DCSException {
        AcknowledgeDCSParametersDocument replyDocument =
                        replyMessage.getObjectReceived();
        // Stored before the checks. After a failed check, replyObject still holds this latest
        // reply.
        replyObject = replyDocument.getAcknowledgeDCSParameters();
        AcknowledgeDCSParametersTypeDataAreaType dataArea = replyObject.getDataArea();
        // Must run before dataArea.getResponseCriteria() dereferences the data area.
        checkResponseDataArea(dataArea,
                        DCSServiceErrorTexts.DCS_SET_PARAMETERS_FAILED_ERROR_MSG);
        checkResponseResult(dataArea.getResponseCriteria(),
                        DCSServiceErrorTexts.DCS_SET_PARAMETERS_FAILED_ERROR_MSG);
    }

    /**
     * Converts the data received to build the DCS result object.
     *
     * @throws DCSException
     *             if an error occurs during the conversion.
     */
    @Override
    protected void convertDataReceived() throws DCSException {
        // Depends on replyObject from checkMessageResult on this same instance.
        convertOtherInformations(replyObject.getOtherInformations());
    }

    /**
     * Builds the DCS result.
     *
     * @return the DCS result.
     */
    @Override
    protected IExtendedDCSSetParametersResult buildResult() {
        // no returned actual parameters just plain acknowledges
        return new ExtendedDCSSetParameterResult(null, getDCSResponseInformations());
    }

}
