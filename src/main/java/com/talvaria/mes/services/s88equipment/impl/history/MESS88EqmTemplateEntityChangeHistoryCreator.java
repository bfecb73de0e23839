/*
 * Records lifecycle events for an equipment template entity. Each of the four overrides picks the
 * template variant of the change type for creation, deletion, import or migration and returns the
 * entry built by a helper inherited from AbstractEqmPropertyHolderChangeHistoryCreator. The owner,
 * ref type, property support and collection names are all handed to the superclass constructor.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.s88equipment.ifc.history.EnumEqmChangeType;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistory;

/**
 * Template entities are stored under the entity ref type. Only the property support and the change
 * types differ from the regular entity creator.
 */
public class MESS88EqmTemplateEntityChangeHistoryCreator extends AbstractEqmPropertyHolderChangeHistoryCreator
{
  /**
   * Template-specific property support, built once when the class loads and shared by all
   * instances.
   */
  private static final EqmPropertySupportForHistoryOwner PROPERTY_NAME_SUPPORT = new EqmPropertySupportForEqmTemplateEntity();

  public MESS88EqmTemplateEntityChangeHistoryCreator(final IMESChangeHistoryOwner owner)
  {
    // Swapping in the regular entity's property support here would make this constructor call the
    // same as the entity creator's.
    super(owner, EqmChangeHistoryOwnerRefType.REF_TYPE_ENTITY, PROPERTY_NAME_SUPPORT, "equipmentProperties",
        "assignedEntityStatusGraphs");
  }

  @Override
  public IMESS88EqmChangeHistory createEntryForCreationOfHistoryOwnerEvent()
  {
    return createAndAddEntry(EnumEqmChangeType.CREATE_TEMPLATE_ENTITY);
  }

  @Override
  public IMESS88EqmChangeHistory createEntryForDeletionOfHistoryOwnerEvent()
  {
    return createAndAddEntry(EnumEqmChangeType.REMOVE_TEMPLATE_ENTITY);
  }

  @Override
  public IMESS88EqmChangeHistory createEntryForImportChangeHistoryEvent()
  {
    return createEntryForImportChangeHistoryEvent(EnumEqmChangeType.IMPORT_TEMPLATE_ENTITY);
  }

  @Override
  public IMESS88EqmChangeHistory createEntryForMigrationChangeHistoryEvent(final String sourceVersion, final String targetVersion)
  {
    // Source and target versions are passed through unchanged with the MIGRATE_TEMPLATE_ENTITY
    // type.
    return createEntryForMigrationChangeHistoryEvent(EnumEqmChangeType.MIGRATE_TEMPLATE_ENTITY, sourceVersion, targetVersion);
  }
}
