/*
 * Builds b2MML message fragments for warehouse calls from MES objects: identifiers, quantities,
 * sublot core and additional information, and context information. The station, work center,
 * current user and storage location come from PCContext rather than from arguments.
 * fillContextInformation is the main entry point: it fills station, work center, order and user in
 * that order, then the time stamp and the comment. For the order part, the step resolved by
 * getOrderStepInfo is passed into getOrderInfo. The only shared state is the static sender
 * component; fillApplicationArea reads that field directly, so it passes null until
 * setMessageSenderComponent or getMessageSenderComponent has stored a value.
 */
package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.CommonConfigurationKeys;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.Triple;
import com.talvaria.mes.services.commons.ifc.CommonXMLTypeHelper;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.inventory.ifc.SublotStatus;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.ContextInformationType;
import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.MaterialDefinitionIDType;
import org.mesa.xml.b2MMLV0600.MaterialType;
import org.mesa.xml.b2MMLV0600.OrderIDType;
import org.mesa.xml.b2MMLV0600.OrderType;
import org.mesa.xml.b2MMLV0600.OtherInformationType;
import org.mesa.xml.b2MMLV0600.QuantityValueType;
import org.mesa.xml.b2MMLV0600.SublotAdditionalInformationType;
import org.mesa.xml.b2MMLV0600.SublotCoreInformationType;
import org.mesa.xml.b2MMLV0600.TransApplicationAreaType;
import org.mesa.xml.b2MMLV0600.UnitOfMeasureType;
import org.mesa.xml.b2MMLV0600.UserType;
import org.mesa.xml.b2MMLV0600AllExtensions.BatchType;
import org.mesa.xml.b2MMLV0600AllExtensions.ChoiceElementType;

/**
 * Static helpers that turn MES objects into b2MML parts for warehouse messages. Several values can
 * be replaced through com.talvaria.test.force* system properties, and each replacement is logged
 * as a warning.
 */
public class MessageFactoryHelper {
    /**
     * Receives the warnings for every forced value and for a mismatch between an order step's item
     * and the given item.
     */
    private static final Log LOGGER = LogFactory.getLog(MessageFactoryHelper.class);
    
    /**
     * Shared by all callers; null until it is set explicitly or defaulted lazily by
     * getMessageSenderComponent.
     */
    private static String messageSenderComponent = null;

    /**
     * Passes the current value of messageSenderComponent without the lazy default applied by
     * getMessageSenderComponent.
     */
    public static void fillApplicationArea(TransApplicationAreaType applicationArea, String senderName, String receiverName) {
        CommonXMLTypeHelper.setSenderAndReceiver(applicationArea, senderName, receiverName, messageSenderComponent);
    }

    public static OtherInformationType createOtherInformation(Map<String, Object> otherInformationMap) {
        return CommonXMLTypeHelper.createOtherInformation(otherInformationMap);
    }

    /**
     * Only the batch name is carried over, as the identifier; batch must be non-null because its
     * name is read directly.
     */
    static BatchType convertBatch(Batch batch) {
        BatchType result = BatchType.Factory.newInstance();
        result.setIdentifier(convertIdentifier(batch.getName()));
        return result;
    }

    /**
     * The part number becomes the material definition ID; part must be non-null.
     */
    static MaterialDefinitionIDType convertMaterial(Part part) {
        MaterialDefinitionIDType result = MaterialDefinitionIDType.Factory.newInstance();
        result.setStringValue(part.getPartNumber());
        return result;
    }

    /**
     * @param identifierName
     *            name of the IdentifierType
     * @return IdentifierType with given name
     * @see CommonXMLTypeHelper#convertIdentifier(String)
     */
    public static IdentifierType convertIdentifier(final String identifierName) {
        return CommonXMLTypeHelper.convertIdentifier(identifierName);
    }

