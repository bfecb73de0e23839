package com.talvaria.mes.tools.dsx;

import com.datasweep.compatibility.dsx.DSExport;
import com.datasweep.compatibility.dsx.DSExportMetaData;
import com.datasweep.compatibility.dsx.DSXUtilities;
import com.datasweep.plantops.common.dataobjects.DAddOn;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.swing.util.UIUtilities;
import com.talvaria.mes.tools.dsx.disasm.DisassembleManager;
import com.talvaria.mes.tools.dsx.disasm.IDKeyedDisassembler;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;

/**
 * Reads DSX files and disassembles them into an output directory structure.
 * Optionally writes a manifest.mf file.
 */
public class DSXDisassembler {
   /**
    * Elapsed time is shown in whole seconds using integer division, so 1999 ms is printed as 1s.
    */
   private static final int MS_TO_SEC = 1000;

   private static final Logger LOGGER = Logger.getLogger(DSXDisassembler.class);

  public static final String HELP_USAGE_DISASSEMBLE = "Usage:" + "\n"
      + " java -cp DsxTool.jar com.talvaria.mes.tools.dsx.DSXDisassembler "
      + "[option...]" + "<Absolute Path to the DSX file>" + "\n\n" + "Options:"
      + "\n\n"

      + "-v       "
      + "Verbose mode: Set DEBUG log level. Messages are displayed on the console. "
      + "(Default is ERROR level)" + "\n"

      + "-m       " + "Create manifest.mf "
      + "(the manifest file is not created by default.)" + "\n"

      + "-o<Path> "
      + "Absolute Path to Directory where Output XML Structure is stored."
      + "\n         "
      + "(Output is stored in the same directory as the input DSX file by default.)"
      + "\n\n" 
      
      + "-p        " + "start in a child process" + "\n"
      + "-d        " + "start the child process in debug mode (combined with -p)"
      + "Note: No space between option flag and value."
      + "\n\n" 
      
      + "Example:" + "\n"
      + "java -cp DsxTool.jar com.talvaria.mes.tools.dsx.DSXDisassembler -v -m -p -d"
      + "-logPath=c:\\mylogfiles -oc:\\disassembled c:\\dsx\\myforms.dsx";

   /**
    * The error state is static and shared by the whole JVM. disassembleDsxFile resets it at the
    * start of each run, so it only ever describes the most recent run.
    */
   private static boolean hasErrors = false;
   private static StringBuffer errors = new StringBuffer();

   /**
    * Set the flag whether errors occurred during the last disassembling process.
    * Clear error messages.
    */
   public static void setHasErrors(boolean hasErrors) {
      DSXDisassembler.hasErrors = hasErrors;
      // This runs for both true and false, so a call with true also drops any messages collected
      // before it.
      clearErrors();
   }

   /**
    * Append an error message to the existing error messages.
    */
   private static void addError(String err) {
      // Every message is preceded by a line separator, so a non-empty result of getErrors starts
      // with one.
      errors.append(Helper.LINE_SEP).append(err);
   }

   /**
    * Errors messages are reset to an empty string.
    */
   private static void clearErrors() {
      errors = new StringBuffer();
   }

   /**
    * @return error messages that occurred during last disassembling process.
    *         Note that some internal errors are logged to a logfile only.
    */
   public static String getErrors() {
      return errors.toString();
   }

   /**
    * @return true if during the last call of
    *         {@link DSXDisassembler#disassembleDsxFile(String, String, boolean)}
    *         errors occurred.
    */
   public static boolean isHasErrors() {
      return hasErrors;
   }

   /**
    * Same as {@link DSXDisassembler#disassembleInNewProcess(String, String, boolean, ProcessConfiguration, List)}
    * but without any additional search path possibilities (classpathList).
    */
   public static void disassembleInNewProcess(String absFilePath,
                                              String outDirAbsFilePath,
                                              boolean createManifest,
                                              ProcessConfiguration processConfig) {
     // An empty list adds no extra search path entries for the child process.
     disassembleInNewProcess(absFilePath, outDirAbsFilePath, createManifest, processConfig, new ArrayList<Class>());
   }


