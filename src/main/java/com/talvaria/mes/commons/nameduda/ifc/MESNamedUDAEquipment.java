/*
 * Typed static accessors for named user-defined attributes (UDAs) on an Equipment object. Each
 * attribute name is held in a constant. Every getter passes that constant to Equipment.getUDA and
 * casts the result to one fixed Java type, and every setter passes the value and the same constant
 * to Equipment.setUDA. Nothing is stored here: all data lives on the Equipment passed in, so calls
 * may come in any order, and a later getter sees a setter's value only as far as Equipment itself
 * keeps it. Any exception, checked or unchecked, reaches the caller wrapped in a RuntimeException.
 */
package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.ui.Time;

/**
 * Has no instance data. The constants are the single place where the attribute name strings are
 * written, so callers going through these methods share one spelling of each name and one expected
 * type per attribute.
 */
public class MESNamedUDAEquipment {

	/**
	 * Each string is the exact key given to getUDA and setUDA. Changing a value here changes which
	 * attribute both the getter and the setter for that name touch, so it has to change together
	 * with the attribute definition it names.
	 */
	public static final String UDA_ATROWKEY = "X_atRowKey";
	public static final String UDA_CALIBRATIONFSMNAME = "X_calibrationFSMName";
	public static final String UDA_CALIBRATIONSHELFLIFEMILLIS = "X_calibrationShelfLifeMillis";
	public static final String UDA_CLEANINGFSMNAME = "X_cleaningFSMName";
	public static final String UDA_CLEANINGSHELFLIFEMILLIS = "X_cleaningShelfLifeMillis";
	/**
	 * From here most attributes come in pairs: a value and a companion ending in Bound. Each
	 * Current name also has a Last counterpart further down. The methods treat every one as an
	 * independent attribute, and none copies a Current value into its Last twin, so moving one to
	 * the other takes a getter call and a setter call by the caller.
	 */
	public static final String UDA_CURRENTBATCH = "X_currentBatch";
	public static final String UDA_CURRENTBATCHBOUND = "X_currentBatchBound";
	public static final String UDA_CURRENTLOCATION = "X_currentLocation";
	public static final String UDA_CURRENTLOCATIONBOUND = "X_currentLocationBound";
	public static final String UDA_CURRENTMATERIAL = "X_currentMaterial";
	public static final String UDA_CURRENTMATERIALBOUND = "X_currentMaterialBound";
	public static final String UDA_CURRENTORDER = "X_currentOrder";
	public static final String UDA_CURRENTORDERBOUND = "X_currentOrderBound";
	public static final String UDA_CURRENTORDERSTEP = "X_currentOrderStep";
	public static final String UDA_CURRENTORDERSTEPBOUND = "X_currentOrderStepBound";
	public static final String UDA_CURRENTORDERSTEPINPUT = "X_currentOrderStepInput";
	public static final String UDA_CURRENTORDERSTEPINPUTBOUND = "X_currentOrderStepInputBound";
	public static final String UDA_CURRENTPRODUCT = "X_currentProduct";
	public static final String UDA_CURRENTPRODUCTBOUND = "X_currentProductBound";
	public static final String UDA_CURRENTROOMBOUND = "X_currentRoomBound";
	public static final String UDA_CURRENTROOMKEY = "X_currentRoomKey";
	public static final String UDA_CURRENTSUBLOTBOUND = "X_currentSublotBound";
	public static final String UDA_CURRENTSUBLOTKEY = "X_currentSublotKey";
	public static final String UDA_CURRENTWEIGHINGMODE = "X_currentWeighingMode";
	public static final String UDA_CURRENTWEIGHINGMODEBOUND = "X_currentWeighingModeBound";
	public static final String UDA_CURRENTWEIGHINGTYPE = "X_currentWeighingType";
	public static final String UDA_CURRENTWEIGHINGTYPEBOUND = "X_currentWeighingTypeBound";
	/**
	 * The attributes from here to the Last group are single names with no Bound companion. Each
	 * still has exactly one getter and one setter below, in the same alphabetical order as these
	 * constants.
	 */
	public static final String UDA_DATEOFMANUFACTURE = "X_dateOfManufacture";
	public static final String UDA_FSMACTIVATED = "X_fsmActivated";
	public static final String UDA_INVENTORYNUMBER = "X_inventoryNumber";
	public static final String UDA_ISIDENTIFIED = "X_isIdentified";
	public static final String UDA_LABEL = "X_label";
	/**
	 * The Last group mirrors the Current group name for name and type: Location for location, Part
	 * for product, and Long for every other pair. A value read from a Current getter can therefore
	 * go straight into the matching Last setter with no conversion.
	 */
	public static final String UDA_LASTBATCH = "X_lastBatch";
	public static final String UDA_LASTBATCHBOUND = "X_lastBatchBound";
	public static final String UDA_LASTLOCATION = "X_lastLocation";
	public static final String UDA_LASTLOCATIONBOUND = "X_lastLocationBound";
	public static final String UDA_LASTMATERIAL = "X_lastMaterial";
	public static final String UDA_LASTMATERIALBOUND = "X_lastMaterialBound";
	public static final String UDA_LASTORDER = "X_lastOrder";
	public static final String UDA_LASTORDERBOUND = "X_lastOrderBound";
	public static final String UDA_LASTORDERSTEP = "X_lastOrderStep";
	public static final String UDA_LASTORDERSTEPBOUND = "X_lastOrderStepBound";
	public static final String UDA_LASTORDERSTEPINPUT = "X_lastOrderStepInput";
	public static final String UDA_LASTORDERSTEPINPUTBOUND = "X_lastOrderStepInputBound";
	public static final String UDA_LASTPRODUCT = "X_lastProduct";
	public static final String UDA_LASTPRODUCTBOUND = "X_lastProductBound";
	public static final String UDA_LASTROOMBOUND = "X_lastRoomBound";
	public static final String UDA_LASTROOMKEY = "X_lastRoomKey";
	public static final String UDA_LASTSUBLOTBOUND = "X_lastSublotBound";
	public static final String UDA_LASTSUBLOTKEY = "X_lastSublotKey";
	public static final String UDA_LASTWEIGHINGMODE = "X_lastWeighingMode";
	public static final String UDA_LASTWEIGHINGMODEBOUND = "X_lastWeighingModeBound";
	public static final String UDA_LASTWEIGHINGTYPE = "X_lastWeighingType";
	public static final String UDA_LASTWEIGHINGTYPEBOUND = "X_lastWeighingTypeBound";
	/**
	 * The constants are sorted by key, and the methods below follow the same order. A new
	 * attribute inserted at its sorted place in both lists keeps every getter and setter pair next
	 * to its constant's neighbours.
	 */
	public static final String UDA_LONGDESCRIPTION = "X_longDescription";
	public static final String UDA_TEMPLATE = "X_template";
	public static final String UDA_TESTINGFSMNAME = "X_testingFSMName";
	public static final String UDA_TESTINGSHELFLIFEMILLIS = "X_testingShelfLifeMillis";
	public static final String UDA_TYPE = "X_type";

