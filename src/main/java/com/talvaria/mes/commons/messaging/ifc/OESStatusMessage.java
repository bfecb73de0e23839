/*
 * Carries an OES status request or reply: a database time string and a list of running real-time
 * operation keys held as strings. toJMSMessage writes both into message properties on top of the
 * base message, and fromJMSMessage reads them back into a new instance. The factory builds a
 * request with only the database time set.
 */
package com.talvaria.mes.commons.messaging.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OESStatusMessage extends BasePharmaSuiteMessage {

  private static final String MESSAGE_PROPERTY_KEY_DATABASE_TIME = "DatabaseTime";

  private String databaseTime;

  /**
   * The empty default is always overwritten by the constructor, which may store null, as
   * createOESStatusRequest does.
   */
  private List<String> runningRtOperations = new ArrayList<String>();

  /** Key of "running realTimeOperations". */
  private static final String KEY_RUNNING_RT_OPERATIONS = "RunningRtOperations";

  static final Log LOGGER = LogFactory.getLog(OESStatusMessage.class);

  public List<String> getRunningRtOperations() {
    return runningRtOperations;
  }

  public void setRunningRtOperations(List<String> runningRtOperations) {
    this.runningRtOperations = runningRtOperations;
  }

  /** Keys of running "real time operations". */
  public void setRunningRtOperationsKeys(List<Long> runningRtOperations) {
    // Long keys are converted to their decimal strings before storing, and a null list stays null.
    this.setRunningRtOperations(convertKeyListToStringList(runningRtOperations));
  }

  public static OESStatusMessage createOESStatusRequest(String databaseTime) {
    return new OESStatusMessage(MessageType.OES_STATUS_REQUEST, null, databaseTime, null);
  }

  public OESStatusMessage(IMessageType messageType, String replyErrorMessage, String databaseTime,
      List<String> runningRtOperations) {
    super(messageType, replyErrorMessage);
    this.databaseTime = databaseTime;
    this.runningRtOperations = runningRtOperations;
  }

  /**
   * For example, [12, 7] becomes ["12", "7"]; a null element inside the list would make
   * key.longValue() throw.
   */
  private static List<String> convertKeyListToStringList(List<Long> keyList) {
    if (keyList == null) {
      return null;
    }
    List<String> res = new ArrayList<String>(keyList.size());
    for (Long key : keyList) {
      res.add(String.valueOf(key.longValue()));
    }
    return res;
  }

  public void setDatabaseTime(String databaseTime) {
    this.databaseTime = databaseTime;
  }

  public String getDatabaseTime() {
    return this.databaseTime;
  }

  @Override
  public IPharmaSuiteMessage fromJMSMessage(Message jmsMessage) {
    try {
      // The two extra properties are read before delegating to the base class, and a new instance
      // is returned instead of filling this one.
      String databaseTimeFromMessage = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_DATABASE_TIME);
      // The property is cast unchecked to List<String>, matching what toJMSMessage stores under
      // the same key.
      List<String> runningRtOpFromMessage = (List<String>) jmsMessage.getObjectProperty(KEY_RUNNING_RT_OPERATIONS);
      IPharmaSuiteMessage msg = super.fromJMSMessage(jmsMessage);
      // Return an OESStatusMessage carrying the values read from the JMS message
      return new OESStatusMessage(msg.getMessageType(), msg.getReplyErrorMessage(), databaseTimeFromMessage, runningRtOpFromMessage);
    } catch (JMSException e) {
      // Property access can throw a checked JMSException, which is rethrown unchecked because the
      // overridden method does not declare it.
      throw new MESRuntimeException(e);
    }
  }

  @Override
  public Message toJMSMessage() {
    try {
      Message message = super.toJMSMessage();
      final String key = MESSAGE_PROPERTY_KEY_DATABASE_TIME;
      message.setStringProperty(key, databaseTime);

      // The list is stored as a single object property under the key that fromJMSMessage reads
      // back.
      message.setObjectProperty(KEY_RUNNING_RT_OPERATIONS, runningRtOperations);

      return message;
    } catch (JMSException e) {
      throw new MESRuntimeException(e);
    }
  }
}