   /**
    * Start {@link DSXDisassembler#disassembleDsxFile(String, String, boolean)}
    * in a child process.
    *
    * @param absFilePath
    *           Absolute Path to the DSX file we are disassembling
    * @param outDirAbsFilePath
    *           Absolute Path to Directory where Output XML Structure
    *           is stored
    * @param createManifest
    *           if a manifest.mf file shall be created
    * @param processConfig
    *           The settings for the child process.
    * @param classpathList
    *           (optional) Program search path for the child process.
    */
   public static void disassembleInNewProcess(String absFilePath,
                                              String outDirAbsFilePath,
                                              boolean createManifest,
                                              ProcessConfiguration processConfig,
                                              List<Class> classpathList) {

      // The child process runs this class's main method with the program arguments built below.
      final String className = DSXDisassembler.class.getName();

      try {
        List<String> jvmArgs = new ArrayList<>();
        List<String> programArgs = new ArrayList<>();
        if (createManifest) {
           programArgs.add("-m");
        }
        // Verbose mode is forwarded only when DEBUG is set directly on the package logger.
        // getLevel returns null for an inherited level, so an inherited DEBUG is not passed on.
        if (Level.DEBUG.equals(Logger.getLogger("com.talvaria.mes.tools.dsx").getLevel())) {
           programArgs.add("-v");
        }
        Helper.addToList("-o", outDirAbsFilePath, programArgs);
        // The DSX path must be the last argument because main always takes the final argument as
        // the file to disassemble.
        Helper.addToList(null, absFilePath, programArgs);

        ProcessHelper.startNewProcess(className,
                classpathList,
                processConfig,
                jvmArgs,
                programArgs.toArray(new String[0]));
      } catch (DSXException e) {
        // Wrapping the exception lets callers use this method without declaring a checked
        // exception.
        throw new DSXRuntimeException(e);
      }
   }

