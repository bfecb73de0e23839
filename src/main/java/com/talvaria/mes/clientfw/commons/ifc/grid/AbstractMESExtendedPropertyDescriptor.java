/*
 * Wraps a bean property as a grid property descriptor whose metadata comes from a data dictionary
 * element, optionally backed by an ExtendedPropertyDescriptor. Each constructor fills in the
 * display data and installs the default editor context for the property type. It then lets a cell
 * editor configured in the data dictionary, or else a choice list, override that default. Length,
 * mandatory flag, validator, label and type are read from the extended descriptor first and from
 * the data dictionary element when there is none. Identity is the bean class plus the property
 * name, and values are read and written through the current instance.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.jidesoft.introspector.BeanProperty;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.comparator.MESComparatorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.ICellEditorValidator;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoicePropertyHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.beans.Introspector;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

abstract class AbstractMESExtendedPropertyDescriptor extends BeanProperty implements
		IMESExtendedPropertyDescriptor, Cloneable {

	private static final long serialVersionUID = -2486768133186330626L;
	private static final Log LOGGER = LogFactory.getLog(AbstractMESExtendedPropertyDescriptor.class);

	/**
	 * Bean class that owns the property; together with the name it is the whole identity used by
	 * equals and hashCode.
	 */
	private final Class<?> beanClass;
	/**
	 * Not final because getDataDictionaryElement looks it up and caches it when no element was
	 * supplied.
	 */
	private DataDictionaryElement dataDictElem;
	/**
	 * When true, getDisplayName returns the extended descriptor's short label instead of the
	 * normal display name.
	 */
	private boolean useShortLabel = false;
	private MESComparatorContext comparatorContext;

	protected AbstractMESExtendedPropertyDescriptor(ExtendedPropertyDescriptor pd) {
		super(pd);
		beanClass = pd.getBeanInfo().getBeanDescriptor().getBeanClass();
		dataDictElem = pd.getDataDictionaryElement();
		setEditable(pd.isEditable());
		// The category comes from the descriptor's "category" attribute, so a descriptor without
		// that attribute leaves the category null.
		setCategory((String)pd.getValue("category"));
        // The default editor context must be set before registerCellEditor, because a cell editor
        // configured in the data dictionary replaces it and only its absence leaves the default in
        // place.
        initEditorContext();
		registerCellEditor();
	}

	protected AbstractMESExtendedPropertyDescriptor(Class<?> parentBeanClass, String propertyName, Class<?> propType, DataDictionaryElement ddElem, String msgPackName) {
		// The bean property name is decapitalized, but the message keys use the name as passed, so
		// "Quantity" gives property "quantity" yet looks up "Quantity_Label" and "Quantity_Hint".
		super(Introspector.decapitalize(propertyName), null);
		if (ddElem == null) {
			throw new IllegalArgumentException("data dictionary element must not be null");
		}
		beanClass = parentBeanClass;
		dataDictElem = ddElem;
		// The type must be set before initEditorContext, which picks the default editor context
		// from getType().
		super.setType(propType);
		initDataDictionaryValues(propertyName, ddElem, msgPackName);
		initEditorContext();
		registerCellEditor();
	}

	/**
	 * Copy constructor for AbstractPropertyDescriptor.
	 * 
	 * @param source       the source object, may be of any type
	 * @param propertyDescriptor
	 */
	protected AbstractMESExtendedPropertyDescriptor(AbstractMESExtendedPropertyDescriptor source, ExtendedPropertyDescriptor propertyDescriptor) {
		// Shares the source's data dictionary element and bean class and takes over its contexts
		// instead of registering a cell editor again.
		super(propertyDescriptor);
		dataDictElem = source.dataDictElem;
		beanClass = source.beanClass;
		copyAttributes(source);
	}

	/**
	 * Copy constructor for AbstractPropertyDescriptor, used for derived bean property descriptors.
	 * 
	 * @param source the source object, may be of any type
	 */
	protected AbstractMESExtendedPropertyDescriptor(AbstractMESExtendedPropertyDescriptor source) {
		// With no backing descriptor given to super, flags and texts are copied one by one; the
		// copied display name is the source's effective one, possibly its short label, while
		// useShortLabel itself stays false.
		super(source.getName(), null);
		dataDictElem = source.dataDictElem;
		beanClass = source.beanClass;
		setType(source.getType());
		setDisplayName(source.getDisplayName());
		setDescription(source.getDescription());
		setPreferred(source.isPreferred());
		setHidden(source.isHidden());
		setExpert(source.isExpert());
		copyAttributes(source);
	}

	/**
	 * Hands the source's context objects over as they are, so the copy keeps whatever contexts the
	 * source ended up with after its own registration.
	 */
	private void copyAttributes(AbstractMESExtendedPropertyDescriptor source) {
		setEditable(source.isEditable());
		setCategory(source.getCategory());
		setEditorContext(source.getEditorContext());
		setConverterContext(source.getConverterContext());
		setComparatorContext(source.getComparatorContext());
	}

	@Override
	abstract public IMESExtendedPropertyDescriptor clone();

    private void initEditorContext() {
    	setEditorContext(RegisterJideEditorsAndConverters.getDefaultEditorContext(getType()));
    }

    private void registerCellEditor() {
		// A cell editor configured in the data dictionary wins; choice list support is added only
		// when none is configured and the choice list name is not blank.
		if (!registerCellEditorConfiguredInDataDictionaryElement()) {
			//no cell editor registered in ddElem
			if (!StringUtilsEx.isBlank(getChoicelistName())) {
				ChoiceListSupport.addChoiceListSupport(this);
			}
		}
	}

    /**
     *
     * @return
     * 			<code>true</code> in case a cell editor was configured and properly registered.
     * @throws MESRuntimeException
     * 			if the configured cell editor (classes) do not implement the correct interfaces.
     */
    private boolean registerCellEditorConfiguredInDataDictionaryElement() {
    	// Throws MESRuntimeException when the configured factory class does not implement the
    	// extended factory interface, so construction can fail here.
    	CellEditorFactoryRegistrationSupport.PropertyContextBundle bundle =
                new CellEditorFactoryRegistrationSupport(this)
                	.registerCellEditorFactoryConfiguredInDataDictionaryAndDetermineContexts();
        if (bundle == null) {
        	return false;
        }
        // All three contexts are replaced from the bundle, including the null converter and
        // comparator contexts that plain factories yield.
        setEditorContext(bundle.getEditorContext());
        setConverterContext(bundle.getConverterContext());
        setComparatorContext(bundle.getComparatorContext());
        return true;
    }

	@Override
	public MESComparatorContext getComparatorContext() {
		return comparatorContext;
	}

	@Override
	public final void setComparatorContext(MESComparatorContext comparatorContext) {
		this.comparatorContext = comparatorContext;
	}

	private void initDataDictionaryValues(String propName, DataDictionaryElement ddElem, String msgPackName) {
		setDisplayName(I18nMessageUtility.getLocalizedMessage(msgPackName, propName
				+ "_Label"));
		setDescription(I18nMessageUtility.getLocalizedMessage(msgPackName, propName
				+ "_Hint"));
		setHidden(ddElem.getHidden());
		setEditable(ddElem.getEditable());
		// The category is localized from the "DataDictionaryCategories" pack only for a non-empty
		// category id; otherwise it is set to null.
		String category = null;
		String categoryId = ddElem.getCategoryId();
		if (!StringUtils.isEmpty(categoryId)) {
			category = I18nMessageUtility.getLocalizedMessage("DataDictionaryCategories", categoryId);
		}
		setCategory(category);
		setPreferred(false);
		setExpert(false);
	}

	@Override
	public final ExtendedPropertyDescriptor getExtendedPropertyDescriptor() {
		return (ExtendedPropertyDescriptor)_propertyDescriptor;
	}

	@Override
	public final ExtendedPropertyDescriptor getPropertyDescriptor() {
		return getExtendedPropertyDescriptor();
	}
	
    /**
     * 
     * {@inheritDoc}
     */
	@Override
	public final DataDictionaryElement getDataDictionaryElement() {
		// When no element was given, it is resolved from the extended descriptor and cached; a
		// missing descriptor or a failed lookup throws MESRuntimeException instead of returning
		// null.
		if (dataDictElem == null) {
			ExtendedPropertyDescriptor extendedPropertyDescriptor = getExtendedPropertyDescriptor();
			if (extendedPropertyDescriptor == null) {
				throw new MESRuntimeException();
			}
			dataDictElem = DataDictionaryUtility.getDataDictionaryElement(extendedPropertyDescriptor);
			if (dataDictElem == null) {
				throw new MESRuntimeException("Could not determine data dictionary element");
			}
		}
		return dataDictElem;
	}
	
    /**
     * 
     * {@inheritDoc}
     */
	@Override
	public int getLength() {
		ExtendedPropertyDescriptor extendedPropertyDescriptor = getExtendedPropertyDescriptor();
		if (extendedPropertyDescriptor != null) {
			return extendedPropertyDescriptor.getLength();
		}
		return dataDictElem.getLength();
	}
	
    /**
     * 
     * {@inheritDoc}
     */
	@Override
	public long getSortIndex() {
		Long gridOrder = MESNamedUDADataDictionaryElement.getGridOrder(dataDictElem);
		// A property without a grid order gets Long.MAX_VALUE, so in an ascending sort orders 3
		// and 10 both come before it.
		return gridOrder!=null ? gridOrder.longValue() : Long.MAX_VALUE;		
	}

    /**
     * 
     * {@inheritDoc}
     */
	@Override
	public final boolean isMandatory() {
		ExtendedPropertyDescriptor extendedPropertyDescriptor = getExtendedPropertyDescriptor();
		if (extendedPropertyDescriptor != null) {
			return extendedPropertyDescriptor.isMandatory();
		}
		return dataDictElem.getMandatory();
	}
	
    /**
     * 
     * {@inheritDoc}
     */
	@Override
	public ICellEditorValidator getEditValidator() {
		// A new validator instance is created on each call; null means either nothing is
		// configured or the class does not implement ICellEditorValidator, and only the log level
		// tells these apart.
		Class validatorClass = getValidatorClass();
		if (validatorClass == null) {
			LOGGER.info("Property descriptor '" + getName() + "' has no validator configured.");
			return null;
		}
		if (!ICellEditorValidator.class.isAssignableFrom(validatorClass)) {
			LOGGER.warn("Configured validator class '"
					+ validatorClass + "' of property " + getName() + " does not implement 'ICellEditorValidator'.");
			return null;
		}
		return (ICellEditorValidator)ReflectionUtility.createObject(validatorClass);
	}
	
	private Class<?> getValidatorClass() {
		ExtendedPropertyDescriptor extendedPropertyDescriptor = getExtendedPropertyDescriptor();
		if (extendedPropertyDescriptor != null) {
			return extendedPropertyDescriptor.getValidatorClass();
		}
		// Without an extended descriptor the class is loaded by name from the data dictionary
		// element; a name that cannot be loaded is logged and treated as no validator.
		String validatorClassName = dataDictElem.getValidatorClassName();
		if (!StringUtils.isEmpty(validatorClassName)) {
			try {
				return Class.forName(validatorClassName);
			} catch (ClassNotFoundException e) {
				LOGGER.warn("validator class " + validatorClassName + " could not be instantiated", e);
			}
		}
		return null;
	}
    
    /**
     * 
     * {@inheritDoc}
     */
	@Override
	public final String getChoicelistName() {
		return MESChoicePropertyHelper.getChoiceListName(dataDictElem);
	}
	
    /**
     * 
     * {@inheritDoc}
     */
	@Override
	public final Object getValue() {
		Object instance = getInstance();
		// Without a current instance there is nothing to read, so null is returned; setValue below
		// likewise does nothing in that case.
		if (instance == null) {
			return null;
		}
		return getValue(instance);
	}

    /**
     * 
     * {@inheritDoc}
     */
	public void setValue(Object value) {
		Object instance = getInstance();
		if (instance == null) {
			return;
		}
		setValue(instance, value);
	}

	protected abstract void setValue(Object instance, Object value);
	
    /**
     * 
     * {@inheritDoc}
     */
	@Override
	public void setUseShortLabel(boolean doUseShortLabel) {
		useShortLabel = doUseShortLabel;
	}
	
    /**
     * 
     * {@inheritDoc}
     */
	@Override
	public String getDisplayName() {
		String ret = null;
		// The short label is used only when there is an extended descriptor; without one the
		// normal display name is returned even when short labels are requested.
		if (useShortLabel) {
			ExtendedPropertyDescriptor extendedPropertyDescriptor = getExtendedPropertyDescriptor();
			if (extendedPropertyDescriptor != null) {
				ret = extendedPropertyDescriptor.getShortLabel();
			} else {
				ret = super.getDisplayName();
			}
		} else {
			ret = super.getDisplayName();
		}
		// Any label that I18nMessageUtility considers empty becomes "", so callers never get null.
		if (I18nMessageUtility.isEmpty(ret)) {
			ret = "";
		}
		return ret;
	}

	@Override
	public Class<?> getPropertyType() {
		ExtendedPropertyDescriptor extendedPropertyDescriptor = getExtendedPropertyDescriptor();
		if (extendedPropertyDescriptor != null) {
			return extendedPropertyDescriptor.getPropertyType();
		}
		return(getType());
	}

    /**
     * 
     * {@inheritDoc}
     */
	@Override
	public final Class<?> getBeanClass() {
		return beanClass;
	}
	
	@Override
	public int hashCode() {
		// Consistent with equals: both use only the bean class and the name, so labels and
		// contexts do not affect hashing.
		return Objects.hash(beanClass, getName());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class comparison: instances of different subclasses are never equal, even for the
		// same bean class and name.
		if (getClass() != obj.getClass()) {
			return false;
		}
		AbstractMESExtendedPropertyDescriptor other = (AbstractMESExtendedPropertyDescriptor) obj;
		return Objects.equals(this.beanClass, other.beanClass)
				&& StringUtils.equals(this.getName(), other.getName());
	}
	
	@Override
	public String toString() {
		return getFullName();
	}

}
