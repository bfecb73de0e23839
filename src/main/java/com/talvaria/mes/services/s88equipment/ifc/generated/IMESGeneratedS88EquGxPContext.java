package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Object interface for Application Table "S88EquGxPContext".
 */
public interface IMESGeneratedS88EquGxPContext extends IMESATObject
{
    /**
     * AT Definition name of object.
     */
    public static final String ATDEFINITION_NAME = "X_S88EquGxPContext";

    /**
     * Table name of object, can also be used in Queries.
     */
    public static final String SQL_TABLE_NAME = "AT_X_S88EquGxPContext";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURROSIOSOPARTBOUND   = "currOSIOSOPartBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURROSIOSOPARTBOUND = "X_currOSIOSOPartBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURROSIOSOPARTBOUND     = "X_currOSIOSOPartBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRORDERSTEPBOUND   = "currOrderStepBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRORDERSTEPBOUND = "X_currOrderStepBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRORDERSTEPBOUND     = "X_currOrderStepBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRPROCESSORDERBOUND   = "currProcessOrderBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRPROCESSORDERBOUND = "X_currProcessOrderBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRPROCESSORDERBOUND     = "X_currProcessOrderBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRPRODUCTPARTBOUND   = "currProductPartBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRPRODUCTPARTBOUND = "X_currProductPartBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRPRODUCTPARTBOUND     = "X_currProductPartBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTBATCH   = "currentBatch";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTBATCH = "X_currentBatch_105";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTBATCH     = "X_currentBatch";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTBATCHBOUND   = "currentBatchBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTBATCHBOUND = "X_currentBatchBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTBATCHBOUND     = "X_currentBatchBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTDEVICE   = "currentDevice";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTDEVICE = "X_currentDevice_64";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTDEVICE     = "X_currentDevice";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTDEVICEBOUND   = "currentDeviceBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTDEVICEBOUND = "X_currentDeviceBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTDEVICEBOUND     = "X_currentDeviceBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTLOCATION   = "currentLocation";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTLOCATION = "X_currentLocation_18";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTLOCATION     = "X_currentLocation";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTLOCATIONBOUND   = "currentLocationBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTLOCATIONBOUND = "X_currentLocationBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTLOCATIONBOUND     = "X_currentLocationBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTOSIBOUND   = "currentOSIBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTOSIBOUND = "X_currentOSIBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTOSIBOUND     = "X_currentOSIBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTOSIKEY   = "currentOSIKey";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTOSIKEY = "X_currentOSIKey_I";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTOSIKEY     = "X_currentOSIKey";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTOSIOSOPART   = "currentOSIOSOPart";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTOSIOSOPART = "X_currentOSIOSOPart_21";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTOSIOSOPART     = "X_currentOSIOSOPart";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTOSOBOUND   = "currentOSOBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTOSOBOUND = "X_currentOSOBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTOSOBOUND     = "X_currentOSOBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTOSOKEY   = "currentOSOKey";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTOSOKEY = "X_currentOSOKey_I";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTOSOKEY     = "X_currentOSOKey";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTORDERSTEP   = "currentOrderStep";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTORDERSTEP = "X_currentOrderStep_114";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTORDERSTEP     = "X_currentOrderStep";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTPROCESSORDER   = "currentProcessOrder";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTPROCESSORDER = "X_currentProcessOrder_111";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTPROCESSORDER     = "X_currentProcessOrder";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTPRODUCTPART   = "currentProductPart";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTPRODUCTPART = "X_currentProductPart_21";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTPRODUCTPART     = "X_currentProductPart";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTROOM   = "currentRoom";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTROOM = "X_currentRoom_64";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTROOM     = "X_currentRoom";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTROOMBOUND   = "currentRoomBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTROOMBOUND = "X_currentRoomBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTROOMBOUND     = "X_currentRoomBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTSTATION   = "currentStation";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTSTATION = "X_currentStation_38";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTSTATION     = "X_currentStation";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTSTATIONBOUND   = "currentStationBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTSTATIONBOUND = "X_currentStationBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTSTATIONBOUND     = "X_currentStationBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTSUBLOT   = "currentSublot";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTSUBLOT = "X_currentSublot_106";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTSUBLOT     = "X_currentSublot";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTSUBLOTBOUND   = "currentSublotBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTSUBLOTBOUND = "X_currentSublotBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTSUBLOTBOUND     = "X_currentSublotBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTWMODEBOUND   = "currentWModeBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTWMODEBOUND = "X_currentWModeBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTWMODEBOUND     = "X_currentWModeBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTWTYPEBOUND   = "currentWTypeBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTWTYPEBOUND = "X_currentWTypeBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTWTYPEBOUND     = "X_currentWTypeBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTWEIGHINGMODE   = "currentWeighingMode";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTWEIGHINGMODE = "X_currentWeighingMode_I";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTWEIGHINGMODE     = "X_currentWeighingMode";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_CURRENTWEIGHINGTYPE   = "currentWeighingType";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_CURRENTWEIGHINGTYPE = "X_currentWeighingType_I";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_CURRENTWEIGHINGTYPE     = "X_currentWeighingType";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTBATCH   = "lastBatch";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTBATCH = "X_lastBatch_105";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTBATCH     = "X_lastBatch";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTBATCHBOUND   = "lastBatchBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTBATCHBOUND = "X_lastBatchBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTBATCHBOUND     = "X_lastBatchBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTDEVICE   = "lastDevice";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTDEVICE = "X_lastDevice_64";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTDEVICE     = "X_lastDevice";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTDEVICEBOUND   = "lastDeviceBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTDEVICEBOUND = "X_lastDeviceBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTDEVICEBOUND     = "X_lastDeviceBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTLOCATION   = "lastLocation";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTLOCATION = "X_lastLocation_18";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTLOCATION     = "X_lastLocation";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTLOCATIONBOUND   = "lastLocationBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTLOCATIONBOUND = "X_lastLocationBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTLOCATIONBOUND     = "X_lastLocationBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTOSIBOUND   = "lastOSIBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTOSIBOUND = "X_lastOSIBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTOSIBOUND     = "X_lastOSIBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTOSIKEY   = "lastOSIKey";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTOSIKEY = "X_lastOSIKey_I";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTOSIKEY     = "X_lastOSIKey";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTOSIOSOPART   = "lastOSIOSOPart";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTOSIOSOPART = "X_lastOSIOSOPart_21";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTOSIOSOPART     = "X_lastOSIOSOPart";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTOSIOSOPARTBOUND   = "lastOSIOSOPartBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTOSIOSOPARTBOUND = "X_lastOSIOSOPartBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTOSIOSOPARTBOUND     = "X_lastOSIOSOPartBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTOSOBOUND   = "lastOSOBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTOSOBOUND = "X_lastOSOBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTOSOBOUND     = "X_lastOSOBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTOSOKEY   = "lastOSOKey";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTOSOKEY = "X_lastOSOKey_I";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTOSOKEY     = "X_lastOSOKey";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTORDERSTEP   = "lastOrderStep";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTORDERSTEP = "X_lastOrderStep_114";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTORDERSTEP     = "X_lastOrderStep";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTORDERSTEPBOUND   = "lastOrderStepBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTORDERSTEPBOUND = "X_lastOrderStepBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTORDERSTEPBOUND     = "X_lastOrderStepBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTPROCESSORDER   = "lastProcessOrder";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTPROCESSORDER = "X_lastProcessOrder_111";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTPROCESSORDER     = "X_lastProcessOrder";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTPROCESSORDERBOUND   = "lastProcessOrderBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTPROCESSORDERBOUND = "X_lastProcessOrderBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTPROCESSORDERBOUND     = "X_lastProcessOrderBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTPRODUCTPART   = "lastProductPart";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTPRODUCTPART = "X_lastProductPart_21";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTPRODUCTPART     = "X_lastProductPart";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTPRODUCTPARTBOUND   = "lastProductPartBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTPRODUCTPARTBOUND = "X_lastProductPartBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTPRODUCTPARTBOUND     = "X_lastProductPartBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTROOM   = "lastRoom";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTROOM = "X_lastRoom_64";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTROOM     = "X_lastRoom";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTROOMBOUND   = "lastRoomBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTROOMBOUND = "X_lastRoomBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTROOMBOUND     = "X_lastRoomBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTSTATION   = "lastStation";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTSTATION = "X_lastStation_38";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTSTATION     = "X_lastStation";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTSTATIONBOUND   = "lastStationBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTSTATIONBOUND = "X_lastStationBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTSTATIONBOUND     = "X_lastStationBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTSUBLOT   = "lastSublot";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTSUBLOT = "X_lastSublot_106";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTSUBLOT     = "X_lastSublot";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTSUBLOTBOUND   = "lastSublotBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTSUBLOTBOUND = "X_lastSublotBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTSUBLOTBOUND     = "X_lastSublotBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTWMODEBOUND   = "lastWModeBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTWMODEBOUND = "X_lastWModeBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTWMODEBOUND     = "X_lastWModeBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTWTYPEBOUND   = "lastWTypeBound";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTWTYPEBOUND = "X_lastWTypeBound_Y";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTWTYPEBOUND     = "X_lastWTypeBound";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTWEIGHINGMODE   = "lastWeighingMode";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTWEIGHINGMODE = "X_lastWeighingMode_I";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTWEIGHINGMODE     = "X_lastWeighingMode";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_LASTWEIGHINGTYPE   = "lastWeighingType";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_LASTWEIGHINGTYPE = "X_lastWeighingType_I";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_LASTWEIGHINGTYPE     = "X_lastWeighingType";

