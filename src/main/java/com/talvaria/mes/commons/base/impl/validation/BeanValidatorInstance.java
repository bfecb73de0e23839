package com.talvaria.mes.commons.base.impl.validation;

import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryClass;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.validation.IBeanValidator;
import com.talvaria.mes.commons.base.ifc.validation.IBeanValidatorInstance;
import com.talvaria.mes.commons.base.ifc.validation.IValidatableBean;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This implementation of the interface IBeanValidatorInstance validates a bean with an 
 * individual configured validator and with the validation rules of the implementation of 
 * the standard bean validator interface.
 * 
 * @param <BeanType> The data type of the bean to validate.
 */
public class BeanValidatorInstance<BeanType extends IValidatableBean> 
implements IBeanValidatorInstance {

	/**
	 * The logger
	 */
	private static final Log LOGGER = LogFactory.getLog(BeanValidatorInstance.class);

	/**
	 * A map of custom bean validators.
	 */
	private final Map<Class, IBeanValidator> configuredValidatorMap;

	/**
	 * Constructs an instance of a bean validator.
	 */
	public BeanValidatorInstance() {
		super();
		configuredValidatorMap = new HashMap<>();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.commons.base.ifc.validation.IBeanValidatorInstance#validate(com.talvaria.mes.commons.base.ifc.validation.IValidatableBean)
	 */
	@Override
	public List<IValidationMessage> validate(final IValidatableBean theBean) {
		List<IValidationMessage> list = new ArrayList<>();
		// Messages of the configured or standard validator are added first and the bean's own
		// rules second.
		list.addAll(getConfiguredValidator(theBean.getClass()).validate(theBean));
		/*
		 * Add the validation implemented in the bean class itself.
		 */
		list.addAll(theBean.validate());
		// Collections.sort is stable, so messages with the same sort index keep the order in which
		// they were added.
		Collections.sort(list, new ValidationMessageComparator());
		return list;
	}
	
	/**
	 * This method first looks into the map 'configuredValidatorMap' of custom validators. When an 
	 * entry that fits to the search key 'beanClass' is not found the custom validator will be 
	 * created with method 'createCustomValidator'. When no custom validator could be configured
	 * the standard validator will be created with method 'createStandardValidator'.
	 *  
	 * @param beanClass The class of the bean for which a validator will be searched.
	 * @return The interface of the bean validator. Once found, the validator will be held in a map.
	 */
	protected IBeanValidator getConfiguredValidator(Class beanClass) {
		IBeanValidator validator;
		// Validators are cached per bean class for the lifetime of this instance, so a changed
		// validator configuration is only picked up by a new instance.
		if (configuredValidatorMap.containsKey(beanClass)) {
			validator = configuredValidatorMap.get(beanClass);
		} else {
			validator = createCustomValidator(beanClass);
			// Every failure in createCustomValidator returns null and falls back to the standard
			// validator, so the result is never null and the map never holds null.
			if (validator == null) {
				validator = createStandardValidator(beanClass);
			}
			configuredValidatorMap.put(beanClass, validator);
		}
		return validator;
	}

	/**
	 * Creates the standard validator.
	 * @param beanClass The class of the bean for which the validator will be created.
	 * @return The interface of the standard bean validator.
	 */
	@SuppressWarnings("unchecked")
	protected IBeanValidator createStandardValidator(Class beanClass) {
		return new StandardBeanValidator(beanClass);
	}
	
	/**
	 * The to the bean configured validator class will be located, loaded and instantiated.
	 * 
	 * @param theBeanClass The class of the bean for which a configured validator will be searched.
	 * @return The interface of the individual configured validator or <tt>null</tt>.
	 */
	@SuppressWarnings("unchecked")
	protected IBeanValidator createCustomValidator(Class theBeanClass) {
		
		/*
		 * Get extended information about the bean class.
		 */
		ExtendedBeanInfo extendedBeanInfo = ExtendedBeanUtility.getExtendedBeanInfo(theBeanClass);
		// Without extended bean info there is no data dictionary class from which to read a
		// validator class name.
		if (null == extendedBeanInfo) {
			LOGGER.warn("Bean class '" + theBeanClass.getSimpleName() + "' has no bean info.");
			return null;
		}
		
		/*
		 * Get the class name of the configured bean validator.
		 */
		String validatorClassName = MESNamedUDADataDictionaryClass
				.getBeanValidatorClassName(extendedBeanInfo.getDataDictionaryClass());
		// isBlank also treats null and whitespace-only names as not configured.
		if (StringUtils.isBlank(validatorClassName)) {
			LOGGER.info("No validator class configured for '" + theBeanClass.getSimpleName() + "'.");
			return null;
		}
		
		/*
		 * Load the class.
		 */
		Class validatorClass = ReflectionUtility.getClass(validatorClassName);
		if (null == validatorClass) {
			LOGGER.warn("Validator class '" + validatorClassName + "' could not be found.");
			return null;
		}
		
		/*
		 * Check whether the class has the correct interface.
		 */
		if (!IBeanValidator.class.isAssignableFrom(validatorClass)) {
			LOGGER.warn("Validator lass '" + validatorClass.getSimpleName() + 
					"' has not the interface 'IBeanValidator'.");
			return null;
		}
		
		/*
		 * Check whether the class has the correct constructor.
		 */
		Constructor validatorConstructor = 
				ReflectionUtility.getConstructor(validatorClass, new Class[] {Class.class});
		// The validator must declare a constructor taking a single Class argument (the bean class).
		if (null == validatorConstructor) {
			LOGGER.warn("Validator class '" + validatorClass.getSimpleName() + 
					"' has no valid constructor with argument 'Class'.");
			return null;
		}
		
		/*
		 * Create an instance of the validator class.
		 */
		IBeanValidator validator = 
				(IBeanValidator) ReflectionUtility.createObject(validatorConstructor, new Object[] {theBeanClass});
		if (null == validator) {
			LOGGER.warn("Class '" + validatorClass.getSimpleName() + "' could not be instantiated.");
			return null;
		}
		return validator;
	}
	
}
