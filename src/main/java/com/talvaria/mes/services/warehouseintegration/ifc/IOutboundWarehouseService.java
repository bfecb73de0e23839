package com.talvaria.mes.services.warehouseintegration.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Outbound side of the warehouse integration. Each operation has a getOtherInformationFor...
 * companion that takes the same or fewer arguments and returns a map of additional information.
 * The keys of that map are set by the implementation.
 */
public interface IOutboundWarehouseService extends IMESService {

    /**
     * Creates a logistic unit, e. g. a pallet.
     * 
     * @return Pair<String, String>: First string is the newly created logistic
     *         unit and the second string is the warehouse site in which the
     *         logistic unit was created.
     */
    Pair<String, String> createLogisticUnit();

    /**
     * Takes no arguments, because createLogisticUnit takes none.
     */
    Map<String, Object> getOtherInformationForCreateLogisticUnit();

    /**
     * Retrieves the information of the supplied logistic unit, e. g. number and
     * weight of sublots on a pallet.
     * 
     * @param logisticUnit
     *            Name of logistic unit to get the information from.
     * @param warehouseSite
     *            Name of warehouse part of site where the logistic unit is
     *            located.
     * @return Pair<String, String>: First string is the information about the
     *         logistic unit, e. g. the sublots on the pallet and the second
     *         string is the name of the actual warehouse site where the
     *         logistic unit was found.
     */
    Pair<String, String> getLogisticUnit(String logisticUnit,
            String warehouseSite);

    /**
     * Takes the same logistic unit and warehouse site as getLogisticUnit, so both calls refer to
     * the same unit.
     */
    Map<String, Object> getOtherInformationForGetLogisticUnit(
            String logisticUnit, String warehouseSite);

    /**
     * Prints a label for the supplied logistic unit and sends it to the
     * printer.
     * 
     * @param logisticUnit
     *            Name of the logistic unit for which label shall be printed.
     */
    void printLogisticUnitLabel(String logisticUnit);

    Map<String, Object> getOtherInformationForPrintLogisticUnitLabel(
            String logisticUnit);

    /**
     * Prints the label for the supplied logistic unit again.
     * 
     * @param logisticUnit
     *            Name of the logistic unit for which label shall be reprinted.
     */
    void reprintLogisticUnitLabel(String logisticUnit);

    Map<String, Object> getOtherInformationForReprintLogisticUnitLabel(
            String logisticUnit);

    /**
     * Retrieves the sublots on the supplied logistic unit.
     * 
     * @param logisticUnit
     *            Name of logistic unit to get sublots from.
     * @return Sublots on the supplied logistic unit.
     */
    List<String> getSublotsOfLogisticUnit(String logisticUnit);

    Map<String, Object> getOtherInformationForGetSublotsOfLogisticUnit(
            String logisticUnit);

    /**
     * Moves the supplied sublots to the logistic unit and its warehouse site.
     * 
     * @param sublots
     *            Sublots to be moved to the logistic unit.
     * @param logisticUnit
     *            Name of the logistic unit to move sublots to.
     * @param isPerformItemHistMovt
     *            True if movement of sublots is to be published in item history
     *            by warehouse system, or false.
     */
    void moveSublotsToLogisticUnit(List<Sublot> sublots, String logisticUnit,
            boolean isPerformItemHistMovt);

    /**
     * Takes the same three arguments as moveSublotsToLogisticUnit, including the item history
     * flag.
     */
    Map<String, Object> getOtherInformationForMoveSublotsToLogisticUnit(
            List<Sublot> sublots, String logisticUnit,
            boolean isPerformItemHistMovt);

    /**
     * Adds the supplied sublot to a container structure in which not the total
     * amount of the sublot is used.<br>
     * 
     * @param sublot
     *            Sublot to add to the container.
     * @param containerID
     *            ID of the container to which the sublot shall be added.
     */
    void addSublotToContainer(Sublot sublot, String containerID);

    Map<String, Object> getOtherInformationForAddSublotToContainer(
            Sublot sublot, String containerID);

    /**
     * Removes a sublot from a container structure in which not the total amount
     * of the sublot is used.<br>
     * 
     * @param sublot
     *            Sublot to remove from the container.
     * @param containerID
     *            ID of the container from which the sublot shall be removed.
     */
    void removeSublotFromContainer(Sublot sublot, String containerID);

    Map<String, Object> getOtherInformationForRemoveSublotFromContainer(
            Sublot sublot, String containerID);

    /**
     * Moves the supplied logistic unit with its sublots to the supplied
     * destination location.
     * 
     * @param container
     *            Logistic unit to be moved.
     * @param sublots
     *            Sublots on the logistic unit.
     * @param destLocation
     *            Location to which the logistic unit shall be moved.
     * @param isPerformItemHistMovt
     *            True if movement of sublots is to be published in item history
     *            by warehouse system, or false.
     */
    void moveLogisticUnit(String container, List<Sublot> sublots,
            String destLocation, boolean isPerformItemHistMovt);

    /**
     * Unlike moveLogisticUnit, takes neither the sublot list nor the item history flag. Only the
     * container and the destination are passed.
     */
    Map<String, Object> getOtherInformationForMoveLogisticUnit(String container,
            String destLocation);

    /**
     * Informs the warehouse system about the supplied, newly created Sublots
     * with their reference to the parent sublots of the original production
     * lot. Very important: If one sublot for a production lot is created with a
     * warehousing hold, always use this method and never
     * {@link #moveSublotsToLogisticUnit(List, String, boolean)}, because the
     * move method inserts a new Sublot in the warehouse system, which then
     * fails because the Sublot already exists in the warehouse system.
     * 
     * @param newSublotList
     *            Newly created sublots.
     */
    void sublotsCreated(List<Sublot> newSublotList);

    /**
     * Companion of sublotsCreated. Callers of sublotsCreated should not fall back to
     * moveSublotsToLogisticUnit, for the reason given there.
     */
    Map<String, Object> getOtherInformationForSublotsCreated(
            List<Sublot> newSublotList);

    /**
     * Informs the warehouse system about the supplied adjusted Sublot.
     * 
     * @param sublot
     *            Sublot to be adjusted.
     */
    void sublotQuantityAdjusted(Sublot sublot);

    Map<String, Object> getOtherInformationForSublotQuantityAdjusted(
            Sublot sublot);

    /**
     * Informs the warehouse system about the supplied changed Sublot.
     * 
     * @param sublot
     *            Sublot to be changed.
     */
    void sublotQualityStatusChanged(Sublot sublot, String site, String plant, String step, String param, Time time, OrderStep orderStep);

    /**
     * Takes only the sublot, not the site, plant, step, param, time and order step that
     * sublotQualityStatusChanged receives.
     */
    Map<String, Object> getOtherInformationForSublotQualityStatusChanged(
            Sublot sublot);

    /**
     * Informs the warehouse system about the supplied deleted Sublots.
     * 
     * @param sublots
     *            Sublots to be deleted.
     */
    void sublotsLogicallyDeleted(Collection<Sublot> sublots);

    Map<String, Object> getOtherInformationForSublotsLogicallyDeleted(
            Collection<Sublot> sublots);

    /**
     * Connection state of the warehouse system as reported by the implementation. It is a plain
     * boolean, so it carries no error detail.
     */
    boolean isWarehouseSystemConnected();

}
