/*
 * Builds the DCS adapter configuration from three configuration keys, each falling back to the
 * shared message infrastructure settings when not set. The listeners and dispatchers in this
 * package call createDCSAdapterConfiguration from their constructors, so each new instance reads
 * these keys again.
 */
package com.talvaria.mes.apps.dcs.ifc;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.messaging.ifc.MessageInfrastructureDefinition;
import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;

import java.util.concurrent.TimeUnit;

/**
 * Provides initiator of adapters DCS configuration.
 * 
 *
 */
public class DCSConfigurationInitializer {
    
    /** Defines the configuration keys of the DCS adapter configuration. */
    private static final String DCS_MESSAGE_BROKER_URL_CONFIG_KEY = "Phase/DCS/DCSMessageBrokerURL"; 
    /**
     * This key is read in seconds, unlike the time-to-live key below, which is read in
     * milliseconds.
     */
    private static final String DCS_MESSAGE_TIMEOUT_CONFIG_KEY = "Phase/DCS/DCSMessagingTimeout";
    private static final String DCS_MESSAGE_TIME_TO_LIVE_CONFIG_KEY = "Phase/DCS/DCSMessageTimeToLive";
    
    /**
     * Creates the new {@link IDCSAdapterConfiguration DCS adapter configuration} from the application properties.
     *
     * @return {@link IDCSAdapterConfiguration DCS adapter configuration}.
     */
    public static IDCSAdapterConfiguration createDCSAdapterConfiguration() {
        
        // The third argument of each getter is a description text passed along with the key; the
        // fallback here is the general message broker URL.
        String brokerUrl = MESConfiguration.getMESConfiguration().getString(DCS_MESSAGE_BROKER_URL_CONFIG_KEY,
                                                                            MessageInfrastructureDefinition.getMessageBrokerURL(),
                                                                            "Specifies the URL of the message broker.");
        
        // Specifies the messaging timeout in sec.
        Long defaultTimeoutSeconds = MESDuration.create(MessageInfrastructureDefinition.getMessagingTimeout(), TimeUnit.MILLISECONDS).convertToLong(TimeUnit.SECONDS);
        // The infrastructure timeout is in milliseconds, so it is converted to seconds before
        // serving as the default; for example, 30000 ms becomes a default of 30.
        Long messagingTimeout = MESConfiguration.getMESConfiguration().getLong(DCS_MESSAGE_TIMEOUT_CONFIG_KEY, defaultTimeoutSeconds, 
                                                                               "Specifies the messaging timeout in seconds and the time from its dispatch time that a produced message should be retained by the message system.");
        
        // The default is passed through unconverted, so the key and its default both stay in
        // milliseconds; per the description text, 0 means unlimited.
        Long timeToLive = MESConfiguration.getMESConfiguration().getLong(DCS_MESSAGE_TIME_TO_LIVE_CONFIG_KEY, 
                                                                         MessageInfrastructureDefinition.getMessageTimeToLive(),
                                                                         "The default time in milliseconds from its dispatch time that a produced message should be retained by the message system. Default value is 5 min. 0 means unlimited time.");
        
        // The seconds timeout is narrowed to int with intValue, while the time to live is passed
        // on as a Long.
        return DCSServiceFactory.createDCSAdapterConfiguration(brokerUrl, messagingTimeout.intValue(), timeToLive);
    }
}
