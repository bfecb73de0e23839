/*
 * Reads and writes property rows attached to a NamedFilter: grid column names, FSM relationship
 * names, message IDs, the bound class, the data handler class and a show-fixed-criteria flag. Each
 * row holds a property type, a name and a sort index, and it is queried through
 * MESUFDefaultFilterPropsFilter. The save methods delete every row of one type and then insert the
 * new values. The get methods query by type, ordered by X_SortIndex. Relationship names and
 * message IDs are kept in static maps keyed by NamedFilter, and the save methods do not touch
 * these maps, so cached lists stay until clearCache runs.
 */
package com.talvaria.mes.clientfw.pmc.impl.filters;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.NamedFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFDefaultFilterProps;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFDefaultFilterPropsFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.MESUserFilterHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for default data grid column definitions, FSM relationship
 * names and message IDs over {@link NamedFilter}.
 */
class NamedFilterProperties {
	private static final Log LOGGER = LogFactory.getLog(NamedFilterProperties.class);

	/**
	 * Holds the full unsplit relationship-name list per filter. An entry is added on the first
	 * getFsmRelationshipNameForNamedFilter call for that filter and is removed only by clearCache.
	 */
	private static Map<NamedFilter, List> namedFilterRelationShipCache = new HashMap<NamedFilter, List>();
	/**
	 * Holds the full message-ID list per filter, stored as an Arrays.asList view of the array that
	 * was read. An entry is removed only by clearCache.
	 */
	private static Map<NamedFilter, List> namedFilterMessageIDsCache = new HashMap<NamedFilter, List>();

	/**
	 * Bean property names that filterHiddenProperties always drops; the static block below fills
	 * the set once.
	 */
	private static Set<String> internalPropertySet = new HashSet<String>();
	static {
		//@formatter:off
		for (String prop : new String[] {
				// 1st: Skip pc internal Properties
				"class", "audit", "changed", "classType", "DBInfo", "deleted", "historical", "new", "server", "serverInfo", 
				// 2nd: Skip parameters
				"parameters",
				
				// 3rd: Skip password
				"password", 
			}) {
			internalPropertySet.add(prop);
		}
		//@formatter:on

	}

	/**
	 * No instances are created; every member is static.
	 */
	private NamedFilterProperties() {
	}

	/**
	 * Keeps the descriptors that are neither hidden nor expert and whose name is not in
	 * internalPropertySet, in input order. For example, names [class, name, password] reduce to
	 * [name].
	 */
	private static PropertyDescriptor[] filterHiddenProperties(PropertyDescriptor[] properties) {
		List l = new ArrayList(properties.length);
		for (PropertyDescriptor pd : properties) {
			if (!pd.isHidden() && !pd.isExpert() && !internalPropertySet.contains(pd.getName())) {
				l.add(pd);
			}
		}
		return (PropertyDescriptor[]) l.toArray(new PropertyDescriptor[l.size()]);
	}

	/**
	 * Looks up extended bean info for the class name, drops the internal and hidden descriptors,
	 * and returns the remaining property names.
	 */
	protected static List<String> getPossiblePropertyNames(String clazz) throws DatasweepException {
		java.util.List<String> propertyNames = new java.util.Vector<String>();

		PropertyDescriptor descriptors[] = (filterHiddenProperties(ExtendedBeanUtility.getExtendedBeanInfo(clazz)
				.getPropertyDescriptors()));
		for (PropertyDescriptor descriptor : descriptors) {
			propertyNames.add(descriptor.getName());
		}

		// Natural String order is case-sensitive, so "Zeta" sorts before "alpha".
		Collections.sort(propertyNames);
		return propertyNames;
	}

	/**
	 * Unlike getProperties, this matches every property type up to and including COLUMN_NAME, not
	 * only COLUMN_NAME itself, and returns the names in sort-index order.
	 */
	protected static String[] getDefinedGridColumns(NamedFilter nf) throws DatasweepException {
		IMESUFDefaultFilterPropsFilter filters = new MESUFDefaultFilterPropsFilter();
		filters.forNamedFilterEqualTo(nf);
		// Adding 1 turns the strict less-than into less-or-equal. With COLUMN_NAME equal to n,
		// rows of type n and of any lower type are returned.
		filters.forPropertyTypeLessThan(MESUFDefaultFilterProps.PROPERTY_TYPE_COLUMN_NAME + 1L);
		// Return Order from DB.
		filters.addOrderATColumnBy("X_SortIndex", (short) 1);
		List result = filters.getFilteredObjects();
		String[] properties = new String[result.size()];
		int index = 0;
		for (IMESUFDefaultFilterProps filterProp : (List<IMESUFDefaultFilterProps>) result) {
			properties[index++] = filterProp.getPropertyName();
		}
		return properties;
	}

