package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.DataDictionaryElement;

/**
 * Static accessors for the named user-defined attributes of a DataDictionaryElement. Each
 * attribute has a UDA_ name, which is passed to getUDA and setUDA, and a SQL_ name. The suffix of
 * the SQL_ name matches the Java type its accessors use: _S for String and _I for Long. The
 * constructor is protected, so the class is not instantiated from outside the package or its
 * subclasses.
 */
public class MESNamedUDADataDictionaryElement
{
	/**
	* The name of the "cellEditorClass" user define attribute
	*/
	public static final String UDA_CELLEDITORCLASS = "X_cellEditorClass"; //$NON-NLS-1$
	/**
	 * Every SQL_ name here is the UDA_ name plus a type suffix. If the type of an accessor pair
	 * changes, its suffix no longer follows that pattern. For example, gridOrder is read as Long
	 * and so ends in _I.
	 */
	public static final String SQL_UDA_CELLEDITORCLASS = "X_cellEditorClass_S"; //$NON-NLS-1$

	/**
	* The name of the "cellEditorFactory" user define attribute
	*/
	public static final String UDA_CELLEDITORFACTORY = "X_cellEditorFactory"; //$NON-NLS-1$
	public static final String SQL_UDA_CELLEDITORFACTORY = "X_cellEditorFactory_S"; //$NON-NLS-1$

	/**
	* The name of the "choicelistName" user define attribute
	*/
	public static final String UDA_CHOICELISTNAME = "X_choicelistName"; //$NON-NLS-1$
	public static final String SQL_UDA_CHOICELISTNAME = "X_choicelistName_S"; //$NON-NLS-1$

	/**
	* The name of the "dateTimeFormat" user define attribute
	*/
	public static final String UDA_DATETIMEFORMAT = "X_dateTimeFormat"; //$NON-NLS-1$
	public static final String SQL_UDA_DATETIMEFORMAT = "X_dateTimeFormat_S"; //$NON-NLS-1$

	/**
	* The name of the "enumName" user define attribute
	*/
	public static final String UDA_ENUMNAME = "X_enumName"; //$NON-NLS-1$
	public static final String SQL_UDA_ENUMNAME = "X_enumName_S"; //$NON-NLS-1$

	/**
	* The name of the "filterColumn" user define attribute
	*/
	public static final String UDA_FILTERCOLUMN = "X_filterColumn"; //$NON-NLS-1$
	public static final String SQL_UDA_FILTERCOLUMN = "X_filterColumn_S"; //$NON-NLS-1$

	/**
	* The name of the "fsmName" user define attribute
	*/
	public static final String UDA_FSMNAME = "X_fsmName"; //$NON-NLS-1$
	public static final String SQL_UDA_FSMNAME = "X_fsmName_S"; //$NON-NLS-1$

	/**
	* The name of the "gridOrder" user define attribute
	*/
	public static final String UDA_GRIDORDER = "X_gridOrder"; //$NON-NLS-1$
	/**
	 * From here on, the attributes are Long-valued and end in _I, except listName and
	 * numericFormat, which stay String-valued and end in _S.
	 */
	public static final String SQL_UDA_GRIDORDER = "X_gridOrder_I"; //$NON-NLS-1$

	/**
	* The name of the "listName" user define attribute
	*/
	public static final String UDA_LISTNAME = "X_listName"; //$NON-NLS-1$
	public static final String SQL_UDA_LISTNAME = "X_listName_S"; //$NON-NLS-1$

	/**
	* The name of the "numericFormat" user define attribute
	*/
	public static final String UDA_NUMERICFORMAT = "X_numericFormat"; //$NON-NLS-1$
	public static final String SQL_UDA_NUMERICFORMAT = "X_numericFormat_S"; //$NON-NLS-1$

	/**
	* The name of the "rangeMaximum" user define attribute
	*/
	public static final String UDA_RANGEMAXIMUM = "X_rangeMaximum"; //$NON-NLS-1$
	public static final String SQL_UDA_RANGEMAXIMUM = "X_rangeMaximum_I"; //$NON-NLS-1$