   /**
    * Disassemble a dsx file.
    *
    * @param absoluteDsxFilePath
    *           Absolute path to the DSX file we want to disassemble.
    * @param outputDirRootPath
    *           The absolute root path to the output directory.
    * @return Properties record of 'Unique Name' and 'DSX File Key' to re-open
    *         the disassemble directory later. May be written directly to a
    *         properties file.
    */
   @SuppressFBWarnings(
           value = "RV_RETURN_VALUE_IGNORED_BAD_PRACTICE",
           justification = "Leave existing functionality as it is.")
   public static Properties disassembleDsxFile(String absoluteDsxFilePath,
                                               String outputDirRootPath,
                                               boolean createManifest) {

      GlobalSettings.checkHeadlessModeSettingsForDisassembling();

      // This clears the error flag and messages left over from any earlier run in the same JVM.
      DSXDisassembler.setHasErrors(false);

      // The finally block below resets this property. exit() also resets it itself, because
      // System.exit does not return and so that finally block never completes.
      System.setProperty("dsxtool.assemble.active",
					  Boolean.TRUE.toString());
      try {
         // make sure that we don't reuse the addon content of a previous run
         Helper.clearAddOnCache();

         // ----------------------------------------------------------------
         // 1. check the file
         // ----------------------------------------------------------------
         if (null == absoluteDsxFilePath) {
            LOGGER.fatal("User must provide absolute path to the dsx file. DsxTool exits now.");
            // exit() ends the whole JVM, also when this method is called as a library rather than
            // from main. Execution never continues past this call.
            exit(1);
         }

         File dsxFile = new File(absoluteDsxFilePath);
         // isFile is false both for a missing path and for a directory.
         if (!dsxFile.isFile()) {
            LOGGER.fatal("File " + absoluteDsxFilePath + " does not exist. DsxTool exits now.");
            exit(1);
         }

         if (!GlobalSettings.isHeadlessMode()) {
            UIUtilities.setDatasweepPlasticTheme();
         }

         // ====================================================================
         // 2. read out the file
         // ====================================================================
         DSExport dse = null;
         DSExportMetaData metaData = null;

         String outDirRootPath = outputDirRootPath;
         if (null == outDirRootPath) {
            // A null output root means the output goes next to the DSX file.
            outDirRootPath = dsxFile.getParent();
         }

         // write to <output root>/<dsx name>_DSX/...
         File topLevelOutputDir = new File(outDirRootPath + Helper.FILE_SEP + dsxFile.getName().replaceAll(".dsx", "_DSX"));
         // The result of mkdirs is not checked here. If the directory cannot be created, the mkdir
         // of addon_jars below fails and the tool exits.
         topLevelOutputDir.mkdirs();
         if (LOGGER.isInfoEnabled()) {
            LOGGER.info("DSXAssembler.disassembleDsxFile "
                  + absoluteDsxFilePath + " to "
               + topLevelOutputDir.getAbsolutePath()
                  + " directory.");
         }

         String addonJarsOutDirPath = topLevelOutputDir.getAbsolutePath()
					     + Helper.FILE_SEP + "addon_jars";
         File addonJarsOutDir = new File(addonJarsOutDirPath);
         if (!addonJarsOutDir.exists()) {
            // mkdir, not mkdirs, is enough because the parent directory was created just above.
            if (!addonJarsOutDir.mkdir()) {
               LOGGER.fatal("Cannot create directory " + addonJarsOutDirPath + ". DsxTool exits now.");
               exit(1);
            }
         }

         try {
            dse = DSXUtilities.readObjectsFromFile(dsxFile);
            metaData = dse.getMetaData();
         } catch (Exception e) {
            LOGGER.fatal("The file (" + dsxFile.getAbsolutePath() + ") could not be read", e);
            // Because exit never returns, dse is never null when it is used below.
            exit(1);
         }
         DKeyed[] dkeyedArray = dse.getObjects();
         // In this case only the directories created above remain. No meta info,
         // unique_name_key.properties or manifest is written.
         if (null == dkeyedArray) {
            String msg = "The file (" + dsxFile.getAbsolutePath() + ") does not contain any objects to import";
            LOGGER.warn(msg);
            return new Properties();
         }

         // The universe is cleared so that objects from a previous run are not mixed in. It is
         // filled before any object is disassembled.
         ObjectUniverse.INSTANCE.clear();
         ObjectUniverse.INSTANCE.addAll(dkeyedArray);

         try {
            String metaDataFileName = topLevelOutputDir.getAbsolutePath()
                  + Helper.FILE_SEP
						+ "dsx_meta_info.xml";
            XMLHandler.writeObjectToXMLFile(metaData, metaDataFileName);

         } catch (Exception e) {
            // With the default ERROR level, this failure is not reported at all.
            if (LOGGER.isInfoEnabled()) {
               LOGGER.info("Cannot write " + topLevelOutputDir.getAbsolutePath()
                  + Helper.FILE_SEP
						   + "dsx_meta_info.xml", e);
         }
         }

         StringBuilder strBuffer = new StringBuilder();

         // ----------------------------------------------------------------
         // 3. handle ADDONS first
         // ----------------------------------------------------------------
         for (DKeyed dkeyed : dkeyedArray) {
				if (dkeyed instanceof DAddOn) {
               // handle all DAddOn first
					String error = disassembleObject(dkeyed, topLevelOutputDir, strBuffer);
               if (null != error) {
                  DSXDisassembler.setHasErrors(true);
                  DSXDisassembler.addError(error);
               }
            }
         }

         // ----------------------------------------------------------------
         // 4. disassemble all other objects
         // ----------------------------------------------------------------
         Helper.updateMapping();
         Properties uniqueNameKeyProperties = new Properties();
			for (DKeyed dkeyed : dkeyedArray) {
				if (!(dkeyed instanceof DAddOn)) {
               // handle all other DKeyed
				   long k = dkeyed.getKey();
					// The key is the unique name and the value is the DSX key as text. A duplicate
					// unique name overwrites the earlier entry, and add-ons are never recorded.
					uniqueNameKeyProperties.put(ObjectUniverse.getUniqueName(dkeyed), String.valueOf(k));
					String error = disassembleObject(dkeyed, topLevelOutputDir, strBuffer);
               if (null != error) {
                  DSXDisassembler.setHasErrors(true);
                  DSXDisassembler.addError(error);
               }
            }
         }

			// write our (key=unique_name to key=dsx_key) properties file
			String uniqueNameKeyPropertiesFileName = outDirRootPath
					+ Helper.FILE_SEP + "unique_name_key.properties";
			try (FileOutputStream fos = new FileOutputStream(uniqueNameKeyPropertiesFileName)) {
				 uniqueNameKeyProperties.store(fos, absoluteDsxFilePath + " record.");
			} catch (Exception e) {
            if (LOGGER.isInfoEnabled()) {
               LOGGER.info(e.getLocalizedMessage());
            }
         }

         // ----------------------------------------------------------------
         // 5. other steps
         // ----------------------------------------------------------------
         if (createManifest) {
            File manifestFile = new File(topLevelOutputDir, "manifest.mf");

				// The file is opened in append mode, so an existing manifest.mf grows with each
				// run instead of being replaced. Bytes use the platform default charset.
				try (FileOutputStream fileOutputStream = new FileOutputStream(manifestFile, true)) {
					fileOutputStream.write(strBuffer.toString().getBytes(Charset.defaultCharset()));
					fileOutputStream.flush();
				} catch (Exception e) {
					LOGGER.error("Exception - Creating manifest file.", e);
				}
         }
         // The result is returned even when objects failed, so callers must check isHasErrors for
         // that.
         return uniqueNameKeyProperties;

      } finally {
         System.setProperty("dsxtool.assemble.active",
                 Boolean.FALSE.toString());
         }
      }

