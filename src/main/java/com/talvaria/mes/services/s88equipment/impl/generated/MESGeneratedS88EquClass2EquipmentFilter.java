package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquClass2Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquClass2EquipmentFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquClass2EquipmentFilter;

import java.util.List;

/**
 * Filter on the link table between equipment classes and equipment; each condition method returns
 * the filter so conditions can be chained.
 */
public class MESGeneratedS88EquClass2EquipmentFilter

  extends MESATObjectFilter

    implements IMESGeneratedS88EquClass2EquipmentFilter {

  private static final long serialVersionUID = 1L;

  /**
   * Creates a filter on the given server.
   */
  public MESGeneratedS88EquClass2EquipmentFilter(Server server) {
    // The table name is a compile-time constant, so it is already set here even though it is
    // declared below the constructor.
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Name of the application table filtered by this class.
   */
  protected static final String ATDEFINITION_NAME = "X_S88EquClass2Equipment";
  
  /**
   * Default-constructor of generated filter class.
   */
  public MESGeneratedS88EquClass2EquipmentFilter() {
    // Uses the server of the current context, so a context server must be available before this is
    // called.
    this(PCContext.getServerImpl());
  }

  /**
   * Returns the {@link IMESS88EquClass2Equipment} objects matching this filter.
   */
  
  public List<IMESS88EquClass2Equipment> getFilteredObjects() {
      return MESATObject.getFilteredMESATObjectList(this, IMESS88EquClass2Equipment.class);
  }

  /**
   * Restricts to entries whose equipment is the given one.
   */
  
  @Override
  public IMESS88EquClass2EquipmentFilter forEquipmentEqualTo(IMESS88Equipment value)  throws DatasweepException {
    // A null equipment is passed on as a null key instead of being dereferenced, so the column is
    // compared against null; otherwise only the object's key is compared, not the object.
    return (IMESS88EquClass2EquipmentFilter) forColumnNameEqualTo("X_equipment", (value == null ? null : value.getKey()));
  }

  /**
   * Restricts to entries whose equipment is not the given one.
   */
  
  @Override
  public IMESS88EquClass2EquipmentFilter forEquipmentNotEqualTo(IMESS88Equipment value)  throws DatasweepException {
    return (IMESS88EquClass2EquipmentFilter) forColumnNameNotEqualTo("X_equipment", (value == null ? null : value.getKey()));
  }

  /**
   * Restricts to entries whose equipment class is the given one.
   */
  
  @Override
  public IMESS88EquClass2EquipmentFilter forEquipmentClassEqualTo(IMESS88EquipmentClass value)  throws DatasweepException {
    return (IMESS88EquClass2EquipmentFilter) forColumnNameEqualTo("X_equipmentClass", (value == null ? null : value.getKey()));
  }

  /**
   * Restricts to entries whose equipment class is not the given one.
   */
  
  @Override
  public IMESS88EquClass2EquipmentFilter forEquipmentClassNotEqualTo(IMESS88EquipmentClass value)  throws DatasweepException {
    return (IMESS88EquClass2EquipmentFilter) forColumnNameNotEqualTo("X_equipmentClass", (value == null ? null : value.getKey()));
  }

  /**
   * Restricts to entries whose isStyleClassOfEntity flag equals the given value.
   */
  
  @Override
  public IMESS88EquClass2EquipmentFilter forIsStyleClassOfEntityEqualTo(Boolean value)  throws DatasweepException {
    // The Boolean is passed unchanged, so null compares the flag against null rather than against
    // false.
    return (IMESS88EquClass2EquipmentFilter) forColumnNameEqualTo("X_isStyleClassOfEntity", value);
  }

  /**
   * Restricts to entries whose isStyleClassOfEntity flag differs from the given value.
   */
  
  @Override
  public IMESS88EquClass2EquipmentFilter forIsStyleClassOfEntityNotEqualTo(Boolean value)  throws DatasweepException {
    return (IMESS88EquClass2EquipmentFilter) forColumnNameNotEqualTo("X_isStyleClassOfEntity", value);
  }

} // END OF CLASS
