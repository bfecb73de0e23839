/*
 * Static toolkit for the DSX tool. It holds constants for object type names, file names and
 * command-line settings, plus string, file-name, gzip blob, logging and argument-list helpers.
 * Add-on JARs go through shared static state: disAssembleAddOnObject writes a JAR's bytes under a
 * directory, puts the JAR on the class loader and records its class name as pending. updateMapping
 * later pushes every pending name to ComponentImporter once and marks it done. clearAddOnCache
 * empties both collections so the cycle can start again.
 */
package com.talvaria.mes.tools.dsx;

import com.datasweep.compatibility.ui.xml.ComponentImporter;
import com.datasweep.core.eventlog.PlantOpsClientLog;
import com.datasweep.core.eventlog.ShopOpsServerLog;
import com.datasweep.plantops.common.dataobjects.DAddOn;
import com.talvaria.eventmanager.EventManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.zip.GZIPInputStream;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Helper class, with constants and static methods, used by the package
 * <code>{@value PACKAGE_NAME}</code>.
 */
public class Helper {

  private static final Logger LOGGER = Logger.getLogger(Helper.class);

  /**
   * Holds the text "8", the decimal form of a short 8.
   */
  public final static String TYPE_OBJECT_STR = Short.toString((short) 8);

  static final String PACKAGE_NAME = "com.talvaria.mes.tools.dsx";

  /**
   * These three are read from JVM system properties once, when the class is initialized, so later
   * changes to those properties are not seen.
   */
  public final static String TEMP_DIR = System.getProperty("java.io.tmpdir");
  public final static String FILE_SEP = System.getProperty("file.separator");
  public final static String LINE_SEP = System.getProperty("line.separator");
  public final static String ENCODING = "UTF-8";
  public final static String DSX_META_INFO = "dsx_meta_info.xml";
  public final static String NAME_KEY_PROP_FNAME = "unique_name_key.properties";
  public final static String MANIFEST_FILE_NAME = "manifest.mf";
  public final static String SITE_NUMBER_XSL_FILE = "modify_site_number.xsl";
  public final static String ACCESS_PRIVILEGE = "AccessPrivilege";
  public final static String ACCOUNT = "Account";
  public final static String ACTIVITIES = "Activities";
  public final static String ACTIVITY_SET = "ActivitySet";
  public final static String ACTIVITY_SET_TASK = "ActivitySetTask";
  public final static String ADD_ON = "AddOn";
  public final static String ADD_ON_JAR_DIR = "addon_jars";
  public final static String APPLICATION = "Application";
  public final static String AREA = "Area";
  public final static String ATDEFINITION = "ATDefinition";
  public final static String AT_ROW = "ATRow";
  public final static String BILL_OF_MATERIALS = "BillOfMaterials";
  public final static String CARRIER = "Carrier";
  public final static String CARRIER_CLASS = "CarrierClass";
  public final static String CHECKLIST_DEFINITION = "ChecklistDefinition";
  public final static String DATADICTIONARY = "DataDictionary";
  public final static String DATA_DICTIONARY_CLASS = "DataDictionaryClass";
  public final static String DATA_COLLECTION_SET = "DataCollectionSet";
  public final static String DEANZA_FORM = "DeAnzaForm";
  public final static String DSIMAGE = "DsImage";
  public final static String DSLIST = "DsList";
  public final static String DSMESSAGE_PACK = "DsMessages";
  public final static String EDITOR_TASK = "EditorTask";
  public final static String EQUIPMENT = "Equipment";
  public final static String FLEXIBLE_STATE_MODEL = "FlexibleStateModel";
  public final static String FORM_TASK = "FormTask";
  public final static String FSM_CONFIGURATION = "FSMConfiguration";
  public final static String IMAGE_ATTACHMENT = "image_attachments";
  public final static String LABEL_DATA_DEFINITION = "LabelDataDefinition";
  public final static String LABEL_DESIGN = "LabelDesign";
  public final static String LDTAGSET_DEFINITION = "LDTagSetDefinition";
  public final static String LIBRARIES = "Libraries";
  public final static String LOCALE = "Locale";
  public final static String LOCATION = "Location";
  public final static String MASTER_RECIPE = "MasterRecipe";
  public final static String TEMPLATE_RECIPE = "TemplateRecipe";
  public final static String NAMED_FILTER = "NamedFilter";
  public final static String NAMED_PATH = "NamedPath";
  public final static String OPERATION = "Operation";
  public final static String PART = "Part";
  public final static String PART_CLASS = "PartClass";
  public final static String PROCESS_BILL_OF_MATERIALS = "ProcessBillOfMaterials";
  public final static String PRODUCTION_QUEUE = "ProductionQueue";
  public final static String PRODUCTION_LINE = "ProductionLine";
  public final static String REPORT_DATA_DEFINITION = "ReportDataDefinition";
  public final static String REPORT_DESIGN = "ReportDesign";
  public final static String RESOURCE_ROUTE = "ResourceRoute";
  public final static String RESOURCE_CONDITION = "ResourceCondition";
  public final static String ROUTE = "Route";
  public final static String ROUTE_OPERATION = "RouteOperation";
  public final static String SEMPROPERTY = "SemanticProperty";
  public final static String SEMPROPERTY_SET = "SemanticPropertySet";
  public final static String SHIFT = "Shift";
  public final static String SITE = "Site";
  public final static String STORAGE_UNIT = "StorageUnit";
  public final static String STORAGE_ZONE = "StorageZone";
  public final static String TASK = "Task";
  public final static String TASK_GROUP = "TaskGroup";
  public final static String UDA_DEFINITION = "UDADefinition";
  public final static String USER = "User";
  public final static String USER_GROUP = "UserGroup";
  public final static String VP_VERSION_CONFIGURATION = "VPVersionConfiguration";
  public final static String WORK_CENTER = "WorkCenter";
  public final static String WORK_INSTRUCTION = "WorkInstruction";
  public final static String WORK_INSTRUCTION_ATTACHMENT = "wi_attachments";
  public final static String WORK_SCHEDULE = "WorkSchedule";

