/*
 * Generates Java access classes for one AT definition by turning the definition into an FMPP data
 * file and running FMPP templates over it. createClasses runs a fixed sequence: register package
 * names for all AT definitions, convert each column into a map of property attributes, extract or
 * copy the templates into a temporary src directory, write config.fmpp and data/variables.tdd,
 * then let FMPP expand the templates into the output directory. The four sorted maps on the single
 * enum instance carry state between these steps and are emptied at the end of a run, so runs must
 * not overlap. Options come from AT definition parameters, and markers in column descriptions
 * change types, visibility and overridability.
 */
package com.talvaria.mes.commons.base.ifc.utility.atdefinition;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.Parameter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AtDefinitionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.file.MESTemporaryFileUtils;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import fmpp.ProcessingException;
import fmpp.setting.SettingException;
import fmpp.setting.Settings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.text.WordUtils;

/**
 * Generator for access classes of AT definitions, based on FMPP templates.
 * <p>
 * Generator related parameters are defined as AT definition parameters:
 * {@link #AT_PARAMETER_PACKAGE_PREFIX}, {@link #AT_PARAMETER_LIB_NAME}, {@link #AT_PARAMETER_WITH_IFC_AND_IMPL},
 * {@link #AT_PARAMETER_PUBLISHED_API} and {@link #AT_PARAMETER_BASE_CLASS}.
 * The description of the parameter {@link #AT_PARAMETER_PUBLISHED_API} is used as published API comment.
 * </p>
 * <p>
 * Hints in AT column descriptions:
 * <ul>
 * <li>columns whose description starts with {@link #OBSOLETE_AT_COLUMN_MARKER} are skipped</li>
 * <li>measured value columns whose description starts with {@link #BIGDECIMAL_AT_COLUMN_MARKER} are accessed as
 * BigDecimal</li>
 * <li><code>&lt;protected&gt;</code> makes the accessors protected, <code>&lt;final&gt;</code> makes them
 * non-overridable</li>
 * <li>long columns whose description starts with <code>CL: </code> followed by a choice list name are accessed as
 * choice list elements</li>
 * </ul>
 * </p>
 * <p>
 * Column names are normalized: a prefix <code>X_</code> or <code>C_</code> is stripped and underscores are removed.
 * </p>
 */
public enum ATDefAccessClassGenerator
{
   /**
    * The only instance; it owns the per-run maps below, while the static helpers work directly on
    * ATDefinition objects and keep no state.
    */
   INSTANCE;

   /**
    * Package used as the import path for MeasuredValue, IUoMConversion and every referenced object
    * type whose name does not start with IMES.
    */
   private static final String DATASWEEP_PATH = "com.datasweep.compatibility.client";

   private static final Log LOGGER = LogFactory.getLog(ATDefAccessClassGenerator.class);
   /**
    * Package prefix for the process data and recipe definitions that initSpecificPackageMap
    * registers by hand instead of through the packagePrefix parameter.
    */
   private static final String PACKAGE_PREFIX_APPSTESTDATA = "com.talvaria.mes.apps.testdata";
   /**
    * The data file is written into src/data and named again in the data setting of config.fmpp, so
    * both places must agree.
    */
   private static final String TDD_VARIABLES_FILE_NAME = "variables.tdd";

   /**
    * Keys of the per-property attribute map; appendFMPPPropertyInfos writes each one as 'key:
    * value', so the templates see exactly these names.
    */
   private static final String PROP_ATTR_DATA_TYPE = "dataType";
   private static final String PROP_ATTR_HAS_OBJECT_DATA_TYPE = "hasObjectDataType";
   private static final String PROP_ATTR_COL_NAME = "colName";
   private static final String PROP_ATTR_DESCRIPTION = "description";
   private static final String PROP_ATTR_CHOICELIST_NAME = "choicelistName";
   private static final String PROP_ATTR_VISIBILITY_NAME = "visibility";
   private static final String PROP_ATTR_ISOVERRIDABLE_NAME = "isOverridable";
   private static final String PROP_ATTR_ISMEASUREDVALUEFORBIGDECIMAL_NAME = "isMeasuredValueForBigDecimal";
   private static final String PROP_ATTR_IS_SEQUENCE_INDEX = "isSequenceIndex";
   private static final String PROP_ATTR_SEQUENCE_INDEX_FOR = "sequenceIndexFor";
   private static final String PROP_ATTR_HAS_SEQUENCE_INDEX = "hasSequenceIndex";

   /**
    * Shared working directory: extracted classpath templates land in its root, FMPP reads
    * templates and data from its src subdirectory, and config.fmpp sits next to src.
    */
   static final String FMPP_PROCESSING_DIR_NAME = MESTemporaryFileUtils.TEMP_DIR_PATH + File.separator + "FMPP";

   /**
    * Templates for the generated classes; they are always extracted from the classpath, and each
    * name contains 'Generated', which is what TemplateFilter matches when onlyGenerated is true.
    */
   private static final String[] NON_MODIFIABLE_TPL_FILES = {"MESGeneratedATDEF_NAME.jtpl", "MESGeneratedATDEF_NAMEFilter.jtpl", "IMESGeneratedATDEF_NAME.jtpl", "IMESGeneratedATDEF_NAMEFilter.jtpl"};
   /**
    * Templates for the hand-editable classes; these are extracted only when onlyGenerated is
    * false.
    */
   private static final String[] MODIFIABLE_TPL_FILES = {"MESATDEF_NAME.jtpl", "MESATDEF_NAMEFilter.jtpl", "IMESATDEF_NAME.jtpl", "IMESATDEF_NAMEFilter.jtpl"};


   /**
    * Boolean AT parameter; its name is also the key of the flag written to the data file, and its
    * description supplies the comment text.
    */
   private static final String AT_PARAMETER_PUBLISHED_API = "publishedAPI";
   private static final boolean DEFAULT_PUBLISHED_API = false;

   /**
    * Never read as an AT parameter; it is only a key in the data file and in the UI list, with its
    * value taken from the description of the publishedAPI parameter.
    */
   private static final String AT_PARAMETER_PUBLISHED_API_COMMENT = "publishedAPIComment";
   private static final String DEFAULT_PUBLISHED_API_COMMENT = "";
   private static final String AT_PARAMETER_PACKAGE_PREFIX = "packagePrefix";

   private static final String AT_PARAMETER_LIB_NAME = "libName";
   private static final String AT_PARAMETER_WITH_IFC_AND_IMPL = "withIfcAndImpl";
   /**
    * When the parameter is absent, interface and implementation go into separate .ifc and .impl
    * packages.
    */
   private static final boolean DEFAULT_WITH_IFC_AND_IMPL = true;

   /**
    * ChoiceList is a pseudo type for the templates, not a Java class; appendFMPPInterfaceImports
    * turns it into IMESChoiceElement and MESChoiceListHelper imports.
    */
   private static final String CHOICE_LIST_TYPE = "ChoiceList";
   private static final String MEASURED_VALUE_TYPE = "MeasuredValue";
   private static final String BIG_DECIMAL_TYPE = "BigDecimal";
   private static final String MES_GENERATED_PREFIX = "MESGenerated";
   private static final String IMES_GENERATED_PREFIX = "IMESGenerated";

   private static final String AT_PARAMETER_BASE_CLASS = "baseClass";

   /**
    * Used when no baseClass parameter is set, and as the reference package and simple name for the
    * non-default flag in getUIParameterInfo.
    */
   @SuppressWarnings("rawtypes")
   private static final Class DEFAULT_BASE_CLASS = MESATObject.class;

   /**
    * DEFAULT_BASE_CLASS is assigned earlier in the source, so it is set when this block runs; if
    * MESATObject stopped passing the checks, loading the enum would fail with that exception.
    */
   static
   {
      checkValidBaseClass(DEFAULT_BASE_CLASS);
   }

   /**
    * Matched with startsWith on the raw description, so the marker only takes effect at the very
    * start; a null description never matches.
    */
   public static final String OBSOLETE_AT_COLUMN_MARKER = "<OBSOLETE>";
   /**
    * Read only for measured value columns, again as a prefix of the raw description;
    * prepareDescription leaves it in the text because its pattern strips lower-case tags only.
    */
   private static final String BIGDECIMAL_AT_COLUMN_MARKER = "<BIGDECIMAL>";

   /**
    * contains type name -> package name of the generated and non-generated access classes
    */
   private final SortedMap<String, String> specificPackages = new TreeMap<String, String>();

   /**
    * contains simple type name -> package name of the imports
    */
   private final SortedMap<String, String> specificImportsMap = new TreeMap<String, String>();

   /**
    * contains 'IfcType' -> 'com.datasweep.plantops.common.constants'
    */
   private final SortedMap<String, String> specificInterfaceImportsMap = new TreeMap<String, String>();

   /**
    * Contains property name -> property attributes of the AT columns.
    */
   private final SortedMap<String, Map<String, Object>> propertiesMap = new TreeMap<String, Map<String, Object>>();

   /** Marker used as package name if the package of a type is not known. */
   private static final String NO_PACKAGE_NAME = "\"... tbd ... // TODO Please specify package name\"";


   /**
    * Gets the AT definition with the given name.
    *
    * @throws MESRuntimeException
    *            if the AT definition is not found
    */
   private static ATDefinition getATDefinition(String atDefName)
   {
      // check for valid atDefinition
      ATDefinition atDefinition = PCContext.getFunctions().getATDefinition(atDefName);
      // The lookup yields null for an unknown name; converting that into an exception lets every
      // name-based getter below assume a non-null definition.
      if (atDefinition == null)
      {
         throw new MESRuntimeException("AT definition <" + atDefName + "> not found");
      }
      return atDefinition;
   }


