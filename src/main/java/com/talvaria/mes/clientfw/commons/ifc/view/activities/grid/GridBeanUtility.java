package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.i18n.IMESPropertyEditor;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesPNutsUtility;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * bean access utility for grid control
 *
 */
public class GridBeanUtility extends ExtendedBeanUtility
{
	private final static Log							LOGGER			= LogFactory.getLog(GridBeanUtility.class);

	/**
	 * Keyed by the raw column config string, format part included. Configs that resolve to null
	 * are not stored and are rebuilt on every call.
	 */
	private Map<String, List<ColumnPropertyDescriptor>>	colDescrCache	= null;

	public GridBeanUtility(ExtendedBeanInfo extendedBeanInfo)
	{
		super(extendedBeanInfo);
		colDescrCache = new HashMap<>();
	}

	/** get column property describing information about integrated format, images, reference classes,... */
	public ColumnPropertyDescriptor getColumnPropertyDescriptor(String colConfig)
	{
		// get name and format from column name
		String[] colInfo = getColNameAndFormat(colConfig);

		// get column a Pnuts based column - this takes precedence
		ColumnPropertyDescriptor colDescr = getColumnPnutsDescriptor(colInfo);
		// A "[...]" column is resolved as Pnuts code and is never split into a property path.
		if(null != colDescr)
		{
			// if pnut code is defined, return column descriptor based on pnuts
			return colDescr;
		}

		// get property path
		String[] accessPath = splitColPath(colInfo[0]);
		// Null only when the name consists of dots alone, e.g. "..", which split turns into zero
		// segments.
		if(null == accessPath)
		{
			// no path segments -> return null;
			return null;
		}

		// walk through path
		ExtendedBeanInfo accessInfo = getExtendedBeanInfo();// this may be null here for generic object access in GridModel
		// Each segment is resolved against the bean info of the previous segment's reference
		// class. For example, "order.material.name" takes three steps.
		for(int a = 0, len = accessPath.length; a < len; a++)
		{
			// get column property descriptor
			colDescr = new ColumnPropertyDescriptor();
			colDescr.parseName(accessPath[a]);
			colDescr.setExtendedPropertyInfo(accessInfo);
			colDescr.evaluatePropertyClass();

			// An unresolved segment anywhere on the path makes the whole column unresolvable.
			if(null == colDescr.getReferenceClass())
			{
				// bean or property was not found -> return null
				return null;
			}

			if(a == (len - 1))
			{
				// last element in access path
				// add formatting information
				colDescr.parseFormat(colInfo[1]);

				// A single-segment column keeps no access path. A longer path stores the complete
				// original config, including any "//format" part.
				if(len > 1)
				{
					// set full access path and column format
					colDescr.setAccessPath(colConfig); // use original col config to get additional feature like, image display, ...
				}

				// return complete column descriptor for this property
				return colDescr;
			}

			// get next bean info from current reference class
			accessInfo = getExtendedBeanInfo(colDescr.getReferenceClass());
		}

		return null;
	}

	protected ColumnPropertyDescriptor getColumnPnutsDescriptor(String[] colInfo)
	{
		ColumnPropertyDescriptor colDescr = null;
		// check if we have a pnuts code
		Pattern p = Pattern.compile("\\[.+\\]$");
		Matcher mPnuts = p.matcher(colInfo[0]);

		if(mPnuts.matches())
		{
			// pnuts code operator expression
			int endPos = colInfo[0].length() - 1; // already know it is a closing bracket
			String pnutsCode = colInfo[0].substring(1, endPos);
			
			colDescr = new ColumnPropertyDescriptor();
			colDescr.setPnutsCode(pnutsCode);
			colDescr.parseFormat(colInfo[1]);
			colDescr.setExtendedPropertyInfo(getExtendedBeanInfo());
			colDescr.evaluatePropertyClass();
			// no parseName here
			// no access path here
		}
		return colDescr;
	}

	/**
	 * get column name and optional format information
	 * 
	 * @param confColName
	 *            - column name extracted from column configuration file
	 * @return array where first column is containing the column name
	 *         and second field takes the optional format of the column.
	 *         Second element will be null if format is not defined.
	 */
	protected String[] getColNameAndFormat(String confColName)
	{
		// Example: "order.qty//0.00" gives name "order.qty" and format "0.00". Text after a second
		// "//" is dropped. The name is trimmed only when a format is present, and the format is
		// never trimmed.
		String[] colInfo = confColName.split("//");
		if(colInfo.length < 2)
		{
			return new String[]{ confColName, null };
		}
		else
		{
			return new String[]{ colInfo[0].trim(), colInfo[1] };
		}
	}