  // dependent objects with unique names
  public final static String DAPPLICATION_ITEMS = "DApplicationItems";
  public final static String DCONFIGURATION_PROPERTIES = "DConfigurationProperties";
  public final static String DLABEL_VARIABLES = "DLabelVariables";
  public final static String DLIBRARY = "DLibrary";
  public final static String DUDA_DEFINITION = "DUDADefinition";
  public final static String ROUTE_ARC_OBJECT_TYPE = "Arc";
  public final static String APPLICATION_ITEM = "ApplicationItem";
  public final static String FSM_CONFIGURATION_ITEMS = "FSMConfigurationItems";
  public final static String FSM_CONFIGURATION_ITEM_REL_NAME = "FSMRelationshipName";
  public final static String GENERIC =  "Generic";
  public final static String ROUTE_QUEUE_OBJECT_TYPE = "Queue";
  public final static String ROUTE_STEP_OBJECT_TYPE =  "Step";
  public final static String VP_VERSION_CONFIGURATION_ITEMS = "VPVersionConfigurationItems";
  public final static String VP_VERSION_CONFIGURATION_KEY = "VPVersionConfigurationKey";

  public final static String SITE_NUMBER_PARAM = "SITE_NUMBER_PARAM";

  // constants with numeric values
  public final static int USERGROUP_NAME_START = 10;
  public final static int GUI_ACTIVITY = 1;
  public final static int NON_GUI_ACTIVITY = 2;

  /**
   * These values come from the wrapper classes' simple names, so renaming one of those classes
   * changes the string here.
   */
  public final static String FORM_WRAPPER = (DFormWrapper.class).getSimpleName();
  public final static String EVENTSHEET_WRAPPER = (DEventSheetWrapper.class).getSimpleName();
  public final static String LIBRARY_WRAPPER = (DLibraryWrapper.class).getSimpleName();

  /**
   * Maps an add-on class name to whether updateMapping has already sent it to ComponentImporter:
   * FALSE means pending, TRUE means sent.
   */
  private static Map<Object, Boolean> addOnClassNames = new HashMap<>();
  /**
   * Names of JARs already handled; disAssembleAddOnObject checks it against the add-on's file
   * path, and addJarToClassPath checks and adds the file name.
   */
  private static List<String> addedJarNames = new ArrayList<>();

  public final static int LIBRARY = 3;

