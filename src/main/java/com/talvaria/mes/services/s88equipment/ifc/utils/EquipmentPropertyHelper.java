package com.talvaria.mes.services.s88equipment.ifc.utils;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.manager.ObjectManager;
import com.datasweep.compatibility.manager.ServerImpl;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.GenericCopyUtility;
import com.talvaria.mes.services.s88equipment.ifc.IAssignableEquipmentObject;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerification;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESFSMEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESRanges;
import com.talvaria.mes.services.s88equipment.ifc.IMESRangesProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfiguration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfigurationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESWorkCenterAssignmentEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.VerificationSchemeTypes;
import com.talvaria.mes.services.s88equipment.ifc.technical.RoomCleaningEquipmentPropertyType;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper class for particular equipment property operations.
 */
public class EquipmentPropertyHelper {

    /**
     * Reference columns left out of the generic row copy. Scales configuration, test and
     * calibration, and ranges are carried over by the typed steps in copyOneProperty instead.
     */
    public static final Set<String> DEFAULT_COLUMNS_NOT_COPY =
            Collections.unmodifiableSet(
                    new HashSet<>(
                            Arrays.asList("X_parentEquipment", "X_parentEquipmentClass", "X_scalesConfiguration", "X_scaleTestAndCalibr", "X_ranges", "X_tagGroup")));

