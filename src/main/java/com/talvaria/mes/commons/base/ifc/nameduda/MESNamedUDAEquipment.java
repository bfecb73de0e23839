/*
 * Reads and writes named user-defined attributes on a Datasweep Equipment object through static
 * helpers, so callers use typed methods instead of raw attribute-name strings. Each getter passes
 * one UDA_ name to Equipment.getUDA and casts the returned Object to the Java type the method
 * declares. Each setter passes a value and that same name to Equipment.setUDA. Any
 * DatasweepException from those calls is rethrown as an unchecked RuntimeException that keeps the
 * original as its cause. The class holds no state beyond its string constants, the helpers may be
 * called in any order, and each call acts only on the Equipment object it is given.
 */
package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.ui.Time;

/**
 * Holds one getter and one setter for each UDA_ constant, and the pairs do not depend on each
 * other. Adding an attribute means adding a UDA_ constant, its SQL_ partner, and a get/set pair
 * that use the same constant and the same Java type.
 */
public class MESNamedUDAEquipment
{
    /**
     * Each UDA_ constant is the attribute name the accessors pass to getUDA and setUDA, and the
     * accessors pass only that form. The SQL_ constant that follows repeats the name with a
     * suffix. Constants and accessors run in ordinal order of the UDA name, with uppercase before
     * lowercase, which is why OSO sorts ahead of Order.
     */
    public static final String UDA_ATROWKEY = "X_atRowKey";
    /**
     * The SQL_ forms are plain strings that nothing in this class builds or checks, so renaming an
     * attribute means editing both constants by hand.
     */
    public static final String SQL_UDA_ATROWKEY = "X_atRowKey_I";
    public static final String UDA_CALIBRATIONFSMNAME = "X_calibrationFSMName";
    public static final String SQL_UDA_CALIBRATIONFSMNAME = "X_calibrationFSMName_S";
    public static final String UDA_CALIBRATIONSHELFLIFEMILLIS = "X_calibrationShelfLifeMillis";
    public static final String SQL_UDA_CALIBRATIONSHELFLIFEMILLIS = "X_calibrationShelfLifeMillis_I";
    public static final String UDA_CLEANINGFSMNAME = "X_cleaningFSMName";
    public static final String SQL_UDA_CLEANINGFSMNAME = "X_cleaningFSMName_S";
    public static final String UDA_CLEANINGSHELFLIFEMILLIS = "X_cleaningShelfLifeMillis";
    public static final String SQL_UDA_CLEANINGSHELFLIFEMILLIS = "X_cleaningShelfLifeMillis_I";
    /**
     * From here to X_currentWeighingTypeBound come 28 current names. Each has a last twin with the
     * same stem, starting at X_lastBatch, and the getters and setters use the same Java type for
     * both twins.
     */
    public static final String UDA_CURRENTBATCH = "X_currentBatch";
    public static final String SQL_UDA_CURRENTBATCH = "X_currentBatch_I";
    public static final String UDA_CURRENTBATCHBOUND = "X_currentBatchBound";
    public static final String SQL_UDA_CURRENTBATCHBOUND = "X_currentBatchBound_I";
    public static final String UDA_CURRENTDEVICE = "X_currentDevice";
    public static final String SQL_UDA_CURRENTDEVICE = "X_currentDevice_I";
    public static final String UDA_CURRENTDEVICEBOUND = "X_currentDeviceBound";
    public static final String SQL_UDA_CURRENTDEVICEBOUND = "X_currentDeviceBound_I";
    public static final String UDA_CURRENTLOCATION = "X_currentLocation";
    /**
     * Most SQL names end in a letter suffix, but this one ends in a number. So do the current
     * product, last location and last product names, so an SQL name cannot be derived from its UDA
     * name by appending one fixed suffix.
     */
    public static final String SQL_UDA_CURRENTLOCATION = "X_currentLocation_18";
    public static final String UDA_CURRENTLOCATIONBOUND = "X_currentLocationBound";
    public static final String SQL_UDA_CURRENTLOCATIONBOUND = "X_currentLocationBound_I";
    public static final String UDA_CURRENTMATERIAL = "X_currentMaterial";
    public static final String SQL_UDA_CURRENTMATERIAL = "X_currentMaterial_I";
    public static final String UDA_CURRENTMATERIALBOUND = "X_currentMaterialBound";
    public static final String SQL_UDA_CURRENTMATERIALBOUND = "X_currentMaterialBound_I";
    public static final String UDA_CURRENTOSO = "X_currentOSO";
    public static final String SQL_UDA_CURRENTOSO = "X_currentOSO_I";
    public static final String UDA_CURRENTOSOBOUND = "X_currentOSOBound";
    public static final String SQL_UDA_CURRENTOSOBOUND = "X_currentOSOBound_I";
    public static final String UDA_CURRENTORDER = "X_currentOrder";
    public static final String SQL_UDA_CURRENTORDER = "X_currentOrder_I";
    public static final String UDA_CURRENTORDERBOUND = "X_currentOrderBound";
    public static final String SQL_UDA_CURRENTORDERBOUND = "X_currentOrderBound_I";
    public static final String UDA_CURRENTORDERSTEP = "X_currentOrderStep";
    public static final String SQL_UDA_CURRENTORDERSTEP = "X_currentOrderStep_I";
    public static final String UDA_CURRENTORDERSTEPBOUND = "X_currentOrderStepBound";
    public static final String SQL_UDA_CURRENTORDERSTEPBOUND = "X_currentOrderStepBound_I";
    public static final String UDA_CURRENTORDERSTEPINPUT = "X_currentOrderStepInput";
    public static final String SQL_UDA_CURRENTORDERSTEPINPUT = "X_currentOrderStepInput_I";
    public static final String UDA_CURRENTORDERSTEPINPUTBOUND = "X_currentOrderStepInputBound";
    public static final String SQL_UDA_CURRENTORDERSTEPINPUTBOUND = "X_currentOrderStepInputBound_I";
    public static final String UDA_CURRENTPRODUCT = "X_currentProduct";
    /**
     * Second of the number-suffixed SQL names. Its accessors are also the first here typed as Part
     * rather than Long.
     */
    public static final String SQL_UDA_CURRENTPRODUCT = "X_currentProduct_21";
    public static final String UDA_CURRENTPRODUCTBOUND = "X_currentProductBound";
    public static final String SQL_UDA_CURRENTPRODUCTBOUND = "X_currentProductBound_I";
    /**
     * Room and sublot have only a Bound name and a Key name, with no plain X_currentRoom or
     * X_currentSublot. Their accessors are therefore named RoomKey and SublotKey instead of
     * following the batch or device pattern.
     */
    public static final String UDA_CURRENTROOMBOUND = "X_currentRoomBound";
    public static final String SQL_UDA_CURRENTROOMBOUND = "X_currentRoomBound_I";
    public static final String UDA_CURRENTROOMKEY = "X_currentRoomKey";
    public static final String SQL_UDA_CURRENTROOMKEY = "X_currentRoomKey_I";
    public static final String UDA_CURRENTSTATION = "X_currentStation";
    public static final String SQL_UDA_CURRENTSTATION = "X_currentStation_I";
    public static final String UDA_CURRENTSTATIONBOUND = "X_currentStationBound";
    public static final String SQL_UDA_CURRENTSTATIONBOUND = "X_currentStationBound_I";
    public static final String UDA_CURRENTSUBLOTBOUND = "X_currentSublotBound";
    public static final String SQL_UDA_CURRENTSUBLOTBOUND = "X_currentSublotBound_I";
    public static final String UDA_CURRENTSUBLOTKEY = "X_currentSublotKey";
    public static final String SQL_UDA_CURRENTSUBLOTKEY = "X_currentSublotKey_I";
    public static final String UDA_CURRENTWEIGHINGMODE = "X_currentWeighingMode";
    public static final String SQL_UDA_CURRENTWEIGHINGMODE = "X_currentWeighingMode_I";
    public static final String UDA_CURRENTWEIGHINGMODEBOUND = "X_currentWeighingModeBound";
    public static final String SQL_UDA_CURRENTWEIGHINGMODEBOUND = "X_currentWeighingModeBound_I";
    public static final String UDA_CURRENTWEIGHINGTYPE = "X_currentWeighingType";
    public static final String SQL_UDA_CURRENTWEIGHINGTYPE = "X_currentWeighingType_I";
    public static final String UDA_CURRENTWEIGHINGTYPEBOUND = "X_currentWeighingTypeBound";
    public static final String SQL_UDA_CURRENTWEIGHINGTYPEBOUND = "X_currentWeighingTypeBound_I";
    public static final String UDA_DATEOFMANUFACTURE = "X_dateOfManufacture";
    /**
     * This constant name ends in _UTC where the UDA constant has no such ending. A search for
     * SQL_UDA_DATEOFMANUFACTURE by the usual pattern will not find it.
     */
    public static final String SQL_UDA_DATEOFMANUFACTURE_UTC = "X_dateOfManufacture_u";
    public static final String UDA_FSMACTIVATED = "X_fsmActivated";
    public static final String SQL_UDA_FSMACTIVATED = "X_fsmActivated_I";
    public static final String UDA_INVENTORYNUMBER = "X_inventoryNumber";
    public static final String SQL_UDA_INVENTORYNUMBER = "X_inventoryNumber_S";
    public static final String UDA_ISIDENTIFIED = "X_isIdentified";
    public static final String SQL_UDA_ISIDENTIFIED = "X_isIdentified_I";
    public static final String UDA_LABEL = "X_label";
    public static final String SQL_UDA_LABEL = "X_label_S";
    /**
     * The last block mirrors the current block name for name. The accessors never copy from one to
     * the other, so keeping the two in step is up to callers.
     */
    public static final String UDA_LASTBATCH = "X_lastBatch";
    public static final String SQL_UDA_LASTBATCH = "X_lastBatch_I";
    public static final String UDA_LASTBATCHBOUND = "X_lastBatchBound";
    public static final String SQL_UDA_LASTBATCHBOUND = "X_lastBatchBound_I";
    public static final String UDA_LASTDEVICE = "X_lastDevice";
    public static final String SQL_UDA_LASTDEVICE = "X_lastDevice_I";
    public static final String UDA_LASTDEVICEBOUND = "X_lastDeviceBound";
    public static final String SQL_UDA_LASTDEVICEBOUND = "X_lastDeviceBound_I";
    public static final String UDA_LASTLOCATION = "X_lastLocation";
    /**
     * This SQL name is number-suffixed like the current location one. The same holds for
     * X_lastProduct_21 further down.
     */
    public static final String SQL_UDA_LASTLOCATION = "X_lastLocation_18";
    public static final String UDA_LASTLOCATIONBOUND = "X_lastLocationBound";
    public static final String SQL_UDA_LASTLOCATIONBOUND = "X_lastLocationBound_I";
    public static final String UDA_LASTMATERIAL = "X_lastMaterial";
    public static final String SQL_UDA_LASTMATERIAL = "X_lastMaterial_I";
    public static final String UDA_LASTMATERIALBOUND = "X_lastMaterialBound";
    public static final String SQL_UDA_LASTMATERIALBOUND = "X_lastMaterialBound_I";
    public static final String UDA_LASTOSO = "X_lastOSO";
    public static final String SQL_UDA_LASTOSO = "X_lastOSO_I";
    public static final String UDA_LASTOSOBOUND = "X_lastOSOBound";
    public static final String SQL_UDA_LASTOSOBOUND = "X_lastOSOBound_I";
    public static final String UDA_LASTORDER = "X_lastOrder";
    public static final String SQL_UDA_LASTORDER = "X_lastOrder_I";
    public static final String UDA_LASTORDERBOUND = "X_lastOrderBound";
    public static final String SQL_UDA_LASTORDERBOUND = "X_lastOrderBound_I";
    public static final String UDA_LASTORDERSTEP = "X_lastOrderStep";
    public static final String SQL_UDA_LASTORDERSTEP = "X_lastOrderStep_I";
    public static final String UDA_LASTORDERSTEPBOUND = "X_lastOrderStepBound";
    public static final String SQL_UDA_LASTORDERSTEPBOUND = "X_lastOrderStepBound_I";
    public static final String UDA_LASTORDERSTEPINPUT = "X_lastOrderStepInput";
    public static final String SQL_UDA_LASTORDERSTEPINPUT = "X_lastOrderStepInput_I";
    public static final String UDA_LASTORDERSTEPINPUTBOUND = "X_lastOrderStepInputBound";
    public static final String SQL_UDA_LASTORDERSTEPINPUTBOUND = "X_lastOrderStepInputBound_I";
    public static final String UDA_LASTPRODUCT = "X_lastProduct";
    public static final String SQL_UDA_LASTPRODUCT = "X_lastProduct_21";
    public static final String UDA_LASTPRODUCTBOUND = "X_lastProductBound";
    public static final String SQL_UDA_LASTPRODUCTBOUND = "X_lastProductBound_I";
    public static final String UDA_LASTROOMBOUND = "X_lastRoomBound";
    public static final String SQL_UDA_LASTROOMBOUND = "X_lastRoomBound_I";
    public static final String UDA_LASTROOMKEY = "X_lastRoomKey";
    public static final String SQL_UDA_LASTROOMKEY = "X_lastRoomKey_I";
    public static final String UDA_LASTSTATION = "X_lastStation";
    public static final String SQL_UDA_LASTSTATION = "X_lastStation_I";
    public static final String UDA_LASTSTATIONBOUND = "X_lastStationBound";
    public static final String SQL_UDA_LASTSTATIONBOUND = "X_lastStationBound_I";
    public static final String UDA_LASTSUBLOTBOUND = "X_lastSublotBound";
    public static final String SQL_UDA_LASTSUBLOTBOUND = "X_lastSublotBound_I";
    public static final String UDA_LASTSUBLOTKEY = "X_lastSublotKey";
    public static final String SQL_UDA_LASTSUBLOTKEY = "X_lastSublotKey_I";
    public static final String UDA_LASTWEIGHINGMODE = "X_lastWeighingMode";
    public static final String SQL_UDA_LASTWEIGHINGMODE = "X_lastWeighingMode_I";
    public static final String UDA_LASTWEIGHINGMODEBOUND = "X_lastWeighingModeBound";
    public static final String SQL_UDA_LASTWEIGHINGMODEBOUND = "X_lastWeighingModeBound_I";
    public static final String UDA_LASTWEIGHINGTYPE = "X_lastWeighingType";
    public static final String SQL_UDA_LASTWEIGHINGTYPE = "X_lastWeighingType_I";
    public static final String UDA_LASTWEIGHINGTYPEBOUND = "X_lastWeighingTypeBound";
    public static final String SQL_UDA_LASTWEIGHINGTYPEBOUND = "X_lastWeighingTypeBound_I";
    public static final String UDA_LONGDESCRIPTION = "X_longDescription";
    public static final String SQL_UDA_LONGDESCRIPTION = "X_longDescription_S";
    public static final String UDA_TEMPLATE = "X_template";
    public static final String SQL_UDA_TEMPLATE = "X_template_S";
    public static final String UDA_TESTINGFSMNAME = "X_testingFSMName";
    public static final String SQL_UDA_TESTINGFSMNAME = "X_testingFSMName_S";
    public static final String UDA_TESTINGSHELFLIFEMILLIS = "X_testingShelfLifeMillis";
    public static final String SQL_UDA_TESTINGSHELFLIFEMILLIS = "X_testingShelfLifeMillis_I";
    public static final String UDA_TYPE = "X_type";
    public static final String SQL_UDA_TYPE = "X_type_S";

