/*
 * Declares the query side of an equipment logbook record: one criterion method per stored
 * attribute and operator, a method that returns the matches, and a creation-time sort. The
 * operators each attribute gets depend only on its parameter type. String attributes get
 * Containing, EqualTo, NotEqualTo and StartingWith. Long, BigDecimal and Time attributes get
 * EqualTo, NotEqualTo, GreaterThanOrEqualTo and LessThan. Object references get EqualTo and
 * NotEqualTo only. The attribute names and parameter types match the getters and setters of the
 * companion logbook interface one for one, so a value read or written there can be passed straight
 * to the matching criterion.
 */
package com.talvaria.mes.services.eqm.ifc.generated;

import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.math.BigDecimal;

/**
 * Every method returns a Response rather than the filter itself or a typed list, so callers read
 * each outcome through that object. Nothing in the declarations ties criteria to each other or
 * fixes a call order; any such rule lives in the implementation.
 */
public interface IMESGeneratedEquipmentLogbookFilterPNuts extends IMESATObjectFilterPNuts {
   /**
    * Text attributes have no ordering comparisons. Only substring, prefix and exact or negated
    * equality are offered, so sorting or ranging over identifiers or names cannot be expressed
    * through this interface.
    */
   Response forCalibrationResultUomContaining(String value);

   Response forCalibrationResultUomEqualTo(String value);

   Response forCalibrationResultUomNotEqualTo(String value);

   Response forCalibrationResultUomStartingWith(String value);

   /**
    * The only bounds offered for numbers are GreaterThanOrEqualTo and LessThan. A range built from
    * them is closed at the low end and open at the high end. With BigDecimal there is no next
    * value to step to, so an inclusive upper bound cannot be written with LessThan alone.
    */
   Response forCalibrationResultValueEqualTo(BigDecimal value);

   Response forCalibrationResultValueGreaterThanOrEqualTo(BigDecimal value);

   Response forCalibrationResultValueLessThan(BigDecimal value);

   Response forCalibrationResultValueNotEqualTo(BigDecimal value);

   /**
    * For whole-number attributes an inclusive upper bound n is written as LessThan(n + 1). For
    * example, if both bounds are applied to one filter, keys 100 through 199 are selected with
    * GreaterThanOrEqualTo(100L) and LessThan(200L). Parameters are boxed Long, so null compiles;
    * what a null criterion does is up to the implementation.
    */
   Response forClientContextEqualTo(Long value);

   Response forClientContextGreaterThanOrEqualTo(Long value);

   Response forClientContextLessThan(Long value);

   Response forClientContextNotEqualTo(Long value);

   /**
    * Batch, sublot, part, location and room appear both as text identifiers here and as numeric
    * keys or object references further down. A caller picks the form that matches the value it
    * holds.
    */
   Response forCurrBatchIdentifierContaining(String value);

   Response forCurrBatchIdentifierEqualTo(String value);

   Response forCurrBatchIdentifierNotEqualTo(String value);

   Response forCurrBatchIdentifierStartingWith(String value);

   Response forCurrLocationIdentifierContaining(String value);

   Response forCurrLocationIdentifierEqualTo(String value);

   Response forCurrLocationIdentifierNotEqualTo(String value);

   Response forCurrLocationIdentifierStartingWith(String value);

   Response forCurrOSIIdentifierContaining(String value);

   Response forCurrOSIIdentifierEqualTo(String value);

   Response forCurrOSIIdentifierNotEqualTo(String value);

   Response forCurrOSIIdentifierStartingWith(String value);

   /**
    * The CurrOS, CurrOSI and CurrOSO identifiers are three separate attributes whose names differ
    * by a single letter, so a mistyped call still compiles and queries the wrong column.
    */
   Response forCurrOSIdentifierContaining(String value);

   Response forCurrOSIdentifierEqualTo(String value);

   Response forCurrOSIdentifierNotEqualTo(String value);

