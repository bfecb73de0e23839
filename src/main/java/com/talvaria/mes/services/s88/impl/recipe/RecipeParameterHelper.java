package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.Filter;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IProcessParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESParamInputExpression;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstanceFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;

/**
 * Static helpers that load process parameters of recipe entities from the database, attach their
 * input expressions, and group them into bundles by grouping identifier.
 */
public final class RecipeParameterHelper
{
  /**
   * Retrieves all parameter for a given recipeEntity from the data base.
   *
   * @param recipeEntity the entity the parameters should be read from
   * @return Arraylist of mes process parameter
   */
  public static List<IMESProcessParameterInstance> getProcessParametersFromDB(IParameterizableEntity recipeEntity)
  {
    // Delegates to the list variant. An entity that reports isNew is not queried, so it yields an
    // empty list.
    return getProcessParametersFromDB(Collections.singletonList(recipeEntity));
  }

  /**
   * Public factory method for creating a RecipeEntityIdentifier
   *
   * @param recipeEntityKey  the key of the recipe entity
   * @param recipeEntityType the type name of the recipe entity
   * @return RecipeEntityIdentifier an instance which identifies the recipe entity
   */
  public static RecipeEntityIdentifier createEntityIdentifier(String recipeEntityType, long recipeEntityKey)
  {
    // The arguments arrive as type then key, but the constructor takes key then type.
    return new RecipeEntityIdentifier(recipeEntityKey, recipeEntityType);
  }


  /**
   * Helper method for creating an Entity Identifier from a recipe entity
   *
   * @param entity the entity which should be used
   * @return RecipeEntityIdentifier an instance which identifies the recipe entity
   */
  public static RecipeEntityIdentifier createEntityIdentifier(IParameterizableEntity entity)
  {
    return new RecipeEntityIdentifier(entity);
  }


  /**
   * Helper method for creating an Entity Identifier from a runtime entity
   *
   * @param entity the entity which should be used
   * @return RecipeEntityIdentifier an instance which identifies the runtime entity
   */
  public static RecipeEntityIdentifier createEntityIdentifier(IRuntimeEntity entity)
  {
    return new RecipeEntityIdentifier(entity);
  }

  /**
   * Retrieves all Process parameters assigned to the recipe entities <br>
   * <br>
   * For efficient access, the parameters and there input expressions will be resolved into one stop
   *
   * @param recipeEntities to read the parameters from
   * @return Arraylist of mes process parameters
   */
  public static List<IMESProcessParameterInstance> getProcessParametersFromDB(List<? extends IParameterizableEntity> recipeEntities)
  {
    // Maps type plus key to the entity. The query below matches on the key alone, and this map is
    // used to drop rows whose type does not match.
    Map<RecipeEntityIdentifier, IParameterizableEntity> entityIdentifierToRecipeEntityMap = new HashMap<>();
    final List<Long> keysList = new ArrayList<>();
    for (IParameterizableEntity recipeEntity : recipeEntities)
    {
      // Entities reporting isNew are left out of both the key list and the map, so none of their
      // parameters can be returned.
      if (!recipeEntity.isNew())
      {
        keysList.add(recipeEntity.getKey());
        RecipeEntityIdentifier recipeEntityIdentifier = createEntityIdentifier(recipeEntity);
        entityIdentifierToRecipeEntityMap.put(recipeEntityIdentifier, recipeEntity);
      }
    }
    // This empty list is immutable, unlike the list returned from the query, so callers cannot
    // rely on modifying the result.
    if (keysList.isEmpty())
    {
      return Collections.emptyList();
    }

    IMESProcessParameterInstanceFilter paramFilter = new MESProcessParameterInstanceFilter();
    // Only the reference key is searched, so parameters of another entity type that share a key
    // can be returned here. The loop below removes them.
    paramFilter.addSearchBy("X_refKey", (short) 7, (short) 2, keysList);
    // Results come back ordered by sort index, and removing rows below keeps that order.
    paramFilter.addOrderBySortIndex(true);

    List<IMESProcessParameterInstance> filteredObjects = paramFilter.getFilteredObjects();

    // only parameters are considered as valid which are assigned to a recipeEntity. Remove the ones from the list which do not comply to this requirement
    Iterator<IMESProcessParameterInstance> procParamIt = filteredObjects.iterator();
    // Removing through the iterator requires the list returned by the filter to support remove.
    while (procParamIt.hasNext())
    {
      IMESProcessParameterInstance next = procParamIt.next();
      // A row survives only if this identifier, built from its type and key, equals one built from
      // a requested entity.
      RecipeEntityIdentifier recipeEntityIdentifier = createEntityIdentifier(next.getRefType(), next.getRefKey());
      IParameterizableEntity assignedEntity = entityIdentifierToRecipeEntityMap.get(recipeEntityIdentifier);
      if (assignedEntity == null)
      {
        procParamIt.remove();
      }
    }

    // Skips the second query when every row was removed.
    if (filteredObjects.size() > 0)
    {
      // Input expressions are looked up by the parent entity keys, so the same entities drive both
      // queries.
      readAndAssignInputExpressions(filteredObjects, keysList);
    }
    return filteredObjects;
  }


