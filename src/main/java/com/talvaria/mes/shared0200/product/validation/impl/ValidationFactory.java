package com.talvaria.mes.shared0200.product.validation.impl;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.shared0200.product.validation.IValidation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Use this factory to create validations used to check process parameters of
 * the different products. You should create and register a validation class, e.g. {@link RangeValidation}
 * or {@link ExpectedValueValidation} for the product to use.
 * <p>Take care that you register all possible validations in the method {@link #registerAllValidations()}.</p>
 * <p>Registering an additional validation could be done later in the method {@link #registerValidation(String, Class)}.</p>
 */

public final class ValidationFactory
{
    /** a log  */
    public static final Log LOGGER = LogFactory.getLog(ValidationFactory.class);

    /** The instance */
    private static ValidationFactory instance = null;

    /** The map of registered validation [key,class] */
    private Map<String, Class<? extends IValidation>> registeredValidations = new HashMap<String, Class<? extends IValidation>>();

    private ValidationFactory()
    {
        // Singleton: private constructor.
    }

    /**
     * Lazy and unsynchronized, so only single-threaded first use yields exactly one instance. The
     * instance is assigned before registration, so a nested getInstance call during registration
     * gets this instance instead of creating a second one.
     */
    public static ValidationFactory getInstance()
    {
        if (instance == null)
        {
            instance = new ValidationFactory();
            registerAllValidations();
        }
        return instance;
    }

    /**
     * Add all validations here.
     */
    public static void registerAllValidations()
    {
        RangeValidation.register();
        ExpectedValueValidation.register();
    }

    /**
     * Registers a validation type class using the key string.
     *
     * @param key
     * @param validationClass
     */
    public void registerValidation(final String key, final Class<? extends IValidation> validationClass)
    {
        // A key already present is replaced by the new class; the last registration wins.
        registeredValidations.put(key, validationClass);
    }

    /**
     * Creates a validation object based on the given parameters.
     *
     * @param key
     * @param parameters
     * @return a validation instance
     * @pre key is registered
     */
    public IValidation getValidation(final String key, final List<IMESProcessParameterInstance> parameters)
    {
        IValidation lValidation = null;

        try
        {
            // throws IllegalAccessException, InstantiationException
            final Class<? extends IValidation> validationClass = registeredValidations.get(key);

            // An unknown key is fatal: logged, then thrown as MESRuntimeException, which the catch
            // blocks below do not intercept.
            if (validationClass == null)
            {
                LOGGER.fatal("No validation class registered for key: " + key);
                throw new MESRuntimeException("No validation class registered for key: " + key);
            }

            // Needs an accessible no-argument constructor; instantiation and access failures are
            // rethrown as MESRuntimeException with the cause attached.
            lValidation = validationClass.newInstance();
            // Every call builds a fresh instance initialized with the given parameters; instances
            // are never shared between callers.
            lValidation.initialize(parameters);
        }
        catch (InstantiationException pInstantiationExc)
        {
            LOGGER.fatal("Failed instantiating a validation class", pInstantiationExc);
            throw new MESRuntimeException("Failed to instantiate a validation class", pInstantiationExc);
        }
        catch (IllegalAccessException pIllegalAccessExc)
        {
            LOGGER.fatal("Failed instantiating a validation class", pIllegalAccessExc);
            throw new MESRuntimeException("Failed to instantiate a validation class", pIllegalAccessExc);
        }
        return lValidation;
    }
}