	/**
	 * Returns the names of all rows of exactly this type, in sort-index order. It gives an empty
	 * array, never null, when there are no rows.
	 */
	private static String[] getProperties(NamedFilter nf, Long propertyType) throws DatasweepException {
		IMESUFDefaultFilterPropsFilter filters = new MESUFDefaultFilterPropsFilter();
		filters.forNamedFilterEqualTo(nf);
		filters.forPropertyTypeEqualTo(propertyType);
		// Return Order from DB.
		filters.addOrderATColumnBy("X_SortIndex", (short) 1);
		List result = filters.getFilteredObjects();
		String[] properties = new String[result.size()];
		int index = 0;
		for (IMESUFDefaultFilterProps filterProp : (List<IMESUFDefaultFilterProps>) result) {
			properties[index++] = filterProp.getPropertyName();
		}
		return properties;
	}

	/**
	 * Returns the first name or null. Since getProperties never returns null, null here means no
	 * row exists.
	 */
	private static String getProperty(NamedFilter nf, Long propertyType) throws DatasweepException {
		String[] results = getProperties(nf, propertyType);
		if (results != null && results.length != 0) {
			return results[0];
		}
		return null;
	}

	protected static String[] getFsmRelationshipNames(NamedFilter nf) throws DatasweepException {
		return getProperties(nf, MESUFDefaultFilterProps.PROPERTY_TYPE_RELATION_SHIP_NAMES);
	}

	protected static String[] getMessageIDProperties(NamedFilter nf) throws DatasweepException {
		return getProperties(nf, MESUFDefaultFilterProps.PROPERTY_TYPE_MESSAGE_IDS);
	}

	protected static String getBoundClassProperty(NamedFilter nf) throws DatasweepException {
		return getProperty(nf, MESUFDefaultFilterProps.PROPERTY_TYPE_BOUND_CLASS);
	}

	protected static String getDataHandlerClassProperty(NamedFilter nf) throws DatasweepException {
		return getProperty(nf, MESUFDefaultFilterProps.PROPERTY_TYPE_DATA_HANDLER_CLASS);
	}

