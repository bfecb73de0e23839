/*
 * Base for handlers that set up structured messages and an external log file before an import or
 * export runs. init must be called first: it creates the message factory and handler, records an
 * info message, truncates or creates the log file, and configures log4j with the log path set as a
 * system property. It then initialises XMLErrorUtil and turns any FATAL message into the
 * subclass's exception through throwException. Each create*Msg helper tags its message with a
 * "SYSTEM" location and needs the factory that init creates.
 */
package com.talvaria.mes.apps.recipeeditor.impl.importexport;

import com.talvaria.mes.apps.recipeeditor.ifc.importexport.IBasicMessageHandler;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.IMessageFactory;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.IStructuredMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.MessageTypeEnum;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.PropertyConfigurator;

public abstract class AbstractExternalLogHandler<EXCEPTION_TYPE extends Exception> {

  private final static Log LOGGER = LogFactory.getLog(AbstractExternalLogHandler.class);

  private Log externalLogger;

  private File logFile;

  private IBasicMessageHandler messageHandler;

  private IMessageFactory messageFactory;

  public AbstractExternalLogHandler(File theLogFile) {
    // The external logger stays null until configureLogging assigns it.
    this.externalLogger = null;
    this.logFile = theLogFile;
  }

  void init() throws EXCEPTION_TYPE {
    // The factory must exist before createSystemInfoMsg is called on the next lines, so these
    // steps must stay in this order.
    messageFactory = ObjectFactory.getInstance().createObject(IMessageFactory.class);
    messageHandler = ObjectFactory.getInstance().createObject(IBasicMessageHandler.class);
    messageHandler.addMessage(createSystemInfoMsg("Message Infrastructure Initialized"));
    configureLogging();
    XMLErrorUtil.init();
    validatePrerequisites();
  }

  private void configureLogging() {
    try {
      // With no log file, log4j is not reconfigured, but the finally block still assigns the
      // external logger.
      if (this.logFile == null) {
        return;
      }
      try {
        if (this.logFile.exists()) {
          try (BufferedWriter bf = new BufferedWriter(
                                                      new OutputStreamWriter(new FileOutputStream(this.logFile.getAbsolutePath()),
                                                                             "UTF-8"))) {
            // Writing an empty string through a new, non-appending stream truncates an existing
            // file, so each run starts with an empty log.
            bf.write("");
            bf.flush();
          }
        } else {
          if (!this.logFile.createNewFile()) {
            final String m = "File did not exist, but creating " + this.logFile.getAbsolutePath() + "failed.";
            LOGGER.error(m);
            messageHandler.addMessage(createSystemFatalMsg(m));
          }
        }
      } catch (IOException e) {
        LOGGER.error(e);
        // I/O failures are recorded as FATAL so that validatePrerequisites aborts init, while the
        // logging setup below still proceeds.
        messageHandler.addMessage(createSystemFatalMsg(e.getMessage()));
      }
      // The path property is set before log4j reads ImportExportUtility.LOG4J_PROPERTIES, so it is
      // already in place when that configuration is loaded.
      System.setProperty("com.talvaria.mes.apps.recipeeditor.logpath", this.logFile.getPath());

      PropertyConfigurator.configure(ImportExportUtility.LOG4J_PROPERTIES);
    } finally {
      // This is done in finally so the external logger is assigned even on the early return or
      // when configuration throws.
      this.externalLogger = LogFactory.getLog(AbstractExternalLogHandler.class);
    }
  }

  private void validatePrerequisites() throws EXCEPTION_TYPE {
    for (IStructuredMessage m : messageHandler.getMessages()) {
      if (m.getType() == MessageTypeEnum.FATAL) {
        // The first FATAL message found supplies the exception text, provided the subclass's
        // throwException actually throws.
        throwException("fatal error occured: " + m.getMessage());
      }
    }
  }

  abstract void throwException(String message) throws EXCEPTION_TYPE;

  Log getExternalLogger() {
    return this.externalLogger;
  }

  final IBasicMessageHandler getMessageHandler() {
    return this.messageHandler;
  }

  final IStructuredMessage createSystemErrorMsg(String message) {
    return createSystemMessage(MessageTypeEnum.ERROR, message);
  }

  final IStructuredMessage createSystemInfoMsg(String message) {
    return createSystemMessage(MessageTypeEnum.INFO, message);
  }

  final IStructuredMessage createSystemFatalMsg(String message) {
    return createSystemMessage(MessageTypeEnum.FATAL, message);
  }

  final IStructuredMessage createSystemMessage(MessageTypeEnum msgType, String msg) {
    return messageFactory.createStructuredMessage(msgType, msg, messageFactory.createStringMessageLocation("SYSTEM"));
  }

}
