/*
 * Formats log text for equipment export and import. Each line of a message is indented four spaces
 * per level, and the first line may get a localized warning or error prefix chosen by the log
 * level. Later lines are padded with spaces to the prefix's width so they line up. The outer
 * static methods resolve a message id in a given pack and pass the text to
 * LoggerWithIndentionAndPrefix.getStringToLog. The nested class also wraps a commons-logging Log:
 * each level method formats first and then forwards, with any throwable's stack trace written into
 * the message text.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.log4j.Level;

/**
 * Builds log messages with indention and a prefix depending on the log level
 */
public class EqmImportExportLogWithIndentionAndPrefixHelper {

	/**
	 * This pack supplies only the two prefix messages below; callers pass their own pack for
	 * everything else.
	 */
	private static final String MSG_PACK = "srv_s88eqmexportimport";

	/**
	 * Both prefixes are resolved once, when the class is initialized, and reused for every message
	 * after that.
	 */
	public static final String WARNING_PREFIX = getLocalizedMsg("warningPrefix_logMsg", MSG_PACK);
	public static final String ERROR_PREFIX = getLocalizedMsg("errorPrefix_logMsg", MSG_PACK);

	/** private constructor to block the creation of instances of this class */
	private EqmImportExportLogWithIndentionAndPrefixHelper() {
		// nothing to do
	}

	public static String getLocalizedMsg(final String msgId, final String msgPack) {
		return I18nMessageUtility.getLocalizedMessage(msgPack, msgId);
	}

	public static String getLocalizedMsg(final String msgId, final String msgPack, final Object[] args) {
		return I18nMessageUtility.getLocalizedMessage(msgPack, msgId, args);
	}

	/**
	 * Indents the resolved text but gives it no prefix, because this path passes no log level.
	 */
	public static String getLocalizedMsg(final String msgId, final String msgPack, final int indentionLevel) {
		return LoggerWithIndentionAndPrefix.getStringToLog(I18nMessageUtility.getLocalizedMessage(msgPack, msgId),
				indentionLevel);
	}

	public static String getLocalizedMsg(final String msgId, final String msgPack, final Object[] args,
			final int indentionLevel) {
		return LoggerWithIndentionAndPrefix.getStringToLog(I18nMessageUtility.getLocalizedMessage(msgPack, msgId, args),
				indentionLevel);
	}

	public static String getLocalizedMsg(final String msgId, final String msgPack, final int indentionLevel,
			Level logLevel) {
		return LoggerWithIndentionAndPrefix.getStringToLog(I18nMessageUtility.getLocalizedMessage(msgPack, msgId),
				indentionLevel, logLevel);
	}

	public static String getLocalizedMsg(final String msgId, final String msgPack, final Object[] args,
			final int indentionLevel, Level logLevel) {
		return LoggerWithIndentionAndPrefix.getStringToLog(I18nMessageUtility.getLocalizedMessage(msgPack, msgId, args),
				indentionLevel, logLevel);
	}

	/**
	 * Uses indention 0, so only the level prefix is added.
	 */
	public static String getMsg(final String msg, Level logLevel) {
		return LoggerWithIndentionAndPrefix.getStringToLog(msg, 0, logLevel);
	}

	public static String getMsg(final String msg, final int indentionLevel, final Level logLevel) {
		return LoggerWithIndentionAndPrefix.getStringToLog(msg, indentionLevel, logLevel);
	}

	/**
	 * A Log that reformats every message before passing it to the wrapped logger. A throwable is
	 * never forwarded as a separate argument; it becomes part of the message string.
	 */
	public static class LoggerWithIndentionAndPrefix implements Log {
		private static final String INDENTION_PER_LEVEL = "    ";

		/**
		 * All output goes to this logger at the same level as the method called.
		 */
		private final Log logger;

		public LoggerWithIndentionAndPrefix(final Log logger) {
			this.logger = logger;
		}

		/**
		 * The interface methods delegate to the indention overloads with level 0, so a plain call
		 * adds only the level prefix.
		 */
		@Override
		public void debug(Object message) {
			this.debug(message, 0);
		}

		@Override
		public void debug(Object message, Throwable t) {
			this.debug(message, t, 0);
		}

		@Override
		public void error(Object message) {
			this.error(message, 0);
		}

		@Override
		public void error(Object message, Throwable t) {
			this.error(message, t, 0);
		}

		@Override
		public void fatal(Object message) {
			this.fatal(message, 0);
		}

		@Override
		public void fatal(Object message, Throwable t) {
			this.fatal(message, t, 0);
		}

		@Override
		public void info(Object message) {
			this.info(message, 0);
		}

		@Override
		public void info(Object message, Throwable t) {
			this.info(message, t, 0);
		}

		@Override
		public void trace(Object message) {
			this.trace(message, 0);
		}

		@Override
		public void trace(Object message, Throwable t) {
			this.trace(message, t, 0);
		}

		@Override
		public void warn(Object message) {
			this.warn(message, 0);
		}

		@Override
		public void warn(Object message, Throwable t) {
			this.warn(message, t, 0);
		}

		/**
		 * The level is fixed per method, so debug, info and trace output never has a prefix, while
		 * warn, error and fatal get one.
		 */
		public void debug(Object message, int indention) {
			this.logger.debug(getStringToLog(message, indention, Level.DEBUG));
		}

		public void debug(Object message, Throwable t, int indention) {
			// The stack trace is folded into the text, so the wrapped logger receives one string
			// and no Throwable.
			this.logger.debug(getStringToLog(message, t, indention, Level.DEBUG));
		}

		public void error(Object message, int indention) {
			this.logger.error(getStringToLog(message, indention, Level.ERROR));
		}

