/*
 * Wraps one row of the X_ATScaleEquipment application table as a typed object. Scalar columns are
 * read and written straight through the inherited dgtATRow, and each setter then reports the
 * change through the inherited pcs under the column's own name. The two Equipment-typed columns,
 * equipment and roomStatic, are handled by their own MESATObjectReferenceFieldHandler instead of
 * the row. Those handlers are kept in step in two inherited lifecycle hooks: after a row refresh,
 * and while the row is prepared for save, where each handler gets the Response the superclass
 * built. The copy constructor carries both handlers' state over from the source object.
 */
package com.talvaria.mes.services.eqm.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATScaleEquipment;

/**
 * Abstract, so instances come from a subclass. Every accessor here relies on the dgtATRow and pcs
 * members inherited from MESATObject, which this class reads but never assigns.
 */
public abstract class MESGeneratedATScaleEquipment extends MESATObject
     implements IMESGeneratedATScaleEquipment
{
   /**
    * Passes only the key to the superclass. The two reference handlers still exist once this body
    * runs, because Java runs instance field initializers right after the super call returns.
    */
   public MESGeneratedATScaleEquipment(long key) {
      super(key);
   }

   /**
    * The order is fixed by the language: super(src) runs first, then the field initializers build
    * fresh handlers bound to this new object, and only then does the body copy each source
    * handler's state into them.
    */
   public MESGeneratedATScaleEquipment(MESGeneratedATScaleEquipment src) {
      super(src);
      // Handlers are paired by column, equipment with equipment and roomStatic with roomStatic;
      // swapping the arguments would cross the two references between the copy and its source.
      refEquipment.initFromCopyConstructor(src.refEquipment);
      refRoomStatic.initFromCopyConstructor(src.refRoomStatic);
   }

   /**
    * Builds the object around an existing ATRow handed to the superclass; this constructor does no
    * handler work of its own beyond the field initializers.
    */
   public MESGeneratedATScaleEquipment(ATRow baseATRow) {
      super(baseATRow);
   }
   /**
    * No-argument form; like the other constructors, it gets both reference handlers from the field
    * initializers.
    */
   public MESGeneratedATScaleEquipment() {
      super();
   }

   /**
    * Returns a constant string, so every instance, and every subclass that does not override it,
    * names the same definition.
    */
   @Override
   public String getATDefinitionName() {
      return "X_ATScaleEquipment";
   }

   /**
    * Overrides the inherited hook so that each reference handler runs its own
    * synchronizeAfterATRowRefresh before the superclass's version runs.
    */
   @Override
   protected void synchronizeAfterATRowRefresh() {
      // The two handlers are independent, so their order relative to each other does not matter
      // here; each one only touches its own column.
      refEquipment.synchronizeAfterATRowRefresh();
      refRoomStatic.synchronizeAfterATRowRefresh();
      // Calling super keeps the base class behaviour in place; removing this call would skip
      // whatever MESATObject does after a refresh.
      super.synchronizeAfterATRowRefresh();
   }

   /**
    * Each column name doubles as a property-change name. Setters write the row under the constant
    * and fire the event under that same constant, so listeners must match on these exact strings,
    * and renaming one changes both the column accessed and the event name.
    */
   public static final String COL_NAME_CALIBRATIONCOMMENT = "calibrationComment";
   public static final String COL_NAME_CANADJUST = "canAdjust";
   public static final String COL_NAME_CANCALIBRATE = "canCalibrate";
   public static final String COL_NAME_CANID = "canId";
   public static final String COL_NAME_CANLOCKKEYS = "canLockKeys";
   public static final String COL_NAME_CANMANSETDEFTARE = "canManSetDefTare";
   public static final String COL_NAME_CANNOMINALVALUE = "canNominalValue";
   public static final String COL_NAME_CANTARE = "canTare";
   public static final String COL_NAME_CANWEIGH = "canWeigh";
   public static final String COL_NAME_CANZERO = "canZero";
   public static final String COL_NAME_COMPORT = "comPort";
   public static final String COL_NAME_DRIVER = "driver";
   public static final String COL_NAME_EQUIPMENT = "equipment";
   /**
    * Handler for the equipment column, typed to Equipment and bound to this object and the column
    * name. getEquipment and setEquipment go through it instead of dgtATRow. Although it is
    * declared among the static constants, it is an instance field and is initialized per object
    * after the super constructor.
    */
   private final MESATObjectReferenceFieldHandler<Equipment> refEquipment = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Equipment.class, COL_NAME_EQUIPMENT);
   public static final String COL_NAME_LOCALE = "locale";
   public static final String COL_NAME_LOCKKEYS = "lockKeys";
   public static final String COL_NAME_PRECISION = "precision";
   public static final String COL_NAME_PROTOCOL = "protocol";
   public static final String COL_NAME_RANGE1HIGH = "range1High";
   public static final String COL_NAME_RANGE1LOW = "range1Low";
   public static final String COL_NAME_RANGE1RESOLUTION = "range1Resolution";
   public static final String COL_NAME_RANGE2HIGH = "range2High";
   public static final String COL_NAME_RANGE2LOW = "range2Low";
   public static final String COL_NAME_RANGE2RESOLUTION = "range2Resolution";
   public static final String COL_NAME_RANGE3HIGH = "range3High";
   public static final String COL_NAME_RANGE3LOW = "range3Low";
   public static final String COL_NAME_RANGE3RESOLUTION = "range3Resolution";
   public static final String COL_NAME_REMOTEIP = "remoteIP";
   public static final String COL_NAME_REMOTEPORT = "remotePort";
   public static final String COL_NAME_RESOLUTIONFACTOR = "resolutionFactor";
   public static final String COL_NAME_ROOMSTATIC = "roomStatic";
   /**
    * Second handler, also typed to Equipment but bound to the roomStatic column. It keeps its own
    * state apart from refEquipment, so the two columns are read, written, refreshed and saved
    * separately.
    */
   private final MESATObjectReferenceFieldHandler<Equipment> refRoomStatic = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Equipment.class, COL_NAME_ROOMSTATIC);
   public static final String COL_NAME_SCALE = "scale";
   public static final String COL_NAME_SERIALNUMBER = "serialNumber";
   public static final String COL_NAME_SHORTDESCRIPTION = "shortDescription";
   public static final String COL_NAME_TERMINALNUMBER = "terminalNumber";
   public static final String COL_NAME_TESTWEIGHT1LOWERTOL = "testWeight1LowerTol";
   public static final String COL_NAME_TESTWEIGHT1PLANNEDVALUE = "testWeight1PlannedValue";
   public static final String COL_NAME_TESTWEIGHT1POSITION = "testWeight1Position";
   public static final String COL_NAME_TESTWEIGHT1UPPERTOL = "testWeight1UpperTol";
   public static final String COL_NAME_TESTWEIGHT2LOWERTOL = "testWeight2LowerTol";
   public static final String COL_NAME_TESTWEIGHT2PLANNEDVALUE = "testWeight2PlannedValue";
   public static final String COL_NAME_TESTWEIGHT2POSITION = "testWeight2Position";
   public static final String COL_NAME_TESTWEIGHT2UPPERTOL = "testWeight2UpperTol";
   public static final String COL_NAME_TESTWEIGHT3LOWERTOL = "testWeight3LowerTol";
   public static final String COL_NAME_TESTWEIGHT3PLANNEDVALUE = "testWeight3PlannedValue";
   public static final String COL_NAME_TESTWEIGHT3POSITION = "testWeight3Position";
   public static final String COL_NAME_TESTWEIGHT3UPPERTOL = "testWeight3UpperTol";
   public static final String COL_NAME_TESTWEIGHT4LOWERTOL = "testWeight4LowerTol";
   public static final String COL_NAME_TESTWEIGHT4PLANNEDVALUE = "testWeight4PlannedValue";
   public static final String COL_NAME_TESTWEIGHT4POSITION = "testWeight4Position";
   public static final String COL_NAME_TESTWEIGHT4UPPERTOL = "testWeight4UpperTol";
   public static final String COL_NAME_TESTINGCOMMENT = "testingComment";
   public static final String COL_NAME_UOM = "uom";

   /**
    * Every scalar getter follows this pattern: the stored value is cast to the declared type. A
    * null value stays null through the cast, and a value of another type throws ClassCastException
    * at this line.
    */
   public String getCalibrationComment() {
      return (String) dgtATRow.getValue(COL_NAME_CALIBRATIONCOMMENT);
   }

   /**
    * Every scalar setter reads the old value before writing, because a read after the write would
    * return the new value and the event would carry equal old and new values. For example, if
    * calibrationComment holds "a", calling setCalibrationComment("b") writes "b" and fires
    * (calibrationComment, "a", "b").
    */
   public void setCalibrationComment(String val) {
      String oldVal = getCalibrationComment();
      dgtATRow.setValue(COL_NAME_CALIBRATIONCOMMENT, val);
      pcs.firePropertyChange(COL_NAME_CALIBRATIONCOMMENT, oldVal, val);
   }

   /**
    * Flag columns return the Boolean wrapper, not boolean. A caller that unboxes it, as in if
    * (getCanAdjust()), gets a NullPointerException when the row holds null.
    */
   public Boolean getCanAdjust() {
      return (Boolean) dgtATRow.getValue(COL_NAME_CANADJUST);
   }

   /**
    * Accepts null as well as true and false. The value is written as given, with no default
    * applied, so a null stays null in the row.
    */
   public void setCanAdjust(Boolean val) {
      Boolean oldVal = getCanAdjust();
      dgtATRow.setValue(COL_NAME_CANADJUST, val);
      pcs.firePropertyChange(COL_NAME_CANADJUST, oldVal, val);
   }

   public Boolean getCanCalibrate() {
      return (Boolean) dgtATRow.getValue(COL_NAME_CANCALIBRATE);
   }

   public void setCanCalibrate(Boolean val) {
      Boolean oldVal = getCanCalibrate();
      dgtATRow.setValue(COL_NAME_CANCALIBRATE, val);
      pcs.firePropertyChange(COL_NAME_CANCALIBRATE, oldVal, val);
   }

   public Boolean getCanId() {
      return (Boolean) dgtATRow.getValue(COL_NAME_CANID);
   }

   public void setCanId(Boolean val) {
      Boolean oldVal = getCanId();
      dgtATRow.setValue(COL_NAME_CANID, val);
      pcs.firePropertyChange(COL_NAME_CANID, oldVal, val);
   }

   public Boolean getCanLockKeys() {
      return (Boolean) dgtATRow.getValue(COL_NAME_CANLOCKKEYS);
   }

   public void setCanLockKeys(Boolean val) {
      Boolean oldVal = getCanLockKeys();
      dgtATRow.setValue(COL_NAME_CANLOCKKEYS, val);
      pcs.firePropertyChange(COL_NAME_CANLOCKKEYS, oldVal, val);
   }

   public Boolean getCanManSetDefTare() {
      return (Boolean) dgtATRow.getValue(COL_NAME_CANMANSETDEFTARE);
   }

   public void setCanManSetDefTare(Boolean val) {
      Boolean oldVal = getCanManSetDefTare();
      dgtATRow.setValue(COL_NAME_CANMANSETDEFTARE, val);
      pcs.firePropertyChange(COL_NAME_CANMANSETDEFTARE, oldVal, val);
   }

   public Boolean getCanNominalValue() {
      return (Boolean) dgtATRow.getValue(COL_NAME_CANNOMINALVALUE);
   }

   public void setCanNominalValue(Boolean val) {
      Boolean oldVal = getCanNominalValue();
      dgtATRow.setValue(COL_NAME_CANNOMINALVALUE, val);
      pcs.firePropertyChange(COL_NAME_CANNOMINALVALUE, oldVal, val);
   }

   public Boolean getCanTare() {
      return (Boolean) dgtATRow.getValue(COL_NAME_CANTARE);
   }

   public void setCanTare(Boolean val) {
      Boolean oldVal = getCanTare();
      dgtATRow.setValue(COL_NAME_CANTARE, val);
      pcs.firePropertyChange(COL_NAME_CANTARE, oldVal, val);
   }

   public Boolean getCanWeigh() {
      return (Boolean) dgtATRow.getValue(COL_NAME_CANWEIGH);
   }

   public void setCanWeigh(Boolean val) {
      Boolean oldVal = getCanWeigh();
      dgtATRow.setValue(COL_NAME_CANWEIGH, val);
      pcs.firePropertyChange(COL_NAME_CANWEIGH, oldVal, val);
   }

   public Boolean getCanZero() {
      return (Boolean) dgtATRow.getValue(COL_NAME_CANZERO);
   }

   public void setCanZero(Boolean val) {
      Boolean oldVal = getCanZero();
      dgtATRow.setValue(COL_NAME_CANZERO, val);
      pcs.firePropertyChange(COL_NAME_CANZERO, oldVal, val);
   }

   /**
    * The port is returned as stored, as a boxed Long. Unboxing it to long throws a
    * NullPointerException on null.
    */
   public Long getComPort() {
      return (Long) dgtATRow.getValue(COL_NAME_COMPORT);
   }

   /**
    * No range check is made: any Long, including zero or a negative value, is written and
    * announced. For example, setComPort(3L) over a stored 1L fires (comPort, 1, 3).
    */
   public void setComPort(Long val) {
      Long oldVal = getComPort();
      dgtATRow.setValue(COL_NAME_COMPORT, val);
      pcs.firePropertyChange(COL_NAME_COMPORT, oldVal, val);
   }

   public String getDriver() {
      return (String) dgtATRow.getValue(COL_NAME_DRIVER);
   }

   public void setDriver(String val) {
      String oldVal = getDriver();
      dgtATRow.setValue(COL_NAME_DRIVER, val);
      pcs.firePropertyChange(COL_NAME_DRIVER, oldVal, val);
   }

   /**
    * Unlike the scalar getters, the value comes from refEquipment and not from a cast of the row
    * value.
    */
   public Equipment getEquipment() {
      return refEquipment.getReference();
   }

   /**
    * No old value is read here and no event is fired in this method; the handler gets pcs and the
    * column name, so both the write and any change notice happen inside setReference.
    */
   public void setEquipment(Equipment val) {
      refEquipment.setReference(val, pcs, COL_NAME_EQUIPMENT);
   }

   public String getLocale() {
      return (String) dgtATRow.getValue(COL_NAME_LOCALE);
   }

   public void setLocale(String val) {
      String oldVal = getLocale();
      dgtATRow.setValue(COL_NAME_LOCALE, val);
      pcs.firePropertyChange(COL_NAME_LOCALE, oldVal, val);
   }

   /**
    * The lockKeys value is kept apart from the canLockKeys flag. Neither setter reads or changes
    * the other, so a caller can store a combination that does not match.
    */
   public Boolean getLockKeys() {
      return (Boolean) dgtATRow.getValue(COL_NAME_LOCKKEYS);
   }

   public void setLockKeys(Boolean val) {
      Boolean oldVal = getLockKeys();
      dgtATRow.setValue(COL_NAME_LOCKKEYS, val);
      pcs.firePropertyChange(COL_NAME_LOCKKEYS, oldVal, val);
   }

   /**
    * Precision is a Long with no bounds applied here. Any rounding or formatting that uses it must
    * happen in the caller.
    */
   public Long getPrecision() {
      return (Long) dgtATRow.getValue(COL_NAME_PRECISION);
   }

   public void setPrecision(Long val) {
      Long oldVal = getPrecision();
      dgtATRow.setValue(COL_NAME_PRECISION, val);
      pcs.firePropertyChange(COL_NAME_PRECISION, oldVal, val);
   }

   public String getProtocol() {
      return (String) dgtATRow.getValue(COL_NAME_PROTOCOL);
   }

   public void setProtocol(String val) {
      String oldVal = getProtocol();
      dgtATRow.setValue(COL_NAME_PROTOCOL, val);
      pcs.firePropertyChange(COL_NAME_PROTOCOL, oldVal, val);
   }

   /**
    * Range bounds and resolutions are stored as String, not as numbers. Nothing here parses them
    * or checks that low is below high, so callers that compare ranges must parse the strings and
    * deal with null, empty or non-numeric text.
    */
   public String getRange1High() {
      return (String) dgtATRow.getValue(COL_NAME_RANGE1HIGH);
   }

   public void setRange1High(String val) {
      String oldVal = getRange1High();
      dgtATRow.setValue(COL_NAME_RANGE1HIGH, val);
      pcs.firePropertyChange(COL_NAME_RANGE1HIGH, oldVal, val);
   }

   /**
    * Same String storage as the high bound. The three ranges are each a low, high and resolution
    * triple, and no setter checks one against another.
    */
   public String getRange1Low() {
      return (String) dgtATRow.getValue(COL_NAME_RANGE1LOW);
   }

   public void setRange1Low(String val) {
      String oldVal = getRange1Low();
      dgtATRow.setValue(COL_NAME_RANGE1LOW, val);
      pcs.firePropertyChange(COL_NAME_RANGE1LOW, oldVal, val);
   }

   public String getRange1Resolution() {
      return (String) dgtATRow.getValue(COL_NAME_RANGE1RESOLUTION);
   }

   public void setRange1Resolution(String val) {
      String oldVal = getRange1Resolution();
      dgtATRow.setValue(COL_NAME_RANGE1RESOLUTION, val);
      pcs.firePropertyChange(COL_NAME_RANGE1RESOLUTION, oldVal, val);
   }

   public String getRange2High() {
      return (String) dgtATRow.getValue(COL_NAME_RANGE2HIGH);
   }

   public void setRange2High(String val) {
      String oldVal = getRange2High();
      dgtATRow.setValue(COL_NAME_RANGE2HIGH, val);
      pcs.firePropertyChange(COL_NAME_RANGE2HIGH, oldVal, val);
   }

   public String getRange2Low() {
      return (String) dgtATRow.getValue(COL_NAME_RANGE2LOW);
   }

   public void setRange2Low(String val) {
      String oldVal = getRange2Low();
      dgtATRow.setValue(COL_NAME_RANGE2LOW, val);
      pcs.firePropertyChange(COL_NAME_RANGE2LOW, oldVal, val);
   }

   public String getRange2Resolution() {
      return (String) dgtATRow.getValue(COL_NAME_RANGE2RESOLUTION);
   }

   public void setRange2Resolution(String val) {
      String oldVal = getRange2Resolution();
      dgtATRow.setValue(COL_NAME_RANGE2RESOLUTION, val);
      pcs.firePropertyChange(COL_NAME_RANGE2RESOLUTION, oldVal, val);
   }

   public String getRange3High() {
      return (String) dgtATRow.getValue(COL_NAME_RANGE3HIGH);
   }

   public void setRange3High(String val) {
      String oldVal = getRange3High();
      dgtATRow.setValue(COL_NAME_RANGE3HIGH, val);
      pcs.firePropertyChange(COL_NAME_RANGE3HIGH, oldVal, val);
   }

   public String getRange3Low() {
      return (String) dgtATRow.getValue(COL_NAME_RANGE3LOW);
   }

   public void setRange3Low(String val) {
      String oldVal = getRange3Low();
      dgtATRow.setValue(COL_NAME_RANGE3LOW, val);
      pcs.firePropertyChange(COL_NAME_RANGE3LOW, oldVal, val);
   }

   public String getRange3Resolution() {
      return (String) dgtATRow.getValue(COL_NAME_RANGE3RESOLUTION);
   }

   public void setRange3Resolution(String val) {
      String oldVal = getRange3Resolution();
      dgtATRow.setValue(COL_NAME_RANGE3RESOLUTION, val);
      pcs.firePropertyChange(COL_NAME_RANGE3RESOLUTION, oldVal, val);
   }

   /**
    * The address is stored as free text with no format check. The setter writes and announces any
    * String, including null or empty.
    */
   public String getRemoteIP() {
      return (String) dgtATRow.getValue(COL_NAME_REMOTEIP);
   }

   public void setRemoteIP(String val) {
      String oldVal = getRemoteIP();
      dgtATRow.setValue(COL_NAME_REMOTEIP, val);
      pcs.firePropertyChange(COL_NAME_REMOTEIP, oldVal, val);
   }

   /**
    * Port number as a Long; like comPort, it is neither range-checked on write nor null-safe to
    * unbox on read.
    */
   public Long getRemotePort() {
      return (Long) dgtATRow.getValue(COL_NAME_REMOTEPORT);
   }

   public void setRemotePort(Long val) {
      Long oldVal = getRemotePort();
      dgtATRow.setValue(COL_NAME_REMOTEPORT, val);
      pcs.firePropertyChange(COL_NAME_REMOTEPORT, oldVal, val);
   }

   /**
    * Returned as stored. Anything that divides by it must handle zero and null itself, because
    * nothing here rules either out.
    */
   public Long getResolutionFactor() {
      return (Long) dgtATRow.getValue(COL_NAME_RESOLUTIONFACTOR);
   }

   public void setResolutionFactor(Long val) {
      Long oldVal = getResolutionFactor();
      dgtATRow.setValue(COL_NAME_RESOLUTIONFACTOR, val);
      pcs.firePropertyChange(COL_NAME_RESOLUTIONFACTOR, oldVal, val);
   }

   /**
    * Read through refRoomStatic, so it follows the handler's state and not a direct cast of the
    * row value, just as getEquipment does.
    */
   public Equipment getRoomStatic() {
      return refRoomStatic.getReference();
   }

   /**
    * Delegates the write and the notice to the handler with the roomStatic name, matching
    * setEquipment.
    */
   public void setRoomStatic(Equipment val) {
      refRoomStatic.setReference(val, pcs, COL_NAME_ROOMSTATIC);
   }

   /**
    * Despite the name, this is a plain Long column read from the row; it has no reference handler,
    * unlike equipment and roomStatic.
    */
   public Long getScale() {
      return (Long) dgtATRow.getValue(COL_NAME_SCALE);
   }

   public void setScale(Long val) {
      Long oldVal = getScale();
      dgtATRow.setValue(COL_NAME_SCALE, val);
      pcs.firePropertyChange(COL_NAME_SCALE, oldVal, val);
   }

   public String getSerialNumber() {
      return (String) dgtATRow.getValue(COL_NAME_SERIALNUMBER);
   }

   public void setSerialNumber(String val) {
      String oldVal = getSerialNumber();
      dgtATRow.setValue(COL_NAME_SERIALNUMBER, val);
      pcs.firePropertyChange(COL_NAME_SERIALNUMBER, oldVal, val);
   }

   public String getShortDescription() {
      return (String) dgtATRow.getValue(COL_NAME_SHORTDESCRIPTION);
   }

   public void setShortDescription(String val) {
      String oldVal = getShortDescription();
      dgtATRow.setValue(COL_NAME_SHORTDESCRIPTION, val);
      pcs.firePropertyChange(COL_NAME_SHORTDESCRIPTION, oldVal, val);
   }

   /**
    * Terminal number as a Long; zero, negative and null values all pass through the getter and
    * setter unchanged.
    */
   public Long getTerminalNumber() {
      return (Long) dgtATRow.getValue(COL_NAME_TERMINALNUMBER);
   }

   public void setTerminalNumber(Long val) {
      Long oldVal = getTerminalNumber();
      dgtATRow.setValue(COL_NAME_TERMINALNUMBER, val);
      pcs.firePropertyChange(COL_NAME_TERMINALNUMBER, oldVal, val);
   }

   /**
    * The four test-weight groups each have a lower tolerance, a planned value, a position and an
    * upper tolerance. All are stored as String with no check that the lower tolerance sits below
    * the upper one.
    */
   public String getTestWeight1LowerTol() {
      return (String) dgtATRow.getValue(COL_NAME_TESTWEIGHT1LOWERTOL);
   }

   public void setTestWeight1LowerTol(String val) {
      String oldVal = getTestWeight1LowerTol();
      dgtATRow.setValue(COL_NAME_TESTWEIGHT1LOWERTOL, val);
      pcs.firePropertyChange(COL_NAME_TESTWEIGHT1LOWERTOL, oldVal, val);
   }

   /**
    * The planned value is text, like the tolerances, so any comparison between a measured weight
    * and these limits has to parse all three strings first.
    */
   public String getTestWeight1PlannedValue() {
      return (String) dgtATRow.getValue(COL_NAME_TESTWEIGHT1PLANNEDVALUE);
   }

   public void setTestWeight1PlannedValue(String val) {
      String oldVal = getTestWeight1PlannedValue();
      dgtATRow.setValue(COL_NAME_TESTWEIGHT1PLANNEDVALUE, val);
      pcs.firePropertyChange(COL_NAME_TESTWEIGHT1PLANNEDVALUE, oldVal, val);
   }

   /**
    * The position is stored as free text per test weight. Groups 1 to 4 are independent columns
    * with no link enforced between them.
    */
   public String getTestWeight1Position() {
      return (String) dgtATRow.getValue(COL_NAME_TESTWEIGHT1POSITION);
   }

   public void setTestWeight1Position(String val) {
      String oldVal = getTestWeight1Position();
      dgtATRow.setValue(COL_NAME_TESTWEIGHT1POSITION, val);
      pcs.firePropertyChange(COL_NAME_TESTWEIGHT1POSITION, oldVal, val);
   }

   public String getTestWeight1UpperTol() {
      return (String) dgtATRow.getValue(COL_NAME_TESTWEIGHT1UPPERTOL);
   }

   public void setTestWeight1UpperTol(String val) {
      String oldVal = getTestWeight1UpperTol();
      dgtATRow.setValue(COL_NAME_TESTWEIGHT1UPPERTOL, val);
      pcs.firePropertyChange(COL_NAME_TESTWEIGHT1UPPERTOL, oldVal, val);
   }

   public String getTestWeight2LowerTol() {
      return (String) dgtATRow.getValue(COL_NAME_TESTWEIGHT2LOWERTOL);
   }

   public void setTestWeight2LowerTol(String val) {
      String oldVal = getTestWeight2LowerTol();
      dgtATRow.setValue(COL_NAME_TESTWEIGHT2LOWERTOL, val);
      pcs.firePropertyChange(COL_NAME_TESTWEIGHT2LOWERTOL, oldVal, val);
   }

   public String getTestWeight2PlannedValue() {
      return (String) dgtATRow.getValue(COL_NAME_TESTWEIGHT2PLANNEDVALUE);
   }

   public void setTestWeight2PlannedValue(String val) {
      String oldVal = getTestWeight2PlannedValue();
      dgtATRow.setValue(COL_NAME_TESTWEIGHT2PLANNEDVALUE, val);
      pcs.firePropertyChange(COL_NAME_TESTWEIGHT2PLANNEDVALUE, oldVal, val);
   }

   public String getTestWeight2Position() {
      return (String) dgtATRow.getValue(COL_NAME_TESTWEIGHT2POSITION);
   }

   public void setTestWeight2Position(String val) {
      String oldVal = getTestWeight2Position();
      dgtATRow.setValue(COL_NAME_TESTWEIGHT2POSITION, val);
      pcs.firePropertyChange(COL_NAME_TESTWEIGHT2POSITION, oldVal, val);
   }

   public String getTestWeight2UpperTol() {
      return (String) dgtATRow.getValue(COL_NAME_TESTWEIGHT2UPPERTOL);
   }

   public void setTestWeight2UpperTol(String val) {
      String oldVal = getTestWeight2UpperTol();
      dgtATRow.setValue(COL_NAME_TESTWEIGHT2UPPERTOL, val);
      pcs.firePropertyChange(COL_NAME_TESTWEIGHT2UPPERTOL, oldVal, val);
   }

   public String getTestWeight3LowerTol() {
      return (String) dgtATRow.getValue(COL_NAME_TESTWEIGHT3LOWERTOL);
   }

   public void setTestWeight3LowerTol(String val) {
      String oldVal = getTestWeight3LowerTol();
      dgtATRow.setValue(COL_NAME_TESTWEIGHT3LOWERTOL, val);
      pcs.firePropertyChange(COL_NAME_TESTWEIGHT3LOWERTOL, oldVal, val);
   }

   public String getTestWeight3PlannedValue() {
      return (String) dgtATRow.getValue(COL_NAME_TESTWEIGHT3PLANNEDVALUE);
   }

   public void setTestWeight3PlannedValue(String val) {
      String oldVal = getTestWeight3PlannedValue();
      dgtATRow.setValue(COL_NAME_TESTWEIGHT3PLANNEDVALUE, val);
      pcs.firePropertyChange(COL_NAME_TESTWEIGHT3PLANNEDVALUE, oldVal, val);
   }

   public String getTestWeight3Position() {
      return (String) dgtATRow.getValue(COL_NAME_TESTWEIGHT3POSITION);
   }

   public void setTestWeight3Position(String val) {
      String oldVal = getTestWeight3Position();
      dgtATRow.setValue(COL_NAME_TESTWEIGHT3POSITION, val);
      pcs.firePropertyChange(COL_NAME_TESTWEIGHT3POSITION, oldVal, val);
   }

   public String getTestWeight3UpperTol() {
      return (String) dgtATRow.getValue(COL_NAME_TESTWEIGHT3UPPERTOL);
   }

   public void setTestWeight3UpperTol(String val) {
      String oldVal = getTestWeight3UpperTol();
      dgtATRow.setValue(COL_NAME_TESTWEIGHT3UPPERTOL, val);
      pcs.firePropertyChange(COL_NAME_TESTWEIGHT3UPPERTOL, oldVal, val);
   }

   public String getTestWeight4LowerTol() {
      return (String) dgtATRow.getValue(COL_NAME_TESTWEIGHT4LOWERTOL);
   }

   public void setTestWeight4LowerTol(String val) {
      String oldVal = getTestWeight4LowerTol();
      dgtATRow.setValue(COL_NAME_TESTWEIGHT4LOWERTOL, val);
      pcs.firePropertyChange(COL_NAME_TESTWEIGHT4LOWERTOL, oldVal, val);
   }

   public String getTestWeight4PlannedValue() {
      return (String) dgtATRow.getValue(COL_NAME_TESTWEIGHT4PLANNEDVALUE);
   }

   public void setTestWeight4PlannedValue(String val) {
      String oldVal = getTestWeight4PlannedValue();
      dgtATRow.setValue(COL_NAME_TESTWEIGHT4PLANNEDVALUE, val);
      pcs.firePropertyChange(COL_NAME_TESTWEIGHT4PLANNEDVALUE, oldVal, val);
   }

   public String getTestWeight4Position() {
      return (String) dgtATRow.getValue(COL_NAME_TESTWEIGHT4POSITION);
   }

   public void setTestWeight4Position(String val) {
      String oldVal = getTestWeight4Position();
      dgtATRow.setValue(COL_NAME_TESTWEIGHT4POSITION, val);
      pcs.firePropertyChange(COL_NAME_TESTWEIGHT4POSITION, oldVal, val);
   }

   public String getTestWeight4UpperTol() {
      return (String) dgtATRow.getValue(COL_NAME_TESTWEIGHT4UPPERTOL);
   }

   public void setTestWeight4UpperTol(String val) {
      String oldVal = getTestWeight4UpperTol();
      dgtATRow.setValue(COL_NAME_TESTWEIGHT4UPPERTOL, val);
      pcs.firePropertyChange(COL_NAME_TESTWEIGHT4UPPERTOL, oldVal, val);
   }

   /**
    * Testing and calibration comments are separate columns. Setting one never touches or announces
    * the other.
    */
   public String getTestingComment() {
      return (String) dgtATRow.getValue(COL_NAME_TESTINGCOMMENT);
   }

   public void setTestingComment(String val) {
      String oldVal = getTestingComment();
      dgtATRow.setValue(COL_NAME_TESTINGCOMMENT, val);
      pcs.firePropertyChange(COL_NAME_TESTINGCOMMENT, oldVal, val);
   }

   /**
    * The last scalar column. The unit is a String applied to nothing here; ranges and test weights
    * carry no unit of their own in this class.
    */
   public String getUom() {
      return (String) dgtATRow.getValue(COL_NAME_UOM);
   }

   public void setUom(String val) {
      String oldVal = getUom();
      dgtATRow.setValue(COL_NAME_UOM, val);
      pcs.firePropertyChange(COL_NAME_UOM, oldVal, val);
   }

   /**
    * Superclass preparation runs first and builds the Response. Each handler then works on that
    * same object, so what they record in it reaches the caller, and the superclass's object is
    * returned, not a new one.
    */
   @Override
   protected Response prepareATRowForSave() {
      Response response = super.prepareATRowForSave();
      // Both handlers must run after super, since they need the Response it returns. Running them
      // before would leave no Response to pass.
      refEquipment.prepareATRowForSave(response);
      refRoomStatic.prepareATRowForSave(response);
      return response;
   }

}
