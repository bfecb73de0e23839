/*
 * Builds change-history entries for an equipment class. The base creator receives the class
 * reference type, the shared property-name support and two names. Class-level events map to their
 * class change types. Adding or removing an entity writes a pair of entries, one on the entity and
 * one on the class. If the opposite pair is already pending for that entity, both sides are
 * dropped instead, so the move leaves no history.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.history.EnumEqmChangeType;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistory;

public class MESS88EqmClassChangeHistoryCreator extends AbstractEqmPropertyHolderChangeHistoryCreator
{
  /**
   * Static and final, so every creator instance shares one property-name support object.
   */
  private final static EqmPropertySupportForHistoryOwner PROPERTY_NAME_SUPPORT = new EqmPropertySupportForEqmClass();

  public MESS88EqmClassChangeHistoryCreator(final IMESChangeHistoryOwner owner)
  {
    super(owner, EqmChangeHistoryOwnerRefType.REF_TYPE_CLASS, PROPERTY_NAME_SUPPORT, "equipmentClassProperties", "assignedClassStatusGraphs");
  }

  @Override
  public IMESS88EqmChangeHistory createEntryForCreationOfHistoryOwnerEvent()
  {
    return createAndAddEntry(EnumEqmChangeType.CREATE_CLASS);
  }

  @Override
  public IMESS88EqmChangeHistory createEntryForDeletionOfHistoryOwnerEvent()
  {
    return createAndAddEntry(EnumEqmChangeType.REMOVE_CLASS);
  }

  @Override
  public IMESS88EqmChangeHistory createEntryForImportChangeHistoryEvent()
  {
    return createEntryForImportChangeHistoryEvent(EnumEqmChangeType.IMPORT_CLASS);
  }

  @Override
  public IMESS88EqmChangeHistory createEntryForMigrationChangeHistoryEvent(final String sourceVersion, final String targetVersion)
  {
    return createEntryForMigrationChangeHistoryEvent(EnumEqmChangeType.MIGRATE_CLASS, sourceVersion, targetVersion);
  }

  public void createEntryForAdditionOfEntityToClassEvent(final IS88EquipmentEntityBase newEquipment)
  {
    // A null isTemplate counts as a normal entity, not a template.
    final EnumEqmChangeType type = newEquipment.getIsTemplate() != null && newEquipment.getIsTemplate() ? EnumEqmChangeType.ADD_TEMPLATE_ENTITY_TO_CLASS : EnumEqmChangeType.ADD_ENTITY_TO_CLASS;

    // removeEvent returns non-null only when an entity-side removal entry for this equipment was
    // found and dropped; the class-side removal of the same kind is then dropped too.
    if (removeEvent(EnumEqmChangeType.REMOVE_CLASS_FROM_ENTITY, newEquipment) != null)
    {
      // Remove both events (Remove Entity From Class and Add Entity To Class) and do not record this move
      removeEvent(type == EnumEqmChangeType.ADD_TEMPLATE_ENTITY_TO_CLASS ? EnumEqmChangeType.REMOVE_TEMPLATE_ENTITY_FROM_CLASS : EnumEqmChangeType.REMOVE_ENTITY_FROM_CLASS, getObservedOwner());
    }
    else
    {
      // The entity-side entry carries the class identifier, and the class-side entry below carries
      // the entity identifier, so each side names the other.
      createAndAddEntry(newEquipment, EqmChangeHistoryOwnerRefType.REF_TYPE_ENTITY, EnumEqmChangeType.ADD_CLASS_TO_ENTITY, getObservedOwner().getIdentifier());
      createAndAddEntry(type, newEquipment.getIdentifier());
    }
  }

  public void createEntryForRemovalOfEntityFromClassEvent(final IS88EquipmentEntityBase oldEquipment)
  {
    final EnumEqmChangeType type, type2;
    // type is the add event this removal may cancel, and type2 is the removal event written if
    // nothing is cancelled.
    if (oldEquipment.getIsTemplate() != null && oldEquipment.getIsTemplate())
    {
      type = EnumEqmChangeType.ADD_TEMPLATE_ENTITY_TO_CLASS;
      type2 = EnumEqmChangeType.REMOVE_TEMPLATE_ENTITY_FROM_CLASS;
    }
    else
    {
      type = EnumEqmChangeType.ADD_ENTITY_TO_CLASS;
      type2 = EnumEqmChangeType.REMOVE_ENTITY_FROM_CLASS;
    }

    // Mirror of the addition case: a pending add of this class to the entity is dropped along with
    // the matching class-side add.
    if (removeEvent(EnumEqmChangeType.ADD_CLASS_TO_ENTITY, oldEquipment) != null)
    {
      // Remove both events (Remove Entity From Class and Add Entity To Class) and do not record this move
      removeEvent(type, getObservedOwner());
    }
    else
    {
      createAndAddEntry(oldEquipment, EqmChangeHistoryOwnerRefType.REF_TYPE_ENTITY, EnumEqmChangeType.REMOVE_CLASS_FROM_ENTITY, getObservedOwner().getIdentifier());
      createAndAddEntry(type2, oldEquipment.getIdentifier());
    }
  }
}
