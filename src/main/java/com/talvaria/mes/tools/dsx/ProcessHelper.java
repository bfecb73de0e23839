/*
 * Launches a Java class in a child JVM and blocks until it exits, returning the child's exit code.
 * Each startNewProcess overload first resolves a classpath string and puts it in the child's
 * CLASSPATH environment variable rather than on the command line. configureArguments then builds
 * the java command from a ProcessConfiguration. While the caller waits, handleProcessStreams
 * copies the child's standard output and error into this class's logger on two threads. The
 * classpath comes either from the JAR files that hold a list of classes, such as the one
 * getClasspathForAssemble returns, or from the directories of the system class loader's entries.
 */
package com.talvaria.mes.tools.dsx;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.swing.util.UIUtilities;
import com.jgoodies.plaf.plastic.PlasticTheme;
import com.l2fprod.common.swing.JTaskPane;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.comm.SerialPortEventListener;

import net.sf.jasperreports.swing.JRViewer;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.xml.serialize.XMLSerializer;
import org.exolab.castor.mapping.MappingException;
import org.hsqldb.jdbcDriver;
import org.jaxen.JaxenException;
import org.jdom.Content;

public class ProcessHelper {

    private final static Logger LOGGER = Logger.getLogger(Helper.class);

    public final static String LOG4J_PROPERTIES_FILE = "log4j.properties.file";

    final static String DSX_TOOL_LOG_PATH = "dsxtool.logpath";

    public static final String LOG4J_PROPERTIES_FILE_PREFIX = "-log4jPropFile=";

    /**
     * Equals the length of LOG4J_PROPERTIES_FILE_PREFIX, so it is the index where the value starts
     * in an argument with that prefix; in "-log4jPropFile=x.properties", index 15 points at "x".
     */
    public static final int LOG4J_PROPERTIES_FILE_POS = 15;

    public static final String LOG_FILE_PREFIX = "-logPath=";

    /**
     * Equals the length of "-logPath=" (9 characters), the index where the path starts after
     * LOG_FILE_PREFIX.
     */
    public static final int LOG_FILE_POS = 9;

    public static final String LOG_FILE_PROP_PREFIX = "-logPathProperty=";

    /**
     * Equals the length of "-logPathProperty=" (17 characters), the index where the property name
     * starts after LOG_FILE_PROP_PREFIX.
     */
    public static final int LOG_FILE_PROP_POS = 17;

    /**
     * Builds the classpath from the JAR files that contain the given classes. If that yields null
     * or an empty string, the directory-based classpath of the current JVM is computed as a
     * fallback. A null configuration is replaced by a default ProcessConfiguration. Start failures
     * and an interrupted wait are wrapped in DSXException.
     */
    public static int startNewProcess(final String className, List<Class> argClasspath, ProcessConfiguration processConfiguration,
            final List<String> argPrgVars, final String... argPrgArgs) throws DSXException {
        ProcessBuilder procBuilder = new ProcessBuilder();
        String classpath = configureClasspath(argClasspath);
        String classpathValue = classpath != null && !classpath.isEmpty() ? classpath : configureClasspath(null);
        procBuilder.environment().put("CLASSPATH", classpathValue);
        if (LOGGER.isDebugEnabled()) {
            // Quotes are escaped only in the logged text; the environment value itself is left
            // unchanged.
            LOGGER.debug("Class Path: " + classpathValue.replace("\"", "\\\""));
        }
        ProcessConfiguration procUsedConfig = processConfiguration != null ? processConfiguration
                : new ProcessConfiguration();
        List<String> allArgs = configureArguments(className, procUsedConfig, argPrgVars, argPrgArgs);
        procBuilder.command(allArgs);
        logStartNewProcess(allArgs, classpath);
        try {
            Process proc = procBuilder.start();
            // Both output pipes are drained on their own threads before waitFor, so a child that
            // writes a lot of output does not stall on a full pipe buffer while this thread waits.
            handleProcessStreams(proc);
            proc.waitFor();
            return proc.exitValue();
        } catch (IOException | InterruptedException ex) {
            throw new DSXException(ex);
        }
    }