  public final static String SEMANTIC_PROPERTY_KEYS = "semantic-property-keys";
  public final static boolean STORE_ATROWS_IN_ATDEFINITION_SPECIFIC_SUBDIR = true;
  public final static boolean OMIT_ATDEF_SPECIFIC_FILE_NAME_PREFIX_WHEN_STORING_ATROWS_IN_ATDEF_SPECIFIC_SUBDIR = true;
  public final static String TERMINATE_ON_ERRORS_IN_READ_ONLY_DATA_PROPERTY_NAME = "dsxtool.disassemble.terminate_on_errors_in_readonly_data";

  static final String LOG4J_PROPERTIES_DEFAULT_FILE = "log4jdsx-tool.properties";
  /**
   * Prefix for the error messages in initializeLogging; the properties path is appended to it.
   */
  private static final String LOG4J_PROPERTIES = "Could not find LOG4J properties ";

  /**
   * Private so the class is used only through its static members.
   */
  private Helper() {
  }

  /**
   * Utility method for breaking a string into two parts delimited by dot. First
   * part being the part before the dot, second part being the part after the
   * dot.
   *
   * @param nameDotName
   */
  public static String[] breakNameDotName(String nameDotName) {
    // Splits at the first dot only, so "a.b.c" gives ["a", "b.c"]. The input must contain a dot,
    // because indexOf returns -1 otherwise and substring(0, -1) throws
    // StringIndexOutOfBoundsException.
    String[] values = new String[2];
    values[0] = nameDotName.substring(0, nameDotName.indexOf('.'));
    values[1] = nameDotName.substring(nameDotName.indexOf('.') + 1);
    return values;
  }

  /*
   * Decodes a byte[] (blob data) into a Reader.
   */
  public static Reader getBlobDecoderReader(byte[] blobData) {
    // The blob must be gzip-compressed, and the decompressed bytes are read as UTF-8 text.
    DataInputStream iStr = getBlobDecoderDataStream(blobData);
    try {
      return new InputStreamReader(iStr, ENCODING);
    } catch (UnsupportedEncodingException exc) {
      // UTF-8 is a charset every Java platform must support, so this branch only wraps the checked
      // exception.
      throw new DSXRuntimeException("Invalid encoding for decoding blob data", exc);
    }
  }

  /*
   * Decodes a byte[] (blob data) into a DataInputStream.
   */
  public static DataInputStream getBlobDecoderDataStream(byte[] blobData) {
    ByteArrayInputStream bas = new ByteArrayInputStream(blobData);
    GZIPInputStream gis;
    try {
      // The GZIPInputStream constructor reads the gzip header at once, so data that is not gzip
      // fails here with an IOException, which is rethrown unchecked.
      gis = new GZIPInputStream(bas);
    } catch(IOException exc) {
      throw new DSXRuntimeException("I/O error decoding blob data", exc);
    }
    BufferedInputStream stream = new BufferedInputStream(gis);
    return new DataInputStream(stream);
  }

  public static String correctFileName(String name, String extension) {
    // Colons, forward and back slashes, braces and tabs become underscores. For example, ("a/b:c",
    // "txt") gives "a_b_c.txt", ("x", ".dsx") gives "x.dsx", and ("x", null) gives "x.xml".
    StringBuilder sb = new StringBuilder(name.replaceAll("[:/\\\\{}\t]", "_"));
    if (extension == null) {
      sb.append(".xml");
    } else if (extension.startsWith(".")){
      sb.append(extension);
    } else {
      sb.append(".").append(extension);
    }
    return sb.toString();
  }

  /**
   * Disassembles the jar data and puts it into a physical file.
   *
   * @param addOnObj
   * @param jarDirAbsPath
   * @throws DSXException
   */
  public static void disAssembleAddOnObject(DAddOn addOnObj, String jarDirAbsPath) throws DSXException {
    if (addOnObj.getBlobData() != null) {
      String filePath = addOnObj.getFilePath();

      // Skips the write when this file path is already in addedJarNames, but the bytes are still
      // cleared below.
      if (!addedJarNames.contains(filePath)) {
        File jarDir = new File(jarDirAbsPath + FILE_SEP);
        File jarFile = new File(jarDirAbsPath + FILE_SEP + filePath);

        boolean insideJarDir;
        try {
          // Rejects a file path that resolves outside the JAR directory, such as "../x.jar",
          // before anything is written.
          insideJarDir = isInsideDirectory(jarDir, jarFile);
        } catch (IOException e) {
          throw new DSXException(e);
        }
        if (!insideJarDir) {
          throw new DSXException("AddOn file path " + filePath + " is outside of " + jarDir.getAbsolutePath());
        }

        // Writes the whole blob, replacing any existing file, and then puts the new JAR on the
        // class loader. Any I/O failure is wrapped in DSXException.
        try (FileOutputStream fos = new FileOutputStream(jarFile);) {
          fos.write(addOnObj.getBlobData());
          fos.flush();
          addJarToClassPath(jarFile);
        } catch (IOException e) {
          throw new DSXException(e);
        }

      }
      // Clears the bytes on the add-on object after handling, whether the file was written or
      // skipped.
      addOnObj.setBlobData(null);
    }

    // Only type 1 add-ons record a class name. putIfAbsent keeps a TRUE flag, so a name already
    // sent is not sent again.
    if (addOnObj.getType() == 1) {
      String classNameKey = addOnObj.getClassName();
      addOnClassNames.putIfAbsent(classNameKey, Boolean.FALSE);
    }
  }