    /**
     * Field name as defined in Object.
     */
    public static final String PROP_NAME_S88EQUIPMENT   = "s88Equipment";
    /**
     * Field name in SQL Table for use in Queries.
     */
    public static final String SQL_COL_NAME_S88EQUIPMENT = "X_s88Equipment_64";
    /**
     * Column name in Application Table for use in Queries.
     */
    public static final String COL_NAME_S88EQUIPMENT     = "X_s88Equipment";


    /*************************************************************************************
     ************* The operations for the attribute currOSIOSOPartBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currOSIOSOPartBound" (Application Column: currOSIOSOPartBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getCurrOSIOSOPartBound();

    /**
     * Set operation for attribute "currOSIOSOPartBound" (Application Column: currOSIOSOPartBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrOSIOSOPartBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute currOrderStepBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currOrderStepBound" (Application Column: currOrderStepBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getCurrOrderStepBound();

    /**
     * Set operation for attribute "currOrderStepBound" (Application Column: currOrderStepBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrOrderStepBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute currProcessOrderBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currProcessOrderBound" (Application Column: currProcessOrderBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getCurrProcessOrderBound();

    /**
     * Set operation for attribute "currProcessOrderBound" (Application Column: currProcessOrderBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrProcessOrderBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute currProductPartBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currProductPartBound" (Application Column: currProductPartBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getCurrProductPartBound();

    /**
     * Set operation for attribute "currProductPartBound" (Application Column: currProductPartBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrProductPartBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentBatch : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentBatch" (Application Column: currentBatch).
     * 
     * @return The current value of the attribute
     **/
    public com.datasweep.compatibility.client.Batch getCurrentBatch();

