/*
 * Maps the four lifecycle events of a regular equipment entity (creation, deletion, import and
 * migration) to entity change types, each handed to a helper inherited from
 * AbstractEqmPropertyHolderChangeHistoryCreator. The owner, ref type, property support and the two
 * collection names all go to the superclass constructor, so each override only chooses the change
 * type and returns the helper's entry.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.s88equipment.ifc.history.EnumEqmChangeType;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistory;

/**
 * History creator for equipment entities. It uses the entity ref type and entity property support.
 */
public class MESS88EqmEntityChangeHistoryCreator extends AbstractEqmPropertyHolderChangeHistoryCreator
{
  /**
   * Built once when the class loads and shared by every instance of this creator.
   */
  private static final EqmPropertySupportForHistoryOwner PROPERTY_NAME_SUPPORT = new EqmPropertySupportForEqmEntity();

  public MESS88EqmEntityChangeHistoryCreator(final IMESChangeHistoryOwner owner)
  {
    // These collection names are the same ones the template entity creator passes.
    super(owner, EqmChangeHistoryOwnerRefType.REF_TYPE_ENTITY, PROPERTY_NAME_SUPPORT, "equipmentProperties",
        "assignedEntityStatusGraphs");
  }

  @Override
  public IMESS88EqmChangeHistory createEntryForCreationOfHistoryOwnerEvent()
  {
    return createAndAddEntry(EnumEqmChangeType.CREATE_ENTITY);
  }

  @Override
  public IMESS88EqmChangeHistory createEntryForDeletionOfHistoryOwnerEvent()
  {
    return createAndAddEntry(EnumEqmChangeType.REMOVE_ENTITY);
  }

  @Override
  public IMESS88EqmChangeHistory createEntryForImportChangeHistoryEvent()
  {
    return createEntryForImportChangeHistoryEvent(EnumEqmChangeType.IMPORT_ENTITY);
  }

  @Override
  public IMESS88EqmChangeHistory createEntryForMigrationChangeHistoryEvent(final String sourceVersion, final String targetVersion)
  {
    // Source and target versions are passed through unchanged; this class adds only the
    // MIGRATE_ENTITY type.
    return createEntryForMigrationChangeHistoryEvent(EnumEqmChangeType.MIGRATE_ENTITY, sourceVersion, targetVersion);
  }
}
