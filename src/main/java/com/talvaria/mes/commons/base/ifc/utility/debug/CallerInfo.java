package com.talvaria.mes.commons.base.ifc.utility.debug;

import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/*-
 * Object to store information about the caller of a method using the {@link #getCallerInfo(Class...)} factory method.
 * 
 */
public class CallerInfo {


	/*-
	 * Stack trace element, from which all information was derived.
	 */
	private final StackTraceElement stackTraceElement;
	
	
	/*-
	 * Full class name of the caller.
	 */
	private final String fullyQualifiedClassName;
	
	/*-
	 * Simple class name of the caller.
	 */
	private final String mereClassName;
	
	
	/*-
	 * Full-blown file name, including the extension.
	 */
	private final String fullFileName;
	
	
	/*-
	 * Simple file name, with extension stripped off.
	 */
	private final String mereFileName;
	
	
	/*-
	 * Simple method name of the caller.
	 */
	private final String methodName;
	
	
	/*-
	 * Line number where the object creation took place.
	 */
	private final int lineNumber;
	
	
	/*-
	 * Callback method to get a string representation of this object.
	 */
	private ICallerInfoFormatter callerInfoFormatter = null;
	

	/*-
	 * String used to indicate "not available".
	 */
	private static final String NA_STRING = "(n/a)";
	
	
	/*-
	 * Static formatter for a simple output string, containing only the file name and line number.
	 */
	public static final ICallerInfoFormatter SIMPLE_CALLER_INFO_FORMATTER = new SimpleCallerInfoFormatter();

	
	/*-
	 * Static formatter for a detailed output string, containing all information known.
	 */
	public static final ICallerInfoFormatter DETAILED_CALLER_INFO_FORMATTER = new DetailedCallerInfoFormatter();

	
	/*-
	 * Default formatter, i.e. the formatter that is used for a CallerInfo object after creation,
	 * unless a new one is set or the static default formatter is replaced.
	 */
	private static final ICallerInfoFormatter DEFAULT_CALLER_INFO_FORMATTER = CallerInfo.DETAILED_CALLER_INFO_FORMATTER;
	
	
	/*-
	 * Static default formatter, can be overridden by the user.
	 */
	private static ICallerInfoFormatter defaultCallerInfoFormatter = CallerInfo.DEFAULT_CALLER_INFO_FORMATTER;
	

	/*-
	 * Constructor.
	 */
	private CallerInfo(StackTraceElement stackTraceElem) {
		super();
		stackTraceElement = stackTraceElem;
		// The element is null when every frame was excluded. All name fields then stay null and
		// the line number is 0.
		if (stackTraceElement != null) {
			String clsName = stackTraceElement.getClassName();
			this.fullyQualifiedClassName = clsName;
			// "a.b.Outer$Inner" gives "Outer$Inner"; nested classes keep their "$" part.
			int idx = clsName.lastIndexOf('.');
			if (idx >= 0) {
				this.mereClassName = clsName.substring(idx + 1);
			} else {
				this.mereClassName = clsName;
			}
			// The file name is null when the frame carries no source information.
			String flnm = stackTraceElement.getFileName();
			this.fullFileName = flnm;
			if (flnm == null) {
				this.mereFileName = null;
			} else {
				idx = flnm.lastIndexOf('.');
				// idx > 0 rather than >= 0, so a name whose only dot is its first character, such
				// as ".java", is kept whole instead of becoming empty.
				if (idx > 0) {
					this.mereFileName = flnm.substring(0, idx);
				} else {
					this.mereFileName = flnm;
				}
			}
			this.methodName = stackTraceElement.getMethodName();
			// May be negative for frames with unknown lines or native methods. Only the short form
			// treats values <= 0 as unknown.
			this.lineNumber = stackTraceElement.getLineNumber();
		} else {
			this.fullyQualifiedClassName = null;
			this.mereClassName = null;
			this.fullFileName = null;
			this.mereFileName = null;
			this.methodName = null;
			this.lineNumber = 0;
		}
	}


