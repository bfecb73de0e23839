package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoicePropertyHelper;
import com.talvaria.mes.commons.base.ifc.i18n.IMESPropertyEditor;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.text.Format;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Describes a grid column bound to a bean property, a pnuts expression or a fixed class.
 */
public class ColumnPropertyDescriptor implements IColumnPropertyDescriptor {

	private static final Log LOGGER = LogFactory.getLog(ColumnPropertyDescriptor.class);

	/**
	 * A marker for "no element index". Any negative index is treated the same by setPropertyClass.
	 */
	private static final int NO_INDEX = -1;

	// From code like "Key", or "Steps[1].Quantity"
	private int index = NO_INDEX;
	private String name = null;

	// Format for formatting the output
	private String format = null;
	private boolean displayImage = false;
	private String pnutsCode = null;
	private String accessPath = null;
	private String imagePrefix = null;
	private String msgIdPrefix = null;

	// the module is used to store the bean info. Information, to activate so-called "Master Detail" attributes
	private ExtendedBeanInfo beanInfo = null;
	private ExtendedPropertyDescriptor propDescr = null;
	private IMESPropertyEditor propEditor = null;

	// Determined by. the extendedPropertyDescriptor
	private Class propertyClass = null;
	// referenceClass is propertyClass, in case of and index being there, the component (element) class.
	private Class referenceClass = null;
	private int alignment = -1;
	private int sorting = -1;
	private String controlType = null;

	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @param index the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IColumnPropertyDescriptor#getName()
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the format
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * @param propFormat the format to set
	 */
	public void setFormat(String propFormat) {
		this.format = propFormat;
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IColumnPropertyDescriptor#isDisplayImage()
	 */
	public boolean isDisplayImage() {
		return displayImage;
	}

	/**
	 * @param displayImage the isDisplayImage to set
	 */
	public void setDisplayImage(boolean displayImage) {
		this.displayImage = displayImage;
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IColumnPropertyDescriptor#getImagePrefix()
	 */
	public String getImagePrefix() {
		return imagePrefix;
	}

	/**
	 * @param newImagePrefix the imagePrefix to set
	 */
	public void setImagePrefix(String newImagePrefix) {
		imagePrefix = newImagePrefix;
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IColumnPropertyDescriptor#getMsgIdPrefix()
	 */
	public String getMsgIdPrefix() {
		return msgIdPrefix;
	}

	/**
	 * @param msgIdPrefix the msgIdPrefix to set
	 */
	public void setMsgIdPrefix(String msgIdPrefix) {
		this.msgIdPrefix = msgIdPrefix;
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IColumnPropertyDescriptor#getAlignment()
	 */
	public int getAlignment() {
		// A negative alignment means it has not been computed yet, so the result is cached and a
		// value from setAlignment or parseFormat wins. The values are 0 left, 1 center and 2
		// right. Because of the cache, a call made before the property class is set keeps the
		// alignment worked out from the reference class at that time.
		if (alignment < 0) {
			// Choice properties are checked first, so a numeric property with a choice list is
			// still left aligned.
			if (isChoiceProperty()) {
				alignment = 0;
			} else {
				Class referenceClass = getReferenceClass();
				if (MesClassUtility.doesExtend(referenceClass, String.class)) {
					alignment = 0;

				} else if (MesClassUtility.doesExtend(referenceClass, java.util.List.class)) {
					alignment = 0;

				} else if (MesClassUtility.doesExtend(referenceClass, new Class[]{boolean.class, Boolean.class})) {
					alignment = 1;

				} else if (MesClassUtility.doesExtend(referenceClass,
						new Class[]{java.sql.Date.class, com.datasweep.compatibility.ui.Time.class})) {
					alignment = 2;

				} else if (MesClassUtility.doesExtend(referenceClass,
						new Class[]{Integer.class, int.class, Long.class, long.class, Float.class, float.class,
								Double.class, double.class, IMeasuredValue.class, UnitOfMeasure.class})) {
					alignment = 2;

				} else if (MesClassUtility.doesExtend(referenceClass, new Class[]{javax.swing.ImageIcon.class})) {
					alignment = 1;

				} else {
					alignment = 0;
					LOGGER.trace(
							"getAlignment: Property type '" + referenceClass + "' not supported' for Grid.");
				}
			}
		}
		return alignment;
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IColumnPropertyDescriptor#getSorting()
	 */
	public int getSorting() {
		// A negative sorting means it has not been computed yet, and the result is cached like
		// alignment. Numbers and dates get 1, but a numeric choice property gets 0 like text.
		if (sorting < 0) {
			Class referenceClass = getReferenceClass();
			if (MesClassUtility.doesExtend(referenceClass, new Class[]{String.class, java.util.List.class})) {
				sorting = 0;

			} else if (MesClassUtility.doesExtend(referenceClass, new Class[]{boolean.class, Boolean.class})) {
				sorting = 0;

			} else if (MesClassUtility.doesExtend(referenceClass, new Class[]{java.sql.Date.class,
					com.datasweep.compatibility.ui.Time.class})) {
				sorting = 1;

			} else if (MesClassUtility.doesExtend(referenceClass,
					new Class[]{Integer.class, int.class, Long.class, long.class, Float.class, float.class, Double.class,
							double.class, IMeasuredValue.class})) {
				if (isChoiceProperty()) {
					// this are paths maybe int values with single select choicelist.
					sorting = 0;
				} else {
					sorting = 1;
				}
			} else {
				sorting = 0;
			}
		}
		return sorting;
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IColumnPropertyDescriptor#getControlType()
	 */
	public String getControlType() {
		// Null means both "not computed" and "no control for this type". So number, image and
		// unknown columns repeat the lookup on every call.
		if (controlType == null) {
			Class referenceClass = getReferenceClass();
			if (MesClassUtility.doesExtend(referenceClass, String.class)) {
				controlType = "Edit";
			} else if (MesClassUtility.doesExtend(referenceClass, java.util.List.class)) {
				controlType = "ComboBox";
			} else if (MesClassUtility.doesExtend(referenceClass, new Class[]{boolean.class, Boolean.class})) {
				controlType = "CheckBox";
			} else if (MesClassUtility.doesExtend(referenceClass, new Class[]{java.sql.Date.class,
					com.datasweep.compatibility.ui.Time.class})) {
				controlType = "DateTimePicker";
			} else {
				controlType = null;
			}
		}
		return controlType;
	}

	/**
	 * @param alignment the alignment to set
	 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	/**
	 * Stores the bean info and looks up the property descriptor of this column in it.
	 * 
	 * @param ebi
	 *        ExtendedBeanInfo
	 * @return ExtendedPropertyDescriptor of this column, null for a column computed by pnuts code
	 */
	public ExtendedPropertyDescriptor setExtendedPropertyInfo(ExtendedBeanInfo ebi) {
		// The bean info is stored even for pnuts columns, but their property descriptor is left as
		// it was.
		beanInfo = ebi;
		if (!StringUtils.isEmpty(pnutsCode)) {
			// Column is computed by pnuts code, it has no property descriptor
			return null;
		}
		propDescr = getExtendedPropertyDescriptor(getName());
		return propDescr;
	}

	/**
	 * Get the descriptor from the given beaninfo
	 * 
	 * @param propName
	 *        property name
	 * @return ExtendedPropertyDescriptor the descriptor object
	 */
	private ExtendedPropertyDescriptor getExtendedPropertyDescriptor(String propName) {
		// Requires beanInfo to be set. A missing property is only logged, and null is returned.
		ExtendedPropertyDescriptor extendedPropertyDescriptor = beanInfo.getExtendedPropertyDescriptor(propName);
		if (null == extendedPropertyDescriptor) {
			LOGGER.warn("getExtendedPropertyDescriptor: property with name '" + propName
					+ "' not found in beanInfo '"
					+ beanInfo.getBeanDescriptor().getName() + "'.");
		}
		return extendedPropertyDescriptor;
	}

	/**
	 * @return the ExtendedBeanInfo
	 */
	public ExtendedBeanInfo getBeanInfo() {
		return beanInfo;
	}

	/**
	 * @return the extendedPropertyDescriptor object
	 */
	public ExtendedPropertyDescriptor getExtendedPropertyDescriptor() {
		return propDescr;
	}

	/**
	 * Determines the property class from the property descriptor of this column.
	 */
	public void evaluatePropertyClass() {
		// Depends on the descriptor set by setExtendedPropertyInfo or parseFormat. Call this after
		// one of them, or the class is derived from a null or stale descriptor.
		setPropertyClass(ExtendedBeanUtility.getPropertyClass(getExtendedPropertyDescriptor()));
	}

	/**
	 * @param propClass property class
	 */
	protected void setPropertyClass(Class propClass) {
		// With an index, the reference class becomes the element class. For example, "Steps[1]" on
		// a Step[] property gives Step. If the property is not an array, the index is dropped to
		// NO_INDEX, so later calls treat the column as a plain property.
		propertyClass = propClass;
		referenceClass = propClass;
		if (null == propClass) {
			return;
		}
		if (getIndex() >= 0) {
			if (propClass.isArray()) {
				referenceClass = propClass.getComponentType();
			} else {
				LOGGER.trace("checkIndex: index used, but no array given.");
				setIndex(NO_INDEX);
			}
		}
	}

	/**
	 * Initial method to make life easy.
	 * 
	 * @param ebi
	 *        Beaninfo
	 * @param propName
	 *        Property name
	 */
	public void init(ExtendedBeanInfo ebi, String propName) {
		// The order matters: the name must be set before its descriptor is looked up, and the
		// descriptor must exist before the class is evaluated.
		setName(propName);
		setExtendedPropertyInfo(ebi);
		evaluatePropertyClass();
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IColumnPropertyDescriptor#getPropertyClass()
	 */
	public Class getPropertyClass() {
		return propertyClass;
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IColumnPropertyDescriptor#getReferenceClass()
	 */
	public Class getReferenceClass() {
		return referenceClass;
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IColumnPropertyDescriptor#getPropertyEditor()
	 */
	public IMESPropertyEditor getPropertyEditor() {
		// The editor is created lazily and cached. Without a descriptor, null is returned and not
		// cached, so a later call can still create the editor.
		if (null != propEditor) {
			return propEditor;
		}
		if (propDescr == null) {
			return null;
		}
		propEditor = ColumnDescriptor.getPropertyEditor(propDescr);
		return propEditor;
	}

	/**
	 * @return the pnutsCode
	 */
	public String getPnutsCode() {
		return pnutsCode;
	}

	/**
	 * @param pnutsCode the pnutsCode to set
	 */
	public void setPnutsCode(String pnutsCode) {
		this.pnutsCode = pnutsCode;
	}

	/**
	 * @return the accessPath
	 */
	public String getAccessPath() {
		return accessPath;
	}

	/**
	 * @param accessPath the accessPath to set
	 */
	public void setAccessPath(String accessPath) {
		this.accessPath = accessPath;
	}

	/**
	 * Parse name, maybe an index is given, e.g. "Item[1]"
	 * 
	 * @param colName
	 *        name
	 */
	public void parseName(String colName) {
		// At least one character must come before the bracket, and the index must be digits only.
		// A split limited to 3 parts turns "Steps[1].Quantity" into "Steps", "1" and ".Quantity",
		// so the text after ']' is dropped. An index too large for an int makes parseInt throw
		// NumberFormatException.
		if (Pattern.compile("^.+\\[[0-9]+\\].*$").matcher(colName).matches()) {
			String[] ss = colName.split("[\\[\\]]", 3);
			setName(ss[0].trim());
			setIndex(Integer.parseInt(ss[1].trim()));
		} else {
			setName(colName);
		}
	}

	/**
	 * Checks the pattern. of a String
	 * 
	 * @param pattern
	 *        regular expression
	 * @param formatInfo
	 *        text to check
	 * @return true in case the pattern matches
	 */
	public static boolean parsePattern(String pattern, String formatInfo) {
		// matches() must cover the whole text, which is why the patterns used by parseFormat start
		// and end with ".*".
		return Pattern.compile(pattern).matcher(formatInfo).matches();
	}

	/**
	 * Format currently provides several things at same time. (1) Decimal formatting, e.g. {0.00} or {2} (2) special images (e.g. StateIcons) (3) labels
	 * maybe language dependent (4) Table alignment commands (5) class or extended property information
	 * 
	 * @param formatInfo
	 *        Format information
	 */
	public void parseFormat(String formatInfo) {
		// Each format section below is checked on its own, so one string can set several things at
		// once.
		if (null == formatInfo) {
			return;
		}
		if (parsePattern("^.*\\{[a-zA-Z0-9_.,]+\\}.*$", formatInfo)) {
			// Decimal format // {X}
			setFormat(formatInfo.substring(formatInfo.indexOf("{") + 1, formatInfo.indexOf("}")));
		}

		if (parsePattern("^.*Image\\([a-zA-Z_]+\\).*$", formatInfo)) {
			// Indicates that an Image Prefix is given. // Image(X)
			setImagePrefix(formatInfo.substring(formatInfo.indexOf("(") + 1, formatInfo.indexOf(")")));
			setDisplayImage(true);
		}

		if (parsePattern("^.*\"[a-zA-Z_]+\".*$", formatInfo)) {
			// Special label msgId // "someLabel"
			int i = formatInfo.indexOf("\"") + 1;
			// Only the first quoted text is taken. It becomes the column name only if no name is
			// set yet.
			String s = formatInfo.substring(i, formatInfo.indexOf("\"", i));
			setMsgIdPrefix(s);
			if (null == getName()) {
				setName(s);
			}
		}

		// Table alignment commands // [ for left, | for center, ] for right
		if (parsePattern("^.* \\[ .*$", formatInfo)) {
			setAlignment(0);
		} else if (parsePattern("^.* \\] .*$", formatInfo)) {
			setAlignment(2);
		} else if (parsePattern("^.* \\| .*$", formatInfo)) {
			setAlignment(1);
		}

		// The text is split at the last '.' before the closing '>'. "<java.lang.Boolean.class>" gives
		// the class name "java.lang.Boolean" and the member "class".
		if (parsePattern("^.*<[a-zA-Z0-9_.]+\\.[a-zA-Z0-9_]+>.*$", formatInfo)) {
			// Set Extended Properties, SubBean/Column Properties,
			// Class format: <java.lang.Boolean.class>
			// Extended Property format 1: <BeanName.extendedPropertyName>
			// Extended Property format 2: <java.lang.Boolean.extendedPropertyName>
			// where the Extended Property has enough info. about a class (e.g. fully-qualified class name)
			int i = formatInfo.indexOf("<") + 1;
			int lastIndexOf = formatInfo.lastIndexOf(".", formatInfo.indexOf(">", i));
			String s = formatInfo.substring(i, lastIndexOf);
			int i1 = lastIndexOf + 1;
			String s1 = formatInfo.substring(i1, formatInfo.indexOf(">", i1));

			Class classByName = ExtendedBeanUtility.getClassByName(s);

			// The class format sets the property class directly and leaves the property descriptor
			// unchanged.
			if ("class".equals(s1)) {
				// Class format (only Java classes)
				setPropertyClass(classByName);
			} else {
				// Extended Property (Java or non-Java)

				// Try to set the Extended BeanInfo first with the beanClass
				beanInfo = ExtendedBeanUtility.getExtendedBeanInfo(classByName);

				// If the Extended BeanInfo exists, try to get the Extended PropertyDescriptor from it
				if (null != beanInfo) {
					propDescr = getExtendedPropertyDescriptor(s1);

					if (propDescr != null) {
						// The property descriptor exists for the property name passed in the format
						evaluatePropertyClass();
					}
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IColumnPropertyDescriptor#getEditorFormatString()
	 */
	public String getEditorFormatString() {
		propEditor = getPropertyEditor();

		if (propEditor == null) {
			return null;
		} else {
			// The format string parsed by parseFormat is passed on to the editor.
			return propEditor.getFormatString(propDescr, format);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IColumnPropertyDescriptor#getEditorFormat()
	 */
	public Format getEditorFormat() {
		propEditor = getPropertyEditor();

		if (propEditor == null) {
			return null;
		} else {
			return propEditor.getFormat(propDescr, format);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IColumnPropertyDescriptor#isChoiceProperty()
	 */
	public boolean isChoiceProperty() {
		// The result depends on the current descriptor and decides both alignment and sorting of
		// choice columns.
		return MESChoicePropertyHelper.isChoiceProperty(propDescr);
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IColumnPropertyDescriptor#isSingleSelectableChoiceProperty()
	 */
	public boolean isSingleSelectableChoiceProperty() {
		return MESChoicePropertyHelper.isSingleSelectableChoiceProperty(propDescr);
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// for the cache, we need a printable key
		return StringUtils.isEmpty(name) ? pnutsCode : name;
	}
}