    /**
     * @param measuredValue
     *            any {@link IMeasuredValue}
     * @return QuantityValueType or {@code null} if no measured value is given
     */
    static QuantityValueType convertMeasuredValue(IMeasuredValue measuredValue) {
        if (measuredValue == null) {
            return null;
        }
        QuantityValueType quantity = QuantityValueType.Factory.newInstance();
        // toPlainString writes the number without exponent notation, so a value stored as 1E+3 is
        // sent as 1000.
        quantity.addNewQuantityString().setStringValue(convertMVValueToString(measuredValue));
        // A null symbol makes convertUoM return null, so the quantity is then sent without a unit.
        quantity.setUnitOfMeasure(convertUoM(measuredValue.getSymbol()));
        return quantity;
    }

    /**
     * Returns null for a null input; convertMeasuredValue already filters that case before
     * calling.
     */
    private static String convertMVValueToString(IMeasuredValue measuredValue) {
        if (measuredValue == null) {
            return null;
        }
        return measuredValue.getValue().toPlainString();
    }

    /**
     * Converts uom string to an element that may be sent via data flow
     *
     * @param uomSymbol
     *            symbol of uom
     * @return UnitOfMeasureType
     */
    private static UnitOfMeasureType convertUoM(String uomSymbol) {
        if (uomSymbol == null) {
            return null;
        }
        UnitOfMeasureType uomXML = UnitOfMeasureType.Factory.newInstance();
        uomXML.setStringValue(uomSymbol);
        return uomXML;
    }

    /**
     * @param sublot
     *            sublot to get the storage location for
     * @return storage location of the sublot's carrier or {@code null} if the sublot has no carrier
     */
    static Location getStorageLocation(final Sublot sublot) {
        // A sublot without a carrier has no storage location; the carrier's location is only a
        // name, which is resolved to a Location object through PCContext functions.
        if (sublot.getCarrier() == null) {
            return null;
        }

        String locationName = sublot.getCarrier().getLocation();
        return PCContext.getFunctions().getLocation(locationName);
    }

    /**
     * @return the name of the first storage location below the current work center's location, or the forced
     *         storage location name if set
     */
    static String getStorageLocationName() {
        // Stays null when there is no current work center, the work center has no location, or
        // that location has no child locations.
        String storageLocationName = null;
        WorkCenter workCenter = PCContext.getFunctions().getCurrentWorkCenter();
        if (workCenter != null) {
            Location warehouseLocation = workCenter.getLocation();
            if (warehouseLocation != null) {
                @SuppressWarnings("unchecked")
                List<Location> storageLocations = warehouseLocation.getLocations();
                if (!CollectionUtility.isEmpty(storageLocations)) {
                    // Takes the first child in the list's own order, so with several storage
                    // locations only one is reported.
                    storageLocationName = storageLocations.get(0).getName();
                }
            }
        }

        // The forced name wins even when a real storage location was found; the real one is named
        // in the warning.
        final String forcedStorageLocationName = System.getProperty("com.talvaria.test.forceLocation");
        if (!StringUtils.isBlank(forcedStorageLocationName)) {
            logForceMessage("storage location", forcedStorageLocationName, storageLocationName);
            storageLocationName = forcedStorageLocationName;
        }

        return storageLocationName;
    }

    /**
     * A null object becomes an empty old name, which the String overload then leaves out of the
     * message.
     */
    private static void logForceMessage(final String objectName, final String forcedObjectName, final Keyed object) {
        final String oldObjectName;

        if (object != null) {
            oldObjectName = object.getName();
        } else {
            oldObjectName = "";
        }

        logForceMessage(objectName, forcedObjectName, oldObjectName);
    }

    /**
     * For example, objectName "sublot", forced "S1" and old "S2" give: Forcing to use sublot'S1'
     * instead of 'S2' for warehouse call!
     */
    private static void logForceMessage(final String objectName, final String forcedObjectName, final String oldObjectName) {
        String message = "Forcing to use " + objectName + "'" + forcedObjectName + "'";
        if (!StringUtils.isEmpty(oldObjectName)) {
            message += " instead of '" + oldObjectName + "'";
        }
        message += " for warehouse call!";

        LOGGER.warn(message);
    }

