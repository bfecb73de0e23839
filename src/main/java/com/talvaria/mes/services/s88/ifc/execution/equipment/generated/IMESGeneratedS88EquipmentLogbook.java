/*
 * Declares the stored fields of an equipment logbook entry. It gives the definition and table
 * names, then for each property a Java property name, a database column name and a prefixed column
 * name, then a getter and a void setter for each property. Most properties are plain strings
 * holding identifiers or texts for the order, runtime procedure, unit procedure, operation, phase,
 * station, work center, room, user, workflow and material involved. A few are object references to
 * equipment, property type, state model, product part and signature. State changes are held as old
 * state, new state and transition, each with a localized twin.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.generated;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * AT <i>X_S88EquipmentLogbook</i>
 *
 * Interface <i>IMESGeneratedS88EquipmentLogbook</i>
 *
 * Interface of the nuts Java class <i>X_S88EquipmentLogbook</i>
 *
 */
public interface IMESGeneratedS88EquipmentLogbook extends IMESATObject {

    /**
     * The definition name; SQL_TABLE_NAME below is this same name with an AT_ prefix, so
     * X_S88EquipmentLogbook becomes AT_X_S88EquipmentLogbook.
     */
    String ATDEFINITION_NAME = "X_S88EquipmentLogbook";
    String SQL_TABLE_NAME = "AT_X_S88EquipmentLogbook";
    // properties for property category
    String PROP_NAME_CATEGORY = "category";
    /**
     * Each SQL_COL_NAME is the COL_NAME with a suffix appended, and each COL_NAME is the property
     * name with an X_ prefix, so category gives X_category and then X_category_I.
     */
    String SQL_COL_NAME_CATEGORY = "X_category_I";
    String COL_NAME_CATEGORY = "X_category";
    /**
     * Only a column name is declared for creationSeqIndex, with no PROP_NAME or SQL_COL_NAME
     * constant and no getter or setter in this interface. The same holds for the locale language
     * tag column and the two s88stGraph columns further down.
     */
    String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";
    // properties for property deviceIdentifier
    String PROP_NAME_DEVICEIDENTIFIER = "deviceIdentifier";
    /**
     * Every property whose getter returns String has an SQL column ending in _S, as here. The
     * equipment, property type, state model, product part and signature references carry numeric
     * suffixes instead, and category carries _I.
     */
    String SQL_COL_NAME_DEVICEIDENTIFIER = "X_deviceIdentifier_S";
    String COL_NAME_DEVICEIDENTIFIER = "X_deviceIdentifier";
    // properties for property equPropertyType
    String PROP_NAME_EQUPROPERTYTYPE = "equPropertyType";
    /**
     * equPropertyType holds the property type object, while propertyTypeIdentifier further down
     * holds a string. They are separate properties with separate columns and setters, and nothing
     * declared here keeps the two in step.
     */
    String SQL_COL_NAME_EQUPROPERTYTYPE = "X_equPropertyType_64";
    String COL_NAME_EQUPROPERTYTYPE = "X_equPropertyType";
    // properties for property flexibleStateModel
    String PROP_NAME_FLEXIBLESTATEMODEL = "flexibleStateModel";
    String SQL_COL_NAME_FLEXIBLESTATEMODEL = "X_flexibleStateModel_128";
    String COL_NAME_FLEXIBLESTATEMODEL = "X_flexibleStateModel";
    // properties for property information
    String PROP_NAME_INFORMATION = "information";
    String SQL_COL_NAME_INFORMATION = "X_information_S";
    String COL_NAME_INFORMATION = "X_information";
    String COL_NAME_LOCALEASLANGUAGETAG = "X_localeAsLanguageTag";
    // properties for property locationIdentifier
    String PROP_NAME_LOCATIONIDENTIFIER = "locationIdentifier";
    String SQL_COL_NAME_LOCATIONIDENTIFIER = "X_locationIdentifier_S";
    String COL_NAME_LOCATIONIDENTIFIER = "X_locationIdentifier";
    // properties for property materialPartIdentifier
    String PROP_NAME_MATERIALPARTIDENTIFIER = "materialPartIdentifier";
    String SQL_COL_NAME_MATERIALPARTIDENTIFIER = "X_materialPartIdentifier_S";
    String COL_NAME_MATERIALPARTIDENTIFIER = "X_materialPartIdentifier";
    // properties for property newState
    String PROP_NAME_NEWSTATE = "newState";
    /**
     * newState, oldState and transition each have a Localized twin with its own column and setter,
     * so an entry can keep both the raw and the localized text, and writing one does not write the
     * other through this interface.
     */
    String SQL_COL_NAME_NEWSTATE = "X_newState_S";
    String COL_NAME_NEWSTATE = "X_newState";
    // properties for property newStateLocalized
    String PROP_NAME_NEWSTATELOCALIZED = "newStateLocalized";
    String SQL_COL_NAME_NEWSTATELOCALIZED = "X_newStateLocalized_S";
    String COL_NAME_NEWSTATELOCALIZED = "X_newStateLocalized";
    // properties for property oldState
    String PROP_NAME_OLDSTATE = "oldState";
    String SQL_COL_NAME_OLDSTATE = "X_oldState_S";
    String COL_NAME_OLDSTATE = "X_oldState";
    // properties for property oldStateLocalized
    String PROP_NAME_OLDSTATELOCALIZED = "oldStateLocalized";
    String SQL_COL_NAME_OLDSTATELOCALIZED = "X_oldStateLocalized_S";
    String COL_NAME_OLDSTATELOCALIZED = "X_oldStateLocalized";
    // properties for property osIdentifier
    String PROP_NAME_OSIDENTIFIER = "osIdentifier";
    String SQL_COL_NAME_OSIDENTIFIER = "X_osIdentifier_S";
    String COL_NAME_OSIDENTIFIER = "X_osIdentifier";
    // properties for property osiIdentifier
    String PROP_NAME_OSIIDENTIFIER = "osiIdentifier";
    String SQL_COL_NAME_OSIIDENTIFIER = "X_osiIdentifier_S";
    String COL_NAME_OSIIDENTIFIER = "X_osiIdentifier";
    // properties for property osoIdentifier
    String PROP_NAME_OSOIDENTIFIER = "osoIdentifier";
    String SQL_COL_NAME_OSOIDENTIFIER = "X_osoIdentifier_S";
    String COL_NAME_OSOIDENTIFIER = "X_osoIdentifier";
    // properties for property poiIdentifier
    String PROP_NAME_POIIDENTIFIER = "poiIdentifier";
    String SQL_COL_NAME_POIIDENTIFIER = "X_poiIdentifier_S";
    String COL_NAME_POIIDENTIFIER = "X_poiIdentifier";
    // properties for property productBatchIdentifier
    String PROP_NAME_PRODUCTBATCHIDENTIFIER = "productBatchIdentifier";
    String SQL_COL_NAME_PRODUCTBATCHIDENTIFIER = "X_productBatchIdentifier_S";
    String COL_NAME_PRODUCTBATCHIDENTIFIER = "X_productBatchIdentifier";
    // properties for property productPart
    String PROP_NAME_PRODUCTPART = "productPart";
    /**
     * productPart is the Part object and productPartIdentifier a separate string property. A
     * change to one must be made through its own setter if both are to agree.
     */
    String SQL_COL_NAME_PRODUCTPART = "X_productPart_21";
    String COL_NAME_PRODUCTPART = "X_productPart";
    // properties for property productPartIdentifier
    String PROP_NAME_PRODUCTPARTIDENTIFIER = "productPartIdentifier";
    String SQL_COL_NAME_PRODUCTPARTIDENTIFIER = "X_productPartIdentifier_S";
    String COL_NAME_PRODUCTPARTIDENTIFIER = "X_productPartIdentifier";
    // properties for property propertyTypeIdentifier
    String PROP_NAME_PROPERTYTYPEIDENTIFIER = "propertyTypeIdentifier";
    String SQL_COL_NAME_PROPERTYTYPEIDENTIFIER = "X_propertyTypeIdentifier_S";
    String COL_NAME_PROPERTYTYPEIDENTIFIER = "X_propertyTypeIdentifier";
    // properties for property rtOperationIdentifier
    String PROP_NAME_RTOPERATIONIDENTIFIER = "rtOperationIdentifier";
    String SQL_COL_NAME_RTOPERATIONIDENTIFIER = "X_rtOperationIdentifier_S";
    String COL_NAME_RTOPERATIONIDENTIFIER = "X_rtOperationIdentifier";
    // properties for property rtPhaseIdentifier
    String PROP_NAME_RTPHASEIDENTIFIER = "rtPhaseIdentifier";
    String SQL_COL_NAME_RTPHASEIDENTIFIER = "X_rtPhaseIdentifier_S";
    String COL_NAME_RTPHASEIDENTIFIER = "X_rtPhaseIdentifier";
    // properties for property rtProcedureIdentifier
    String PROP_NAME_RTPROCEDUREIDENTIFIER = "rtProcedureIdentifier";
    String SQL_COL_NAME_RTPROCEDUREIDENTIFIER = "X_rtProcedureIdentifier_S";
    String COL_NAME_RTPROCEDUREIDENTIFIER = "X_rtProcedureIdentifier";
    // properties for property rtupIdentifier
    String PROP_NAME_RTUPIDENTIFIER = "rtupIdentifier";
    String SQL_COL_NAME_RTUPIDENTIFIER = "X_rtupIdentifier_S";
    String COL_NAME_RTUPIDENTIFIER = "X_rtupIdentifier";
    // properties for property s88equipment
    String PROP_NAME_S88EQUIPMENT = "s88equipment";
    /**
     * The property name uses a lowercase e, so the accessors are getS88equipment and
     * setS88equipment, unlike getS88Equipment and setS88Equipment on the binding context
     * interface.
     */
    String SQL_COL_NAME_S88EQUIPMENT = "X_s88equipment_64";
    String COL_NAME_S88EQUIPMENT = "X_s88equipment";
    // properties for property s88roomIdentifier
    String PROP_NAME_S88ROOMIDENTIFIER = "s88roomIdentifier";
    String SQL_COL_NAME_S88ROOMIDENTIFIER = "X_s88roomIdentifier_S";
    String COL_NAME_S88ROOMIDENTIFIER = "X_s88roomIdentifier";
    String COL_NAME_S88STGRAPHDISPLAYSTR = "X_s88stGraphDisplayStr";
    String COL_NAME_S88STGRAPHIDENTIFIER = "X_s88stGraphIdentifier";
    // properties for property signature
    String PROP_NAME_SIGNATURE = "signature";
    /**
     * signature is the signature object, while signatureIdentifier and signatureComment are
     * independent string properties with their own columns.
     */
    String SQL_COL_NAME_SIGNATURE = "X_signature_64";
    String COL_NAME_SIGNATURE = "X_signature";
    // properties for property signatureComment
    String PROP_NAME_SIGNATURECOMMENT = "signatureComment";
    String SQL_COL_NAME_SIGNATURECOMMENT = "X_signatureComment_S";
    String COL_NAME_SIGNATURECOMMENT = "X_signatureComment";
    // properties for property signatureIdentifier
    String PROP_NAME_SIGNATUREIDENTIFIER = "signatureIdentifier";
    String SQL_COL_NAME_SIGNATUREIDENTIFIER = "X_signatureIdentifier_S";
    String COL_NAME_SIGNATUREIDENTIFIER = "X_signatureIdentifier";
    // properties for property stationIdentifier
    String PROP_NAME_STATIONIDENTIFIER = "stationIdentifier";
    String SQL_COL_NAME_STATIONIDENTIFIER = "X_stationIdentifier_S";
    String COL_NAME_STATIONIDENTIFIER = "X_stationIdentifier";
    // properties for property transition
    String PROP_NAME_TRANSITION = "transition";
    String SQL_COL_NAME_TRANSITION = "X_transition_S";
    String COL_NAME_TRANSITION = "X_transition";
    // properties for property transitionLocalized
    String PROP_NAME_TRANSITIONLOCALIZED = "transitionLocalized";
    String SQL_COL_NAME_TRANSITIONLOCALIZED = "X_transitionLocalized_S";
    String COL_NAME_TRANSITIONLOCALIZED = "X_transitionLocalized";
    // properties for property userIdentifier
    String PROP_NAME_USERIDENTIFIER = "userIdentifier";
    String SQL_COL_NAME_USERIDENTIFIER = "X_userIdentifier_S";
    String COL_NAME_USERIDENTIFIER = "X_userIdentifier";
    // properties for property workcenterIdentifier
    String PROP_NAME_WORKCENTERIDENTIFIER = "workcenterIdentifier";
    String SQL_COL_NAME_WORKCENTERIDENTIFIER = "X_workcenterIdentifier_S";
    String COL_NAME_WORKCENTERIDENTIFIER = "X_workcenterIdentifier";
    // properties for property workflowIdentifier
    String PROP_NAME_WORKFLOWIDENTIFIER = "workflowIdentifier";
    String SQL_COL_NAME_WORKFLOWIDENTIFIER = "X_workflowIdentifier_S";
    String COL_NAME_WORKFLOWIDENTIFIER = "X_workflowIdentifier";