	/**
	 * Set the callback implementation for getting a string representation of this object.
	 * 
	 * @param formatter The callback implementation to produce a string representation
	 *                  of this object when {@link #asString()} is called.
	 *                  Can be a convenient to a label when showing an instance of this object in the UI.  
	 */
	public void setCallerInfoFormatter(final ICallerInfoFormatter formatter) {
		this.callerInfoFormatter = formatter;
	}
	
	
	/**
	 * Set the default type of formatter that will be assigned to each newly created CallerInfo object.
	 * 
	 * <p>Note:
	 * "Default callback" means in this context that it is used for the newly created CallerInfo object,
	 * and the callback is used as long as it is not replaced for a particular instance in {@link #setCallerInfoFormatter(CallerInfo.ICallerInfoFormatter)}.
	 * Note that this does NOT mean that this formatter callback is used for all CallerInfo objects
	 * during their entire lifetime -- if any particular instance has assigned its specific callback through
	 * {@link #setCallerInfoFormatter(CallerInfo.ICallerInfoFormatter)}, this callback will always be used for that instance!</p>
	 *
	 * @param defaultFormatter The new formatter callback to be set as default callback.
	 */
	public static void setDefaultCallerInfoFormatter(final ICallerInfoFormatter defaultFormatter) {
		CallerInfo.defaultCallerInfoFormatter = defaultFormatter;
	}


	/**
	 * Returns the StackTraceElement from which all information in this object was derived.
	 * @return The stack trace element, or null if none was found.
	 */
	public StackTraceElement getStackTraceElement() {
		return stackTraceElement;
	}
	
	
	/**
	 * Returns the fully quallified class name of the caller.
	 * 
	 * <p>Example: "some.package.CallerInfo$InterfaceCallerInfo"</p>
	 * 
	 * @return Full class name.
	 */
	public String getFullClassName() {
		return this.fullyQualifiedClassName;
	}
	
	/**
	 * Returns the simple class name of the caller.
	 * 
	 * <p>Example: "InterfaceCallerInfo".</p>
	 * 
	 * @return Simple class name.
	 */
	public String getClassName() {
		return this.mereClassName;
	}
	
	
	/**
	 * Returns the full file name of the source file, containing the caller.
	 * 
	 * <p>Example: "CallerInfo.java".</p>
	 * 
	 * @return Full file name.
	 */
	public String getFullFileName() {
		return this.fullFileName;
	}
	
	
	/**
	 * Returns the simple caller file name (without the extension) of the source file, containing the caller.
	 * 
	 * <p>Example: "CallerInfo".</p>
	 * 
	 * @return File name without extension.
	 */
	public String getFileName() {
		return this.mereFileName;
	}
	
	
	/**
	 * Returns the simple method name.
	 * 
	 * <p>Example: "getCallerInfo".</p>
	 * 
	 * @return Method name.
	 */
	public String getMethodName() {
		return this.methodName;
	}
	
	
	/**
	 * Returns the line number where the call to getCallerInfo() was done.
	 * @return Line number.
	 */
	public int getLineNumber() {
		return this.lineNumber;
	}
	
	
	/**
	 * Factory method that returns an unset CallerInfo object.
	 * The object will only return the provided classes to be ignored
	 * during early caller stack processing.
	 * 
	 * @param classesToIgnore The classes to ignore at the beginning of the caller stack.
	 * @return An CallerInfo object that reflects the native caller's information.
	 */
	public static CallerInfo getCallerInfo(final Class<?>... classesToIgnore) {
		// CallerInfo itself is always excluded in addition to the given classes, so with no
		// arguments the result is the first frame outside this class.
		StackTraceElement cse = getCallersStackTraceElement(
			Arrays.stream(classesToIgnore).map(c -> new CallerInfoClassExclude(c)).collect(Collectors.toList())
		);
		return new CallerInfo(cse);
	}


