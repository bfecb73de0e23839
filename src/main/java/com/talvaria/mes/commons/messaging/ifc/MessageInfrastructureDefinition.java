package com.talvaria.mes.commons.messaging.ifc;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

public class MessageInfrastructureDefinition {

  public final static String MESSAGE_BROKER_URL_CONFIGURATION_KEY = "MessageBrokerURL";
  public final static String MESSAGE_BROKER_URL_DEFAULT = "tcp://localhost:61646";
  public final static String TRUSTED_PACKAGES_CONFIGURATION_KEY = "TrustedPackages";
  public final static String TRUSTED_PACKAGES_DEFAULT
          = "java,com.talvaria,org.apache.activemq,com.datasweep,sun,com.osisoft";
  private final static Long MESSAGING_TIMEOUT_DEFAULT_MSEC = 2000L;
  /**
   * Resolves to "LibraryHolder/commons-messaging-ifc.jar/". Only the time-to-live keys and the
   * external-system timeout key use it; the broker URL, trusted packages and MessagingTimeout use
   * bare keys.
   */
  public final static String MESSAGING_CONFIG_KEY_PREFIX = "LibraryHolder/commons-messaging-ifc" + ".jar/";

  /**
   * The default time in milliseconds from its dispatch time that a produced message should be retained by the
   * message system. Default value is 5 min.
   */
  private static final long MESSAGE_TIME_TO_LIVE_DEFAULT_MSEC = 5 * 60 * 1000;

  /**
   * The default time in milliseconds from its dispatch time that a message for the AI-server should be retained by the
   * message system. Default value is 3 seconds.
   */
  private static final long MESSAGE_TIME_TO_LIVE_4AI_DEFAULT_MSEC = 3 * 1000;

  /**
   * get specified message broker URL
   *
   * @return the URL under which the message broker is to be reached
   */
  public static String getMessageBrokerURL() {
    return MESConfiguration.getMESConfiguration().getString(MESSAGE_BROKER_URL_CONFIGURATION_KEY, MESSAGE_BROKER_URL_DEFAULT,
            "Specifies the URL of the message broker.");
  }

  /**
   * get trusted packages
   *
   * @return List of the packages in java that can be used in Map properties
   */
  public static String getTrustedPackages() {
    // Returned as one comma-separated string; splitting it is left to the caller.
    return MESConfiguration.getMESConfiguration().getString(TRUSTED_PACKAGES_CONFIGURATION_KEY, TRUSTED_PACKAGES_DEFAULT,
            "Specifies the URL of the message broker.");
  }

  /**
   * get the timeout of messaging calls in milliseconds
   *
   * @return the timeout of messaging calls in milliseconds
   */
  public static Long getMessagingTimeout() {

    return MESConfiguration.getMESConfiguration().getLong("MessagingTimeout", MESSAGING_TIMEOUT_DEFAULT_MSEC,
            "Specifies the messaging timeout in milliseconds.");
  }

  /**
   * get the URL to be used for JMSConnectionFactories
   *
   * @return the URL in failover mode under which the message broker can be reached
   */
  public static String getMessageClientFailoverURL() {

    final String messageBrokerURL = getMessageBrokerURL();
    // The timeout is read again on every call, so configuration changes show up in newly built
    // URLs.
    final String messagingTimeout = getMessagingTimeout().toString();
    // In ActiveMQ failover, randomize=false keeps the listed broker order,
    // startupMaxReconnectAttempts=3 limits attempts on the first connect, and timeout (2000 ms by
    // default) bounds how long a send blocks.
    return "failover:(" + messageBrokerURL + ")?randomize=false&startupMaxReconnectAttempts=3&timeout=" + messagingTimeout;
  }

  /**
   * get the message time to live in milliseconds
   *
   * @return the message time to live in milliseconds
   */
  public static long getMessageTimeToLive() {
    // The default 5 * 60 * 1000 = 300000 ms is five minutes; 0 means the message never expires.
    return MESConfiguration.getMESConfiguration().getLong(MESSAGING_CONFIG_KEY_PREFIX + "MessageTimeToLive", MESSAGE_TIME_TO_LIVE_DEFAULT_MSEC,
            "The default time in milliseconds from its dispatch time that a produced message should be retained"
                    + " by the message system. Default value is 5 min. 0 means unlimited time.");
  }

  /**
   * get the message time to live for messages send to AI-service
   *
   * @return the message time to live in milliseconds
   */
  public static long getMessageTimeToLive4AI() {
    // The default 3 * 1000 = 3000 ms is far shorter than the general time to live of 300000 ms.
    return MESConfiguration.getMESConfiguration().getLong(MESSAGING_CONFIG_KEY_PREFIX + "MessageTimeToLive4AI", MESSAGE_TIME_TO_LIVE_4AI_DEFAULT_MSEC,
            "The default time in milliseconds from its dispatch time that a message for the AI-server should be retained"
                    + " by the message system. Default value is 3 seconds. 0 means unlimited time.");
  }
}
