/*
 * Concrete reply listener for force-transition requests. The base class sends the request and
 * blocks on a one-shot latch; on each reply it calls processReplyMessage and then releases the
 * latch. This class turns the reply into a localized success or failure text and stores it through
 * publishSuccess or publishError, which also forward the text to the UI listener. It also supplies
 * the wait time, read from MES configuration on every call, and the text that is published when no
 * reply arrives in time.
 */
package com.talvaria.mes.services.s88.impl.execution.forcetransition;

import com.datasweep.compatibility.client.ActivitySetTransition;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetTransition;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IForceTransitionUIListener;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.SFCForceTransitionMessage;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.SFCForceTransitionMessageFactory;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Listening for {@link SFCForceTransitionMessage} reply to receive the result of the force execution.
 * <p>
 * Internally a {@link CountDownLatch} is used to wait for the reply for a configurable amount of time. After the expiry of the timeout the force execution is considered as broken.
 *
 */
public class SFCForceTransitionReplyListener extends AbstractSFCForceTransitionReplyListener {

    private static final Log LOGGER = LogFactory.getLog(SFCForceTransitionReplyListener.class);

    private static final String MSGCAT = "srv_s88.forcetransition";
    /**
     * Used when the configuration gives no value for SFCForceTransitionTimeout, giving one minute
     * of waiting before the timeout message is published.
     */
    private static final long DEFAULT_TIMEOUT_SECONDS = 60L;

    /**
     * Constructor.
     *
     * @param messageFactory message factory to create the template for listener
     * @param listener       UI listener for observing progress of force execution
     */
    SFCForceTransitionReplyListener(final SFCForceTransitionMessageFactory messageFactory, final IForceTransitionUIListener listener) {
        super(messageFactory, listener);
    }

    @Override
    protected void processReplyMessage(final SFCForceTransitionMessage message) {
        IRuntimeEntity containerRtEntity = message.getContainerRtEntity();

        // A reply about the container itself carries no separate entity, so the container is used
        // for the path shown to the user; the error log below names the container in either case.
        IRuntimeEntity rtEntity = message.getRtEntity() != null ? message.getRtEntity() : containerRtEntity;
        String rtEntityPathInfos = S88ContextLogger.getRtEntityPathInfos(rtEntity);

        String transitionID = getTransitionID(message.getTransition());
        if (message.isReplySuccessful()) {
            publishSuccess(I18nMessageUtility.getLocalizedMessage(MSGCAT, "ForceTransition_Success_Msg", new Object[] { transitionID, rtEntityPathInfos }));
        } else {
            LOGGER.error("Force transition was not successful, rtEntity: " + S88ContextLogger.getRtEntityInfos(containerRtEntity) + " " + message.getReplyErrorMessage());
            // The reply error text is passed as a message argument and, when it is not empty, is
            // also appended to the localized text after a line break.
            String localizedMessage = I18nMessageUtility.getLocalizedMessage(MSGCAT, "ForceTransition_Failure_Msg", new Object[] { transitionID, rtEntityPathInfos, message.getReplyErrorMessage() });
            if (StringUtilsEx.isNotEmpty(message.getReplyErrorMessage())) {
                localizedMessage += StringConstants.LINE_BREAK + message.getReplyErrorMessage();
            }
            publishError(localizedMessage);
        }
    }

    private String getTransitionID(final ActivitySetTransition transition) {
        String id = MESNamedUDAActivitySetTransition.getId(transition);
        // Prefers the transition's named UDA id; a null or empty id falls back to the transition
        // name.
        return StringUtils.isNotEmpty(id) ? id : transition.getName();
    }

    /**
     * The configuration key is the jar prefix plus SFCForceTransitionTimeout, for example
     * LibraryHolder/services-s88-impl.jar/SFCForceTransitionTimeout.
     */
    @Override
    protected long getTimeoutInSeconds() {
        //reads the timeout on the fly
        return MESConfiguration.getMESConfiguration().getLong(MES_CONFIGURATION_PREFIX + "SFCForceTransitionTimeout", DEFAULT_TIMEOUT_SECONDS,
                "Timeout in seconds to wait for the reply of force execution transition request.");
    }

    @Override
    protected String getTimeoutMessage() {
        return I18nMessageUtility.getLocalizedMessage(MSGCAT, "MessagingCommunicationProblem_ErrorMsg");
    }

}