	/**
	 * Factory method that returns a CallerInfo object with a provided formatter,
	 * or an unset CallerInfo object if the formatter is null.
	 * The object will only return the provided classes to be ignored
	 * during early caller stack processing.
	 * 
	 * @param formatter Formatter to be set for this CallerInfo object.
	 * @param classesToIgnore The classes to ignore at the beginning of the caller stack.
	 * @return An CallerInfo object that reflects the native caller's information.
	 */
	public static CallerInfo getCallerInfo(ICallerInfoFormatter formatter, final Class<?>... classesToIgnore) {
		CallerInfo ci = getCallerInfo(classesToIgnore);
		// A null formatter leaves the instance on the static default.
		ci.setCallerInfoFormatter(formatter);
		return ci;
	}
	
	
	/**
	 * Factory method that returns an unset CallerInfo object.
	 * The object will only return the provided classes to be ignored
	 * during early caller stack processing.
	 * 
	 * @param firstMethodToIgnore Pair of class name and method name to ignore.
	 * @param additionalMethodsToIgnore Optional additional pairs of class name and method name to ignore.
	 * @return An CallerInfo object that reflects the native caller's information.
	 */
	public static CallerInfo getCallerInfo(final Pair<Class<?>, String> firstMethodToIgnore, final Pair<Class<?>, String>... additionalMethodsToIgnore) {
		List<Pair<Class<?>, String>> methodsToIgnore = new ArrayList<>();
		methodsToIgnore.add(firstMethodToIgnore);
		methodsToIgnore.addAll(Arrays.asList(additionalMethodsToIgnore));
		StackTraceElement cse = getCallersStackTraceElement(
			methodsToIgnore.stream().map(
				mi -> {
					// A pair with a null method name excludes the whole class; otherwise only that
					// method of that class is excluded.
					if (mi.getSecond() == null) {
						return new CallerInfoClassExclude(mi.getFirst());
					} else {
						return new CallerInfoMethodExclude(mi.getFirst(), mi.getSecond());
					}
				}
			).collect(Collectors.toList()) );
		return new CallerInfo(cse);
	}


	/**
	 * Factory method that returns a CallerInfo object with a provided formatter,
	 * or an unset CallerInfo object if the formatter is null.
	 * The object will only return the provided classes to be ignored
	 * during early caller stack processing.
	 * 
	 * @param formatter Formatter to be set for this CallerInfo object.
	 * @param firstMethodToIgnore Pair of class name and method name to ignore.
	 * @param additionalMethodsToIgnore Optional additional pairs of class name and method name to ignore.
	 * @return An CallerInfo object that reflects the native caller's information.
	 */
	public static CallerInfo getCallerInfo(ICallerInfoFormatter formatter, final Pair<Class<?>, String> firstMethodToIgnore, final Pair<Class<?>, String>... additionalMethodsToIgnore) {
		CallerInfo ci = getCallerInfo(firstMethodToIgnore, additionalMethodsToIgnore);
		ci.setCallerInfoFormatter(formatter);
		return ci;
	}
	
	
	/*-
	 * Returns the first element of the current stack trace that is not excluded,
	 * always ignoring the frames of this class.
	 */
	private static StackTraceElement getCallersStackTraceElement(final List<ICallerInfoExclude> itemsToBeIgnored) {
		
		List<ICallerInfoExclude> items = new ArrayList<>();
		itemsToBeIgnored.add( new CallerInfoClassExclude(CallerInfo.class) );
		items.addAll(itemsToBeIgnored);
		
		// Frame 0 of a fresh Throwable is this method, which the CallerInfo exclusion skips
		// together with the factory methods. Returns null if every frame is excluded.
		StackTraceElement[] stes = new Throwable().getStackTrace();
		for (int i = 0; i < stes.length; i++) {
			StackTraceElement ste = stes[i];
			boolean ignored = ignore(ste, items);
			if (!ignored) {
				return ste;
			}
		}
		
		return null;
	}
	
	
	private static boolean ignore(final StackTraceElement stackTraceElement, final List<ICallerInfoExclude> itemsToIgnore) {
		for (ICallerInfoExclude ignoreItem : itemsToIgnore) {
			if (ignoreItem.excludes(stackTraceElement)) return true;
		}
		return false;
	}