		public void error(Object message, Throwable t, int indention) {
			this.logger.error(getStringToLog(message, t, indention, Level.ERROR));
		}

		public void fatal(Object message, int indention) {
			this.logger.fatal(getStringToLog(message, indention, Level.FATAL));
		}

		public void fatal(Object message, Throwable t, int indention) {
			this.logger.fatal(getStringToLog(message, t, indention, Level.FATAL));
		}

		public void info(Object message, int indention) {
			this.logger.info(getStringToLog(message, indention, Level.INFO));
		}

		public void info(Object message, Throwable t, int indention) {
			this.logger.info(getStringToLog(message, t, indention, Level.INFO));
		}

		public void trace(Object message, int indention) {
			this.logger.trace(getStringToLog(message, indention, Level.TRACE));
		}

		public void trace(Object message, Throwable t, int indention) {
			this.logger.trace(getStringToLog(message, t, indention, Level.TRACE));
		}

		public void warn(Object message, int indention) {
			this.logger.warn(getStringToLog(message, indention, Level.WARN));
		}

		public void warn(Object message, Throwable t, int indention) {
			this.logger.warn(getStringToLog(message, t, indention, Level.WARN));
		}

		/**
		 * The level methods above build the full string before calling the wrapped logger. Callers
		 * can check these flags first to skip that work.
		 */
		@Override
		public boolean isDebugEnabled() {
			return this.logger.isDebugEnabled();
		}

		@Override
		public boolean isErrorEnabled() {
			return this.logger.isErrorEnabled();
		}

		@Override
		public boolean isFatalEnabled() {
			return this.logger.isFatalEnabled();
		}

		@Override
		public boolean isInfoEnabled() {
			return this.logger.isInfoEnabled();
		}

		@Override
		public boolean isTraceEnabled() {
			return this.logger.isTraceEnabled();
		}

		@Override
		public boolean isWarnEnabled() {
			return this.logger.isWarnEnabled();
		}

		/**
		 * With no log level, the result is indented but has no prefix.
		 */
		public static String getStringToLog(final Object message, final Throwable t, final int indention) {
			return getStringToLog(message, t, indention, null);
		}

		public static String getStringToLog(final Object message, final Throwable t, final int indention,
				Level logLevel) {
			// A null throwable formats just like the message-only overload.
			if (t == null) {
				return getStringToLog(message, indention, logLevel);
			} else {
				StringWriter stringWriter = new StringWriter();
				// Try-with-resources closes the PrintWriter, which flushes the trace into
				// stringWriter before it is read.
				try (PrintWriter printWriter = new PrintWriter(stringWriter)) {
					t.printStackTrace(printWriter);
				}
				String stack = stringWriter.toString();
				// The message line comes first, then a line break, then the trace, and all of it
				// is indented line by line below.
				String msg = message != null ? Objects.toString(message) : "(null)";
				return getStringToLog(msg + StringConstants.LINE_BREAK + stack, indention, logLevel);
			}
		}

		public static String getStringToLog(final Object message, final int indention) {
			return getStringToLog(message, indention, null);
		}

		public static String getStringToLog(final Object message, final int indention, Level logLevel) {
			// A null message is logged as the text "(null)" instead of failing.
			String s = message != null ? Objects.toString(message) : "(null)";
			boolean firstLine = true;
			StringBuilder result = new StringBuilder();
			// The split pattern is a regex alternation of LINE_BREAK and a bare newline, so text
			// using either separator is broken into lines. String.split also drops trailing empty
			// strings.
			for (String line : s.split(StringConstants.LINE_BREAK + "|" + "\n")) {
				// blank lines are skipped except for the first one
				if (StringUtils.isNotBlank(line) || firstLine) {
					// Lines are rejoined with LINE_BREAK whatever separator they had. For example,
					// "a\n\nb" at indention 1 with WARN becomes four spaces, the prefix and "a",
					// then LINE_BREAK, four spaces, prefix-width spaces and "b"; the empty middle
					// line is dropped.
					if (!firstLine) {
						result.append(StringConstants.LINE_BREAK);
					}
					result.append(getIndention(indention));
					if (firstLine) {
						result.append(getPrefix(logLevel));
						firstLine = false;
					} else {
						// The regex "." matches every character of the prefix, so a 9-character
						// prefix becomes 9 spaces and continuation lines start under the first
						// line's text.
						result.append(getPrefix(logLevel).replaceAll(".", " "));
					}
					result.append(line);
				}
			}
			return result.toString();
		}

		/**
		 * For example, 3 gives twelve spaces. Zero or a negative level gives no indention.
		 */
		private static String getIndention(final int indention) {
			if (indention > 0) {
				StringBuilder s = new StringBuilder();
				for (int i = 0; i < indention; i++) {
					s.append(INDENTION_PER_LEVEL);
				}
				return s.toString();
			}
			return StringUtils.EMPTY;
		}

		/**
		 * Only WARN maps to the warning prefix, and only ERROR or FATAL map to the error prefix.
		 * Every other level, including custom ones, falls through to an empty prefix.
		 */
		private static String getPrefix(final Level logLevel) {
			if (logLevel == null) {
				return StringUtils.EMPTY;
			} else {
				switch (logLevel.toInt()) {
				case Level.WARN_INT:
					return WARNING_PREFIX;
				case Level.ERROR_INT:
				case Level.FATAL_INT:
					return ERROR_PREFIX;
				case Level.INFO_INT:
				case Level.TRACE_INT:
				case Level.DEBUG_INT:
				default:
					return StringUtils.EMPTY;
				}
			}
		}

	}
}