	/**
	 * split the (extended based, not-java based) column access path
	 * into elements separated by '.'
	 * 
	 * @param colAccessPath
	 *            - extended based path
	 * @return array of property access path segments
	 */
	protected String[] splitColPath(String colAccessPath)
	{

		String[] path = colAccessPath.split("\\.");
		if(path.length < 1)
		{
			return null;
		}

		return path;
	}

	/**
	 * Unlike getColumnPropertyDescriptor, this returns one descriptor per path segment. The last
	 * segment's class is not evaluated; its property editor handles it.
	 */
	protected List<ColumnPropertyDescriptor> buildColumnPropertyDescriptor(String colConfig)
	{
		List<ColumnPropertyDescriptor> colDescrList = new Vector<>();

		ColumnPropertyDescriptor colDescr = null;

		// get name and format from column name
		String[] colInfo = getColNameAndFormat(colConfig);

		// get column a Pnuts based column - this takes precedence
		colDescr = getColumnPnutsDescriptor(colInfo);
		if(null != colDescr)
		{
			// if pnut code is defined, return column descriptor based on pnuts, but do not execute
			// the code here
			colDescrList.add(colDescr);
			return colDescrList;
		}

		// get property path
		String[] colPath = splitColPath(colInfo[0]);
		if(null == colPath)
		{
			// no path segments -> return null;
			return null;
		}

		// walk through path
		ExtendedBeanInfo extendedPropertyInfo = getExtendedBeanInfo();// this may be null here for generic object access in GridModel
		for(int a = 0, len = colPath.length; a < len; a++)
		{
			colDescr = new ColumnPropertyDescriptor();
			colDescr.parseName(colPath[a]);
			colDescr.setExtendedPropertyInfo(extendedPropertyInfo);

			// Only the last segment gets the format; intermediate segments are read unformatted.
			if(a == (len - 1))
			{
				// last element in access path is handled by the according property editor
				// add formatting information
				colDescr.parseFormat(colInfo[1]);
			}
			else
			{
				// evaluate intermediate class from property reference
				colDescr.evaluatePropertyClass();
				if(null == colDescr.getReferenceClass())
				{
					// bean or property was not found -> return null
					return null;
				}

				// get next bean info
				extendedPropertyInfo = getExtendedBeanInfo(colDescr.getReferenceClass());
			}
			colDescrList.add(colDescr);
		}
		return colDescrList;
	}

	/**
	 * format a specific bean property/column of a bean.
	 * 
	 * @param rootValue
	 *            - root property value, if it is an array: array index access is evaluated
	 * @param colDescr
	 *            - column description for field
	 * @param doFormat
	 *            - only if set to true, formatting is considered here. otherwise property value is delivered directly.
	 * @return formatted field value
	 */
	protected Object formatPropertyValue(Object rootValue, ColumnPropertyDescriptor colDescr, boolean doFormat)
	{
		Object value = rootValue;

		// evaluate (array) index access
		int idx = colDescr.getIndex();
		// A negative index means no index access. An index past the array end yields null instead
		// of an exception.
		if(0 <= idx && null != value && value.getClass().isArray())
		{
			if(idx < Array.getLength(value))
			{
				value = Array.get(value, idx);
			}
			else
			{
				value = null;
			}
		}

		// Image display takes precedence over doFormat. If no image is found, the raw value is
		// returned unformatted.
		if(colDescr.isDisplayImage())
		{
			// special case for images
			// use value as image id
			String imageId = colDescr.getImagePrefix() + (null == value ? "null" : value);
			ImageIcon ii = PCContext.getFunctions().getImage(imageId);
			if(null != ii)
			{
				// image was found
				value = ii;// set cell value direct to image value
			}
		}
		else if(doFormat)
		{
			// get format string for column
			String format = colDescr.getFormat();

			// get property editor
			IMESPropertyEditor pe = colDescr.getPropertyEditor();

			// Without a property editor, the raw value is returned even when doFormat is true.
			if(null != pe)
			{
				// format property value to string
				String formattedVal = pe.formatValue(value, format, colDescr.getExtendedPropertyDescriptor());

				// keep both values, the original value and formatted value
				value = new FormattedValue(value, formattedVal);
			}
		}

		return value;
	}

