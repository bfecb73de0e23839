/*
 * Static helpers that turn filter metadata into UI choices and column facts for a filter editor. A
 * static table maps each data type code to its allowed comparison operator codes.
 * getValidCompareOperators turns those codes into constant names through the lazily built
 * name-to-value map of IFilterComparisonOperators, and createCompareOperatorEnums maps the names
 * back to numeric values and adds labels from the ui_Filters bundle. getColumnName and
 * getColumnType resolve a filter constraint's attribute to a column name or a data type, with
 * separate paths for UDA attributes, FSM relations and one object type/attribute pair. Sort-order
 * names come from IFilterSortOrders in the same reflective way.
 */
package com.talvaria.mes.clientfw.commons.ifc.filters;

import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.FilterSearchConstraint;
import com.datasweep.plantops.common.constants.filtering.IFilterComparisonOperators;
import com.datasweep.plantops.common.constants.filtering.IFilterSortOrders;
import com.datasweep.plantops.common.dataobjects.DUDADefinitionItem;
import com.datasweep.plantops.common.utility.FilterAttributeMapEntry;
import com.datasweep.plantops.common.utility.FilterAttributeMapFactory;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoicePropertyHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AtDefinitionUtility;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FilterConstraintUtility
{
    private static final Log LOGGER = LogFactory.getLog(FilterConstraintUtility.class);

    /**
     * Must line up index by index with the sorting and enabled arrays in
     * createSortingOperatorEnums; each name also forms the message key SORTING_<name>.
     */
    private static final String SORT_ITEMS[] = { "ASCENDING", "DESCENDING", "DISABLED" };

    /**
     * Shares the value -2 with ATTRIBUTE_FSM_RELATION_TYPE: getColumnType returns this type for
     * FSM relation attributes, and MAP keys the operator list for that type under it.
     */
    public static final short DB_TYPE_FSM_RELATION_TYPE = -2;
    public static final String COLUMN_FSM_RELATION_IDENTIFIER = "currentState";
    public static final short ATTRIBUTE_FSM_RELATION_TYPE = -2;
    /**
     * Short and Long forms of the same -1 code: the Long is stored as the ALL entry of the
     * compare-operator map, and the short is the code looked up to find that entry's name.
     */
    public static final short COMPARE_OPERATOR_ALL = -1;
    public static final Long COMPARE_OPERATION_ALL = -1L;

    /**
     * Built on the first call of getMapCompareOperator and reused afterwards.
     */
    private static Map mapCompareOperator = null;
    /**
     * Keyed by boxed Short data type codes, valued by short arrays of operator codes; lookups must
     * use a Short key, since a Short never equals an Integer or Long key.
     */
    private static final Map MAP = new Hashtable();

    /*
     * Valid compare operators per data type.
     */
    static {
        MAP.put(new Short((short) 1), 
                new short[] { 1, 3, 4, 6, 5, 7 });

        MAP.put(new Short((short) 2), 
                new short[] { 1, 3, 4, 6, 5, 7 });

        MAP.put(new Short((short) 3), 
                new short[] { 1, 3, 4, 6, 5, 7 });

        MAP.put(new Short((short) 4), 
                new short[] { 8, 10, 9, 1, 3, 4, 6, 5, 7 });

        MAP.put(new Short((short) 5), 
                new short[] { 1, 3, 4, 6, 5, 7 });

        MAP.put(new Short((short) 6), 
                new short[] { 1, 3, 4, 6, 5, 7, 11, 12, 13, 15, 14, 16 });

        MAP.put(new Short((short) 7), new short[0]);

        MAP.put(new Short((short) 8), 
                new short[] { 1, 3 });

        MAP.put(new Short((short) 9), 
                new short[] { -1, 1, 3 });

        // The short constant autoboxes to Short, so it matches the Short key built in
        // getValidCompareOperators.
        MAP.put(DB_TYPE_FSM_RELATION_TYPE, 
                new short[] { -1, 1, 3 });
    }

    private static Map mapSortOrders = null;

    /**
     * Separates a relationship name from its FSM part in attribute identifiers, as in name@fsm.
     */
    public static final String FSM_SEPARATOR = "@";

    /**
     * Make constructor private because this is a static utility class and should never be instantiated (use static methods only).
     */
    private FilterConstraintUtility()
    {
        super();
    }

    /**
     * Builds one item per SORT_ITEMS name, pairing it by index with a sort value and an enabled
     * flag; index 2, for example, yields DISABLED with value -1 and enabled false. The loop runs
     * over SORT_ITEMS.length, so the three arrays must keep the same length.
     */
    public static I18nSortingEnumItem[] createSortingOperatorEnumItems()
    {
        final short sorting[] = new short[] { 1, 2, -1 };

        final Boolean[] enabled = new Boolean[] {
                Boolean.TRUE, 
                Boolean.TRUE, 
                Boolean.FALSE 
         };

        final int elements = FilterConstraintUtility.SORT_ITEMS.length;
        final I18nSortingEnumItem sortingItems[] = new I18nSortingEnumItem[elements];

        for (short i = 0; i < elements; ++i)
        {
            String name = FilterConstraintUtility.SORT_ITEMS[i];
            String localizedName = FilterConstraintUtility.getInternationalizedMessage("SORTING_" + name);
            Long sortOrder = (long) sorting[i];
            Boolean isEnabled = enabled[i];

            sortingItems[i] = new I18nSortingEnumItem(name, sortOrder, localizedName, isEnabled);
        }

        return sortingItems;
    }

    /**
     * Returns operator names rather than codes, each found by reverse lookup of the code; a code
     * that no constant carries gives a null label. For a single-selectable choice property, the
     * ALL label is put at index 0 and the other labels shift by one, so data type 8 yields ALL
     * followed by the names of 1 and 3. An unknown data type yields an empty array, or only ALL.
     */
    public static String[] getValidCompareOperators(short dataType, ExtendedPropertyDescriptor ddInfo)
    {
        short sValidCompareOperators[] = (short[]) FilterConstraintUtility.MAP.get(new Short(dataType));
        int nCompareOperatorCount = sValidCompareOperators != null ? 
                sValidCompareOperators.length : 0;

        // Offset into listLabels: 1 when ALL takes slot 0, else 0.
        int all = 0;
        int arraySize = nCompareOperatorCount;
        boolean singleSelectableChoiceProperty = MESChoicePropertyHelper.isSingleSelectableChoiceProperty(ddInfo);
        if(singleSelectableChoiceProperty)
        {
            arraySize += 1;
        }
        String listLabels[] = new String[arraySize];
        if(singleSelectableChoiceProperty)
        {
            listLabels[0] = FilterConstraintUtility.getCompareOperator(COMPARE_OPERATOR_ALL);
            all += 1;
        }
        for (int i = 0; i < nCompareOperatorCount; i++)
        {
            listLabels[i + all] = FilterConstraintUtility.getCompareOperator(sValidCompareOperators[i]);
        }
        return listLabels;
    }

    /**
     * Each label is mapped back to its number through the compare-operator map, where the
     * interface constants may be Short and the ALL entry is Long, so both are widened to Long. A
     * label with no number is skipped, and the localized name comes from the key CMPOP_<name>.
     */
    public static I18nEnumItem[] createCompareOperatorEnums(short dataType, ExtendedPropertyDescriptor ddInfo)
    {
        final String[] compareOperators = FilterConstraintUtility.getValidCompareOperators(dataType, ddInfo);

        final int elements = compareOperators.length;
        final I18nEnumItem comparisonOperatorEnums[] = new I18nEnumItem[elements];

        for (int i = 0; i < elements; ++i)
        {
            String name = compareOperators[i];

            Long value = null;

            final Object objValueInMap = FilterConstraintUtility.getMapCompareOperator().get(
                    compareOperators[i]);

            if (objValueInMap instanceof Short)
            {
                value = ((Short) objValueInMap).longValue();
            }
            else if (objValueInMap instanceof Long)
            {
                value = (Long) objValueInMap;
            }

            if(value == null)
            {
                continue;
            }

            final String localizedName = FilterConstraintUtility.getInternationalizedMessage("CMPOP_"
                    + name);

            comparisonOperatorEnums[i] = new I18nEnumItem(name, value, localizedName);
        }

        return comparisonOperatorEnums;
    }

    /**
     * Passes a null descriptor, so whether ALL is prepended rests on how MESChoicePropertyHelper
     * judges null.
     */
    public static I18nEnumItem[] createCompareOperatorEnums(short dataType)
    {
        return createCompareOperatorEnums(dataType, null);
    }

    /**
     * Fills the map once from the public constants of IFilterComparisonOperators, keyed by
     * constant name, and adds ALL mapped to -1L; later calls return the same shared, mutable map.
     */
    public static Map getMapCompareOperator()
    {

        if (null == FilterConstraintUtility.mapCompareOperator)
        {
            FilterConstraintUtility.mapCompareOperator = FilterConstraintUtility.getEnumConstantsAsHashtable(IFilterComparisonOperators.class);
            FilterConstraintUtility.mapCompareOperator.put("ALL", FilterConstraintUtility.COMPARE_OPERATION_ALL);
        }

        return FilterConstraintUtility.mapCompareOperator;
    }

    /**
     * Reverse lookup by value; returns null when no entry carries cmpOp.
     */
    public static String getCompareOperator(short cmpOp)
    {
        return FilterConstraintUtility.getKey(FilterConstraintUtility.getMapCompareOperator(), 
                cmpOp);
    }

    /**
     * Attribute 1, an FSM relation attribute, and attribute 7 on object type 64 use the identifier
     * as given. Any other attribute is looked up in the filter attribute map of its object type,
     * and everything up to the first dot is dropped: T.NAME becomes NAME, while a name without a
     * dot stays whole, since indexOf gives -1 and -1 plus one is 0. With no map entry, a warning
     * is logged and the empty string is returned.
     */
    public static String getColumnName(short objectType, String attributeIdentifier, short attribute)
    {
        String columnName = "";
        if (1 == attribute)
        {
            columnName = attributeIdentifier;
        }
        else if (FilterConstraintUtility.ATTRIBUTE_FSM_RELATION_TYPE == attribute)
        {
            columnName = attributeIdentifier;
        }
        else if (7 == attribute && 64 == objectType)
        {
            columnName = attributeIdentifier;
        }
        else
        {
            FilterAttributeMapEntry attributeEntry = FilterAttributeMapFactory.getFilterAttributeMap(objectType).getAttributeIdTodbColumnMap().get(
                    new Short(attribute));

            // No filter definition found for the attribute
            if (null == attributeEntry)
            {
                LOGGER.warn("Could not find a filter definition for attribute '" + 
                        attribute + "' of object type '" + ClassUtility.toClass(objectType) + 
                        "'. Please check or remove your user filter.");
            }
            else
            {
                columnName = attributeEntry.getColumnName();

                columnName = columnName.substring(columnName.indexOf(".") + 1);
            }
        }
        return columnName;
    }

    /**
     * Takes the name of a relationship concatenated with FSM right or left state and returns the name of the relationship. E.g. takes RelNameString@LeftFSM=Rev1 and returns RelNameString
     * 
     * @param relNameString
     *            the name of a relationship
     * @return the name of the relationship from relNameString
     */
    public static String getRealFsmRelShipName(String relNameString)
    {
        String realRelShipName = relNameString;
        int iAt = relNameString.indexOf(FSM_SEPARATOR);
        // The separator must follow at least one character, so an identifier starting with @ is
        // returned unchanged.
        if (iAt > 0)
        {
            realRelShipName = relNameString.substring(0, iAt);
        }
        return realRelShipName;
    }

    /**
     * Parses the relName and fsmString from the given attribute identifier. The result is stored in the given StringBuilders.
     * 
     * @param attributeIdentifier
     *            The attribute identifier.
     * @param relName
     *            Will receive the relationship name. Its previous content is cleared.
     * @param fsmString
     *            Will receive the FSM name. Its previous content is cleared.
     */
    public static void getFsmData(String attributeIdentifier, StringBuilder relName, StringBuilder fsmString)
    {
        // Both builders are emptied first, so reused builders never keep old text.
        relName.setLength(0);
        fsmString.setLength(0);
        if (attributeIdentifier.contains(FSM_SEPARATOR))
        {
            // Only the first two pieces are used: a@b@c gives relName a and fsmString b.
            String[] strArray = attributeIdentifier.split(FSM_SEPARATOR);
            relName.append(strArray[0]);
            fsmString.append(strArray[1]);
        }
        else
        {
            relName.append(attributeIdentifier);
        }
    }

    /**
     * For attribute type 1, the UDA descriptors of the object's class are searched by exact name,
     * and with no match control falls through to the generic lookup at the end. Attribute 7 on
     * object type 64 asks AtDefinitionUtility, built on the server from PCContext, for the type of
     * that identifier.
     */
    public static short getColumnType(short objectType, String objectIdentifier, String attributeIdentifier, short attributeType)
    {

        if (attributeType == 1)
        {
            Class clazz = ClassUtility.toClass(objectType);

            DUDADefinitionItem udaDefs[] = UDAUtility.INSTANCE.getUDAItemDescriptors(clazz);
            for (int i = 0; i < udaDefs.length; i++)
            {
                if (udaDefs[i].getName().equals(attributeIdentifier))
                {
                    return udaDefs[i].getType(); // found
                }
            }
        }
        else if (attributeType == FilterConstraintUtility.ATTRIBUTE_FSM_RELATION_TYPE)
        {
            return FilterConstraintUtility.DB_TYPE_FSM_RELATION_TYPE;
        }
        else
        {
            if (64 == objectType && 7 == attributeType)
            {
                return new AtDefinitionUtility(PCContext.getServerImpl()).getDataType(objectIdentifier, attributeIdentifier);
            }
        }

        return FilterAttributeMapFactory.getDataType(objectType, attributeType);
    }

    /**
     * Reads the object type and identifier from the filter and the attribute data from the
     * constraint, then defers to the four-argument overload.
     */
    public static short getColumnType(Filter pcFilter, FilterSearchConstraint searchBy)
    {
        final short objectType = pcFilter.getObjectType();
        final String objectIdentifier = pcFilter.getObjectIdentifier();
        final short attribute = searchBy.getAttribute();

        return FilterConstraintUtility.getColumnType(objectType, objectIdentifier, searchBy.getAttributeIdentifier(), attribute);

    }

    /**
     * Returns name of the custom property editor for the given {@linkplain ExtendedPropertyDescriptor property descriptor}.
     * 
     * @param ddInfo
     *            The property descriptor.
     * 
     * @return The name of the property editor. May be {@code null} in case no custom property editor exists.
     */
    public static String getPropertyEditorName(ExtendedPropertyDescriptor ddInfo)
    {
        String customPropertyEditor = null;
        if(null != ddInfo)
        {
            Class propertyEditorClass = ddInfo.getPropertyEditorClass();
            if(null != propertyEditorClass)
            {
                customPropertyEditor = propertyEditorClass.getName();
            }
        }
        return customPropertyEditor;
    }

    /**
     * params are passed on unchanged to I18nMessageUtility for the ui_Filters bundle.
     */
    public static String getInternationalizedMessage(String msgKey, Object params[])
    {
        return I18nMessageUtility.getLocalizedMessage("ui_Filters", msgKey, params);
    }

    public static String getInternationalizedMessage(String msgKey)
    {
        return FilterConstraintUtility.getInternationalizedMessage(msgKey, null);
    }

    /**
     * Get name of enum value by passing index of value
     * 
     * @param cmpOperatorIndex
     * @return String
     */
    public final static String getEnumConstantAsString(short cmpOperatorIndex)
    {
        // Scans the public fields of IFilterComparisonOperators in reflection order and returns
        // the first name whose value equals the index, or null if none does. For static fields
        // getShort ignores its object argument; a field whose type cannot widen to short makes
        // getShort throw, and this is rethrown as MESRuntimeException.
        Field fields[] = IFilterComparisonOperators.class.getFields();
        Field currentField = null;
        String filterNameConstant = null;
        try
        {
            for (int i = 0; i < fields.length; i++)
            {
                currentField = fields[i];
                if (cmpOperatorIndex == currentField.getShort(currentField))
                {
                    filterNameConstant = currentField.getName();
                    break;
                }
            }
        }
        catch (Exception e)
        {
            throw new MESRuntimeException(e);
        }

        return filterNameConstant;
    }

    /**
     * Get value of enum constant by passing name of enum constant
     * 
     * @param cmpOperatorName
     * @return short
     */
    public final static short getEnumConstantAsShort(String cmpOperatorName)
    {
        // Matches by exact, case-sensitive name and returns 0 when no field has that name; a null
        // name throws NullPointerException, which is wrapped as MESRuntimeException.
        Field fields[] = IFilterComparisonOperators.class.getFields();
        Field currentField = null;
        short filterConstant = 0;
        try
        {
            for (int i = 0; i < fields.length; i++)
            {
                currentField = fields[i];
                if (cmpOperatorName.equals(currentField.getName()))
                {
                    filterConstant = currentField.getShort(currentField);
                    break;
                }
            }
        }
        catch (Exception e)
        {
            throw new MESRuntimeException(e);
        }

        return filterConstant;
    }

    /**
     * Generic method for getting a map of the public constants of the given type, keyed by constant name
     * 
     * @param type
     *            Class
     * @return Map
     */
    public static Map getEnumConstantsAsHashtable(Class type)
    {
        // Reads each public field with get(null), which works for static constants such as
        // interface fields. An instance field throws NullPointerException and Hashtable rejects a
        // null value; both are rethrown as MESRuntimeException naming the class.
        Map filterData = new Hashtable();

        Object filterNameConstant = null;
        try
        {
            final Field fields[] = type.getFields();
            Field currentField = null;
            for (int i = 0; i < fields.length; i++)
            {
                currentField = fields[i];
                filterNameConstant = currentField.get(null);
                filterData.put(currentField.getName(), filterNameConstant);
            }
        }
        catch (Exception e)
        {
            throw new MESRuntimeException("getEnumConstantsAsHashtable(" + type.getName() + ")", e);
        }
        return filterData;
    }

    /**
     * Linear scan for an entry whose value is a Number with the same short value; other values are
     * skipped. Keys are cast to String. If several keys share a value, which one is returned
     * depends on the map's iteration order. Returns null when nothing matches.
     */
    public static String getKey(Map<Object, Object> map, short valueToLookFor)
    {
        final Object entries[] = map.entrySet().toArray();
        Map.Entry currentEntry = null;
        for (int i = 0; i < entries.length; i++)
        {
            currentEntry = (Map.Entry) entries[i];

            Object valueToCompare = currentEntry.getValue();
            if (!(valueToCompare instanceof Number))
            {
                continue;
            }

            if (valueToLookFor == ((Number) valueToCompare).shortValue())
            {
                return (String) currentEntry.getKey();
            }
        }

        return null;
    }

    /**
     * Built once from the IFilterSortOrders constants, like getMapCompareOperator but without an
     * ALL entry.
     */
    public static Map getMapSortOrders()
    {
        if (null == FilterConstraintUtility.mapSortOrders)
        {
            FilterConstraintUtility.mapSortOrders = FilterConstraintUtility.getEnumConstantsAsHashtable(IFilterSortOrders.class);
        }

        return FilterConstraintUtility.mapSortOrders;
    }

    /**
     * Name of the sort order constant with that value, or null.
     */
    public static String getOrderBy(short sSortOrder)
    {
        return FilterConstraintUtility.getKey(FilterConstraintUtility.getMapSortOrders(), sSortOrder);
    }
}