	/**
	 * All members are static, so the private constructor blocks instances that would carry no
	 * state.
	 */
	private MESNamedUDAEquipment(){}

	/**
	 * A null from getUDA comes back as null, because casting null never throws. A caller that
	 * assigns the result to a primitive long triggers unboxing, which throws NullPointerException
	 * in the caller's own code, outside this try block.
	 */
	public static Long getAtRowKey(Equipment obj) {
		try {
			// The cast sits inside the try block. If the stored value has another type, for
			// example a String under X_atRowKey, the ClassCastException is caught below and
			// wrapped just like a lookup failure. It can then be told apart only through
			// getCause().
			return (Long) obj.getUDA(UDA_ATROWKEY);
		} catch (Exception e) {
			// Passing the caught exception as the cause keeps its message and stack trace
			// reachable. It also turns any checked exception from getUDA into an unchecked one, so
			// callers need no throws clause. Every method below repeats this catch.
			throw new RuntimeException(e);
		}
	}

	/**
	 * setUDA takes the value first and the attribute name second, whereas getUDA takes only the
	 * name. Every setter here keeps that value-then-name order.
	 */
	public static void setAtRowKey(Equipment obj, Long val) {
		try {
			// val is handed on unchanged, including null. What Equipment does with a null or an
			// out-of-range number is decided inside setUDA, and any exception it raises comes back
			// wrapped.
			obj.setUDA(val, UDA_ATROWKEY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * String getters do no conversion. A number stored under this name is not turned into text;
	 * the cast fails and surfaces as a wrapped ClassCastException.
	 */
	public static String getCalibrationFSMName(Equipment obj) {
		try {
			return (String) obj.getUDA(UDA_CALIBRATIONFSMNAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCalibrationFSMName(Equipment obj, String val) {
		try {
			obj.setUDA(val, UDA_CALIBRATIONFSMNAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns the Long exactly as stored, with no unit conversion and no range check, so zero or
	 * negative values pass through. If the unit is milliseconds as the name says, one day is 24 ×
	 * 60 × 60 × 1000 = 86,400,000.
	 */
	public static Long getCalibrationShelfLifeMillis(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CALIBRATIONSHELFLIFEMILLIS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Any Long is accepted, null included. A caller converting days to store here multiplies
	 * first: 2 days gives 172,800,000, still far inside the Long range.
	 */
	public static void setCalibrationShelfLifeMillis(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CALIBRATIONSHELFLIFEMILLIS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The three FSM name attributes (calibration, cleaning and testing) all use String, and the
	 * three shelf-life attributes all use Long, so code handling one kind can be reused for the
	 * others with only the accessor changed.
	 */
	public static String getCleaningFSMName(Equipment obj) {
		try {
			return (String) obj.getUDA(UDA_CLEANINGFSMNAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCleaningFSMName(Equipment obj, String val) {
		try {
			obj.setUDA(val, UDA_CLEANINGFSMNAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Same contract as the calibration shelf life: the value is read as stored, and a missing
	 * value comes back as null rather than zero.
	 */
	public static Long getCleaningShelfLifeMillis(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CLEANINGSHELFLIFEMILLIS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCleaningShelfLifeMillis(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CLEANINGSHELFLIFEMILLIS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns a Long, not a batch object. Any lookup from this number to other data is left to the
	 * caller.
	 */
	public static Long getCurrentBatch(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTBATCH);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentBatch(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTBATCH);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A Bound getter returns a Long like its partner, but nothing here links the two. Setting the
	 * batch leaves the bound value as it was, and the reverse also holds.
	 */
	public static Long getCurrentBatchBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTBATCHBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentBatchBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTBATCHBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * One of the few getters that casts to a library object type (Location) rather than a wrapper
	 * or String. The reference returned is whatever getUDA yields; this method neither copies nor
	 * checks it.
	 */
	public static Location getCurrentLocation(Equipment obj) {
		try {
			return (Location) obj.getUDA(UDA_CURRENTLOCATION);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The Location object itself is handed to setUDA, not a key or a name. The attribute is
	 * therefore typed differently from the room attributes, which use Long keys.
	 */
	public static void setCurrentLocation(Equipment obj, Location val) {
		try {
			obj.setUDA(val, UDA_CURRENTLOCATION);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Location has its own Long Bound value, separate from the Location object returned by
	 * getCurrentLocation.
	 */
	public static Long getCurrentLocationBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTLOCATIONBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentLocationBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTLOCATIONBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Material uses Long, while product uses Part. The two accessor families cannot be swapped
	 * without changing types at the call site.
	 */
	public static Long getCurrentMaterial(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTMATERIAL);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentMaterial(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTMATERIAL);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getCurrentMaterialBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTMATERIALBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentMaterialBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTMATERIALBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Order, order step and order step input all use Long, each with its own Bound companion. Six
	 * separate attributes are read and written independently.
	 */
	public static Long getCurrentOrder(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTORDER);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentOrder(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTORDER);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getCurrentOrderBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTORDERBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentOrderBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTORDERBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A Long like the order value. A step held here is not checked against the order stored under
	 * X_currentOrder.
	 */
	public static Long getCurrentOrderStep(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTORDERSTEP);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentOrderStep(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTORDERSTEP);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getCurrentOrderStepBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTORDERSTEPBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentOrderStepBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTORDERSTEPBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Another independent Long. Clearing the order or the step leaves this input value untouched
	 * unless the caller also sets it.
	 */
	public static Long getCurrentOrderStepInput(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTORDERSTEPINPUT);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentOrderStepInput(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTORDERSTEPINPUT);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getCurrentOrderStepInputBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTORDERSTEPINPUTBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentOrderStepInputBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTORDERSTEPINPUTBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Cast to Part. A stored value of any other type raises a wrapped ClassCastException, while a
	 * null stored value returns null.
	 */
	public static Part getCurrentProduct(Equipment obj) {
		try {
			return (Part) obj.getUDA(UDA_CURRENTPRODUCT);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentProduct(Equipment obj, Part val) {
		try {
			obj.setUDA(val, UDA_CURRENTPRODUCT);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getCurrentProductBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTPRODUCTBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentProductBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTPRODUCTBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getCurrentRoomBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTROOMBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentRoomBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTROOMBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Room is held as a Long key, unlike location, which holds a Location object. The caller turns
	 * the key into whatever room data it needs.
	 */
	public static Long getCurrentRoomKey(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTROOMKEY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentRoomKey(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTROOMKEY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getCurrentSublotBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTSUBLOTBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentSublotBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTSUBLOTBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Sublot follows the same key-plus-Bound shape as room: both are Long, and both are read with
	 * no check that the key exists.
	 */
	public static Long getCurrentSublotKey(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTSUBLOTKEY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentSublotKey(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTSUBLOTKEY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Weighing mode and weighing type are plain Long values. How each number is interpreted is
	 * left entirely to the caller.
	 */
	public static Long getCurrentWeighingMode(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTWEIGHINGMODE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentWeighingMode(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTWEIGHINGMODE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getCurrentWeighingModeBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTWEIGHINGMODEBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentWeighingModeBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTWEIGHINGMODEBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Same shape as weighing mode: a Long value plus a Long Bound companion, each read
	 * independently.
	 */
	public static Long getCurrentWeighingType(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTWEIGHINGTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentWeighingType(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTWEIGHINGTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getCurrentWeighingTypeBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_CURRENTWEIGHINGTYPEBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setCurrentWeighingTypeBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_CURRENTWEIGHINGTYPEBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Cast to the Time type imported above. A caller needing another date type converts after this
	 * call, and a null result means no value was returned.
	 */
	public static Time getDateOfManufacture(Equipment obj) {
		try {
			return (Time) obj.getUDA(UDA_DATEOFMANUFACTURE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The Time object is passed on as given. This method does not truncate or reformat it.
	 */
	public static void setDateOfManufacture(Equipment obj, Time val) {
		try {
			obj.setUDA(val, UDA_DATEOFMANUFACTURE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Typed Long rather than Boolean. Compare with equals, not ==, because == on two Long objects
	 * compares references and is reliable only inside the cached range of -128 to 127.
	 * Long.valueOf(1000) == Long.valueOf(1000) may be false.
	 */
	public static Long getFsmActivated(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_FSMACTIVATED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setFsmActivated(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_FSMACTIVATED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Inventory number is a String, so leading zeros survive. "00123" comes back as "00123",
	 * whereas a Long attribute would hold 123.
	 */
	public static String getInventoryNumber(Equipment obj) {
		try {
			return (String) obj.getUDA(UDA_INVENTORYNUMBER);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setInventoryNumber(Equipment obj, String val) {
		try {
			obj.setUDA(val, UDA_INVENTORYNUMBER);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Another Long used where a yes or no might be expected. Unboxing a null result into a
	 * primitive throws in the caller, so check for null first.
	 */
	public static Long getIsIdentified(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_ISIDENTIFIED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setIsIdentified(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_ISIDENTIFIED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A plain String read with no trimming or length check. An empty string and null come back as
	 * different results.
	 */
	public static String getLabel(Equipment obj) {
		try {
			return (String) obj.getUDA(UDA_LABEL);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLabel(Equipment obj, String val) {
		try {
			obj.setUDA(val, UDA_LABEL);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The Last counterpart of current batch, also a Long. It changes only when a caller sets it
	 * explicitly.
	 */
	public static Long getLastBatch(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTBATCH);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastBatch(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTBATCH);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getLastBatchBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTBATCHBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastBatchBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTBATCHBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Location object again, matching the type of getCurrentLocation, so the two can be compared
	 * or copied directly.
	 */
	public static Location getLastLocation(Equipment obj) {
		try {
			return (Location) obj.getUDA(UDA_LASTLOCATION);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastLocation(Equipment obj, Location val) {
		try {
			obj.setUDA(val, UDA_LASTLOCATION);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getLastLocationBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTLOCATIONBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastLocationBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTLOCATIONBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A Long, the same type as current material. Moving the current value here is a getLast or
	 * getCurrent read followed by the matching set call.
	 */
	public static Long getLastMaterial(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTMATERIAL);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastMaterial(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTMATERIAL);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getLastMaterialBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTMATERIALBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastMaterialBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTMATERIALBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getLastOrder(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTORDER);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastOrder(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTORDER);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getLastOrderBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTORDERBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastOrderBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTORDERBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The Last order step is independent of the Last order. A caller updating one and not the
	 * other leaves the two out of step with each other.
	 */
	public static Long getLastOrderStep(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTORDERSTEP);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastOrderStep(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTORDERSTEP);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getLastOrderStepBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTORDERSTEPBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastOrderStepBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTORDERSTEPBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getLastOrderStepInput(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTORDERSTEPINPUT);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastOrderStepInput(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTORDERSTEPINPUT);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getLastOrderStepInputBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTORDERSTEPINPUTBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastOrderStepInputBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTORDERSTEPINPUTBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Cast to Part, the same type as getCurrentProduct.
	 */
	public static Part getLastProduct(Equipment obj) {
		try {
			return (Part) obj.getUDA(UDA_LASTPRODUCT);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastProduct(Equipment obj, Part val) {
		try {
			obj.setUDA(val, UDA_LASTPRODUCT);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getLastProductBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTPRODUCTBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastProductBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTPRODUCTBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getLastRoomBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTROOMBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastRoomBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTROOMBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A Long room key, paired with its own Last room Bound value.
	 */
	public static Long getLastRoomKey(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTROOMKEY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastRoomKey(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTROOMKEY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getLastSublotBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTSUBLOTBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastSublotBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTSUBLOTBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getLastSublotKey(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTSUBLOTKEY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastSublotKey(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTSUBLOTKEY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Mirrors the current weighing mode: a Long value with nothing here limiting its range.
	 */
	public static Long getLastWeighingMode(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTWEIGHINGMODE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastWeighingMode(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTWEIGHINGMODE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getLastWeighingModeBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTWEIGHINGMODEBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastWeighingModeBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTWEIGHINGMODEBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getLastWeighingType(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTWEIGHINGTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastWeighingType(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTWEIGHINGTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Long getLastWeighingTypeBound(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_LASTWEIGHINGTYPEBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLastWeighingTypeBound(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_LASTWEIGHINGTYPEBOUND);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Long description is a separate String attribute. It is read and written only through this
	 * pair of methods.
	 */
	public static String getLongDescription(Equipment obj) {
		try {
			return (String) obj.getUDA(UDA_LONGDESCRIPTION);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setLongDescription(Equipment obj, String val) {
		try {
			obj.setUDA(val, UDA_LONGDESCRIPTION);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The template is a String name. This method does not resolve it into any other object.
	 */
	public static String getTemplate(Equipment obj) {
		try {
			return (String) obj.getUDA(UDA_TEMPLATE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setTemplate(Equipment obj, String val) {
		try {
			obj.setUDA(val, UDA_TEMPLATE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The third String FSM name. Like the calibration and cleaning names, it is not checked
	 * against anything here.
	 */
	public static String getTestingFSMName(Equipment obj) {
		try {
			return (String) obj.getUDA(UDA_TESTINGFSMNAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setTestingFSMName(Equipment obj, String val) {
		try {
			obj.setUDA(val, UDA_TESTINGFSMNAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The third shelf-life Long, again returned with no unit conversion and no range check.
	 */
	public static Long getTestingShelfLifeMillis(Equipment obj) {
		try {
			return (Long) obj.getUDA(UDA_TESTINGSHELFLIFEMILLIS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setTestingShelfLifeMillis(Equipment obj, Long val) {
		try {
			obj.setUDA(val, UDA_TESTINGSHELFLIFEMILLIS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A plain static accessor for the X_type attribute. It has no link to Java's own type or class
	 * information.
	 */
	public static String getType(Equipment obj) {
		try {
			return (String) obj.getUDA(UDA_TYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The last pair. A new attribute follows the same three steps: a constant, a getter whose cast
	 * is inside the try block, and a setter that passes the value first and the name second.
	 */
	public static void setType(Equipment obj, String val) {
		try {
			obj.setUDA(val, UDA_TYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
