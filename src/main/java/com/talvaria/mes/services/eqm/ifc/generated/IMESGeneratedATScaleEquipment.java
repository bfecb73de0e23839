package com.talvaria.mes.services.eqm.ifc.generated;

import com.datasweep.compatibility.client.Equipment;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Accessor contract for rows of the AT definition named in ATDEFINITION_NAME. Each property has a
 * PROP_NAME constant and a SQL_COL_NAME constant. In this interface the column suffix follows the
 * Java type of the accessor: _S for String, _Y for Boolean, _I for Long and _12 for Equipment.
 * Changing an accessor's type without its column constant breaks that pairing.
 */
public interface IMESGeneratedATScaleEquipment extends IMESATObject {

	/** Name fuer die ATDefinition */
	String ATDEFINITION_NAME = "X_ATScaleEquipment";
	/** Propertyname der Methode setCalibrationComment */
	String PROP_NAME_CALIBRATIONCOMMENT = "calibrationComment";
	/** Spaltenname des Attributes für calibrationComment */
	String SQL_COL_NAME_CALIBRATIONCOMMENT = "calibrationComment_S";
	/** Propertyname der Methode setCanAdjust */
	String PROP_NAME_CANADJUST = "canAdjust";
	/** Spaltenname des Attributes für canAdjust */
	String SQL_COL_NAME_CANADJUST = "canAdjust_Y";
	/** Propertyname der Methode setCanCalibrate */
	String PROP_NAME_CANCALIBRATE = "canCalibrate";
	/** Spaltenname des Attributes für canCalibrate */
	String SQL_COL_NAME_CANCALIBRATE = "canCalibrate_Y";
	/** Propertyname der Methode setCanId */
	String PROP_NAME_CANID = "canId";
	/** Spaltenname des Attributes für canId */
	String SQL_COL_NAME_CANID = "canId_Y";
	/** Propertyname der Methode setCanLockKeys */
	String PROP_NAME_CANLOCKKEYS = "canLockKeys";
	/** Spaltenname des Attributes für canLockKeys */
	String SQL_COL_NAME_CANLOCKKEYS = "canLockKeys_Y";
	/** Propertyname der Methode setCanManSetDefTare */
	String PROP_NAME_CANMANSETDEFTARE = "canManSetDefTare";
	/** Spaltenname des Attributes für canManSetDefTare */
	String SQL_COL_NAME_CANMANSETDEFTARE = "canManSetDefTare_Y";
	/** Propertyname der Methode setCanNominalValue */
	String PROP_NAME_CANNOMINALVALUE = "canNominalValue";
	/** Spaltenname des Attributes für canNominalValue */
	String SQL_COL_NAME_CANNOMINALVALUE = "canNominalValue_Y";
	/** Propertyname der Methode setCanTare */
	String PROP_NAME_CANTARE = "canTare";
	/** Spaltenname des Attributes für canTare */
	String SQL_COL_NAME_CANTARE = "canTare_Y";
	/** Propertyname der Methode setCanWeigh */
	String PROP_NAME_CANWEIGH = "canWeigh";
	/** Spaltenname des Attributes für canWeigh */
	String SQL_COL_NAME_CANWEIGH = "canWeigh_Y";
	/** Propertyname der Methode setCanZero */
	String PROP_NAME_CANZERO = "canZero";
	/** Spaltenname des Attributes für canZero */
	String SQL_COL_NAME_CANZERO = "canZero_Y";
	/** Propertyname der Methode setComPort */
	String PROP_NAME_COMPORT = "comPort";
	/** Spaltenname des Attributes für comPort */
	String SQL_COL_NAME_COMPORT = "comPort_I";
	/** Propertyname der Methode setDriver */
	String PROP_NAME_DRIVER = "driver";
	/** Spaltenname des Attributes für driver */
	String SQL_COL_NAME_DRIVER = "driver_S";
	/** Propertyname der Methode setEquipment */
	String PROP_NAME_EQUIPMENT = "equipment";
	/** Spaltenname des Attributes für equipment */
	String SQL_COL_NAME_EQUIPMENT = "equipment_12";
	/** Propertyname der Methode setLocale */
	String PROP_NAME_LOCALE = "locale";
	/** Spaltenname des Attributes für locale */
	String SQL_COL_NAME_LOCALE = "locale_S";
	/** Propertyname der Methode setLockKeys */
	String PROP_NAME_LOCKKEYS = "lockKeys";
	/** Spaltenname des Attributes für lockKeys */
	String SQL_COL_NAME_LOCKKEYS = "lockKeys_Y";
	/** Propertyname der Methode setPrecision */
	String PROP_NAME_PRECISION = "precision";
	/** Spaltenname des Attributes für precision */
	String SQL_COL_NAME_PRECISION = "precision_I";
	/** Propertyname der Methode setProtocol */
	String PROP_NAME_PROTOCOL = "protocol";
	/** Spaltenname des Attributes für protocol */
	String SQL_COL_NAME_PROTOCOL = "protocol_S";
	/** Propertyname der Methode setRange1High */
	String PROP_NAME_RANGE1HIGH = "range1High";
	/** Spaltenname des Attributes für range1High */
	String SQL_COL_NAME_RANGE1HIGH = "range1High_S";
	/** Propertyname der Methode setRange1Low */
	String PROP_NAME_RANGE1LOW = "range1Low";
	/** Spaltenname des Attributes für range1Low */
	String SQL_COL_NAME_RANGE1LOW = "range1Low_S";
	/** Propertyname der Methode setRange1Resolution */
	String PROP_NAME_RANGE1RESOLUTION = "range1Resolution";
	/** Spaltenname des Attributes für range1Resolution */
	String SQL_COL_NAME_RANGE1RESOLUTION = "range1Resolution_S";
	/** Propertyname der Methode setRange2High */
	String PROP_NAME_RANGE2HIGH = "range2High";
	/** Spaltenname des Attributes für range2High */
	String SQL_COL_NAME_RANGE2HIGH = "range2High_S";
	/** Propertyname der Methode setRange2Low */
	String PROP_NAME_RANGE2LOW = "range2Low";
	/** Spaltenname des Attributes für range2Low */
	String SQL_COL_NAME_RANGE2LOW = "range2Low_S";
	/** Propertyname der Methode setRange2Resolution */
	String PROP_NAME_RANGE2RESOLUTION = "range2Resolution";
	/** Spaltenname des Attributes für range2Resolution */
	String SQL_COL_NAME_RANGE2RESOLUTION = "range2Resolution_S";
	/** Propertyname der Methode setRange3High */
	String PROP_NAME_RANGE3HIGH = "range3High";
	/** Spaltenname des Attributes für range3High */
	String SQL_COL_NAME_RANGE3HIGH = "range3High_S";
	/** Propertyname der Methode setRange3Low */
	String PROP_NAME_RANGE3LOW = "range3Low";
	/** Spaltenname des Attributes für range3Low */
	String SQL_COL_NAME_RANGE3LOW = "range3Low_S";
	/** Propertyname der Methode setRange3Resolution */
	String PROP_NAME_RANGE3RESOLUTION = "range3Resolution";
	/** Spaltenname des Attributes für range3Resolution */
	String SQL_COL_NAME_RANGE3RESOLUTION = "range3Resolution_S";
	/** Propertyname der Methode setRemoteIP */
	String PROP_NAME_REMOTEIP = "remoteIP";
	/** Spaltenname des Attributes für remoteIP */
	String SQL_COL_NAME_REMOTEIP = "remoteIP_S";
	/** Propertyname der Methode setRemotePort */
	String PROP_NAME_REMOTEPORT = "remotePort";
	/** Spaltenname des Attributes für remotePort */
	String SQL_COL_NAME_REMOTEPORT = "remotePort_I";
	/** Propertyname der Methode setResolutionFactor */
	String PROP_NAME_RESOLUTIONFACTOR = "resolutionFactor";
	/** Spaltenname des Attributes für resolutionFactor */
	String SQL_COL_NAME_RESOLUTIONFACTOR = "resolutionFactor_I";
	/** Propertyname der Methode setRoomStatic */
	String PROP_NAME_ROOMSTATIC = "roomStatic";
	/** Spaltenname des Attributes für roomStatic */
	String SQL_COL_NAME_ROOMSTATIC = "roomStatic_12";
	/** Propertyname der Methode setScale */
	String PROP_NAME_SCALE = "scale";
	/** Spaltenname des Attributes für scale */
	String SQL_COL_NAME_SCALE = "scale_I";
	/** Propertyname der Methode setSerialNumber */
	String PROP_NAME_SERIALNUMBER = "serialNumber";
	/** Spaltenname des Attributes für serialNumber */
	String SQL_COL_NAME_SERIALNUMBER = "serialNumber_S";
	/** Propertyname der Methode setShortDescription */
	String PROP_NAME_SHORTDESCRIPTION = "shortDescription";
	/** Spaltenname des Attributes für shortDescription */
	String SQL_COL_NAME_SHORTDESCRIPTION = "shortDescription_S";
	/** Propertyname der Methode setTerminalNumber */
	String PROP_NAME_TERMINALNUMBER = "terminalNumber";
	/** Spaltenname des Attributes für terminalNumber */
	String SQL_COL_NAME_TERMINALNUMBER = "terminalNumber_I";
	/** Propertyname der Methode setTestWeight1LowerTol */
	String PROP_NAME_TESTWEIGHT1LOWERTOL = "testWeight1LowerTol";
	/** Spaltenname des Attributes für testWeight1LowerTol */
	String SQL_COL_NAME_TESTWEIGHT1LOWERTOL = "testWeight1LowerTol_S";
	/** Propertyname der Methode setTestWeight1PlannedValue */
	String PROP_NAME_TESTWEIGHT1PLANNEDVALUE = "testWeight1PlannedValue";
	/** Spaltenname des Attributes für testWeight1PlannedValue */
	String SQL_COL_NAME_TESTWEIGHT1PLANNEDVALUE = "testWeight1PlannedValue_S";
	/** Propertyname der Methode setTestWeight1Position */
	String PROP_NAME_TESTWEIGHT1POSITION = "testWeight1Position";
	/** Spaltenname des Attributes für testWeight1Position */
	String SQL_COL_NAME_TESTWEIGHT1POSITION = "testWeight1Position_S";
	/** Propertyname der Methode setTestWeight1UpperTol */
	String PROP_NAME_TESTWEIGHT1UPPERTOL = "testWeight1UpperTol";
	/** Spaltenname des Attributes für testWeight1UpperTol */
	String SQL_COL_NAME_TESTWEIGHT1UPPERTOL = "testWeight1UpperTol_S";
	/** Propertyname der Methode setTestWeight2LowerTol */
	String PROP_NAME_TESTWEIGHT2LOWERTOL = "testWeight2LowerTol";
	/** Spaltenname des Attributes für testWeight2LowerTol */
	String SQL_COL_NAME_TESTWEIGHT2LOWERTOL = "testWeight2LowerTol_S";
	/** Propertyname der Methode setTestWeight2PlannedValue */
	String PROP_NAME_TESTWEIGHT2PLANNEDVALUE = "testWeight2PlannedValue";
	/** Spaltenname des Attributes für testWeight2PlannedValue */
	String SQL_COL_NAME_TESTWEIGHT2PLANNEDVALUE = "testWeight2PlannedValue_S";
	/** Propertyname der Methode setTestWeight2Position */
	String PROP_NAME_TESTWEIGHT2POSITION = "testWeight2Position";
	/** Spaltenname des Attributes für testWeight2Position */
	String SQL_COL_NAME_TESTWEIGHT2POSITION = "testWeight2Position_S";
	/** Propertyname der Methode setTestWeight2UpperTol */
	String PROP_NAME_TESTWEIGHT2UPPERTOL = "testWeight2UpperTol";
	/** Spaltenname des Attributes für testWeight2UpperTol */
	String SQL_COL_NAME_TESTWEIGHT2UPPERTOL = "testWeight2UpperTol_S";
	/** Propertyname der Methode setTestWeight3LowerTol */
	String PROP_NAME_TESTWEIGHT3LOWERTOL = "testWeight3LowerTol";
	/** Spaltenname des Attributes für testWeight3LowerTol */
	String SQL_COL_NAME_TESTWEIGHT3LOWERTOL = "testWeight3LowerTol_S";
	/** Propertyname der Methode setTestWeight3PlannedValue */
	String PROP_NAME_TESTWEIGHT3PLANNEDVALUE = "testWeight3PlannedValue";
	/** Spaltenname des Attributes für testWeight3PlannedValue */
	String SQL_COL_NAME_TESTWEIGHT3PLANNEDVALUE = "testWeight3PlannedValue_S";
	/** Propertyname der Methode setTestWeight3Position */
	String PROP_NAME_TESTWEIGHT3POSITION = "testWeight3Position";
	/** Spaltenname des Attributes für testWeight3Position */
	String SQL_COL_NAME_TESTWEIGHT3POSITION = "testWeight3Position_S";
	/** Propertyname der Methode setTestWeight3UpperTol */
	String PROP_NAME_TESTWEIGHT3UPPERTOL = "testWeight3UpperTol";
	/** Spaltenname des Attributes für testWeight3UpperTol */
	String SQL_COL_NAME_TESTWEIGHT3UPPERTOL = "testWeight3UpperTol_S";
	/** Propertyname der Methode setTestWeight4LowerTol */
	String PROP_NAME_TESTWEIGHT4LOWERTOL = "testWeight4LowerTol";
	/** Spaltenname des Attributes für testWeight4LowerTol */
	String SQL_COL_NAME_TESTWEIGHT4LOWERTOL = "testWeight4LowerTol_S";
	/** Propertyname der Methode setTestWeight4PlannedValue */
	String PROP_NAME_TESTWEIGHT4PLANNEDVALUE = "testWeight4PlannedValue";
	/** Spaltenname des Attributes für testWeight4PlannedValue */
	String SQL_COL_NAME_TESTWEIGHT4PLANNEDVALUE = "testWeight4PlannedValue_S";
	/** Propertyname der Methode setTestWeight4Position */
	String PROP_NAME_TESTWEIGHT4POSITION = "testWeight4Position";
	/** Spaltenname des Attributes für testWeight4Position */
	String SQL_COL_NAME_TESTWEIGHT4POSITION = "testWeight4Position_S";
	/** Propertyname der Methode setTestWeight4UpperTol */
	String PROP_NAME_TESTWEIGHT4UPPERTOL = "testWeight4UpperTol";
	/** Spaltenname des Attributes für testWeight4UpperTol */
	String SQL_COL_NAME_TESTWEIGHT4UPPERTOL = "testWeight4UpperTol_S";
	/** Propertyname der Methode setTestingComment */
	String PROP_NAME_TESTINGCOMMENT = "testingComment";
	/** Spaltenname des Attributes für testingComment */
	String SQL_COL_NAME_TESTINGCOMMENT = "testingComment_S";
	/** Propertyname der Methode setUom */
	String PROP_NAME_UOM = "uom";
	/** Spaltenname des Attributes für uom */
	String SQL_COL_NAME_UOM = "uom_S";

