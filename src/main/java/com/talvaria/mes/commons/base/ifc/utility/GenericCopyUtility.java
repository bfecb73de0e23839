package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.INamedUDA;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * This utility class provides methods for copying e.g. between UDA and AT.
 * 
 *
 * @see ExtendedBeanUtility
 */
public final class GenericCopyUtility
{
	/**
	 * Property filter for {@link GenericCopyUtility#copyVisiblePropertiesWithSameName(Object, Object)} and {@link GenericCopyUtility#comparePropertiesWithSameName(Object, Object, IPropertyDescriptorFilter)} 
	 */
	public interface IPropertyDescriptorFilter
	{
		/**
	     * Called for every property.
	     * 
	     * 
	     * @param propertyDescriptor The property descriptor that can be used for the decision
	     * 
	     * @return <code>true</code> if the property is accepted.
	     */
	    boolean accept(ExtendedPropertyDescriptor propertyDescriptor);
	}
	
	
	/**
	 * Maps "srcClassType<TAB>dstClassType" to the query rows. Entries are never removed, so UDAs
	 * defined after the first lookup of a pair are not seen while this class stays loaded.
	 */
	private static final Map<String, List<String[]>> UDA_DEFINITION_CACHE = new ConcurrentHashMap<>();

	/**
	 * Maps "atClassName<TAB>udaClassType" to the query rows, with the same lifetime as
	 * UDA_DEFINITION_CACHE.
	 */
	private static final Map<String, List<String[]>> UDA_AT_DEFINITION_CACHE = new ConcurrentHashMap<>();
	
	/**
	 * Shared immutable empty exclude list for the overloads that exclude no columns; it is only
	 * read, never added to.
	 */
	private static final List<String> EMPTY_LIST = Collections.emptyList();

    private static final IPropertyDescriptorFilter VISIBLE_PROPERTY_FILTER = new IPropertyDescriptorFilter()
    {
        @Override
        public boolean accept(ExtendedPropertyDescriptor propertyDescriptor)
        {
            // Hidden properties are skipped; this filter backs both
            // copyVisiblePropertiesWithSameName and compareVisiblePropertiesWithSameName.
            return !propertyDescriptor.isHidden();
        }
    };

	/**
	 * Private constructor for the Utility
	 */
	private GenericCopyUtility()
	{
		super();
	}
	