  /**
   * Loads the input expressions of all parameters of the parent entities in one query and links
   * each one to its parameter. Expressions whose parameter is not in the list, for example one
   * removed for a type mismatch, are skipped.
   */
  private static void readAndAssignInputExpressions(List<IMESProcessParameterInstance> procParamList, List<Long> parentKeys)
  {
    final Map<Long, IMESProcessParameterInstance> keyToProcParamMap = new HashMap<>();
    for (IMESProcessParameterInstance next : procParamList)
    {
      keyToProcParamMap.put(next.getKey(), next);
    }

    List<IMESParamInputExpression> inputExpressions = getParamInputExpressionsFromDB(parentKeys);
    for (IMESParamInputExpression inputExpression : inputExpressions)
    {
      // Map.get compares with equals, so the column value matches only if it is a Long equal to a
      // parameter key.
      Object key = inputExpression.getATRow().getValue("X_processParameter");
      IMESProcessParameterInstance procParam = keyToProcParamMap.get(key);
      if (procParam == null)
      {
        continue;
      }
      // Links both ways. The cast below requires every parameter to be a
      // MESProcessParameterInstance, otherwise a ClassCastException is thrown.
      inputExpression.setProcessParameter(procParam);
      ((MESProcessParameterInstance) procParam).putInputExpression(inputExpression);
    }

  }

  /**
   * Uses one query with a subfilter: expressions whose X_processParameter points to a parameter
   * whose X_refKey is in parentKeys. Entity type is not checked here, which is why the caller
   * matches by parameter key.
   */
  private static List<IMESParamInputExpression> getParamInputExpressionsFromDB(List<Long> parentKeys)
  {
    MESParamInputExpressionFilter paramInputExpressionFilter = new MESParamInputExpressionFilter();
    IMESProcessParameterInstanceFilter paramFilter = new MESProcessParameterInstanceFilter();
    paramFilter.addSearchBy("X_refKey", (short) 7, (short) 2, parentKeys);
    paramInputExpressionFilter.addSearchBy("X_processParameter", (short) 7, (short) 2, null, (short) 2, (Filter) paramFilter);
    return paramInputExpressionFilter.getFilteredObjects();
  }


  /**
   * Returns the {@link MESProcessParameterInstance} from the parameters of the given recipe entity
   * <p>
   * The parameter is identified by the paramName
   * </p>
   *
   * @param paramName a {@link String}, not null or empty with the name for which the parameter should be retrieved
   * @param recipeEntity the entity whose parameters are searched, not null
   * @return a {@link MESProcessParameterInstance}
   * @throws IllegalArgumentException if recipeEntity is null, if paramName is null/empty or if it does not exist within the list of parameters
   */
  public static IMESProcessParameterInstance getParameterByName(String paramName, IParameterizableEntity recipeEntity)
  {
    if (recipeEntity == null)
    {
      throw new IllegalArgumentException("recipeEntity name must not be null");
    }
    if (StringUtils.isEmpty(paramName))
    {
      throw new IllegalArgumentException("Parameter name must not be null or empty");
    }

    // Unchecked cast. An element that is not an IMESProcessParameterInstance fails only when the
    // loop reaches it.
    List<IMESProcessParameterInstance> parameterList = (List<IMESProcessParameterInstance>) (List) recipeEntity.getParameters();
    for (IMESProcessParameterInstance curParam : parameterList)
    {
      // Case-sensitive match. The first parameter with the name wins, and later duplicates are
      // ignored.
      if (paramName.equals(curParam.getIdentifier()))
      {
        return curParam;
      }
    }
    // A missing name is reported by exception and never by returning null.
    throw new IllegalArgumentException("Parameter with name: " + paramName + " does not exist within scope of recipe entity");
  }