   Response forCurrOSIdentifierStartingWith(String value);

   Response forCurrOSOIdentifierContaining(String value);

   Response forCurrOSOIdentifierEqualTo(String value);

   Response forCurrOSOIdentifierNotEqualTo(String value);

   Response forCurrOSOIdentifierStartingWith(String value);

   Response forCurrPartIdentifierContaining(String value);

   Response forCurrPartIdentifierEqualTo(String value);

   Response forCurrPartIdentifierNotEqualTo(String value);

   Response forCurrPartIdentifierStartingWith(String value);

   Response forCurrPoiIdentifierContaining(String value);

   Response forCurrPoiIdentifierEqualTo(String value);

   Response forCurrPoiIdentifierNotEqualTo(String value);

   Response forCurrPoiIdentifierStartingWith(String value);

   Response forCurrRoomIdentifierContaining(String value);

   Response forCurrRoomIdentifierEqualTo(String value);

   Response forCurrRoomIdentifierNotEqualTo(String value);

   Response forCurrRoomIdentifierStartingWith(String value);

   Response forCurrSublotIdentifierContaining(String value);

   Response forCurrSublotIdentifierEqualTo(String value);

   Response forCurrSublotIdentifierNotEqualTo(String value);

   Response forCurrSublotIdentifierStartingWith(String value);

   Response forCurrentBatchKeyEqualTo(Long value);

   Response forCurrentBatchKeyGreaterThanOrEqualTo(Long value);

   Response forCurrentBatchKeyLessThan(Long value);

   Response forCurrentBatchKeyNotEqualTo(Long value);

   /**
    * Object-typed criteria such as this Location accept only equality and inequality. There is no
    * Containing or range form for references.
    */
   Response forCurrentLocationEqualTo(Location value);

   Response forCurrentLocationNotEqualTo(Location value);

   Response forCurrentOSInputKeyEqualTo(Long value);

   Response forCurrentOSInputKeyGreaterThanOrEqualTo(Long value);

   Response forCurrentOSInputKeyLessThan(Long value);

   Response forCurrentOSInputKeyNotEqualTo(Long value);

   Response forCurrentOSOKeyEqualTo(Long value);

   Response forCurrentOSOKeyGreaterThanOrEqualTo(Long value);

   Response forCurrentOSOKeyLessThan(Long value);

   Response forCurrentOSOKeyNotEqualTo(Long value);

   Response forCurrentOrderKeyEqualTo(Long value);

   Response forCurrentOrderKeyGreaterThanOrEqualTo(Long value);

   Response forCurrentOrderKeyLessThan(Long value);

   Response forCurrentOrderKeyNotEqualTo(Long value);

   Response forCurrentOrderstepEqualTo(OrderStep value);

   Response forCurrentOrderstepNotEqualTo(OrderStep value);

   Response forCurrentPartEqualTo(Part value);

   Response forCurrentPartNotEqualTo(Part value);

   /**
    * The current room is compared as an Equipment object, not as a Location. Passing a Location
    * here does not compile.
    */
   Response forCurrentRoomEqualTo(Equipment value);

   Response forCurrentRoomNotEqualTo(Equipment value);

   /**
    * The state is a Long with the full set of range operators, so ranges compare raw numbers. The
    * interface assigns no meaning to particular values.
    */
   Response forCurrentStateEqualTo(Long value);

   Response forCurrentStateGreaterThanOrEqualTo(Long value);

   Response forCurrentStateLessThan(Long value);

   Response forCurrentStateNotEqualTo(Long value);

   Response forCurrentSublotKeyEqualTo(Long value);

   Response forCurrentSublotKeyGreaterThanOrEqualTo(Long value);

   Response forCurrentSublotKeyLessThan(Long value);

   Response forCurrentSublotKeyNotEqualTo(Long value);

   /**
    * The logbook's own equipment has a single attribute with no current or previous pair, unlike
    * room, location, part and order step.
    */
   Response forEquipmentEqualTo(Equipment value);