    /**
     * The constructor is protected and empty, so code outside the package and its subclasses
     * cannot instantiate the class, while a subclass may still extend it. All useful members are
     * static.
     */
    protected MESNamedUDAEquipment()
    {
    }

    /**
     * Returns X_atRowKey by casting the Object from getUDA to Long. A null result stays null
     * through the cast. A stored value of any other class makes the cast throw ClassCastException,
     * which is not wrapped.
     */
    public static Long getAtRowKey(final Equipment obj)
    {
        // Only DatasweepException is caught. A null obj makes the call throw NullPointerException,
        // which leaves the method unchanged.
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_ATROWKEY);
        }
        catch (DatasweepException ex)
        {
            // Wrapping in RuntimeException lets these helpers be called without a throws clause.
            // Callers that need the Datasweep error must catch RuntimeException and read getCause,
            // because a catch of DatasweepException will not match.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Writes val under X_atRowKey, with the value first and the attribute name second in the
     * setUDA call. Null is passed straight to setUDA without a check.
     */
    public static void setAtRowKey(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_ATROWKEY);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns the calibration FSM name as stored, with no trim, case change or default applied.
     * Whatever getUDA returns for an absent value reaches the caller as is.
     */
    public static String getCalibrationFSMName(final Equipment obj)
    {
        try
        {
            return (String) obj.getUDA(
                MESNamedUDAEquipment.UDA_CALIBRATIONFSMNAME);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Stores the String unchanged, with no length or format check in this method.
     */
    public static void setCalibrationFSMName(final Equipment obj, final String val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CALIBRATIONFSMNAME);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns the Long exactly as stored, with no unit conversion. A caller that writes long ms =
     * getCalibrationShelfLifeMillis(eq) throws NullPointerException on unboxing when getUDA
     * returned null.
     */
    public static Long getCalibrationShelfLifeMillis(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_CALIBRATIONSHELFLIFEMILLIS);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Takes a boxed Long so that a null can be passed through to setUDA. A primitive argument such
     * as 3600000L is autoboxed at the call site.
     */
    public static void setCalibrationShelfLifeMillis(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CALIBRATIONSHELFLIFEMILLIS);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Uses the same String cast as the calibration name getter but is keyed by X_cleaningFSMName.
     * Mixing up the two constants would silently read the other attribute, since both hold
     * Strings.
     */
    public static String getCleaningFSMName(final Equipment obj)
    {
        try
        {
            return (String) obj.getUDA(MESNamedUDAEquipment.UDA_CLEANINGFSMNAME);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Writes under X_cleaningFSMName only. The calibration and testing FSM names are separate
     * attributes and stay untouched.
     */
    public static void setCleaningFSMName(final Equipment obj, final String val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CLEANINGFSMNAME);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Reads the cleaning shelf life the same way as the calibration one. The two values are
     * independent, and this method does no comparison or arithmetic between them.
     */
    public static Long getCleaningShelfLifeMillis(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_CLEANINGSHELFLIFEMILLIS);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Overwrites only the cleaning shelf life. No check ties the new value to the cleaning FSM
     * name.
     */
    public static void setCleaningShelfLifeMillis(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CLEANINGSHELFLIFEMILLIS);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Reads X_currentBatch as a Long. This getter and getLastBatch read separate attributes, so
     * the two may hold different values.
     */
    public static Long getCurrentBatch(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_CURRENTBATCH);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Sets only the current value and does not move the old value into X_lastBatch. To keep the
     * old value, read it with getCurrentBatch and pass it to setLastBatch before calling this
     * setter.
     */
    public static void setCurrentBatch(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTBATCH);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Bound attributes are separate Long values. Reading or writing one never reads or changes the
     * plain attribute of the same stem, here X_currentBatch.
     */
    public static Long getCurrentBatchBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_CURRENTBATCHBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Like every setter here, the write goes through setUDA alone, and no save or commit call is
     * made in this method.
     */
    public static void setCurrentBatchBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTBATCHBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Reads the device as a Long rather than as an object, so the cast needs a Long stored under
     * X_currentDevice. An Integer such as 7 would fail with ClassCastException even though it is
     * numeric.
     */
    public static Long getCurrentDevice(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_CURRENTDEVICE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * A value written here is read back by getCurrentDevice through the same X_currentDevice name.
     * This class keeps no cache between the two calls.
     */
    public static void setCurrentDevice(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTDEVICE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Reads X_currentDeviceBound. The Bound getters differ from the plain ones only in the
     * constant they use.
     */
    public static Long getCurrentDeviceBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_CURRENTDEVICEBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentDeviceBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTDEVICEBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Unlike the neighbouring Long getters, this one casts to the Datasweep Location type, so the
     * stored value must be a Location object. A Long stored under this name would fail the cast.
     */
    public static Location getCurrentLocation(final Equipment obj)
    {
        try
        {
            return (Location) obj.getUDA(
                MESNamedUDAEquipment.UDA_CURRENTLOCATION);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Accepts a Location object and passes that reference to setUDA, with no copy made in this
     * method.
     */
    public static void setCurrentLocation(final Equipment obj, final Location val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTLOCATION);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The Bound attribute is a Long even though the location itself is a Location, so the two
     * setters take different argument types.
     */
    public static Long getCurrentLocationBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_CURRENTLOCATIONBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentLocationBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTLOCATIONBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Material is a Long here, not a Part, because only product uses Part. Material and product
     * values cannot be passed to each other's setters without conversion.
     */
    public static Long getCurrentMaterial(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_CURRENTMATERIAL);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Overwrites X_currentMaterial only. X_currentMaterialBound keeps its old value until
     * setCurrentMaterialBound is called.
     */
    public static void setCurrentMaterial(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTMATERIAL);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getCurrentMaterialBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_CURRENTMATERIALBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentMaterialBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTMATERIALBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Reads X_currentOSO as a Long. Its accessors come before the order ones only because of the
     * sort rule noted with the constants.
     */
    public static Long getCurrentOSO(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_CURRENTOSO);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentOSO(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTOSO);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * OSO's Bound partner, which, like every Bound accessor, is typed Long.
     */
    public static Long getCurrentOSOBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_CURRENTOSOBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentOSOBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTOSOBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Order, order step and order step input are three separate Long attributes, each with its own
     * Bound partner. Setting the order does not clear or change the step or the input.
     */
    public static Long getCurrentOrder(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_CURRENTORDER);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentOrder(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTORDER);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getCurrentOrderBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_CURRENTORDERBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentOrderBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTORDERBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getCurrentOrderStep(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_CURRENTORDERSTEP);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentOrderStep(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTORDERSTEP);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getCurrentOrderStepBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_CURRENTORDERSTEPBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentOrderStepBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTORDERSTEPBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getCurrentOrderStepInput(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_CURRENTORDERSTEPINPUT);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentOrderStepInput(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTORDERSTEPINPUT);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Longest stem among the current names. getLastOrderStepInputBound reads its twin, with last
     * in place of current.
     */
    public static Long getCurrentOrderStepInputBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_CURRENTORDERSTEPINPUTBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentOrderStepInputBound(final Equipment obj,
        final Long val)
    {
        try
        {
            obj.setUDA(val,
                MESNamedUDAEquipment.UDA_CURRENTORDERSTEPINPUTBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Casts to Part, the Datasweep part type, so the stored value must be a Part.
     * getCurrentProductBound beside it still returns a Long.
     */
    public static Part getCurrentProduct(final Equipment obj)
    {
        try
        {
            return (Part) obj.getUDA(MESNamedUDAEquipment.UDA_CURRENTPRODUCT);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Passes the Part reference to setUDA as given. This method checks neither null nor the kind
     * of Part.
     */
    public static void setCurrentProduct(final Equipment obj, final Part val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTPRODUCT);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The product's Bound value is a Long, so unlike setCurrentProduct its setter takes no Part.
     */
    public static Long getCurrentProductBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_CURRENTPRODUCTBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentProductBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTPRODUCTBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Room is tracked only through this Bound value and the RoomKey value. Both are Long, and
     * neither accessor returns a room object.
     */
    public static Long getCurrentRoomBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_CURRENTROOMBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentRoomBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTROOMBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Reads X_currentRoomKey as a Long. With no plain room attribute, this key is the only room
     * value these accessors offer.
     */
    public static Long getCurrentRoomKey(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_CURRENTROOMKEY);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentRoomKey(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTROOMKEY);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Station has both a plain and a Bound attribute, like batch, unlike room, which has a key
     * instead of a plain value.
     */
    public static Long getCurrentStation(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_CURRENTSTATION);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentStation(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTSTATION);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getCurrentStationBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_CURRENTSTATIONBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentStationBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTSTATIONBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getCurrentSublotBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_CURRENTSUBLOTBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentSublotBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTSUBLOTBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Reads X_currentSublotKey as a Long. As with room, sublot has only a key and a Bound value,
     * with no plain attribute.
     */
    public static Long getCurrentSublotKey(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_CURRENTSUBLOTKEY);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentSublotKey(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTSUBLOTKEY);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Weighing mode is a Long, so callers compare numbers. This class holds no mapping from a
     * number to a mode.
     */
    public static Long getCurrentWeighingMode(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_CURRENTWEIGHINGMODE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentWeighingMode(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTWEIGHINGMODE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getCurrentWeighingModeBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_CURRENTWEIGHINGMODEBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentWeighingModeBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTWEIGHINGMODEBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Weighing type sits beside weighing mode as a separate Long, and the two are read and written
     * independently.
     */
    public static Long getCurrentWeighingType(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_CURRENTWEIGHINGTYPE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentWeighingType(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_CURRENTWEIGHINGTYPE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getCurrentWeighingTypeBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_CURRENTWEIGHINGTYPEBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setCurrentWeighingTypeBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val,
                MESNamedUDAEquipment.UDA_CURRENTWEIGHINGTYPEBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Casts to the Datasweep ui Time type. The SQL constant for this attribute carries a _UTC
     * ending, but this getter does no time zone conversion of its own.
     */
    public static Time getDateOfManufacture(final Equipment obj)
    {
        try
        {
            return (Time) obj.getUDA(
                MESNamedUDAEquipment.UDA_DATEOFMANUFACTURE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Stores the Time object as given, with no rounding or zone change in this method.
     */
    public static void setDateOfManufacture(final Equipment obj, final Time val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_DATEOFMANUFACTURE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * fsmActivated is a Long rather than a Boolean, so a flag test must compare values.
     * Long.valueOf(1).equals(getFsmActivated(eq)) yields false when the getter returns null,
     * whereas getFsmActivated(eq) == 1 unboxes and throws NullPointerException.
     */
    public static Long getFsmActivated(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_FSMACTIVATED);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Writes the activation value only. The calibration, cleaning and testing FSM name attributes
     * are not read or changed.
     */
    public static void setFsmActivated(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_FSMACTIVATED);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Inventory number is a String, not a Long, and no numeric parsing happens here. A value such
     * as 00042 is passed and returned as text by this getter and its setter.
     */
    public static String getInventoryNumber(final Equipment obj)
    {
        try
        {
            return (String) obj.getUDA(MESNamedUDAEquipment.UDA_INVENTORYNUMBER);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setInventoryNumber(final Equipment obj, final String val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_INVENTORYNUMBER);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * isIdentified is also a Long, so the null-safe equals comparison shown for getFsmActivated
     * applies here too.
     */
    public static Long getIsIdentified(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_ISIDENTIFIED);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setIsIdentified(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_ISIDENTIFIED);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Reads only the UDA named X_label, cast to String.
     */
    public static String getLabel(final Equipment obj)
    {
        try
        {
            return (String) obj.getUDA(MESNamedUDAEquipment.UDA_LABEL);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLabel(final Equipment obj, final String val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LABEL);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Reads the last-batch twin of X_currentBatch. No getter here returns both values at once, so
     * reading a pair takes two calls on the same Equipment.
     */
    public static Long getLastBatch(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTBATCH);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Setting the last batch does not touch the current batch. The read-then-set order described
     * at setCurrentBatch is what keeps the previous value.
     */
    public static void setLastBatch(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTBATCH);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastBatchBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTBATCHBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastBatchBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTBATCHBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Mirrors getCurrentDevice, with the same Long cast but its own X_lastDevice name.
     */
    public static Long getLastDevice(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTDEVICE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastDevice(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTDEVICE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastDeviceBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTDEVICEBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastDeviceBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTDEVICEBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns a Location like getCurrentLocation, so a value read from one can be passed straight
     * to setLastLocation without conversion.
     */
    public static Location getLastLocation(final Equipment obj)
    {
        try
        {
            return (Location) obj.getUDA(MESNamedUDAEquipment.UDA_LASTLOCATION);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastLocation(final Equipment obj, final Location val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTLOCATION);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastLocationBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_LASTLOCATIONBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastLocationBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTLOCATIONBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastMaterial(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTMATERIAL);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastMaterial(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTMATERIAL);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastMaterialBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_LASTMATERIALBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastMaterialBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTMATERIALBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastOSO(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTOSO);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastOSO(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTOSO);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastOSOBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTOSOBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastOSOBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTOSOBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastOrder(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTORDER);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastOrder(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTORDER);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastOrderBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTORDERBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastOrderBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTORDERBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastOrderStep(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTORDERSTEP);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastOrderStep(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTORDERSTEP);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastOrderStepBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_LASTORDERSTEPBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastOrderStepBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTORDERSTEPBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastOrderStepInput(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_LASTORDERSTEPINPUT);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastOrderStepInput(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTORDERSTEPINPUT);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastOrderStepInputBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_LASTORDERSTEPINPUTBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastOrderStepInputBound(final Equipment obj,
        final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTORDERSTEPINPUTBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns a Part like getCurrentProduct. Passing getCurrentProduct(eq) to setLastProduct moves
     * the reference with no cast needed.
     */
    public static Part getLastProduct(final Equipment obj)
    {
        try
        {
            return (Part) obj.getUDA(MESNamedUDAEquipment.UDA_LASTPRODUCT);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastProduct(final Equipment obj, final Part val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTPRODUCT);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastProductBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTPRODUCTBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastProductBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTPRODUCTBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastRoomBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTROOMBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastRoomBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTROOMBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastRoomKey(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTROOMKEY);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastRoomKey(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTROOMKEY);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastStation(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTSTATION);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastStation(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTSTATION);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastStationBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTSTATIONBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastStationBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTSTATIONBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastSublotBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTSUBLOTBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastSublotBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTSUBLOTBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastSublotKey(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTSUBLOTKEY);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastSublotKey(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTSUBLOTKEY);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastWeighingMode(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTWEIGHINGMODE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastWeighingMode(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTWEIGHINGMODE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastWeighingModeBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_LASTWEIGHINGMODEBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastWeighingModeBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTWEIGHINGMODEBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastWeighingType(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(MESNamedUDAEquipment.UDA_LASTWEIGHINGTYPE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastWeighingType(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTWEIGHINGTYPE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static Long getLastWeighingTypeBound(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_LASTWEIGHINGTYPEBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLastWeighingTypeBound(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LASTWEIGHINGTYPEBOUND);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Reads X_longDescription as a String, with no truncation or default applied here.
     */
    public static String getLongDescription(final Equipment obj)
    {
        try
        {
            return (String) obj.getUDA(
                MESNamedUDAEquipment.UDA_LONGDESCRIPTION);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setLongDescription(final Equipment obj, final String val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_LONGDESCRIPTION);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Reads the template as a String. This class does not look the template up or apply it.
     */
    public static String getTemplate(final Equipment obj)
    {
        try
        {
            return (String) obj.getUDA(MESNamedUDAEquipment.UDA_TEMPLATE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setTemplate(final Equipment obj, final String val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_TEMPLATE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Third FSM name, after calibration and cleaning. Each has its own UDA_ constant and a String
     * type.
     */
    public static String getTestingFSMName(final Equipment obj)
    {
        try
        {
            return (String) obj.getUDA(MESNamedUDAEquipment.UDA_TESTINGFSMNAME);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setTestingFSMName(final Equipment obj, final String val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_TESTINGFSMNAME);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Follows the other two shelf-life attributes: a Long, no unit conversion, and independent of
     * the testing FSM name.
     */
    public static Long getTestingShelfLifeMillis(final Equipment obj)
    {
        try
        {
            return (Long) obj.getUDA(
                MESNamedUDAEquipment.UDA_TESTINGSHELFLIFEMILLIS);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void setTestingShelfLifeMillis(final Equipment obj, final Long val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_TESTINGSHELFLIFEMILLIS);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Reads the X_type UDA as a String. It is a static helper that takes the Equipment, not a
     * method of Equipment itself.
     */
    public static String getType(final Equipment obj)
    {
        try
        {
            return (String) obj.getUDA(MESNamedUDAEquipment.UDA_TYPE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Like every other setter, it wraps a DatasweepException from setUDA. Any other exception,
     * such as a NullPointerException from a null obj, passes through unchanged.
     */
    public static void setType(final Equipment obj, final String val)
    {
        try
        {
            obj.setUDA(val, MESNamedUDAEquipment.UDA_TYPE);
        }
        catch (DatasweepException ex)
        {
            throw new RuntimeException(ex);
        }
    }

}