	/**
	 * Accessors keep the same alphabetical order as the constants above, with one getter and
	 * setter per property name. Renaming a pair means renaming its PROP_NAME value too, since the
	 * constant comments tie each value to its setter.
	 */
	String getCalibrationComment();
	void setCalibrationComment(String calibrationComment);
	
	/**
	 * The capability flags are Boolean objects, not primitives, so a getter may return null for an
	 * unset value. Unboxing it into boolean without a check throws NullPointerException. This
	 * holds for every can flag and for lockKeys.
	 */
	Boolean getCanAdjust();
	void setCanAdjust(Boolean canAdjust);
	
	Boolean getCanCalibrate();
	void setCanCalibrate(Boolean canCalibrate);
	
	Boolean getCanId();
	void setCanId(Boolean canId);
	
	Boolean getCanLockKeys();
	void setCanLockKeys(Boolean canLockKeys);
	
	Boolean getCanManSetDefTare();
	void setCanManSetDefTare(Boolean canManSetDefTare);
	
	Boolean getCanNominalValue();
	void setCanNominalValue(Boolean canNominalValue);
	
	Boolean getCanTare();
	void setCanTare(Boolean canTare);
	
	Boolean getCanWeigh();
	void setCanWeigh(Boolean canWeigh);
	
	Boolean getCanZero();
	void setCanZero(Boolean canZero);
	