   /**
    * Force shut down.
    */
   private static void exit(int exitCode) {
     // The property must be reset here because System.exit skips the pending finally block in
     // disassembleDsxFile.
     System.setProperty("dsxtool.assemble.active",
		     Boolean.FALSE.toString());
      System.exit(exitCode);
   }

   /**
    * Disassemble a DKeyed object.
    * 
    * @param dkeyed
    *           The object to disassemble
   * @param dsxOutputPath
    *           the root folder where we will disassemble
    * @param manifestBuffer
    *           Buffer all written object disassemble actions, so we can write
    *           it to the manifest file.
    * @return an error message, or null if the object was disassembled successfully
    */
   private static String disassembleObject(DKeyed dkeyed,
           File dsxOutputPath,
           StringBuilder manifestBuffer) {

      // This lookup is outside the try block, so an exception thrown here reaches the caller
      // instead of being turned into an error message.
      IDKeyedDisassembler current = DisassembleManager.getInstance().getDisassembler(dkeyed);

      try {
			// Each successful object adds one manifest line: the disassembler's returned text
			// followed by "\n".
			manifestBuffer.append(current.disassemble(dkeyed, dsxOutputPath.getAbsolutePath())).append("\n");
         return null;

      } catch (RuntimeException e) {
         LOGGER.error("error disassembling " + dkeyed.getName(), e);
         try {
				// On failure, the manifest records the first output path followed by " ERROR". If
				// getting that path also throws, for example because the list is empty, no
				// manifest line is added and the second exception's message is returned.
				manifestBuffer.append(current.getOutputFilePaths(dkeyed, dsxOutputPath.getAbsolutePath()).get(0))
                  .append(" ERROR").append("\n");
				return "Error while disassembling object with key = " + dkeyed.getKey() + ": " + e.getMessage();
         } catch (RuntimeException e1) {
				return "Error while disassembling object with key = " + dkeyed.getKey() + ": " + e1.getMessage();
         }
      }
   }

