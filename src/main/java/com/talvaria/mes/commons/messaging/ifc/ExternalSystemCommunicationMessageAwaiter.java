package com.talvaria.mes.commons.messaging.ifc;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import java.util.concurrent.TimeUnit;

/**
 * subclass for special synchronized messaging with external systems.<br/>
 * It uses a higher default timeout.
 */
public class ExternalSystemCommunicationMessageAwaiter<T extends IPharmaSuiteMessage> extends PharmaSuiteMessageAwaiter<T> {

  public final static String EXTERNAL_SYSTEM_COMMUNICATION_TIMEOUT_MILLISECONDS_CONFIG_KEY
      = MessageInfrastructureDefinition.MESSAGING_CONFIG_KEY_PREFIX + "ExternalSystemCommunicationTimeoutInMilliseconds";
  /**
   * Read once when the class loads; the default 5 * 60 * 1000 = 300000 ms is five minutes. Later
   * configuration changes do not affect it.
   */
  public static final long DEFAULT_EXTERNAL_SYSTEM_COMMUNICATION_TIMEOUT_MILLISECONDS = MESConfiguration.getMESConfiguration()
      .getLong(EXTERNAL_SYSTEM_COMMUNICATION_TIMEOUT_MILLISECONDS_CONFIG_KEY,
          5 * 60 * 1000,
          "The default timeout for the ExternalSystemCommunicationMessageAwaiter in milliseconds");

  /**
   * Use this constructor to send a new message and let this class do the sending and the waiting.
   *
   * @param messageToSend the message to send
   */
  public ExternalSystemCommunicationMessageAwaiter(T messageToSend) {
    super(messageToSend);
  }

  /**
   * waits for the reply. will use the default timeout.
   *
   * @return {@code true} if successful, {@code false} in case of a timeout. In case of
   * error during messaging activity an exception is thrown
   */
  @Override
  public boolean await() {
    // Replaces the inherited default wait with this longer external-system timeout.
    return await(DEFAULT_EXTERNAL_SYSTEM_COMMUNICATION_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
  }
}
