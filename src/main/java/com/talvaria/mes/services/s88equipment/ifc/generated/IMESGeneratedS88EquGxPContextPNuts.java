/*
 * Declares read and write access to the GxP context record of one S88 equipment: the current and
 * last production objects, device, room and weighing settings attached to it, plus Boolean Bound
 * flags and Long keys. Getters take no argument and setters take the typed value. Both return a
 * Response, so a getter's value and a setter's outcome come back wrapped and not as the field
 * type. The attributes match the ones IMESGeneratedS88EquGxPContextFilterPNuts filters on, so
 * adding or renaming one here means changing the matching filter methods to keep the two in step.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * extension facet: GxP Context Object for S88Equipment equipment
 */
public interface IMESGeneratedS88EquGxPContextPNuts extends IMESATObjectPNuts {
    /**
     * Getters return Response rather than Batch, so the declared type does not carry the value's
     * type. setCurrentBatch takes a Batch, and code that reads the value back has to unwrap it
     * from the Response.
     */
    public Response getCurrentBatch();
    public Response getLastBatch();
    public Response getCurrentLocation();
    public Response getLastLocation();
    public Response getCurrentOrderStep();
    public Response getLastOrderStep();
    public Response getCurrentOSIOSOPart();
    public Response getCurrentProductPart();
    public Response getLastOSIOSOPart();
    public Response getLastProductPart();
    public Response getCurrentProcessOrder();
    public Response getLastProcessOrder();
    public Response getCurrentStation();
    public Response getLastStation();
    public Response getCurrentSublot();
    public Response getLastSublot();
    public Response getCurrentWeighingMode();
    public Response getCurrentWeighingType();
    public Response getLastWeighingMode();
    public Response getLastWeighingType();
    public Response getCurrentDevice();
    public Response getLastDevice();
    public Response getCurrentRoom();
    public Response getLastRoom();
    public Response getS88Equipment();
    /**
     * Bound getters are separate from the value getters, so getCurrentBatch and
     * getCurrentBatchBound are two calls with nothing in these signatures linking them. On the
     * current side, the flags for OSIOSOPart, OrderStep, ProcessOrder and ProductPart are spelled
     * with Curr, unlike their value getters.
     */
    public Response getCurrOSIOSOPartBound();
    public Response getCurrOrderStepBound();
    public Response getCurrProcessOrderBound();
    public Response getCurrProductPartBound();
    public Response getCurrentBatchBound();
    public Response getCurrentDeviceBound();
    public Response getCurrentLocationBound();
    public Response getCurrentOSIBound();
    public Response getCurrentOSOBound();
    public Response getCurrentRoomBound();
    public Response getCurrentStationBound();
    public Response getCurrentSublotBound();
    public Response getCurrentWModeBound();
    public Response getCurrentWTypeBound();
    public Response getLastBatchBound();
    public Response getLastDeviceBound();
    public Response getLastLocationBound();
    public Response getLastOSIBound();
    public Response getLastOSIOSOPartBound();
    public Response getLastOSOBound();
    public Response getLastOrderStepBound();
    public Response getLastProcessOrderBound();
    public Response getLastProductPartBound();
    public Response getLastRoomBound();
    public Response getLastStationBound();
    public Response getLastSublotBound();
    public Response getLastWModeBound();
    public Response getLastWTypeBound();
    /**
     * These keys are read here and written through setCurrentOSIKey and setCurrentOSOKey, which
     * take a Long. Unlike the weighing attributes, they have no meaning or choice-element form.
     */
    public Response getCurrentOSIKey();
    public Response getCurrentOSOKey();
    /**
     * Weighing mode and type can be read three ways: getCurrentWeighingMode, this AsValue form and
     * the AsMeaning form below. The setters mirror this with an IMESChoiceElement, a Long value
     * and a String meaning, so a caller can use whichever representation it holds.
     */
    public Response getCurrentWeighingModeAsValue();
    public Response getCurrentWeighingTypeAsValue();
    public Response getLastOSIKey();
    public Response getLastOSOKey();
    public Response getLastWeighingModeAsValue();
    public Response getLastWeighingTypeAsValue();
    public Response getCurrentWeighingModeAsMeaning();
    public Response getCurrentWeighingTypeAsMeaning();
    public Response getLastWeighingModeAsMeaning();
    public Response getLastWeighingTypeAsMeaning();
    public Response setCurrOSIOSOPartBound(Boolean currOSIOSOPartBound);
    public Response setCurrOrderStepBound(Boolean currOrderStepBound);
    public Response setCurrProcessOrderBound(Boolean currProcessOrderBound);
    public Response setCurrProductPartBound(Boolean currProductPartBound);
    public Response setCurrentBatch(Batch currentBatch);
    public Response setCurrentBatchBound(Boolean currentBatchBound);
    public Response setCurrentDevice(IMESDevice currentDevice);
    public Response setCurrentDeviceBound(Boolean currentDeviceBound);
    public Response setCurrentLocation(Location currentLocation);
    public Response setCurrentLocationBound(Boolean currentLocationBound);
    public Response setCurrentOSIBound(Boolean currentOSIBound);
    public Response setCurrentOSIKey(Long currentOSIKey);
    public Response setCurrentOSIOSOPart(Part currentOSIOSOPart);
    public Response setCurrentOSOBound(Boolean currentOSOBound);
    public Response setCurrentOSOKey(Long currentOSOKey);
    public Response setCurrentOrderStep(OrderStep currentOrderStep);
    public Response setCurrentProcessOrder(ProcessOrder currentProcessOrder);
    public Response setCurrentProductPart(Part currentProductPart);
    /**
     * The current room is set as an IMESS88Equipment, the same type setS88Equipment takes, so in
     * this context a room is itself an S88 equipment object.
     */
    public Response setCurrentRoom(IMESS88Equipment currentRoom);
    public Response setCurrentRoomBound(Boolean currentRoomBound);
    public Response setCurrentStation(Station currentStation);
    public Response setCurrentStationBound(Boolean currentStationBound);
    public Response setCurrentSublot(Sublot currentSublot);
    public Response setCurrentSublotBound(Boolean currentSublotBound);
    public Response setCurrentWModeBound(Boolean currentWModeBound);
    public Response setCurrentWTypeBound(Boolean currentWTypeBound);
    /**
     * One of three setters for the current weighing mode. This one takes the IMESChoiceElement
     * itself, while setCurrentWeighingModeAsMeaning takes a String and
     * setCurrentWeighingModeAsValue takes a Long; the filter interface matches this attribute only
     * by the Long form.
     */
    public Response setCurrentWeighingMode(IMESChoiceElement currentWeighingMode);
    public Response setCurrentWeighingModeAsMeaning(String currentWeighingModeAsMeaning);
    public Response setCurrentWeighingModeAsValue(Long currentWeighingModeAsValue);
    public Response setCurrentWeighingType(IMESChoiceElement currentWeighingType);
    public Response setCurrentWeighingTypeAsMeaning(String currentWeighingTypeAsMeaning);
    public Response setCurrentWeighingTypeAsValue(Long currentWeighingTypeAsValue);
    public Response setLastBatch(Batch lastBatch);
    public Response setLastBatchBound(Boolean lastBatchBound);
    public Response setLastDevice(IMESDevice lastDevice);
    public Response setLastDeviceBound(Boolean lastDeviceBound);
    public Response setLastLocation(Location lastLocation);
    public Response setLastLocationBound(Boolean lastLocationBound);
    public Response setLastOSIBound(Boolean lastOSIBound);
    public Response setLastOSIKey(Long lastOSIKey);
    public Response setLastOSIOSOPart(Part lastOSIOSOPart);
    public Response setLastOSIOSOPartBound(Boolean lastOSIOSOPartBound);
    public Response setLastOSOBound(Boolean lastOSOBound);
    public Response setLastOSOKey(Long lastOSOKey);
    public Response setLastOrderStep(OrderStep lastOrderStep);
    public Response setLastOrderStepBound(Boolean lastOrderStepBound);
    public Response setLastProcessOrder(ProcessOrder lastProcessOrder);
    public Response setLastProcessOrderBound(Boolean lastProcessOrderBound);
    public Response setLastProductPart(Part lastProductPart);
    public Response setLastProductPartBound(Boolean lastProductPartBound);
    public Response setLastRoom(IMESS88Equipment lastRoom);
    public Response setLastRoomBound(Boolean lastRoomBound);
    public Response setLastStation(Station lastStation);
    public Response setLastStationBound(Boolean lastStationBound);
    public Response setLastSublot(Sublot lastSublot);
    public Response setLastSublotBound(Boolean lastSublotBound);
    public Response setLastWModeBound(Boolean lastWModeBound);
    public Response setLastWTypeBound(Boolean lastWTypeBound);
    public Response setLastWeighingMode(IMESChoiceElement lastWeighingMode);
    public Response setLastWeighingModeAsMeaning(String lastWeighingModeAsMeaning);
    public Response setLastWeighingModeAsValue(Long lastWeighingModeAsValue);
    public Response setLastWeighingType(IMESChoiceElement lastWeighingType);
    public Response setLastWeighingTypeAsMeaning(String lastWeighingTypeAsMeaning);
    public Response setLastWeighingTypeAsValue(Long lastWeighingTypeAsValue);
    /**
     * Sets the owning equipment, the one attribute here with no Current or Last variant and no
     * Bound flag.
     */
    public Response setS88Equipment(IMESS88Equipment s88Equipment);
}