   /**
    * Read given DSX file convert the files to XML
    * 
	 * @param args (optional)
    */
   public static void main(String[] args) {
      try {
		  // Default logging is error.
		  // First create this root logger, all package names get logged to this class logger.
		  SimpleLayout layout = new SimpleLayout();
		  ConsoleAppender consoleAppender = new ConsoleAppender(layout);
		  Logger.getLogger("com.talvaria.mes.tools.dsx").addAppender(consoleAppender);
		  DisassembleManager.setGlobalLogger(Logger.getLogger("com.talvaria.mes.tools.dsx"));

		  // ----------------------------------------------
         // 1. parse command line options
         // ----------------------------------------------
		  if ((0 == args.length) || args[0].equalsIgnoreCase("-help")) {
            System.out.println(DSXDisassembler.HELP_USAGE_DISASSEMBLE);
            // help called successfully
            System.exit(0);
         }

         boolean verbose = false;
         boolean createManifest = false;
         String targetPath = null;
         // The last argument is always taken as the DSX path, even if it looks like an option.
         String absPathToDsx = args[args.length - 1];

         int addOpt = 0;
         
         boolean debugChildProcess = false;
         String debugPort = null;
      String useUserXmx = null;
         String log4jPropFile = null;
         String logPath = null;
         String logPathProperty = null;
		  // Options are matched by prefix and the first matching branch wins, so for example
		  // -verbose counts as -v.
		  for (String opt : args) {
            if (opt.startsWith("-v")) {
               verbose = true;
            } else if (opt.startsWith("-o")) {
               // A bare -o yields an empty target path rather than null, so the default location
               // next to the DSX file is not used.
               targetPath = opt.substring(2);
            } else if (opt.startsWith("-m")) {
               createManifest = true;
            } else if (opt.startsWith("-p")) {
               addOpt = 1;
            } else if (opt.startsWith("-d")) {
               debugChildProcess = true;
            } else if (opt.startsWith("-dp")) {
               debugPort = opt.substring(2);
         } else if (opt.startsWith("-Xmx")) {
            useUserXmx = opt;
         } else if (opt.startsWith("-log4jPropFile=")
                    && (opt.length() > "-log4jPropFile=".length())) {
            log4jPropFile = opt.substring("-log4jPropFile=".length());
         }  else if (opt.startsWith("-logPath=")
                     && (opt.length() > "-logPath=".length())) {
            logPath = opt.substring("-logPath=".length());
         }  else if (opt.startsWith("-logPathProperty=")
                     && (opt.length() > "-logPathProperty=".length())) {
            logPathProperty = opt.substring("-logPathProperty=".length());
            }
         }

         initLogging(verbose);
         if (LOGGER.isInfoEnabled()) {
           LOGGER.info("Output XML Structure to " + (targetPath == null ? "" : targetPath));
         }

         if (createManifest) {
           if (LOGGER.isInfoEnabled()) {
             LOGGER.info("Manifest file (manifest.mf) will be created.");
           }
         }
         // ----------------------------------------------
         // 2. start disassembling
         // ----------------------------------------------
         if (LOGGER.isInfoEnabled()) {
            LOGGER.info("+++ START DISASSEMBLING " + absPathToDsx + " +++");
         }
         final long start = System.currentTimeMillis();

		  // 0 means disassemble in this process; any other value means start a child process.
		  if (0 != addOpt) {
            ProcessConfiguration processConfig = new ProcessConfiguration()
                  .setUpProcessConfig(useUserXmx,
                                      log4jPropFile,
                                      logPath,
                                      logPathProperty);

            processConfig.setDebugMode(debugChildProcess);
            processConfig.setDebugPort(debugPort);

				disassembleInNewProcess(absPathToDsx, targetPath, createManifest, processConfig,
                                    ProcessHelper.getClasspathForAssemble());
         } else {
            // default disassembling ----------------------------------------
            disassembleDsxFile(absPathToDsx, targetPath, createManifest);
         }

         final long end = System.currentTimeMillis();
         if (LOGGER.isInfoEnabled()) {
            LOGGER.info("+++ DISASSEMBLING FINISHED " + absPathToDsx + " +++ (" + (end - start) / MS_TO_SEC + "s)");
		  }

      } catch (Exception ex) {
         LOGGER.error("Unknown Exception", ex);
         // The process exits with 0 even when isHasErrors is true. Only an exception reaching this
         // point, or a fatal check inside disassembleDsxFile, gives exit status 1.
         System.exit(1);
      }
      // We need to force close the application.
      System.exit(0);
   }

   /**
	* If verbose is given as command arg, set DEBUG level; otherwise use the
	* custom configuration if the system property log4j.properties.file is set,
	* else ERROR level.
    * 
    * @param verbose
    *           Start with DEBUG level logging
    * 
    */
   private static void initLogging(boolean verbose) {
	  if (verbose) {
         // This message is logged before the new level is applied.
         LOGGER.info("Log level DEBUG.");
        Logger.getLogger("com.talvaria.mes.tools.dsx").setLevel(Level.DEBUG);
	  } else if (System.getProperty("log4j.properties.file") == null) {
         LOGGER.info("Log level ERROR.");
        Logger.getLogger("com.talvaria.mes.tools.dsx").setLevel(Level.ERROR);
      } else {
         LOGGER.info("Log level CUSTOM.");
         Helper.initializeLogging();
      }
      
      // set up handlers to get logging output from child processes
      Helper.setUpPCLogging(verbose);

   }
}