   /**
    * Create access classes for AT definition atDefName.
    * Generation is done by using FMPP.
    *
    * @param atDefName
    *           name of AT definition being processed, must not be empty
    * @param templateSourceDir
    *           can be null (template are taken from classpath in this case), specifies directory of FMPP templates
    * @param outputDir
    *           output root directory of the generated source files, must not be empty
    *
    * @param onlyGenerated
    *           if true, then only generated templates are used
    *
    * @throws MESRuntimeException
    *            if creating source files fails
    */
   public void createClasses(String atDefName, String templateSourceDir, String outputDir, boolean onlyGenerated)
   {
      // StringUtils.isEmpty rejects both null and "", so a missing name fails before any AT
      // definitions are scanned.
      if (StringUtils.isEmpty(atDefName))
      {
         throw new MESRuntimeException("atDefName must not be empty!");
      }

      // init preconditions for processing
      initSpecificPackageMap();

      // check for valid atDefinition
      ATDefinition atDefinition = getATDefinition(atDefName);

      // check for no error in parameters set
      if (StringUtils.isEmpty(outputDir))
      {
         // The output directory is checked only after the package map has been filled and the
         // definition looked up, so those two steps always run first.
         throw new MESRuntimeException("No output directory specified.");
      }

      // Progress messages use WARN level, as do the template extraction messages further down.
      LOGGER.warn("Creating access classes for AT definition <" + atDefName + "> ...");
      // 1. assemble data
      createFMPPDataForATColumns(atDefinition);

      // 2. copy templates to process
      String processingDir = copyTemplatesForProcessing(templateSourceDir, onlyGenerated);

      // 3. create config and data file
      File configFile = createConfigAndDataFiles(processingDir, atDefinition, outputDir);

      // The processing directory is the FMPP base directory, so the relative sourceRoot src in
      // config.fmpp resolves to the src folder filled in step 2.
      try
      {
         // 4. process templates
         Settings settings = new Settings(new File(processingDir));
         // Loading applies config.fmpp, which names the source root, the quoted output root and
         // the tdd data file; execute then expands every template under src into outputDir.
         settings.load(configFile);
         // FMPP ignores src/data because of the ignoredir.fmpp file written there, so only the
         // copied .jtpl files are processed as templates.
         settings.execute();
      }
      catch (SettingException | ProcessingException e)
      {
         // Both FMPP exception types become an unchecked MESRuntimeException that keeps the cause
         // and repeats its message.
         throw new MESRuntimeException("FMPP processing failed: " + e.getMessage(), e);
      }

      // All four maps are emptied so that the next call, possibly for another AT definition,
      // starts without this definition's properties, imports and package entries.
      this.specificPackages.clear();
      this.specificImportsMap.clear();
      this.specificInterfaceImportsMap.clear();
      this.propertiesMap.clear();
      LOGGER.warn("... done.");
   }

   /**
    * Copy FMPP templates to the src folder of the FMPP processing directory.
    *
    * @param templateSourceDir
    *           directory of the templates, if null the templates are taken from the classpath
    * @param onlyGenerated
    *           if true, then only generated templates are used
    * @return the processing directory
    */
   private String copyTemplatesForProcessing(String templateSourceDir, final boolean onlyGenerated)
   {
      // 1. create working directory if necessary
      File fmppDir = new File(FMPP_PROCESSING_DIR_NAME);
      // mkdir creates only the last path element, so the parent directory TEMP_DIR_PATH must
      // already exist.
      if (!fmppDir.exists() && !fmppDir.mkdir())
      {
         throw new MESRuntimeException("Could not create directory " + FMPP_PROCESSING_DIR_NAME);
      }

      // 2. create src directory if necessary
      String srcDirPath = FMPP_PROCESSING_DIR_NAME + File.separator + "src";
      File srcDir = new File(srcDirPath);
      // src is created on the first run and reused later; step 3 then empties it, which
      // createConfigAndDataFiles relies on, because its createNewFile call fails if ignoredir.fmpp
      // is still present.
      if (!srcDir.exists())
      {
         if (!srcDir.mkdir())
         {
            throw new MESRuntimeException("Could not create source directory " + srcDirPath);
         }
      }

      // 3. clean up previous compilation
      UtilityMethods.deleteContentsOfDir(srcDir);

      // 4. copy templates
      try
      {
         // Both branches assign the list, and either one may throw, so null is never iterated.
         List<File> sourceFiles = null;

         // A null directory selects the classpath; any non-null value, even an empty string, is
         // treated as a directory path.
         if (templateSourceDir != null)
         {
            // A: templates are provided through a given directory
            sourceFiles = getFilteredFiles(new File(templateSourceDir), onlyGenerated);
         }
         else
         {
            // B: templates are provided inside class path
            sourceFiles = getTemplateFilesFromClassPath(onlyGenerated);
         }

         // copy all templates
         for (File sourceFile : sourceFiles)
         {
            // Templates keep their file names, so two source files with the same name would
            // overwrite each other in src.
            UtilityMethods.copyFile(sourceFile, new File(srcDir + File.separator + sourceFile.getName()));
         }
      }

      catch (IOException e)
      {
         // Extraction and copy failures are rethrown unchecked, so createClasses stops before any
         // config or data file is written.
         throw new MESRuntimeException(e);
      }

      // The constant is returned as is; callers build every further path by appending separators
      // and subfolder names to it.
      return FMPP_PROCESSING_DIR_NAME;
   }

   /**
    * Collects the template files of the given directory, filtered by {@link TemplateFilter}.
    *
    * @param sourceDir
    *           directory to search
    * @param onlyGenerated
    *           passed to the template filter
    */
   private List<File> getFilteredFiles(File sourceDir, final boolean onlyGenerated)
   {
      List<File> result = new ArrayList<File>();
      // Only the direct entries of the directory are listed, with no descent into subdirectories,
      // and the order of the stream is not defined.
      try (DirectoryStream<Path> stream = Files.newDirectoryStream(sourceDir.toPath(), new TemplateFilter(onlyGenerated)))
      {
         for (Path entry : stream)
         {
            // Each accepted Path is turned back into a File, because copyTemplatesForProcessing
            // copies File objects.
            result.add(entry.toFile());
         }

         return result;
      }
      catch (IOException e)
      {
         // A failure to open or close the directory is rethrown unchecked.
         throw new MESRuntimeException(e);
      }
   }

   /**
    * Filter for templates used by FMPP.
    * All jtpl files are accepted; if onlyGenerated==true, only files containing 'Generated' in their name are
    * accepted.
    */
   private static class TemplateFilter implements DirectoryStream.Filter<Path>
   {
      /**
       * Chooses between the two accept rules; it is fixed when the filter is created for one
       * listing.
       */
      private final boolean onlyGenerated;

      /**
       * Constructor
       *
       * @param onlyGenerated
       *           whether only files containing 'Generated' in their name are accepted
       */
      public TemplateFilter(boolean onlyGenerated)
      {
         // The same filter instance serves the whole directory stream of one getFilteredFiles
         // call.
         this.onlyGenerated = onlyGenerated;
      }

      /**
       * Every access to entry and its file name in accept is guarded by a null check before use.
       */
      @SuppressFBWarnings(value = "NP_NULL_ON_SOME_PATH_FROM_RETURN_VALUE", justification = "All possible null pointer dereference checked.")
      @Override
      public boolean accept(Path entry) throws IOException
      {
         // filter for template files (ending with jtpl)
         if (!onlyGenerated && entry != null && entry.toFile().isFile() && entry.getFileName() != null && entry.getFileName().toString().endsWith(".jtpl"))
         {
            // With onlyGenerated false, every regular file whose name ends with .jtpl passes, both
            // generated and modifiable templates; directories fail the isFile test.
            return true;
         }

         // filter for generated template files (containing 'Generated' in their name)
         else if (entry != null && entry.toFile().isFile() && entry.getFileName() != null && onlyGenerated && entry.getFileName().toString().contains("Generated"))
         {
            // With onlyGenerated true, the test is a case-sensitive substring match and does not
            // require .jtpl: 'MESGeneratedFooFilter.jtpl' passes, 'MESFoo.jtpl' does not.
            return true;
         }

         // "else":
         return false;
      }
   }


   /**
    * Fetches file list of non-modifiable and modifiable template files together from classpath
    *
    * @param onlyGenerated
    *           if true, only the non-modifiable templates are fetched
    * @return the extracted template files
    */
   private List<File> getTemplateFilesFromClassPath(boolean onlyGenerated) throws IOException
   {
      // Progress messages use WARN level here too.
      LOGGER.warn("    extracting FMPP templates from classpath or JAR file ... ");

      // The list follows the order of the constant arrays: the four generated templates first,
      // then the four modifiable ones if requested.
      List<File> sourceFiles = new ArrayList<File>();
      for (String templateFileName : NON_MODIFIABLE_TPL_FILES)
      {
         // The resource folder is always fmpp, so each template is looked up as fmpp/<name>
         // relative to the classpath root.
         sourceFiles.add(getTemplateFileFromClassPath(templateFileName, "fmpp"));
      }

      // The generated-template flag selects the subset here by file list, while the directory
      // branch selects it with TemplateFilter.
      if (!onlyGenerated)
      {
         for (String templateFileName : MODIFIABLE_TPL_FILES)
         {
            sourceFiles.add(getTemplateFileFromClassPath(templateFileName, "fmpp"));
         }
      }

      // Each file is extracted even if an earlier run left one with the same name.
      LOGGER.warn("done.");
      // The returned files are in the root of the processing directory; copyTemplatesForProcessing
      // then copies them into src.
      return sourceFiles;
   }

   /**
    * Extract one resource from classpath or JAR file.
    *
    * @param templateFileName
    *           template file name
    * @param pathFragment
    *           resource folder of the template
    *
    * @return extracted file object
    */
   File getTemplateFileFromClassPath(String templateFileName, String pathFragment) throws IOException
   {
      // getResourceAsStream yields null when the resource is missing, and try-with-resources skips
      // closing a null resource, so the stream goes to the conversion helper unchanged.
      try (InputStream is = ATDefAccessClassGenerator.class.getClassLoader().getResourceAsStream(pathFragment + '/' + templateFileName);)
      {
         // The extracted copy goes into the processing root, not src, so it stays out of the
         // directory that FMPP processes until it is copied.
         File templateFileFromHome = new File(FMPP_PROCESSING_DIR_NAME + File.separator + templateFileName);
         UtilityMethods.convertInputStreamToFile(is, templateFileFromHome);
         // The returned File points at the extracted copy; callers read only its name and
         // contents.
         return templateFileFromHome;
      }
   }