	/**
	 * Returns the stack trace of the current thread as a string, one frame per line,
	 * without the frames of {@link Thread#getStackTrace()} and of this method.
	 *
	 * @return Stack Trace as string.
	 */
	public static String getStackTraceAsString() {
		// Caution: StackTraceElement.getLineNumber() is only available if the underlying
		// code has been compiled with debug information.
		StackTraceElement[] trace = Thread.currentThread().getStackTrace();
		List<String> list = new ArrayList<>(trace.length);
		int i = 0;
		for (StackTraceElement ste : trace) {
			// Frame 0 is Thread.getStackTrace and frame 1 is this method; both are dropped.
			if (i <= 1) {
				// ignore current call to this method
			} else {
				list.add(ste.toString());
			}
			i++;
		}
		String stackString = StringUtils.join(list, StringConstants.LINE_BREAK);
		return stackString;
	}
	
	
	@Override
	public String toString() {
		// Calls asString, so a formatter must not call toString on the CallerInfo it formats, or
		// the two recurse without end.
		return "CallerInfo ['" + this.asString() + "'; stackTraceElement=" + stackTraceElement + ", fullyQualifiedClassName="
				+ fullyQualifiedClassName + ", mereClassName=" + mereClassName + ", fullFileName=" + fullFileName
				+ ", mereFileName=" + mereFileName + ", methodName=" + methodName + ", lineNumber=" + lineNumber
				+ ", callerInfoFormatter=" + callerInfoFormatter + "]";
	}


	/**
	 * Returns a string representation of this object.
	 * 
	 * <p>Note:
	 * This method will only use the callback if it has previously been set by {@link #setCallerInfoFormatter(CallerInfo.ICallerInfoFormatter)}.
	 * If no callback has been set, this instance will use the set static default callback.  
	 * </p>
	 * 
	 * @return A string representation of this object.
	 */
	public String asString() {
		if (this.callerInfoFormatter != null) {
			return this.asString(this.callerInfoFormatter);
		} else {
			// If the static default was set to null, the built-in detailed formatter is used
			// instead, so this branch never yields the empty string.
			return this.asString(
				CallerInfo.defaultCallerInfoFormatter != null ? CallerInfo.defaultCallerInfoFormatter : CallerInfo.DEFAULT_CALLER_INFO_FORMATTER
			);
		}
	}


	/**
	 * Get a string representation of this object with the given formatter.
	 * 
	 * @param formatter The formatter to produce an output string for this object.
	 * @return String representation of this object.
	 */
	public String asString(final ICallerInfoFormatter formatter) {
		// An explicit null formatter gives "", not an exception.
		return formatter != null ? formatter.asString(this) : "";
	}


