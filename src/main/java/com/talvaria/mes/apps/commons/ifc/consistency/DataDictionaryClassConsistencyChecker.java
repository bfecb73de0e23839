/*
 * Compares a data dictionary class with the Java class it describes and reports, or with repair
 * set also corrects, elements that are obsolete or missing. The public entry point checks the
 * class out, snapshots its elements, runs the redundant-element pass and then, except for
 * CustomerConfig classes, the missing-element pass. Both passes share the snapshot taken before
 * any change. If anything was corrected, the class is saved and checked in; otherwise the
 * check-out is undone, and the finally block undoes it as well when an exception escapes. Every
 * finding is returned as a DataDictionaryInconsistency with an action word such as obsolete,
 * removed, missing or added.
 */
package com.talvaria.mes.apps.commons.ifc.consistency;

import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.INamedUDA;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.plantops.common.dataobjects.DUDAInstance;
import com.datasweep.plantops.common.dataobjects.DUDAInstanceItem;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedBeanInfoFactory;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.introspector.IMESPropertyDesciptor;
import com.talvaria.mes.commons.base.ifc.introspector.MESSimpleBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ActivityListHelper;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.beans.IndexedPropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataDictionaryClassConsistencyChecker {

    /**
     * Suffix marking a class as the indexed-properties configuration of another class; it is
     * stripped to find that other class, e.g. "FooIndexedPropertiesConfig" gives "Foo".
     */
    private static final String INDEXED_PROPERTIES_CONFIG_SUFFIX = "IndexedPropertiesConfig";

    static {
        // Runs once when this class is first loaded, before any check method can be called.
        registerModelsWithUDAs();
    }

    public static void registerModelsWithUDAs() {
        ActivityListHelper.loadClientActivities();
    }

    /**
     * Checks the consistency of the properties/fields of a business bean class
     * and the elements of the corresponding data dictionary class. All
     * inconsistencies are reported.
     *
     * @param ddClass the data dictionary class to be checked
     * @return a list of data dictionary inconsistencies found
     */
    public List<DataDictionaryInconsistency> checkDataDictionaryClass(final DataDictionaryClass ddClass) {
        return checkDataDictionaryClass(ddClass, false);
    }

    /**
     * Checks and optionally corrects the consistency of the properties/fields
     * of a business bean class and the elements of the corresponding data
     * dictionary class. A cached version of the data dictionary class is used.
     * So new elements 'created' this way are not immediately visible. If a
     * repair is performed, the changes are written to cache and database.
     *
     * @param ddClass the data dictionary class to be checked and repaired
     * @param repair whether a repair shall be performed
     * @return a list of data dictionary inconsistencies found
     */
    public List<DataDictionaryInconsistency> checkDataDictionaryClass(final DataDictionaryClass ddClass,
            final boolean repair) {

        // A class held by another check-out cannot be checked out here, so it is reported as a
        // single class-level inconsistency and nothing else is checked.
        if (ddClass.isCheckedOut()) {
            String message = String.format("Data dictionary class '%s' is checked out by user '%s'",
                    ddClass.getName(), ddClass.getCheckedOutBy().getName());
            return Collections.singletonList(new DataDictionaryInconsistency(ddClass, message));
        }

        // Null means the class named by the data dictionary could not be loaded, which is likewise
        // reported as a single inconsistency.
        Class beanClass = getBeanClass(ddClass);
        if (beanClass == null) {
            String message = String.format("Class '%s' not found in class path", ddClass.getName());
            return Collections.singletonList(new DataDictionaryInconsistency(ddClass, message));
        }

        List<DataDictionaryInconsistency> inconsistencies = new ArrayList<DataDictionaryInconsistency>();

        boolean unCheckOutNeeded;

        try {

            // A failed check-out becomes the only reported inconsistency; the flag stays
            // unassigned because the method returns before the cleanup block is entered.
            checkOutDataDictionaryClass(ddClass);
            unCheckOutNeeded = true;

        } catch (MESRuntimeException e) {
            return Collections.singletonList(new DataDictionaryInconsistency(ddClass, e.getMessage()));
        }

        try {

            // Snapshot taken before the redundant pass can remove anything, so the missing pass
            // compares against the original element set.
            List<DataDictionaryElementWrapper> clonedElementsBefore =
                    getDataDictionaryElementWrappers(ddClass);

            List<DataDictionaryInconsistency> redundantElementsInconsistencies = checkRedundantElements(ddClass,
                    clonedElementsBefore, beanClass, repair);

            // Corrections are tracked only when repairing; a non-empty list in check-only mode
            // must not lead to a check-in.
            boolean corrected = repair && !CollectionUtility.isEmpty(redundantElementsInconsistencies);

            inconsistencies.addAll(redundantElementsInconsistencies);

            // CustomerConfig classes are checked for obsolete elements only.
            if (!isCustomerConfigClass(ddClass)) {
                List<DataDictionaryInconsistency> missingElementsInconsistencies = checkMissingElements(ddClass,
                        clonedElementsBefore, beanClass, repair);

                inconsistencies.addAll(missingElementsInconsistencies);
                // Keeps an earlier correction from the redundant pass even when this pass finds
                // nothing.
                corrected = repair && (corrected || !CollectionUtility.isEmpty(missingElementsInconsistencies));
            }

            // Check-in saves the removals and additions; without corrections the check-out is
            // simply released.
            if (corrected) {
                checkInDataDictionaryClass(ddClass);
            } else {
                unCheckOutDataDictionaryClass(ddClass);
            }

            // Cleared only after check-in or undo has completed, so an exception thrown by either
            // still leads to the undo in finally.
            unCheckOutNeeded = false;

        } finally {
            if (unCheckOutNeeded) {
                unCheckOutDataDictionaryClass(ddClass);
            }
        }

        return inconsistencies;
    }

    private void checkInDataDictionaryClass(final DataDictionaryClass ddClass) {
        try {

            // The class is saved before check-in so the modified element set is persisted.
            ddClass.Save(null, null);
            ddClass.checkIn(true);

        } catch (Exception e) {
            throw new MESRuntimeException("Unexpected error when checking in data dictionary class: "
                    + ddClass.getName(), e);
        }

    }

    private boolean isCustomerConfigClass(DataDictionaryClass ddClass) {
        return ddClass.getName().endsWith("CustomerConfig");
    }

    private void checkOutDataDictionaryClass(final DataDictionaryClass ddClass) {

        try {

            ddClass.checkOut(false);

        } catch (Exception e) {
            throw new MESRuntimeException("Unexpected error when checking out data dictionary class: "
                    + ddClass.getName(), e);
        }
    }

    private void unCheckOutDataDictionaryClass(final DataDictionaryClass ddClass) {
        try {

            ddClass.undoCheckOut();

        } catch (Exception e) {
            throw new MESRuntimeException("Unexpected error when undoing check-out data dictionary class: "
                    + ddClass.getName(), e);
        }
    }

    /**
     * Returns null instead of propagating NoClassDefFoundError, which the caller reports as a
     * class that is not on the class path.
     */
    private Class getBeanClass(DataDictionaryClass ddClass) {

        String clsName = ddClass.getName();

        try {
            return DataDictionaryClass.getClassId(clsName);
        } catch (NoClassDefFoundError e) {
            return null;
        }

    }

    /**
     * Finds elements present in a freshly read copy of the class but absent, by key, from the
     * snapshot, and on repair hides them and saves that copy.
     */
    private List<DataDictionaryInconsistency> checkMissingElements(DataDictionaryClass ddClassInCache,
            List<DataDictionaryElementWrapper> clonedElementsBefore, Class beanClass, boolean repair) {

        ExtendedBeanInfoFactory factory = ExtendedBeanInfoFactory.getInstance(PCContext.getServerImpl());

        DataDictionaryClass ddClassInDB;

        try {
            // The copy is fetched by key through the factory rather than reusing the cached
            // instance, because the cached class does not show new elements.
            ddClassInDB = factory.getDataDictionaryClass(ddClassInCache.getKey());
        } catch (DatasweepException e) {
            String clsName = ddClassInCache.getName();
            throw new MESRuntimeException("Unexpected error when getting data dictionary class " + clsName);
        }

        ExtendedBeanInfo beanInfo = factory.getExtendedBeanInfo(beanClass);

        if (beanInfo == null) {
            String clsName = ddClassInCache.getName();
            throw new MESRuntimeException(
                    "Unexpected introspection error when getting bean info of class " + clsName);
        }

        List<DataDictionaryElementWrapper> elementsAfter = getDataDictionaryElementWrappers(ddClassInDB);
        // Removal uses the wrapper's key equality, so an element counts as already present only if
        // its key matches, regardless of name.
        elementsAfter.removeAll(clonedElementsBefore);

        if (elementsAfter.isEmpty()) {
            return Collections.emptyList();
        }

        List<DataDictionaryInconsistency> missingElements = buildListOfMissingElements(elementsAfter, repair,
                beanInfo);

        // The hidden flag is set on elements of the freshly read class, so that class is saved too.
        if (repair) {
            try {
                ddClassInDB.Save(null, null);
            } catch (Exception e) {
                throw new MESRuntimeException("Unexpected error when saving data dictionary class: "
                        + ddClassInDB.getName(), e);
            }
        }

        return missingElements;
    }

    private List<DataDictionaryInconsistency> buildListOfMissingElements(
            List<DataDictionaryElementWrapper> elementsAfter, boolean repair, ExtendedBeanInfo beanInfo) {

        // Sorts by name, ignoring case, so the report order is stable and alphabetical.
        Collections.sort(elementsAfter);
        List<DataDictionaryInconsistency> inconsistencies = new ArrayList<DataDictionaryInconsistency>();

        for (DataDictionaryElementWrapper wrapper : elementsAfter) {

            // skip indexed properties
            if (beanInfo.getExtendedPropertyDescriptor(wrapper.getName())
                    .getBasicPropertyDescriptor() instanceof IndexedPropertyDescriptor) {
                continue;
            }

            // Indexed properties are excluded from this report.
            String action = repair ? "added" : "missing";

            // we need the elements from the data dictionary class stored in
            // persistence to get the proper key
            DataDictionaryElement ddElement = wrapper.getDataDictionaryElement();
            inconsistencies.add(new DataDictionaryInconsistency(ddElement, action));

            // Data dictionary elements have to be hidden by default
            if (repair) {
                ddElement.setHidden(true);
            }
        }

        return inconsistencies;
    }

    private List<DataDictionaryElementWrapper> getDataDictionaryElementWrappers(DataDictionaryClass ddClassInCache) {
        List<DataDictionaryElementWrapper> elementsBefore = new ArrayList<DataDictionaryElementWrapper>();

        // The element vector is raw, so it is cast; each element is wrapped to get key-based
        // equality and name ordering.
        for (DataDictionaryElement element : (Vector<DataDictionaryElement>) ddClassInCache
                .getDataDictionaryElements()) {
            elementsBefore.add(new DataDictionaryElementWrapper(element));
        }

        return elementsBefore;
    }

    /**
     * Starts from all element names and removes every name explained by a property, UDA, indexed
     * property or special property; whatever is left is obsolete.
     */
    private List<DataDictionaryInconsistency> checkRedundantElements(DataDictionaryClass ddClass,
            List<DataDictionaryElementWrapper> ddElements, Class beanClass, boolean repair) {

        List<String> missingPropertiesList = getElementNameList(ddElements);
        Class propertyNamesSource;

        if (isCustomerConfigClass(ddClass)) {
            // For a CustomerConfig class, names are checked against the class without that suffix,
            // e.g. "FooCustomerConfig" is checked against "Foo".
            propertyNamesSource = DataDictionaryClass
                    .getClassId(ddClass.getName().replaceFirst("CustomerConfig", ""));
        } else {
            propertyNamesSource = beanClass;
        }

        // List removeAll drops every occurrence of each matching name, so duplicates among the
        // element names are handled.
        missingPropertiesList.removeAll(getPropertyNameList(propertyNamesSource));

        // Classes implementing INamedUDA may have elements named after their user-defined
        // attributes, which are not bean properties.
        if (isUDAClass(propertyNamesSource)) {
            missingPropertiesList.removeAll(getUDANameList(propertyNamesSource));
        }

        // Non-null only when the source is the confirmed indexed-properties config class of some
        // other class.
        Class classWithIndexedConfiguration = getClassWithIndexedConfiguration(propertyNamesSource);

        if (classWithIndexedConfiguration != null) {
            missingPropertiesList
                    .removeAll(getIndexedPropertyNames(missingPropertiesList, classWithIndexedConfiguration));
        }

        // Special properties are listed by hand so their elements are not removed as obsolete.
        missingPropertiesList.removeAll(getSpecialPropertyNameList(propertyNamesSource));

        if (missingPropertiesList.isEmpty()) {
            return Collections.emptyList();
        }

        List<DataDictionaryInconsistency> inconsistencies = new ArrayList<DataDictionaryInconsistency>();

        for (String missingProperty : missingPropertiesList) {

            DataDictionaryElement obsoleteElement = ddClass.getDataDictionaryElement(missingProperty);

            String action = repair ? "removed" : "obsolete";
            inconsistencies.add(new DataDictionaryInconsistency(obsoleteElement, action));

            if (repair) {
                // Removal is done on the cached class; it is persisted by the later check-in.
                ddClass.removeDataDictionaryElement(obsoleteElement);
            }
        }

        return inconsistencies;
    }

    private boolean isUDAClass(Class beanClass) {
        return INamedUDA.class.isAssignableFrom(beanClass);
    }

    private List<String> getElementNameList(List<DataDictionaryElementWrapper> ddElements) {
        List<String> nameList = new ArrayList<String>();

        for (DataDictionaryElementWrapper wrapper : ddElements) {
            nameList.add(wrapper.getName());
        }

        Collections.sort(nameList);
        return nameList;
    }

    private List<String> getPropertyNameList(Class beanClass) {
        List<String> nameList = new ArrayList<String>();

        // The raw list from the introspector is cast twice to reach the typed element view.
        for (IMESPropertyDesciptor property : (List<IMESPropertyDesciptor>) (List) MESSimpleBeanIntrospectionSupport.INSTANCE
                .getBeanIntrospector(beanClass).getCopyOfPropertyDescriptors()) {
            nameList.add(property.getName());
        }

        // For an interface the names declared by its super-interfaces are added too, recursively,
        // so inherited properties do not make their elements look obsolete; duplicates can result
        // but only feed removeAll.
        if (beanClass.isInterface()) {
            addPropertiesOfSuperInterfaces(beanClass, nameList);
        }

        Collections.sort(nameList);
        return nameList;
    }

    private void addPropertiesOfSuperInterfaces(Class beanClass, List<String> nameList) {

        Class[] interfaces = beanClass.getInterfaces();

        for (Class intf : interfaces) {
            nameList.addAll(getPropertyNameList(intf));
        }
    }

    private List<String> getUDANameList(Class beanClass) {

        // UDA elements carry a prefix, e.g. an attribute "color" is matched by the element name
        // "UDA_color".
        DUDAInstanceItem[] uda = getUDAItems(beanClass);

        if (uda.length == 0) {
            return Collections.emptyList();
        }

        List<String> udaInDD = new ArrayList<String>();

        for (DUDAInstanceItem ddaItem : uda) {
            udaInDD.add("UDA_" + ddaItem.getName());
        }

        Collections.sort(udaInDD);
        return udaInDD;
    }

    private DUDAInstanceItem[] getUDAItems(Class beanClass) {
        short type = ClassUtility.toObjectType(beanClass);
        DUDAInstance instance = PCContext.getServerImpl().getUDAManager().getUserDefinedAttributes(type);

        // A class without user-defined attributes yields an empty array rather than null.
        if (instance == null) {
            return new DUDAInstanceItem[] {};
        }

        return instance.getDataItems();
    }

    /**
     * Returns the class that this config class configures, or null when the name lacks the suffix
     * or the mapping does not point back to this exact config class.
     */
    private Class getClassWithIndexedConfiguration(Class configClass) {
        String configClassName = configClass.getName();

        if (!configClassName.endsWith(INDEXED_PROPERTIES_CONFIG_SUFFIX)) {
            return null;
        }

        // The suffix is known to end the name, so cutting at its first occurrence yields the base
        // name when the suffix appears only once.
        int pos = configClassName.indexOf(INDEXED_PROPERTIES_CONFIG_SUFFIX);
        Class originalClass = DataDictionaryClass.getClassId(configClassName.substring(0, pos));

        // The round trip confirms that the base class really uses this class as its
        // indexed-properties configuration, not just a similarly named one.
        if (!configClass.equals(DataDictionaryUtility.getIndexedPropertiesConfigClass(originalClass))) {
            return null;
        }

        return originalClass;
    }

    private List<String> getIndexedPropertyNames(List<String> ddElemNameList, Class configuredClass) {
        List<String> indexedProps = new ArrayList<String>();

        // Matches names such as "approvalLevel_3": group 1 is "approvalLevel", and the number
        // after the underscore is the index.
        Pattern p = Pattern.compile("^(.*Level)_([0-9]+)$");

        for (String ddElementName : ddElemNameList) {
            Matcher matcher = p.matcher(ddElementName);

            if (!matcher.matches()) {
                continue;
            }

            // The name counts as indexed only if the configured class has an int-taking getter,
            // e.g. getApprovalLevel(int).
            if (!getterExists(configuredClass, matcher.group(1))) {
                continue;
            }

            indexedProps.add(ddElementName);
        }

        return indexedProps;
    }

    private boolean getterExists(Class configuredClass, String propertyName) {
        String getterName = "get" + StringUtilsEx.capitalize(propertyName);

        try {
            // getMethod throws when no such public method exists, so a false result comes only
            // from the catch.
            return configuredClass.getMethod(getterName, Integer.TYPE) != null;
        } catch (NoSuchMethodException | SecurityException e) {
            return false;
        }
    }

    /**
     * This method collects the names of all special properties which are defined
     * on all categories (configuration, state and behavior). Because the
     * corresponding data dictionary elements are not added to the data dictionary
     * class, they must be collected separately to prevent accidental removal of
     * their data dictionary elements.
     *
     * @param beanClass the class currently checked
     * @return a list containing all property names which are declared as special
     */
    private List<String> getSpecialPropertyNameList(Class beanClass) {

        // Classes are compared by exact equality, so subclasses of these types get no special
        // names.
        if (beanClass.equals(Location.class)) {
            return Collections.singletonList("parentLocation");
        }

        if (beanClass.equals(ProcessBillOfMaterials.class)) {
            return Collections.singletonList("partProduced");
        }

        if (beanClass.equals(MasterRecipe.class)) {
            return Arrays.asList("route", "processBOM");
        }

        if (beanClass.equals(ReportDesign.class)) {
            return Arrays.asList("checkedOut", "checkedOutBy");
        }

        return Collections.emptyList();
    }

    /**
     * Identifies an element by its key for equality and hashing, but orders elements by name for
     * display.
     */
    private static class DataDictionaryElementWrapper implements Comparable {

        private final DataDictionaryElement dataDictElement;

        private DataDictionaryElementWrapper(DataDictionaryElement dataDictionaryElement) {
            this.dataDictElement = dataDictionaryElement;
        }

        private long getKey() {
            return dataDictElement.getKey();
        }

        public String getName() {
            return dataDictElement.getName();
        }

        private DataDictionaryElement getDataDictionaryElement() {
            return dataDictElement;
        }

        @Override
        public boolean equals(Object other) {

            // Keys alone decide equality, so two elements with the same name but different keys
            // are treated as different elements.
            if (other instanceof DataDictionaryElementWrapper) {
                DataDictionaryElementWrapper ddElem = (DataDictionaryElementWrapper) other;
                return getKey() == ddElem.dataDictElement.getKey();
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the key, consistent with equals.
            return Objects.hash(getKey());
        }

        @Override
        public int compareTo(Object other) {
            // Ordering is by name, ignoring case, while equality is by key, so compareTo can
            // return zero for unequal wrappers.
            return toString().compareToIgnoreCase(other.toString());
        }

        @Override
        public String toString() {
            return getName();
        }
    }
}