    /**
     * The 34 properties above are exposed through 36 getters, because category has three forms:
     * this choice element, getCategoryAsMeaning as a String and getCategoryAsValue as a Long. All
     * three address the single category property and its one column.
     */
    IMESChoiceElement getCategory();

    String getCategoryAsMeaning();

    Long getCategoryAsValue();

    String getDeviceIdentifier();

    IMESEquipmentPropertyType getEquPropertyType();

    FlexibleStateModel getFlexibleStateModel();

    String getInformation();

    String getLocationIdentifier();

    String getMaterialPartIdentifier();

    String getNewState();

    String getNewStateLocalized();

    String getOldState();

    String getOldStateLocalized();

    String getOsIdentifier();

    String getOsiIdentifier();

    String getOsoIdentifier();

    String getPoiIdentifier();

    String getProductBatchIdentifier();

    /**
     * This is the one property typed as a Part; the other product and material fields are plain
     * string identifiers.
     */
    Part getProductPart();

    String getProductPartIdentifier();

    String getPropertyTypeIdentifier();

    String getRtOperationIdentifier();

    String getRtPhaseIdentifier();

    String getRtProcedureIdentifier();

    String getRtupIdentifier();

    /**
     * This getter returns the equipment as an IMESS88Equipment object, and no separate equipment
     * identifier string is declared among the properties.
     */
    IMESS88Equipment getS88equipment();