  /**
   * Canonical paths resolve ".." and links before the prefix test. The trailing separator keeps
   * "/jars2/x.jar" from counting as inside "/jars".
   */
  private static boolean isInsideDirectory(File dir, File file) throws IOException {
    String dirPath = dir.getCanonicalPath();
    if (!dirPath.endsWith(File.separator)) {
      dirPath = dirPath + File.separator;
    }
    return file.getCanonicalPath().startsWith(dirPath);
  }

  /**
   * Resets DAddOn cache, and removes addOn class mapping from Datasweep.
   */
  public static void clearAddOnCache() {
    addedJarNames.clear();
    addOnClassNames.clear();
    // Calls ComponentImporter.reloadMap with an empty array after the local caches are emptied.
    new ComponentImporter().reloadMap(new Object[0]);
  }

  /**
   * Adds plug-in and activity class names to mapping in Datasweep. Updates only
   * class names those were not inserted yet.
   *
   */
  public static void updateMapping() {
    List<Object> nameKeyList = new ArrayList<>();

    // replaceAll visits every entry: it collects the names still FALSE and sets every value to
    // TRUE, so each name is inserted only once until clearAddOnCache runs.
    addOnClassNames.replaceAll((aNameKey, val) -> {
      if (!val) {
        nameKeyList.add(aNameKey);
      }
      return Boolean.TRUE;
    });

    // No importer call is made when there is nothing new.
    if (!nameKeyList.isEmpty()) {
      new ComponentImporter().insertAddOnClassNamesToMap(nameKeyList.toArray());
    }
  }

  /**
   * Puts an addOn class name to cache, to put it to mapping later.
   *
   * @param addOnClassName
   */
  public static void recordAddOnClassName(String addOnClassName) {
    // Does not reset a name that is already present, so a name already sent keeps its TRUE flag.
    if (!addOnClassNames.containsKey(addOnClassName)) {
      addOnClassNames.put(addOnClassName, Boolean.FALSE);
    }
  }

  /**
   * Adds a JAR file to classpath.
   *
   * @param jarFile
   * @throws DSXException
   */
  public static void addJarToClassPath(File jarFile) throws DSXException {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("addJarToClassPath: " + jarFile.getAbsolutePath());
    }
    // Duplicates are found by file name alone, so a second JAR with the same name from another
    // directory is skipped.
    if (addedJarNames.contains(jarFile.getName())) {
      // already added
      return;
    }
    try {
      // Calls the protected URLClassLoader.addURL through reflection. This needs Helper's class
      // loader to be a URLClassLoader and reflective access to be allowed.
      Method method = URLClassLoader.class.getDeclaredMethod("addURL", new Class[] { URL.class });
      method.setAccessible(true);
      method.invoke(Helper.class.getClassLoader(),  new Object[] { jarFile.toURI().toURL() });
    } catch (NoSuchMethodException | IOException | IllegalAccessException | InvocationTargetException e) {
      throw new DSXException(e);
    }
    // Recorded only after addURL succeeded, so a failed attempt can be retried.
    addedJarNames.add(jarFile.getName());

