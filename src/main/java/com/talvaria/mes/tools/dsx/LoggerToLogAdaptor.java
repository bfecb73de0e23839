/*
 * Adapter that lets a log4j Logger be passed where a commons-logging Log is required, by handing
 * it to Log4JLogger.
 */
package com.talvaria.mes.tools.dsx;

import org.apache.commons.logging.impl.Log4JLogger;
import org.apache.log4j.Logger;

/**
 * Wraps a log4j Logger so it can be used where a commons-logging Log is expected.
 */
public class LoggerToLogAdaptor extends Log4JLogger {

    private static final long serialVersionUID = 1L;

    public LoggerToLogAdaptor(Logger logger) {
        super(logger);
    }
}