    String getS88roomIdentifier();

    IMESSignature getSignature();

    String getSignatureComment();

    String getSignatureIdentifier();

    String getStationIdentifier();

    String getTransition();

    String getTransitionLocalized();

    String getUserIdentifier();

    String getWorkcenterIdentifier();

    String getWorkflowIdentifier();

    /**
     * The setters follow the getters in the same alphabetical order by property name, and each of
     * the 36 getters has exactly one setter taking the same type it returns. All setters return
     * void.
     */
    void setCategory(IMESChoiceElement pobjCategory);

    /**
     * Sets category through its String meaning form. It has the same target as setCategory and
     * setCategoryAsValue, since category has only one column.
     */
    void setCategoryAsMeaning(String pstrCategoryAsMeaning);

    /**
     * Takes a boxed Long to match getCategoryAsValue, so a primitive long argument autoboxes.
     */
    void setCategoryAsValue(Long plngCategoryAsValue);

    void setDeviceIdentifier(String pstrDeviceIdentifier);

    void setEquPropertyType(IMESEquipmentPropertyType pobjEquPropertyType);

    void setFlexibleStateModel(FlexibleStateModel pobjFlexibleStateModel);

    void setInformation(String pstrInformation);

    void setLocationIdentifier(String pstrLocationIdentifier);