    /**
     * Set operation for attribute "currentBatch" (Application Column: currentBatch).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentBatch( com.datasweep.compatibility.client.Batch aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentBatchBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentBatchBound" (Application Column: currentBatchBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getCurrentBatchBound();

    /**
     * Set operation for attribute "currentBatchBound" (Application Column: currentBatchBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentBatchBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentDevice : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentDevice" (Application Column: currentDevice).
     * 
     * @return The current value of the attribute
     **/
    public com.talvaria.mes.commons.base.ifc.objects.IMESDevice getCurrentDevice();

    /**
     * Set operation for attribute "currentDevice" (Application Column: currentDevice).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentDevice( com.talvaria.mes.commons.base.ifc.objects.IMESDevice aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentDeviceBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentDeviceBound" (Application Column: currentDeviceBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getCurrentDeviceBound();

    /**
     * Set operation for attribute "currentDeviceBound" (Application Column: currentDeviceBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentDeviceBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentLocation : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentLocation" (Application Column: currentLocation).
     * 
     * @return The current value of the attribute
     **/
    public com.datasweep.compatibility.client.Location getCurrentLocation();

    /**
     * Set operation for attribute "currentLocation" (Application Column: currentLocation).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentLocation( com.datasweep.compatibility.client.Location aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentLocationBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentLocationBound" (Application Column: currentLocationBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getCurrentLocationBound();

    /**
     * Set operation for attribute "currentLocationBound" (Application Column: currentLocationBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentLocationBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentOSIBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentOSIBound" (Application Column: currentOSIBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getCurrentOSIBound();

    /**
     * Set operation for attribute "currentOSIBound" (Application Column: currentOSIBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentOSIBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentOSIKey : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentOSIKey" (Application Column: currentOSIKey).
     * @return The current value of the attribute
     **/
    public java.lang.Long getCurrentOSIKey();