  /**
   * Will behave like {@link #createDynamicProcessParameterBundles(List, Predicate)}, but filters out only process
   * parameters which are system specific, meaning the value is not determined by the user but it is "imposed"
   * by the system phase type implementation.
   *
   * @param mesProcessParameters a List of {@link IMESProcessParameterInstance}, must not be null but can be empty
   * @return an unmodifiable List of {@link IS88ProcessParameterBundle} with system specific process parameters, could
   *         be an empty list if there are no system specific parameters. The elements are sorted by the sort index of
   *         their first parameter.
   */
  public static List<IS88ProcessParameterBundle> createSystemSpecificDynamicProcessParameterBundles(final List<IMESProcessParameterInstance> mesProcessParameters)
  {
    // Selects system parameters whether or not they are dynamic, unlike the phase-specific
    // variant.
    return Collections.unmodifiableList(createDynamicProcessParameterBundles(mesProcessParameters, procParam -> procParam.isSystem()));
  }


  /**
   * Will behave like {@link #createDynamicProcessParameterBundles(List, Predicate)}, but filters dynamic process
   * parameters which are NOT system specific, meaning the value is determined by the user. Only these are directly
   * relevant for the user and can be processed.
   *
   * @param mesProcessParameters a List of {@link IMESProcessParameterInstance}, must not be null but can be empty
   * @return an unmodifiable List of {@link IS88ProcessParameterBundle} with dynamic phase specific process parameters,
   *         could be an empty list if there are no phase specific parameters. The elements are sorted by the sort
   *         index of their first parameter.
   */
  public static List<IS88ProcessParameterBundle> createPhaseSpecificDynamicProcessParameterBundles(final List<IMESProcessParameterInstance> mesProcessParameters)
  {
    // A parameter must be both dynamic and not system to be selected.
    return Collections.unmodifiableList(
        createDynamicProcessParameterBundles(mesProcessParameters, procParam -> procParam.isDynamic() && !procParam.isSystem())
    );
  }


  /**
   * Groups the process parameters accepted by the filter into bundles.
   *
   * @param mesProcessParameters a List of {@link IMESProcessParameterInstance}, must not be null
   * @param relevantParameterFilter generic filter of specific parameters, must not be null
   * @return a List of {@link IS88ProcessParameterBundle} with the accepted process parameters, could be an
   *         empty list if no parameter is accepted. The elements are sorted by the sort index of their first
   *         parameter.
   */
  private static List<IS88ProcessParameterBundle> createDynamicProcessParameterBundles(
      final List<IMESProcessParameterInstance> mesProcessParameters,
      final Predicate<IMESProcessParameterInstance> relevantParameterFilter
  )
  {
    MultiMap<String, IMESProcessParameterInstance> bundlesMultiMap = createGroupedProcessParameters(mesProcessParameters, relevantParameterFilter);
    return createListOfProcessParameterBundlesFromMultiMap(bundlesMultiMap);
  }

  /**
   * Takes the list of process parameters and generates cluster for them based on property "User Defined Id" as described in {@link IS88ProcessParameterBundle}. The created
   * cluster are stored in a {@link MultiMap}.
   *
   * @param mesProcessParameters a {@link List} of {@link MESProcessParameterInstance}, must not be null
   * @param relevantParameterFilter selects the parameters which are grouped, must not be null
   * @return a {@link MultiMap} with the clusters as keys
   */
  public static MultiMap<String, IMESProcessParameterInstance> createGroupedProcessParameters(List<IMESProcessParameterInstance> mesProcessParameters, Predicate<IMESProcessParameterInstance> relevantParameterFilter)
  {
    // Parameters are added in input order. Empty input, or input the filter rejects entirely,
    // gives an empty MultiMap.
    MultiMap<String, IMESProcessParameterInstance> bundlesMultiMap = new MultiMap<>();
    for (IMESProcessParameterInstance curParameter : mesProcessParameters)
    {
      if (relevantParameterFilter.test(curParameter))
      {
        String identifier = curParameter.getGroupingIdentifier();
        bundlesMultiMap.add(identifier, curParameter);
      }
    }
    return bundlesMultiMap;
  }


