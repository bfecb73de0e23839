/*
 * Declares read and write access to the same 52 scale equipment attributes that the filter
 * interface selects on, with one getter and one setter per attribute. Each setter takes the same
 * Equipment, Boolean, Long or String type as the matching filter criteria. Getters take no
 * parameters, and every method, getter or setter, returns a Response instead of the attribute's
 * type or void, so neither the value read nor the result of a write is typed at compile time.
 */
package com.talvaria.mes.services.eqm.ifc.generated;

import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * Extends IMESATObjectPNuts; only the scale-specific accessors are declared here.
 */
public interface IMESGeneratedATScaleEquipmentPNuts extends IMESATObjectPNuts {
   /**
    * A getter returns a Response even for Boolean or Long attributes, so the caller gets the value
    * out of it rather than receiving the attribute's own type directly.
    */
   Response getEquipment();

   /**
    * RoomStatic, like Equipment, is an Equipment-typed attribute, and setRoomStatic takes an
    * Equipment object rather than a name or number.
    */
   Response getRoomStatic();

   Response getCanAdjust();

   Response getCanCalibrate();

   Response getCanId();

   Response getCanLockKeys();

   Response getCanManSetDefTare();

   Response getCanNominalValue();

   Response getCanTare();

   Response getCanWeigh();

   Response getCanZero();

   Response getLockKeys();

   Response getComPort();

   Response getPrecision();

   Response getRemotePort();

   Response getResolutionFactor();

   Response getScale();

   Response getTerminalNumber();

   Response getCalibrationComment();

   Response getDriver();

   Response getLocale();

   Response getProtocol();

   /**
    * Range and test-weight values are read and written as Strings, matching the String parameters
    * of their filter criteria.
    */
   Response getRange1High();

   Response getRange1Low();

   Response getRange1Resolution();

   Response getRange2High();

   Response getRange2Low();

   Response getRange2Resolution();

   Response getRange3High();

   Response getRange3Low();

   Response getRange3Resolution();

   Response getRemoteIP();

   Response getSerialNumber();

   Response getShortDescription();

   Response getTestWeight1LowerTol();

   Response getTestWeight1PlannedValue();

   Response getTestWeight1Position();

   Response getTestWeight1UpperTol();

   Response getTestWeight2LowerTol();

   Response getTestWeight2PlannedValue();

   Response getTestWeight2Position();

   Response getTestWeight2UpperTol();

   Response getTestWeight3LowerTol();

   Response getTestWeight3PlannedValue();

   Response getTestWeight3Position();

   Response getTestWeight3UpperTol();

   Response getTestWeight4LowerTol();

   Response getTestWeight4PlannedValue();

   Response getTestWeight4Position();

   Response getTestWeight4UpperTol();

   Response getTestingComment();

   Response getUom();

   /**
    * Setters return a Response rather than void, so each write hands something back for the caller
    * to inspect.
    */
   Response setEquipment(Equipment paramEquipment);

   Response setRoomStatic(Equipment paramEquipment);

   Response setCanAdjust(Boolean paramBoolean);

   Response setCanCalibrate(Boolean paramBoolean);

   Response setCanId(Boolean paramBoolean);

   Response setCanLockKeys(Boolean paramBoolean);

   Response setCanManSetDefTare(Boolean paramBoolean);

   Response setCanNominalValue(Boolean paramBoolean);

   Response setCanTare(Boolean paramBoolean);

   Response setCanWeigh(Boolean paramBoolean);

   Response setCanZero(Boolean paramBoolean);

   Response setLockKeys(Boolean paramBoolean);

   /**
    * Long setters take the boxed type, so the language admits null here as well as a number.
    */
   Response setComPort(Long paramLong);

   Response setPrecision(Long paramLong);

   Response setRemotePort(Long paramLong);

   Response setResolutionFactor(Long paramLong);

   Response setScale(Long paramLong);

   Response setTerminalNumber(Long paramLong);

   Response setCalibrationComment(String paramString);

   Response setDriver(String paramString);

   Response setLocale(String paramString);

   Response setProtocol(String paramString);

   Response setRange1High(String paramString);

   Response setRange1Low(String paramString);

   Response setRange1Resolution(String paramString);

   Response setRange2High(String paramString);

   Response setRange2Low(String paramString);

   Response setRange2Resolution(String paramString);

   Response setRange3High(String paramString);

   Response setRange3Low(String paramString);

   Response setRange3Resolution(String paramString);

   Response setRemoteIP(String paramString);

   Response setSerialNumber(String paramString);

   Response setShortDescription(String paramString);

   Response setTestWeight1LowerTol(String paramString);

   Response setTestWeight1PlannedValue(String paramString);

   Response setTestWeight1Position(String paramString);

   Response setTestWeight1UpperTol(String paramString);

   Response setTestWeight2LowerTol(String paramString);

   Response setTestWeight2PlannedValue(String paramString);

   Response setTestWeight2Position(String paramString);

   Response setTestWeight2UpperTol(String paramString);

   Response setTestWeight3LowerTol(String paramString);

   Response setTestWeight3PlannedValue(String paramString);

   Response setTestWeight3Position(String paramString);

   Response setTestWeight3UpperTol(String paramString);

   Response setTestWeight4LowerTol(String paramString);

   Response setTestWeight4PlannedValue(String paramString);

   Response setTestWeight4Position(String paramString);

   Response setTestWeight4UpperTol(String paramString);

   Response setTestingComment(String paramString);

   /**
    * Uom is the last of the 52 attributes; each attribute declared in this interface also appears
    * in the filter interface with a parameter of the same type.
    */
   Response setUom(String paramString);
}