    /**
     * Fills core sublot information to message
     *
     * @param sublot
     *            sublot to use
     * @param coreSublotInformation
     *            the xml object to fill information into
     */
    static void fillCoreSublotInfo(Sublot sublot, SublotCoreInformationType coreSublotInformation) {
        
        // Only the sublot ID is replaced when forced; the quantity and quality status below still
        // come from the real sublot.
        final String forcedSublotName = System.getProperty("com.talvaria.test.forceSublot");
        if (!StringUtils.isBlank(forcedSublotName)) {
            logForceMessage("sublot", forcedSublotName, sublot);
            coreSublotInformation.setSublotID(convertIdentifier(forcedSublotName));
        } else {
            coreSublotInformation.setSublotID(convertIdentifier(sublot.getName()));
        }


        // A sublot without a quantity gives a null quantity element, because convertMeasuredValue
        // returns null.
        coreSublotInformation.setQuantity(convertMeasuredValue(sublot.getQuantity()));

        IMESChoiceElement qualityStatusElement = MESNamedUDASublot.getQualityStatus(sublot);
        String qualityStatusMeaning = null;

        // A forced meaning that matches a SublotStatus uses that status's choice element. An
        // unknown meaning is kept as raw text and later sent as both meaning and localized text.
        final String forcedQualityStatusMeaning = System.getProperty("com.talvaria.test.forceSublotQualityStatus");
        if (!StringUtils.isBlank(forcedQualityStatusMeaning)) {
            logForceMessage("sublot quality status", forcedQualityStatusMeaning, qualityStatusElement != null ? qualityStatusElement.getMeaning() : null);

            SublotStatus forcedQualityStatus = SublotStatus.valueOfMeaning(forcedQualityStatusMeaning);
            if (forcedQualityStatus != null) {
                qualityStatusElement = forcedQualityStatus.getChoiceElement();
            } else {
                qualityStatusElement = null;
                qualityStatusMeaning = forcedQualityStatusMeaning;
            }
        }

        // Three outcomes: a real or forced choice element, a raw forced meaning, or an explicit
        // nil quality status when neither is present.
        if (qualityStatusElement != null) {
            String stateMeaning = qualityStatusElement.getMeaning();
            String localizedMessage = qualityStatusElement.getLocalizedMessage();

            ChoiceElementType stateXMLType = coreSublotInformation.addNewQualityStatus();
            stateXMLType.setMeaning(stateMeaning);
            stateXMLType.setLocalized(localizedMessage);
        } else if (qualityStatusMeaning != null) {
            ChoiceElementType stateXMLType = coreSublotInformation.addNewQualityStatus();
            stateXMLType.setMeaning(qualityStatusMeaning);
            stateXMLType.setLocalized(qualityStatusMeaning);
        } else {
            // Marks the element as xsi:nil instead of leaving it out, so the receiver sees an
            // empty status.
            coreSublotInformation.setNilQualityStatus();
        }
    }