    /**
     * Set operation for attribute "currentOSIKey" (Application Column: currentOSIKey).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentOSIKey( java.lang.Long aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentOSIOSOPart : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentOSIOSOPart" (Application Column: currentOSIOSOPart).
     * 
     * @return The current value of the attribute
     **/
    public com.datasweep.compatibility.client.Part getCurrentOSIOSOPart();

    /**
     * Set operation for attribute "currentOSIOSOPart" (Application Column: currentOSIOSOPart).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentOSIOSOPart( com.datasweep.compatibility.client.Part aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentOSOBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentOSOBound" (Application Column: currentOSOBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getCurrentOSOBound();

    /**
     * Set operation for attribute "currentOSOBound" (Application Column: currentOSOBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentOSOBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentOSOKey : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentOSOKey" (Application Column: currentOSOKey).
     * @return The current value of the attribute
     **/
    public java.lang.Long getCurrentOSOKey();

    /**
     * Set operation for attribute "currentOSOKey" (Application Column: currentOSOKey).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentOSOKey( java.lang.Long aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentOrderStep : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentOrderStep" (Application Column: currentOrderStep).
     * 
     * @return The current value of the attribute
     **/
    public com.datasweep.compatibility.client.OrderStep getCurrentOrderStep();

    /**
     * Set operation for attribute "currentOrderStep" (Application Column: currentOrderStep).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentOrderStep( com.datasweep.compatibility.client.OrderStep aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentProcessOrder : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentProcessOrder" (Application Column: currentProcessOrder).
     * 
     * @return The current value of the attribute
     **/
    public com.datasweep.compatibility.client.ProcessOrder getCurrentProcessOrder();

    /**
     * Set operation for attribute "currentProcessOrder" (Application Column: currentProcessOrder).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentProcessOrder( com.datasweep.compatibility.client.ProcessOrder aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentProductPart : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentProductPart" (Application Column: currentProductPart).
     * 
     * @return The current value of the attribute
     **/
    public com.datasweep.compatibility.client.Part getCurrentProductPart();

    /**
     * Set operation for attribute "currentProductPart" (Application Column: currentProductPart).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentProductPart( com.datasweep.compatibility.client.Part aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentRoom : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentRoom" (Application Column: currentRoom).
     * 
     * @return The current value of the attribute
     **/
    public com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment getCurrentRoom();

    /**
     * Set operation for attribute "currentRoom" (Application Column: currentRoom).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentRoom( com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentRoomBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentRoomBound" (Application Column: currentRoomBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getCurrentRoomBound();

    /**
     * Set operation for attribute "currentRoomBound" (Application Column: currentRoomBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentRoomBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentStation : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentStation" (Application Column: currentStation).
     * 
     * @return The current value of the attribute
     **/
    public com.datasweep.compatibility.client.Station getCurrentStation();

    /**
     * Set operation for attribute "currentStation" (Application Column: currentStation).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentStation( com.datasweep.compatibility.client.Station aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentStationBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentStationBound" (Application Column: currentStationBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getCurrentStationBound();

    /**
     * Set operation for attribute "currentStationBound" (Application Column: currentStationBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentStationBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentSublot : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentSublot" (Application Column: currentSublot).
     * 
     * @return The current value of the attribute
     **/
    public com.datasweep.compatibility.client.Sublot getCurrentSublot();