	/**
	 * get a specific property value of a property described by colDescr
	 * This method evaluates pnuts code.
	 * 
	 * @param col
	 *            - object to read the property from
	 * @param colDescr
	 *            - column property access definition
	 * @param doFormat
	 *            - only if set to true, formatting is considered here in case of extended bean properties
	 * @return property value, or null if no property descriptor is available
	 */
	protected Object readPropertyValue(Object col, ColumnPropertyDescriptor colDescr, boolean doFormat)
	{
		// in case that we have a pnuts code, the value is the result of the code
		String pnuts = colDescr.getPnutsCode();
		if(!StringUtils.isEmpty(pnuts))
		{
			// A Pnuts result is returned as is, so index, image and format settings do not apply
			// to it.
			return MesPNutsUtility.execPnutsCode(pnuts, col);
		}

		ExtendedPropertyDescriptor epd = colDescr.getExtendedPropertyDescriptor();
		if(null == epd)
		{
			// no property descriptor available
			return null;
		}

		// get property value
		Object value = getPropertyValue(col, epd);

		return formatPropertyValue(value, colDescr, doFormat);
	}

	/**
	 * get specific column value. The function evaluates complex access
	 * paths in RootBean.field1.subfield.subsubfield structure.
	 * 
	 * @param bean
	 *            - bean object which contains the column value
	 * @param colConfig
	 *            - column property name
	 * @return object associated to the specific property
	 */
	public Object getPropertyValueForColumn(Object bean, String colConfig)
	{
		// check type of column
		List<ColumnPropertyDescriptor> colDescrList = colDescrCache.get(colConfig);
		if(null == colDescrList)
		{
			colDescrList = buildColumnPropertyDescriptor(colConfig);
			if(null == colDescrList)
			{
				return null;
			}
			colDescrCache.put(colConfig, colDescrList);
		}

		Object col = bean;
		// The list is never empty: a Pnuts column yields one entry, and a path yields at least one
		// segment.
		int len = colDescrList.size();

		// walk on path to last object
		if(len > 1)
		{
			for(int a = 0; a < (len - 1); a++)
			{
				// Intermediate values stay unformatted so the next segment reads from the actual
				// bean, not from a FormattedValue.
				col = readPropertyValue(col, colDescrList.get(a), false);
				// apply all intermediate values
				if(null == col)
				{
					// break walking, column object was not found
					return null;
				}
			}
		}

		return getPropertyValueForColumn(col, colDescrList.get(len - 1));
	}

	/**
	 * get property value addressed by column property descriptor
	 * 
	 * @param bean
	 *            - root for column properties
	 * @param colDescr
	 *            - column property access definition
	 * @return property value, formatted by format definition
	 */
	public Object getPropertyValueForColumn(Object bean, ColumnPropertyDescriptor colDescr)
	{
		Object value = readPropertyValue(bean, colDescr, true);
		return value;
	}

	/**
	 * get property a property value of a specific bean by an extended property descriptor.
	 * 
	 * @param bean
	 *            - beam object
	 * @param epd
	 *            - extended property descriptor
	 * @return bean property value, non formatted
	 */
	public static Object getBeanPropertyValue(Object bean, ExtendedPropertyDescriptor epd)
	{
		// The bean must not be null, since its class is used to find the getter.
		Method method = getGetter(epd, bean.getClass());
		if(method == null)
		{
			return null;
		}

		Object value = null;
		try
		{
			// Passing null as the argument array invokes the getter with no arguments. A failing
			// getter is logged and yields null, the same as a null property.
			value = method.invoke(bean, (Object[])null);
		}
		catch(Exception e)
		{
			// property access method failed
			LOGGER.error(e.getLocalizedMessage(), e);
		}
		return value;
	}

	/**
	 * get a bean property value
	 * 
	 * @param bean
	 *            - bean object
	 * @param propertyName
	 *            - property name of the queried property.
	 * @param format
	 *            - if set to true, formatting is applied (if extended property editors are provided)
	 * @return property value, optionally formatted
	 */
	public static Object getBeanPropertyValue(Object bean, String propertyName, boolean format)
	{
		// get extended bean info for access to metadata
		ExtendedBeanInfo extendedBeanInfo = getExtendedBeanInfo(bean);
		if(extendedBeanInfo == null)
		{
			return null;
		}
		ExtendedPropertyDescriptor epd = extendedBeanInfo.getExtendedPropertyDescriptor(propertyName);
		if(epd == null)
		{
			return null;
		}

		Object value = getBeanPropertyValue(bean, epd);

		if(format)
		{
			value = ColumnDescriptor.formatPropertyValue(epd, value);
		}

		return value;

	}

