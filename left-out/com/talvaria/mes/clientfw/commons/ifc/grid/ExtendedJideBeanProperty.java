package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.Response;
import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.introspector.BeanProperty;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.ICellEditorFactoryEx;
import com.talvaria.mes.commons.base.ifc.IWrapsClass;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.nameduda.ifc.MESNamedUDADataDictionaryElement;

import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;
import java.beans.PropertyDescriptor;

import javax.swing.CellEditor;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Extension of the {@link BeanProperty} class. This class is used to display any
 * kind of properties in the PropertyGrid. It is used to visualize properties that exist on the
 * business object itself as well as for properties that of BO that are delegates of other classes,
 * like the actual ATTable.
 * 
 * It is extended here to make property grid editing possible
 */
public class ExtendedJideBeanProperty extends BeanProperty implements Cloneable {

	private static final long serialVersionUID = -202576913383400063L;
	private static final Log LOGGER = LogFactory.getLog(ExtendedJideBeanProperty.class);
	
	
	/**
	 * OWN_PROPERTY is read on the instance itself, INNER_PROPERTY on the object the instance
	 * wraps, and AT_PROPERTY through the instance's AT row.
	 */
	public enum PropertyKind {
		OWN_PROPERTY, INNER_PROPERTY, AT_PROPERTY
	};
	
	private final long sortIndex;
	private final PropertyKind propertyKind;
	private final Class<?> beanClass;
	private final Class customerConfigClass;
	private DataDictionaryElement dataDictElem;
	private boolean useShortLabel = false;
	
	private ATColumnDefinition atColumnDefinition;
	private ComparatorContext comparatorContext;
	
	
	/**
	 * Consctructor that is used to add a property that exists in the underlying bo.
	 * 
	 * @param index Index of this property. will be used to sort the properties.
	 * @param pd Property descriptor of this property.
	 */
	public ExtendedJideBeanProperty(final long index, final ExtendedPropertyDescriptor pd) {
		super(pd);
		this.sortIndex = index;
		this.propertyKind = PropertyKind.OWN_PROPERTY;
		this.customerConfigClass = null;
		this.dataDictElem = pd.getDataDictionaryElement();
		this.beanClass = pd.getBeanInfo().getBeanDescriptor().getBeanClass();
		// Editable and category come from the descriptor here. The other public constructors take
		// them from the data dictionary element.
		setEditable(pd.isEditable());
		// Throws ClassCastException if the descriptor's "category" value is not a String.
		String cat = (String)pd.getValue("category");
		setCategory(cat);
		initEditorContext();
		registerCellEditor();
	}
	
	/**
	 * Constructor used to add a property to the grid, that belongs to 
	 * the business object itself, but is managed by an inner class of the business object.
	 * 
	 * @param index Index of the property
	 * @param pd Property descriptor class for the underlying object
	 * @param propKind Type of the property, see above
	 * @param ddElem Attribute of the property 
	 * @param custConfigClass Class that configures the data dictionary
	 */
	public ExtendedJideBeanProperty(final long index, final ExtendedPropertyDescriptor pd, final PropertyKind propKind,
			final DataDictionaryElement ddElem, final Class custConfigClass) {
		super(pd);
		this.sortIndex = index;
		this.propertyKind = propKind;
		this.customerConfigClass = custConfigClass;
		this.dataDictElem = ddElem;
		this.beanClass = pd.getBeanInfo().getBeanDescriptor().getBeanClass();
		// Requires a non-null ddElem. Hidden and editable come from it, while preferred and expert
		// are always false.
		initDataDictValues(ddElem);
		initEditorContext();
		registerCellEditor();
	}

	
	/**
	 * Instanciate a new jide bean property to be viewed in a PropertyTable. 
	 * This constructor is used to add the atTable columns to the property grid. 
	 * 
	 * @param index Index of the property
	 * @param propName Name of the property
	 * @param propKind Type of the property, see above
	 * @param parentBeanClass Class of the business object the property belongs to
	 * @param propType Type of the bean property to be added
	 * @param ddElem Attribute of the property 
	 * @param msgPackName Messagebundle for localization
	 * @param custConfigClass Class that configures the data dictionary
	 */
	public ExtendedJideBeanProperty(final long index, final String propName, final PropertyKind propKind,
			final Class<?> parentBeanClass, final Class<?> propType, final DataDictionaryElement ddElem,
			final String msgPackName, final Class custConfigClass) {
		// The bean name is decapitalized, for example "PartId" becomes "partId". The message keys
		// below use propName as passed, for example "PartId_Label".
		super(Introspector.decapitalize(propName),null);
		this.sortIndex = index;
		this.propertyKind = propKind;
		this.customerConfigClass = custConfigClass;
		this.dataDictElem = ddElem;
		this.beanClass = parentBeanClass;
		// The type must be set before initEditorContext, because the default editor context is
		// looked up by type and there is no descriptor to supply it.
		super.setType(propType);
		initDataDictValues(propName, ddElem, msgPackName);
		initEditorContext();
		registerCellEditor();
	}