   Response forEquipmentNotEqualTo(Equipment value);

   /**
    * The first signature can only be matched through text: its comment and the user's first, last
    * and user names. No User-typed first-signature criterion is declared, unlike the second
    * signature further down.
    */
   Response forFirstSigCommentContaining(String value);

   Response forFirstSigCommentEqualTo(String value);

   Response forFirstSigCommentNotEqualTo(String value);

   Response forFirstSigCommentStartingWith(String value);

   Response forFirstSigUserFirstNameContaining(String value);

   Response forFirstSigUserFirstNameEqualTo(String value);

   Response forFirstSigUserFirstNameNotEqualTo(String value);

   Response forFirstSigUserFirstNameStartingWith(String value);

   Response forFirstSigUserLastNameContaining(String value);

   Response forFirstSigUserLastNameEqualTo(String value);

   Response forFirstSigUserLastNameNotEqualTo(String value);

   Response forFirstSigUserLastNameStartingWith(String value);

   Response forFirstSigUserNameContaining(String value);

   Response forFirstSigUserNameEqualTo(String value);

   Response forFirstSigUserNameNotEqualTo(String value);

   Response forFirstSigUserNameStartingWith(String value);

   Response forFsmRelationshipNameContaining(String value);

   Response forFsmRelationshipNameEqualTo(String value);

   Response forFsmRelationshipNameNotEqualTo(String value);

   Response forFsmRelationshipNameStartingWith(String value);

   Response forFsmStateModelNameContaining(String value);

   Response forFsmStateModelNameEqualTo(String value);

   Response forFsmStateModelNameNotEqualTo(String value);

   Response forFsmStateModelNameStartingWith(String value);

   Response forLoggedInUserFirstNameContaining(String value);

   Response forLoggedInUserFirstNameEqualTo(String value);

   Response forLoggedInUserFirstNameNotEqualTo(String value);

   Response forLoggedInUserFirstNameStartingWith(String value);

   Response forLoggedInUserLastNameContaining(String value);

   Response forLoggedInUserLastNameEqualTo(String value);

   Response forLoggedInUserLastNameNotEqualTo(String value);

   Response forLoggedInUserLastNameStartingWith(String value);

   Response forLoggedInUserNameContaining(String value);

   Response forLoggedInUserNameEqualTo(String value);

   Response forLoggedInUserNameNotEqualTo(String value);

   Response forLoggedInUserNameStartingWith(String value);

   /**
    * The migrated equipment reference is typed with the S88 equipment interface from another
    * service package, not with Equipment. Like other references, it supports only equality and
    * inequality.
    */
   Response forMigratedS88equipmentEqualTo(IMESS88Equipment value);

   Response forMigratedS88equipmentNotEqualTo(IMESS88Equipment value);

   Response forOperationEqualTo(Long value);

   Response forOperationGreaterThanOrEqualTo(Long value);

   Response forOperationLessThan(Long value);

   Response forOperationNotEqualTo(Long value);

   /**
    * The Prev identifier criteria mirror the Curr block attribute for attribute, with the same
    * four text operators. The Previous key and object criteria likewise mirror the Current ones.
    */
   Response forPrevBatchIdentifierContaining(String value);

   Response forPrevBatchIdentifierEqualTo(String value);

   Response forPrevBatchIdentifierNotEqualTo(String value);

   Response forPrevBatchIdentifierStartingWith(String value);

   Response forPrevLocationIdentifierContaining(String value);

   Response forPrevLocationIdentifierEqualTo(String value);

   Response forPrevLocationIdentifierNotEqualTo(String value);

   Response forPrevLocationIdentifierStartingWith(String value);

   Response forPrevOSIIdentifierContaining(String value);

   Response forPrevOSIIdentifierEqualTo(String value);

   Response forPrevOSIIdentifierNotEqualTo(String value);

   Response forPrevOSIIdentifierStartingWith(String value);