    /**
     * Fills additional information to message
     *
     * @param refSublot
     *            sublot to use
     * @param additionalSublotInfo
     *            the xml object to fill information into
     */
    static void fillAdditionalSublotInfo(Sublot refSublot, SublotAdditionalInformationType additionalSublotInfo) {
        // The batch may be null; the forced batch below is still written in that case.
        Batch batch = refSublot.getBatch();
        final String forcedBatchName = System.getProperty("com.talvaria.test.forceBA");
        // A forced batch replaces only the batch identifier; the material below is still taken
        // from the real batch and is skipped when there is none.
        if (!StringUtils.isBlank(forcedBatchName)) {
            logForceMessage("batch", forcedBatchName, batch);
            additionalSublotInfo.addNewBatch().setIdentifier(convertIdentifier(forcedBatchName));
        } else if (batch != null) {
            additionalSublotInfo.setBatch(convertBatch(batch));
        }

        if (batch != null) {
            // The batch's part is written twice: as the material ID and as the name and revision
            // of the material info.
            additionalSublotInfo.setMaterial(convertMaterial(batch.getPart()));

            Part part = batch.getPart();

            MaterialType material = additionalSublotInfo.addNewMaterialInfo();
            material.setName(convertMaterial(part));
            material.setRevision(part.getPartRevision());
        }

        // Resolved from the sublot's carrier; the forced name below overrides it and is logged
        // against the real location.
        Location storageLocation = getStorageLocation(refSublot);
        String storageLocationName = null;

        final String forcedStorageLocationName = System.getProperty("com.talvaria.test.forceLocation");
        if (!StringUtils.isBlank(forcedStorageLocationName)) {
            logForceMessage("storage location", forcedStorageLocationName, storageLocation);
            storageLocationName = forcedStorageLocationName;
        } else if (storageLocation != null) {
            storageLocationName = storageLocation.getName();
        }

        // Without a real or forced name, no storage location element is added.
        if (storageLocationName != null) {
            additionalSublotInfo.addNewStorageLocationID().setStringValue(storageLocationName);
        }
    }

    /**
     * @param contextInformation
     *            {@link ContextInformationType} to fill.
     */
    static void fillContextInformation(ContextInformationType contextInformation) {
        // No comment, time stamp, item or step is given, but station, work center, user and forced
        // order values are still filled in.
        fillContextInformation(contextInformation, null, null, (ProcessOrderItem) null, (OrderStep) null);
    }

    /**
     * Narrows to the five-argument form with only an order item; the casts select the right types
     * for the null arguments.
     */
    static void fillContextInformation(ContextInformationType contextInformation, final String comment, final Time timeStamp, final ProcessOrderItem processOrderItem) {
        fillContextInformation(contextInformation, comment, timeStamp, processOrderItem, (OrderStep) null);
    }

    static void fillContextInformation(ContextInformationType contextInformation, final String comment, final Time timeStamp, final OrderStep orderStep) {
        fillContextInformation(contextInformation, comment, timeStamp, (ProcessOrderItem) null, orderStep);
    }

    /**
     * @param contextInformation
     *            {@link ContextInformationType} to fill.
     * @param comment
     *            comment, if present
     * @param timeStamp
     *            if not {@code null}, the current server time is added as time stamp
     * @param processOrderItem
     *            order or {@code null}
     * @param orderStep
     *            order step to fill, if present
     */
    static void fillContextInformation(ContextInformationType contextInformation, final String comment, final Time timeStamp, final ProcessOrderItem processOrderItem, final OrderStep orderStep) {
        // Each helper reads PCContext and forced system properties independently, so any
        // combination of them may be missing from the result.
        fillStationContextInformation(contextInformation);
        fillWorkCenterContextInformation(contextInformation);
        fillOrderContextInformation(contextInformation, processOrderItem, orderStep);
        fillUserContextInformation(contextInformation);

        if (timeStamp != null) {
            // The time written is the server time at this call, taken from PCContext.
            contextInformation.addNewTimeStamp().setCalendarValue(PCContext.getCurrentServerTime().getCalendar());
        }

        // A forced comment replaces the given one; defaultIfBlank turns a blank given comment into
        // null, so the warning omits "instead of".
        final String forcedComment = System.getProperty("com.talvaria.test.forceComment");
        if (!StringUtils.isBlank(forcedComment)) {
            logForceMessage("comment", forcedComment, StringUtils.defaultIfBlank(comment, null));
            contextInformation.setComment(forcedComment);
        } else if (!StringUtils.isBlank(comment)) {
            contextInformation.setComment(comment);
        }
    }

    /**
     * @param contextInformation
     *            {@link ContextInformationType} to fill.
     */
    private static void fillStationContextInformation(ContextInformationType contextInformation) {
        // A forced name is used even when no station exists. When the resulting name is blank, no
        // StationID is set.
        Station station = PCContext.getFunctions().getStation();
        String stationName = null;

        final String forcedStation = System.getProperty("com.talvaria.test.forceST");
        if (!StringUtils.isBlank(forcedStation)) {
            logForceMessage("station", forcedStation, station);
            stationName = forcedStation;
        } else if (station != null) {
            stationName = station.getName();
        }

        if (!StringUtils.isBlank(stationName)) {
            contextInformation.setStationID(convertIdentifier(stationName));
        }
    }