	/**
	 * Create a copy of the given source instance.
	 * 
	 * @param source Instance to copy from.
	 * @param propertyDescriptor Property to copy
	 */
	private ExtendedJideBeanProperty(final ExtendedJideBeanProperty source, final PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor);
		this.sortIndex = source.getSortIndex();
		this.propertyKind = source.propertyKind;
		this.customerConfigClass = source.customerConfigClass;
		this.dataDictElem = source.dataDictElem;
		this.beanClass = source.beanClass;
		copyAttributes(source);
	}

	/**
	 * Create a copy of the given source instance, with the given new property name
	 * 
	 * @param source Instance to copy from
	 * @param propertyName New name of the property
	 */
	private ExtendedJideBeanProperty(final ExtendedJideBeanProperty source, final String propertyName) {
		super(propertyName, null);
		super.setType(source.getType());
		this.setDisplayName(source.getDisplayName());
		this.setDescription(source.getDescription());
		this.setPreferred(source.isPreferred());
		this.setHidden(source.isHidden());
		this.setExpert(source.isExpert());
		this.sortIndex = source.getSortIndex();
		this.propertyKind = source.propertyKind;
		this.customerConfigClass = source.customerConfigClass;
		this.dataDictElem = source.dataDictElem;
		this.beanClass = source.beanClass;
		copyAttributes(source);
	}
	
	/**
	 * This runs before registerCellEditor in every public constructor, so a configured editor
	 * replaces this default context.
	 */
	private void initEditorContext() {
		Class<?> type = getType();
		setEditorContext(RegisterJideEditorsAndConverters.getDefaultEditorContext(type));
	}
	
	@Override
	public ExtendedJideBeanProperty clone() {
		// Properties built from a name have no descriptor, so they are copied through the
		// name-based constructor. Neither path copies the cached column definition or
		// useShortLabel, so a clone looks the column up again and starts with full labels.
		PropertyDescriptor propDesc = this._propertyDescriptor;
		final ExtendedJideBeanProperty copyPropDesc;
		if (propDesc != null) {
			copyPropDesc = new ExtendedJideBeanProperty(this, propDesc);
		} else {
			copyPropDesc = new ExtendedJideBeanProperty(this, getName());
		}
		return copyPropDesc;
	}

	/**
	 * Contexts are taken from the source instead of registering the cell editor again, so a clone
	 * shares the source's editor, converter and comparator contexts.
	 */
	private final void copyAttributes(final ExtendedJideBeanProperty source) {
		// For display name, description etc. see the constructors
		setEditable(source.isEditable());
		setCategory(source.getCategory());
		setEditorContext(source.getEditorContext());
		setConverterContext(source.getConverterContext());
		setComparatorContext(source.getComparatorContext());
	}

	private final void initDataDictValues(final DataDictionaryElement ddElem) {
		setHidden(ddElem.getHidden());
		setEditable(ddElem.getEditable());
		setCategory(I18nMessageUtility.getLocalizedMessage("DataDictionaryCategories", ddElem.getCategoryId()));
		setPreferred(false);
		setExpert(false);
	}

	private final void initDataDictValues(final String propName, final DataDictionaryElement ddElem, final String msgPackName) {
		setDisplayName(I18nMessageUtility.getLocalizedMessage(msgPackName, propName + "_Label"));
		setDescription(I18nMessageUtility.getLocalizedMessage(msgPackName, propName + "_Hint"));
		initDataDictValues(ddElem);
	}
	
	public final ExtendedPropertyDescriptor getExtendedPropertyDescriptor() {
		// Returns null for properties built from a name, since they are created with a null
		// descriptor.
		return (ExtendedPropertyDescriptor) this._propertyDescriptor;
	}
	
	public final DataDictionaryElement getDataDictionaryElement() {
		// Lookup is lazy. Returns null, and caches nothing, when there is neither an element nor
		// an ExtendedPropertyDescriptor.
		if (dataDictElem == null) {
			ExtendedPropertyDescriptor epd = getExtendedPropertyDescriptor();
			if (epd == null) {
				return null;
			}
			dataDictElem = DataDictionaryUtility.getDataDictionaryElement(epd);
		}
		return dataDictElem;
	}
	
	public long getSortIndex() {
		return sortIndex;
	}

	
	public final boolean isMandatory() {
		ExtendedPropertyDescriptor epd = getExtendedPropertyDescriptor();
		if (epd != null) {
			return epd.isMandatory();
		} else {
			// Reads the field directly instead of getDataDictionaryElement, so properties without
			// a descriptor need a data dictionary element set at construction.
			return this.dataDictElem.getMandatory();
		}
	}
	
	public final String getChoiceListName() {
		return MESNamedUDADataDictionaryElement.getChoicelistName(dataDictElem);
	}
	
	// ********************************************************
	// *
	// * Getter and Setter methods of property grid
	// *
	// ********************************************************

	/**
	 * capitalizes the first letter of the given name
	 * @param name Name to capitalize
	 * @return Capitalized name
	 */
	public static String capitalize(final String name) {
		// Null and empty input are returned unchanged. Only the first character changes: "partId"
		// becomes "PartId".
		if ((name == null) || (name.length() == 0)) {
			return name;
		}
		return name.substring(0, 1).toUpperCase() + name.substring(1);
	}
	
	/**
	 * In case an object wraps inner objects, this method is called to get the inner object 
	 * that contains the ATTable or the property.
	 * @param wrapInstance Object that may wrap an inner object
	 * @return The wrapped inner object, or null if the instance wraps none
	 */
	private Object getWrappedObject(final Object wrapInstance) {
		// Returns null for objects that do not implement IWrapsClass. Callers then skip the read
		// or write without an error.
		Object innerObject = null;
		if (wrapInstance instanceof IWrapsClass) {
			innerObject = ((IWrapsClass) wrapInstance).getWrappedObject();
		}
		return innerObject;
	}

	/*
	 * Sets the value on the current instance, depending on the kind of the property.
	 * 
	 *  @see com.jidesoft.grid.BeanProperty#setValue(java.lang.Object)
	 */
	public void setValue(final Object value) {
		Object instance = getInstance();
		// Without an instance nothing is written, and getValue returns null.
		if (instance == null) {
			return;
		}
		ExtendedPropertyDescriptor epd = getExtendedPropertyDescriptor();
		// Only the INNER_PROPERTY and AT_PROPERTY branches fire a change event here. OWN_PROPERTY
		// writes go through ExtendedBeanUtility with no event from this class.
		if (this.propertyKind.equals(PropertyKind.OWN_PROPERTY)) {
			ExtendedBeanUtility.setPropertyValue(instance, epd, value);
		} else if (this.propertyKind.equals(PropertyKind.INNER_PROPERTY)) {
			final Object innerObject = getWrappedObject(instance);
			if (innerObject != null) {
				// The old value has to be read before writing, because getValue reads the same
				// wrapped object and would afterwards return the new value.
				Object oldValue = getValue();
				ExtendedBeanUtility.setPropertyValue(innerObject, epd, value);
				firePropertyChangeEvent(oldValue, value);
			}
		} else if (this.propertyKind.equals(PropertyKind.AT_PROPERTY)) {
			determineATColumnDefinition();
			ATRow atRow = ((MESATObject) instance).getATRow();
			final Object oldValue = getValue();
			Object newValue = value;
			try {
				// If the row rejects the value, the column is cleared to null and the change event
				// reports null as the new value, not the rejected one. An exception from the
				// second setValue is not caught.
				atRow.setValue(atColumnDefinition, newValue);
			} catch (IllegalArgumentException e) {
				// Value is illegal - set the target value to null
				LOGGER.error(e);
				newValue = null;
				atRow.setValue(atColumnDefinition, newValue);
			}
			firePropertyChangeEvent(oldValue, newValue);
		}
	}

	public Object getValue() {
		Object instance = getInstance();
		if (instance == null) {
			return null;
		}
		final ExtendedPropertyDescriptor epd = getExtendedPropertyDescriptor();
		Object retVal = null;
		if (this.propertyKind.equals(PropertyKind.OWN_PROPERTY)) {
			retVal = ExtendedBeanUtility.getPropertyValue(instance, epd);
		} else if (this.propertyKind.equals(PropertyKind.INNER_PROPERTY)) {
			Object innerObject = getWrappedObject(instance);
			if (innerObject != null) {
				retVal = ExtendedBeanUtility.getPropertyValue(innerObject, epd);
			}
		} else if (this.propertyKind.equals(PropertyKind.AT_PROPERTY)) {
			determineATColumnDefinition();
			ATRow atRow = ((MESATObject) instance).getATRow();
			String atColumnName = atColumnDefinition.getName();
			// Columns of this data type are read through getKeyed instead of getValue, and an
			// error response is turned into a MESRuntimeException rather than returned as a null
			// value.
			if (atColumnDefinition.getDataType() == 8) {
				Response response = atRow.getKeyed(atColumnName);
				if (response.isError()) {
					throw new MESRuntimeException("Could not retrieve object for column " + atColumnName
							+ ": " + response.getFirstErrorMessage());
				}
				retVal = response.getResult();
			} else {
				retVal = atRow.getValue(atColumnName);
			}
		}
		return retVal;
	}

	/**
	 * If necessary, initializes atColumnDefinition as the at column definition of the instance
	 * that matches this property
	 */
	private void determineATColumnDefinition() {
		// The column definition is cached on first use and never cleared, so later calls reuse it
		// whatever instance is set on the property.
		if (atColumnDefinition != null) {
			return;
		}
		String propertyName = this.getName();
		MESATObject instance = (MESATObject) getInstance();
		ATRow atRow = instance.getATRow();
		ATDefinition atDef = atRow.getATDefinition();

		// first, try to determine at column definition with leading caps
		// e.g. "PartId" instead of "partId"
		// This will succeed for standard at columns (same as object property),
		// NamedUDAs
		// and for primaryKeys of RTObjectTables
		String atColumnName = capitalize(propertyName);
		this.atColumnDefinition = atDef.getATColumnDefinition(atColumnName);
		if (atColumnDefinition != null) {
			return;
		}

		// If this was no success try to determine at column definition without leading caps
		// e.g. "Name" of equipment sub itemtable
		this.atColumnDefinition = atDef.getATColumnDefinition(propertyName);
		if (atColumnDefinition != null) {
			return;
		}
		
		// Reached only when neither spelling names a column of the row's AT definition.
		throw new MESRuntimeException("Cannot find AT column for property " + propertyName);
	}

	/**
	 * Inform consumers of the bean that a property has changed.
	 * We need to use our own firePropertyChange because we find the listeners directly on the business object level.
	 */
	private void firePropertyChangeEvent(Object oldValue, Object newValue) {
		Object instance = getInstance();
		String propertyName = getName();
		// Instances that do not implement IMESPropertyChangeSupport get no event at all.
		if (instance instanceof IMESPropertyChangeSupport) {
			PropertyChangeEvent evt = new PropertyChangeEvent(instance, propertyName, oldValue, newValue);
			IMESPropertyChangeSupport propertyChangeSupportOfInstance = (IMESPropertyChangeSupport) instance;
			for (PropertyChangeListener propertyChangeListener: propertyChangeSupportOfInstance.getPropertyChangeListeners()) {
				// Listeners registered for a single property arrive as proxies and are skipped
				// unless their name matches. Listeners without a proxy receive every event.
				if (propertyChangeListener instanceof PropertyChangeListenerProxy) {
					PropertyChangeListenerProxy proxy = (PropertyChangeListenerProxy) propertyChangeListener;
					if (!proxy.getPropertyName().equals(propertyName)) {
						continue;
					}
				}
				propertyChangeListener.propertyChange(evt);
			}
		}
	}
	
	public void setUseShortLabel(boolean doUseShortLabel) {
		this.useShortLabel = doUseShortLabel;
	}

	public ComparatorContext getComparatorContext() {
		return comparatorContext;
	}

	public final void setComparatorContext(ComparatorContext comparatorContext) {
		this.comparatorContext = comparatorContext;
	}
	
	@Override
	public String getDisplayName() {
		String displayName;
		if (useShortLabel) {
			ExtendedPropertyDescriptor epd = getExtendedPropertyDescriptor();
			if (epd != null) {
				displayName = epd.getShortLabel();
			} else {
				displayName = super.getDisplayName();
			}
		} else {
			displayName = super.getDisplayName();
		}
		// A display name the i18n utility considers empty is normalized to an empty string, so the
		// grid never receives null.
		if (I18nMessageUtility.isEmpty(displayName)) {
			displayName = "";
		}
		return displayName;
	}
	
	// ********************************************************
	// *
	// * Setting of custom cell editors
	// * editor factories can either be specified explicitly by
	// * referencing the class in the corresponding dictionary
	// * element or implicitly by referencing the cell editor class
	// * in the dictionary element
	// *
	// ********************************************************

	/**
	 * Determines if any cell editor is assigned to this property
	 * and creates and registers / adds the editor (self contained)
	 * to this property.
	 */
	private final void registerCellEditor() {
		// Choice list support is added only when the data dictionary configures no usable editor
		// or factory.
		boolean hasRegisteredSomething = registerCellEditorConfiguredInDataDictionaryElement();
		if (!hasRegisteredSomething) {
			if (!StringUtilsEx.isBlank(getChoiceListName())) {
				ChoicelistSupport.addChoiceListSupport(this);
			}
		}
	}

	/**
	 * Determines if any cell editor is assigned to this property
	 * and creates and registers / adds the editor (self contained)
	 * to this property.
	 * @return True, if an editor supporting the corresponding property type 
	 * was found and registered. False, if none was found. 
	 */
	private final boolean registerCellEditorConfiguredInDataDictionaryElement() {
		Class<ICellEditorFactoryEx> cellEditorFactoryClass = getCellEditorFactoryClass();
		Class<CellEditor> editorClass = getCellEditorClass();
		// Names that are blank, cannot be loaded or lack the required interface resolve to null,
		// so such configuration falls through to the choice list handling.
		if ((cellEditorFactoryClass == null) && (editorClass == null)) {
			return false;
		}

		// Check if there is a SELF implementing factory (priority 1)
		final CellEditorFactory cellEditorFactory;
		// A configured factory class takes priority. Otherwise the editor class's static
		// getCellEditorFactory is called by reflection.
		if (cellEditorFactoryClass != null) {
			cellEditorFactory = (CellEditorFactory) ReflectionUtility.createObject(cellEditorFactoryClass);
		} else { 
			cellEditorFactory = (CellEditorFactory) ReflectionUtility.callFunction(editorClass, "getCellEditorFactory",
					null, null, false);			
		}
		
		EditorContext editorContext;
		ConverterContext converterContext;
		
		CellEditorFactory finallyUsedCellEditorFactory = cellEditorFactory;
		
		// Used when the editor class supplies no factory. The default factory wraps the editor
		// class.
		if (finallyUsedCellEditorFactory == null) {
			finallyUsedCellEditorFactory = createDefaultCellEditorFactory(editorClass);
		}
		converterContext = null;

		// A configured factory class must implement ICellEditorFactoryEx, so the else branch is
		// reached only on the editor-class path, where editorClass is non-null.
		if (finallyUsedCellEditorFactory instanceof ICellEditorFactoryEx) {
			ICellEditorFactoryEx cellEditorFactoryEx = (ICellEditorFactoryEx) finallyUsedCellEditorFactory;
			cellEditorFactoryEx.register(this.getType());
			final MESBeanPropertyDescriptor beanPropDescr = new MESBeanPropertyDescriptor(this);
			editorContext = cellEditorFactoryEx.createEditorContext(beanPropDescr);
			converterContext = cellEditorFactoryEx.createConverterContext(beanPropDescr);
			// Assigned to the field directly. In the else branch the comparator context is left as
			// it was.
			comparatorContext = cellEditorFactoryEx.createComparatorContext(beanPropDescr);
		} else { // just a straight forward CellEditorFactory
			// create a simple editor context named after the editor class and
			// register the factory for the property type under that context
			editorContext = new EditorContext(editorClass.getName());
			CellEditorManager.registerEditor(this.getType(), finallyUsedCellEditorFactory, editorContext);
		}
		setEditorContext(editorContext);
		// In the plain factory branch this clears any converter context set earlier.
		setConverterContext(converterContext); // may stay null
		return true;
	}

	private final Class<CellEditor> getCellEditorClass() {
		DataDictionaryElement ddElem = getDataDictionaryElement();
		String className = MESNamedUDADataDictionaryElement.getCellEditorClass(ddElem);
		return getImplementationClass(className, CellEditor.class);
	}

	private final Class<ICellEditorFactoryEx> getCellEditorFactoryClass() {
		DataDictionaryElement ddElem = getDataDictionaryElement();
		String className = MESNamedUDADataDictionaryElement.getCellEditorFactory(ddElem);
		return getImplementationClass(className, ICellEditorFactoryEx.class);
	}
	
	/**
	 * Returns null for an empty name, an unloadable class or a class without the required
	 * interface. The name is trimmed before loading, and only MESRuntimeException is caught.
	 */
	private Class getImplementationClass(final String className, final Class mandatoryInterface) {
		if (StringUtils.isEmpty(className)) {
			return null;
		}
		final Class editorFactoryClass;
		try {
			editorFactoryClass = ReflectionUtility.getClass(className.trim());
		} catch (MESRuntimeException e) {
			return null;
		}
		if (MesClassUtility.implementsInterface(editorFactoryClass, mandatoryInterface)) {
			return editorFactoryClass;
		}
		return null;
	}

	private static ICellEditorFactoryEx createDefaultCellEditorFactory(final Class editorClass) {
		return new DefaultCellEditorFactory(editorClass);
	}

	/**
	 * Null for properties built from a name. Their type is available only through getType.
	 */
	public Class<?> getPropertyType() {
		ExtendedPropertyDescriptor epd = getExtendedPropertyDescriptor();
		if (epd != null) {
			return epd.getPropertyType();
		}
		return null;
	}

   /**
    * Returns the bean class this property belongs to.
    */
   public Class<?> getBeanClass() {
      Class<?> clazz = beanClass;
      return clazz;
   }
   
   /**
    * Return the complete property name.
    */
   public String toString() {
	   return getFullName();
   }

}