    /**
     * Set operation for attribute "currentSublot" (Application Column: currentSublot).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentSublot( com.datasweep.compatibility.client.Sublot aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentSublotBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentSublotBound" (Application Column: currentSublotBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getCurrentSublotBound();

    /**
     * Set operation for attribute "currentSublotBound" (Application Column: currentSublotBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentSublotBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentWModeBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentWModeBound" (Application Column: currentWModeBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getCurrentWModeBound();

    /**
     * Set operation for attribute "currentWModeBound" (Application Column: currentWModeBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentWModeBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentWTypeBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentWTypeBound" (Application Column: currentWTypeBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getCurrentWTypeBound();

    /**
     * Set operation for attribute "currentWTypeBound" (Application Column: currentWTypeBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentWTypeBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentWeighingMode : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentWeighingMode" (Application Column: currentWeighingMode).
     * @return The current value of the attribute
     **/
    public com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement getCurrentWeighingMode();

    /**
     * Get Operation for attribute "currentWeighingMode" as value (Application Column: currentWeighingMode).
     * @return The current value of the attribute as value
     **/
    public Long getCurrentWeighingModeAsValue();

    /**
     * Get Operation for attribute "currentWeighingMode" as meaning (Application Column: currentWeighingMode).
     * @return The current value of the attribute as meaning
     **/
    public String getCurrentWeighingModeAsMeaning();

    /**
     * Set operation for attribute "currentWeighingMode" (Application Column: currentWeighingMode).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentWeighingMode( com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement aValue );

    /**
     * Set operation for attribute "currentWeighingMode" as value (Application Column: currentWeighingMode).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentWeighingModeAsValue( Long aValue );

    /**
     * Set operation for attribute "currentWeighingMode" as meaning (Application Column: currentWeighingMode).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentWeighingModeAsMeaning( String aValue );


    /*************************************************************************************
     ************* The operations for the attribute currentWeighingType : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "currentWeighingType" (Application Column: currentWeighingType).
     * @return The current value of the attribute
     **/
    public com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement getCurrentWeighingType();

    /**
     * Get Operation for attribute "currentWeighingType" as value (Application Column: currentWeighingType).
     * @return The current value of the attribute as value
     **/
    public Long getCurrentWeighingTypeAsValue();

    /**
     * Get Operation for attribute "currentWeighingType" as meaning (Application Column: currentWeighingType).
     * @return The current value of the attribute as meaning
     **/
    public String getCurrentWeighingTypeAsMeaning();

    /**
     * Set operation for attribute "currentWeighingType" (Application Column: currentWeighingType).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentWeighingType( com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement aValue );

    /**
     * Set operation for attribute "currentWeighingType" as value (Application Column: currentWeighingType).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentWeighingTypeAsValue( Long aValue );

    /**
     * Set operation for attribute "currentWeighingType" as meaning (Application Column: currentWeighingType).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setCurrentWeighingTypeAsMeaning( String aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastBatch : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastBatch" (Application Column: lastBatch).
     * 
     * @return The current value of the attribute
     **/
    public com.datasweep.compatibility.client.Batch getLastBatch();

    /**
     * Set operation for attribute "lastBatch" (Application Column: lastBatch).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastBatch( com.datasweep.compatibility.client.Batch aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastBatchBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastBatchBound" (Application Column: lastBatchBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getLastBatchBound();

    /**
     * Set operation for attribute "lastBatchBound" (Application Column: lastBatchBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastBatchBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastDevice : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastDevice" (Application Column: lastDevice).
     * 
     * @return The current value of the attribute
     **/
    public com.talvaria.mes.commons.base.ifc.objects.IMESDevice getLastDevice();

    /**
     * Set operation for attribute "lastDevice" (Application Column: lastDevice).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastDevice( com.talvaria.mes.commons.base.ifc.objects.IMESDevice aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastDeviceBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastDeviceBound" (Application Column: lastDeviceBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getLastDeviceBound();

    /**
     * Set operation for attribute "lastDeviceBound" (Application Column: lastDeviceBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastDeviceBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastLocation : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastLocation" (Application Column: lastLocation).
     * 
     * @return The current value of the attribute
     **/
    public com.datasweep.compatibility.client.Location getLastLocation();