    /**
     * @param contextInformation
     *            {@link ContextInformationType} to fill.
     */
    private static void fillWorkCenterContextInformation(ContextInformationType contextInformation) {
        // Same rule as for the station: forced name first, else the current work center's name,
        // else nothing.
        WorkCenter workCenter = PCContext.getFunctions().getCurrentWorkCenter();
        String workCenterName = null;

        final String forcedWorkCenter = System.getProperty("com.talvaria.test.forceWC");
        if (!StringUtils.isBlank(forcedWorkCenter)) {
            logForceMessage("work center", forcedWorkCenter, workCenter);
            workCenterName = forcedWorkCenter;
        } else if (workCenter != null) {
            workCenterName = workCenter.getName();
        }

        if (!StringUtils.isBlank(workCenterName)) {
            contextInformation.setWorkCenterID(convertIdentifier(workCenterName));
        }
    }

    /**
     * @param thisOrderStep
     *            order step to use, unless an order step is forced
     * @return order step and number value if set
     */
    static Pair<OrderStep, String> getOrderStepInfo(final OrderStep thisOrderStep) {
        // The forced value is looked up as an order step number. If a step is found, its number is
        // read from the UDA. If none is found, the forced text itself is returned with a null
        // step; for example, forceOS "0010" with no matching step yields (null, "0010"). Without a
        // forced value, a null step gives (null, null).
        OrderStep orderStepToUse = thisOrderStep;
        String orderStepNumber = null;

        final String forcedOrderStepObjectID = System.getProperty("com.talvaria.test.forceOS");
        if (!StringUtils.isBlank(forcedOrderStepObjectID)) {
            logForceMessage("order step", forcedOrderStepObjectID, orderStepToUse);

            orderStepToUse = ProcessOrderHelper.getOrderStepByNumber(forcedOrderStepObjectID);
            if (orderStepToUse == null) {
                orderStepNumber = forcedOrderStepObjectID;
            }
        }
        if (orderStepToUse != null) {
            orderStepNumber = MESNamedUDAOrderStep.getNumber(orderStepToUse);
        }

        return new Pair<OrderStep, String>(orderStepToUse, orderStepNumber);
    }

    /**
     * @param itemToUse
     *            process order item or {@code null}
     * @param stepToUse
     *            order step or {@code null}
     * @return order and number value; both may be {@code null} if the order could not be determined
     */
    static Pair<ProcessOrderItem, String> getOrderInfo(final ProcessOrderItem itemToUse, final OrderStep stepToUse) {

        ProcessOrderItem processOrderItem = itemToUse;
        String processingOrderNumber = null;

        // The step's own item replaces the given one only when no item was given or both match; on
        // a mismatch the given item wins and a warning is logged.
        if (stepToUse != null) {
            processOrderItem = OrderUtils.getProcessOrderItemOfOrderStep(stepToUse);

            if (itemToUse != null && !itemToUse.equals(processOrderItem)) {
                LOGGER.warn("Order step's POI and given POI do not match: " + processOrderItem + ", " + itemToUse);
                processOrderItem = itemToUse;
            }
        }

        // The forced value is used both as the process order name and as the item name inside it.
        // If no order has that name, the item is dropped and the raw forced text becomes the order
        // number.
        final String forcedProcessOrderObjectID = System.getProperty("com.talvaria.test.forcePO");
        if (!StringUtils.isBlank(forcedProcessOrderObjectID)) {
            logForceMessage("order", forcedProcessOrderObjectID, processOrderItem);

            ProcessOrder processOrder = PCContext.getFunctions().getProcessOrderByName(forcedProcessOrderObjectID);
            if (processOrder != null) {
                processOrderItem = processOrder.getProcessOrderItem(forcedProcessOrderObjectID);
            } else {
                processOrderItem = null;
                processingOrderNumber = forcedProcessOrderObjectID;
            }
        }

        // A resolved item always supplies the order number through its name, overriding the raw
        // forced text.
        if (processOrderItem != null) {
            processingOrderNumber = processOrderItem.getName();
        }

        return new Pair<ProcessOrderItem, String>(processOrderItem, processingOrderNumber);
    }