	/**
	* The name of the "rangeMinimum" user define attribute
	*/
	public static final String UDA_RANGEMINIMUM = "X_rangeMinimum"; //$NON-NLS-1$
	public static final String SQL_UDA_RANGEMINIMUM = "X_rangeMinimum_I"; //$NON-NLS-1$

	/**
	* The name of the "scale" user define attribute
	*/
	public static final String UDA_SCALE = "X_scale"; //$NON-NLS-1$
	public static final String SQL_UDA_SCALE = "X_scale_I"; //$NON-NLS-1$

	/**
	* The name of the "usageContext" user define attribute
	*/
	public static final String UDA_USAGECONTEXT = "X_usageContext"; //$NON-NLS-1$
	public static final String SQL_UDA_USAGECONTEXT = "X_usageContext_I"; //$NON-NLS-1$

	/**
	* The name of the "visibleInSetList" user define attribute
	*/
	public static final String UDA_VISIBLEINSETLIST = "X_visibleInSetList"; //$NON-NLS-1$
	public static final String SQL_UDA_VISIBLEINSETLIST = "X_visibleInSetList_I"; //$NON-NLS-1$

	/**
	* Internal protected constructor due to utility class
	*/
	protected MESNamedUDADataDictionaryElement()
	{
		//nothing to do...
	}

