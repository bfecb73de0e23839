package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcessParameter;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.impl.recipe.RecipeEntityIdentifier;
import com.talvaria.mes.services.s88.impl.recipe.RecipeParameterHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides some utility methods to support the handling of recipe parameters on the runtime level as well as on the buildtime level.
 */
public class RtRecipeParameterHelper
{
    private static final Log LOGGER = LogFactory.getLog(RtRecipeParameterHelper.class);

    /**
     * True if at least one buildtime parameter has an input expression; an entity without
     * parameters gives false.
     */
    private static boolean hasParameterWithDynamicData(IRecipeEntity entity)
    {
        for (IMESProcessParameterInstance parameter: (List<IMESProcessParameterInstance>) (List) entity.getParameters())
        {
            if (ParameterInputExpressionEvaluation.hasDynamicData(parameter))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * On the runtime level, only a reactivated runtime phase counts as dynamic. The overload is
     * chosen by the static argument type, IRuntimeEntity or IRecipeEntity.
     */
    static boolean hasParameterWithDynamicData(IRuntimeEntity entity)
    {
        return entity instanceof IMESRtPhase && ((IMESRtPhase) entity).isReactivated();
    }

    /**
     * Loads the runtime parameters of all given entities in one query. The outer key identifies
     * the entity, and the inner key is the buildtime parameter key. Every given entity gets an
     * entry, which may be empty.
     */
    public static Map<RecipeEntityIdentifier, Map<Long, IMESRtProcessParameter>> loadRuntimeParameterListFromDB(List<IRuntimeEntity> runtimeEntities)
    {
        List<Long> listRuntimeEntityKeys = new ArrayList<Long>();

        Map<RecipeEntityIdentifier, Map<Long, IMESRtProcessParameter>> parametersAndEntities = new HashMap<RecipeEntityIdentifier, Map<Long, IMESRtProcessParameter>>();
        for (IRuntimeEntity runtimeEntity: runtimeEntities)
        {
            listRuntimeEntityKeys.add(runtimeEntity.getKey());
            RecipeEntityIdentifier refTypeAndKey = RecipeParameterHelper.createEntityIdentifier(runtimeEntity);
            parametersAndEntities.put(refTypeAndKey, new HashMap<Long, IMESRtProcessParameter>());
        }

        MESRtProcessParameterFilter prmFilter = new MESRtProcessParameterFilter();
        // The filter matches on entity key only. Keys of different entity types can coincide, so
        // the type-and-key identifier below drops parameters of other entity types.
        prmFilter.addSearchBy("X_refKey", (short) 7, (short) 2, listRuntimeEntityKeys);

        List<IMESRtProcessParameter> rtProcessParameters = prmFilter.getFilteredObjects();
        for (IMESRtProcessParameter rtProcessParameter: rtProcessParameters)
        {
            long refProcessParameterKey = rtProcessParameter.getRefProcessParameterKey();
            long refKey = rtProcessParameter.getRefKey();
            RecipeEntityIdentifier refTypeAndKey = RecipeParameterHelper.createEntityIdentifier(rtProcessParameter.getRefType(), refKey);

            Map<Long, IMESRtProcessParameter> modifiableMap = parametersAndEntities.get(refTypeAndKey);
            if (modifiableMap == null)
            {
                continue; // parameter belongs to none of the given entities
            }
            // Keyed by the buildtime parameter key so callers can look each one up via
            // prm.getKey(). A second runtime parameter with the same key replaces the first.
            modifiableMap.put(refProcessParameterKey, rtProcessParameter);
        }
        return parametersAndEntities;
    }

    /**
     * This method selects either the buildtime parameter, if no dynamic data exists on build or runtime level, or the runtime parameter. In case of runtime
     * parameters, it loads the runtime parameters of that specific process entity and provides them via the parameter cache of the entity.
     * 
     * @param runtimeEntity
     *            the runtime entity to which the parameters are added
     */
    public static void loadRuntimeParameterList(IRuntimeEntity runtimeEntity)
    {
        loadRuntimeParameterList(Collections.singletonList(runtimeEntity));
    }

    /**
     * This method selects either the buildtime parameter, if no dynamic data exists on build or runtime level, or the runtime parameter. In case of runtime
     * parameters, it loads the runtime parameters of the process entities and provides them via the parameter cache of each entity.
     * This method is recommended to be used for loading the parameters of all runtime entities as it makes only one access to the persistence.
     * 
     * @param runtimeEntities
     *            the runtime entities to which the parameters are added
     */
    public static void loadRuntimeParameterList(List<IRuntimeEntity> runtimeEntities)
    {
        List<IRuntimeEntity> listWithRuntimeEntities = new ArrayList<IRuntimeEntity>();
        for (IRuntimeEntity runtimeEntity: runtimeEntities)
        {
            final IRecipeEntity recipeEntity = runtimeEntity.getRecipeEntity();
            // Entities that need runtime parameters are collected so the persistence is queried
            // only once, below.
            if (hasParameterWithDynamicData(runtimeEntity) || hasParameterWithDynamicData(recipeEntity)) // runtime parameters needed
            {
                listWithRuntimeEntities.add(runtimeEntity);
            }
            else
            {
                // no dynamic data on build- or runtime level > return only buildtime parameters
                LOGGER.debug("loadParameterList: return buildtime parameters.");
                runtimeEntity.populateParameterCache(recipeEntity.getParameters());
            }
        }

        // No query is made when every entity is served from buildtime parameters.
        if (listWithRuntimeEntities.isEmpty())
        {
            return; // only buildtime parameters to load.
        }
        Map<RecipeEntityIdentifier, Map<Long, IMESRtProcessParameter>> rtParametersAndEntities = loadRuntimeParameterListFromDB(listWithRuntimeEntities);

        for (IRuntimeEntity runtimeEntity: listWithRuntimeEntities)
        {
            Map<Long, IMESRtProcessParameter> rtParameters = rtParametersAndEntities.get(RecipeParameterHelper.createEntityIdentifier(runtimeEntity));
            IRecipeEntity entity = runtimeEntity.getRecipeEntity();
            List<IMESProcessParameterInstance> parameters = new ArrayList<IMESProcessParameterInstance>(entity.getParameters().size());
            LOGGER.debug("loadParameterList: contains persistent runtime parameters.");
            // An entity selected above that has buildtime parameters must have persisted runtime
            // parameters; an empty map means they are missing.
            if (rtParameters.isEmpty() && !entity.getParameters().isEmpty())
            {
                throw new IllegalStateException("Lost runtime parameter instance");
            }
            for (IMESProcessParameterInstance prm: (List<IMESProcessParameterInstance>) (List) entity.getParameters())
            {
                // For a reactivated phase every parameter comes from the runtime level. Otherwise
                // only parameters with input expressions do.
                if (!hasParameterWithDynamicData(runtimeEntity) && !ParameterInputExpressionEvaluation.hasDynamicData(prm))
                {
                    parameters.add(prm);
                    if (LOGGER.isDebugEnabled())
                    {
                        LOGGER.debug("... add buildtime parameter " + prm);
                    }
                }
                else
                {
                    // the runtime entity is reactivated or the given parameter has dynamic data
                    // > use the persisted runtime parameter linked to its buildtime parameter
                    IMESRtProcessParameter rtPrm = rtParameters.get(prm.getKey());
                    // Links the loaded runtime parameter to its buildtime parameter and its
                    // runtime entity before it is cached.
                    rtPrm.setRefProcessParameter(prm);
                    rtPrm.populateRuntimeEntity(runtimeEntity);
                    parameters.add(rtPrm);
                    if (LOGGER.isDebugEnabled())
                    {
                        LOGGER.debug("... add runtime parameter " + rtPrm);
                    }
                }
            }
            runtimeEntity.populateParameterCache(parameters);
        }
    }

    /**
     * This method selects either the buildtime parameter, if no dynamic data exists on build or runtime level, or a newly created runtime parameter.
     * 
     * @param rtEntity
     *            the runtime entity from which the list has to be returned
     * @return the list of parameters to copy
     */
    public static List<IMESProcessParameterInstance> createRuntimeParameters(IRuntimeEntity rtEntity)
    {
        IRecipeEntity entity = rtEntity.getRecipeEntity();
        List<IMESProcessParameterInstance> entityParameters = entity.getParameters();
        // Uses the same selection rule as loadRuntimeParameterList, so the parameters created here
        // match the ones loaded later.
        if (!hasParameterWithDynamicData(rtEntity) && !hasParameterWithDynamicData(entity))
        {
            // no dynamic data on build- or runtime level
            LOGGER.debug("createRuntimeParameters: return buildtime parameters.");
            // Returns the recipe entity's own list, while the other branch returns an unmodifiable
            // copy.
            return entityParameters;
        }
        else
        {
            LOGGER.debug("createRuntimeParameters: creation of runtime parameters needed.");
            // create new runtime parameters where needed
            List<IMESProcessParameterInstance> copy = new ArrayList<IMESProcessParameterInstance>(entityParameters.size());
            for (IMESProcessParameterInstance prm: entityParameters)
            {
                if (!hasParameterWithDynamicData(rtEntity) && !ParameterInputExpressionEvaluation.hasDynamicData(prm))
                {
                    // no dynamic data  > return only buildtime parameters
                    copy.add(prm);
                    if (LOGGER.isDebugEnabled())
                    {
                        LOGGER.debug("... add buildtime parameter " + prm);
                    }
                }
                else
                {
                    // the runtime entity is reactivated or the given parameter has dynamic data
                    // > return a newly created runtime parameter referencing the buildtime parameter
                    IMESRtProcessParameter rtPrm = new MESRtProcessParameter();
                    rtPrm.setRefProcessParameter(prm);
                    rtPrm.setReferencedRuntimeEntity(rtEntity);
                    copy.add(rtPrm);
                    if (LOGGER.isDebugEnabled())
                    {
                        LOGGER.debug("... add runtime parameter:" + StringConstants.LINE_BREAK + rtPrm);
                    }
                }
            }
            return Collections.unmodifiableList(copy);
        }
    }

    /**
     * This method checks if the parameters, being populated for the given entity, has to be saved.
     * 
     * @param entity
     *            the runtime entity, whose parameter shall be saved.
     * @throws DatasweepException
     *             in case of persistence problems
     */
    public static void saveRuntimeParameterList(IRuntimeEntity entity) throws DatasweepException
    {
        // Uses the same condition as creation. Only runtime parameters are saved; buildtime
        // parameters in the list are left untouched.
        if (hasParameterWithDynamicData(entity) || hasParameterWithDynamicData(entity.getRecipeEntity()))
        {
            for (IMESProcessParameterInstance parameter: (List<IMESProcessParameterInstance>) (List) entity.getParameters())
            {
                if (parameter instanceof IMESRtProcessParameter)
                {
                    parameter.Save(null, null, PCContext.getDefaultAccessPrivilege());
                    if (LOGGER.isDebugEnabled())
                    {
                        LOGGER.debug("... save runtime parameter: " + parameter);
                    }
                }
            }
        }
        else
        {
            LOGGER.debug("saveRuntimeParameterList: no save needed, contains only buildtime parameters.");
        }
    }
}