	/**
	 * The port number is a Long, so null is possible. The interface sets no range for it.
	 */
	Long getComPort();
	void setComPort(Long comPort);
	
	String getDriver();
	void setDriver(String driver);
	
	/**
	 * The equipment and roomStatic properties both hold Equipment references stored in _12 columns
	 * rather than text. They are separate properties, each with its own column.
	 */
	Equipment getEquipment();
	void setEquipment(Equipment equipment);
	
	/**
	 * The locale is kept as plain text, not as a java.util.Locale, so no format is checked here.
	 */
	String getLocale();
	void setLocale(String locale);
	
	/**
	 * Stored in its own column apart from canLockKeys. This interface does nothing to keep the two
	 * flags consistent.
	 */
	Boolean getLockKeys();
	void setLockKeys(Boolean lockKeys);
	
	/**
	 * The precision, resolutionFactor and scale properties are Long and may be null. No range,
	 * sign or relation between them is enforced here.
	 */
	Long getPrecision();
	void setPrecision(Long precision);
	
	String getProtocol();
	void setProtocol(String protocol);
	
	/**
	 * Range bounds and resolutions are text, not numbers, so callers must parse them. Nothing here
	 * guarantees a numeric format or that low stays below high. The three ranges are fixed slots,
	 * and a fourth would need new constants and accessors.
	 */
	String getRange1High();
	void setRange1High(String range1High);
	