	@SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "null means no data set yet")
	protected static Boolean getShowFixedCriteriaProperty(final NamedFilter nf) throws DatasweepException {
		// Only the exact string "true" yields TRUE; any other stored text yields FALSE, and a
		// missing row yields null.
		String v = getProperty(nf, MESUFDefaultFilterProps.PROPERTY_TYPE_SHOW_FIXED_CRITERIA);
		if (v == null) {
			return null;
		}
		return v.equals(Boolean.TRUE.toString());
	}

	/**
	 * Deletes each row of this type for this filter, one Delete call per row.
	 */
	private static void deleteProperties(NamedFilter nf, Long propertyType) throws DatasweepException {
		IMESUFDefaultFilterPropsFilter filters = new MESUFDefaultFilterPropsFilter();
		filters.forNamedFilterEqualTo(nf);
		filters.forPropertyTypeEqualTo(propertyType);
		List result = filters.getFilteredObjects();
		for (IMESUFDefaultFilterProps filterProp : (List<IMESUFDefaultFilterProps>) result) {
			filterProp.Delete(null, "", PCContext.getDefaultAccessPrivilege());
		}
	}

	/**
	 * Works as a replace. Old rows go first, so a null or empty array leaves this type with no
	 * rows at all.
	 */
	private static void saveProperties(NamedFilter nf, Long propertyType, String[] properties)
			throws DatasweepException {
		deleteProperties(nf, propertyType);
		if (null == properties) {
			return;
		}
		// Sort indexes start at 1 and follow the array order. A later getProperties call therefore
		// returns the values in the same order they were saved.
		long index = 1;

		for (String property : properties) {
			IMESUFDefaultFilterProps filterProp = MESUserFilterHelper.newUFDefaultFilterProps();
			filterProp.setNamedFilter(nf);
			filterProp.setPropertyType(propertyType);
			filterProp.setPropertyName(property);
			filterProp.setSortIndex(index++);
			filterProp.Save(null, "", PCContext.getDefaultAccessPrivilege());
		}
	}

	/**
	 * Single-value replace. A blank value (null, empty or whitespace) only clears the existing
	 * row. No sort index is set because getProperty reads only the first row.
	 */
	private static void saveProperty(NamedFilter nf, Long propertyType, String property) throws DatasweepException {
		deleteProperties(nf, propertyType);
		if (StringUtils.isBlank(property)) {
			return;
		}

		IMESUFDefaultFilterProps filterProp = MESUserFilterHelper.newUFDefaultFilterProps();
		filterProp.setNamedFilter(nf);
		filterProp.setPropertyType(propertyType);
		filterProp.setPropertyName(property);
		filterProp.Save(null, "", PCContext.getDefaultAccessPrivilege());
	}

	/**
	 * Stores default column properties for define NamedFilter.
	 * 
	 * @param nf          target NamedFilter
	 * @param properties  default column names
	 * @throws DatasweepException
	 */
	protected static void saveGridColumnProperties(NamedFilter nf, String[] properties) throws DatasweepException {
		// These rows are the ones getDefinedGridColumns reads back.
		saveProperties(nf, MESUFDefaultFilterProps.PROPERTY_TYPE_COLUMN_NAME, properties);
	}

	/**
	 * Set relationship names for define fsm tree to NamedFilter(has
	 * targetfiltertype=FSM)
	 * 
	 * @param nf            target fsm NamedFilter
	 * @param relationships relationship names(including prefix like
	 *                      prefix.relationshipName)
	 * @throws DatasweepException
	 */
	protected static void saveFsmRelationshipProperties(NamedFilter nf, String[] relationships)
			throws DatasweepException {
		// The stored names keep their prefix; getFsmRelationshipNameForNamedFilter later splits
		// them at the last dot.
		saveProperties(nf, MESUFDefaultFilterProps.PROPERTY_TYPE_RELATION_SHIP_NAMES, relationships);
	}

	/**
	 * Set MSG argument properties for define (has targetfiltertype=MSG).
	 * 
	 * @param nf           target NamedFilter
	 * @param messageIDs   message ID property names
	 * @throws DatasweepException
	 */
	protected static void saveMessageIDProperties(final NamedFilter nf, final String[] messageIDs)
			throws DatasweepException {
		saveProperties(nf, MESUFDefaultFilterProps.PROPERTY_TYPE_MESSAGE_IDS, messageIDs);
	}

	/**
	 * Update boundclass for the target NamedFilter(has targetfiltertype=MSG)
	 * 
	 * @param msgFilter    msg NamedFilter(has targetfiltertype=MSG)
	 * @param boundClass   new boundClass
	 * @throws DatasweepException
	 */
	protected static void saveBoundClassProperty(final NamedFilter msgFilter, final String boundClass)
			throws DatasweepException {
		saveProperty(msgFilter, MESUFDefaultFilterProps.PROPERTY_TYPE_BOUND_CLASS, boundClass);
	}

	/**
	 * A blank class name removes the stored row, and getDataHandlerClassProperty then returns
	 * null.
	 */
	protected static void saveDataHandlerClassProperty(NamedFilter nf, String dataHandlerClassName)
			throws DatasweepException {
		saveProperty(nf, MESUFDefaultFilterProps.PROPERTY_TYPE_DATA_HANDLER_CLASS, dataHandlerClassName);
	}

	protected static void saveShowFixedCriteriaProperty(final NamedFilter nf, Boolean showFixedCriteria)
			throws DatasweepException {
		String v = null;
		// Only TRUE is stored. FALSE and null both remove the row, so after saving FALSE
		// getShowFixedCriteriaProperty returns null, not FALSE.
		if (showFixedCriteria != null && showFixedCriteria) {
			v = showFixedCriteria.toString();
		}
		saveProperty(nf, MESUFDefaultFilterProps.PROPERTY_TYPE_SHOW_FIXED_CRITERIA, v);
	}

	/**
	 * Unlike getProperties, no sort order is applied here, so the list comes back in whatever
	 * order the query yields.
	 */
	private static List<String> readFsmRelationshipNamesForNamedFilter(final NamedFilter nf)
			throws DatasweepException {
		IMESUFDefaultFilterPropsFilter filters = new MESUFDefaultFilterPropsFilter();
		filters.forNamedFilterEqualTo(nf);
		filters.forPropertyTypeEqualTo(MESUFDefaultFilterProps.PROPERTY_TYPE_RELATION_SHIP_NAMES);
		List result = filters.getFilteredObjects();
		List<String> properties = new ArrayList<String>();
		for (IMESUFDefaultFilterProps filterProp : (List<IMESUFDefaultFilterProps>) result) {
			properties.add(filterProp.getPropertyName());
		}
		return properties;
	}

	/**
	 * It will return subrelationship nameList of the target NamedFilter.
	 * 
	 * @param nf                     target NamedFilter
	 * @param prefixedFSMFactoryName prefix of the relationship names; names
	 *                               prefixed with prefixedFSMFactoryName.StateProxy
	 *                               match as well
	 * @throws DatasweepException
	 */
	protected static List<String> getFsmRelationshipNameForNamedFilter(NamedFilter nf, String prefixedFSMFactoryName)
			throws DatasweepException {
		List<String> properties;
		// On a hit, the list read earlier is reused even if rows were saved since then.
		if (namedFilterRelationShipCache.containsKey(nf)) {
			properties = namedFilterRelationShipCache.get(nf);
		} else {
			properties = readFsmRelationshipNamesForNamedFilter(nf);
			namedFilterRelationShipCache.put(nf, properties);
		}
		List<String> subProperties = new Vector<String>();
		// forExample: getting: ue.SomeSubRelation
		for (String prop : properties) {
			// Splits at the last dot. "ue.StateProxy.Child" gives prefix "ue.StateProxy" and name
			// "Child", which matches prefixedFSMFactoryName "ue". A name with no dot (index -1) or
			// a leading dot (index 0) is skipped.
			int splitterIndex = prop.lastIndexOf(".");
			if (0 < splitterIndex) {
				String prefix = prop.substring(0, splitterIndex);
				// If prefix is ue or ue.StateProxy
				if (prefixedFSMFactoryName.equals(prefix) || (prefixedFSMFactoryName + ".StateProxy").equals(prefix)) {
					// get SomeSubRelation
					subProperties.add(prop.substring(splitterIndex + 1, prop.length()));
				}
			}

		}
		return subProperties;

	}

	/**
	 * Same caching and splitting as the relationship lookup, but only an exact prefix match
	 * counts, with no StateProxy variant. "msgF.ID1" with prefix "msgF" yields "ID1", while
	 * "x.msgF.ID1" has prefix "x.msgF" and is skipped.
	 */
	protected static List<String> getMessageIDsForNamedFilter(NamedFilter nf, String prefixedMSGFactoryName)
			throws DatasweepException {
		List<String> allMessageIDs;
		if (namedFilterMessageIDsCache.containsKey(nf)) {
			allMessageIDs = namedFilterMessageIDsCache.get(nf);
		} else {
			String[] temp = getMessageIDProperties(nf);
			allMessageIDs = Arrays.asList(temp);
			namedFilterMessageIDsCache.put(nf, allMessageIDs);
		}

		List<String> messageIDs = new Vector<String>();
		for (String msgStr : allMessageIDs) {
			int splitterIndex = msgStr.lastIndexOf(".");
			if (0 < splitterIndex && prefixedMSGFactoryName.equals(msgStr.substring(0, splitterIndex))) {
				String messageID = msgStr.substring(splitterIndex + 1, msgStr.length());
				messageIDs.add(messageID);
			}
		}
		return messageIDs;

	}

	/**
	 * Empties both caches so the next lookups read from the database again. In development mode it
	 * also removes orphan rows; a failure there is logged and not thrown.
	 */
	protected static void clearCache() {
		namedFilterRelationShipCache.clear();
		namedFilterMessageIDsCache.clear();
		// In development mode, remove properties whose named filter no longer exists.
		if (AppConfigurationUtility.isDevelopmentMode()) {
			try {
				deletePropertiesWithoutNamedFilter();
			} catch (DatasweepException e) {
				LOGGER.error(MESRuntimeException.buildMessage("Deleting properties of no more existing named-filter failed.", e), e);
			}
		}
	}

	/**
	 * Loads every property row without constraints and deletes those whose getNamedFilter() is
	 * null. Each deleted row is logged at error level, and the total is logged at warn level even
	 * when it is zero.
	 */
	private static void deletePropertiesWithoutNamedFilter() throws DatasweepException {
		MESUFDefaultFilterPropsFilter filters = new MESUFDefaultFilterPropsFilter();
		List result = filters.getFilteredObjects();
		int count = 0;
		for (IMESUFDefaultFilterProps filterProp : (List<IMESUFDefaultFilterProps>) result) {
			if (filterProp.getNamedFilter() == null) {
				LOGGER.error("Found filter-property " + filterProp + " of no more existing named-filter");
				filterProp.Delete(null, "", PCContext.getDefaultAccessPrivilege());
				count++;
			}
		}
		LOGGER.warn("Deleted " + count + " filter-properties of deleted named-filters.");
	}

}
