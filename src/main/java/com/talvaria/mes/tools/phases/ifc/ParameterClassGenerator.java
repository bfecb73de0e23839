/*
 * Command-line entry point that strips the -batch and -outputDir options from its arguments and
 * then runs the IArtifactGenerator that ObjectFactory returns under the name
 * "ParamClassGenerator". The remaining arguments go both to PCContext (only when any are left) and
 * to mainImpl. Before each generator run, the descriptor file paths and the output directory are
 * published as JVM system properties. In batch mode, each qualifying subdirectory gets its own
 * run, and those property values are overwritten from one run to the next. The process exits with
 * status 1 when any run reports failure, and with 0 otherwise.
 */
package com.talvaria.mes.tools.phases.ifc;

import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ParameterClassGenerator {
  private static final Log LOGGER = LogFactory.getLog(ParameterClassGenerator.class);

  /**
   * System property under which runSimple publishes the absolute path of the -outputDir directory.
   */
  public static final String KEY_OUTPUT_DIRECTORY = "OUTPUT_DIRECTORY";

  /* default file name for parameter class descriptor file. */
  private static final String DEFAULT_PARAMCLASS_DESC_FILE_NAME = "ParamClassDescription.xml";
  /* System property to enter the file name of a parameter class descriptor file. */
  public static final String KEY_PARAMCLASS_DESC_FILE = "paramClassDescFile";

  /* default file name for parameter class data items. */
  private static final String DEFAULT_PARAMCLASS_DATA_DESC_FILE_NAME = "ParameterAttributes.xml";
  /* System property to enter the file name of a parameter class data items file. */
  public static final String KEY_PARAMCLASS_DATA_DESC_FILE = "paramClassDataDescFile";

  /**
   * Mutable copy of the command line; parseArguments removes each recognised option and its value,
   * so only the leftover arguments reach PCContext and mainImpl.
   */
  private List<String> arguments;
  /**
   * Stays null unless -batch was given; run uses it to choose between batch and single mode.
   */
  private File batchDirectory;
  private File outputDirectory;

  /**
   * Parsing happens here, so a malformed option makes construction throw a RuntimeException before
   * any generator runs.
   */
  public ParameterClassGenerator(String[] args) {
    arguments = new ArrayList<>(Arrays.asList(args));

    parseArguments();
    if (!arguments.isEmpty())
      PCContext.setProgramArguments(arguments.toArray(new String[0]));
  }

  /**
   * Example: ["-batch", "in", "x"] sets batchDirectory to "in" and leaves ["x"]. If an option is
   * repeated, the later value wins. An option given as the last argument throws.
   */
  private void parseArguments() {
    Iterator<String> itr = arguments.iterator();
    while (itr.hasNext()) {
      String arg = itr.next();
      if ("-batch".equals(arg)) {
        // The option is removed before the iterator advances, because Iterator.remove may only
        // follow a next call.
        itr.remove();
        if (!itr.hasNext())
          throw new RuntimeException("directory expected for batch command");
        String dir = itr.next();
        itr.remove();
        batchDirectory = new File(dir);
        if (!batchDirectory.isDirectory())
          throw new RuntimeException("batch path " + dir + " is not a directory");
      } else if ("-outputDir".equals(arg)) {
        itr.remove();
        if (!itr.hasNext())
          throw new RuntimeException("directory expected for output command");
        String dir = itr.next();
        itr.remove();
        outputDirectory = new File(dir);
        if (!outputDirectory.isDirectory())
          throw new RuntimeException("output path " + dir + " is not a directory");
      }
    }
  }

  private boolean run() {
    if (batchDirectory != null)
      return runBatchMode();
    else
      return runSimple();
  }

  private boolean runBatchMode() {
    LOGGER.warn("Batch run in directory " + batchDirectory);
    /* the filter finds all sub-directories which contain the parameter class description file */
    FileFilter fil = new FileFilter() {
      @Override
      public boolean accept(File path) {
        if (!path.isDirectory())
          return false;
        return new File(path, DEFAULT_PARAMCLASS_DESC_FILE_NAME).isFile();
      }
    };
    // If the batch directory itself holds the descriptor, only that directory is processed and its
    // subdirectories are not scanned.
    if (fil.accept(batchDirectory))
      return runForDirectory(batchDirectory);
    List<File> failedDirectories = new ArrayList<File>();
    // Only direct children are examined, not nested levels. listFiles returns null on an I/O
    // error, which leaves the loop skipped.
    File[] dirs = batchDirectory.listFiles(fil);
    if (dirs != null) {
      for (File dir : dirs) {
        // A false result is recorded and the loop continues, so every directory still gets its
        // run.
        if (!runForDirectory(dir))
          failedDirectories.add(dir);
      }
    }
    for (File f : failedDirectories)
      LOGGER.warn("Failure " + f);
    // Also true when no subdirectory matched the filter.
    return failedDirectories.isEmpty();
  }

  private boolean runForDirectory(File dir) {
    LOGGER.warn("Running in directory " + dir);
    File descFile = new File(dir, DEFAULT_PARAMCLASS_DESC_FILE_NAME);
    // Both files are mandatory here. The throw happens outside runSimple's try, so it ends the
    // whole batch instead of counting as one failure.
    if (!descFile.isFile())
      throw new RuntimeException("file " + descFile + " not found");
    System.setProperty(KEY_PARAMCLASS_DESC_FILE, descFile.getAbsolutePath());
    descFile = new File(dir, DEFAULT_PARAMCLASS_DATA_DESC_FILE_NAME);
    if (!descFile.isFile())
      throw new RuntimeException("file " + descFile + " not found");
    System.setProperty(KEY_PARAMCLASS_DATA_DESC_FILE, descFile.getAbsolutePath());
    return runSimple();
  }

  /**
   * A new generator is requested from the factory on every call. A RuntimeException from mainImpl
   * is logged and turned into false.
   */
  private boolean runSimple() {
    if (outputDirectory != null)
      System.setProperty(KEY_OUTPUT_DIRECTORY, outputDirectory.getAbsolutePath());
    IArtifactGenerator gen = ObjectFactory.getInstance()
        .createObject(IArtifactGenerator.class, "ParamClassGenerator");
    try {
      return gen.mainImpl(arguments.toArray(new String[arguments.size()]));
    }
    catch (RuntimeException rex) {
      LOGGER.error("generation failed", rex);
    }
    return false;
  }

  /**
   * Exit status 0 on success and 1 on failure, so calling scripts can check the result.
   */
  public static void main(String[] args) {
    if (!new ParameterClassGenerator(args).run())
      System.exit(1);
    else
      System.exit(0);
  }
}