   /**
    * Writes config.fmpp into the processing directory, prepares src/data with its ignore marker,
    * and fills variables.tdd; it must run after copyTemplatesForProcessing has emptied src and
    * after the column data has been collected.
    */
   private File createConfigAndDataFiles(String processingDir, ATDefinition atDef, String outputDir)
   {
      // config.fmpp sits next to src rather than inside it, so FMPP never treats it as a template.
      File configFile = new File(processingDir + File.separator + "config.fmpp");

      StringBuilder sb = new StringBuilder(256);
      // FMPP resolves the relative source root against the base directory given to Settings in
      // createClasses.
      sb.append("sourceRoot: src" + StringConstants.LINE_BREAK);
      // outputRoot is written as a quoted string in which a backslash escapes, so each backslash
      // is doubled: C:\gen\src becomes "C:\\gen\\src".
      sb.append("outputRoot: \"").append(outputDir.replace("\\", "\\\\")).append("\"").append(StringConstants.LINE_BREAK);
      // The data setting loads the tdd file into the template data model, so every key written by
      // createFMPPVariables becomes a top-level variable.
      sb.append("data: { tdd(data/").append(TDD_VARIABLES_FILE_NAME).append(") }");

      UtilityMethods.writeStringToFile(configFile, sb.toString());

      // 1. create data directory
      String dataDirPath = processingDir + File.separator + "src" + File.separator + "data";
      // The data directory lies inside src, which copyTemplatesForProcessing has just emptied, so
      // it is created fresh on every run.
      File dataDir = new File(dataDirPath);
      if (!dataDir.exists())
      {
         if (!dataDir.mkdir())
         {
            throw new MESRuntimeException("Could not create data directory " + dataDirPath);
         }
      }

      // 2. add ignoredir.fmpp file to ignore directory
      File ignoreDirFile = new File(dataDir, "ignoredir.fmpp");
      try
      {
         // createNewFile returns false when the file already exists; this check succeeds only
         // because src was emptied earlier in the same run.
         if (!ignoreDirFile.createNewFile())
            throw new MESRuntimeException("Could not create file " + ignoreDirFile.getAbsolutePath());
      }
      catch (IOException e)
      {
         // An I/O error while creating the marker file is rethrown unchecked.
         throw new MESRuntimeException(e);
      }

      // 3. create variables.tdd
      createFMPPVariables(dataDir, atDef);

      // Only the config file is returned; the data file is referenced from inside it.
      return configFile;
   }


   /**
    * Checks whether given name is one of valid base classes.
    * Lets check this to prevent errors.
    *
    * @param aBaseClassName
    *           fully qualified name of the base class
    * @throws MESRuntimeException
    *            if the class is not found, is an interface or is not derived from MESATObject
    */
   private static Class checkValidBaseClass(String aBaseClassName)
   {
      // Resolves a class named by the baseClass parameter and then applies the same checks as the
      // Class overload.
      Class retClass = null;
      try
      {
         // Class.forName also initializes the class, so static initializers of the named base
         // class run here.
         retClass = Class.forName(aBaseClassName);
      }
      catch (ClassNotFoundException e)
      {
         // A class missing from the classpath becomes a runtime error that names the class.
         throw new MESRuntimeException("Class '" + aBaseClassName + "' not found: ", e);
      }
      // Passes the loaded class to the Class overload, whose result is returned unchanged.
      return checkValidBaseClass(retClass);
   }


   /**
    * Checks whether given class is a valid base class.
    * Lets check this to prevent errors.
    *
    * @param theBaseClass
    *           the base class to check
    * @throws MESRuntimeException
    *            if the class is an interface or is not derived from MESATObject
    */
   @SuppressWarnings("unchecked")
   private static Class checkValidBaseClass(Class theBaseClass)
   {
      // An interface cannot be extended by a generated class, so it is rejected before the
      // hierarchy checks run.
      if (theBaseClass.isInterface())
      {
         throw new MESRuntimeException("Class '" + theBaseClass.getName() + "' is an interface, not a base class.");
      }

      // The interface check comes first, so a class outside both hierarchies is reported against
      // IMESATObject.
      if (!IMESATObject.class.isAssignableFrom(theBaseClass))
      {
         throw new MESRuntimeException("Class '" + theBaseClass.getName() + "' is not derived from IMESATObject.");
      }

      // sanity check for fixed 'MESATObject' super class
      if (!MESATObject.class.isAssignableFrom(theBaseClass))
      {
         // A class passing the interface test can still fail here if it implements IMESATObject
         // without extending MESATObject.
         throw new MESRuntimeException("Class '" + theBaseClass.getName() + "' is not derived from MESATObject.");
      }
      // Returns the argument itself, so callers can validate and use a class in one expression.
      return theBaseClass;
   }


   /**
    * gets the base class name present as an AT definition parameter. If parameter
    * is not found, <b>null</b> is returned.
    *
    * @param atDefinition
    *           the AT definition
    */
   private static String getBaseClassName(ATDefinition atDefinition)
   {
      // The cast assumes a String value; a value of another type would throw ClassCastException
      // here.
      return (String) getParameterValue(atDefinition, AT_PARAMETER_BASE_CLASS);
   }



   /**
    * Gets base class for the given AT definition.
    * If not configured, the default class is taken
    *
    * @return if not defined, {@link #DEFAULT_BASE_CLASS} is taken
    */
   @SuppressWarnings("rawtypes")
   protected static Class getBaseClass(String anAtDefName)
   {
      // An unknown name throws from getATDefinition instead of falling back to the default class.
      ATDefinition atDef = getATDefinition(anAtDefName);
      // The overload below returns the default base class when no parameter is set.
      return getBaseClass(atDef);
   }


   /**
    * Gets base class for the given AT definition.
    * If not configured, the default class is taken
    *
    * @return if not defined, {@link #DEFAULT_BASE_CLASS} is taken
    */
   @SuppressWarnings("rawtypes")
   private static Class getBaseClass(ATDefinition anAtDef)
   {
      // The default applies when the parameter is missing and also when it is an empty string.
      Class result = DEFAULT_BASE_CLASS;
      String baseClassName = getBaseClassName(anAtDef);
      // A configured name is always validated, so an invalid class name stops generation instead
      // of falling back to the default.
      if (!StringUtils.isEmpty(baseClassName))
      {
         // A missing or unsuitable class throws MESRuntimeException from checkValidBaseClass.
         result = checkValidBaseClass(baseClassName);
      }
      // The result is either the default class or a checked subclass of MESATObject.
      return result;
   }

   /**
    * Checks whether parameter
    * {@link ATDefAccessClassGenerator#AT_PARAMETER_WITH_IFC_AND_IMPL} is set
    *
    * @return {@link #DEFAULT_WITH_IFC_AND_IMPL} if not set, otherwise the parameter value
    */
   protected static boolean getWithIfcAndImpl(String anAtDefName)
   {
      // Looks up the definition by name and then reads the parameter value through the overload
      // below.
      return getWithIfcAndImpl(getATDefinition(anAtDefName));
   }


   /**
    * Checks whether parameter
    * {@link ATDefAccessClassGenerator#AT_PARAMETER_WITH_IFC_AND_IMPL} is set
    *
    * @return {@link #DEFAULT_WITH_IFC_AND_IMPL} if not set, otherwise the parameter value
    */
   private static boolean getWithIfcAndImpl(ATDefinition anAtDef)
   {
      // The parameter value is expected to be a Boolean object; the cast would fail for any other
      // type.
      Boolean result = (Boolean) getParameterValue(anAtDef, AT_PARAMETER_WITH_IFC_AND_IMPL);
      if (result == null)
      {
         // A missing parameter gives true, so separate .ifc and .impl packages are the norm.
         result = DEFAULT_WITH_IFC_AND_IMPL;
      }
      // Auto-unboxing is safe here because a null value was replaced above.
      return result;
   }


   /**
    * Checks whether parameter {@link ATDefAccessClassGenerator#AT_PARAMETER_PUBLISHED_API} is set
    *
    * @return {@link #DEFAULT_PUBLISHED_API} if not set, otherwise the parameter value
    */
   protected static boolean getPublishedAPI(String anAtDefName)
   {
      // Looks up the definition by name and then reads the parameter value through the overload
      // below.
      return getPublishedAPI(getATDefinition(anAtDefName));
   }


   /**
    * Checks whether parameter {@link ATDefAccessClassGenerator#AT_PARAMETER_PUBLISHED_API} is set
    *
    * @return {@link #DEFAULT_PUBLISHED_API} if not set, otherwise the parameter value
    */
   private static boolean getPublishedAPI(ATDefinition anAtDef)
   {
      // Same pattern as withIfcAndImpl, but an absent parameter means false.
      Boolean result = (Boolean) getParameterValue(anAtDef, AT_PARAMETER_PUBLISHED_API);
      if (result == null)
      {
         // A missing parameter means the API is not published.
         result = DEFAULT_PUBLISHED_API;
      }
      return result;
   }


   /**
    * Gets the description of parameter {@link ATDefAccessClassGenerator#AT_PARAMETER_PUBLISHED_API}
    *
    * @return {@link #DEFAULT_PUBLISHED_API_COMMENT} if no parameter description or empty, otherwise parameter description
    */
   protected static String getPublishedAPIComment(String anAtDefName)
   {
      // Looks up the definition by name and then reads the description through the overload below.
      return getPublishedAPIComment(getATDefinition(anAtDefName));
   }