    /**
     * Same flow as the class-list overload, except that the caller passes a ready classpath
     * string; null or empty falls back to the directory-based classpath of the current JVM.
     */
    public static int startNewProcess(final String className, String argClasspath, ProcessConfiguration processConfiguration,
            final List<String> prgVars, final String... argPrgArgs) throws DSXException {
        ProcessBuilder procBuilder = new ProcessBuilder();
        String classpathValue = argClasspath != null && !argClasspath.isEmpty() ? argClasspath : configureClasspath(null);
        procBuilder.environment().put("CLASSPATH", classpathValue);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Class Path: " + classpathValue.replace("\"", "\\\""));
        }
        ProcessConfiguration procUsedConfig = processConfiguration != null ? processConfiguration
                : new ProcessConfiguration();
        List<String> allArgs = configureArguments(className, procUsedConfig, prgVars, argPrgArgs);
        procBuilder.command(allArgs);
        logStartNewProcess(allArgs, classpathValue);
        try {
            Process proc = procBuilder.start();
            handleProcessStreams(proc);
            proc.waitFor();
            return proc.exitValue();
        } catch (IOException | InterruptedException ex) {
            throw new DSXException(ex);
        }
    }

    /**
     * Wraps each argument in brackets so that arguments containing spaces stay distinguishable in
     * the log, for example [java][Main].
     */
    private static void logStartNewProcess(List<String> allArgs, String classpathValue) {
        StringBuilder argStr = new StringBuilder();
        for (String arg : allArgs) {
            argStr.append("[")
                    .append(arg)
                    .append("]");
        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Try to start new process with arguments: " + argStr.toString() +
                    "; [classpath value]: " + classpathValue);
        }
    }

    /**
     * Order matters: the JVM reads everything before the class name as its own options, and
     * everything after it is passed to the child's main method. The sequence is the java
     * executable, heap size, optional debug flags, the log4j and log path system properties, the
     * caller's VM variables, global VM arguments, this JVM's file.encoding, the class name, and
     * then the program arguments.
     */
    private static List<String> configureArguments(final String classname, ProcessConfiguration processConfiguration,
            final List<String> argPrgVars, final String... argPrgArgs) {
        List<String> allArgs = new ArrayList<>();
        allArgs.add(processConfiguration.getJavaExePath());
        allArgs.add(processConfiguration.getMaxHeapSize());
        if (processConfiguration.isDebugMode()) {
            // suspend=n lets the child start without waiting for a debugger; with debug port 5005
            // the last option reads
            // "-Xrunjdwp:transport=dt_socket,server=y,suspend=n,address=5005".
            allArgs.addAll(Arrays.asList("-Xdebug", "-Xnoagent", "-Djava.compiler=NONE", "-Xrunjdwp:transport=dt_socket,server=y,suspend=n,address=" + processConfiguration.getDebugPort()));
        }
        Helper.addToList("-Dlog4j.properties.file=", processConfiguration.getLog4jPropertiesFile(), allArgs);
        String logPath = processConfiguration.getLogPath();
        String logPathProperty = processConfiguration.getLogPathProperty();
        // The system property name itself comes from the configuration, so the child finds the log
        // path under whatever name getLogPathProperty returns.
        Helper.addToList("-D" + logPathProperty + "=", logPath, allArgs);
        if (argPrgVars != null) {
            for (String currVar : argPrgVars) {
                // Each double quote becomes backslash-quote, so a"b becomes a\"b; program
                // arguments get the same escaping below.
                allArgs.add(currVar.replace("\"", "\\\""));
            }
        }
        GlobalSettings.addAsVMArguments(allArgs);
        // Passes this JVM's file.encoding on, so the child encodes and decodes text the same way.
        Helper.addToList("-Dfile.encoding=", System.getProperty("file.encoding"), allArgs);
        allArgs.addAll(Arrays.asList(classname));
        // argPrgArgs must not be null, because it is iterated without a check; a call with no
        // varargs simply adds nothing.
        for (String arg : argPrgArgs) {
            allArgs.add(arg.replace("\"", "\\\""));
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("All arguments: " + allArgs);
        }
        return allArgs;
    }

    /**
     * Works in two modes. With a non-empty class list, each class's own .class resource is
     * located; when a JAR serves it, that JAR's file name is appended, followed by the path
     * separator. As soon as one class is not loaded from a JAR, the loop stops and the whole
     * current java.class.path is returned instead. Without a list, the system class loader's
     * entries become directory wildcards.
     */
    public static String configureClasspath(List<Class> argClasspath) {
        StringBuilder classpath = new StringBuilder();
        boolean classPathForSeparateClass = false;
        String fileSeparator = File.separator;
        String pathSeparator = File.pathSeparator; // Must be
        // different on
        // Mac/Linux
        if (argClasspath != null && !argClasspath.isEmpty()) {
            try {
                for (Class currCls : argClasspath) {
                    // The simple name is resolved relative to the class's own package, so class
                    // Foo in package a.b is looked up as a/b/Foo.class.
                    URL url = currCls.getResource(currCls.getSimpleName() + ".class");
                    URLConnection connection = url.openConnection();
                    if (connection instanceof JarURLConnection) {
                        classpath.append(((JarURLConnection) connection).getJarFile()
                                .getName())
                                .append(pathSeparator); // ';'
                        // or
                        // ':'
                    } else {
                        // Any JAR names collected so far are discarded, because java.class.path is
                        // returned instead.
                        classPathForSeparateClass = true;
                        break;
                    }
                }
            } catch (IOException ex) {
                throw new DSXRuntimeException(ex);
            }
        } else {
            Set<String> theClasspaths = new TreeSet<>();
            // Requires the system class loader to be a URLClassLoader; otherwise the cast throws
            // ClassCastException.
            for (URL currUrl : ((URLClassLoader) ClassLoader.getSystemClassLoader()).getURLs()) {
                try {
                    Path currPath = Paths.get(currUrl.toURI());
                    File currFile = currPath.toFile();
                    // Directories are kept as they are and files are replaced by their parent
                    // directory, so /lib/a.jar and /lib/b.jar both collapse to /lib. The TreeSet
                    // removes such duplicates and sorts the entries.
                    if (currFile.isDirectory()) {
                        theClasspaths.add(currFile.getPath());
                    } else {
                        theClasspaths.add(currFile.getParent());
                    }
                } catch (URISyntaxException ex) {
                    throw new DSXRuntimeException(ex);
                }
            }
            for (String theClasspath : theClasspaths) {
                classpath.append(theClasspath)
                        .append(fileSeparator)
                        .append("*")
                        .append(pathSeparator); // ';' or ':'
            }
        }
        if (classPathForSeparateClass) {
            return System.getProperty("java.class.path");
        } else {
            return classpath.toString();
        }
    }

    /**
     * Returns a new mutable list, so callers can add more classes before passing it to
     * configureClasspath or startNewProcess.
     */
    public static List<Class> getClasspathForAssemble() {
        // The class path is created from the JAR files the classes are part of.
        return new ArrayList<>(Arrays.asList(
                ProcessHelper.class,
                DKeyed.class,
                StringUtils.class,
                SimpleLayout.class,
                Content.class,
                UIUtilities.class,
                PlasticTheme.class,
                Log.class,
                MappingException.class,
                XMLSerializer.class,
                JaxenException.class,
                pnuts.lang.Package.class,
                SerialPortEventListener.class,
                JRViewer.class,
                JTaskPane.class,
                jdbcDriver.class));
    }

    /**
     * Each stream gets its own LogStreamReader thread, which reads line by line until end of
     * stream. Standard output is logged at info level and standard error at error level.
     */
    private static void handleProcessStreams(Process proc) {
        final class LogStreamReader implements Runnable {

            private BufferedReader reader;
            private boolean isError;

            public LogStreamReader(InputStream is, boolean isError) {
                // Decodes the child's output with this JVM's default charset.
                this.reader = new BufferedReader(new InputStreamReader(is, Charset.defaultCharset()));
                this.isError = isError;
            }

            @Override
            public void run() {
                String line = null;
                try {
                    while ((line = reader.readLine()) != null) {
                        if (isError) {
                            LOGGER.error(line);
                        } else {
                            if (LOGGER.isInfoEnabled()) {
                                LOGGER.info(line);
                            }
                        }
                    }
                    // The reader is closed only after reaching end of stream; an IOException is
                    // logged and ends the thread.
                    reader.close();
                } catch (IOException ex) {
                    LOGGER.error("Logging error occured", ex);
                }
            }
        }

        LogStreamReader isr = new LogStreamReader(proc.getInputStream(), false);
        // Both threads get the same name, the simple class name of LogStreamReader.
        new Thread(isr, LogStreamReader.class.getSimpleName()).start();
        LogStreamReader esr = new LogStreamReader(proc.getErrorStream(), true);
        new Thread(esr, LogStreamReader.class.getSimpleName()).start();
    }
}