    /**
     * Set operation for attribute "lastLocation" (Application Column: lastLocation).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastLocation( com.datasweep.compatibility.client.Location aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastLocationBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastLocationBound" (Application Column: lastLocationBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getLastLocationBound();

    /**
     * Set operation for attribute "lastLocationBound" (Application Column: lastLocationBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastLocationBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastOSIBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastOSIBound" (Application Column: lastOSIBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getLastOSIBound();

    /**
     * Set operation for attribute "lastOSIBound" (Application Column: lastOSIBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastOSIBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastOSIKey : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastOSIKey" (Application Column: lastOSIKey).
     * @return The current value of the attribute
     **/
    public java.lang.Long getLastOSIKey();

    /**
     * Set operation for attribute "lastOSIKey" (Application Column: lastOSIKey).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastOSIKey( java.lang.Long aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastOSIOSOPart : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastOSIOSOPart" (Application Column: lastOSIOSOPart).
     * 
     * @return The current value of the attribute
     **/
    public com.datasweep.compatibility.client.Part getLastOSIOSOPart();

    /**
     * Set operation for attribute "lastOSIOSOPart" (Application Column: lastOSIOSOPart).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastOSIOSOPart( com.datasweep.compatibility.client.Part aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastOSIOSOPartBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastOSIOSOPartBound" (Application Column: lastOSIOSOPartBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getLastOSIOSOPartBound();

    /**
     * Set operation for attribute "lastOSIOSOPartBound" (Application Column: lastOSIOSOPartBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastOSIOSOPartBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastOSOBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastOSOBound" (Application Column: lastOSOBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getLastOSOBound();

    /**
     * Set operation for attribute "lastOSOBound" (Application Column: lastOSOBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastOSOBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastOSOKey : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastOSOKey" (Application Column: lastOSOKey).
     * @return The current value of the attribute
     **/
    public java.lang.Long getLastOSOKey();

    /**
     * Set operation for attribute "lastOSOKey" (Application Column: lastOSOKey).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastOSOKey( java.lang.Long aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastOrderStep : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastOrderStep" (Application Column: lastOrderStep).
     * 
     * @return The current value of the attribute
     **/
    public com.datasweep.compatibility.client.OrderStep getLastOrderStep();

    /**
     * Set operation for attribute "lastOrderStep" (Application Column: lastOrderStep).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastOrderStep( com.datasweep.compatibility.client.OrderStep aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastOrderStepBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastOrderStepBound" (Application Column: lastOrderStepBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getLastOrderStepBound();

    /**
     * Set operation for attribute "lastOrderStepBound" (Application Column: lastOrderStepBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastOrderStepBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastProcessOrder : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastProcessOrder" (Application Column: lastProcessOrder).
     * 
     * @return The current value of the attribute
     **/
    public com.datasweep.compatibility.client.ProcessOrder getLastProcessOrder();

    /**
     * Set operation for attribute "lastProcessOrder" (Application Column: lastProcessOrder).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastProcessOrder( com.datasweep.compatibility.client.ProcessOrder aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastProcessOrderBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastProcessOrderBound" (Application Column: lastProcessOrderBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getLastProcessOrderBound();

    /**
     * Set operation for attribute "lastProcessOrderBound" (Application Column: lastProcessOrderBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastProcessOrderBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastProductPart : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastProductPart" (Application Column: lastProductPart).
     * 
     * @return The current value of the attribute
     **/
    public com.datasweep.compatibility.client.Part getLastProductPart();

    /**
     * Set operation for attribute "lastProductPart" (Application Column: lastProductPart).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastProductPart( com.datasweep.compatibility.client.Part aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastProductPartBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastProductPartBound" (Application Column: lastProductPartBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getLastProductPartBound();

    /**
     * Set operation for attribute "lastProductPartBound" (Application Column: lastProductPartBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastProductPartBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastRoom : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastRoom" (Application Column: lastRoom).
     * 
     * @return The current value of the attribute
     **/
    public com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment getLastRoom();

    /**
     * Set operation for attribute "lastRoom" (Application Column: lastRoom).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastRoom( com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastRoomBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastRoomBound" (Application Column: lastRoomBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getLastRoomBound();

    /**
     * Set operation for attribute "lastRoomBound" (Application Column: lastRoomBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastRoomBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastStation : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastStation" (Application Column: lastStation).
     * 
     * @return The current value of the attribute
     **/
    public com.datasweep.compatibility.client.Station getLastStation();