   /**
    * Gets the description of parameter {@link ATDefAccessClassGenerator#AT_PARAMETER_PUBLISHED_API}
    *
    * @return {@link #DEFAULT_PUBLISHED_API_COMMENT} if no parameter description or empty, otherwise parameter description
    */
   private static String getPublishedAPIComment(ATDefinition anAtDef)
   {
      // Reads the description of the publishedAPI parameter, not a parameter of its own; null if
      // the parameter is missing.
      String result = getParameterDescription(anAtDef, AT_PARAMETER_PUBLISHED_API);
      if (StringUtils.isEmpty(result))
      {
         // Null and empty both become "", so callers can call isEmpty and equals without a null
         // check.
         result = DEFAULT_PUBLISHED_API_COMMENT;
      }
      return result;
   }


   /**
    * Checks whether parameter {@link ATDefAccessClassGenerator#AT_PARAMETER_PACKAGE_PREFIX} is set
    *
    * @return
    *         null if not found, otherwise package prefix
    */
   protected static String getPackagePrefix(String anAtDefName)
   {
      // Looks up the definition by name and then reads the parameter through the overload below.
      return getPackagePrefix(getATDefinition(anAtDefName));
   }


   /**
    * Checks whether parameter {@link ATDefAccessClassGenerator#AT_PARAMETER_PACKAGE_PREFIX} is set
    *
    * @return null if not found, otherwise package prefix
    */
   private static String getPackagePrefix(ATDefinition anAtDef)
   {
      // A null result makes initSpecificPackageMap skip the definition, so its types get no
      // package entry.
      return (String) getParameterValue(anAtDef, AT_PARAMETER_PACKAGE_PREFIX);
   }


   /**
    * Checks whether parameter {@link ATDefAccessClassGenerator#AT_PARAMETER_LIB_NAME} is set
    *
    * @return null if not found, otherwise lib name
    */
   protected static String getLibraryName(String anAtDefName)
   {
      // Looks up the definition by name and then reads the parameter through the overload below.
      return getLibraryName(getATDefinition(anAtDefName));
   }


   /**
    * Checks whether parameter {@link ATDefAccessClassGenerator#AT_PARAMETER_LIB_NAME} is set
    *
    * @return null if not found, otherwise lib name
    */
   private static String getLibraryName(ATDefinition anAtDef)
   {
      // A non-null lib name adds one more package level in initSpecificPackageMap, even when it is
      // empty.
      return (String) getParameterValue(anAtDef, AT_PARAMETER_LIB_NAME);
   }


   /**
    * Get all user interface relevant AT-definitions parameters as string array list
    * to be used in a listPanel.
    *
    * @param atDefName
    *           name of AT definition for which parameter / values shall be taken
    * @return list of string arrays, string[0]= parameter name, string[1] parameter value,
    *         string[2] = "b" if the value differs from the default, otherwise null
    */
   protected static List<String[]> getUIParameterInfo(String atDefName)
   {
      // Looks up the definition by name and then builds the rows through the overload below.
      return getUIParameterInfo(getATDefinition(atDefName));
   }

   /**
    * Get all user interface relevant AT-definitions parameters as string array list
    * to be used in a listPanel.
    *
    * @param atDefinition
    *           AT-definition to use
    * @return list of string arrays, string[0]= parameter name, string[1] parameter value,
    *         string[2] = "b" if the value differs from the default, otherwise null
    */
   private static List<String[]> getUIParameterInfo(ATDefinition atDefinition)
   {
      // Rows come in a fixed order: packagePrefix, libName, withIfcAndImpl, publishedAPI,
      // publishedAPIComment, the base class package and the base class simple name.
      List<String[]> result = new ArrayList<String[]>();
      String packagePrefix = getPackagePrefix(atDefinition);
      String[] val = new String[3];
      val[0] = AT_PARAMETER_PACKAGE_PREFIX;
      if (!StringUtils.isEmpty(packagePrefix))
      {
         val[1] = packagePrefix;
         // "b" marks a value that differs from the default; for the string parameters the default
         // is unset, so any non-empty value is flagged.
         val[2] = "b";
      }
      else
      {
         val[1] = "";
         val[2] = null;
      }
      result.add(val);

      String libName = getLibraryName(atDefinition);
      val = new String[3];
      val[0] = AT_PARAMETER_LIB_NAME;
      if (!StringUtils.isEmpty(libName))
      {
         val[1] = libName;
         val[2] = "b";
      }
      else
      {
         val[1] = "";
         val[2] = null;
      }
      result.add(val);

      boolean withIfcAndImpl = getWithIfcAndImpl(atDefinition);

      val = new String[3];
      val[0] = AT_PARAMETER_WITH_IFC_AND_IMPL;
      val[1] = Boolean.toString(withIfcAndImpl);
      // The default here is true, so the flag is set when the value is false.
      if (!withIfcAndImpl)
      {
         val[2] = "b";
      }
      else
      {
         val[2] = null;
      }
      result.add(val);

      boolean publishedAPI = getPublishedAPI(atDefinition);
      val = new String[3];
      val[0] = AT_PARAMETER_PUBLISHED_API;
      val[1] = Boolean.toString(publishedAPI);
      // The default here is false, so the flag is set when the value is true.
      if (publishedAPI)
      {
         val[2] = "b";
      }
      else
      {
         val[2] = null;
      }
      result.add(val);

      String publishedAPIComment = getPublishedAPIComment(atDefinition);
      val = new String[3];
      val[0] = AT_PARAMETER_PUBLISHED_API_COMMENT;
      val[1] = publishedAPIComment;
      // getPublishedAPIComment never returns null, so equals is safe; a non-empty description is
      // flagged.
      if (!publishedAPIComment.equals(""))
      {
         val[2] = "b";
      }
      else
      {
         val[2] = null;
      }
      result.add(val);

      @SuppressWarnings("rawtypes")
      Class baseClass = getBaseClass(atDefinition);
      // The base class is split into two rows, package and simple name, each compared with the
      // default class on its own.
      String packageName = baseClass.getPackage().getName();
      val = new String[3];
      val[0] = AT_PARAMETER_BASE_CLASS;
      val[1] = packageName;
      // Example: a base class com.acme.MyObject gives a row with value com.acme flagged "b" unless
      // that package equals the package of MESATObject.
      if (!packageName.equals(DEFAULT_BASE_CLASS.getPackage().getName()))
      {
         val[2] = "b";
      }
      else
      {
         val[2] = null;
      }
      result.add(val);

      String baseClassName = baseClass.getSimpleName();
      val = new String[3];
      // The simple-name row has an empty parameter name, so in the list it reads as a continuation
      // of the baseClass row above.
      val[0] = "";
      val[1] = baseClassName;
      // The simple names are compared independently, so a class with the default name in another
      // package is flagged only on the package row.
      if (!baseClassName.equals(DEFAULT_BASE_CLASS.getSimpleName()))
      {
         val[2] = "b";
      }
      else
      {
         val[2] = null;
      }
      result.add(val);

      return result;
   }


   /**
    * Creates the data to be processed
    * in a file variables.tdd inside the data folder.
    * This is used by FMPP to generate the code from the templates.
    *
    */
   private void createFMPPVariables(File dataDir, ATDefinition atDef)
   {
      // Every append writes 'key: value' lines in TDD syntax; the order only sets the layout of
      // the file, because the keys are independent.
      StringBuilder sb = new StringBuilder(4096);

      // add basic information
      String atDefBaseName = appendFMPPATDefinitionInfo(atDef, sb);

      // add basic class names
      appendFMPPClassNames(atDef, sb);

      // add information about public API behavior
      appendFMPPPublishedAPIInfo(atDef, sb);

      // add package names
      appendFMPPPackageNames(sb, atDefBaseName);

      // add modified import list
      appendFMPPSpecificImports(sb);

      // add import list for interface
      appendFMPPInterfaceImports(sb);

      // add modified import list for interface
      appendFMPPSpecialInterfaceImports(sb);

      // add property informations, sorted by property name
      appendFMPPPropertyInfos(sb);

      // write into data file
      File file = new File(dataDir, TDD_VARIABLES_FILE_NAME);
      // This step needs the earlier steps: propertiesMap and the import maps were filled by
      // createFMPPDataForATColumns, and specificPackages by initSpecificPackageMap.
      UtilityMethods.writeStringToFile(file, sb.toString());
   }

   /**
    * Writes the raw definition name, the normalized base name and the quoted, wrapped description,
    * and returns the base name for the package lookups.
    */
   private String appendFMPPATDefinitionInfo(ATDefinition atDef, StringBuilder sb)
   {
      // The raw name is written without quotes, while the description below is quoted by
      // prepareDescription.
      sb.append("ATDefinitionName: ").append(atDef.getName()).append(StringConstants.LINE_BREAK);
      // Example: X_Order_Item becomes OrderItem, which is also the key suffix used in
      // specificPackages.
      String atDefBaseName = normalizeName(atDef.getName());
      sb.append("ATDefinitionBaseName: ").append(atDefBaseName).append(StringConstants.LINE_BREAK);
      // Wrapped description lines continue with ' * ', which fits a class-level Javadoc block in
      // the generated file.
      String usedTabString = " * ";
      String atDefDescr = prepareDescription(atDef.getDescription(), usedTabString);
      sb.append("ATDefinitionDescription: ").append(atDefDescr).append(StringConstants.LINE_BREAK);

      // The base name is the same normalized name that initSpecificPackageMap used for this
      // definition's package entries.
      return atDefBaseName;
   }

   /**
    * Writes the full and simple name of the base class that the generated implementation extends.
    */
   private void appendFMPPClassNames(ATDefinition atDef, StringBuilder sb)
   {
      // May throw if the baseClass parameter names an invalid class, which stops generation before
      // the data file is written.
      @SuppressWarnings("rawtypes")
      Class baseClass = getBaseClass(atDef);
      // Both names are written unquoted; a nested class would appear with a '$' in its full name.
      sb.append("BaseClassFullName: ").append(baseClass.getName()).append(StringConstants.LINE_BREAK);
      sb.append("BaseClassShortName: ").append(baseClass.getSimpleName()).append(StringConstants.LINE_BREAK);
   }


