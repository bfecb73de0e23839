package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;
import com.talvaria.mes.services.s88.ifc.recipe.MovementType;

import java.util.List;

/**
 * Recipe component that holds process parameters, including dynamic parameter bundles and the
 * slave parameters created for them. Its parameters are filled through populateParameterCache.
 */
public interface IProcessParameterizableEntity {

    /**
     * Property key for the set of process parameter changes, named like the material and privilege
     * delta keys.
     */
    public static final String PROPERTY_PROCESS_PARAMETERS_DELTA = "processParametersDelta";

    /**
     * All process parameter instances of this component.
     */
    public List<IMESProcessParameterInstance> getParameters();

    /**
     * Looks up one parameter by the external ID of its parameter class, not by a name of the
     * parameter instance itself.
     */
    public IMESProcessParameterInstance getParameter(String externalIDParameterClasses);

    /**
     * Typed access to the data of the parameter of the named class. The result type follows
     * dataClass, so the caller must pass the data class that matches that parameter class.
     */
    public <T extends IMESProcessParameterData> T getProcessParameterData(Class<T> dataClass, String externalIDparameterClass);

    /**
     * Sets the cached parameters from an already built list. Unlike
     * addDynamicProcessParameterBundle and addSlaveProcessParameters, it takes existing instances
     * rather than creating new ones.
     */
    public void populateParameterCache(List<IMESProcessParameterInstance> parameters);

    /**
     * Signaling method BO layer to determine whether it is allowed to add a 'dynamic' process parameter that belongs to the set of user class definitions.
     * 
     * @return <code>true</code> if a dynamic process parameter can be added.
     */
    public boolean canAddDynamicProcessParameter();

    /**
     * Signaling method BO layer to determine whether it is allowed to add a 'dynamic' system process parameter. for details see
     * {@link #canAddDynamicProcessParameter()}.
     */
    public boolean canAddDynamicSystemProcessParameter();

    /**
     * Signaling method BO layer to determine whether it is allowed to add a 'dynamic' process parameter that belongs to the given user class definition.
     * 
     * @return <code>true</code> if a dynamic process parameter of the given class can be added.
     * 
     * @param parameterClassExternalID
     *            the name of the user parameter class that must be provided in the descriptor.
     */
    public boolean canAddDynamicProcessParameter(String parameterClassExternalID);

    /**
     * Signaling method BO layer to determine whether it is allowed to add a 'dynamic' system process parameter. for details see
     * {@link #canAddDynamicProcessParameter(String)}.
     */
    public boolean canAddDynamicSystemProcessParameter(String parameterClassExternalId);

    /**
     * @return TRUE if a system-specific dynamic parameter bundle of this parameter class could be added.
     */
    public boolean canAddDynamicSystemProcessParameter(IMESParameterClass parameterClass);

    /**
     * Add a new parameter bundle (i.e. set of dynamic parameters) to this entity.
     * <p>
     * <em>Modifies this object!</em>
     * 
     * @param dynamicParameterConfigClass
     *            the dynamic parameter configuration class
     * @param userGeneratedName
     *            the external_id of the parameter to create
     * @param parameter
     *            the parameter the bundle is related to
     * 
     * @return the newly created bundle.
     */
    public IS88ProcessParameterBundle addDynamicProcessParameterBundle(final IMESDynamicParameterConfigClass dynamicParameterConfigClass,
            final String userGeneratedName, final IMESProcessParameterInstance parameter);

    /**
     * Counterpart of {@link #addDynamicProcessParameterBundle(IMESDynamicParameterConfigClass, String, IMESProcessParameterInstance)} to remove the bundle of
     * the given parameter.
     * 
     * @return the disposed bundle.
     */
    public IS88ProcessParameterBundle removeDynamicProcessParameterBundle(IMESProcessParameterInstance userParameter);

    /**
     * Call the appropriate descriptor configuration method.
     * 
     * @return the newly created parameters.
     */
    public List<IMESProcessParameterInstance> addSlaveProcessParameters(final IMESDynamicParameterConfigClass dynamicParameterConfigClass,
            final IMESProcessParameterInstance parameter);

    /**
     * Call the appropriate descriptor removal method.
     */
    public void removeSlaveProcessParameters(List<IMESProcessParameterInstance> parameters);

    /**
     * Moves the given slave parameter.
     * 
     * @param parameterToMove
     *            the parameter that should be moved.
     * @param moveTo
     *            the direction of the movement.
     * @return the moved parameter.
     */
    public IMESProcessParameterInstance moveSlaveProcessParameter(IMESProcessParameterInstance parameterToMove, MovementType moveTo);

    /**
     * Search in all existing bundles for the given parameter
     * 
     * @param userParameter
     *            the parameter to search.
     * @return the found bundle, or <code>null</code>.
     */
    public IS88ProcessParameterBundle getBundleOfProcessParameter(IMESProcessParameterInstance userParameter);

    /**
     * @return the system specific dynamic parameter bundles of this entity.
     */
    public List<IS88ProcessParameterBundle> getSystemSpecificDynamicProcessParameterBundles();

    /**
     * Dynamic parameter bundles of this entity. The system-specific bundles are also available
     * separately through getSystemSpecificDynamicProcessParameterBundles.
     */
    public List<IS88ProcessParameterBundle> getDynamicProcessParameterBundlesList();
}