   Response forPrevOSIdentifierContaining(String value);

   Response forPrevOSIdentifierEqualTo(String value);

   Response forPrevOSIdentifierNotEqualTo(String value);

   Response forPrevOSIdentifierStartingWith(String value);

   Response forPrevOSOIdentifierContaining(String value);

   Response forPrevOSOIdentifierEqualTo(String value);

   Response forPrevOSOIdentifierNotEqualTo(String value);

   Response forPrevOSOIdentifierStartingWith(String value);

   Response forPrevPartIdentifierContaining(String value);

   Response forPrevPartIdentifierEqualTo(String value);

   Response forPrevPartIdentifierNotEqualTo(String value);

   Response forPrevPartIdentifierStartingWith(String value);

   Response forPrevPoiIdentifierContaining(String value);

   Response forPrevPoiIdentifierEqualTo(String value);

   Response forPrevPoiIdentifierNotEqualTo(String value);

   Response forPrevPoiIdentifierStartingWith(String value);

   Response forPrevRoomIdentifierContaining(String value);

   Response forPrevRoomIdentifierEqualTo(String value);

   Response forPrevRoomIdentifierNotEqualTo(String value);

   Response forPrevRoomIdentifierStartingWith(String value);

   Response forPrevSublotIdentifierContaining(String value);

   Response forPrevSublotIdentifierEqualTo(String value);

   Response forPrevSublotIdentifierNotEqualTo(String value);

   Response forPrevSublotIdentifierStartingWith(String value);

   Response forPreviousBatchKeyEqualTo(Long value);

   Response forPreviousBatchKeyGreaterThanOrEqualTo(Long value);

   Response forPreviousBatchKeyLessThan(Long value);

   Response forPreviousBatchKeyNotEqualTo(Long value);

   Response forPreviousLocationEqualTo(Location value);

   Response forPreviousLocationNotEqualTo(Location value);

   Response forPreviousOSInputKeyEqualTo(Long value);

   Response forPreviousOSInputKeyGreaterThanOrEqualTo(Long value);

   Response forPreviousOSInputKeyLessThan(Long value);

   Response forPreviousOSInputKeyNotEqualTo(Long value);

   Response forPreviousOSOKeyEqualTo(Long value);

   Response forPreviousOSOKeyGreaterThanOrEqualTo(Long value);

   Response forPreviousOSOKeyLessThan(Long value);

   Response forPreviousOSOKeyNotEqualTo(Long value);

   Response forPreviousOrderKeyEqualTo(Long value);

   Response forPreviousOrderKeyGreaterThanOrEqualTo(Long value);

   Response forPreviousOrderKeyLessThan(Long value);

   Response forPreviousOrderKeyNotEqualTo(Long value);

   Response forPreviousOrderstepEqualTo(OrderStep value);

   Response forPreviousOrderstepNotEqualTo(OrderStep value);

   Response forPreviousPartEqualTo(Part value);

   Response forPreviousPartNotEqualTo(Part value);

   Response forPreviousRoomEqualTo(Equipment value);

   Response forPreviousRoomNotEqualTo(Equipment value);

   Response forPreviousStateEqualTo(Long value);

   Response forPreviousStateGreaterThanOrEqualTo(Long value);

   Response forPreviousStateLessThan(Long value);

   Response forPreviousStateNotEqualTo(Long value);

   Response forPreviousSublotKeyEqualTo(Long value);

   Response forPreviousSublotKeyGreaterThanOrEqualTo(Long value);

   Response forPreviousSublotKeyLessThan(Long value);

   Response forPreviousSublotKeyNotEqualTo(Long value);

   Response forSecondSigCommentContaining(String value);

   Response forSecondSigCommentEqualTo(String value);

   Response forSecondSigCommentNotEqualTo(String value);

   Response forSecondSigCommentStartingWith(String value);

   Response forSecondSigUserFirstNameContaining(String value);

   Response forSecondSigUserFirstNameEqualTo(String value);