   /**
    * Writes the publishedAPI flag and a quoted reason string taken from the parameter's
    * description.
    */
   private void appendFMPPPublishedAPIInfo(ATDefinition atDef, StringBuilder sb)
   {
      boolean publishedAPI = getPublishedAPI(atDef);
      // The flag is written as the literal true or false.
      sb.append(AT_PARAMETER_PUBLISHED_API).append(": ").append(Boolean.toString(publishedAPI)).append(StringConstants.LINE_BREAK);
      String publishedAPIComment = getPublishedAPIComment(atDef);
      StringBuilder sb2 = new StringBuilder();
      // Example: a description 'used by reports' is written as publishedAPIComment: "(reason: used
      // by reports)"; with no description an empty quoted string is written.
      if (!publishedAPIComment.isEmpty())
         sb2.append("\"").append("(reason: ").append(publishedAPIComment).append(")").append("\"");
      else
         sb2.append("\"\"");
      sb.append(AT_PARAMETER_PUBLISHED_API_COMMENT).append(": ").append(sb2.toString()).append(StringConstants.LINE_BREAK);
   }

   /**
    * Writes the four package names for the interface, generated interface, implementation and
    * generated implementation of this definition.
    */
   private void appendFMPPPackageNames(StringBuilder sb, String atDefBaseName)
   {
      // Example: with packagePrefix com.x, no libName and withIfcAndImpl true, the base name Order
      // resolves to com.x.ifc, com.x.ifc.generated, com.x.impl and com.x.impl.generated in that
      // order.
      String ifcPackageName = getPackageNameOfSpecificType("IMES" + atDefBaseName);
      // A definition without packagePrefix has no map entries, so each line receives the
      // NO_PACKAGE_NAME marker instead.
      sb.append("ifcPackageName: ").append(ifcPackageName).append(StringConstants.LINE_BREAK);

      String ifcGeneratedPackageName = getPackageNameOfSpecificType(IMES_GENERATED_PREFIX + atDefBaseName);
      sb.append("ifcGeneratedPackageName: ").append(ifcGeneratedPackageName).append(StringConstants.LINE_BREAK);

      String implPackageName = getPackageNameOfSpecificType("MES" + atDefBaseName);
      sb.append("implPackageName: ").append(implPackageName).append(StringConstants.LINE_BREAK);

      String implGeneratedPackageName = getPackageNameOfSpecificType(MES_GENERATED_PREFIX + atDefBaseName);
      sb.append("implGeneratedPackageName: ").append(implGeneratedPackageName).append(StringConstants.LINE_BREAK);
   }


   /**
    * Writes every collected import as package.SimpleName; the TreeMap keeps them sorted by simple
    * name.
    */
   private void appendFMPPSpecificImports(StringBuilder sb)
   {
      // Each entry is followed by a comma, including the last one.
      sb.append("imports: [");
      for (Map.Entry<String, String> currEntry : this.specificImportsMap.entrySet())
      {
         // Example: key BigDecimal with value java.math is written as java.math.BigDecimal.
         sb.append(currEntry.getValue()).append(".").append(currEntry.getKey()).append(",");
      }
      sb.append("]").append(StringConstants.LINE_BREAK);
   }


   /**
    * Filters specificImportsMap down to the types that public properties expose, which are the
    * only ones the interface signatures need.
    */
   private void appendFMPPInterfaceImports(StringBuilder sb)
   {
      // collect the data types of the public properties, as only these appear in the interface
      Set<String> toImports = new HashSet<String>();
      // propertiesMap has to be complete here, so createFMPPDataForATColumns must have run before.
      for (Map.Entry<String, Map<String, Object>> currEntry : propertiesMap.entrySet())
      {
         Map<String, Object> props = currEntry.getValue();
         // Protected properties, including every sequence index, add no imports to the interface.
         if ("public".equals(props.get(PROP_ATTR_VISIBILITY_NAME)))
         {
            // BigDecimal, ChoiceElement, and MESChoiceListHelper require special treatment

            String dataTypeDescr = (String) props.get(PROP_ATTR_DATA_TYPE);
            // A choice list property exposes choice elements and uses the helper, so both helper
            // types are needed instead of the pseudo type name.
            if (CHOICE_LIST_TYPE.equals(dataTypeDescr))
            {
               toImports.add("IMESChoiceElement");
               toImports.add("MESChoiceListHelper");
            }
            else if (BIG_DECIMAL_TYPE.equals(dataTypeDescr))
            {
               // Measured value columns read as BigDecimal also need MeasuredValue in the
               // interface, while decimal columns carry BigDecimal without that flag; both add
               // both names.
               toImports.add(BIG_DECIMAL_TYPE);
               toImports.add(MEASURED_VALUE_TYPE);
            }
            else
            {
               // Primitive wrappers such as Integer and the quoted byte[] type are added too, but
               // match no key of specificImportsMap and so produce no import.
               toImports.add(dataTypeDescr);
            }
         }
      }

      // write additional imports for datamodel/datatypes
      sb.append("interfaceImports: [");
      // Finally extract all required imports from specificImportsMap
      for (Map.Entry<String, String> currEntry : this.specificImportsMap.entrySet())
      {
         // Skips an MES name when its I-prefixed counterpart is also imported; example: with both
         // MESFoo and IMESFoo present, only IMESFoo can be written.
         if (!(currEntry.getKey()).startsWith("MES") || !this.specificImportsMap.containsKey("I" + currEntry.getKey()))
         {
            // Only simple names collected from public properties pass this test.
            if (toImports.contains(currEntry.getKey()))
            {
               sb.append(currEntry.getValue()).append(".").append(currEntry.getKey()).append(",");
            }
         }
      }
      // The list is closed even when empty, giving interfaceImports: [].
      sb.append("]").append(StringConstants.LINE_BREAK);

   }

   /**
    * Writes the extra interface imports; in the shown code the only entry is IObjectTypes, added
    * for object columns outside the IMES model.
    */
   private void appendFMPPSpecialInterfaceImports(StringBuilder sb)
   {
      // add modified import list for interface
      sb.append("specialInterfaceImports: [");
      // Sorted by simple name through the TreeMap.
      for (Map.Entry<String, String> currEntry : this.specificInterfaceImportsMap.entrySet())
      {
         sb.append(currEntry.getValue()).append(".").append(currEntry.getKey()).append(",");
      }
      sb.append("]").append(StringConstants.LINE_BREAK);
   }

   /**
    * Writes one TDD hash per property; TreeMap order sorts them alphabetically by property name.
    */
   private void appendFMPPPropertyInfos(StringBuilder sb)
   {
      // properties are sorted by name
      sb.append("properties: [");

      // Property names are unique keys, so each column that survives the filtering appears exactly
      // once.
      for (Map.Entry<String, Map<String, Object>> currEntry : this.propertiesMap.entrySet())
      {
         // add property informations
         Map<String, Object> currProps = currEntry.getValue();
         sb.append("{ ");
         // The property name is written first, so every later attribute starts with a comma
         // separator.
         sb.append("name: ").append(currEntry.getKey());

         appendProperty(sb, PROP_ATTR_DATA_TYPE, currProps);
         appendProperty(sb, PROP_ATTR_HAS_OBJECT_DATA_TYPE, currProps);
         appendProperty(sb, PROP_ATTR_ISMEASUREDVALUEFORBIGDECIMAL_NAME, currProps);
         // Only choice list columns have this key; for others it is left out instead of being
         // written as null.
         if (currProps.containsKey(PROP_ATTR_CHOICELIST_NAME))
         {
            appendProperty(sb, PROP_ATTR_CHOICELIST_NAME, currProps);
         }

         // The description was escaped and quoted by prepareDescription, so it can hold spaces and
         // line breaks.
         appendProperty(sb, PROP_ATTR_DESCRIPTION, currProps);

         // The original column name, not the normalized property name, so templates can address
         // the AT column itself.
         appendProperty(sb, PROP_ATTR_COL_NAME, currProps);

         // Written as the string true or false from evaluateAttributeOverridability.
         appendProperty(sb, PROP_ATTR_ISOVERRIDABLE_NAME, currProps);

         // Either public or protected; evaluateSequenceIndex may have changed it to protected
         // after the description was evaluated.
         appendProperty(sb, PROP_ATTR_VISIBILITY_NAME, currProps);

         appendProperty(sb, PROP_ATTR_IS_SEQUENCE_INDEX, currProps);

         // Set only for sequence index properties; for all others the key is absent and
         // StringBuilder writes the text null.
         appendProperty(sb, PROP_ATTR_SEQUENCE_INDEX_FOR, currProps);

         // Starts as false for every property and is set to true later for date properties whose
         // sequence index exists.
         appendProperty(sb, PROP_ATTR_HAS_SEQUENCE_INDEX, currProps);

         // close current property map
         sb.append("}, ");
      }

      // close property map total
      sb.append("]");
   }


   /**
    * Writes ', key: value' using the value's toString form; a missing key is written as null.
    */
   private static void appendProperty(StringBuilder sb, String key, Map<String, Object> props)
   {
      // The separator comes first because the name is always written before any attribute.
      sb.append(", ");
      sb.append(key).append(": ").append(props.get(key));
   }


