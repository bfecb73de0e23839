/*
 * Links an equipment class to an S88 equipment entity and makes sure that an entity given as a
 * template is turned into a real equipment before it is stored or saved. setEquipment reshapes
 * templates through the equipment service, and getActualEntity reshapes a stored template again
 * when it is read. Save runs a Saver in a transaction that first saves a new actual entity and
 * then this assignment. Bulk saving instead registers a new actual entity as a referenced object
 * at level 0 so that the bulk save stores it too.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquClass2Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedS88EquClass2Equipment;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.concurrent.Callable;

public class MESS88EquClass2Equipment extends MESGeneratedS88EquClass2Equipment implements IMESS88EquClass2Equipment {

  /**
   * use for constructing an object with a Key
   * @param aKey the key of the object
   */
  public MESS88EquClass2Equipment(final long aKey) {
    super(aKey);
  }

  /**
   * use for constructing an object with another object
   *
   * @param source the source object this object should be a copy of
   */
  public MESS88EquClass2Equipment(final MESS88EquClass2Equipment source) {
    super(source);
  }

  /**
   * use for constructing a plain object or a link to another object role
   * @param aATRow the underlying AT row
   */
  public MESS88EquClass2Equipment(final ATRow aATRow) {
    super(aATRow);
  }

  /**
   * use for creating a plain object
   */
  public MESS88EquClass2Equipment() {
    super();
  }

  /**
   * Templates are reshaped by the equipment service into an equipment for create and modify. Any
   * other entity is unwrapped with getActualObject, and the result must be an IMESS88Equipment or
   * the cast fails.
   */
  @Override
  public void setEquipment(final IS88EquipmentEntityBase equipmentEntityBase) {
    if (equipmentEntityBase instanceof IS88TemplateEntity) {
      final IS88EquipmentService service = ServiceFactory.getService(IS88EquipmentService.class);
      final IMESS88Equipment materializedTemplateForCreateAndModify = service.reshape((IS88TemplateEntity)equipmentEntityBase);
      super.setEquipment(materializedTemplateForCreateAndModify);
    } else {
      super.setEquipment((IMESS88Equipment) equipmentEntityBase.getActualObject());
    }
  }

  @Override
  @SuppressWarnings("checkstyle:methodname")
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public void Save(final Time aTime, final String aComment, final AccessPrivilege aAccessPrivilege) throws DatasweepException {
    // must make sure that equipment entity is saved before we save this assignment
    try {
      // The entity save and the assignment save run in one transaction. A DatasweepException is
      // passed on unchanged, and any other exception from the call is wrapped in an
      // MESRuntimeException.
      TransactionInterceptor.callInTransactionImpl(new Saver(aTime, aComment, aAccessPrivilege));
    } catch (DatasweepException exception) {
      throw exception;
    } catch (Exception exception) {
      throw new MESRuntimeException(exception);
    }
  }

  /**
   * Bulk-save counterpart of Saver: an entity that is already stored is not added, so only a new
   * actual entity lands in the map, at level 0.
   */
  @SuppressWarnings("PMD.LooseCoupling")
  public void addReferencedObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel) throws DatasweepException {
    final IS88EquipmentEntityBase actualEntity = getActualEntity();

    if (actualEntity.isNew()) {
      referencedObjectsByLevel.add(0, actualEntity);
    }
  }

  @Override
  public void setIsStyleClassOfEntity(final Boolean isStyleClassOfEntity) {
    Boolean oldDefaultClass;
    oldDefaultClass = getIsStyleClassOfEntity();
    // An unchanged value returns early without calling the superclass setter. A null old value
    // always goes through, even when the new value is also null.
    if (oldDefaultClass != null && oldDefaultClass.equals(isStyleClassOfEntity)) {
      return; // value is already set
    }

    super.setIsStyleClassOfEntity(isStyleClassOfEntity);
  }


  /**
   * getEquipment may still hold a template, so it is checked again here and reshaped; a
   * non-template equipment is returned as stored.
   */
  @Override
  public IS88EquipmentEntityBase getActualEntity() {
    final IMESS88Equipment maybeTemplate = getEquipment();
    if (S88EquipmentEntityBase.isTemplate(maybeTemplate)) {
      return S88EquipmentEntityBase.reshape(maybeTemplate);
    }

    return maybeTemplate;
  }

  /**
   * Uses the stored equipment, not the reshaped actual entity, so a template shows its own
   * identifier.
   */
  @Override
  public String toString() {
    return "entity = " + getEquipment().getIdentifier()
        + ", class = " + getEquipmentClass().getIdentifier()
        + ", style class = " + getIsStyleClassOfEntity();
  }

  /**
   * Holds the arguments of one Save call so that they can be used inside the transaction callable.
   */
  private class Saver implements Callable<Void> {
    private final Time time;
    private final String comment;
    private final AccessPrivilege accessPrivilege;

    private Saver(final Time aTime, final String aComment,
                  final AccessPrivilege aAccessPrivilege) {
      time = aTime;
      comment = aComment;
      accessPrivilege = aAccessPrivilege;
    }

    @Override
    public Void call() throws DatasweepException {
      final IS88EquipmentEntityBase actualEntity = getActualEntity();

      // Only a new entity is saved here; an entity that already exists is left as it is.
      if (actualEntity.isNew()) {
        actualEntity.Save(time, comment, accessPrivilege);
      }

      // Calls the superclass Save of the outer object. Calling this class's Save here would start
      // another Saver and recurse without end.
      MESS88EquClass2Equipment.super.Save(time, comment, accessPrivilege);
      return null;
    }
  }
}
