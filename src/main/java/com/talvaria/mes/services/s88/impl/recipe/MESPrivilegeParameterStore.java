package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.comparators.AbstractObjectComparator;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * This class is the container for {@link IMESPrivilegeParameter}s. It interacts with the
 * {@link #getOwner() owner object} to add/remove/query/copy instances of the former.
 */
class MESPrivilegeParameterStore extends MESAbstractParameterStore<IMESPrivilegeParameter>
{
  /**
   * A {@link Comparator} for ordering {@link IMESPrivilegeParameter}s instances.
   */
  private static final Comparator<IMESPrivilegeParameter> PARAMETER_COMPARATOR =
      new MESPrivilegeParameterComparator();

  /**
   * Constructor.
   * 
   * @param owner
   *          the parameter-owner, to which this class instance allows to add/remove/query
   *          {@link IMESPrivilegeParameter} instances.
   * @param changeEventSupport
   *          the {@link IPropertyChangeSupport} that is notified of changes in the delta of
   *          {@link IMESPrivilegeParameter} instances.
   */
  public MESPrivilegeParameterStore(IParameterizableEntity owner,
      IPropertyChangeSupport changeEventSupport)
  {
    super(owner, changeEventSupport);
  }

  /**
   * {@inheritDoc}
   * 
   * <p>
   * The base implementation returns '<code>privilegeParametersDelta</code>'.
   */
  @Override
  protected String getParameterListCountPropertyName()
  {
    return "privilegeParametersDelta";
  }

  /**
   * {@inheritDoc}
   * 
   * <p>
   * Privilege parameters are not supported at hierarchy levels above unit procedures. Therefore
   * this method will return <code>true</code> for those entities.
   */
  @Override
  protected boolean isAlwaysEmpty()
  {
    return getOwner().getHierarchyLevel().isAbove(HierarchyLevel.UNIT_PROCEDURE);
  }

  /**
   * {@inheritDoc}
   * 
   * <p>
   * The base implementation fetches privilege parameters whose softlink matches the key and the
   * type of the {@link #getOwner() owner}.
   */
  @Override
  protected Collection<IMESPrivilegeParameter> getParametersFromDB()
  {
    return getPrivilegeParametersFromDB(getOwner());
  }

  /**
   * This is the 'simple' variant of
   * {@link #getPrivilegeParametersFromDB(List)}
   * .
   */
  public static Collection<IMESPrivilegeParameter> getPrivilegeParametersFromDB(
      IParameterizableEntity owner)
  {
    // The one owner is wrapped in a list, and its group is picked by an identifier built from that
    // same owner.
    return getPrivilegeParametersFromDB(Collections.singletonList(owner))
        .get(RecipeParameterHelper.createEntityIdentifier(owner));
  }

  /**
   * This methods fetches the parameters from the DB for a list of entities.
   * 
   * @param owners
   *          The entities for which the parameters need to be fetched from the DB.
   * @return parameters grouped per owner entities..
   */
  static MultiMap<RecipeEntityIdentifier, IMESPrivilegeParameter> getPrivilegeParametersFromDB(
      List<? extends IParameterizableEntity> owners)
  {
    Map resultMap;
    try
    {
      // The softlink columns must match what prepareParameterForSaving writes: the owner's key and
      // its simple class name. If they differ, saved parameters are never found again.
      resultMap = RecipeEntityHelper.getDependentObjectsBySoftlink(MESPrivilegeParameter.class,
          owners, "X_buildingBlockKey",
          "X_buildingBlockType");
    }
    catch(DatasweepException e)
    {
      // The checked exception is wrapped so callers of the store do not have to declare it.
      throw new MESRuntimeException(
          "Error when reading privilege parameters of recipe- or library-entities", e);
    }
    return mapDatabaseData(resultMap);
  }

  /**
   * After the base preparation, the parameters are sorted by their usage type.
   */
  @Override
  protected void prepareForPopulation(List<IMESPrivilegeParameter> parameters)
  {
    super.prepareForPopulation(parameters);
    // Sorts in place by usage type after the base preparation, so the populated list is always in
    // usage order.
    Collections.sort(parameters, PARAMETER_COMPARATOR);
  }

  public IMESPrivilegeParameter addParameter(AccessPrivilege privilege)
  {
    // A null privilege is rejected before anything is created, so no half-initialised parameter
    // reaches the store.
    if(privilege == null)
    {
      throw new IllegalArgumentException("privilege for privilege parameter is null.");
    }

    IMESPrivilegeParameter parameter = new MESPrivilegeParameter();
    // The owner link is set first, then the privilege and the initial usage, and only then is the
    // parameter added to the store.
    prepareParameterForSaving(parameter);
    parameter.setAccessPrivilege(privilege);
    parameter.setPrivilegeUsage(determineInitialUsage());

    addParameter(parameter);
    return parameter;
  }

  /**
   * An owner with no library entity, or derived from a library entity that has exceptions, gets
   * NO_RISK_EXCEPTION. Every other owner gets PHASE_COMPLETION.
   */
  private PrivilegeUsage determineInitialUsage()
  {
    ILibraryEntity entityDerivedFrom = getOwner().getEntityDerivedFrom();
    if(entityDerivedFrom == null)
    {
      // not derived from a library entity: the control is set to 'not required'
      return PrivilegeUsage.NO_RISK_EXCEPTION;
    }
    if(entityDerivedFrom.hasExceptions())
    {
      // library entity with exceptions: the default is also set to 'not required'.
      return PrivilegeUsage.NO_RISK_EXCEPTION;
    }
    // any other context restricts the usage to the end of the respective recipe phase.
    return PrivilegeUsage.PHASE_COMPLETION;
  }

  @Override
  protected void prepareParameterForSaving(IMESPrivilegeParameter parameter)
  {
    parameter.setBuildingBlockKey(getOwner().getKey());
    // The simple class name is stored as the type. Renaming the owner class would stop the lookup
    // by type in getPrivilegeParametersFromDB from matching earlier saved rows.
    parameter.setBuildingBlockType(getOwner().getClass().getSimpleName());
  }

  /**
   * The comparator is only held in a static field and is never serialized.
   */
  @SuppressFBWarnings(
      value =
      { "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE" },
      justification = "serializablity not supported")
  private static class MESPrivilegeParameterComparator
      extends AbstractObjectComparator<IMESPrivilegeParameter, Long>
  {
    /**
     * {@inheritDoc}
     * 
     * <p>
     * This implementation returns the usage type of the {@link IMESPrivilegeParameter}
     * argument.
     */
    @Override
    protected Long getValue(IMESPrivilegeParameter object)
    {
      return object.getUsageType();
    }
  }
}