	String getRange1Low();
	void setRange1Low(String range1Low);
	
	String getRange1Resolution();
	void setRange1Resolution(String range1Resolution);
	
	String getRange2High();
	void setRange2High(String range2High);
	
	String getRange2Low();
	void setRange2Low(String range2Low);
	
	String getRange2Resolution();
	void setRange2Resolution(String range2Resolution);
	
	String getRange3High();
	void setRange3High(String range3High);
	
	String getRange3Low();
	void setRange3Low(String range3Low);
	
	String getRange3Resolution();
	void setRange3Resolution(String range3Resolution);
	
	/**
	 * The address is text and the port a separate Long, so host and port are read and set
	 * independently.
	 */
	String getRemoteIP();
	void setRemoteIP(String remoteIP);
	
	Long getRemotePort();
	void setRemotePort(Long remotePort);
	
	Long getResolutionFactor();
	void setResolutionFactor(Long resolutionFactor);
	
	Equipment getRoomStatic();
	void setRoomStatic(Equipment roomStatic);
	
	Long getScale();
	void setScale(Long scale);
	
	String getSerialNumber();
	void setSerialNumber(String serialNumber);
	
	String getShortDescription();
	void setShortDescription(String shortDescription);
	
	Long getTerminalNumber();
	void setTerminalNumber(Long terminalNumber);
	