	/**
	 * Escapes single quotes so the value can be embedded into a SQL string literal.
	 * 
	 * @param value the value to escape, may be <code>null</code>
	 * @return the escaped value, or <code>null</code> if the value was <code>null</code>
	 */
	private static String escapeSqlLiteral(final String value)
	{
		// Doubles each quote, e.g. A'B becomes A''B. A null passes through, and String.format then
		// writes it into the query as the text null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Returns the names of the UDAs that exist for both given class types
	 * 
	 * @param srcClassType          source class type
	 * @param dstClassType          destination class type
	 * @return rows containing the UDA name in the first column
	 */
	private static List<String[]> getCachedUDAList(final String srcClassType, final String dstClassType)
	{
		// The lambda ignores keyInput and uses the captured class types; this is consistent
		// because the cache key is built from exactly these two values.
		final Function<String, List<String[]>> function = keyInput -> {
			final String template = 
					"SELECT src.name %n" + 
					"  FROM UDA src, UDA dst %n" + 
					" WHERE src.object_type = '%s' %n" + 
					"   AND dst.object_type = '%s' %n" + 
					"   AND src.name = dst.name %n";
			// Both values are escaped before being placed inside the quoted literals of the
			// template.
			final String query = String.format(
					template, 
					escapeSqlLiteral(srcClassType), escapeSqlLiteral(dstClassType));
			final List<String[]> udaList = 
					PCContext.getFunctions().getArrayDataFromActive(query);
			return udaList;
		};
		
		// The tab keeps pairs apart, e.g. ("ab","c") gives "ab\tc" and ("a","bc") gives "a\tbc".
		// This holds as long as class type names contain no tab.
		final String cacheKey = srcClassType + '\t' + dstClassType;
		// The query runs only on the first request for a pair; later calls return the same list
		// instance.
		return UDA_DEFINITION_CACHE.computeIfAbsent(cacheKey, function);
	}
	
	/**
	 * Returns the names of the UDAs of a given class type that are also columns of the given AT
	 * 
	 * @param atClassName           AT class name
	 * @param udaClassType          UDA class type
	 * @return rows containing the UDA name in the first column
	 */
	private static List<String[]> getCachedATUDAList(final String atClassName, final String udaClassType)
	{
		// Like getCachedUDAList, the lambda uses the captured names rather than the key.
		final Function<String, List<String[]>> function = keyInput -> {
			// The UDA is matched to an AT column through its db_name, but the query returns
			// UDA.name, and the callers use that as the column name.
			final String template =            
					"SELECT UDA.name %n" +
					"  FROM APP_TABLE_COLUMN, APP_TABLE, UDA  %n" +
					" WHERE APP_TABLE.at_name = '%s'  %n" +
					"   AND APP_TABLE_COLUMN.at_key = APP_TABLE.at_key  %n" +
					"   AND UDA.object_type = '%s'  %n" +
					"   AND UDA.db_name = APP_TABLE_COLUMN.atc_name  %n";
			final String query = String.format(
					template, 
					escapeSqlLiteral(atClassName), escapeSqlLiteral(udaClassType));
			final List<String[]> udaList = 
					PCContext.getFunctions().getArrayDataFromActive(query);
			return udaList;
		};
		
		// Same tab-separated key scheme as getCachedUDAList, but in the order AT first, then UDA
		// type.
		final String cacheKey = atClassName + '\t' + udaClassType;
		return UDA_AT_DEFINITION_CACHE.computeIfAbsent(cacheKey, function);
	}
	
	/**
	 * Copies all UDAs from one object to another. The class types of the UDA objects have to be given manually,
	 * because for categorical objects, the class type is not available at run time but specified in the iDS header.
	 * @param srcClassType
	 * @param srcObj
	 * @param dstClassType
	 * @param dstObj
	 */
	public static void genericUDACopying(String srcClassType, INamedUDA srcObj, String dstClassType, INamedUDA dstObj)
	{
		// Only UDA names defined for both class types are copied; names on one side only are
		// ignored.
		for (String[] udaNames : getCachedUDAList(srcClassType, dstClassType))
		{
			String udaName = udaNames[0];
			try
			{
				// The first failing UDA aborts the loop, and the UDAs already set on dstObj stay
				// set.
				dstObj.setUDA(srcObj.getUDA(udaName), udaName);
			}
			catch (DatasweepException ex)
			{
				throw new MESRuntimeException("Error when copying UDA: " + udaName, ex);
			}
		}
	}
	
	/**
	 * Generic copying of one UDA (or Categorical) object to an ATRow.
	 * Copies all UDA object of the specified class type to a given ATRow.
	 * @param udaClassType The UDA class type is needed, because it can not be retrieved from the Categorical object at runtime
	 * 			(it is specified in the Categorical header files).
	 * @param atClassName  The AT class name is needed, because it is the subtype of the MES object's AT type
	 * 			(the AT type relationship is 1:N therefore we can not retrieve the specific subtype from the MES object.)
	 * @param srcUDAObj    The source UDA object.
	 * @param dstATObj     The destination ATRow.
	 */
	public static void genericUDA2ATRowCopying(String udaClassType, INamedUDA srcUDAObj, String atClassName, ATRow dstATObj)
	{
		// Each row's first column holds the name that is read as a UDA and then written as a
		// column.
		for (String[] udaNames : getCachedATUDAList(atClassName, udaClassType))
		{
			String udaName = udaNames[0];
			Object uda;
			try
			{
				uda = srcUDAObj.getUDA(udaName);
			}
			catch (DatasweepException ex)
			{
				throw new MESRuntimeException("Error when getting UDA: " + udaName, ex);
			}
			// Exceptions from setValue are not wrapped and reach the caller unchanged.
			dstATObj.setValue(udaName, uda);
		}
	}
	
	/**
	 * For details see {@link #genericUDA2ATRowCopying(String, INamedUDA, String, ATRow)}
	 * @param srcUDAObj
	 * @param dstATObj
	 */
	public static void genericUDA2ATRowCopying(Categorical srcUDAObj, ATRow dstATObj)
	{
		// The AT name comes from the destination row's definition, and the class type comes from
		// the Categorical itself.
		String name = dstATObj.getATDefinition().getName();
		// This cast fails with ClassCastException unless the Categorical also implements
		// INamedUDA.
		genericUDA2ATRowCopying(srcUDAObj.getClassType(), (INamedUDA) srcUDAObj, name, dstATObj);
	}
	
	/**
	 * Copies values from an ATRow to a UDA object. The values are copied for all columns which are also UDA in the specified class type.
	 * The reason why we have to give the object type to this routine is that the UDA do not define which class they belong to,
	 * as a relation to UDA always is m:n
	 * @param srcATObj
	 * @param dstUDAObj
	 */
	public static void genericATRow2UDACopying(String atClassName, ATRow srcATObj, String udaClassType, INamedUDA dstUDAObj)
	{
		// Shares its cache entry with genericUDA2ATRowCopying for the same AT name and UDA type.
		for (String[] udaNames : getCachedATUDAList(atClassName, udaClassType))
		{
			String udaName = udaNames[0];
			Object value = srcATObj.getValue(udaName);
			try
			{
				// A null column value is passed on to setUDA as is.
				dstUDAObj.setUDA(value, udaName);
			}
			catch (DatasweepException ex)
			{
				throw new MESRuntimeException("Error when setting UDA: " + udaName, ex);
			}
		}
	}
	
	/**
	 * Generic copying of a specific ATRow object to a specific UDA (or Categorical) object.
	 * For details, see {@link #genericATRow2UDACopying(String, ATRow, String, INamedUDA)}
	 * @param srcATObj
	 * @param dstUDAObj
	 */
	public static void genericATRow2UDACopying(ATRow srcATObj, Categorical dstUDAObj)
	{
		// The same INamedUDA cast requirement applies as in genericUDA2ATRowCopying.
		genericATRow2UDACopying(srcATObj.getATDefinition().getName(), srcATObj, dstUDAObj.getClassType(), (INamedUDA) dstUDAObj);
	}
	
	/**
	 * Generic copying between 2 ATs.
	 * @param srcATObj
	 * @param dstATObj
	 */
	public static void genericATRow2ATRowCopying(ATRow srcATObj, ATRow dstATObj)
	{
		// Defaults: nulls and empty strings are copied, and no column is excluded.
		genericATRow2ATRowCopying(srcATObj, dstATObj, Collections.<String> emptyList());
	}
	
	/**
	 * Generic copying between 2 ATs.
	 * @param srcATObj      the AT source row
	 * @param dstATObj      the AT destination row
	 * @param excludeList   a list of column names to be excluded!
	 */
	public static void genericATRow2ATRowCopying(ATRow srcATObj, ATRow dstATObj, Collection<String> excludeList)
	{
		// Here null and empty source values overwrite the destination.
		genericATRow2ATRowCopying(srcATObj, dstATObj, true, false, excludeList);
	}
	
	/**
	 * Generic copying between 2 ATs.
	 * @param srcATObj          the AT source row
	 * @param dstATObj          the AT destination row
	 * @param copyNullValues    <code>true</code>, if null or empty values of srcATObj shall be/should be copied to dstATObj
	 * @param excludeList       a list of column names to be excluded!
	 */
	public static void genericATRow2ATRowCopying(ATRow srcATObj, ATRow dstATObj, boolean copyNullValues, Collection<String> excludeList)
	{
		genericATRow2ATRowCopying(srcATObj, dstATObj, copyNullValues, false, excludeList);
	}
	
	/**
	 * Generic copying between 2 ATs.
	 * @param srcATObj          the AT source row
	 * @param dstATObj          the AT destination row
	 * @param copyNullValues    <code>true</code>, if null or empty values of srcATObj shall be/should be copied to dstATObj
	 */
	public static void genericATRow2ATRowCopying(ATRow srcATObj, ATRow dstATObj, boolean copyNullValues)
	{
		// Passes the shared EMPTY_LIST rather than creating a new empty list.
		genericATRow2ATRowCopying(srcATObj, dstATObj, copyNullValues, false, EMPTY_LIST);
	}
	
	/**
	 * @see {@link #genericATRow2ATRowCopying(ATRow, ATRow, boolean, Collection)}
	 * 
	 * @param srcATObj          the AT source row
	 * @param dstATObj          the AT destination row
	 * @param copyNullValues    <code>true</code>, if null or empty values of srcATObj shall be/should be copied to dstATObj
	 * @param onlyCustomCols    <code>true</code>, if only custom columns (starting with "X_") shall be copied
	 * @param excludeList       a list of column names to be excluded!
	 */
	@SuppressWarnings("unchecked")
	private static void genericATRow2ATRowCopying(
			final ATRow srcATObj, final ATRow dstATObj, 
			final boolean copyNullValues, final boolean onlyCustomCols, final Collection<String> excludeList)
	{
		ATDefinition srcATdef = srcATObj.getATDefinition();

		ATDefinition dstATdef = dstATObj.getATDefinition();
		
		// The raw column list is cast on the assumption that it holds only ATColumnDefinition; any
		// other element fails with ClassCastException during iteration.
		for (ATColumnDefinition srcATcoldef : (List<ATColumnDefinition>) (List<?>) srcATdef.getATColumnDefinitions())
		{
			String colName = srcATcoldef.getName();
			
			// The empty branches mean "skip". An excluded column is skipped even if it is a custom
			// column.
			if (excludeList.contains(colName))
			{
				// excludeList contains colName
			}
			else if (onlyCustomCols && !colName.startsWith("X_"))
			{
				// only custom columns allowed and colName does not start with X_
			}
			else
			{
				Object value = srcATObj.getValue(colName);
				
				// With copyNullValues false, a null or "" source value leaves the destination
				// column as it is.
				if (copyNullValues || (value != null && !"".equals(value)))
				{
					// Columns are matched by name, so source and destination definitions may
					// differ.
					ATColumnDefinition dstATcoldef = dstATdef.getATColumnDefinition(colName);					
					// Source columns that are missing in the destination are skipped without
					// error.
					if (dstATcoldef != null)
					{
						Object dstValue = dstATObj.getValue(colName);
						// Equal values are not written, so unchanged columns see no setValue call.
						if ( ! Objects.equals(value, dstValue) )
						{
							// Types must match exactly. A mismatch aborts the whole copy, and
							// columns written earlier keep their new values.
							if(srcATcoldef.getDataType() == dstATcoldef.getDataType())
							{
								try
								{
									dstATObj.setValue(colName, value);
								}
								catch (IllegalArgumentException ex)
								{
									// Wraps the exception in an MESRuntimeException, so callers
									// see one exception family.
									throw new MESRuntimeException(ex);
								}
							}
							else
							{
								throw new MismatchedColumnDataTypesException(colName);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Copies values of custom columns (X_..) from one instance of <code>IMESATObject</code> to another instance
	 * of the same type.
	 * @param srcMesATObj  the instance providing the values
	 * @param dstMesATObj  the instance taking the values
	 * @param copyNullValues <code>true</code>, if null or empty values shall be copied
	 */
	public static void copyCustomColumnsATRow2ATRow(
			final IMESATObject srcMesATObj, final IMESATObject dstMesATObj, final boolean copyNullValues)
	{
		// Only columns whose name starts with "X_" (case-sensitive) are considered, e.g. "X_lot"
		// but not "x_lot".
		genericATRow2ATRowCopying(srcMesATObj.getATRow(), dstMesATObj.getATRow(), copyNullValues, true, EMPTY_LIST);
	}
	
	/**
	 * Copies values of custom columns (X_..) from one instance of <code>ATRow</code> to another instance
	 * of the same type.
	 * @param srcATObj  the instance providing the values
	 * @param dstATObj  the instance taking the values
	 * @param copyNullValues <code>true</code>, if null or empty values shall be copied
	 */
	public static void copyCustomColumnsATRow2ATRow(
			final ATRow srcATObj, final ATRow dstATObj, final boolean copyNullValues)
	{
		// Same rules as the IMESATObject overload, applied to the rows directly.
		genericATRow2ATRowCopying(srcATObj, dstATObj, copyNullValues, true, EMPTY_LIST);
	}
	
	/**
	 * Copies the complete AT from one instance of <code>IMESATObject</code> to another instance
	 * of the same type.
	 * @param srcMesATObj  the instance providing the values
	 * @param dstMesATObj  the instance taking the values
	 */
	public static void genericATRow2ATRowCopying(IMESATObject srcMesATObj, IMESATObject dstMesATObj, boolean copyNullValues)
	{
		// Delegates with no exclusions.
		genericATRow2ATRowCopying(srcMesATObj.getATRow(), dstMesATObj.getATRow(), copyNullValues);
	}
	
	/**
	 * Copies the complete AT from one instance of <code>IMESATObject</code> to another instance
	 * of the same type.
	 * @param srcMesATObj  the instance providing the values
	 * @param dstMesATObj  the instance taking the values
	 */
	public static void genericATRow2ATRowCopying(IMESATObject srcMesATObj, IMESATObject dstMesATObj, boolean copyNullValues,
			Collection<String> excludeList)
	{
		genericATRow2ATRowCopying(srcMesATObj.getATRow(), dstMesATObj.getATRow(), copyNullValues, excludeList);
	}
	
	/**
	 * Copies all properties that have both a getter and a setter and that have the same property name from one instance to
	 * another instance of a class.
	 * This should mainly be used to copy/clone data object instances.
	 * Note that a property that should not be taken over simply cannot have a setter method !
	 *  
	 * @param objectOriginal  original object where the property-values should be read
	 * @param objectCopy      destination object where the property-values should be written to
	 * 
	 * @see #getDefaultExcludeListForCopyPropertiesWithSameName()
	 */
	public static void copyPropertiesWithSameName(Object objectOriginal, Object objectCopy)
	{
		copyPropertiesWithSameName(objectOriginal, objectCopy, true);
	}
	
	/**
	 * Copies all properties that have both a getter and a setter and that have the same property name from one instance to
	 * another instance of a class.
	 * This should mainly be used to copy/clone data object instances.
	 * Note that a property that should not be taken over simply cannot have a setter method !
	 *  
	 * @param objectOriginal  original object where the property-values should be read
	 * @param objectCopy      destination object where the property-values should be written to
	 * @param copyNullValues true, if property-values from the source which are null or empty shall also be transferred ...
	 * 
	 * @see #getDefaultExcludeListForCopyPropertiesWithSameName()
	 */
	public static void copyPropertiesWithSameName(Object objectOriginal, Object objectCopy, boolean copyNullValues)
	{
		copyPropertiesWithSameName(objectOriginal, objectCopy, getDefaultExcludeListForCopyPropertiesWithSameName(), copyNullValues);
	}
	
	/**
	 * Defines the list of properties that shall be excluded by default for the
	 * methods <i>copyPropertiesWithSameName</i>.
	 * 
	 * Note: This does not exclude "picsID".
	 * 
	 * @see {@link #copyPropertiesWithSameName(Object, Object)}
	 */
	public static List<String> getDefaultExcludeListForCopyPropertiesWithSameName()
	{
		// A new mutable list is built on each call, so callers can append to it without affecting
		// later calls.
		final List<String> excludeList = new ArrayList<String> (Arrays.asList("key", "name", "identifier", "changed", "deleted", "class", "historical",
													           "new", "ATDefinition", "ATRow", "propertyChangeList", "lockableKeyed"));
		return excludeList;
	}
	
	/**
	 * 
	 * @param objectOriginal  original object where the property-values should be read
	 * @param objectCopy      destination object where the property-values should be written to
	 * @param additionalExcludeList additional property names that shall be ignored/excluded
	 * 
	 * @see {@link #copyPropertiesWithSameName(Object, Object)}
	 */
	public static void copyPropertiesWithSameName(Object objectOriginal, Object objectCopy, String... additionalExcludeList)
	{
		// The extra names are appended to a fresh default list, e.g. passing "picsID" gives 13
		// names.
		final List<String> excludeList = 
				getDefaultExcludeListForCopyPropertiesWithSameName();
		for (final String name : additionalExcludeList)
		{
			excludeList.add(name);
		}
		
		copyPropertiesWithSameName(objectOriginal, objectCopy, excludeList);
	}
	
	/**
	 * 
	 * @param objectOriginal  original object where the property-values should be read
	 * @param objectCopy      destination object where the property-values should be written to
	 * @param excludeList     names of properties that shall be ignored/excluded
	 */
	public static void copyPropertiesWithSameName(Object objectOriginal, Object objectCopy, final List<String> excludeList)
	{
		copyPropertiesWithSameName(objectOriginal, objectCopy, excludeList, true);
	}

	/**
	 * 
	 * @param objectOriginal  original object where the property-values should be read
	 * @param objectCopy      destination object where the property-values should be written to
	 * @param excludeList     names of properties that shall be ignored/excluded
	 * @param copyNullValues true, if property-values from the source which are null or empty shall also be transferred ...
	 */
	public static void copyPropertiesWithSameName(Object objectOriginal, Object objectCopy, final List<String> excludeList,
			boolean copyNullValues)
	{
		// A null or empty list installs no filter at all, so even the default names such as
		// "class" are then considered.
		copyPropertiesWithSameName(
		        objectOriginal, 
		        objectCopy, 
		        CollectionUtility.isEmpty(excludeList) 
		            ? null 
		            : new IPropertyDescriptorFilter()
		                {
		                    @Override
		                    public boolean accept(ExtendedPropertyDescriptor propertyDescriptor)
		                    {
		                        // Applied by name to both the source and destination descriptors.
		                        return !excludeList.contains(propertyDescriptor.getName());
		                    }
                        }, 
		        copyNullValues);
	}
	
	/**
	 * 
	 * @param objectOriginal  original object where the property-values should be read
	 * @param objectCopy      destination object where the property-values should be written to
	 */
	public static void copyVisiblePropertiesWithSameName(Object objectOriginal, Object objectCopy)
	{
	    copyPropertiesWithSameName(objectOriginal, objectCopy, VISIBLE_PROPERTY_FILTER);
	}

    /**
     * 
     * @param objectOriginal  original object where the property-values should be read
     * @param objectCopy      destination object where the property-values should be written to
     * @param propertyFilter  filter deciding which properties are handled, <code>null</code> for all
     */
    public static void copyPropertiesWithSameName(Object objectOriginal, Object objectCopy, IPropertyDescriptorFilter propertyFilter)
    {
        copyPropertiesWithSameName(objectOriginal, objectCopy, propertyFilter, true);
    }
    
	/**
	 * 
	 * @param objectOriginal  original object where the property-values should be read
	 * @param objectCopy      destination object where the property-values should be written to
	 * @param propertyFilter  filter deciding which properties are handled, <code>null</code> for all
	 * @param copyNullValues true, if property-values from the source which are null or empty shall also be transferred ...
	 */
	public static void copyPropertiesWithSameName(Object objectOriginal, Object objectCopy, IPropertyDescriptorFilter propertyFilter, boolean copyNullValues)
	{
		// Both objects must be non-null. They may be of different classes, since properties are
		// matched only by name.
		Class<?> clOriginal = objectOriginal.getClass();
		Class<?> clCopy = objectCopy.getClass();
		
		ExtendedBeanInfo biOriginal = ExtendedBeanUtility.getExtendedBeanInfo(clOriginal);
		ExtendedBeanInfo biCopy = ExtendedBeanUtility.getExtendedBeanInfo(clCopy);
		
		for (ExtendedPropertyDescriptor pdOriginal : biOriginal.getExtendedPropertyDescriptors())
		{
			String aPropName = pdOriginal.getName();
			
			// A property is handled only if the filter accepts both the source and the destination
			// descriptor.
			if (propertyFilter != null && !propertyFilter.accept(pdOriginal))
			{
			    // propertyFilter does not accept the original property
			    continue;
			}
			
			ExtendedPropertyDescriptor pdCopy = biCopy.getExtendedPropertyDescriptor(aPropName);
			if (pdCopy != null && (propertyFilter == null || propertyFilter.accept(pdCopy)))
			{
				// copying only makes sense, if we have the property name in both objects
				Method mtdGetOriginal = ExtendedBeanUtility.getGetter(pdOriginal, clOriginal);
				// Source properties without a getter are skipped.
				if (mtdGetOriginal == null)
				{
				    continue;
				}
				// With copyNullValues false, null and "" values are never written.
				final Object valueOriginal = ExtendedBeanUtility.getPropertyValue(objectOriginal, pdOriginal, mtdGetOriginal);
				
				if (copyNullValues || (valueOriginal != null && !"".equals(valueOriginal)))
				{
					Method mtdGetCopy = ExtendedBeanUtility.getGetter(pdCopy, clCopy);
					// A destination property without a getter is skipped, even if it has a setter.
					if (mtdGetCopy != null
					        && ! Objects.equals(valueOriginal, ExtendedBeanUtility.getPropertyValue(objectCopy, pdCopy, mtdGetCopy)))
					{
						// only set property value if the value has changed ...
						Method mtdSetCopy = ExtendedBeanUtility.getSetter(pdCopy, clCopy);
						// A property without a setter on the destination is left untouched, which
						// is how read-only properties escape copying.
						if (mtdSetCopy != null)
						{
							ExtendedBeanUtility.setPropertyValue(objectCopy, pdCopy, valueOriginal, mtdSetCopy);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Compares visible properties of the passed left object with the visible properties of the right object.
	 * 
	 * @param leftObject
	 * @param rightObject
	 * 
	 * @return <code>true</code> if all properties with the same name have the same value
	 */
	public static boolean compareVisiblePropertiesWithSameName(Object leftObject, Object rightObject)
	{
	    return comparePropertiesWithSameName(leftObject, rightObject, VISIBLE_PROPERTY_FILTER);
	}
	
	/**
	 * Compares the properties of the passed left object with the properties of the right object.
	 * 
	 * @param leftObject
	 * @param rightObject
	 * @param propertyFilter
	 * 
	 * @return <code>true</code> if all properties with the same name have the same value
	 */
	public static boolean comparePropertiesWithSameName(Object leftObject, Object rightObject, IPropertyDescriptorFilter propertyFilter)
	{
        // Both objects must be non-null. Only properties present on both sides count, so two
        // objects with no common property names compare as true.
        Class<?> clLeft = leftObject.getClass();
        Class<?> clRight = rightObject.getClass();
        
        ExtendedBeanInfo biLeft = ExtendedBeanUtility.getExtendedBeanInfo(clLeft);
        ExtendedBeanInfo biRight = ExtendedBeanUtility.getExtendedBeanInfo(clRight);
        
        for (ExtendedPropertyDescriptor pdLeft : biLeft.getExtendedPropertyDescriptors())
        {
            String aPropName = pdLeft.getName();
            
            // As with copying, a property must pass the filter on both sides.
            if (propertyFilter != null && !propertyFilter.accept(pdLeft))
            {
                // propertyFilter does not accept the original property
                continue;
            }
            
            ExtendedPropertyDescriptor pdRight = biRight.getExtendedPropertyDescriptor(aPropName);
            if (pdRight != null && (propertyFilter == null || propertyFilter.accept(pdRight)))
            {
                // Objects.equals treats two nulls as equal. No getter check is made here, unlike
                // in the copy method.
                if (!Objects.equals(
                        ExtendedBeanUtility.getPropertyValue(leftObject, pdLeft), 
                        ExtendedBeanUtility.getPropertyValue(rightObject, pdRight)))
                {
                    // Stops at the first differing property.
                    return false;
                }
            }
        }   
        
        return true;
    }
	
	/**
	 * Carries the column name, so callers can tell which column had differing data types.
	 */
	public static class MismatchedColumnDataTypesException extends MESRuntimeException
	{
		private static final long serialVersionUID = 1L;

		private final String columnName;

		public MismatchedColumnDataTypesException(String colName)
		{
			super("data type mismatch for " + colName);
			this.columnName = colName;
		}

		public String getColumnName()
		{
			return this.columnName;
		}
	}
}
