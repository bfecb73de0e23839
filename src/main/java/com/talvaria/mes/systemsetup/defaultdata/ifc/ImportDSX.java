/*
 * Reads DSX export files and writes their objects to the server through DSXImporter2, either from
 * file paths or from every *.dsx file in given directories. main turns the leading options into a
 * mode, sets a dummy PCContext environment and passes the remaining paths to importDSXFiles, which
 * loads its settings from system properties into static fields before importing each file in turn.
 * The nested callbacks read those static fields during importObjects, so the fields must be set
 * before the import starts. When object revisioning covers all objects, the status callback checks
 * out an access-controlled existing object before it is overwritten and checks it in afterwards.
 * An error reported by the exception callback stops the run once the current file has been
 * processed.
 */
package com.talvaria.mes.systemsetup.defaultdata.ifc;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ChecklistDefinition;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IAccessControl;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ManagerSupport;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.UDADefinition;
import com.datasweep.compatibility.dsx.DSExport;
import com.datasweep.compatibility.dsx.DSExportMetaData;
import com.datasweep.compatibility.dsx.DSXImporter2;
import com.datasweep.compatibility.dsx.DSXUtilities;
import com.datasweep.compatibility.dsx.ImportAccessControlCallback;
import com.datasweep.compatibility.dsx.ImportExceptionHandlerCallback;
import com.datasweep.compatibility.dsx.ImportOverWriteCallback;
import com.datasweep.compatibility.dsx.ImportSecurityCallback;
import com.datasweep.compatibility.dsx.ImportSelectionCallback;
import com.datasweep.compatibility.dsx.ImportStatusCallback;
import com.datasweep.compatibility.dsx.ImportUtility;
import com.datasweep.compatibility.manager.ObjectManager;
import com.datasweep.plantops.common.dataobjects.DATDefinition;
import com.datasweep.plantops.common.dataobjects.DATRow;
import com.datasweep.plantops.common.dataobjects.DFSMConfigurationItem;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DPart;
import com.datasweep.plantops.common.dataobjects.DReportDataDefinition;
import com.datasweep.plantops.common.dataobjects.DReportDesign;
import com.datasweep.plantops.common.dataobjects.DRouteArc;
import com.datasweep.plantops.common.dataobjects.DRouteQueue;
import com.datasweep.plantops.common.dataobjects.DRouteStep;
import com.datasweep.plantops.common.dataobjects.DState;
import com.datasweep.plantops.common.dataobjects.DUDADefinition;
import com.datasweep.plantops.common.dataobjects.DVPVersionConfiguration;
import com.datasweep.plantops.common.dataobjects.IAccessControlled;
import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.talvaria.activity.ActivityList;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.IFunctionsEx;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.DirectoryIteratorException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Imports DSX files, or all DSX files of given directories.<br>
 * Supported options: -file / -f (default), -dir / -d
 */
@SuppressWarnings("JdkObsolete")
public class ImportDSX {
    private static final Logger LOGGER = Logger.getLogger(ImportDSX.class);

    /**
     * Enums representing the mode of operation, not null.
     */
    private enum OperationMode {
        FILE, DIRECTORY
    }

    /**
     * Set by parseCommandLineArguments and left at FILE when no option is given, so bare arguments
     * are taken as DSX file paths.
     */
    private static OperationMode operationMode = OperationMode.FILE;

    /**
     * When true, the selection callback logs the class name of every object in a file at info
     * level; read from dsx.import.showclassnames.
     */
    private static boolean showClassNames = false;

    /**
     * Set by the exception callback whenever an object fails and checked after each file;
     * importDSXFiles clears it once per call, not once per file.
     */
    private static boolean error = false;

    /**
     * Fully qualified class names of the objects to import, from dsx.import.selectedObjects; null
     * means no filter, while an empty set selects nothing.
     */
    private static Set<String> selectedObjects = null;

    /**
     * Fully qualified class names whose existing objects are overwritten; when null,
     * forceOverwrite decides for every object instead.
     */
    private static Set<String> overwriteObjects = null;