   /**
    * Creates data which is used inside fpp template.
    * Data is provided as SortedMap mapping attribute names (=key) to various attribute informations (=value)
    *
    * @param atDef
    *           the AT definition to process
    */
   private void createFMPPDataForATColumns(ATDefinition atDef)
   {
      // Fills propertiesMap and the import maps from the columns; createClasses calls it before
      // the data file is written, which reads these maps.
      List<ATColumnDefinition> atColDefs = atDef.getATColumnDefinitions();

      // The date property list covers all columns, obsolete ones included, and is built before the
      // loop, so a SeqIndex column may come before its date column.
      List<String> dateProperties = getListOfDatetimeProperties(atColDefs);
      // Collects sequence index property names so their date properties can be marked once every
      // column has been stored.
      List<String> sequenceIndexProperties = new ArrayList<String>();

      for (ATColumnDefinition currAtColumnDef : atColDefs)
      {
         // skip AT column if it is obsolete
         if (StringUtils.startsWith(currAtColumnDef.getDescription(), OBSOLETE_AT_COLUMN_MARKER))
         {
            // Obsolete columns add neither a property nor any import, because the skip comes
            // before evaluateDatatype.
            continue;
         }

         // store column (read from AT definition)
         String propertyName = getPropertyName(currAtColumnDef);
         // Starts small but grows on demand; each property ends up with about ten attributes.
         Map<String, Object> currProps = new HashMap<String, Object>(2);
         // Stores the raw column name so templates can read and write the AT column by its real
         // name.
         currProps.put(PROP_ATTR_COL_NAME, currAtColumnDef.getName());

         // A null description becomes "", so the startsWith and contains tests below never see
         // null.
         String currAtColumnDescription = StringUtils.defaultString(currAtColumnDef.getDescription());

         // set default
         currProps.put(PROP_ATTR_HAS_OBJECT_DATA_TYPE, Boolean.FALSE);
         // Defaults that evaluateDatatype overrides for object columns and for BigDecimal measured
         // values.
         currProps.put(PROP_ATTR_ISMEASUREDVALUEFORBIGDECIMAL_NAME, Boolean.FALSE);

         // May throw for an unsupported data type, which aborts the whole generation; it also
         // registers the imports the type needs.
         short acdType = evaluateDatatype(currAtColumnDef, propertyName, currAtColumnDescription, currProps);

         // Visibility and overridability are read from the raw description before
         // prepareDescription strips the markers.
         String visibility = evaluateAttributeVisibility(currAtColumnDescription);
         currProps.put(PROP_ATTR_VISIBILITY_NAME, visibility);

         // The result is a string, true or false, not a Boolean.
         String overridable = evaluateAttributeOverridability(currAtColumnDescription);
         currProps.put(PROP_ATTR_ISOVERRIDABLE_NAME, overridable);

         // Wrapped lines continue with the prefix used by member Javadoc in the generated classes.
         currAtColumnDescription = prepareDescription(currAtColumnDescription, "     * ");
         currProps.put(PROP_ATTR_DESCRIPTION, currAtColumnDescription);

         // Runs after visibility was stored, so it can override it to protected for a sequence
         // index.
         boolean isSeqIdx = evaluateSequenceIndex(propertyName, acdType, dateProperties, currProps);

         if (isSeqIdx)
         {
            sequenceIndexProperties.add(propertyName);
         }

         // evaluateDatatype returns only codes 1 to 10 and 13, all positive, and throws for any
         // other code.
         if (acdType > 0)
         {
            // Keyed by property name; two columns that normalize to the same name leave only the
            // later one in the map.
            this.propertiesMap.put(propertyName, currProps);
         }
      } // loop AT column definitions

      // Must run after the loop, because the date property of a sequence index may be stored after
      // the index itself.
      configureDatePropertyOfSequenceIndex(sequenceIndexProperties);
   }


   /**
    * Gets the names of all date/time properties, i.e. the standard properties 'creation' and 'lastModified'
    * and the properties of all date/time AT columns.
    *
    * @param atColDefs
    *           AT column definitions of the AT definition
    * @return list of date/time property names
    */
   private List<String> getListOfDatetimeProperties(List<ATColumnDefinition> atColDefs)
   {
      // Every AT row has creation and lastModified, so they count as date properties though they
      // are not columns and never enter propertiesMap.
      List<String> result = new ArrayList<String>();
      result.add("creation");
      result.add("lastModified");
      for (ATColumnDefinition currAtColumnDef : atColDefs)
      {
         // 6: date/time column
         if (6 == currAtColumnDef.getDataType())
         {
            // The same conversion as for stored properties, so names in this list match the
            // SeqIndex prefixes.
            result.add(getPropertyName(currAtColumnDef));
         }
      }
      // Duplicates are possible but harmless, because the list is only tested with contains.
      return result;
   }


   /**
    * Check whether a AT column fits to a sequence index property, i.e. whether it is a long
    * with '...SeqIndex' where '...' fits to another property which is a date/time property of the same object.
    *
    * @param seqIdxPropertyName
    *           name of the property
    * @param atColumnDefinitionType
    *           data type of the AT column
    * @param dateProperties
    *           list of property names for all the time properties of the AT definition
    * @param currProps
    *           list where to store properties of the current AT column
    * @return true if the current AT column fits to a sequence index property
    */
   private boolean evaluateSequenceIndex(String seqIdxPropertyName, short atColumnDefinitionType, List<String> dateProperties, Map<String, Object> currProps)
   {
      // Set default values for seq index
      currProps.put(PROP_ATTR_IS_SEQUENCE_INDEX, Boolean.FALSE);
      // Every property gets both flags, so the data file always contains them.
      currProps.put(PROP_ATTR_HAS_SEQUENCE_INDEX, Boolean.FALSE);

      // Only long columns, code 2, can be sequence indices; the name must end in SeqIndex.
      if (atColumnDefinitionType == 2 && seqIdxPropertyName.endsWith("SeqIndex"))
      {
         // The cut happens at the first SeqIndex; example: creationSeqIndex becomes creation,
         // which is in the date list.
         String datePropertyName = seqIdxPropertyName.substring(0, seqIdxPropertyName.indexOf("SeqIndex"));
         // A SeqIndex column without a matching date property stays an ordinary public long.
         if (dateProperties.contains(datePropertyName))
         {
            currProps.put(PROP_ATTR_IS_SEQUENCE_INDEX, Boolean.TRUE);
            currProps.put(PROP_ATTR_SEQUENCE_INDEX_FOR, datePropertyName);
            // Sequence indices are always protected, whatever the description marker says.
            currProps.put(PROP_ATTR_VISIBILITY_NAME, "protected");
            return true;
         }
      }
      // Returning false leaves the property as set up by the column evaluation.
      return false;
   }


   /**
    * Set the attribute <code>PROP_ATTR_HAS_SEQUENCE_INDEX</code> = true for all properties of type date&|time
    * whose corresponding sequence index property is present.
    *
    * @param sequenceIndexProperties
    *           list of property names which are sequence indices
    */
   private void configureDatePropertyOfSequenceIndex(final List<String> sequenceIndexProperties)
   {
      // Each name comes from the loop that stored its property, so the lookup below finds a map.
      for (String seqIndexProperty : sequenceIndexProperties)
      {
         // SEQUENCE_INDEX_FOR was set by evaluateSequenceIndex for every name in this list.
         String datePropertyName = (String) this.propertiesMap.get(seqIndexProperty).get(PROP_ATTR_SEQUENCE_INDEX_FOR);
         Map<String, Object> dateProperty = this.propertiesMap.get(datePropertyName);
         // creation and lastModified are not in propertiesMap, so their sequence indices mark
         // nothing here.
         if (dateProperty != null)
         {
            // The date property is modified in place inside propertiesMap before the data file is
            // written.
            dateProperty.put(PROP_ATTR_HAS_SEQUENCE_INDEX, Boolean.TRUE);
         }
      }
   }

   /**
    * Sets the property <code>PROP_ATTR_DATA_TYPE</code> evaluated from appropriate <code>ATColumnDefinition</code>.
    * This even can be a MES-related object name, i.e. a class name which starts with "IMES".
    * The corresponding import is put to specificImportsMap; if the package of such an object cannot be evaluated,
    * a marker is used which leads to compile errors, but supports the TODO resolution.
    *
    * @param atColDef
    *           AT column definition
    * @param propertyName
    *           property name of the current column
    * @param rawDescription
    *           raw description of the current column
    * @param properties
    *           AT column determined properties
    * @return the data type of the AT column
    * @throws MESRuntimeException
    *            if the data type is not supported
    */
   private short evaluateDatatype(ATColumnDefinition atColDef, String propertyName, final String rawDescription, Map<String, Object> properties)
   {
      // Every case assigns a type name or throws, so the initial empty string is never stored.
      String dataTypeDescr = "";
      short theType = atColDef.getDataType();
      switch (theType)
      {
         case 1: // integer
            dataTypeDescr = "Integer";
            break;

         case 2: // long
            // A long column becomes a choice list only if its description starts with one of the
            // three prefixes below.
            dataTypeDescr = "Long";

            // check whether the attribute is from ChoiceList
            if (rawDescription.startsWith("CL: ") || rawDescription.startsWith("<protected>CL: ") || rawDescription.startsWith("<protected> CL: "))
            {
               // The name is everything after the last 'CL: '; example: '<protected>CL:
               // OrderState' yields OrderState, and 'CL: ' alone leaves the column a plain Long.
               String clName = rawDescription.substring(rawDescription.lastIndexOf("CL: ") + "CL: ".length());
               if (!StringUtils.isEmpty(clName))
               {
                  // The choice list name is stored as is and later written unquoted into the data
                  // file.
                  properties.put(PROP_ATTR_CHOICELIST_NAME, clName);
                  dataTypeDescr = CHOICE_LIST_TYPE;
                  // Both choice list helper types are imported from the same package.
                  this.specificImportsMap.put("IMESChoiceElement", "com.talvaria.mes.commons.base.ifc.choicelist");
                  this.specificImportsMap.put("MESChoiceListHelper", "com.talvaria.mes.commons.base.ifc.choicelist");
               }
            }
            break;

         case 3: // float
            // Logged at error level as a warning only; generation continues with Float.
            LOGGER.error("WARNING! %nUnless you are sure you only need Floats accurateness, consider using a MeasuredValue and start the Description with " + BIGDECIMAL_AT_COLUMN_MARKER + " instead.");
            dataTypeDescr = "Float";
            break;

         case 4: // string
            dataTypeDescr = "String";
            break;

         case 5: // decimal
            // use a Measured Value and start description with BIGDECIMAL
            LOGGER.error("WARNING! The Decimal data type is deprecated.%nUsing Decimal is not recommended for storing BigDecimal values. Please use a MeasuredValue and start the Description with " + BIGDECIMAL_AT_COLUMN_MARKER + " instead.");

            // Decimal columns give BigDecimal without the measured value flag, unlike measured
            // value columns that carry the marker.
            dataTypeDescr = BIG_DECIMAL_TYPE;
            this.specificImportsMap.put(BIG_DECIMAL_TYPE, "java.math");
            break;

         case 6: // date/time
            // Date/time columns use the Time type from the compatibility UI package;
            // getListOfDatetimeProperties also selects these columns by code 6.
            dataTypeDescr = "Time";
            this.specificImportsMap.put("Time", "com.datasweep.compatibility.ui");
            break;

         case 7: // bytes
            // The type is quoted because brackets in TDD start a list.
            dataTypeDescr = "\"byte[]\"";
            break;

         case 8: // object
            // Object columns may reference IMES model types, client types or, via ATRow, another
            // AT definition.
            dataTypeDescr = getReferencedObjectTypeName(atColDef);
            properties.put(PROP_ATTR_HAS_OBJECT_DATA_TYPE, Boolean.TRUE);

            // evaluate package name of referenced field type
            if (dataTypeDescr.startsWith("IMES"))
            {
               // class referenced in AT column is in our Object model
               this.specificImportsMap.put(dataTypeDescr, getImportPathOfSpecificType(dataTypeDescr));
            }
            else
            {
               // Non-model object types also need IObjectTypes in the interface.
               this.specificInterfaceImportsMap.put("IObjectTypes", "com.datasweep.plantops.common.constants");
               this.specificImportsMap.put(dataTypeDescr, DATASWEEP_PATH);
            }
            break;

         case 9: // boolean
            dataTypeDescr = "Boolean";
            break;

         case 10: // measured value
            // check whether measured value needs to be treated as BigDecimal

            if (StringUtils.startsWith(atColDef.getDescription(), BIGDECIMAL_AT_COLUMN_MARKER))
            {
               dataTypeDescr = BIG_DECIMAL_TYPE;
               // The flag tells the templates that the column holds a measured value but is
               // exposed as BigDecimal.
               properties.put(PROP_ATTR_ISMEASUREDVALUEFORBIGDECIMAL_NAME, Boolean.TRUE);
               this.specificImportsMap.put(BIG_DECIMAL_TYPE, "java.math");
               // MeasuredValue is imported as well, since the stored value is still a measured
               // value.
               this.specificImportsMap.put(MEASURED_VALUE_TYPE, DATASWEEP_PATH);
            }

            else
            {
               dataTypeDescr = MEASURED_VALUE_TYPE;
               this.specificImportsMap.put(MEASURED_VALUE_TYPE, DATASWEEP_PATH);
            }
            break;

         case 13: // UoM conversion
            dataTypeDescr = "IUoMConversion";
            this.specificImportsMap.put("IUoMConversion", DATASWEEP_PATH);
            break;

         default:
            // Any code not listed, for example 11 or 12, stops generation with the code in the
            // message.
            throw new MESRuntimeException("Invalid dataType: " + theType);
      }

      // Stored last, so every successful case leaves a data type in the map.
      properties.put(PROP_ATTR_DATA_TYPE, dataTypeDescr);
      return theType;
   }


