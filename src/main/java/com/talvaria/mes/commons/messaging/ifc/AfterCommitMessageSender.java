package com.talvaria.mes.commons.messaging.ifc;

import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnableBase;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * abstract superclass for sending jms messages after commit. <br/>
 * For convenience, we provide the sendAfterCommit method as an alternative to {@link AfterCommitRunnableBase#execute()}.
 */
public abstract class AfterCommitMessageSender extends AfterCommitRunnableBase {

  private static final Log LOGGER = LogFactory.getLog(AfterCommitMessageSender.class);
  private final IPharmaSuiteMessage message;

  protected AfterCommitMessageSender(IPharmaSuiteMessage messageToSend) {
    message = messageToSend;
  }

  @Override
  protected void toRunAfterCommit() {
    sendMessage();
  }

  /**
   * A JMSException is only logged here, so callers of sendAfterCommit never see a failed send.
   */
  private void sendMessage() {
    try {
      MessagingActivity.getInstance().send(message);
    } catch (JMSException e) {
      LOGGER.error("Send message failed: " + message.toString(), e);
    }
  }

  /**
   * Call this to send message after commit
   */
  public void sendAfterCommit() {
    // execute() in AfterCommitRunnableBase decides when toRunAfterCommit, and so the send,
    // actually runs.
    execute();
  }

}
