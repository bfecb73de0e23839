/*
 * Writes the messages buffered in MessageHandlerBase to the commons-logging log, one block per
 * message framed by separator lines, then empties the buffer. writeMessagesAndCloseLog also
 * detaches every log4j appender from the logger named after this package, so later output through
 * that logger no longer reaches those appenders.
 */
package com.talvaria.mes.apps.recipeeditor.impl.importexport;

import com.talvaria.mes.apps.recipeeditor.ifc.importexport.IBasicMessageHandler;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.IStructuredMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class BasicMessageHandler extends MessageHandlerBase implements IBasicMessageHandler
{
  private static final String SEPARATOR = "================================================";


  public BasicMessageHandler()
  {
    super();
  }


  @Override
  public void writeMessagesAndCloseLog()
  {
    writeMessages();

    // close and remove all appenders of this package's logger
    Logger logger = LogManager.getLogger(this.getClass().getPackage().getName());
    logger.removeAllAppenders();
  }


  public void writeMessages()
  {
    final Log log = LogFactory.getLog(BasicMessageHandler.class);

    for (final IStructuredMessage iStructuredMessage : messages)
    {
      // Each block holds the type and text, then the formatted location, all logged at one level
      // chosen by the type.
      String infoLine = iStructuredMessage.getType().toString() + ": " + iStructuredMessage.getMessage();
      final String locationInfo = iStructuredMessage.getLocation().getFormattedMessageLocation();

      switch (iStructuredMessage.getType())
      {
      case WARNING:
        log.warn(SEPARATOR);
        log.warn(infoLine);
        log.warn(locationInfo);
        log.warn(SEPARATOR);
        break;

      case INFO:
        log.info(SEPARATOR);
        log.info(infoLine);
        log.info(locationInfo);
        log.info(SEPARATOR);
        break;

      // Every type other than WARNING and INFO is logged at error level.
      default:
        log.error(SEPARATOR);
        log.error(infoLine);
        log.error(locationInfo);
        log.error(SEPARATOR);
        break;
      }
    }

    // Because the buffer is cleared, a second call writes nothing unless new messages have been
    // added.
    messages.clear();
  }
}