    /**
     * Consulted only when overwriteObjects is null: true overwrites every existing object and
     * false keeps all of them.
     */
    private static boolean forceOverwrite = true;

    /**
     * A single shared instance is enough because its answer depends only on the static fields; the
     * status callback calls its getOverWrite directly to decide whether to check out.
     */
    private static LocalImportOverWriteCallback overwriteCallback = new LocalImportOverWriteCallback();

    /**
     * entry point for dsx import
     *
     * @param arguments
     *            to be imported
     */
    public static void main(String[] arguments) {
        // The exit code is 0 only when every file imported without a recorded error; any
        // exception, including the abort thrown for the error flag, is logged and exits with 1.
        try {
            List<String> pathArguments = parseCommandLineArguments(arguments);

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("operation mode: " + operationMode);
            }

            // Must come before the import, which reaches the server only through
            // PCContext.getServerImpl and PCContext.getFunctions.
            PCContext.setDummyEnvironment();
            switch (operationMode) {
                case FILE:
                    importDSXFiles(pathArguments);
                    break;
                case DIRECTORY:
                    importDSXDirectories(pathArguments);
                    break;
                default:
                    throw new MESRuntimeException("Unsupported operation mode " + operationMode);

            }
            // System.exit ends the JVM here even if other threads are still running.
            System.exit(0);
        } catch (Exception e) {
            LOGGER.error("Unknown Exception", e);
            System.exit(1);
        }
    }

    /**
     * Strips option arguments and returns the path arguments in their original order. All options
     * must come before the first path: "-d a b" sets DIRECTORY and returns [a, b], while "a -d"
     * throws. When several mode options are given, as in "-d -f a", the last one wins.
     */
    private static List<String> parseCommandLineArguments(String[] arguments) {
        // Copied into an ArrayList because the fixed-size Arrays.asList view would reject the
        // iterator's remove.
        List<String> argumentsAsList = new ArrayList<>(Arrays.asList(arguments));
        boolean hasSeenNonOptionArgumentAlready = false;
        Iterator<String> argumentIter = argumentsAsList.iterator();
        while (argumentIter.hasNext()) {
            final String argument = argumentIter.next();
            if (argument.startsWith("-")) {
                if (hasSeenNonOptionArgumentAlready) {
                    throw new MESRuntimeException("All option arguments must come first");
                }
                // Removing through the iterator keeps the loop valid while the list shrinks.
                argumentIter.remove();
                if (argument.equals("-dir") || argument.equals("-d")) {
                    operationMode = OperationMode.DIRECTORY;
                } else if (argument.equals("-file") || argument.equals("-f")) {
                    operationMode = OperationMode.FILE;
                } else {
                    throw new MESRuntimeException("Unsupported option " + argument);
                }
            } else {
                hasSeenNonOptionArgumentAlready = true;
            }
        }
        return argumentsAsList;
    }

    /**
     * Allows every object to be saved; displayError only logs the object's name and key.
     */
    private static class LocalImportSecurityCallback implements ImportSecurityCallback {
        @Override
        public boolean canSave(final DKeyed obj) {
            return true;
        }

        @Override
        public void displayError(final DKeyed obj) {
            LOGGER.error("Security error importing object: " + obj.getName() + "; key = " + obj.getKey());
        }

    }

    /**
     * Orders the objects so that version configurations, AT definitions and UDA definitions are imported before all
     * other objects, and filters them by the selected class names if any are set.
     */
    private static class LocalImportSelectionCallback implements ImportSelectionCallback {
        /**
         * Local Import Selection Call backs
         * 
         * @param objs
         * @param metaData
         * @return objs
         */
        @Override
        public DKeyed[] select(final DKeyed[] objs, final DSExportMetaData metaData) {
            // Sorting comes before filtering, so the filtered result keeps the priority-then-name
            // order.
            List<DKeyed> objList = getObjectsInImportOrder(objs);

            if (showClassNames && LOGGER.isInfoEnabled()) {
                for (DKeyed obj : objList) {
                    LOGGER.info(obj.getClass().getName() + StringConstants.LINE_BREAK);
                }
            }

            // null means the property was not set; an empty property gives an empty set and so
            // filters out every object.
            if (null == selectedObjects) {
                // All are selected so return the copy of object list
                return objList.toArray(new DKeyed[objList.size()]);
            } else {
                List<DKeyed> newObjs = new ArrayList<DKeyed>();

                for (DKeyed obj : objList) {
                    // Matches the exact runtime class name, so a subclass of a listed class is
                    // selected only if it is listed itself.
                    String name = obj.getClass().getName();
                    if (selectedObjects.contains(name)) {
                        newObjs.add(obj);
                    }
                }
                return newObjs.toArray(new DKeyed[newObjs.size()]);
            }

        }

        /**
         * Keys are exact runtime classes, and lower numbers sort first. A subclass of one of these
         * types gets DEFAULT_PRIORITY, not its parent's entry.
         */
        private static Map<Class, Integer> priorities = new HashMap<Class, Integer>();
        private static final int DEFAULT_PRIORITY = 3;

        static {
            priorities.put(DVPVersionConfiguration.class, 0);
            priorities.put(DATDefinition.class, 1);
            priorities.put(DUDADefinition.class, 2);

            //all others have priority 3
        }

        /**
         * For example, a DUDADefinition yields 2 and a DPart, which has no entry, yields 3.
         */
        private static Integer getPriority(final DKeyed object) {
            return priorities.getOrDefault(object.getClass(), DEFAULT_PRIORITY);
        }

        private List<DKeyed> getObjectsInImportOrder(final DKeyed[] objs) {

            // Sorts by priority, then by name, with null names after every non-null name; equal
            // references, including two nulls, compare as 0. Example: (3, "B"), (3, null) and (2,
            // "Z") sort as "Z", "B", null.
            Comparator<DKeyed> orderComparator = Comparator.comparing(LocalImportSelectionCallback::getPriority)
                    .thenComparing(DKeyed::getName, (s1, s2) -> {
                        if (s1 == s2) {
                            return 0;
                        }
                        if (s1 == null) {
                            return 1;
                        }
                        if (s2 == null) {
                            return -1;
                        }
                        return s1.compareTo(s2);
                    });

            // Arrays.asList is backed by objs, so this sort also reorders the passed array in
            // place; the list is fixed-size, but sorting it is allowed.
            List<DKeyed> objList = Arrays.asList(objs);
            objList.sort(orderComparator);

            return objList;
        }

    }

    /**
     * Used through the shared overwriteCallback field. Its decision comes from getOverWrite, which
     * beforeImporting also calls, so checkout and overwrite get the same answer for an object.
     * Only overwrites are logged, at warn level.
     */
    private static class LocalImportOverWriteCallback implements ImportOverWriteCallback {

        /**
         * Local Import Over Write call back.
         * 
         * @param obj
         * @return overWrite
         */
        @Override
        public short overWrite(final DKeyed obj) {
            short overWrite = getOverWrite(obj);

            // 1 = overwrite
            if (overWrite == 1) {
                LOGGER.warn("Overwriting " + getObjectInfo(obj));
            }
            return overWrite;
        }

        // returns 1 to overwrite the object, 2 to keep the existing one
        private static short getOverWrite(final DKeyed obj) {
            // With no class list, one global choice applies: dsx.overwrite=false makes every
            // object return 2. With a class list, forceOverwrite is ignored and only exact listed
            // class names return 1.
            if (overwriteObjects == null) {
                if (forceOverwrite) {
                    return 1;
                } else {
                    return 2;
                }
            }
            if (overwriteObjects.contains(obj.getClass().getName())) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    /**
     * Logs each failure and sets the shared error flag; importDSXFiles checks the flag after
     * importObjects returns for the file and then throws.
     */
    private static class LocalImportExceptionHandlerCallback implements ImportExceptionHandlerCallback {

        /**
         * Local Import Exception handler call back
         * 
         * @param arg0
         * @param e: Exception
         * @return #true
         */
        @Override
        public boolean handleException(final DKeyed arg0, final Exception e) {
            LOGGER.error("Error while adding " + arg0.getName() + " with key " + arg0.getKey(), e);
            error = true;
            return true;
        }

    }

    /**
     * Answers true for every object; what that answer changes is up to the importer.
     */
    private static class LocalImportAccessControlCallback implements ImportAccessControlCallback {
        @Override
        public boolean verboseReadOnly(final DKeyed obj) {
            return true;
        }
    }

    /**
     * Wraps each object's import: beforeImporting may check out the existing server object and
     * afterImporting checks it back in. The checkedOut field carries that state between the two
     * calls, so the pair must run in order for one object at a time. importDSXFiles creates a new
     * instance for each file.
     */
    private static class LocalImportStatusCallback extends ImportStatusCallback {
        static final int OBJECT_REVISIONING_ALL_OBJECTS = IFunctionsEx.OBJECT_REVISIONING_ALL_OBJECTS;

        /**
         * Read when the instance is created, once per file, so a server must be reachable through
         * PCContext at that point.
         */
        private int objectRevisioningLevel = PCContext.getServerImpl().getDBInfo().getObjectRevisioningLevel();
        /**
         * All checkout handling is skipped unless the revisioning level equals
         * OBJECT_REVISIONING_ALL_OBJECTS.
         */
        private boolean objectRevisioningEnabled = (objectRevisioningLevel == OBJECT_REVISIONING_ALL_OBJECTS);
        private boolean checkedOut = false;

        /**
         * An AT row is stored by a manager tied to its AT definition, found through the row's
         * definition key; every other type uses the manager for its object type id.
         */
        private static ObjectManager getObjectManager(final DKeyed dKeyed) throws DatasweepException {
            if (dKeyed instanceof DATRow) {
                long atDefKey = ((DATRow) dKeyed).getAtDefinitionKey();
                ATDefinition atDef =
                        (ATDefinition) PCContext.getServerImpl().getATDefinitionManager().getObject(atDefKey);
                return PCContext.getServerImpl().getATManager(atDef);
            }
            return PCContext.getServerImpl().getObjectManager(getObjectType(dKeyed));
        }

        // Maps the object to the object type id of its object manager; some types use fixed ids
        private static short getObjectType(final DKeyed dKeyed) {
            // ImportUtility.getType maps the data object to its client class, which the first
            // three checks compare exactly; the later checks apply instanceof to the data object
            // itself.
            Class clientClass = ImportUtility.getType(dKeyed);

            short objType;
            if (clientClass == ProcessBillOfMaterials.class) {
                objType = 109;
            } else if (clientClass == UDADefinition.class) {
                objType = 46;
            } else if (clientClass == ChecklistDefinition.class) {
                objType = 6;
            } else if (dKeyed instanceof DState) {
                objType = 133;
            } else if (dKeyed instanceof DFSMConfigurationItem) {
                objType = 136;
            } else if (dKeyed instanceof DRouteArc) {
                // For import, legacy object 31 is used ...
                objType = 31;
            } else if (dKeyed instanceof DRouteQueue) {
                // For import, legacy object 33 is used ...
                objType = 33;
            } else if (dKeyed instanceof DRouteStep) {
                // For import, legacy object 34 is used ...
                objType = 34;
            } else {
                // Otherwise the client class's simple name is mapped to a type id by
                // DataTypeMapper.
                String clientSimpleName = clientClass.getSimpleName();
                objType = DataTypeMapper.getObjectTypeByClassName(clientSimpleName);
            }

            return objType;
        }

        /**
         * Import statuscallback before importing
         * 
         * @param obj
         */
        @Override
        public void beforeImporting(final DKeyed obj) {
            // Reset first, so that only a checkout made for this object leaves the flag set for
            // afterImporting.
            checkedOut = false;
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("Importing " + getObjectInfo(obj));
            }
            // Returns without checkout when obj is null, when revisioning is not at the
            // all-objects level, or when the data object has no access control.
            if (null == obj || !objectRevisioningEnabled || !(obj instanceof IAccessControlled)) {
                return;
            }

            // keyed stays null if the lookup throws, and the method then returns without checkout;
            // fetchKeyedObject also returns null for a UDA definition whose name matches nothing.
            Keyed keyed = null;
            try {
                keyed = fetchKeyedObject(obj);
            } catch (DatasweepException e) {
                // Fetching the existing object failed - proceed without checkout
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Checkout failed for " + getObjectInfo(obj));
                }

            }
            if (null == keyed || !(keyed instanceof IAccessControl)) {
                return;
            }

            IAccessControl acObj = (IAccessControl) keyed;
            if (1 == acObj.getAccessLevel() || acObj.isCheckedOut()) {
                // Access level 1 or already checked out, nothing to do
                return;
            }
            try {
                LOGGER.debug("Check if checkout is needed for " + getObjectInfo(obj));
                // Check out only if the existing object will be overwritten
                if (1 == LocalImportOverWriteCallback.getOverWrite(obj)) {
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Checkout is needed for " + getObjectInfo(obj));
                    }
                    // checkedOut is set only after checkOut returns, so a failed checkout is
                    // logged below and never leads to a check-in.
                    acObj.checkOut(false);
                    checkedOut = true;
                } else {
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Checkout is not needed for " + getObjectInfo(obj));
                    }
                }
            } catch (Exception e) {
                // log Exception
                LOGGER.error("failed to checkout object " + acObj + " before save: " + e.getMessage(), e);
            }
        }

        /**
         * Import statuscallback after importing
         */
        @Override
        public void afterImporting(final DKeyed obj) {
            // Only an object that beforeImporting checked out during this same import is checked
            // in; all others are left untouched.
            if (!checkedOut) {
                return;
            }
            try {
                // Always check in the object that was checked out before the replace
                Keyed keyed = fetchKeyedObject(obj);
                // The object is fetched again instead of reusing the one from beforeImporting, so
                // the state read here comes from a lookup made after the save.
                if (keyed instanceof IAccessControl) {
                    IAccessControl ac = (IAccessControl) keyed;
                    if (ac.isCheckedOut()) {
                        // When the imported data carries no checkout user key (zero or less), the
                        // fetched object is refreshed through its manager before its checkout
                        // state is read again.
                        if (obj instanceof IAccessControlled
                                && ((IAccessControlled) obj).getAccessControlInfo().getCheckoutUserKey() <= 0) {
                            ObjectManager objectManager = getObjectManager(obj);
                            objectManager.refresh(keyed);
                        }

                    }

                    // Read a second time because the refresh above can change the checkout state.
                    if (ac.isCheckedOut()) {
                        ac.checkIn(true);
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug("Checked in object " + obj.getName());
                        }
                    } else {
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug("Already Checked in object " + obj.getName());
                        }

                    }
                }
            } catch (Exception e) {
                // log Exception
                LOGGER.error("failed to checkin object " + obj.getName() + " after save: " + e.getMessage(), e);
            }
            // Cleared even when check-in fails, so the failure is logged once and not retried for
            // a later object.
            checkedOut = false;
        }

        /**
         * Finds the existing server object for a data object by the name from getObjectName. UDA
         * definitions are found by scanning every definition the manager returns from the database
         * for an exact, case-sensitive name match, giving null when none matches. Every other type
         * is asked of its manager by name. The AT row branch repeats what getObjectManager does
         * for DATRow.
         */
        private static Keyed fetchKeyedObject(final DKeyed dKeyed) throws DatasweepException {
            Object o = null;
            String objectName = getObjectName(dKeyed);
            ObjectManager objectManager = null;
            if (dKeyed instanceof DATRow) {
                long atDefKey = ((DATRow) dKeyed).getAtDefinitionKey();
                ATDefinition atDef =
                        (ATDefinition) PCContext.getServerImpl().getATDefinitionManager().getObject(atDefKey);
                objectManager = PCContext.getServerImpl().getATManager(atDef);
            } else {
                objectManager = getObjectManager(dKeyed);
            }

            if (dKeyed instanceof DUDADefinition) {

                List<UDADefinition> udaDefs = objectManager.getObjectsFromDB(null);
                for (UDADefinition udaDef : udaDefs) {
                    if (objectName.equals(udaDef.getName())) {
                        return udaDef;
                    }
                }
            } else {
                o = objectManager.getObject(objectName);
            }
            return (Keyed) o;
        }
    }

    /**
     * Returns null when the property is not set, which the callbacks treat as no restriction;
     * otherwise the tokens go into a sorted TreeSet, so duplicates collapse.
     */
    private static Set<String> readPropertyIntoSet(String propertyName) {
        String value = System.getProperty(propertyName);
        if (value == null) {
            return null;
        }
        Set<String> set = new TreeSet<String>();

        // StringTokenizer skips empty tokens and does not trim, so "a;;b;" gives {a, b} while "a;
        // b" gives "a" and " b".
        StringTokenizer st = new StringTokenizer(value, ";");
        while (st.hasMoreTokens()) {
            String className = st.nextToken();
            set.add(className);
        }
        return set;
    }

    /**
     * The returned string is the name fetchKeyedObject looks objects up by and the name
     * getObjectInfo prints, so both agree for revisioned types.
     */
    private static String getObjectName(final DKeyed dKeyed) {
        // Object types with a revision are named by name and revision
        if (dKeyed instanceof DPart) {
            return ManagerSupport.concatName(((DPart) dKeyed).getPartNumber(), ((DPart) dKeyed).getPartRevision());
        } else if (dKeyed instanceof DReportDataDefinition) {
            return ManagerSupport.concatName(((DReportDataDefinition) dKeyed).getReportDataDefinitionName(),
                    ((DReportDataDefinition) dKeyed).getReportDataDefinitionRevision());
        } else if (dKeyed instanceof DReportDesign) {
            return ManagerSupport.concatName(((DReportDesign) dKeyed).getReportDesignName(),
                    ((DReportDesign) dKeyed).getReportDesignRevision());
        }

        return dKeyed.getName();
    }

    private static String getClassName(final DKeyed dKeyed) {
        // DataTypeMapper.stripClassName shortens the fully qualified name for log output, as the
        // getObjectInfo example shows.
        return DataTypeMapper.stripClassName(dKeyed.getClass().getName());
    }

    /**
     * Prints the class name and object name for an object.  Example for all objects:
     * <br><br>
     * <code>
     * DUDADefinition: 'Batch Quantity UOM' with key [57351077629296]
     * </code>
     *
     * @param obj
     *            Dsexchange object to show info
     * @return dsexchange object information
     */
    private static String getObjectInfo(final DKeyed obj) {
        String clsName = getClassName(obj);
        String objName = getObjectName(obj);
        return clsName + ": '" + objName + "' with key [" + obj.getKey() + "]";
    }

    /**
     * Raises the Datasweep sequences to the minimum values given in the properties file.
     */
    protected static void evalSequenceProperties(final String propsFileName) {
        // Builds one UPDATE for each valid MIN_VALUE_OF_DATASWEEP_SEQUENCE_n property. The WHERE
        // clause only ever raises a sequence: MIN_VALUE_OF_DATASWEEP_SEQUENCE_2=5000 sets sequence
        // 2 to 5000 only if it is currently below 5000.
        Properties props = new Properties();
        try {
            try (FileInputStream fis = new FileInputStream(propsFileName)) {
                props.load(fis);

                // Only indexes 0 through 8 are read; a property with a higher index is ignored.
                int sequencerCnt = 9;

                /**
                 * Collect update statements.
                 */
                List<String> seqUpdStmts = new ArrayList<>();
                for (int seqIdx = 0; seqIdx < sequencerCnt; seqIdx++) {
                    String seqValueAsString = props.getProperty("MIN_VALUE_OF_DATASWEEP_SEQUENCE_" + seqIdx);
                    // Missing or empty properties are skipped; a value made only of spaces passes
                    // this check but then fails the digit match after trimming.
                    if (seqValueAsString != null && seqValueAsString.length() > 0) {
                        // After trimming, only values made entirely of the digits 0 to 9 are
                        // accepted; "12a" or "-5" are ignored with a warning, so only digits are
                        // concatenated into the SQL text.
                        String seqValue = seqValueAsString.trim();
                        // only plain numbers may go into the statement
                        if (!seqValue.matches("\\d+")) {
                            LOGGER.warn("Ignoring non-numeric value for sequence " + seqIdx + ": "
                                    + seqValueAsString);
                            continue;
                        }
                        seqUpdStmts.add("  UPDATE DATASWEEP_SEQUENCE SET sequence_number = " + seqValue
                                + " WHERE seq_num_id = " + seqIdx + " AND sequence_number < " + seqValue);
                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.info("Executing: " + seqUpdStmts.get(seqUpdStmts.size() - 1));
                        }
                    }
                }

                String[] strArr = new String[seqUpdStmts.size()];
                // All collected statements go in one executeStatements call; when no property is
                // valid, an empty array is passed.
                PCContext.getFunctions().executeStatements(seqUpdStmts.toArray(strArr));
            }
        } catch (Exception x) {
            // Every failure, including a missing properties file, is rethrown unchecked, and since
            // importDSXFiles calls this before its file loop, no file is imported.
            throw new RuntimeException(x.getLocalizedMessage(), x);
        }
    }

    /**
     * method to call the import utility <ul> <li>selectedObjects : If selected objects(only these) (exported with the
     * .dsx file) need to be imported</li> <li>overwriteObjects : if these ojects(exported with the .dsx file) need to
     * be overwritten</li> <li>forceOverwrite : if true, all objects in selected objects will be overwritten. If false,
     * none will be overwritten</li> <li>showClassNames: Show class names while importing the objects</li> </ul>
     *
     * @param dsxFileNames
     * @throws Exception
     * <p>
     */
    public static void importDSX(String[] dsxFileNames) throws Exception {
        // Unlike main, this does not call PCContext.setDummyEnvironment, and it neither catches
        // exceptions nor exits the JVM.
        importDSXFiles(Arrays.asList(dsxFileNames));
    }

    /**
     * Rereads every setting on each call, so system properties changed between calls take effect.
     * Logging is configured first so the rest of the run logs through it.
     */
    private static void importDSXFiles(Iterable<String> dsxFileNames) throws Exception {
        initializeLogging();

        // Both sets are rebuilt here from system properties and read by the selection and
        // overwrite callbacks during importObjects.
        selectedObjects = readPropertyIntoSet("dsx.import.selectedObjects");
        overwriteObjects = readPropertyIntoSet("dsx.import.overwriteObjects");

        String value = System.getProperty("dsx.import.showclassnames", "false");
        showClassNames = value.equalsIgnoreCase("true");

        // Any value other than "true", in any case, disables forced overwrite; an unset property
        // means true.
        value = System.getProperty("dsx.overwrite", "true");
        forceOverwrite = value.equalsIgnoreCase("true");

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Overwrite object is set to: " + forceOverwrite);
        }

        // The empty default means no sequence adjustment.
        String propsFileName = System.getProperty("dsx.import.propertiesFile", "");
        // Cleared once per call, so an error in one file stops the files after it.
        error = false;

        ActivityList.loadClientActivities(PCContext.getServerImpl());
        // Sets the default locale of the whole JVM to US before any file is read.
        Locale.setDefault(Locale.US);

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("propsFileName: " + propsFileName);
        }
        if (propsFileName.length() > 0) {
            evalSequenceProperties(propsFileName);
        }

        // Files are handled in iteration order, each read in full and then imported; a read
        // failure throws and stops the remaining files.
        for (final String fileName : dsxFileNames) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("Import file: " + fileName);
            }

            DSExport allObjects = readObjectsFromFile(fileName);
            ImportSelectionCallback localImportSelectionCallback = new LocalImportSelectionCallback();

            // The selection callback is applied directly here, and its result is passed to
            // importObjects together with the full object array.
            DKeyed[] objectsToImport = localImportSelectionCallback.select(allObjects.getObjects(),
                    allObjects.getMetaData());

            // A new status callback for each file keeps its own checkedOut state, while the
            // overwrite callback is the shared static instance; null is passed for the four
            // remaining parameters.
            DSXImporter2.importObjects(allObjects.getObjects(), objectsToImport, new LocalImportSecurityCallback(),
                    overwriteCallback, new LocalImportAccessControlCallback(), new LocalImportStatusCallback(),
                    new LocalImportExceptionHandlerCallback(), null, null, null, null);
            // Checked only after importObjects returns for the whole file; files after a failing
            // one are not imported.
            if (error) {
                throw new RuntimeException("Aborted due error on import (see previous exception)");
            }

        }

    }

    /**
     * Any read failure is logged and rethrown unchecked, with the file's absolute path in the
     * message.
     */
    private static DSExport readObjectsFromFile(final String dsxFileName) {
        File dsxFile = new File(dsxFileName);
        DSExport dsxStructure = null;
        try {
            dsxStructure = DSXUtilities.readObjectsFromFile(dsxFile);
            return dsxStructure;
        } catch (Exception e) {
            String errorMessage = "Failed to read the DSX file " + dsxFile.getAbsolutePath();
            LOGGER.error(errorMessage, e);
            throw new RuntimeException(errorMessage, e);
        }
    }

    /**
     * Protected constructor; every member of the class is static.
     */
    protected ImportDSX() {
    }

    /**
     * Configures log4j from the properties named by the system property log4j.configuration, looked up first as a
     * system resource and then as a file.
     */
    private static void initializeLogging() {
        // When neither lookup yields a URL, including when the property is not set, only an error
        // is logged, log4j keeps its current configuration and the import continues.
        String log4jProperties = System.getProperty("log4j.configuration");

        URL url = null;
        if (log4jProperties != null) {
            url = ClassLoader.getSystemResource(log4jProperties);
            if (url == null) {
                File log4jPropertiesFile = new File(log4jProperties);
                // A path that does not exist as a file leaves url null.
                if (log4jPropertiesFile.exists()) {
                    try {
                        url = log4jPropertiesFile.toURI().toURL();
                    } catch (MalformedURLException e) {
                        LOGGER.error("Could not find LOG4J properties " + log4jProperties, e);
                    }
                }
            }
        }

        if (url == null) {
            LOGGER.error("Could not find LOG4J properties: " + log4jProperties);
        } else {
            // Runs on every importDSXFiles call, so log4j is configured again for each run.
            PropertyConfigurator.configure(url);
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("log4j configured: " + url);
            }
        }
    }

    /**
     * Gathers every entry matching *.dsx directly inside each directory, without going into
     * subdirectories, then imports all of them in one importDSXFiles call. Directories follow the
     * argument order; within a directory, the order is whatever the directory stream returns, and
     * nothing here sorts it.
     */
    private static void importDSXDirectories(List<String> dsxDirectories) throws Exception {
        List<String> dsxFileNames = new ArrayList<>();

        for (String dsxDirectory : dsxDirectories) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("Scanning directory: " + dsxDirectory);
            }
            Path dsxDirectoryPath = Paths.get(dsxDirectory);

            try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(dsxDirectoryPath, "*.dsx")) {
                for (Path dsxFilePath : directoryStream) {
                    dsxFileNames.add(dsxFilePath.toString());
                }
            } catch (DirectoryIteratorException | IOException e) {
                // Listing errors, such as a missing directory, are wrapped in MESRuntimeException;
                // because all directories are scanned first, no file is imported in that case.
                throw new MESRuntimeException(e);
            }
        }

        importDSXFiles(dsxFileNames);
    }

}