	/**
	 * Each of the four test weights has the same four text properties: planned value, lower
	 * tolerance, upper tolerance and position. Like the ranges, they are not numeric types and
	 * carry no ordering check between the tolerances and the planned value.
	 */
	String getTestWeight1LowerTol();
	void setTestWeight1LowerTol(String testWeight1LowerTol);
	
	String getTestWeight1PlannedValue();
	void setTestWeight1PlannedValue(String testWeight1PlannedValue);
	
	String getTestWeight1Position();
	void setTestWeight1Position(String testWeight1Position);
	
	String getTestWeight1UpperTol();
	void setTestWeight1UpperTol(String testWeight1UpperTol);
	
	String getTestWeight2LowerTol();
	void setTestWeight2LowerTol(String testWeight2LowerTol);
	
	String getTestWeight2PlannedValue();
	void setTestWeight2PlannedValue(String testWeight2PlannedValue);
	
	String getTestWeight2Position();
	void setTestWeight2Position(String testWeight2Position);
	
	String getTestWeight2UpperTol();
	void setTestWeight2UpperTol(String testWeight2UpperTol);
	
	String getTestWeight3LowerTol();
	void setTestWeight3LowerTol(String testWeight3LowerTol);
	
	String getTestWeight3PlannedValue();
	void setTestWeight3PlannedValue(String testWeight3PlannedValue);
	
	String getTestWeight3Position();
	void setTestWeight3Position(String testWeight3Position);
	
	String getTestWeight3UpperTol();
	void setTestWeight3UpperTol(String testWeight3UpperTol);
	
	String getTestWeight4LowerTol();
	void setTestWeight4LowerTol(String testWeight4LowerTol);
	
	String getTestWeight4PlannedValue();
	void setTestWeight4PlannedValue(String testWeight4PlannedValue);
	
	String getTestWeight4Position();
	void setTestWeight4Position(String testWeight4Position);
	
	String getTestWeight4UpperTol();
	void setTestWeight4UpperTol(String testWeight4UpperTol);
	
	String getTestingComment();
	void setTestingComment(String testingComment);
	
	/**
	 * The unit of measure is free text. It is stored apart from the range and test weight values,
	 * which carry no unit of their own.
	 */
	String getUom();
	void setUom(String uom);
	
}