    /**
     * @param contextInformation
     *            {@link ContextInformationType} to fill.
     * @param processOrderItem
     *            process order item or {@code null}
     * @param orderStep
     *            order step or {@code null}
     */
    private static void fillOrderContextInformation(ContextInformationType contextInformation, final ProcessOrderItem processOrderItem, final OrderStep orderStep) {
        // Step info is resolved first because its possibly forced step feeds into getOrderInfo to
        // find the item.
        final Pair<OrderStep, String> orderStepInfo = getOrderStepInfo(orderStep);
        final String orderStepNumber = orderStepInfo.getSecond();
        if (!StringUtils.isBlank(orderStepNumber)) {
            contextInformation.setOrderStepID(orderStepNumber);
        }

        final Pair<ProcessOrderItem, String> orderInfo = getOrderInfo(processOrderItem, orderStepInfo.getFirst());
        final ProcessOrderItem itemToUse = orderInfo.getFirst();
        final String processingOrderNumber = orderInfo.getSecond();

        if (!StringUtils.isBlank(processingOrderNumber)) {
            // When only a number is known, as with a forced order that was not found, the BATCH
            // processing type is assumed.
            setOrderInfo(contextInformation, processingOrderNumber, itemToUse != null ? OrderUtils.getProcessingType(itemToUse) : S88ProcessingType.BATCH);
        }
    }

    /**
     * @param contextInformation
     *            {@link ContextInformationType} to fill.
     * @param processingOrderNumber
     *            {@code non-null}
     * @param processingType
     *            type to use
     */
    private static void setOrderInfo(ContextInformationType contextInformation, final String processingOrderNumber, final S88ProcessingType processingType) {
        // The meaning comes from the type's choice element and the localized text from its
        // localized representation.
        OrderIDType processingOrderID = OrderIDType.Factory.newInstance();
        processingOrderID.setStringValue(processingOrderNumber);

        OrderType orderInfo = contextInformation.addNewOrderInfo();
        orderInfo.setOrderID(processingOrderID);
        ChoiceElementType processingTypeType = orderInfo.addNewOrderProcessingType();
        processingTypeType.setMeaning(processingType.getChoiceElement().getMeaning());
        processingTypeType.setLocalized(processingType.getLocalizedRepresentation());
    }

    /**
     * Returns the name, first name and last name of the current user, or of the forced user when
     * com.talvaria.test.forceUser is set.
     */
    private static Triple<String, String, String> getCurrentUserInfo() {
        // The current user is dereferenced directly, so there must be one even when a forced user
        // is set.
        final User currentUser = PCContext.getFunctions().getCurrentUser();
        String name = currentUser.getName();
        String firstName = currentUser.getFirstName();
        String lastName = currentUser.getLastName();

        final String forcedUserName = System.getProperty("com.talvaria.test.forceUser");

        // The forced value is either a plain user name or exactly three ';'-separated parts:
        // name;first;last. For example "u1;First;Last" splits into three parts. "u1;First" has
        // only two parts, so the whole string is used as the user name.
        if (!StringUtils.isBlank(forcedUserName)) {

            String forcedLastName = null;
            String forcedFirstName = null;

            String fullUserName = forcedUserName;
            final String[] nameParts = fullUserName.split(";");
            if (nameParts.length == 3) {
                fullUserName = nameParts[0];
                forcedFirstName = nameParts[1];
                forcedLastName = nameParts[2];

                logForceMessage("user", fullUserName + " (" + forcedLastName + ", " + forcedFirstName + ")", currentUser);
            } else {
                logForceMessage("user", fullUserName, currentUser);
            }

            // If the forced name matches a known user, that user's names are used; otherwise the
            // name is the forced text and the first and last names are null. In both cases,
            // non-blank forced first or last names override these.
            final User forcedUser = PCContext.getFunctions().getUser(fullUserName);
            if (forcedUser != null) {
                name = forcedUser.getName();
                firstName = forcedUser.getFirstName();
                lastName = forcedUser.getLastName();
            } else {
                name = fullUserName;
                firstName = null;
                lastName = null;
            }

            if (!StringUtils.isBlank(forcedFirstName)) {
                firstName = forcedFirstName;
            }
            if (!StringUtils.isBlank(forcedLastName)) {
                lastName = forcedLastName;
            }
        }

        return new Triple<String, String, String>(name, firstName, lastName);
    }

