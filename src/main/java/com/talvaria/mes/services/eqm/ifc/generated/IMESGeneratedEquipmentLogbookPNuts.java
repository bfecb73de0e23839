/*
 * Declares read and write access to the attributes of one equipment logbook record, each through a
 * Response-returning method. Every getter takes no argument and has a setter for the same
 * attribute name. As a result, an attribute's Java type is visible only in its setter's parameter,
 * or in the matching criteria of the companion filter interface.
 */
package com.talvaria.mes.services.eqm.ifc.generated;

import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.math.BigDecimal;

/**
 * Extends the base object interface and adds nothing but attribute accessors, with no validation
 * or cross-attribute rules declared.
 */
public interface IMESGeneratedEquipmentLogbookPNuts extends IMESATObjectPNuts {
   /**
    * The current room is read as a Response even though its setter takes an Equipment. Callers
    * must know the stored type from the setter side before unpacking it.
    */
   Response getCurrentRoom();

   Response getEquipment();

   Response getPreviousRoom();

   Response getCurrentLocation();

   Response getPreviousLocation();

   Response getCurrentOrderstep();

   Response getPreviousOrderstep();

   Response getCurrentPart();

   Response getPreviousPart();

   /**
    * A getter exists for the second signature as a User, but none for a first-signature user
    * object. The first signature is reachable only through its text attributes further down.
    */
   Response getSecondSignature();

   Response getTimestamp();

   Response getMigratedS88equipment();

   Response getClientContext();

   Response getCurrentBatchKey();

   Response getCurrentOSInputKey();

   Response getCurrentOSOKey();

   Response getCurrentOrderKey();

   Response getCurrentState();

   Response getCurrentSublotKey();

   Response getOperation();

   Response getPreviousBatchKey();

   Response getPreviousOSInputKey();

   Response getPreviousOSOKey();

   Response getPreviousOrderKey();

   Response getPreviousState();

   Response getPreviousSublotKey();

   /**
    * From here on the getters cover text attributes, the same ones the setters further down take
    * as String.
    */
   Response getCalibrationResultUom();

   Response getCurrBatchIdentifier();

   Response getCurrLocationIdentifier();

   Response getCurrOSIIdentifier();

   Response getCurrOSIdentifier();

   Response getCurrOSOIdentifier();

   Response getCurrPartIdentifier();

   Response getCurrPoiIdentifier();

   Response getCurrRoomIdentifier();

   Response getCurrSublotIdentifier();

   /**
    * The first-signature attributes are four independent strings: comment, first name, last name
    * and user name. Setting one does not, as declared, set the others.
    */
   Response getFirstSigComment();

   Response getFirstSigUserFirstName();

   Response getFirstSigUserLastName();

   Response getFirstSigUserName();

   Response getFsmRelationshipName();

   Response getFsmStateModelName();

   Response getLoggedInUserFirstName();

   Response getLoggedInUserLastName();

   Response getLoggedInUserName();

   Response getPrevBatchIdentifier();

   Response getPrevLocationIdentifier();

   Response getPrevOSIIdentifier();

   Response getPrevOSIdentifier();

   Response getPrevOSOIdentifier();

   Response getPrevPartIdentifier();

   Response getPrevPoiIdentifier();

   Response getPrevRoomIdentifier();

   Response getPrevSublotIdentifier();

   Response getSecondSigComment();

   Response getSecondSigUserFirstName();

   Response getSecondSigUserLastName();

   Response getSecondSigUserName();

   /**
    * Units are read per index slot 0 through 3, each paired by index with a test-result value
    * getter that follows.
    */
   Response getTestResultUom0();

   Response getTestResultUom1();

   Response getTestResultUom2();

   Response getTestResultUom3();

   Response getCalibrationResultValue();

   Response getTestResultValue0();

   Response getTestResultValue1();

   Response getTestResultValue2();

   Response getTestResultValue3();

   /**
    * Setters return a Response rather than void or the record. Whether a write succeeded has to be
    * read from that object, since no exception is declared.
    */
   Response setCalibrationResultUom(String value);

   Response setCalibrationResultValue(BigDecimal value);

   Response setClientContext(Long value);

   Response setCurrBatchIdentifier(String value);

   Response setCurrLocationIdentifier(String value);

   Response setCurrOSIIdentifier(String value);

   Response setCurrOSIdentifier(String value);

   Response setCurrOSOIdentifier(String value);

   Response setCurrPartIdentifier(String value);

   Response setCurrPoiIdentifier(String value);

   Response setCurrRoomIdentifier(String value);

   Response setCurrSublotIdentifier(String value);

   /**
    * Key setters take boxed Long, so passing null compiles; what a null write does depends on the
    * implementation.
    */
   Response setCurrentBatchKey(Long value);

   Response setCurrentLocation(Location value);

   Response setCurrentOSInputKey(Long value);

   Response setCurrentOSOKey(Long value);

   Response setCurrentOrderKey(Long value);

   Response setCurrentOrderstep(OrderStep value);

   Response setCurrentPart(Part value);

   Response setCurrentRoom(Equipment value);

   Response setCurrentState(Long value);

   Response setCurrentSublotKey(Long value);

   /**
    * The equipment attribute takes an Equipment object, the same type used for current and
    * previous room.
    */
   Response setEquipment(Equipment value);

   Response setFirstSigComment(String value);

   Response setFirstSigUserFirstName(String value);

   Response setFirstSigUserLastName(String value);

   Response setFirstSigUserName(String value);

   Response setFsmRelationshipName(String value);

   Response setFsmStateModelName(String value);

   Response setLoggedInUserFirstName(String value);

   Response setLoggedInUserLastName(String value);

   Response setLoggedInUserName(String value);

   /**
    * Takes the S88 equipment interface type rather than Equipment, matching the filter criterion
    * for the same attribute.
    */
   Response setMigratedS88equipment(IMESS88Equipment value);

   Response setOperation(Long value);

   Response setPrevBatchIdentifier(String value);

   Response setPrevLocationIdentifier(String value);

   Response setPrevOSIIdentifier(String value);

   Response setPrevOSIdentifier(String value);

   Response setPrevOSOIdentifier(String value);

   Response setPrevPartIdentifier(String value);

   Response setPrevPoiIdentifier(String value);

   Response setPrevRoomIdentifier(String value);

   Response setPrevSublotIdentifier(String value);

   Response setPreviousBatchKey(Long value);

   Response setPreviousLocation(Location value);

   Response setPreviousOSInputKey(Long value);

   Response setPreviousOSOKey(Long value);

   Response setPreviousOrderKey(Long value);

   Response setPreviousOrderstep(OrderStep value);

   Response setPreviousPart(Part value);

   Response setPreviousRoom(Equipment value);

   Response setPreviousState(Long value);

   Response setPreviousSublotKey(Long value);

   Response setSecondSigComment(String value);

   Response setSecondSigUserFirstName(String value);

   Response setSecondSigUserLastName(String value);

   Response setSecondSigUserName(String value);

   /**
    * The only setter that takes a User. The first signature has no counterpart.
    */
   Response setSecondSignature(User value);

   Response setTestResultUom0(String value);

   Response setTestResultUom1(String value);

   Response setTestResultUom2(String value);

   Response setTestResultUom3(String value);

   Response setTestResultValue0(BigDecimal value);

   Response setTestResultValue1(BigDecimal value);

   Response setTestResultValue2(BigDecimal value);

   Response setTestResultValue3(BigDecimal value);

   /**
    * The timestamp is written as a Time, the same type the filter's Timestamp range criteria
    * accept.
    */
   Response setTimestamp(Time value);
}
