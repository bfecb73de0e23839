/*
 * Builds the PharmaSuite common-attributes extension element for an equipment class or entity.
 * convert creates an empty element and runs nine protected setters in a fixed order, each copying
 * one attribute from the source. Each setter leaves its target field unset when the source value
 * is null, when a string is empty, or, for the hierarchy scope, when no element level is found.
 * Because the setters are protected, a subclass can override the mapping of a single attribute
 * without touching convert. EquipmentExportException is declared by convert and by
 * setHierarchyScope only.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IDescriptionConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IElementLevelConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IPharmaSuiteEquipmentCommonAttributesConverter;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.EquipmentElementLevelType;
import org.mesa.xml.b2MMLV0600.EquipmentIDType;
import org.mesa.xml.b2MMLV0600.HierarchyScopeType;
import org.mesa.xml.b2MMLV0600AllExtensions.PharmaSuiteEquipmentCommonAttributesType;

public class PharmaSuiteEquipmentCommonAttributesConverter
  implements IPharmaSuiteEquipmentCommonAttributesConverter
{
  /**
   * There is no null guard here: setHierarchyScope runs first and calls getIdentifier on the
   * argument, so eqmClassOrEntity must be non-null.
   */
  public PharmaSuiteEquipmentCommonAttributesType convert(IEquipmentClassEntityCommons eqmClassOrEntity)
    throws EquipmentExportException
  {
    PharmaSuiteEquipmentCommonAttributesType destEqmType = PharmaSuiteEquipmentCommonAttributesType.Factory.newInstance();

    setHierarchyScope(destEqmType, eqmClassOrEntity);
    setShortDescription(destEqmType, eqmClassOrEntity);
    setDisposable(destEqmType, eqmClassOrEntity);
    setLogbookEnabled(destEqmType, eqmClassOrEntity);
    setInventoryNumber(destEqmType, eqmClassOrEntity);
    setManufacturer(destEqmType, eqmClassOrEntity);
    setManufacturingDate(destEqmType, eqmClassOrEntity);
    setModel(destEqmType, eqmClassOrEntity);
    setSerialNumber(destEqmType, eqmClassOrEntity);

    return destEqmType;
  }

  protected void setHierarchyScope(PharmaSuiteEquipmentCommonAttributesType destEqmType, IEquipmentClassEntityCommons eqmClassOrEntity)
    throws EquipmentExportException
  {
    // The scope and its equipment ID are built before the level is known and are discarded if no
    // level is found.
    HierarchyScopeType hierScope = HierarchyScopeType.Factory.newInstance();
    EquipmentIDType eqmID = EquipmentIDType.Factory.newInstance();
    eqmID.setStringValue(eqmClassOrEntity.getIdentifier());
    hierScope.setEquipmentID(eqmID);

    EquipmentElementLevelType elemLevel = ServiceFactory.getService(IElementLevelConverter.class).convert(eqmClassOrEntity);
    // A null element level drops the whole hierarchy scope, the equipment ID included, so the
    // output then carries no identifier from this method.
    if (elemLevel != null) {
      hierScope.setEquipmentElementLevel(elemLevel);
      destEqmType.setHierarchyScope(hierScope);
    }
  }

  protected void setShortDescription(PharmaSuiteEquipmentCommonAttributesType destEqmType, IEquipmentClassEntityCommons eqmClassOrEntity)
  {
    // The emptiness test uses the raw short description, but the converter receives the whole
    // class or entity with the flag true, not the string.
    if (StringUtils.isNotEmpty(eqmClassOrEntity.getShortDescription()))
      destEqmType.setShortDescription(ServiceFactory.getService(IDescriptionConverterForEQM.class).convert(eqmClassOrEntity, true));
  }

  protected void setDisposable(PharmaSuiteEquipmentCommonAttributesType destEqmType, IEquipmentClassEntityCommons eqmClassOrEntity)
  {
    Boolean disposable = eqmClassOrEntity.getDisposable();
    // The Boolean is unboxed only after the null check. A null value leaves disposable unset
    // rather than writing false.
    if (eqmClassOrEntity.getDisposable() != null)
      destEqmType.setDisposable(disposable.booleanValue());
  }

  protected void setLogbookEnabled(PharmaSuiteEquipmentCommonAttributesType destEqmType, IEquipmentClassEntityCommons eqmClassOrEntity)
  {
    Boolean logbookEnabled = eqmClassOrEntity.getLogbookEnabled();
    // Same rule as disposable: null means the field is omitted, not written as false.
    if (logbookEnabled != null)
      destEqmType.setLogbookEnabled(logbookEnabled.booleanValue());
  }

  protected void setInventoryNumber(PharmaSuiteEquipmentCommonAttributesType destEqmType, IEquipmentClassEntityCommons eqmClassOrEntity)
  {
    String inventoryNumber = eqmClassOrEntity.getInventoryNumber();
    // Empty strings are treated like null here and in setManufacturer, setModel and
    // setSerialNumber, so "" is never written to these fields.
    if (StringUtils.isNotEmpty(inventoryNumber))
      destEqmType.setInventoryNumber(inventoryNumber);
  }

  protected void setManufacturer(PharmaSuiteEquipmentCommonAttributesType destEqmType, IEquipmentClassEntityCommons eqmClassOrEntity)
  {
    String manufacturer = eqmClassOrEntity.getManufacturer();
    if (StringUtils.isNotEmpty(manufacturer))
      destEqmType.setManufacturer(manufacturer);
  }

  protected void setManufacturingDate(PharmaSuiteEquipmentCommonAttributesType destEqmType, IEquipmentClassEntityCommons eqmClassOrEntity)
  {
    Time manufacturingDate = eqmClassOrEntity.getManufacturingDate();
    // The Time value goes into the XML date field through its Calendar from getCalendar(); a null
    // date leaves the field unset.
    if (manufacturingDate != null)
      destEqmType.setManufacturingDate(manufacturingDate.getCalendar());
  }

  protected void setModel(PharmaSuiteEquipmentCommonAttributesType destEqmType, IEquipmentClassEntityCommons eqmClassOrEntity)
  {
    String model = eqmClassOrEntity.getModel();
    if (StringUtils.isNotEmpty(model))
      destEqmType.setModel(model);
  }

  protected void setSerialNumber(PharmaSuiteEquipmentCommonAttributesType destEqmType, IEquipmentClassEntityCommons eqmClassOrEntity)
  {
    String serialNumber = eqmClassOrEntity.getSerialNumber();
    // This is the last setter in the order used by convert; its value is copied as is, with no
    // conversion service.
    if (StringUtils.isNotEmpty(serialNumber))
      destEqmType.setSerialNumber(serialNumber);
  }
}