  /**
   * Generates a {@link IS88ProcessParameterBundle} for every cluster of the provided {@link MultiMap}
   *
   * @param bundlesMultiMap a {@link MultiMap} with instances of {@link MESProcessParameterInstance}
   * @return a {@link List} with the generated {@link IS88ProcessParameterBundle}, quaranteed not to be null but could be empty
   */

  private static List<IS88ProcessParameterBundle> createListOfProcessParameterBundlesFromMultiMap(MultiMap<String, IMESProcessParameterInstance> bundlesMultiMap)
  {
    List<IS88ProcessParameterBundle> processParameters = new ArrayList<>();

    for (String key : bundlesMultiMap.keySet())
    {
      // Both bundle identifiers are taken from the first parameter only. All parameters in the
      // group share the grouping identifier, but their internal bundle ids are not compared.
      IMESProcessParameterInstance firstProcessParameter = CollectionUtility.getFirstElement(bundlesMultiMap.get(key));

      S88ProcessParameterBundle curProcessParameterBundle = new S88ProcessParameterBundle(firstProcessParameter.getGroupingIdentifier(), firstProcessParameter.getInternalBundleId());
      for (IMESProcessParameterInstance curParameter : bundlesMultiMap.get(key))
      {
        curProcessParameterBundle.addProcessParameter(curParameter);
      }
      processParameters.add(curProcessParameterBundle);
    }
    // Sorting removes any dependence on the key order of the MultiMap. Collections.sort is stable,
    // so bundles with equal sort indexes keep that key order.
    sortBundles(processParameters);
    return processParameters;
  }

  /**
   * Sorts Process Parameter Bundles based on the Sort Index of their first parameter
   *
   * @param processParameters a List of {@link IS88ProcessParameterBundle} to be sorted, could be an empty list
   */
  private static void sortBundles(List<IS88ProcessParameterBundle> processParameters)
  {
    Collections.sort(processParameters, new Comparator<IS88ProcessParameterBundle>()
    {
      @Override
      public int compare(IS88ProcessParameterBundle param1, IS88ProcessParameterBundle param2)
      {
        // Requires every bundle to have at least one parameter and a non-null sort index, which
        // holds for bundles built above. Sort indexes 3 and 10 give -7, so the bundle with 3 comes
        // first.
        return param1.getProcessParameters().get(0).getSortIndex().intValue() - param2.getProcessParameters().get(0).getSortIndex().intValue();
      }
    });
  }

  /**
   * Takes one {@link IMESProcessParameterInstance} and returns the complete {@link IS88ProcessParameterBundle} for this parameter,
   * built from the parameters of the given entity which have the same grouping identifier.
   *
   * @param mesProcessParameter a {@link IMESProcessParameterInstance}, not null
   * @param recipeEntity the entity whose parameters are collected, not null
   * @return a {@link IS88ProcessParameterBundle} for the given parameter, not null
   */

  public static IS88ProcessParameterBundle createProcessParameterBundle(IMESProcessParameterInstance mesProcessParameter, IProcessParameterizableEntity recipeEntity)
  {
    // No dynamic or system filter applies here. Every entity parameter with the same grouping
    // identifier is included, and the given parameter itself only if the entity holds it.
    String groupUserIdentifier = mesProcessParameter.getGroupingIdentifier();
    String groupInternalIdentifier = mesProcessParameter.getInternalBundleId();
    S88ProcessParameterBundle curDynamicProcessParameterBundle = new S88ProcessParameterBundle(groupUserIdentifier, groupInternalIdentifier);
    for (IMESProcessParameterInstance curParameter : recipeEntity.getParameters())
    {

      // equals is called on each entity parameter's grouping identifier, so a null there throws a
      // NullPointerException.
      if (curParameter.getGroupingIdentifier().equals(groupUserIdentifier))
      {
        curDynamicProcessParameterBundle.addProcessParameter(curParameter);
      }
    }
    return curDynamicProcessParameterBundle;
  }

}
