/*
 * Declares the condition, ordering and fetch methods of a filter over IMESEquipmentLogbook
 * records, on top of the members inherited from IMESATObjectFilter. Every for... method takes one
 * value, declares DatasweepException and returns IMESEquipmentLogbookFilter, so a chain of
 * conditions continues on that type rather than on this interface. String fields get Containing,
 * StartingWith, EqualTo and NotEqualTo. Long, BigDecimal and Time fields get EqualTo, NotEqualTo,
 * GreaterThanOrEqualTo and LessThan. Object references get only EqualTo and NotEqualTo.
 * addOrderByCreationTime returns void, so it is written as its own statement, and
 * getFilteredObjects hands back the result list.
 */
package com.talvaria.mes.services.eqm.ifc.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;

/**
 * Because this extends IMESATObjectFilter, an implementation must provide the inherited members as
 * well as the logbook ones below. A variable of this type can also be passed wherever an
 * IMESATObjectFilter is expected.
 */
public interface IMESGeneratedEquipmentLogbookFilter extends IMESATObjectFilter {
	/**
	 * Returns the result as a java.util.List typed to IMESEquipmentLogbook, so callers need no
	 * cast. Its throws clause is empty, unlike every for... method. A caller that wraps the
	 * condition calls in a DatasweepException handler can therefore make this fetch outside that
	 * block.
	 */
	java.util.List<com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbook> getFilteredObjects();
	/**
	 * Each String field gets four methods. Containing and StartingWith name their argument
	 * pattern, while EqualTo and NotEqualTo name it value. EqualTo is the whole-string match, and
	 * StartingWith or Containing is the partial one. For example,
	 * forCalibrationResultUomStartingWith("m") asks for a prefix, while
	 * forCalibrationResultUomEqualTo("m") asks for exactly "m".
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCalibrationResultUomContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCalibrationResultUomEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCalibrationResultUomNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCalibrationResultUomStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * BigDecimal comparisons. The only ordering operators declared are GreaterThanOrEqualTo and
	 * LessThan, so a range is an inclusive lower bound plus an exclusive upper bound. For example,
	 * forCalibrationResultValueGreaterThanOrEqualTo(new BigDecimal("9.5")) together with
	 * forCalibrationResultValueLessThan(new BigDecimal("10.5")) covers 9.5 up to, but not
	 * including, 10.5.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCalibrationResultValueEqualTo(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCalibrationResultValueGreaterThanOrEqualTo(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * On its own this sets only an upper bound. Paired with GreaterThanOrEqualTo on the same
	 * field, it closes the half-open interval.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCalibrationResultValueLessThan(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCalibrationResultValueNotEqualTo(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Long conditions take a boxed java.lang.Long. An int argument does not compile here, because
	 * Java boxes an int to Integer, never to Long. Write 5L, or pass a long variable, instead of
	 * 5.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forClientContextEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * For whole-number fields, an inclusive upper bound n is written as LessThan(n + 1). Values
	 * 100 through 200 inclusive are forClientContextGreaterThanOrEqualTo(100L) together with
	 * forClientContextLessThan(201L).
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forClientContextGreaterThanOrEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forClientContextLessThan(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forClientContextNotEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Takes the sort direction as a short. Java does not narrow an int argument in a method call,
	 * so a literal must be cast, as in addOrderByCreationTime((short) 1), or come from a short
	 * variable. Unlike the condition methods, this returns void and declares no exception, so it
	 * cannot sit inside a chain of returned filters and is written as a separate statement on the
	 * filter.
	 */
	void addOrderByCreationTime(short direction);
	/**
	 * The Curr...Identifier methods take a String, while the Current...Key methods further down
	 * take a Long. They are separate conditions, for example forCurrBatchIdentifierEqualTo("B-17")
	 * versus forCurrentBatchKeyEqualTo(17L), and choosing one does not call the other.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrBatchIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrBatchIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrBatchIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrBatchIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Location also has an object form, forCurrentLocationEqualTo, which takes a Location instance
	 * instead of this identifier string.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrLocationIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrLocationIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrLocationIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrLocationIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * CurrOSI, CurrOS and CurrOSO are three prefixes that differ by one letter, and each belongs
	 * to its own set of four methods. When editing or auto-completing, check the exact prefix,
	 * since a wrong pick still compiles with the same String argument.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrOSIIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrOSIIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrOSIIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrOSIIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrOSIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrOSIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrOSIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrOSIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrOSOIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrOSOIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrOSOIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrOSOIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Pairs with forCurrentPartEqualTo further down, which matches by Part object rather than by
	 * identifier string.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrPartIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrPartIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrPartIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrPartIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * The only Poi methods declared here are String identifier conditions. No Long key or object
	 * method uses that prefix, so Poi can be filtered only by text.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrPoiIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrPoiIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrPoiIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrPoiIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Room identifiers are matched as strings here. The object-form room conditions below take an
	 * Equipment, not a separate room type.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrRoomIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrRoomIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrRoomIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrRoomIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * The Long counterpart is the CurrentSublotKey group further down.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrSublotIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrSublotIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrSublotIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrSublotIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Key methods spell the prefix Current, while the string methods above spell it Curr. Both
	 * spellings are part of distinct method names and must be typed exactly.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentBatchKeyEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentBatchKeyGreaterThanOrEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentBatchKeyLessThan(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentBatchKeyNotEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Object-typed conditions are declared only as EqualTo and NotEqualTo, with no ordering
	 * comparisons. To match a location by partial text, use the CurrLocationIdentifier string
	 * methods instead.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentLocationEqualTo(com.datasweep.compatibility.client.Location value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentLocationNotEqualTo(com.datasweep.compatibility.client.Location value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Selects one key exactly, for example forCurrentOSInputKeyEqualTo(42L). The NotEqualTo
	 * variant below selects every other value of that key.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentOSInputKeyEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentOSInputKeyGreaterThanOrEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentOSInputKeyLessThan(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentOSInputKeyNotEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Same four Long operators as the other key fields, so GreaterThanOrEqualTo and LessThan give
	 * a half-open key range.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentOSOKeyEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentOSOKeyGreaterThanOrEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentOSOKeyLessThan(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentOSOKeyNotEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Order keys are Long values with range operators. Keys 10 to 19 are GreaterThanOrEqualTo(10L)
	 * with LessThan(20L).
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentOrderKeyEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentOrderKeyGreaterThanOrEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentOrderKeyLessThan(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentOrderKeyNotEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * The method names spell Orderstep with a lower-case s, while the parameter type is OrderStep.
	 * Search for both spellings when tracing this condition.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentOrderstepEqualTo(com.datasweep.compatibility.client.OrderStep value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentOrderstepNotEqualTo(com.datasweep.compatibility.client.OrderStep value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Matches a Part object. The string form is forCurrPartIdentifier... above.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentPartEqualTo(com.datasweep.compatibility.client.Part value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentPartNotEqualTo(com.datasweep.compatibility.client.Part value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * A room is passed as an Equipment instance, the same parameter type forEquipmentEqualTo
	 * takes. The compiler therefore cannot catch an Equipment passed to the room method when the
	 * equipment method was meant, or the reverse.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentRoomEqualTo(com.datasweep.compatibility.client.Equipment value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentRoomNotEqualTo(com.datasweep.compatibility.client.Equipment value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * State is a Long with range operators, so several states can be selected by numeric range.
	 * For example, GreaterThanOrEqualTo(2L) with LessThan(5L) covers 2, 3 and 4.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentStateEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentStateGreaterThanOrEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentStateLessThan(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentStateNotEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Long sublot key, matching the CurrSublotIdentifier string methods by prefix only.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentSublotKeyEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentSublotKeyGreaterThanOrEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentSublotKeyLessThan(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forCurrentSublotKeyNotEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Condition on the Equipment object of the record. The same Equipment type is also accepted by
	 * the CurrentRoom and PreviousRoom methods.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forEquipmentEqualTo(com.datasweep.compatibility.client.Equipment value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forEquipmentNotEqualTo(com.datasweep.compatibility.client.Equipment value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Comment text is free-form, so Containing finds a word anywhere in it, as in
	 * forFirstSigCommentContaining("leak"). EqualTo needs the whole comment to match.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFirstSigCommentContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFirstSigCommentEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFirstSigCommentNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFirstSigCommentStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Each signer has three name fields, FirstName, LastName and Name, each with its own four
	 * string methods. A full-name match takes two calls, for example
	 * forFirstSigUserFirstNameEqualTo and forFirstSigUserLastNameEqualTo.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFirstSigUserFirstNameContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFirstSigUserFirstNameEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFirstSigUserFirstNameNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFirstSigUserFirstNameStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFirstSigUserLastNameContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFirstSigUserLastNameEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFirstSigUserLastNameNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFirstSigUserLastNameStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * UserName is a third field beside the first and last names. Pick it deliberately, since all
	 * three take the same String argument.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFirstSigUserNameContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFirstSigUserNameEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFirstSigUserNameNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFirstSigUserNameStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Both Fsm groups, RelationshipName here and StateModelName below, are plain String fields
	 * with the usual four text methods.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFsmRelationshipNameContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFsmRelationshipNameEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFsmRelationshipNameNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFsmRelationshipNameStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Same four text methods as the Fsm relationship name, on a separate field.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFsmStateModelNameContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFsmStateModelNameEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFsmStateModelNameNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forFsmStateModelNameStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * The LoggedInUser conditions repeat the FirstSig and SecondSig user-name sets method for
	 * method, with only the prefix changed.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forLoggedInUserFirstNameContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forLoggedInUserFirstNameEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forLoggedInUserFirstNameNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forLoggedInUserFirstNameStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forLoggedInUserLastNameContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forLoggedInUserLastNameEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forLoggedInUserLastNameNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forLoggedInUserLastNameStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forLoggedInUserNameContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forLoggedInUserNameEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forLoggedInUserNameNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forLoggedInUserNameStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Takes an IMESS88Equipment from the s88equipment package. It is the only parameter type in
	 * this interface from a talvaria service package rather than from java or com.datasweep. The
	 * method name spells S88equipment with a lower-case e.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forMigratedS88equipmentEqualTo(com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forMigratedS88equipmentNotEqualTo(com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Operation is a Long with range operators, so operations can be filtered by numeric value or
	 * range like the key fields.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forOperationEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forOperationGreaterThanOrEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forOperationLessThan(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forOperationNotEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * The Prev/Previous conditions repeat the Curr/Current set one for one with the same value
	 * types, so current and previous values can be constrained independently. For example,
	 * forCurrBatchIdentifierEqualTo("B-18") with forPrevBatchIdentifierEqualTo("B-17") sets one
	 * condition on each batch identifier.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevBatchIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevBatchIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevBatchIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevBatchIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevLocationIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevLocationIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevLocationIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevLocationIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * PrevOSI, PrevOS and PrevOSO differ by one letter, just like the Curr prefixes, and each is
	 * its own field.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevOSIIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevOSIIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevOSIIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevOSIIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevOSIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevOSIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevOSIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevOSIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevOSOIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevOSOIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevOSOIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevOSOIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevPartIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevPartIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevPartIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevPartIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * As in the Curr group, Poi appears only as a String identifier.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevPoiIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevPoiIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevPoiIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevPoiIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevRoomIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevRoomIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevRoomIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevRoomIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevSublotIdentifierContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevSublotIdentifierEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevSublotIdentifierNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPrevSublotIdentifierStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * The Long form of the previous batch condition, separate from the PrevBatchIdentifier strings
	 * above.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousBatchKeyEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousBatchKeyGreaterThanOrEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousBatchKeyLessThan(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousBatchKeyNotEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Matches a Location object. For partial text, use PrevLocationIdentifier.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousLocationEqualTo(com.datasweep.compatibility.client.Location value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousLocationNotEqualTo(com.datasweep.compatibility.client.Location value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousOSInputKeyEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousOSInputKeyGreaterThanOrEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousOSInputKeyLessThan(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousOSInputKeyNotEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousOSOKeyEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousOSOKeyGreaterThanOrEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousOSOKeyLessThan(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousOSOKeyNotEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousOrderKeyEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousOrderKeyGreaterThanOrEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousOrderKeyLessThan(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousOrderKeyNotEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Same Orderstep spelling as the current variant, taking an OrderStep object.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousOrderstepEqualTo(com.datasweep.compatibility.client.OrderStep value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousOrderstepNotEqualTo(com.datasweep.compatibility.client.OrderStep value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousPartEqualTo(com.datasweep.compatibility.client.Part value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousPartNotEqualTo(com.datasweep.compatibility.client.Part value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * The previous room is also an Equipment, so the same caution about mixing up Equipment
	 * arguments applies.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousRoomEqualTo(com.datasweep.compatibility.client.Equipment value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousRoomNotEqualTo(com.datasweep.compatibility.client.Equipment value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Comparing previous and current state takes two conditions. For example,
	 * forPreviousStateEqualTo(1L) with forCurrentStateEqualTo(2L) targets records holding previous
	 * state 1 and current state 2.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousStateEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousStateGreaterThanOrEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousStateLessThan(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousStateNotEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Long sublot key with range operators, like the current variant.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousSublotKeyEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousSublotKeyGreaterThanOrEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousSublotKeyLessThan(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forPreviousSublotKeyNotEqualTo(java.lang.Long value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Same four comment methods as the first signer. Each prefix names its own method, so a
	 * condition on one signer's comment does not touch the other's.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSigCommentContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSigCommentEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSigCommentNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSigCommentStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Name conditions for the second signer, mirroring FirstSigUserFirstName, LastName and Name.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSigUserFirstNameContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSigUserFirstNameEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSigUserFirstNameNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSigUserFirstNameStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSigUserLastNameContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSigUserLastNameEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSigUserLastNameNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSigUserLastNameStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSigUserNameContaining(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSigUserNameEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSigUserNameNotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSigUserNameStartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Matches a User object. The second signer can therefore be selected either by this object or
	 * by the SecondSigUser name strings above.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSignatureEqualTo(com.datasweep.compatibility.client.User value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forSecondSignatureNotEqualTo(com.datasweep.compatibility.client.User value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * There are four numbered slots, 0 to 3, each with its own Uom string methods and Value
	 * BigDecimal methods. The index is part of the method name, so choosing a slot at run time
	 * means choosing the method, not passing a number.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultUom0Containing(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultUom0EqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultUom0NotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultUom0StartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Slot 1 unit text, independent of slots 0, 2 and 3.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultUom1Containing(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultUom1EqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultUom1NotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultUom1StartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultUom2Containing(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultUom2EqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultUom2NotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultUom2StartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultUom3Containing(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultUom3EqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultUom3NotEqualTo(java.lang.String value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultUom3StartingWith(java.lang.String pattern) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Each Value slot is a BigDecimal with range methods. A band of 4.95 to 5.05 is
	 * GreaterThanOrEqualTo(new BigDecimal("4.95")) with LessThan(new BigDecimal("5.05")), which
	 * includes 4.95 but not 5.05. Build the BigDecimal from a String: new BigDecimal(4.95) carries
	 * the double's binary error.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultValue0EqualTo(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultValue0GreaterThanOrEqualTo(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultValue0LessThan(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultValue0NotEqualTo(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultValue1EqualTo(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultValue1GreaterThanOrEqualTo(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultValue1LessThan(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultValue1NotEqualTo(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultValue2EqualTo(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultValue2GreaterThanOrEqualTo(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultValue2LessThan(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultValue2NotEqualTo(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * The last numbered slot, with the same four operators as slots 0 to 2.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultValue3EqualTo(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultValue3GreaterThanOrEqualTo(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultValue3LessThan(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTestResultValue3NotEqualTo(java.math.BigDecimal value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Timestamp conditions take com.datasweep.compatibility.ui.Time rather than java.util.Date or
	 * java.time types, so a date must be converted to that Time type first.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTimestampEqualTo(com.datasweep.compatibility.ui.Time value) throws com.datasweep.compatibility.client.DatasweepException;
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTimestampGreaterThanOrEqualTo(com.datasweep.compatibility.ui.Time value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * A one-day window is forTimestampGreaterThanOrEqualTo(start) with forTimestampLessThan(start
	 * plus one day). An entry at exactly the next midnight falls into the next day's window, not
	 * this one.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTimestampLessThan(com.datasweep.compatibility.ui.Time value) throws com.datasweep.compatibility.client.DatasweepException;
	/**
	 * Excludes one exact Time. Other entries in the same second or day still match unless their
	 * Time value is equal.
	 */
	com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbookFilter forTimestampNotEqualTo(com.datasweep.compatibility.ui.Time value) throws com.datasweep.compatibility.client.DatasweepException;
}