   /**
    * Extracts visibility information of the current attribute (which signals whether attribute
    * should be public or protected).
    *
    * @param rawDescription
    *           raw description, read from AT column
    * @return visibility as string, special handling for visibility "private" is not implemented
    *         By default it is declared as "public".
    */
   private String evaluateAttributeVisibility(final String rawDescription)
   {
      String result = "public";
      // The marker may stand anywhere in the description, not only at its start.
      if (rawDescription.contains("<protected>"))
      {
         result = "protected";
      }
      return result;
   }


   /**
    * Extracts overrridability information of the current attribute (signals whether attribute
    * is final or not)
    *
    * @param rawDescription
    *           raw description, read from AT column
    * @return true (overridable) or false (final)
    */
   private String evaluateAttributeOverridability(final String rawDescription)
   {
      // Example: 'Order <final> number' gives "false", which the templates read as a final
      // accessor.
      boolean isOverridable = !rawDescription.contains("<final>");
      return Boolean.toString(isOverridable);
   }


   /**
    * Prepares description of current AT column. This is later put into template
    * file between quotes, i.e. <code>"description"</code>.
    * <p>
    * Do the following:
    * <ul>
    * <li>replace double quotes with escaped variant as Freemarker needs them in expressions
    * <li>remove formatting markers, i.e. lower case expressions like <code>&lt;protected&gt;</code>
    * <li>wrap long lines
    * </ul>
    * </p>
    *
    * @param rawDescription
    *           raw AT column description, may be null
    * @param usedTabString
    *           string which is used in generated documentation
    * @return prepared description, i.e. with no formatting marker, with escaped double quote
    */
   private String prepareDescription(String rawDescription, String usedTabString)
   {
      if (null == rawDescription)
      {
         // A null description is treated like an empty one and ends up as "".
         rawDescription = "";
      }
      // Turns each double quote into backslash plus quote; example: say "hi" becomes say \"hi\".
      String preparedDescr = rawDescription.replaceAll("\"", "\\\\\"");
      // Removes lower-case tags such as <protected> and <final>; upper-case markers such as
      // <OBSOLETE> or <BIGDECIMAL> are kept.
      preparedDescr = preparedDescr.replaceAll("<[a-z]+>", "");
      // Wraps at 80 characters with a visible <BR> and a new Javadoc line prefix; words longer
      // than 80 are not split.
      preparedDescr = WordUtils.wrap(preparedDescr, 80, " <BR>" + StringConstants.LINE_BREAK + usedTabString, false);
      // Trimming before quoting removes leading spaces left where a marker was stripped.
      preparedDescr = "\"" + preparedDescr.trim() + "\"";
      return preparedDescr;
   }


   /**
    * Prepare column (attribute) name to fit to Java property conventions.
    *
    * @param atColDef
    *           is AT column definition
    * @return property name
    */
   private String getPropertyName(ATColumnDefinition atColDef)
   {
      // Normalization strips the X_ or C_ prefix and underscores; MESATObject then derives the
      // final property name from the result.
      String atColNameNormalized = normalizeName(atColDef.getName());
      return MESATObject.getPropertyNameForNormalizedATColumnName(atColNameNormalized);
   }


   /**
    * Handles cosmetic changes: strips a prefix X_ or C_, removes underscores and
    * converts the first letter to upper case.
    *
    * @param orgName
    *           is original name, e.g. X_Explosion_Priority
    * @return cosmetically changed name, i.e. ExplosionPriority
    */
   private String normalizeName(String orgName)
   {
      // Used for both column names and AT definition names, so the same rules apply to package map
      // keys and property names.
      String atColNameNormalized = orgName;

      // special case for the signature column
      if ("X_ESignature".equals(atColNameNormalized))
      {
         // X_ESignature is renamed so it normalizes to Signature, the name registered in
         // initSpecificPackageMap for the deviation package.
         atColNameNormalized = "X_Signature";
      }

      // strip prefix X_ or C_
      if ("X_".equals(atColNameNormalized.substring(0, 2)) || "C_".equals(atColNameNormalized.substring(0, 2)))
      {
         // substring(0, 2) needs at least two characters; a shorter name throws
         // StringIndexOutOfBoundsException.
         atColNameNormalized = atColNameNormalized.substring(2);
      }

      // eliminate underscores
      atColNameNormalized = atColNameNormalized.replaceAll("_", "");

      // adapt first letter to upper case
      atColNameNormalized = atColNameNormalized.substring(0, 1).toUpperCase() + atColNameNormalized.substring(1, atColNameNormalized.length());

      // Example: C_lot_no becomes lot_no, then lotno, then Lotno; a name reduced to nothing throws
      // at the upper-casing step.
      return atColNameNormalized;
   }


   /**
    * Gets the name of the referenced AT column object type.
    * MessagePack is mapped to DsMessages; for ATRow references the name is composed of
    * "IMES" and the normalized name of the referenced AT definition.
    *
    * @param atColDef
    *           is AT column definition
    * @return object type name as String
    */
   private String getReferencedObjectTypeName(ATColumnDefinition atColDef)
   {
      // The object type name comes from the column definition as text and is used unchanged unless
      // one of the two cases below applies.
      String datatypeFieldDescr = atColDef.getObjectTypeAsString();

      if ("MessagePack".equals(datatypeFieldDescr))
      {
         // MessagePack columns are exposed as DsMessages, which is then imported from the client
         // package.
         datatypeFieldDescr = "DsMessages";
      }

      // HINT: In case of extension AT columns, the referenced object
      // is not coded directly in object type, but in AT table name
      if ("ATRow".equals(datatypeFieldDescr))
      {
         // For an ATRow column, the table referenced by the column gives the type name.
         String refAtDefName = atColDef.getApplicationTable().getName();
         refAtDefName = normalizeName(refAtDefName);
         // Example: a reference to X_Order_Line yields IMESOrderLine, which evaluateDatatype looks
         // up in specificPackages.
         datatypeFieldDescr = "IMES" + refAtDefName;
      }

      // The result decides the import: IMES names use specificPackages, everything else the client
      // package.
      return datatypeFieldDescr;
   }

