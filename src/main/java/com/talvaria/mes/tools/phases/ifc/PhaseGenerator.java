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

/**
 * Command-line entry point. It finds phase library description files, passes their paths on as
 * system properties and hands the run to the PhaseLibGenerator implementation.
 */
public class PhaseGenerator {
  private static final Log LOGGER = LogFactory.getLog(PhaseGenerator.class);

  /* command line argument which denotes a directory for batch processing. */
  private static final String CMD_LINE_ARG_BATCH_DIR = "-batch";
  /* command line argument which denotes a directory used as the base directory for generated sources. */
  private static final String CMD_LINE_ARG_OUTPUT_DIR = "-outputDir";

  /* System property to enter the file name of a phase descriptor file. */
  public static final String KEY_PHASELIB_DESC_FILE = "phaseLibDescFile";
  /* default file name for phase descriptor file. */
  private static final String DEFAULT_PHASELIB_DESC_FILE_NAME = "PhaseLibDescription.xml";

  /* System property to enter the file name of a shared data descriptor file. */
  public static final String KEY_PHASEDATA_DESC_FILE = "phaseDataDescFile";
  /* default file name for shared data descriptor file. */
  private static final String DEFAULT_PHASEDATA_DESC_FILE_NAME = "PhaseDataDescription.xml";

  /* System property to enter the file name of a phase output descriptor file. */
  public static final String KEY_PHASEOUTPUT_DESC_FILE = "phaseOutputDescFile";
  /* default file name for phase output descriptor file. */
  private static final String DEFAULT_PHASEOUTPUT_DESC_FILE_NAME = "PhaseOutputDescription.xml";

  /* System property to enter the base directory for generated sources. */
  public static final String KEY_OUTPUT_DIRECTORY = "OUTPUT_DIRECTORY";

  private List<String> arguments;
  private File batchDirectory;
  private File outputDirectory;

  public PhaseGenerator(String[] args) {
    // The arguments are copied into an ArrayList because parsing removes the recognized options
    // through the iterator, and the list from Arrays.asList would reject remove.
    arguments = new ArrayList<>(Arrays.asList(args));

    parseArguments();
    // Only the leftover arguments reach the context and the generator: the batch and output
    // options and their values have been removed.
    if (!arguments.isEmpty())
      PCContext.setProgramArguments(arguments.toArray(new String[0]));
  }

  private void parseArguments() {
    Iterator<String> itr = arguments.iterator();
    while (itr.hasNext()) {
      String arg = itr.next();
      if (CMD_LINE_ARG_BATCH_DIR.equals(arg)) {
        itr.remove();
        if (!itr.hasNext())
          throw new RuntimeException("directory expected for batch command");
        String dir = itr.next();
        itr.remove();
        batchDirectory = new File(dir);
        if (!batchDirectory.isDirectory())
          throw new RuntimeException("batch path " + dir + " is not a directory");
      } else if (CMD_LINE_ARG_OUTPUT_DIR.equals(arg)) {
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
    /* the filter finds all sub-directories which contain the phase library description file */
    FileFilter fil = new FileFilter() {
      @Override
      public boolean accept(File path) {
        if (!path.isDirectory())
          return false;
        return new File(path, DEFAULT_PHASELIB_DESC_FILE_NAME).isFile();
      }
    };
    // If the batch directory itself holds the library description file, only that directory runs
    // and its sub-directories are skipped.
    if (fil.accept(batchDirectory))
      return runForDirectory(batchDirectory);
    List<File> failedDirectories = new ArrayList<File>();
    // listFiles returns null on an I/O error; this counts as no sub-directories, so the run
    // reports success.
    File[] dirs = batchDirectory.listFiles(fil);
    if (dirs != null) {
      for (File dir : dirs) {
        if (!runForDirectory(dir))
          failedDirectories.add(dir);
      }
    }
    for (File f : failedDirectories)
      LOGGER.warn("Failure " + f);
    return failedDirectories.isEmpty();
  }

  private boolean runForDirectory(File dir) {
    LOGGER.warn("Running in directory " + dir);
    File descFile = new File(dir, DEFAULT_PHASELIB_DESC_FILE_NAME);
    // Only the library description is required. A missing one throws, so the whole batch stops
    // rather than the directory being logged as a failure.
    if (!descFile.isFile())
      throw new RuntimeException("file " + descFile + " not found");
    System.setProperty(KEY_PHASELIB_DESC_FILE, descFile.getAbsolutePath());
    descFile = new File(dir, DEFAULT_PHASEDATA_DESC_FILE_NAME);
    // The optional files clear their property when absent, so one directory's data or output
    // description never carries over into the next directory.
    if (!descFile.isFile())
      System.clearProperty(KEY_PHASEDATA_DESC_FILE);
    else
      System.setProperty(KEY_PHASEDATA_DESC_FILE, descFile.getAbsolutePath());
    descFile = new File(dir, DEFAULT_PHASEOUTPUT_DESC_FILE_NAME);
    if (!descFile.isFile())
      System.clearProperty(KEY_PHASEOUTPUT_DESC_FILE);
    else
      System.setProperty(KEY_PHASEOUTPUT_DESC_FILE, descFile.getAbsolutePath());
    return runSimple();
  }

  private boolean runSimple() {
    // Without -outputDir, any OUTPUT_DIRECTORY already set for the JVM stays as it is.
    if (outputDirectory != null)
      System.setProperty(KEY_OUTPUT_DIRECTORY, outputDirectory.getAbsolutePath());
    IArtifactGenerator gen = ObjectFactory.getInstance()
        .createObject(IArtifactGenerator.class, "PhaseLibGenerator");
    try {
      return gen.mainImpl(arguments.toArray(new String[arguments.size()]));
    }
    catch (RuntimeException rex) {
      LOGGER.error("generation failed", rex);
    }
    return false;
  }

  public static void main(String[] args) {
    if (!new PhaseGenerator(args).run())
      System.exit(1);
    else
      System.exit(0);
  }
}