	/**
	* Get native user define attribute cellEditorClass of a DataDictionaryElement
	*
	* @param obj The DataDictionaryElement in use
	*
	* @return The cellEditorClass
	*/
	public static String getCellEditorClass(final DataDictionaryElement obj)
	{
		// Every exception, checked or not, is wrapped in an unchecked RuntimeException with the
		// original as cause. Callers therefore need no throws clause, and a null obj surfaces as a
		// RuntimeException wrapping a NullPointerException.
		try
		{
			// A stored value that is not a String fails this cast. The ClassCastException is
			// caught below and wrapped like any other failure. A null from getUDA passes the cast
			// and is returned as null.
			return (String) obj.getUDA(UDA_CELLEDITORCLASS);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute cellEditorClass for a DataDictionaryElement
	*
	* @param obj  The DataDictionaryElement in use
	* @param val  The new value of cellEditorClass
	*/
	public static void setCellEditorClass(final DataDictionaryElement obj, final String val)
	{
		try
		{
			 // setUDA takes the value first and the attribute name second. Both are Strings here,
			 // so swapped arguments still compile and would write under the wrong name.
			 obj.setUDA(val, UDA_CELLEDITORCLASS);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	* Get native user define attribute cellEditorFactory of a DataDictionaryElement
	*
	* @param obj The DataDictionaryElement in use
	*
	* @return The cellEditorFactory
	*/
	public static String getCellEditorFactory(final DataDictionaryElement obj)
	{
		try
		{
			return (String) obj.getUDA(UDA_CELLEDITORFACTORY);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute cellEditorFactory for a DataDictionaryElement
	*
	* @param obj  The DataDictionaryElement in use
	* @param val  The new value of cellEditorFactory
	*/
	public static void setCellEditorFactory(final DataDictionaryElement obj, final String val)
	{
		try
		{
			 obj.setUDA(val, UDA_CELLEDITORFACTORY);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	* Get native user define attribute choicelistName of a DataDictionaryElement
	*
	* @param obj The DataDictionaryElement in use
	*
	* @return The choicelistName
	*/
	public static String getChoicelistName(final DataDictionaryElement obj)
	{
		try
		{
			return (String) obj.getUDA(UDA_CHOICELISTNAME);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute choicelistName for a DataDictionaryElement
	*
	* @param obj  The DataDictionaryElement in use
	* @param val  The new value of choicelistName
	*/
	public static void setChoicelistName(final DataDictionaryElement obj, final String val)
	{
		try
		{
			 obj.setUDA(val, UDA_CHOICELISTNAME);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	* Get native user define attribute dateTimeFormat of a DataDictionaryElement
	*
	* @param obj The DataDictionaryElement in use
	*
	* @return The dateTimeFormat
	*/
	public static String getDateTimeFormat(final DataDictionaryElement obj)
	{
		try
		{
			return (String) obj.getUDA(UDA_DATETIMEFORMAT);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute dateTimeFormat for a DataDictionaryElement
	*
	* @param obj  The DataDictionaryElement in use
	* @param val  The new value of dateTimeFormat
	*/
	public static void setDateTimeFormat(final DataDictionaryElement obj, final String val)
	{
		try
		{
			 // The format string is stored as given. Nothing here checks that it is a valid date
			 // or time pattern.
			 obj.setUDA(val, UDA_DATETIMEFORMAT);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	* Get native user define attribute enumName of a DataDictionaryElement
	*
	* @param obj The DataDictionaryElement in use
	*
	* @return The enumName
	*/
	public static String getEnumName(final DataDictionaryElement obj)
	{
		try
		{
			return (String) obj.getUDA(UDA_ENUMNAME);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute enumName for a DataDictionaryElement
	*
	* @param obj  The DataDictionaryElement in use
	* @param val  The new value of enumName
	*/
	public static void setEnumName(final DataDictionaryElement obj, final String val)
	{
		try
		{
			 obj.setUDA(val, UDA_ENUMNAME);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	* Get native user define attribute filterColumn of a DataDictionaryElement
	*
	* @param obj The DataDictionaryElement in use
	*
	* @return The filterColumn
	*/
	public static String getFilterColumn(final DataDictionaryElement obj)
	{
		try
		{
			return (String) obj.getUDA(UDA_FILTERCOLUMN);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute filterColumn for a DataDictionaryElement
	*
	* @param obj  The DataDictionaryElement in use
	* @param val  The new value of filterColumn
	*/
	public static void setFilterColumn(final DataDictionaryElement obj, final String val)
	{
		try
		{
			 obj.setUDA(val, UDA_FILTERCOLUMN);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	* Get native user define attribute fsmName of a DataDictionaryElement
	*
	* @param obj The DataDictionaryElement in use
	*
	* @return The fsmName
	*/
	public static String getFsmName(final DataDictionaryElement obj)
	{
		try
		{
			return (String) obj.getUDA(UDA_FSMNAME);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute fsmName for a DataDictionaryElement
	*
	* @param obj  The DataDictionaryElement in use
	* @param val  The new value of fsmName
	*/
	public static void setFsmName(final DataDictionaryElement obj, final String val)
	{
		try
		{
			 obj.setUDA(val, UDA_FSMNAME);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	* Get native user define attribute gridOrder of a DataDictionaryElement
	*
	* @param obj The DataDictionaryElement in use
	*
	* @return The gridOrder
	*/
	public static Long getGridOrder(final DataDictionaryElement obj)
	{
		try
		{
			// The value is cast to Long, not converted. An Integer or any other Number stored
			// under this name fails the cast, and the failure reaches the caller as a wrapped
			// RuntimeException.
			return (Long) obj.getUDA(UDA_GRIDORDER);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute gridOrder for a DataDictionaryElement
	*
	* @param obj  The DataDictionaryElement in use
	* @param val  The new value of gridOrder
	*/
	public static void setGridOrder(final DataDictionaryElement obj, final Long val)
	{
		try
		{
			 // A null val is forwarded to setUDA unchanged. What null means for the stored
			 // attribute is decided by setUDA.
			 obj.setUDA(val, UDA_GRIDORDER);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	* Get native user define attribute listName of a DataDictionaryElement
	*
	* @param obj The DataDictionaryElement in use
	*
	* @return The listName
	*/
	public static String getListName(final DataDictionaryElement obj)
	{
		try
		{
			return (String) obj.getUDA(UDA_LISTNAME);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute listName for a DataDictionaryElement
	*
	* @param obj  The DataDictionaryElement in use
	* @param val  The new value of listName
	*/
	public static void setListName(final DataDictionaryElement obj, final String val)
	{
		try
		{
			 obj.setUDA(val, UDA_LISTNAME);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	* Get native user define attribute numericFormat of a DataDictionaryElement
	*
	* @param obj The DataDictionaryElement in use
	*
	* @return The numericFormat
	*/
	public static String getNumericFormat(final DataDictionaryElement obj)
	{
		try
		{
			return (String) obj.getUDA(UDA_NUMERICFORMAT);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute numericFormat for a DataDictionaryElement
	*
	* @param obj  The DataDictionaryElement in use
	* @param val  The new value of numericFormat
	*/
	public static void setNumericFormat(final DataDictionaryElement obj, final String val)
	{
		try
		{
			 // The format string is stored as given. Nothing here checks it against any number
			 // format syntax.
			 obj.setUDA(val, UDA_NUMERICFORMAT);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	* Get native user define attribute rangeMaximum of a DataDictionaryElement
	*
	* @param obj The DataDictionaryElement in use
	*
	* @return The rangeMaximum
	*/
	public static Long getRangeMaximum(final DataDictionaryElement obj)
	{
		try
		{
			// rangeMaximum and rangeMinimum are read independently. Nothing in this class keeps
			// the minimum at or below the maximum.
			return (Long) obj.getUDA(UDA_RANGEMAXIMUM);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute rangeMaximum for a DataDictionaryElement
	*
	* @param obj  The DataDictionaryElement in use
	* @param val  The new value of rangeMaximum
	*/
	public static void setRangeMaximum(final DataDictionaryElement obj, final Long val)
	{
		try
		{
			 // The maximum is written without comparing it to the current rangeMinimum. Callers
			 // that need a consistent range must check both values themselves.
			 obj.setUDA(val, UDA_RANGEMAXIMUM);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	* Get native user define attribute rangeMinimum of a DataDictionaryElement
	*
	* @param obj The DataDictionaryElement in use
	*
	* @return The rangeMinimum
	*/
	public static Long getRangeMinimum(final DataDictionaryElement obj)
	{
		try
		{
			return (Long) obj.getUDA(UDA_RANGEMINIMUM);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute rangeMinimum for a DataDictionaryElement
	*
	* @param obj  The DataDictionaryElement in use
	* @param val  The new value of rangeMinimum
	*/
	public static void setRangeMinimum(final DataDictionaryElement obj, final Long val)
	{
		try
		{
			 // The minimum is written without comparing it to the current rangeMaximum.
			 obj.setUDA(val, UDA_RANGEMINIMUM);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	* Get native user define attribute scale of a DataDictionaryElement
	*
	* @param obj The DataDictionaryElement in use
	*
	* @return The scale
	*/
	public static Long getScale(final DataDictionaryElement obj)
	{
		try
		{
			// The scale is a Long. A stored value of any other numeric type fails the cast instead
			// of being converted.
			return (Long) obj.getUDA(UDA_SCALE);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute scale for a DataDictionaryElement
	*
	* @param obj  The DataDictionaryElement in use
	* @param val  The new value of scale
	*/
	public static void setScale(final DataDictionaryElement obj, final Long val)
	{
		try
		{
			 obj.setUDA(val, UDA_SCALE);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	* Get native user define attribute usageContext of a DataDictionaryElement
	*
	* @param obj The DataDictionaryElement in use
	*
	* @return The usageContext
	*/
	public static Long getUsageContext(final DataDictionaryElement obj)
	{
		try
		{
			return (Long) obj.getUDA(UDA_USAGECONTEXT);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute usageContext for a DataDictionaryElement
	*
	* @param obj  The DataDictionaryElement in use
	* @param val  The new value of usageContext
	*/
	public static void setUsageContext(final DataDictionaryElement obj, final Long val)
	{
		try
		{
			 obj.setUDA(val, UDA_USAGECONTEXT);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	* Get native user define attribute visibleInSetList of a DataDictionaryElement
	*
	* @param obj The DataDictionaryElement in use
	*
	* @return The visibleInSetList
	*/
	public static Long getVisibleInSetList(final DataDictionaryElement obj)
	{
		try
		{
			// visibleInSetList is read as Long, not Boolean. A Boolean stored under this name
			// fails the cast and is rethrown wrapped.
			return (Long) obj.getUDA(UDA_VISIBLEINSETLIST);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute visibleInSetList for a DataDictionaryElement
	*
	* @param obj  The DataDictionaryElement in use
	* @param val  The new value of visibleInSetList
	*/
	public static void setVisibleInSetList(final DataDictionaryElement obj, final Long val)
	{
		try
		{
			 obj.setUDA(val, UDA_VISIBLEINSETLIST);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

}