	@FunctionalInterface
	public interface ICallerInfoFormatter {
	
	
		public String asString(final CallerInfo callerInfo);
		
		
	}
	
	
	/**
	 * Shared helpers for formatters. "(n/a)" replaces a missing or empty file name.
	 */
	public abstract static class AbstractCallerInfoFormatter implements ICallerInfoFormatter {
		
		
		/*-
		 * Standard delimiter that separates between file and line number.
		 */
		private static final String DEFAULT_FILE_NAME_LINE_NUMBER_DELIMITER = ":";
		
		
		/**
		 * With omitUnknownLineNumber, line numbers <= 0 are dropped: "Worker:42" versus just
		 * "Worker". Without it the raw value is kept, e.g. "Worker.java:-1".
		 */
		protected String getFileNameAndLineNumber(final CallerInfo callerInfo, final boolean shortFileName, final boolean omitUnknownLineNumber, final String fileLineDelimiter) {
			String fileLine;
			String fileNameText;
			if (shortFileName) {
				fileNameText = StringUtils.defaultIfEmpty(callerInfo.getFileName(), NA_STRING);
			} else {
				fileNameText = StringUtils.defaultIfEmpty(callerInfo.getFullFileName(), NA_STRING);
			}
			if (omitUnknownLineNumber) {
				if (callerInfo.getLineNumber() > 0) {
					fileLine = fileNameText + fileLineDelimiter + callerInfo.getLineNumber();
				} else {
					fileLine = fileNameText;
				}
			} else {
				fileLine = fileNameText + fileLineDelimiter + callerInfo.getLineNumber();
			}
			return fileLine;
		}
		
		
		protected String getFileNameAndLineNumberShort(final CallerInfo callerInfo) {
			return this.getFileNameAndLineNumber(callerInfo, true, true, DEFAULT_FILE_NAME_LINE_NUMBER_DELIMITER);
		}
		
		
		protected String getFileNameAndLineNumberLong(final CallerInfo callerInfo) {
			return this.getFileNameAndLineNumber(callerInfo, false, false, DEFAULT_FILE_NAME_LINE_NUMBER_DELIMITER);
		}

		
	}
	
	
	private static class SimpleCallerInfoFormatter extends AbstractCallerInfoFormatter {

		
		@Override
		public String asString(final CallerInfo callerInfo) {
			return this.getFileNameAndLineNumberShort(callerInfo);
		}
		
	}
	
	
	private static class DetailedCallerInfoFormatter extends AbstractCallerInfoFormatter {

		
		@Override
		public String asString(final CallerInfo callerInfo) {
			// Output has the form "Class.method()@File:line", e.g. "Worker.run()@Worker:42".
			// Native frames get "(native)" after the parentheses, and a missing frame gives
			// "(n/a)".
			StackTraceElement ste = callerInfo.getStackTraceElement();
			String fileName;
			if (ste != null) {
				fileName = getFileNameAndLineNumberShort(callerInfo);
				
				String className = StringUtils.defaultIfEmpty(callerInfo.getClassName(), NA_STRING);

				String methodAndNative;
				if (ste.isNativeMethod()) {
					if (callerInfo.getMethodName() != null) {
						methodAndNative = callerInfo.getMethodName() + "()(native)";
					} else {
						methodAndNative = "(native)";
					}
				} else {
					if (callerInfo.getMethodName() != null) {
						methodAndNative = callerInfo.getMethodName() + "()";
					} else {
						methodAndNative = NA_STRING;
					}
				}
				
				fileName = className + "." + methodAndNative + "@" + fileName;
				
			} else {
				fileName = NA_STRING;
			}
			return fileName;
		}
		
	}
	
	
	@FunctionalInterface
	private interface ICallerInfoExclude {
		
		
		public boolean excludes(final StackTraceElement stackTraceElement);

		
	}
	
	
	/*-
	 * Callback for ignoring the mentioned class (but only this exact class).
	 */
	private static class CallerInfoClassExclude implements ICallerInfoExclude {
		
		
		protected final String classNameToIgnore;
		
		
		/**
		 * Compares by exact name, so nested classes such as Outer$Inner are not covered by
		 * excluding Outer.
		 */
		public CallerInfoClassExclude(final Class<?> classToIgnore) {
			super();
			if (classToIgnore == null) throw new IllegalArgumentException("Class to ignore must not be null!");
			this.classNameToIgnore = classToIgnore.getName();
		}


		@Override
		public boolean excludes(StackTraceElement stackTraceElement) {
			return this.classNameToIgnore.equals(stackTraceElement.getClassName());
		}
		
	}
	
	
	/*-
	 * Callback for ignoring the mentioned class and method (but only this exact method).
	 */
	private static class CallerInfoMethodExclude extends CallerInfoClassExclude {

		
		private final String methodNameToIgnore;


		public CallerInfoMethodExclude(
				final Class<?> ownerClass,
				final String nameOfMethodToIgnore) {

			super(ownerClass);
			// A blank name is rejected here. In the pair factory a null name instead means the
			// whole class.
			if (StringUtils.isBlank(nameOfMethodToIgnore)) throw new IllegalArgumentException("Method name to ignore must not be blank!");
			this.methodNameToIgnore = nameOfMethodToIgnore;
		}
		
		
		@Override
		public boolean excludes(StackTraceElement stackTraceElement) {
			// Both the class and the method name must match. All overloads sharing that name are
			// excluded, since frames carry no signature.
			if (super.excludes(stackTraceElement)) {
				return this.methodNameToIgnore.equals(stackTraceElement.getMethodName());
			} else {
				return false;
			}
		}

		
	}

}