    /**
     * @return name of current mes user
     */
    public static String getUserName() {
        // Honors the forced user, so the returned name may belong to no existing user.
        return getCurrentUserInfo().getFirst();
    }

    /**
     * @param contextInformation
     *            {@link ContextInformationType} to fill.
     */
    private static void fillUserContextInformation(ContextInformationType contextInformation) {
        // CurrentUser is set only for a non-blank name, but the UserInfo element is always added
        // with whatever name and parts were resolved.
        Triple<String, String, String> userInfo = getCurrentUserInfo();
        String userName = userInfo.getFirst();
        String firstName = userInfo.getSecond();
        String lastName = userInfo.getThird();

        if (!StringUtils.isBlank(userName)) {
            contextInformation.setCurrentUser(userName);
        }
        UserType userType = contextInformation.addNewUserInfo();
        userType.setName(convertIdentifier(userName));
        userType.setFirstName(firstName);
        userType.setLastName(lastName);
    }

    /**
     * @return name of the message sender
     */
    public static String getMessageSender() {
        // Read from configuration on each call; no value is cached here.
        return CommonConfigurationKeys.getWarehouseMessageSender();
    }

    /**
     * Sets a custom message sender component.
     */
    public static void setMessageSenderComponent(final String messageSenderComponent) {
        // Overrides the lazily defaulted value for all later callers, including
        // fillApplicationArea.
        MessageFactoryHelper.messageSenderComponent = messageSenderComponent;
    }

    public static String getMessageSenderComponent() {
        // The default is fetched only on the first call that finds the field null.
        if (messageSenderComponent == null) {
            setMessageSenderComponent(CommonXMLTypeHelper.getDefaultMessageSenderComponent());
        }
        return messageSenderComponent;
    }

    /**
     * @return name of the message receiver
     */
    public static String getMessageReceiver() {
        return CommonConfigurationKeys.getWarehouseMessageReceiver();
    }

    /**
     * @param sublots
     *            list of sublots
     * @param relocateLogisticUnit
     *            if relocate should be allowed
     * @return common storage location name of the given sublots, or {@code null} if there is none
     */
    public static String getLocationNameOfSublotsToBeMoved(final List<Sublot> sublots, final boolean relocateLogisticUnit) {
        // Returns a name only when relocation is requested and every sublot resolves to a non-null
        // location equal to the first one. For example, locations A, A, B give null, and an empty
        // or null list gives null.
        if (relocateLogisticUnit && !CollectionUtility.isEmpty(sublots)) {
            final Location commonLocation = getStorageLocation(sublots.get(0));
            if (commonLocation == null) {
                return null;
            }

            for (final Sublot sublot : sublots) {
                final Location loc = getStorageLocation(sublot);
                if (!commonLocation.equals(loc)) {
                    return null;
                }
            }

            return commonLocation.getName();
        }

        return null;
    }

    /**
     * Throwing here blocks instantiation even through reflection; the class is used only through
     * its static methods.
     */
    private MessageFactoryHelper() {
        throw new UnsupportedOperationException();
    }
}