    void setMaterialPartIdentifier(String pstrMaterialPartIdentifier);

    void setNewState(String pstrNewState);

    void setNewStateLocalized(String pstrNewStateLocalized);

    void setOldState(String pstrOldState);

    void setOldStateLocalized(String pstrOldStateLocalized);

    void setOsIdentifier(String pstrOsIdentifier);

    void setOsiIdentifier(String pstrOsiIdentifier);

    void setOsoIdentifier(String pstrOsoIdentifier);

    void setPoiIdentifier(String pstrPoiIdentifier);

    void setProductBatchIdentifier(String pstrProductBatchIdentifier);

    void setProductPart(Part pobjProductPart);

    void setProductPartIdentifier(String pstrProductPartIdentifier);

    void setPropertyTypeIdentifier(String pstrPropertyTypeIdentifier);

    void setRtOperationIdentifier(String pstrRtOperationIdentifier);

    void setRtPhaseIdentifier(String pstrRtPhaseIdentifier);

    void setRtProcedureIdentifier(String pstrRtProcedureIdentifier);

    void setRtupIdentifier(String pstrRtupIdentifier);

    /**
     * This setter takes the equipment object; with no identifier twin for equipment, it is the
     * only way this interface records which equipment an entry refers to.
     */
    void setS88equipment(IMESS88Equipment pobjS88equipment);

    void setS88roomIdentifier(String pstrS88roomIdentifier);

    /**
     * This setter takes the signature object only; signatureIdentifier and signatureComment have
     * to be set through their own setters below.
     */
    void setSignature(IMESSignature pobjSignature);

    void setSignatureComment(String pstrSignatureComment);

    void setSignatureIdentifier(String pstrSignatureIdentifier);

    void setStationIdentifier(String pstrStationIdentifier);

    void setTransition(String pstrTransition);

    void setTransitionLocalized(String pstrTransitionLocalized);

    void setUserIdentifier(String pstrUserIdentifier);

    void setWorkcenterIdentifier(String pstrWorkcenterIdentifier);

    /**
     * This is the last of the 36 setters, so any property added to the constants above would also
     * need its own getter and setter here.
     */
    void setWorkflowIdentifier(String pstrWorkflowIdentifier);
}
