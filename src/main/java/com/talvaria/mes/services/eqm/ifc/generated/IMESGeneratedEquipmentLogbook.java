/*
 * Declares the typed contract for one stored record of the X_EquipmentLogbook definition: string
 * constants that name each property and its table columns, and one getter and one setter for each
 * property. The constants and the accessors match by name. Code that builds queries or filters by
 * column can use the constants, while code that holds an instance reads and writes the same values
 * through the accessors. Most properties come in current/previous pairs with identical types, and
 * the signature and test-result fields come in first/second or numbered groups. Nothing here
 * enforces a call order; storage and validation belong to whatever class implements it.
 */
package com.talvaria.mes.services.eqm.ifc.generated;

import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.math.BigDecimal;

/**
 * No default or static methods are declared, so an implementing class must supply all 134
 * accessors, one getter and one setter for each of the 67 PROP_NAME entries, besides whatever
 * IMESATObject requires.
 */
public interface IMESGeneratedEquipmentLogbook extends IMESATObject {


/**
 * The SQL table name below is this value with AT_ prepended; keep the two consistent if either is
 * renamed.
 */
public static final String ATDEFINITION_NAME = "X_EquipmentLogbook";
public static final String SQL_TABLE_NAME = "AT_X_EquipmentLogbook";
/**
 * Each property normally has three constants. PROP_NAME matches the accessor pair, COL_NAME
 * prefixes it with X_, and SQL_COL_NAME adds a type suffix after that. For example,
 * calibrationResultUom becomes X_calibrationResultUom and then X_calibrationResultUom_S, with _S
 * appearing on every column whose accessor is String-typed.
 */
public static final String PROP_NAME_CALIBRATIONRESULTUOM = "calibrationResultUom";
public static final String SQL_COL_NAME_CALIBRATIONRESULTUOM = "X_calibrationResultUom_S";
public static final String COL_NAME_CALIBRATIONRESULTUOM = "X_calibrationResultUom";
public static final String PROP_NAME_CALIBRATIONRESULTVALUE = "calibrationResultValue";
/**
 * The _D suffix appears on every column whose accessor uses BigDecimal: this calibration value and
 * the four testResultValue slots.
 */
public static final String SQL_COL_NAME_CALIBRATIONRESULTVALUE = "X_calibrationResultValue_D";
public static final String COL_NAME_CALIBRATIONRESULTVALUE = "X_calibrationResultValue";
public static final String PROP_NAME_CLIENTCONTEXT = "clientContext";
/**
 * The _I suffix appears on every Long-typed property's column. Because the type is Long rather
 * than long, a setter can take null, but unboxing a null getter result into a primitive long
 * throws NullPointerException.
 */
public static final String SQL_COL_NAME_CLIENTCONTEXT = "X_clientContext_I";
public static final String COL_NAME_CLIENTCONTEXT = "X_clientContext";
/**
 * creationSeqIndex has only this COL_NAME constant. Unlike every other entry, no PROP_NAME,
 * SQL_COL_NAME or accessor pair is declared for it here.
 */
public static final String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";
/**
 * Nine String identifier properties start here (Batch, Location, OSI, OS, OSO, Part, Poi, Room,
 * Sublot). Each is mirrored by a prev-prefixed property with the same suffix and type, starting at
 * PREVBATCHIDENTIFIER.
 */
public static final String PROP_NAME_CURRBATCHIDENTIFIER = "currBatchIdentifier";
public static final String SQL_COL_NAME_CURRBATCHIDENTIFIER = "X_currBatchIdentifier_S";
public static final String COL_NAME_CURRBATCHIDENTIFIER = "X_currBatchIdentifier";
public static final String PROP_NAME_CURRLOCATIONIDENTIFIER = "currLocationIdentifier";
public static final String SQL_COL_NAME_CURRLOCATIONIDENTIFIER = "X_currLocationIdentifier_S";
public static final String COL_NAME_CURRLOCATIONIDENTIFIER = "X_currLocationIdentifier";
/**
 * currOSIIdentifier and currOSIdentifier, defined next, differ by one letter and map to different
 * columns. Pick the constant by its exact name.
 */
public static final String PROP_NAME_CURROSIIDENTIFIER = "currOSIIdentifier";
public static final String SQL_COL_NAME_CURROSIIDENTIFIER = "X_currOSIIdentifier_S";
public static final String COL_NAME_CURROSIIDENTIFIER = "X_currOSIIdentifier";
public static final String PROP_NAME_CURROSIDENTIFIER = "currOSIdentifier";
public static final String SQL_COL_NAME_CURROSIDENTIFIER = "X_currOSIdentifier_S";
public static final String COL_NAME_CURROSIDENTIFIER = "X_currOSIdentifier";
public static final String PROP_NAME_CURROSOIDENTIFIER = "currOSOIdentifier";
public static final String SQL_COL_NAME_CURROSOIDENTIFIER = "X_currOSOIdentifier_S";
public static final String COL_NAME_CURROSOIDENTIFIER = "X_currOSOIdentifier";
public static final String PROP_NAME_CURRPARTIDENTIFIER = "currPartIdentifier";
public static final String SQL_COL_NAME_CURRPARTIDENTIFIER = "X_currPartIdentifier_S";
public static final String COL_NAME_CURRPARTIDENTIFIER = "X_currPartIdentifier";
public static final String PROP_NAME_CURRPOIIDENTIFIER = "currPoiIdentifier";
public static final String SQL_COL_NAME_CURRPOIIDENTIFIER = "X_currPoiIdentifier_S";
public static final String COL_NAME_CURRPOIIDENTIFIER = "X_currPoiIdentifier";
public static final String PROP_NAME_CURRROOMIDENTIFIER = "currRoomIdentifier";
public static final String SQL_COL_NAME_CURRROOMIDENTIFIER = "X_currRoomIdentifier_S";
public static final String COL_NAME_CURRROOMIDENTIFIER = "X_currRoomIdentifier";
public static final String PROP_NAME_CURRSUBLOTIDENTIFIER = "currSublotIdentifier";
public static final String SQL_COL_NAME_CURRSUBLOTIDENTIFIER = "X_currSublotIdentifier_S";
public static final String COL_NAME_CURRSUBLOTIDENTIFIER = "X_currSublotIdentifier";
/**
 * The Long-typed key properties are declared separately from the String identifier properties
 * above. Nothing in this interface links a key to the identifier with a similar name, so each must
 * be set on its own.
 */
public static final String PROP_NAME_CURRENTBATCHKEY = "currentBatchKey";
public static final String SQL_COL_NAME_CURRENTBATCHKEY = "X_currentBatchKey_I";
public static final String COL_NAME_CURRENTBATCHKEY = "X_currentBatchKey";
public static final String PROP_NAME_CURRENTLOCATION = "currentLocation";
/**
 * Reference-typed properties get a numeric column suffix instead of a letter. The same number
 * recurs for every column of the same reference type: _18 for both Location columns, _12 for all
 * three Equipment columns, _21 for Part and _114 for OrderStep.
 */
public static final String SQL_COL_NAME_CURRENTLOCATION = "X_currentLocation_18";
public static final String COL_NAME_CURRENTLOCATION = "X_currentLocation";
public static final String PROP_NAME_CURRENTOSINPUTKEY = "currentOSInputKey";
public static final String SQL_COL_NAME_CURRENTOSINPUTKEY = "X_currentOSInputKey_I";
public static final String COL_NAME_CURRENTOSINPUTKEY = "X_currentOSInputKey";
public static final String PROP_NAME_CURRENTOSOKEY = "currentOSOKey";
public static final String SQL_COL_NAME_CURRENTOSOKEY = "X_currentOSOKey_I";
public static final String COL_NAME_CURRENTOSOKEY = "X_currentOSOKey";
public static final String PROP_NAME_CURRENTORDERKEY = "currentOrderKey";
public static final String SQL_COL_NAME_CURRENTORDERKEY = "X_currentOrderKey_I";
public static final String COL_NAME_CURRENTORDERKEY = "X_currentOrderKey";
/**
 * The property name uses a lowercase s in currentOrderstep, matching getCurrentOrderstep. A name
 * built by hand as currentOrderStep would not match this constant.
 */
public static final String PROP_NAME_CURRENTORDERSTEP = "currentOrderstep";
public static final String SQL_COL_NAME_CURRENTORDERSTEP = "X_currentOrderstep_114";
public static final String COL_NAME_CURRENTORDERSTEP = "X_currentOrderstep";
public static final String PROP_NAME_CURRENTPART = "currentPart";
public static final String SQL_COL_NAME_CURRENTPART = "X_currentPart_21";
public static final String COL_NAME_CURRENTPART = "X_currentPart";
/**
 * currentRoom is typed as Equipment, not Location, which is why its column shares the _12 suffix
 * with equipment and previousRoom.
 */
public static final String PROP_NAME_CURRENTROOM = "currentRoom";
public static final String SQL_COL_NAME_CURRENTROOM = "X_currentRoom_12";
public static final String COL_NAME_CURRENTROOM = "X_currentRoom";
public static final String PROP_NAME_CURRENTSTATE = "currentState";
public static final String SQL_COL_NAME_CURRENTSTATE = "X_currentState_I";
public static final String COL_NAME_CURRENTSTATE = "X_currentState";
public static final String PROP_NAME_CURRENTSUBLOTKEY = "currentSublotKey";
public static final String SQL_COL_NAME_CURRENTSUBLOTKEY = "X_currentSublotKey_I";
public static final String COL_NAME_CURRENTSUBLOTKEY = "X_currentSublotKey";
/**
 * equipment is one of the few reference properties with no previous counterpart.
 */
public static final String PROP_NAME_EQUIPMENT = "equipment";
public static final String SQL_COL_NAME_EQUIPMENT = "X_equipment_12";
public static final String COL_NAME_EQUIPMENT = "X_equipment";
/**
 * The first signature is held only as String name parts and a comment. Unlike the second
 * signature, no User-typed property exists for it.
 */
public static final String PROP_NAME_FIRSTSIGCOMMENT = "firstSigComment";
public static final String SQL_COL_NAME_FIRSTSIGCOMMENT = "X_firstSigComment_S";
public static final String COL_NAME_FIRSTSIGCOMMENT = "X_firstSigComment";
public static final String PROP_NAME_FIRSTSIGUSERFIRSTNAME = "firstSigUserFirstName";
public static final String SQL_COL_NAME_FIRSTSIGUSERFIRSTNAME = "X_firstSigUserFirstName_S";
public static final String COL_NAME_FIRSTSIGUSERFIRSTNAME = "X_firstSigUserFirstName";
public static final String PROP_NAME_FIRSTSIGUSERLASTNAME = "firstSigUserLastName";
public static final String SQL_COL_NAME_FIRSTSIGUSERLASTNAME = "X_firstSigUserLastName_S";
public static final String COL_NAME_FIRSTSIGUSERLASTNAME = "X_firstSigUserLastName";
public static final String PROP_NAME_FIRSTSIGUSERNAME = "firstSigUserName";
public static final String SQL_COL_NAME_FIRSTSIGUSERNAME = "X_firstSigUserName_S";
public static final String COL_NAME_FIRSTSIGUSERNAME = "X_firstSigUserName";
/**
 * Both fsm properties are plain Strings, so no link to a state-model object is enforced at this
 * level.
 */
public static final String PROP_NAME_FSMRELATIONSHIPNAME = "fsmRelationshipName";
public static final String SQL_COL_NAME_FSMRELATIONSHIPNAME = "X_fsmRelationshipName_S";
public static final String COL_NAME_FSMRELATIONSHIPNAME = "X_fsmRelationshipName";
public static final String PROP_NAME_FSMSTATEMODELNAME = "fsmStateModelName";
public static final String SQL_COL_NAME_FSMSTATEMODELNAME = "X_fsmStateModelName_S";
public static final String COL_NAME_FSMSTATEMODELNAME = "X_fsmStateModelName";
/**
 * The logged-in user is stored as three separate Strings, not as a User reference.
 */
public static final String PROP_NAME_LOGGEDINUSERFIRSTNAME = "loggedInUserFirstName";
public static final String SQL_COL_NAME_LOGGEDINUSERFIRSTNAME = "X_loggedInUserFirstName_S";
public static final String COL_NAME_LOGGEDINUSERFIRSTNAME = "X_loggedInUserFirstName";
public static final String PROP_NAME_LOGGEDINUSERLASTNAME = "loggedInUserLastName";
public static final String SQL_COL_NAME_LOGGEDINUSERLASTNAME = "X_loggedInUserLastName_S";
public static final String COL_NAME_LOGGEDINUSERLASTNAME = "X_loggedInUserLastName";
public static final String PROP_NAME_LOGGEDINUSERNAME = "loggedInUserName";
public static final String SQL_COL_NAME_LOGGEDINUSERNAME = "X_loggedInUserName_S";
public static final String COL_NAME_LOGGEDINUSERNAME = "X_loggedInUserName";
/**
 * The property name keeps a lowercase e in migratedS88equipment, and its accessor pair uses
 * IMESS88Equipment rather than the platform Equipment type, giving the column its own _64 suffix.
 */
public static final String PROP_NAME_MIGRATEDS88EQUIPMENT = "migratedS88equipment";
public static final String SQL_COL_NAME_MIGRATEDS88EQUIPMENT = "X_migratedS88equipment_64";
public static final String COL_NAME_MIGRATEDS88EQUIPMENT = "X_migratedS88equipment";
public static final String PROP_NAME_OPERATION = "operation";
public static final String SQL_COL_NAME_OPERATION = "X_operation_I";
public static final String COL_NAME_OPERATION = "X_operation";
/**
 * The prev-prefixed String identifiers mirror the curr-prefixed group above one for one, so a
 * change to one side's naming or type should be made on the other side too.
 */
public static final String PROP_NAME_PREVBATCHIDENTIFIER = "prevBatchIdentifier";
public static final String SQL_COL_NAME_PREVBATCHIDENTIFIER = "X_prevBatchIdentifier_S";
public static final String COL_NAME_PREVBATCHIDENTIFIER = "X_prevBatchIdentifier";
public static final String PROP_NAME_PREVLOCATIONIDENTIFIER = "prevLocationIdentifier";
public static final String SQL_COL_NAME_PREVLOCATIONIDENTIFIER = "X_prevLocationIdentifier_S";
public static final String COL_NAME_PREVLOCATIONIDENTIFIER = "X_prevLocationIdentifier";
public static final String PROP_NAME_PREVOSIIDENTIFIER = "prevOSIIdentifier";
public static final String SQL_COL_NAME_PREVOSIIDENTIFIER = "X_prevOSIIdentifier_S";
public static final String COL_NAME_PREVOSIIDENTIFIER = "X_prevOSIIdentifier";
public static final String PROP_NAME_PREVOSIDENTIFIER = "prevOSIdentifier";
public static final String SQL_COL_NAME_PREVOSIDENTIFIER = "X_prevOSIdentifier_S";
public static final String COL_NAME_PREVOSIDENTIFIER = "X_prevOSIdentifier";
public static final String PROP_NAME_PREVOSOIDENTIFIER = "prevOSOIdentifier";
public static final String SQL_COL_NAME_PREVOSOIDENTIFIER = "X_prevOSOIdentifier_S";
public static final String COL_NAME_PREVOSOIDENTIFIER = "X_prevOSOIdentifier";
public static final String PROP_NAME_PREVPARTIDENTIFIER = "prevPartIdentifier";
public static final String SQL_COL_NAME_PREVPARTIDENTIFIER = "X_prevPartIdentifier_S";
public static final String COL_NAME_PREVPARTIDENTIFIER = "X_prevPartIdentifier";
public static final String PROP_NAME_PREVPOIIDENTIFIER = "prevPoiIdentifier";
public static final String SQL_COL_NAME_PREVPOIIDENTIFIER = "X_prevPoiIdentifier_S";
public static final String COL_NAME_PREVPOIIDENTIFIER = "X_prevPoiIdentifier";
public static final String PROP_NAME_PREVROOMIDENTIFIER = "prevRoomIdentifier";
public static final String SQL_COL_NAME_PREVROOMIDENTIFIER = "X_prevRoomIdentifier_S";
public static final String COL_NAME_PREVROOMIDENTIFIER = "X_prevRoomIdentifier";
public static final String PROP_NAME_PREVSUBLOTIDENTIFIER = "prevSublotIdentifier";
public static final String SQL_COL_NAME_PREVSUBLOTIDENTIFIER = "X_prevSublotIdentifier_S";
public static final String COL_NAME_PREVSUBLOTIDENTIFIER = "X_prevSublotIdentifier";
/**
 * Each previous-prefixed key, reference and state property has a current-prefixed twin with the
 * same Java type and column suffix.
 */
public static final String PROP_NAME_PREVIOUSBATCHKEY = "previousBatchKey";
public static final String SQL_COL_NAME_PREVIOUSBATCHKEY = "X_previousBatchKey_I";
public static final String COL_NAME_PREVIOUSBATCHKEY = "X_previousBatchKey";
public static final String PROP_NAME_PREVIOUSLOCATION = "previousLocation";
public static final String SQL_COL_NAME_PREVIOUSLOCATION = "X_previousLocation_18";
public static final String COL_NAME_PREVIOUSLOCATION = "X_previousLocation";
public static final String PROP_NAME_PREVIOUSOSINPUTKEY = "previousOSInputKey";
public static final String SQL_COL_NAME_PREVIOUSOSINPUTKEY = "X_previousOSInputKey_I";
public static final String COL_NAME_PREVIOUSOSINPUTKEY = "X_previousOSInputKey";
public static final String PROP_NAME_PREVIOUSOSOKEY = "previousOSOKey";
public static final String SQL_COL_NAME_PREVIOUSOSOKEY = "X_previousOSOKey_I";
public static final String COL_NAME_PREVIOUSOSOKEY = "X_previousOSOKey";
public static final String PROP_NAME_PREVIOUSORDERKEY = "previousOrderKey";
public static final String SQL_COL_NAME_PREVIOUSORDERKEY = "X_previousOrderKey_I";
public static final String COL_NAME_PREVIOUSORDERKEY = "X_previousOrderKey";
public static final String PROP_NAME_PREVIOUSORDERSTEP = "previousOrderstep";
public static final String SQL_COL_NAME_PREVIOUSORDERSTEP = "X_previousOrderstep_114";
public static final String COL_NAME_PREVIOUSORDERSTEP = "X_previousOrderstep";
public static final String PROP_NAME_PREVIOUSPART = "previousPart";
public static final String SQL_COL_NAME_PREVIOUSPART = "X_previousPart_21";
public static final String COL_NAME_PREVIOUSPART = "X_previousPart";
public static final String PROP_NAME_PREVIOUSROOM = "previousRoom";
public static final String SQL_COL_NAME_PREVIOUSROOM = "X_previousRoom_12";
public static final String COL_NAME_PREVIOUSROOM = "X_previousRoom";
public static final String PROP_NAME_PREVIOUSSTATE = "previousState";
public static final String SQL_COL_NAME_PREVIOUSSTATE = "X_previousState_I";
public static final String COL_NAME_PREVIOUSSTATE = "X_previousState";
public static final String PROP_NAME_PREVIOUSSUBLOTKEY = "previousSublotKey";
public static final String SQL_COL_NAME_PREVIOUSSUBLOTKEY = "X_previousSublotKey_I";
public static final String COL_NAME_PREVIOUSSUBLOTKEY = "X_previousSublotKey";
/**
 * The second-signature String fields parallel the firstSig group, with secondSignature below
 * adding a User reference.
 */
public static final String PROP_NAME_SECONDSIGCOMMENT = "secondSigComment";
public static final String SQL_COL_NAME_SECONDSIGCOMMENT = "X_secondSigComment_S";
public static final String COL_NAME_SECONDSIGCOMMENT = "X_secondSigComment";
public static final String PROP_NAME_SECONDSIGUSERFIRSTNAME = "secondSigUserFirstName";
public static final String SQL_COL_NAME_SECONDSIGUSERFIRSTNAME = "X_secondSigUserFirstName_S";
public static final String COL_NAME_SECONDSIGUSERFIRSTNAME = "X_secondSigUserFirstName";
public static final String PROP_NAME_SECONDSIGUSERLASTNAME = "secondSigUserLastName";
public static final String SQL_COL_NAME_SECONDSIGUSERLASTNAME = "X_secondSigUserLastName_S";
public static final String COL_NAME_SECONDSIGUSERLASTNAME = "X_secondSigUserLastName";
public static final String PROP_NAME_SECONDSIGUSERNAME = "secondSigUserName";
public static final String SQL_COL_NAME_SECONDSIGUSERNAME = "X_secondSigUserName_S";
public static final String COL_NAME_SECONDSIGUSERNAME = "X_secondSigUserName";
/**
 * secondSignature is the only User-typed property, stored in a column with a _48 suffix.
 */
public static final String PROP_NAME_SECONDSIGNATURE = "secondSignature";
public static final String SQL_COL_NAME_SECONDSIGNATURE = "X_secondSignature_48";
public static final String COL_NAME_SECONDSIGNATURE = "X_secondSignature";
/**
 * Test results occupy four fixed slots, numbered 0 to 3, and slot n pairs testResultUomn with
 * testResultValuen. There is no indexed accessor, so code that walks the slots has to address each
 * one by its own name.
 */
public static final String PROP_NAME_TESTRESULTUOM0 = "testResultUom0";
public static final String SQL_COL_NAME_TESTRESULTUOM0 = "X_testResultUom0_S";
public static final String COL_NAME_TESTRESULTUOM0 = "X_testResultUom0";
public static final String PROP_NAME_TESTRESULTUOM1 = "testResultUom1";
public static final String SQL_COL_NAME_TESTRESULTUOM1 = "X_testResultUom1_S";
public static final String COL_NAME_TESTRESULTUOM1 = "X_testResultUom1";
public static final String PROP_NAME_TESTRESULTUOM2 = "testResultUom2";
public static final String SQL_COL_NAME_TESTRESULTUOM2 = "X_testResultUom2_S";
public static final String COL_NAME_TESTRESULTUOM2 = "X_testResultUom2";
public static final String PROP_NAME_TESTRESULTUOM3 = "testResultUom3";
public static final String SQL_COL_NAME_TESTRESULTUOM3 = "X_testResultUom3_S";
public static final String COL_NAME_TESTRESULTUOM3 = "X_testResultUom3";
public static final String PROP_NAME_TESTRESULTVALUE0 = "testResultValue0";
public static final String SQL_COL_NAME_TESTRESULTVALUE0 = "X_testResultValue0_D";
public static final String COL_NAME_TESTRESULTVALUE0 = "X_testResultValue0";
public static final String PROP_NAME_TESTRESULTVALUE1 = "testResultValue1";
public static final String SQL_COL_NAME_TESTRESULTVALUE1 = "X_testResultValue1_D";
public static final String COL_NAME_TESTRESULTVALUE1 = "X_testResultValue1";
public static final String PROP_NAME_TESTRESULTVALUE2 = "testResultValue2";
public static final String SQL_COL_NAME_TESTRESULTVALUE2 = "X_testResultValue2_D";
public static final String COL_NAME_TESTRESULTVALUE2 = "X_testResultValue2";
public static final String PROP_NAME_TESTRESULTVALUE3 = "testResultValue3";
public static final String SQL_COL_NAME_TESTRESULTVALUE3 = "X_testResultValue3_D";
public static final String COL_NAME_TESTRESULTVALUE3 = "X_testResultValue3";
/**
 * timestamp breaks the usual pattern. Its SQL constant is named SQL_COL_NAME_TIMESTAMP_UTC, not
 * SQL_COL_NAME_TIMESTAMP, and the column ends in _u rather than a type suffix.
 */
public static final String PROP_NAME_TIMESTAMP = "timestamp";
public static final String SQL_COL_NAME_TIMESTAMP_UTC = "X_timestamp_u";
public static final String COL_NAME_TIMESTAMP = "X_timestamp";
/**
 * Accessors appear in alphabetical order of property name, each getter directly followed by its
 * setter. The setter parameter name (text, number or object) reflects its type family, not the
 * property.
 */
public String getCalibrationResultUom();

public void setCalibrationResultUom(String text);

/**
 * BigDecimal keeps the exact decimal value. equals also compares scale, so 2.0 and 2.00 are
 * unequal under equals, while compareTo returns 0 for them.
 */
public BigDecimal getCalibrationResultValue();

public void setCalibrationResultValue(BigDecimal number);

/**
 * Returns a boxed Long, so a missing value can be null; check before unboxing.
 */
public Long getClientContext();

public void setClientContext(Long number);

public String getCurrBatchIdentifier();

public void setCurrBatchIdentifier(String text);

public String getCurrLocationIdentifier();

public void setCurrLocationIdentifier(String text);

public String getCurrOSIIdentifier();

public void setCurrOSIIdentifier(String text);

public String getCurrOSIdentifier();

public void setCurrOSIdentifier(String text);

public String getCurrOSOIdentifier();

public void setCurrOSOIdentifier(String text);

public String getCurrPartIdentifier();

public void setCurrPartIdentifier(String text);

public String getCurrPoiIdentifier();

public void setCurrPoiIdentifier(String text);

public String getCurrRoomIdentifier();

public void setCurrRoomIdentifier(String text);

public String getCurrSublotIdentifier();

public void setCurrSublotIdentifier(String text);

public Long getCurrentBatchKey();

public void setCurrentBatchKey(Long number);

/**
 * Returns the platform Location reference held in the _18 column, not the String
 * currLocationIdentifier, which is a separate property.
 */
public Location getCurrentLocation();

public void setCurrentLocation(Location object);

public Long getCurrentOSInputKey();

public void setCurrentOSInputKey(Long number);

public Long getCurrentOSOKey();

public void setCurrentOSOKey(Long number);

public Long getCurrentOrderKey();

public void setCurrentOrderKey(Long number);

public OrderStep getCurrentOrderstep();

public void setCurrentOrderstep(OrderStep object);

public Part getCurrentPart();

public void setCurrentPart(Part object);

/**
 * Returns Equipment even though the property is called a room; callers expecting a Location will
 * not compile against this signature.
 */
public Equipment getCurrentRoom();

public void setCurrentRoom(Equipment object);

/**
 * The state is a Long number, not an object, and it is read independently of the fsm name Strings.
 */
public Long getCurrentState();

public void setCurrentState(Long number);

public Long getCurrentSublotKey();

public void setCurrentSublotKey(Long number);

/**
 * Returns the single Equipment reference; no previous value is kept for it through this interface.
 */
public Equipment getEquipment();

public void setEquipment(Equipment object);

public String getFirstSigComment();

public void setFirstSigComment(String text);

public String getFirstSigUserFirstName();

public void setFirstSigUserFirstName(String text);

public String getFirstSigUserLastName();

public void setFirstSigUserLastName(String text);

public String getFirstSigUserName();

public void setFirstSigUserName(String text);

public String getFsmRelationshipName();

public void setFsmRelationshipName(String text);

public String getFsmStateModelName();

public void setFsmStateModelName(String text);

public String getLoggedInUserFirstName();

public void setLoggedInUserFirstName(String text);

public String getLoggedInUserLastName();

public void setLoggedInUserLastName(String text);

public String getLoggedInUserName();

public void setLoggedInUserName(String text);

/**
 * Typed as IMESS88Equipment, so values from the platform Equipment accessors cannot be passed to
 * its setter without conversion.
 */
public IMESS88Equipment getMigratedS88equipment();

public void setMigratedS88equipment(IMESS88Equipment object);

/**
 * operation is a Long, so any code mapping it to named operations lives outside this interface.
 */
public Long getOperation();

public void setOperation(Long number);

public String getPrevBatchIdentifier();

public void setPrevBatchIdentifier(String text);

public String getPrevLocationIdentifier();

public void setPrevLocationIdentifier(String text);

public String getPrevOSIIdentifier();

public void setPrevOSIIdentifier(String text);

public String getPrevOSIdentifier();

public void setPrevOSIdentifier(String text);

public String getPrevOSOIdentifier();

public void setPrevOSOIdentifier(String text);

public String getPrevPartIdentifier();

public void setPrevPartIdentifier(String text);

public String getPrevPoiIdentifier();

public void setPrevPoiIdentifier(String text);

public String getPrevRoomIdentifier();

public void setPrevRoomIdentifier(String text);

public String getPrevSublotIdentifier();

public void setPrevSublotIdentifier(String text);

/**
 * Paired with getCurrentBatchKey; both return Long and may be null.
 */
public Long getPreviousBatchKey();

public void setPreviousBatchKey(Long number);

/**
 * Mirror of getCurrentLocation, returning a Location reference stored in its own column.
 */
public Location getPreviousLocation();

public void setPreviousLocation(Location object);

public Long getPreviousOSInputKey();

public void setPreviousOSInputKey(Long number);

public Long getPreviousOSOKey();

public void setPreviousOSOKey(Long number);

public Long getPreviousOrderKey();

public void setPreviousOrderKey(Long number);

public OrderStep getPreviousOrderstep();

public void setPreviousOrderstep(OrderStep object);

public Part getPreviousPart();

public void setPreviousPart(Part object);

/**
 * Like getCurrentRoom, returns Equipment rather than Location.
 */
public Equipment getPreviousRoom();

public void setPreviousRoom(Equipment object);

public Long getPreviousState();

public void setPreviousState(Long number);

public Long getPreviousSublotKey();

public void setPreviousSublotKey(Long number);

/**
 * The second-signature comment and name Strings are stored apart from the User returned by
 * getSecondSignature. Nothing here keeps them in agreement.
 */
public String getSecondSigComment();

public void setSecondSigComment(String text);

public String getSecondSigUserFirstName();

public void setSecondSigUserFirstName(String text);

public String getSecondSigUserLastName();

public void setSecondSigUserLastName(String text);

public String getSecondSigUserName();

public void setSecondSigUserName(String text);

/**
 * Returns the User reference itself; the matching name Strings must be set separately if they are
 * to reflect it.
 */
public User getSecondSignature();

public void setSecondSignature(User object);

/**
 * Units for slot 0, stored as free text; no unit type or check is declared.
 */
public String getTestResultUom0();

public void setTestResultUom0(String text);

public String getTestResultUom1();

public void setTestResultUom1(String text);

public String getTestResultUom2();

public void setTestResultUom2(String text);

public String getTestResultUom3();

public void setTestResultUom3(String text);

/**
 * Slot 0 value, an exact BigDecimal; use compareTo rather than equals when comparing values that
 * may differ in scale.
 */
public BigDecimal getTestResultValue0();

public void setTestResultValue0(BigDecimal number);

public BigDecimal getTestResultValue1();

public void setTestResultValue1(BigDecimal number);

public BigDecimal getTestResultValue2();

public void setTestResultValue2(BigDecimal number);

public BigDecimal getTestResultValue3();

public void setTestResultValue3(BigDecimal number);

/**
 * Uses the Time type from the datasweep ui package, not a java.time type. Its column constant is
 * SQL_COL_NAME_TIMESTAMP_UTC.
 */
public Time getTimestamp();

/**
 * Unlike the other setters, the parameter here is named after the property rather than its type
 * family.
 */
public void setTimestamp(Time timestamp);}