   Response forSecondSigUserFirstNameNotEqualTo(String value);

   Response forSecondSigUserFirstNameStartingWith(String value);

   Response forSecondSigUserLastNameContaining(String value);

   Response forSecondSigUserLastNameEqualTo(String value);

   Response forSecondSigUserLastNameNotEqualTo(String value);

   Response forSecondSigUserLastNameStartingWith(String value);

   Response forSecondSigUserNameContaining(String value);

   Response forSecondSigUserNameEqualTo(String value);

   Response forSecondSigUserNameNotEqualTo(String value);

   Response forSecondSigUserNameStartingWith(String value);

   /**
    * The only User-typed criterion in this interface, so matching by user object is possible for
    * the second signature alone.
    */
   Response forSecondSignatureEqualTo(User value);

   Response forSecondSignatureNotEqualTo(User value);

   /**
    * Test-result units come in four index slots, 0 through 3. Each has a BigDecimal value slot of
    * the same index further down. A unit criterion and a value criterion are separate calls, and
    * nothing here links one slot's unit to its value.
    */
   Response forTestResultUom0Containing(String value);

   Response forTestResultUom0EqualTo(String value);

   Response forTestResultUom0NotEqualTo(String value);

   Response forTestResultUom0StartingWith(String value);

   Response forTestResultUom1Containing(String value);

   Response forTestResultUom1EqualTo(String value);

   Response forTestResultUom1NotEqualTo(String value);

   Response forTestResultUom1StartingWith(String value);

   Response forTestResultUom2Containing(String value);

   Response forTestResultUom2EqualTo(String value);

   Response forTestResultUom2NotEqualTo(String value);

   Response forTestResultUom2StartingWith(String value);

   Response forTestResultUom3Containing(String value);

   Response forTestResultUom3EqualTo(String value);

   Response forTestResultUom3NotEqualTo(String value);

   Response forTestResultUom3StartingWith(String value);

   Response forTestResultValue0EqualTo(BigDecimal value);

   Response forTestResultValue0GreaterThanOrEqualTo(BigDecimal value);

   Response forTestResultValue0LessThan(BigDecimal value);

   Response forTestResultValue0NotEqualTo(BigDecimal value);

   Response forTestResultValue1EqualTo(BigDecimal value);

   Response forTestResultValue1GreaterThanOrEqualTo(BigDecimal value);

   Response forTestResultValue1LessThan(BigDecimal value);

   Response forTestResultValue1NotEqualTo(BigDecimal value);

   Response forTestResultValue2EqualTo(BigDecimal value);

   Response forTestResultValue2GreaterThanOrEqualTo(BigDecimal value);

   Response forTestResultValue2LessThan(BigDecimal value);

   Response forTestResultValue2NotEqualTo(BigDecimal value);

   Response forTestResultValue3EqualTo(BigDecimal value);

   Response forTestResultValue3GreaterThanOrEqualTo(BigDecimal value);

   Response forTestResultValue3LessThan(BigDecimal value);

   Response forTestResultValue3NotEqualTo(BigDecimal value);

   /**
    * Timestamp is compared as a Time value with the same half-open pair of bounds as numbers. A
    * window from midnight up to but not including the next midnight is GreaterThanOrEqualTo of the
    * first and LessThan of the second.
    */
   Response forTimestampEqualTo(Time value);

   Response forTimestampGreaterThanOrEqualTo(Time value);

   Response forTimestampLessThan(Time value);

   Response forTimestampNotEqualTo(Time value);

   /**
    * Takes no criterion argument and is the one method named for returning the matching objects.
    * Whatever criteria the implementation has collected when it is called decide the result.
    */
   Response getFilteredObjects();

   /**
    * Sorting is by creation time, which is not among the attributes this interface filters on. The
    * Timestamp criteria above do not control order. The meaning of the short sortOrder values is
    * not declared here.
    */
   Response addOrderByCreationTime(short sortOrder);
}