    /**
     * Columns that overwrite a value the target row already has. Without this, a target with its
     * own UI category or position would keep it. Both sets are unmodifiable, so callers copy them
     * before adding entries.
     */
    public static final Set<String> DEFAULT_COLUMNS_FORCE_COPY =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("X_uiCategory", "X_uiPosition")));

    /**
     * Returns null for a null key. Otherwise the object is looked up through the manager that
     * matches the property type's object type, narrowed to short. A DatasweepException is rethrown
     * unchecked as MESRuntimeException.
     */
    public static Keyed getKeyed(final IValueMinMaxBean<Keyed> object, final Long key) {
        if (key == null) {
            return null;
        }
        final IMESEquipmentPropertyType propType = object.getEquipmentPropertyType();
        final Long objectTypeValue = propType.getObjectType();
        final String objectIdentifier = propType.getObjectIdentifier();
        final ObjectManager objectManager = getObjectManager(objectTypeValue.shortValue(), objectIdentifier);
        try {
            return objectManager.getObject(key);
        } catch (final DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Objects of any type code other than the AT-row case come from the server's manager for that
     * code.
     */
    private static ObjectManager getObjectManager(final short objectType, final String atDefinitionName) {
        final ServerImpl serverImpl = PCContext.getServerImpl();
        if (objectType != 64) {
            return serverImpl.getObjectManager(objectType);
        } else {
            // objects stored as application table rows need the manager for their AT definition
            final ATDefinition atDefinition = PCContext.getFunctions().getATDefinition(atDefinitionName);
            return serverImpl.getObjectManager(ATRow.class, atDefinition);
        }
    }

    /**
     * Returns <code>true</code> if given object can be displayed on tile.
     *
     * @param property assignable equipment object
     *
     * @return boolean value
     */
    public static boolean canTypeBeDisplayedOnTileable(final IAssignableEquipmentObject property) {
        // Null is never displayable, and non-property objects always are. Configuration properties
        // are displayable. Runtime properties are displayable only when they are FSM properties.
        return property != null && //
            (!(property instanceof IMESEquipmentProperty) || //
            !((IMESEquipmentProperty) property).isRuntimeProperty() || //
            property instanceof IMESFSMEquipmentProperty);
    }

    /**
     * Copies equipment properties from source to equipment property holder.
     * _runtime data_ and certain configuration settings are not copied.
     *
     * @param source source property holder
     * @param target target property holder
     * @param withTagPaths copy with tag path: true, without: false
     * @param customizer customizes which columns should not be copied
     */
    public static void copyEquipmentProperties(final IEquipmentPropertyHolder source, final IEquipmentPropertyHolder target,
            final boolean withTagPaths, final ICopyEquipmentPropertiesCustomizer customizer) {

        // Mutable per-call copies, so the additions below never touch the unmodifiable class-level
        // defaults.
        final Set<String> defaultColumnsDoNotCopy = new HashSet<>();
        defaultColumnsDoNotCopy.addAll(DEFAULT_COLUMNS_NOT_COPY);
        final Set<String> defaultColumnsForceCopy = new HashSet<>(DEFAULT_COLUMNS_FORCE_COPY);

        // The runtime classes of both holders decide this. Only class-to-class copies overwrite
        // the tile flag. In every other pairing it is never copied, so the target keeps its own
        // setting.
        if (IMESS88EquipmentClass.class.isAssignableFrom(target.getClass())
                && IMESS88EquipmentClass.class.isAssignableFrom(source.getClass())) {
            // copying between equipment classes
            defaultColumnsForceCopy.add("X_uiDisplayOnTile");
        } else {
            defaultColumnsDoNotCopy.add("X_uiDisplayOnTile");
        }

        // Each source property causes one target.addProperty call. Properties the target already
        // holds are not removed here.
        for (final IMESEquipmentProperty sourceProperty : source.getProperties()) {
            copyOneProperty(sourceProperty, target, withTagPaths, defaultColumnsDoNotCopy, defaultColumnsForceCopy, customizer);
        }
    }

    /**
     * Copies one equipment property from source to target equipment property holder.
     * _runtime data_ and certain configuration settings are not copied.
     *
     * @param sourceProperty source property
     * @param target target property holder
     * @param withTagPaths copy with tag path: true, without: false
     * @param defaultColumnsDoNotCopy columns which are not copied
     * @param defaultColumnsForceCopy columns which are copied even if the target already has a value
     * @param customizer customizes which columns should not be copied
     *
     * @return new property, which will be associated with the target property holder
     */
    public static IMESEquipmentProperty copyOneProperty(final IMESEquipmentProperty<?> sourceProperty, final IEquipmentPropertyHolder target,
            final boolean withTagPaths, final Set<String> defaultColumnsDoNotCopy, final Set<String> defaultColumnsForceCopy,
            final ICopyEquipmentPropertiesCustomizer customizer) {
        // The target property is created with the same property type before any of its values are
        // filled.
        final IMESEquipmentProperty targetProperty =
                target.addProperty(sourceProperty.getEquipmentPropertyType());

        // A customizer fully replaces the default runtime/historian rule. It is expected to call
        // modifyColumnsDoNotCopy itself.
        final Set<String> columnsDontCopy;
        if (customizer != null) {
            columnsDontCopy = customizer.modifyColumnsDoNotCopy(defaultColumnsDoNotCopy, sourceProperty);
        } else {
            columnsDontCopy = modifyColumnsDoNotCopy(defaultColumnsDoNotCopy, sourceProperty);
        }

        // The generic row copy must run first. The typed steps below then set what the row copy
        // skipped or excluded.
        copyATRowAttributesFrom(targetProperty.getATRow(), sourceProperty.getATRow(), columnsDontCopy, defaultColumnsForceCopy);
        // Runs after the row copy, so the cleaning rule string reaches the target even when
        // X_stringValue is in the do-not-copy set.
        copyRoomCleaningRule(sourceProperty, targetProperty);
        // Both sides must implement the typed interface. If only one does, that data is not
        // copied.
        if (sourceProperty instanceof IMESScalesConfigurationProperty && targetProperty instanceof IMESScalesConfigurationProperty) {
            copyScalesConfiguration((IMESScalesConfigurationProperty) sourceProperty, (IMESScalesConfigurationProperty) targetProperty);
        }
        if (sourceProperty instanceof IMESScaleTestAndCalibrationProperty && targetProperty instanceof IMESScaleTestAndCalibrationProperty) {
            copyScaleTestAndCalibration((IMESScaleTestAndCalibrationProperty) sourceProperty, (IMESScaleTestAndCalibrationProperty) targetProperty);
        }
        if (sourceProperty instanceof IMESRangesProperty && targetProperty instanceof IMESRangesProperty) {
            copyScalesRanges((IMESRangesProperty) sourceProperty, (IMESRangesProperty) targetProperty);
        }
        copyWorkCenterAssignments(sourceProperty, targetProperty);
        // Tag paths are only copied on request, and then with a "-COPY" suffix.
        if (withTagPaths) {
            copyTagPath(sourceProperty, targetProperty);
            copyTagPaths(sourceProperty, targetProperty);
        }
        // Verification scheme IDs are always copied. Only their indicator tag path depends on
        // withTagPaths.
        copyTagVerification(sourceProperty, targetProperty, withTagPaths);
        return targetProperty;
    }

    /**
     * Returns a set of columns that should not be copied for a given source property.
     * This is equal to `defaultColumnsDoNotCopy` when the source property is in the configuration data set.
     * When the source property is in runtime data set, then the columns holding the values are added;
     * for a historian property the tag name column is added.
     *
     * @param defaultColumnsDoNotCopy the default columns
     * @param sourceProperty the source property
     *
     * @return a set of columns - `defaultColumnsDoNotCopy` itself, or a copy of it extended by some more columns
     */
    public static Set<String> modifyColumnsDoNotCopy(final Set<String> defaultColumnsDoNotCopy,
            final IMESEquipmentProperty<?> sourceProperty) {
        // Runtime is checked first. A property that is both runtime and historian gets the runtime
        // list without X_tagName.
        if (sourceProperty.isRuntimeProperty()) {
            // values of runtime properties must not be copied
            final List<String> runtimeOnlyAttributes =
                    Arrays.asList("X_booleanValue", "X_longValue", "X_longValueMax", "X_longValueMin", "X_measuredValue", "X_measuredValueMax", "X_measuredValueMin",
                            "X_objectIdentifier", "X_objectKeyValue", "X_objectType", "X_stringValue", "X_stringValueRange");
            // A new set, so the caller's set is never modified.
            final Set<String> columnsDoNotCopy = new HashSet<>(defaultColumnsDoNotCopy);
            columnsDoNotCopy.addAll(runtimeOnlyAttributes);
            return columnsDoNotCopy;
        }
        // special case - a historian property should not copy the tag name
        else if (sourceProperty.isHistorianProperty()) {
            final List<String> historianOnlyAttributes = Arrays.asList("X_tagName");
            final Set<String> columnsDoNotCopy = new HashSet<>(defaultColumnsDoNotCopy);
            columnsDoNotCopy.addAll(historianOnlyAttributes);
            return columnsDoNotCopy;
        }

        // Returns the caller's own instance, not a copy. Anyone mutating the result mutates the
        // caller's set.
        return defaultColumnsDoNotCopy;
    }

    /**
     * Fills every shared column that is null in the target. Nothing is excluded and nothing is
     * forced.
     */
    private static void copyATRowAttributesFrom(final ATRow target, final ATRow source) {
        copyATRowAttributesFrom(target, source, Collections.<String>emptySet(), Collections.<String>emptySet());
    }

    /**
     * Iterates over given source {@link ATRow}'s {@link ATColumnDefinition}'s. If target has a column of the same name
     * and this name is not among the do not copy columns, the source value is set to target if the target value is
     * not set, or, if the column is among the force copy columns, overwrites the old value in target.
     *
     * @param target target {@link ATRow}
     * @param source source  {@link ATRow}
     * @param columnNamesDoNotCopy do not copy column names.
     * @param columnNamesForceCopy force copy column names
     */
    public static void copyATRowAttributesFrom(final ATRow target, final ATRow source, final Set<String> columnNamesDoNotCopy,
            final Set<String> columnNamesForceCopy) {
        // Driven by the source columns. Columns that exist only in the target are left untouched.
        final List<ATColumnDefinition> atColumnsDefinition = source.getATDefinition().getATColumnDefinitions();
        final List<ATColumnDefinition> targetATColumnsDefinition = target.getATDefinition().getATColumnDefinitions();
        for (final ATColumnDefinition atColumnDefinition : atColumnsDefinition) {
            final String columnName = atColumnDefinition.getName();
            // Do-not-copy beats force-copy. Null target values are filled; non-null ones are
            // replaced only when forced. Example: target X_uiPosition 3, source 5 gives 5. A
            // non-forced column holding 3 stays 3.
            if (containsColumnName(targetATColumnsDefinition, columnName) && !columnNamesDoNotCopy.contains(columnName) //
                    && (target.getValue(columnName) == null || columnNamesForceCopy.contains(columnName))) {
                target.setValue(columnName, source.getValue(columnName));
            }
        }
    }

    /**
     * Only for room-cleaning types. It sets the string value directly, bypassing the do-not-copy
     * set.
     */
    private static void copyRoomCleaningRule(final IMESEquipmentProperty<?> sourceProp, final IMESEquipmentProperty<?> targetProp) {
        if (sourceProp.getEquipmentPropertyType().getTechnicalEquipmentPropertyType() instanceof RoomCleaningEquipmentPropertyType) {
            targetProp.setStringValue(sourceProp.getStringValue());
        }
    }

    /**
     * Does nothing unless both properties already have a scales configuration.
     */
    private static void copyScalesConfiguration(final IMESScalesConfigurationProperty sourceProp, final IMESScalesConfigurationProperty targetProp) {
        final IMESScalesConfiguration sourceScalesConfig = sourceProp.getScalesConfiguration();
        final IMESScalesConfiguration targetScalesConfig = targetProp.getScalesConfiguration();
        if (sourceScalesConfig != null && targetScalesConfig != null) {
            if (sourceProp.getParentEquipmentClass() != null) {
                // source property belongs to an equipment class:
                // take over the feature flags that are set in the source
                targetScalesConfig.setAllFeatureFlagsIfNotNullInTemplate(sourceScalesConfig, null);
            } else {
                // otherwise set all flags to null
                targetScalesConfig.setAllFeatureFlags(null);
            }
            // Runs after the flag handling. Because it only fills null target columns, values
            // already set on the target configuration are kept.
            copyATRowAttributesFrom(targetScalesConfig.getATRow(), sourceScalesConfig.getATRow());
        }
    }

    private static void copyScaleTestAndCalibration(final IMESScaleTestAndCalibrationProperty sourceProp,
	final IMESScaleTestAndCalibrationProperty targetProp) {
	// Copies same-named bean properties except the parent references and the property value.
	GenericCopyUtility.copyPropertiesWithSameName(sourceProp, targetProp, new String[] {"parentEquipment",
		"parentEquipmentClass", "propertyValue"});
	// now deep cloning of one to many relationship
	targetProp.clearTestWeights();
	// The target list was cleared just above, so it ends with exactly one clone per source weight.
	// The parent is excluded, so each clone keeps the parent given by createTestWeight.
	List<IMESScaleTestWeight> testweights = sourceProp.getTestWeights();
	for (IMESScaleTestWeight testWeight : testweights) {
		IMESScaleTestWeight clonedObject = targetProp.createTestWeight();
		GenericCopyUtility.copyPropertiesWithSameName(testWeight, clonedObject, new String[] {"parent"});
		targetProp.addTestWeight(clonedObject);
	}
    }

    /**
     * Only acts when both ranges records exist. Only null target columns are filled.
     */
    private static void copyScalesRanges(final IMESRangesProperty sourceProp, final IMESRangesProperty targetProp) {
        final IMESRanges sourceRanges = sourceProp.getRanges();
        final IMESRanges targetRanges = targetProp.getRanges();
        if (sourceRanges != null && targetRanges != null) {
            copyATRowAttributesFrom(targetRanges.getATRow(), sourceRanges.getATRow());
        }
    }

    /**
     * Applies only when both sides are work-center assignment properties. The target's work
     * centers are replaced by the source's.
     */
    private static void copyWorkCenterAssignments(final IMESEquipmentProperty<?> sourceProp, final IMESEquipmentProperty<?> targetProp) {
        if (sourceProp instanceof IMESWorkCenterAssignmentEquipmentProperty && targetProp instanceof IMESWorkCenterAssignmentEquipmentProperty) {
            ((IMESWorkCenterAssignmentEquipmentProperty) targetProp)
                    .setWorkCenters(((IMESWorkCenterAssignmentEquipmentProperty) sourceProp).getWorkCenters());
        }
    }

    private static void copyTagVerification(final IMESEquipmentProperty<?> sourceProp,
            final IMESEquipmentProperty targetProp, final boolean withTagPaths) {

        final Map<VerificationSchemeTypes, IMESEqmPropTagVerification> tagVerification = sourceProp.getTagVerification();
        final Set<Map.Entry<VerificationSchemeTypes, IMESEqmPropTagVerification>> entrySet = tagVerification.entrySet();
        for (final Map.Entry<VerificationSchemeTypes, IMESEqmPropTagVerification> entry : entrySet) {
            final IMESEqmPropTagVerification tagVerificationEntry = entry.getValue();
            final String indicatorTagPath = tagVerificationEntry.getIndicatorTagPath();

            final String tagPath;
            // Example: "Area/Tag" becomes "Area/Tag-COPY". A null or empty path, or withTagPaths
            // false, gives null, which clears the target's indicator path.
            tagPath = withTagPaths && !StringUtils.isEmpty(indicatorTagPath)? indicatorTagPath + "-COPY" : null;

            targetProp.setTagVerification(entry.getKey(), tagVerificationEntry.getVerificationSchemeID(), tagPath);
        }
    }

    /**
     * The target path is always overwritten. An empty or null source path clears it to null.
     */
    private static void copyTagPath(final IMESEquipmentProperty<?> sourceProp, final IMESEquipmentProperty targetProp) {
        final String tagPath = sourceProp.getTagPath();
        String tagPathCopy = null;
        if (!StringUtils.isEmpty(tagPath)) {
            tagPathCopy = tagPath + "-COPY";
        }
        targetProp.setTagPath(tagPathCopy);
    }

    /**
     * The whole target map is replaced and all keys are kept. Example: {a="T", b=""} becomes
     * {a="T-COPY", b=null}.
     */
    private static void copyTagPaths(final IMESEquipmentProperty<?> sourceProp, final IMESEquipmentProperty targetProp) {
        final Map<String, String> sourceTagPaths = sourceProp.getTagPaths();
        final Map<String, String> targetTagPaths = new HashMap<>();

        final Set<Map.Entry<String, String>> entrySet = sourceTagPaths.entrySet();
        for (final Map.Entry<String, String> sourceTagPath : entrySet) {
            final String targetKey = sourceTagPath.getKey();
            final String targetValue = sourceTagPath.getValue();
            final String targetTagPath;
            if (!StringUtils.isEmpty(targetValue)) {
                targetTagPath = targetValue + "-COPY";
            } else {
                targetTagPath = null;
            }
            targetTagPaths.put(targetKey, targetTagPath);
        }

        targetProp.setTagPaths(targetTagPaths);
    }

    /**
     * Exact, case-sensitive name match by linear scan. Called once per source column, so a row
     * copy grows with the product of both column counts.
     */
    private static boolean containsColumnName(final List<ATColumnDefinition> atColumnsDefinition, final String columnName) {
        for (final ATColumnDefinition atColumnDefinition : atColumnsDefinition) {
            if (atColumnDefinition.getName().equals(columnName)) {
                return true;
            }
        }
        return false;
    }

}