	/**
	 * format a property value according to the property descriptor of the given
	 * property of the bean class with the given name.
	 * 
	 * @param propertyVal
	 *            - value which should be formatted
	 * @param beanClassName
	 *            - name of the bean class
	 * @param propertyName
	 *            - name of the property
	 * @return formatted property value, or null if bean info or property descriptor is not found
	 */
	public static Object formatPropertyValue(Object propertyVal, String beanClassName, String propertyName)
	{
		// get extended bean info
		ExtendedBeanInfo extendedBeanInfo = getExtendedBeanInfo(beanClassName);
		if(extendedBeanInfo == null)
		{
			return null;
		}

		// get property descriptor object
		ExtendedPropertyDescriptor epd = extendedBeanInfo.getExtendedPropertyDescriptor(propertyName);
		if(epd == null)
		{
			return null;
		}

		return ColumnDescriptor.formatPropertyValue(epd, propertyVal);
	}

	/**
	 * get the formatted value of a bean property
	 * 
	 * @param bean
	 *            - bean object
	 * @param propertyName
	 *            - property name
	 * @return formatted property value
	 */
	public static Object format(Object bean, String propertyName)
	{
		return getBeanPropertyValue(bean, propertyName, true);
	}

	/**
	 * original value together with its formatted string
	 */
	public static class FormattedValue
	{
		private Object	origValue		= null;
		private String	formattedValue	= null;

		public FormattedValue(Object theOrigValue, String theFormattedValue)
		{
			origValue = theOrigValue;
			formattedValue = theFormattedValue;
		}

		public Object getOrigValue()
		{
			return origValue;
		}

		public String getFormattedValue()
		{
			return formattedValue;
		}

		@Override
		public String toString()
		{
			return formattedValue;
		}
	}

	/**
	 * 
	 * build DB column name based on property name:
	 * an optional "UDA_" prefix is removed, each upper case character is
	 * replaced by '_' followed by its lower case form.
	 * 
	 * @param propertyName
	 *            - property name
	 * @return database table column name
	 */
	public static String buildColumnName(String propertyName)
	{
		// Example: "UDA_orderQty" gives "order_qty". A leading capital adds a leading underscore,
		// so "OrderQty" gives "_order_qty".
		StringBuilder colName = new StringBuilder();

		int i = 0;
		final String UDAprefix = "UDA_";
		if(propertyName.startsWith(UDAprefix))
		{
			i = UDAprefix.length();
		}
		for(; i < propertyName.length(); i++)
		{
			char camelCharCurrent = propertyName.charAt(i);
			if(Character.isUpperCase(camelCharCurrent))
			{
				colName.append("_");
				colName.append(Character.toLowerCase(camelCharCurrent));
			}
			else
			{
				colName.append(camelCharCurrent);
			}
		}
		return colName.toString();
	}

	/**
	 * 
	 * build property name based on table column name:
	 * for UDA columns "UDA_" is prepended, otherwise an optional "X_" prefix is removed,
	 * '_' characters are dropped and the following character is upper cased.
	 * 
	 * @param colName
	 *            - column name
	 * @param table
	 *            - table type, 1 for UDA columns
	 * @return property name
	 */
	public static String buildPropertyName(String colName, Short table)
	{
		// The table must not be null because it is unboxed. Example: "X_order_qty" with table 0
		// gives "orderQty"; "qty" with table 1 gives "UDA_qty". A trailing '_' is dropped.
		StringBuilder propertyName = new StringBuilder();
		boolean upper = false;

		if(table.shortValue() == 1)
		{
			propertyName.append("UDA_");
			propertyName.append(colName);
		}
		else
		{
			int startPos = 0;
			if(colName.startsWith("X_"))
			{
				startPos += 2;
			}
			for(int i = startPos; i < colName.length(); i++)
			{
				char current = colName.charAt(i);
				if(current == '_')
				{
					upper = true;
					// erase and change case of following char
					continue;
				}
				if(upper)
				{
					current = Character.toUpperCase(current);
					upper = false;
				}

				propertyName.append(current);
			}
		}
		return propertyName.toString();
	}

}