    if (LOGGER.isInfoEnabled()) {
      LOGGER.info(jarFile.getName() + " added to classpath.");
    }
  }

  /**
   * Loads a JAR file
   * 
   * @param jarFile
   * @return byte array of JAR file data.
   * @throws DSXException
   */
  public static byte[] loadJarFileToByteArray(File jarFile) throws DSXException {
    // File.length returns 0 for a missing file; FileInputStream then fails with an IOException,
    // which is wrapped.
    long length = jarFile.length();
    int fileSize = (int) length;
    // The size is checked before the array is allocated; the int cast above is used only after
    // this check passes.
    if (length > Integer.MAX_VALUE) {
      // Jar is too big
      throw new DSXException(jarFile.getAbsolutePath() + " is too big to load (max allowed "
          + Integer.MAX_VALUE + " bytes.)");
    }

    byte[] arr = new byte[fileSize];
    int read;
    try (FileInputStream jis = new FileInputStream(jarFile)) {
      // Uses a single read call, and any short read fails the load. An empty file gives fileSize
      // 0, the read returns 0, and an empty array comes back.
      read = jis.read(arr, 0, fileSize);
      if (read != fileSize) {
        throw new DSXException("Loading " + jarFile.getAbsolutePath() + " failed.");
      }
    } catch (IOException e) {
      throw new DSXException(e);
    }
    return arr;
  }

  /**
   * Finds a given add-on file in a list of files with the given name.
   * If not found, returns with {@code null}.
   *
   * @param addOnJarFiles
   * @param addOnFilePath
   * @return
   */
  public static File findAddOnJar(List<File> addOnJarFiles, String addOnFilePath) {
    File filePath = null;

    // Compares only the file name, ignoring case, with the whole addOnFilePath string. The first
    // match wins, so "Tools.JAR" matches a file named "tools.jar".
    for (File f : addOnJarFiles) {
      if (f.getName().equalsIgnoreCase(addOnFilePath)) {
        filePath = f;
        break;
      }
    }
    return filePath;
  }

  /**
   * Transforms a camel case string to dash separated string.
   *
   * @param camel  Camel case string
   * @return the converted string
   */
  public static String camelStringToName(String camel) {
    StringBuilder ret = new StringBuilder();
    StringCharacterIterator iter = new StringCharacterIterator(camel);
    char c = iter.first();
    // Each uppercase letter becomes a dash plus its lowercase form, lowercase letters are kept,
    // and every other character is dropped. For example, "FormTask" gives "-form-task" and "a1B"
    // gives "a-b".
    while (c != CharacterIterator.DONE) {
      if (Character.isUpperCase(c)) {
        ret.append('-');
        ret.append(Character.toLowerCase(c));
      } else if (Character.isLowerCase(c)){
        ret.append(c);
      }
      c = iter.next();
    }
    return ret.toString();
  }

  /**
   * Finds the object's unique name based on its DB key.
   *
   * @param prop           Properties
   * @param objectKeyType  DObject's key type
   * @param dbKey          Database key
   * @return unique name or null if not found
   */
  public static String findObjectUniqueNameByDBKey(Properties prop, String objectKeyType,
      String dbKey) {
    // A linear scan that returns the first key whose value equals dbKey and whose name starts with
    // objectKeyType. Properties has no defined iteration order, so if several keys match, which
    // one is returned is not fixed.
    Iterator<Entry<Object, Object>> i = prop.entrySet().iterator();
    String nameKey = null;
    while (i.hasNext()) {
      Entry<Object, Object> props = i.next();
      String key = props.getKey().toString();
      String value = props.getValue().toString();
      if (value.equals(dbKey) && key.startsWith(objectKeyType)) {
        nameKey = key;
        break;
      }
    }
    return nameKey;
  }

  public static String changeLocaleNameOnDisassemble(String localeName) {
    // Both parentheses become underscores, so "English (US)" gives "English _US_".
    return localeName.replace('(', '_').replace(')', '_');
  }

  /**
   * Replaces slash characters in a string with replacement words to make the
   * string file system safe.
   *
   * @param input
   * @return converted input string
   */
  public static String replaceSlashCharacter(String input) {
    if (input == null || input.length() == 0) {
      return input;
    }
    // The regex "\\\\" matches one backslash. For example, "a/b\c" gives "a_forward_b_back_c".
    return input.replaceAll("\\\\", "_back_").replaceAll("/", "_forward_");
  }


  public static void setUpPCLogging(boolean verbose) {
    /*
     * See if we are running in the Shop Ops Application Server. If not,
     * then PlantOps client is presumed.
     */
    try {
      // A non-null event manager selects the Shop Ops server log; otherwise the Plant Ops client
      // log is set up. Any exception from either path is logged as a warning and not rethrown.
      if (EventManager.getEventManager() != null) {
        setUpLogger(ShopOpsServerLog.getLogger(), verbose);
      } else {
        setUpLogger(PlantOpsClientLog.getLogger(), verbose);
      }
    } catch (Exception ex) {
      LOGGER.warn("Error occured while logger is being set up", ex);
    }
  }

  private static void setUpLogger(java.util.logging.Logger preDsLogger, boolean verbose) {
    // The level is FINE when verbose and SEVERE otherwise, and it is applied to the logger and to
    // every handler it already has.
    Level level = Level.SEVERE;
    if (verbose) {
      level = Level.FINE;
    }
    preDsLogger.setLevel(level);
    boolean add = true;
    // A ConsoleHandler is added only when none is attached, so repeated calls do not print each
    // record twice.
    for (java.util.logging.Handler handler : preDsLogger.getHandlers()) {
      handler.setLevel(level);
      if (handler instanceof java.util.logging.ConsoleHandler) {
        add = false;
      }
    }
    if (add) {
      ConsoleHandler consoleHandler = new ConsoleHandler();
      consoleHandler.setLevel(level);
      preDsLogger.addHandler(consoleHandler);
    }

    // Replaces any earlier filter. It always returns true, so no record is dropped; it only
    // rewrites the level. Handlers then compare their own level with the rewritten one.
    preDsLogger.setFilter((LogRecord record) -> {
      Throwable throwable = record.getThrown();
      String methodName = record.getSourceMethodName();
      // illegal argument can be silently ignored
      // but we don't need its stack trace in the log or the console
      if (throwable != null && (throwable instanceof IllegalArgumentException)
           && "setProperty(selectedRow)".equals(methodName)) {
        // IllegalArgumentExceptions from "setProperty(selectedRow)" or
        // "setProperty(scanIconVisible)", and any record from
        // "setAlternativeEditorSupportClass()", are lowered to FINE.
        record.setLevel(Level.FINE);
      } else if (methodName != null && methodName.equals("setAlternativeEditorSupportClass()")) {
        record.setLevel(Level.FINE);
      } else if (throwable != null && (throwable instanceof IllegalArgumentException)
          && "setProperty(scanIconVisible)".equals(methodName)) {
        // silently ignored
        record.setLevel(Level.FINE);
      } else {
        // Every other record is set to WARNING, whatever its original level.
        record.setLevel(Level.WARNING);
      }
      return true;
    });
  }

  public static boolean isDefaultValue(String value) {
    // Only null, "", "-1" and "0" count as defaults; "00" or " 0" do not.
    if (value == null || value.isEmpty() || value.equals("-1") || value.equals("0") ) {
      return true;
    }
    return false;
  }

  /**
   * Adds an item to the list of string arguments.
   * @param argPref argument name prefix with initial dash
   * @param value
   * @param argList
   */
  public static void addToList(String argPref, String value, List<String> argList) {
    // A null value adds nothing. The prefix is joined with no separator, so ("-site=", "12") adds
    // "-site=12".
    if (value != null) {
      if (argPref != null) {
        argList.add(argPref + value);
      } else {
        argList.add(value);

      }
    }
  }

  /**
   * Adds an item to the list of system property string arguments to denote key-value pairs.
   * @param key system property name
   * @param value
   * @param argList
   */
  public static void addSystemPropertyArgumentToList(String key, String value, List<String> argList) {
    // Nothing is checked or quoted, so a null value adds "-Dkey=null".
    argList.add("-D" + key + "=" + value);
  }

  public static void initializeLogging() {
    // The path comes only from the system property log4j.properties.file.
    String propertiesFile = System.getProperty("log4j.properties.file");
    URL propertiesUrl = null;
    if (propertiesFile != null) {
      File props = new File(propertiesFile);
      if (props.exists()) {
        try {
          propertiesUrl = props.toURI().toURL();
        } catch (MalformedURLException e) {
          LOGGER.error(LOG4J_PROPERTIES + propertiesFile);
        }
      } else {
        LOGGER.error(LOG4J_PROPERTIES + propertiesFile);
      }
    }
    // When the property is unset, propertiesFile is null and the error message ends in "null".
    // Log4j is configured only when a URL was built.
    if (propertiesUrl == null) {
      LOGGER.error(LOG4J_PROPERTIES + propertiesFile);
    } else {
      PropertyConfigurator.configure(propertiesUrl);
    }
  }

}
