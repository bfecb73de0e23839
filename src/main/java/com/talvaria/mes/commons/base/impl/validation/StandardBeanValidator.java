package com.talvaria.mes.commons.base.impl.validation;

import com.talvaria.mes.commons.base.ifc.validation.AbstractBeanValidator;

/**
 * Default validator used when no custom validator is configured or when one cannot be created.
 */
public class StandardBeanValidator extends AbstractBeanValidator 
{
    /**
     * Constructor of {@link StandardBeanValidator}
     * @param theBeanClass
     *            The bean class.
     */
    public StandardBeanValidator(Class theBeanClass)
    {
        super(theBeanClass);
    }
}