    /**
     * Set operation for attribute "lastStation" (Application Column: lastStation).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastStation( com.datasweep.compatibility.client.Station aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastStationBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastStationBound" (Application Column: lastStationBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getLastStationBound();

    /**
     * Set operation for attribute "lastStationBound" (Application Column: lastStationBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastStationBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastSublot : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastSublot" (Application Column: lastSublot).
     * 
     * @return The current value of the attribute
     **/
    public com.datasweep.compatibility.client.Sublot getLastSublot();

    /**
     * Set operation for attribute "lastSublot" (Application Column: lastSublot).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastSublot( com.datasweep.compatibility.client.Sublot aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastSublotBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastSublotBound" (Application Column: lastSublotBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getLastSublotBound();

    /**
     * Set operation for attribute "lastSublotBound" (Application Column: lastSublotBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastSublotBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastWModeBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastWModeBound" (Application Column: lastWModeBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getLastWModeBound();

    /**
     * Set operation for attribute "lastWModeBound" (Application Column: lastWModeBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastWModeBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastWTypeBound : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastWTypeBound" (Application Column: lastWTypeBound).
     * @return The current value of the attribute
     **/
    public java.lang.Boolean getLastWTypeBound();

    /**
     * Set operation for attribute "lastWTypeBound" (Application Column: lastWTypeBound).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastWTypeBound( java.lang.Boolean aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastWeighingMode : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastWeighingMode" (Application Column: lastWeighingMode).
     * @return The current value of the attribute
     **/
    public com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement getLastWeighingMode();

    /**
     * Get Operation for attribute "lastWeighingMode" as value (Application Column: lastWeighingMode).
     * @return The current value of the attribute as value
     **/
    public Long getLastWeighingModeAsValue();

    /**
     * Get Operation for attribute "lastWeighingMode" as meaning (Application Column: lastWeighingMode).
     * @return The current value of the attribute as meaning
     **/
    public String getLastWeighingModeAsMeaning();

    /**
     * Set operation for attribute "lastWeighingMode" (Application Column: lastWeighingMode).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastWeighingMode( com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement aValue );

    /**
     * Set operation for attribute "lastWeighingMode" as value (Application Column: lastWeighingMode).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastWeighingModeAsValue( Long aValue );

    /**
     * Set operation for attribute "lastWeighingMode" as meaning (Application Column: lastWeighingMode).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastWeighingModeAsMeaning( String aValue );


    /*************************************************************************************
     ************* The operations for the attribute lastWeighingType : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "lastWeighingType" (Application Column: lastWeighingType).
     * @return The current value of the attribute
     **/
    public com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement getLastWeighingType();

    /**
     * Get Operation for attribute "lastWeighingType" as value (Application Column: lastWeighingType).
     * @return The current value of the attribute as value
     **/
    public Long getLastWeighingTypeAsValue();

    /**
     * Get Operation for attribute "lastWeighingType" as meaning (Application Column: lastWeighingType).
     * @return The current value of the attribute as meaning
     **/
    public String getLastWeighingTypeAsMeaning();

    /**
     * Set operation for attribute "lastWeighingType" (Application Column: lastWeighingType).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastWeighingType( com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement aValue );

    /**
     * Set operation for attribute "lastWeighingType" as value (Application Column: lastWeighingType).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastWeighingTypeAsValue( Long aValue );

    /**
     * Set operation for attribute "lastWeighingType" as meaning (Application Column: lastWeighingType).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setLastWeighingTypeAsMeaning( String aValue );


    /*************************************************************************************
     ************* The operations for the attribute s88Equipment : *******************
     *************************************************************************************/

    /**
     * Get operation for attribute "s88Equipment" (Application Column: s88Equipment).
     * @return The current value of the attribute
     **/
    public com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment getS88Equipment();

    /**
     * Set operation for attribute "s88Equipment" (Application Column: s88Equipment).
     * 
     * @param aValue The new value for the attribute
     **/
    public void setS88Equipment( com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment aValue );

}
