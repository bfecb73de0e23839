/*
 * Builds queries over X_CapabilityParameter rows and returns the matching rows as typed capability
 * parameter objects. Both constructors bind the filter to a server and to the same definition
 * name. Each forX method hands one column name and a value to an inherited forColumnName method
 * and casts the result to IMESCapabilityParameterFilter, so calls can be chained before
 * getFilteredObjects runs the query. Every column name comes from the constants in
 * MESGeneratedCapabilityParameter, so the filter and the object class share one spelling of each
 * column.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterFilter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParameterFilter;

import java.util.List;

/**
 * This class represents the ATDefinition X_CapabilityParameter. This class has
 * been generated. Do not make permanent changes.
 */
public abstract class MESGeneratedCapabilityParameterFilter
    extends MESATObjectFilter
    implements IMESGeneratedCapabilityParameterFilter {

  /**
   * Changing this value makes filters serialized with the old value unreadable by the new class.
   */
  private static final long serialVersionUID = 1L;

  protected static final String ATDEFINITION_NAME = "X_CapabilityParameter";

  /**
   * Binds the filter to the given server and to ATDEFINITION_NAME, which must match the definition
   * that MESGeneratedCapabilityParameter reports from getATDefinitionName.
   */
  public MESGeneratedCapabilityParameterFilter(Server server) {

    super(server, ATDEFINITION_NAME);
  }

  public MESGeneratedCapabilityParameterFilter() {

    // Takes its server from PCContext.getServerImpl(), so this constructor works only where that
    // context already supplies a server.
    this(PCContext.getServerImpl());
  }

  /**
   * Runs the filter built up by the earlier forX calls and converts each row into an
   * IMESCapabilityParameter through MESATObject.getFilteredMESATObjectList.
   */
  @Override
  public List<IMESCapabilityParameter> getFilteredObjects() {

    return MESATObject.getFilteredMESATObjectList(this,
        IMESCapabilityParameter.class);
  }

  /**
   * The creation sequence index conditions are protected because the column is exposed only as a
   * protected property on the object class, so only subclasses can filter on it.
   */
  protected IMESCapabilityParameterFilter forCreationSeqIndexEqualTo(
      Long creationSeqIndex)
          throws DatasweepException {

    // If the inherited method returns an object that does not implement
    // IMESCapabilityParameterFilter, this cast throws ClassCastException at run time; the same
    // holds for every forX method below.
    return (IMESCapabilityParameterFilter) forColumnNameEqualTo(
        MESGeneratedCapabilityParameter.COL_NAME_CREATIONSEQINDEX,
        creationSeqIndex);
  }

  /**
   * The Long range conditions come in pairs, >= and <. Combining them gives a half-open range; for
   * example, >= 3 and < 5 matches the indexes 3 and 4.
   */
  protected IMESCapabilityParameterFilter forCreationSeqIndexGreaterThanOrEqualTo(
      Long creationSeqIndex)
          throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameGreaterThanOrEqualTo(
        MESGeneratedCapabilityParameter.COL_NAME_CREATIONSEQINDEX,
        creationSeqIndex);
  }

  protected IMESCapabilityParameterFilter forCreationSeqIndexLessThan(
      Long creationSeqIndex)
          throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameLessThan(
        MESGeneratedCapabilityParameter.COL_NAME_CREATIONSEQINDEX,
        creationSeqIndex);
  }

  protected IMESCapabilityParameterFilter forCreationSeqIndexNotEqualTo(
      Long creationSeqIndex)
          throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameNotEqualTo(
        MESGeneratedCapabilityParameter.COL_NAME_CREATIONSEQINDEX,
        creationSeqIndex);
  }

  /**
   * The building block key is a Long and gets the same four conditions as the creation sequence
   * index: equal, not equal, greater than or equal, and less than.
   */
  public IMESCapabilityParameterFilter forBuildingBlockKeyEqualTo(
      Long buildingBlockKey)
          throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameEqualTo(
        MESGeneratedCapabilityParameter.COL_NAME_BUILDINGBLOCKKEY,
        buildingBlockKey);
  }

  public IMESCapabilityParameterFilter forBuildingBlockKeyGreaterThanOrEqualTo(
      Long buildingBlockKey)
          throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameGreaterThanOrEqualTo(
        MESGeneratedCapabilityParameter.COL_NAME_BUILDINGBLOCKKEY,
        buildingBlockKey);
  }

  public IMESCapabilityParameterFilter forBuildingBlockKeyLessThan(
      Long buildingBlockKey)
          throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameLessThan(
        MESGeneratedCapabilityParameter.COL_NAME_BUILDINGBLOCKKEY,
        buildingBlockKey);
  }

  public IMESCapabilityParameterFilter forBuildingBlockKeyNotEqualTo(
      Long buildingBlockKey)
          throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameNotEqualTo(
        MESGeneratedCapabilityParameter.COL_NAME_BUILDINGBLOCKKEY,
        buildingBlockKey);
  }

  /**
   * Text columns get text matching (containing, starting with, equal, not equal) instead of the
   * range conditions used for Long columns.
   */
  public IMESCapabilityParameterFilter forBuildingBlockTypeContaining(
      String buildingBlockType)
          throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameContaining(
        MESGeneratedCapabilityParameter.COL_NAME_BUILDINGBLOCKTYPE,
        buildingBlockType);
  }

  public IMESCapabilityParameterFilter forBuildingBlockTypeEqualTo(
      String buildingBlockType)
          throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameEqualTo(
        MESGeneratedCapabilityParameter.COL_NAME_BUILDINGBLOCKTYPE,
        buildingBlockType);
  }

  public IMESCapabilityParameterFilter forBuildingBlockTypeNotEqualTo(
      String buildingBlockType)
          throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameNotEqualTo(
        MESGeneratedCapabilityParameter.COL_NAME_BUILDINGBLOCKTYPE,
        buildingBlockType);
  }

  /**
   * Uses the given text as a prefix; the exact matching rule is set by the inherited
   * forColumnNameStartingWith.
   */
  public IMESCapabilityParameterFilter forBuildingBlockTypeStartingWith(
      String buildingBlockType)
          throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameStartingWith(
        MESGeneratedCapabilityParameter.COL_NAME_BUILDINGBLOCKTYPE,
        buildingBlockType);
  }

  public IMESCapabilityParameterFilter forCapabilityIdentifierContaining(
      String capabilityIdentifier)
          throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameContaining(
        MESGeneratedCapabilityParameter.COL_NAME_CAPABILITYIDENTIFIER,
        capabilityIdentifier);
  }

  public IMESCapabilityParameterFilter forCapabilityIdentifierEqualTo(
      String capabilityIdentifier)
          throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameEqualTo(
        MESGeneratedCapabilityParameter.COL_NAME_CAPABILITYIDENTIFIER,
        capabilityIdentifier);
  }

  public IMESCapabilityParameterFilter forCapabilityIdentifierNotEqualTo(
      String capabilityIdentifier)
          throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameNotEqualTo(
        MESGeneratedCapabilityParameter.COL_NAME_CAPABILITYIDENTIFIER,
        capabilityIdentifier);
  }

  public IMESCapabilityParameterFilter forCapabilityIdentifierStartingWith(
      String capabilityIdentifier)
          throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameStartingWith(
        MESGeneratedCapabilityParameter.COL_NAME_CAPABILITYIDENTIFIER,
        capabilityIdentifier);
  }

  /**
   * lockFrozen is stored as a Long, so it supports the same four conditions as the other Long
   * columns.
   */
  public IMESCapabilityParameterFilter forLockFrozenEqualTo(Long lockFrozen)
      throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameEqualTo(
        MESGeneratedCapabilityParameter.COL_NAME_LOCKFROZEN, lockFrozen);
  }

  public IMESCapabilityParameterFilter forLockFrozenGreaterThanOrEqualTo(
      Long lockFrozen)
          throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameGreaterThanOrEqualTo(
        MESGeneratedCapabilityParameter.COL_NAME_LOCKFROZEN, lockFrozen);
  }

  public IMESCapabilityParameterFilter forLockFrozenLessThan(Long lockFrozen)
      throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameLessThan(
        MESGeneratedCapabilityParameter.COL_NAME_LOCKFROZEN, lockFrozen);
  }

  public IMESCapabilityParameterFilter forLockFrozenNotEqualTo(Long lockFrozen)
      throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameNotEqualTo(
        MESGeneratedCapabilityParameter.COL_NAME_LOCKFROZEN, lockFrozen);
  }

  /**
   * locked is a Boolean, so it offers only equal and not equal.
   */
  public IMESCapabilityParameterFilter forLockedEqualTo(Boolean locked)
      throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameEqualTo(
        MESGeneratedCapabilityParameter.COL_NAME_LOCKED, locked);
  }

  public IMESCapabilityParameterFilter forLockedNotEqualTo(Boolean locked)
      throws DatasweepException {

    return (IMESCapabilityParameterFilter) forColumnNameNotEqualTo(
        MESGeneratedCapabilityParameter.COL_NAME_LOCKED, locked);
  }

}