   /**
    * Initializes the map which is used to determine the package of the generated and non-generated
    * access and filter classes of an AT definition.
    *
    * @param specificName
    *           normalized name of the AT definition
    * @param packagePrefix
    *           prefix of the package specified by parameter packagePrefix
    * @param libName
    *           name of the library which matches to the same parameter
    * @param withIfcAndImpl
    *           flag whether interface and implementation are distributed over two folders.
    */
   private void initSpecificPackageMap(String specificName, String packagePrefix, String libName, boolean withIfcAndImpl)
   {
      // Generated classes always sit in a .generated subpackage below the hand-written ones.
      String defaultSub = ".generated";
      // Example with prefix com.x, libName lib and base name Foo: IMESGeneratedFoo goes to
      // com.x.ifc.lib.generated, IMESFoo to com.x.ifc.lib, MESFoo to com.x.impl.lib.
      if (withIfcAndImpl)
      {
         // A null lib name adds no level; a non-null one becomes a package level before
         // .generated.
         if (libName != null)
         {
            StringBuilder sb = new StringBuilder(".");
            sb.append(libName).append(defaultSub);
            defaultSub = sb.toString();
         }
         // The Filter variants always share the package of their main type.
         this.specificPackages.put(IMES_GENERATED_PREFIX + specificName, packagePrefix + ".ifc" + defaultSub);
         this.specificPackages.put(IMES_GENERATED_PREFIX + specificName + "Filter", packagePrefix + ".ifc" + defaultSub);
         this.specificPackages.put(MES_GENERATED_PREFIX + specificName, packagePrefix + ".impl" + defaultSub);
         this.specificPackages.put(MES_GENERATED_PREFIX + specificName + "Filter", packagePrefix + ".impl" + defaultSub);

         // Hand-written types get the lib level without .generated.
         String appendix = libName == null ? "" : "." + libName;
         this.specificPackages.put("IMES" + specificName, packagePrefix + ".ifc" + appendix);
         this.specificPackages.put("IMES" + specificName + "Filter", packagePrefix + ".ifc" + appendix);

         this.specificPackages.put("MES" + specificName, packagePrefix + ".impl" + appendix);
         this.specificPackages.put("MES" + specificName + "Filter", packagePrefix + ".impl" + appendix);
      }
      else // all AT artifacts in one package only
      {
         // In single-package mode the lib level is handled in the same way.
         if (libName != null)
         {
            StringBuilder sb = new StringBuilder(".");
            sb.append(libName).append(defaultSub);
            defaultSub = sb.toString();
         }
         // Example with prefix com.x, libName lib: all generated types go to com.x.lib.generated
         // and all hand-written ones to com.x.lib.
         this.specificPackages.put(IMES_GENERATED_PREFIX + specificName, packagePrefix + defaultSub);
         this.specificPackages.put(IMES_GENERATED_PREFIX + specificName + "Filter", packagePrefix + defaultSub);
         this.specificPackages.put(MES_GENERATED_PREFIX + specificName, packagePrefix + defaultSub);
         this.specificPackages.put(MES_GENERATED_PREFIX + specificName + "Filter", packagePrefix + defaultSub);

         String appendix = libName == null ? "" : "." + libName;
         this.specificPackages.put("IMES" + specificName, packagePrefix + appendix);
         this.specificPackages.put("IMES" + specificName + "Filter", packagePrefix + appendix);

         this.specificPackages.put("MES" + specificName, packagePrefix + appendix);
         this.specificPackages.put("MES" + specificName + "Filter", packagePrefix + appendix);
      }
   }


   /**
    * Registers the packages of every definition that has a packagePrefix, so references between AT
    * definitions can be resolved; it must run before any column is evaluated.
    */
   private void initSpecificPackageMap()
   {

      // put all AT definition related paths in the maps
      for (ATDefinition atDef : ((Vector<ATDefinition>) PCContext.getFunctions().getAllATDefinitions()))
      {
         // optional parameters
         String packagePrefix = getPackagePrefix(atDef);
         // Definitions without a prefix get no entries; references to them resolve to
         // TO_BE_DEFINED or the NO_PACKAGE_NAME marker.
         if (null == packagePrefix)
         {
            continue;
         }
         // May be null, which leaves the lib level out.
         String libName = getLibraryName(atDef);

         // retrieve whether a separate ifc and impl package exists
         boolean withIfcAndImpl = getWithIfcAndImpl(atDef);
         // Keys use the normalized definition name, matching the names built by
         // getReferencedObjectTypeName and appendFMPPPackageNames.
         initSpecificPackageMap(normalizeName(atDef.getName()), packagePrefix, libName, withIfcAndImpl);
      }

      // special handling for the process data AT definitions
      String[] specAtDefs = {"RtPhaseDataPAVStr", "RtPhaseDataInstructTxt", "RtPhaseDataStringWDef", "RtPhaseDataStringValue"};
      // These fixed entries are registered after the loop, so they replace any entries the
      // parameters produced for the same names.
      for (String actSpecAtDef : specAtDefs)
      {
         // Example: RtPhaseDataPAVStr gets PACKAGE_PREFIX_APPSTESTDATA plus .processdata for its
         // hand-written types and .processdata.generated for its generated types.
         initSpecificPackageMap(actSpecAtDef, PACKAGE_PREFIX_APPSTESTDATA, "processdata", false);
      }

      // special handling for the recipe AT definitions
      String[] recipeAtDefs = {"ParamStringValue", "ParamInstruction", "ParamTest", "ParamInstructionText"};
      for (String actSpecAtDef : recipeAtDefs)
      {
         // Recipe definitions use the recipe lib level in single-package mode.
         initSpecificPackageMap(actSpecAtDef, PACKAGE_PREFIX_APPSTESTDATA, "recipe", false);
      }

      // Signature is imported from the deviation package
      initSpecificPackageMap("Signature", "com.talvaria.mes.commons.deviation", null, true);
   }


   /**
    * Gets the value of an AT definition parameter by name.
    *
    * @param atDef
    *           AT definition from which parameters should be determined
    * @param name
    *           parameter name
    */
   private static Object getParameterValue(ATDefinition atDef, String name)
   {
      // Central access to AT definition parameter values; callers cast the result to the type they
      // expect.
      return AtDefinitionUtility.getParameterValue(atDef, name);
   }


   /**
    * Gets AT parameter information;
    * helper for getting parameter information of AT definition parameters
    *
    * @param atDef
    *           AT definition from which parameters should be determined
    * @param parameterName
    *           parameter name for which information should be determined
    * @return description as String, or null if parameter is not defined with that name
    * @throws MESRuntimeException
    *            if the parameters cannot be read from AT definition <code>atDef</code>
    */
   private static String getParameterDescription(ATDefinition atDef, final String parameterName)
   {
      Parameter[] atParameterDescrs = null;
      try
      {
         // Any exception from reading the parameters is rethrown as MESRuntimeException.
         atParameterDescrs = atDef.getParameters(parameterName);
      }
      catch (Exception e)
      {
         throw new MESRuntimeException(e);
      }
      // A missing parameter gives null, which getPublishedAPIComment replaces with "".
      if ((atParameterDescrs == null) || (atParameterDescrs.length == 0))
      {
         return null;
      }
      // With several parameters of the same name, only the first one's description is used.
      return atParameterDescrs[0].getDescription();
   }


   /**
    * Gets the package name of the given type.
    *
    * @param specificObjectName
    *           reference name to be used
    * @return the package name, or {@link #NO_PACKAGE_NAME} if it is not known
    */
   private String getPackageNameOfSpecificType(String specificObjectName)
   {

      // The map holds entries only for registered type names; any other name gets null here.
      String packagePrefix = specificPackages.get(specificObjectName);
      if (packagePrefix == null)
      {
         // The marker is a quoted string so the data file stays valid while the generated source
         // does not compile until a package is filled in.
         packagePrefix = NO_PACKAGE_NAME;
      }
      return packagePrefix;
   }


   /**
    * Gets import path for passed object
    */
   private String getImportPathOfSpecificType(String specificObjectName)
   {
      String packageName = getPackageNameOfSpecificType(specificObjectName);
      // The marker and an empty package are replaced with an unquoted name, so the import is
      // written as TO_BE_DEFINED.IMESFoo.
      if (NO_PACKAGE_NAME.equals(packageName) || (packageName.length() == 0))
      {
         packageName = "TO_BE_DEFINED";
      }
      // Always returns a non-empty package name.
      return packageName;
   }


   private static void exitWithError(final String errorMessage)
   {
      // Logs the message and then ends the JVM with status 1.
      LOGGER.error(errorMessage);
      LOGGER.error("program exit.");
      // System.exit does not return, so main never goes on with a missing required argument.
      System.exit(1);
   }


   /**
    * Create Access Classes from central place via main() call
    * Can be generated for each AT-definition separately
    */
   public static void main(String[] args)
   {
      // Argument positions: 0 jnp address, 1 http address, 2 and 3 skipped, 4 user, 5 password, 6
      // AT definition, 7 optional output directory, 8 optional template directory.
      String jnpAddress = null;
      int i = 0;
      // The same as i < args.length; every argument below is checked in this form.
      if (args.length - 1 >= i)
      {
         jnpAddress = args[i++];
      }
      else
      {
         exitWithError("missing 1. parameter: jnp address");
      }

      String httpAddress = null;
      if (args.length - 1 >= i)
      {
         httpAddress = args[i++];
      }
      else
      {
         exitWithError("missing 2. parameter: http address");
      }

      // set mdc environment
      System.setProperty("JNP_ADDRESS", jnpAddress);
      // Both addresses are passed to the rest of the runtime only through these system properties.
      System.setProperty("HTTP_ADDRESS", httpAddress);

      // skip 3. parameter
      i++;
      // skip 4. parameter
      i++;

      String user = null;
      if (args.length - 1 >= i)
      {
         user = args[i++];
      }
      else
      {
         exitWithError("missing 5. parameter: user name");
      }

      String pwd = null;
      if (args.length - 1 >= i)
      {
         pwd = args[i++];
      }
      else
      {
         exitWithError("missing 6. parameter: password");
      }

      // Credentials are also handed over through system properties, read by code outside this
      // class.
      System.setProperty("com.talvaria.test.username", user);
      System.setProperty("com.talvaria.test.password", pwd);

      String atDefName = null;
      if (args.length - 1 >= i)
      {
         atDefName = args[i++];
      }
      else
      {
         exitWithError("missing 7. parameter: atDef");
      }

      String outputDir = null;
      if (args.length - 1 >= i)
      {
         outputDir = args[i++];
      }
      else
      {
         // Without an output directory, the sources are written below the temporary directory that
         // also holds the FMPP working files.
         outputDir = MESTemporaryFileUtils.TEMP_DIR_PATH;
      }

      String templateSourceDirectory = null;
      if (args.length - 1 >= i)
      {
         // Without this argument the templates are extracted from the classpath.
         templateSourceDirectory = args[i++];
      }

      // main always generates both the generated and the modifiable classes.
      INSTANCE.createClasses(atDefName, templateSourceDirectory, outputDir, false);
   }
}
