/*
 * Builds queries over equipment logbook records: a caller takes a filter, narrows it with for*
 * conditions on logbook attributes, and reads the matching entries through getFilteredObjects as
 * IMESS88EquipmentLogbook objects. Every for* method returns IMESS88EquipmentLogbookFilter, so
 * conditions can be written as one chained expression. Text attributes offer four match kinds,
 * object-valued attributes offer only equality and inequality, and the numeric category adds two
 * ordering comparisons. Every condition method declares DatasweepException, while the result and
 * ordering calls declare none.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbook;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbookFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

/**
 * Extends IMESATObjectFilter, so an implementation must also satisfy that base contract; the
 * members declared here add logbook-specific conditions and a typed result list on top of it.
 */
public interface IMESGeneratedS88EquipmentLogbookFilter extends IMESATObjectFilter {

    /**
     * Returns a typed List<IMESS88EquipmentLogbook> and, unlike the condition methods, declares no
     * checked exception; the signature does not say whether no match yields an empty list or null,
     * so callers should not assume either.
     */
    public List<IMESS88EquipmentLogbook> getFilteredObjects();

    /**
     * Category is a boxed Long in all four category conditions, so null compiles; this contract
     * gives null no meaning, so pass a concrete number.
     */
    public IMESS88EquipmentLogbookFilter forCategoryEqualTo(Long Category) throws DatasweepException;

    /**
     * The bound here is inclusive while forCategoryLessThan is exclusive, so used together they
     * describe a half-open range: categories 3 to 5 inclusive take 3 here and 6 there.
     */
    public IMESS88EquipmentLogbookFilter forCategoryGreaterThanOrEqualTo(Long Category) throws DatasweepException;

    /**
     * There is no LessThanOrEqualTo, so an inclusive upper limit n is written as
     * forCategoryLessThan(n + 1), e.g. 5 becomes 6; at Long.MAX_VALUE that addition overflows to
     * Long.MIN_VALUE, so that limit needs separate handling.
     */
    public IMESS88EquipmentLogbookFilter forCategoryLessThan(Long Category) throws DatasweepException;

    /**
     * Takes one Long, so this contract offers no form that excludes a set of categories in a
     * single call.
     */
    public IMESS88EquipmentLogbookFilter forCategoryNotEqualTo(Long Category) throws DatasweepException;

    /**
     * The valid codes for the short argument are not defined in this interface; because the method
     * returns void it cannot sit inside a chain of for* calls and must be its own statement on the
     * filter reference.
     */
    public void addOrderByCreationTime(short order);

    /**
     * Each text attribute from here on has the same Containing, EqualTo, NotEqualTo and
     * StartingWith set, so changing the match kind for an attribute means swapping only the method
     * suffix.
     */
    public IMESS88EquipmentLogbookFilter forDeviceIdentifierContaining(String DeviceIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forDeviceIdentifierEqualTo(String DeviceIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forDeviceIdentifierNotEqualTo(String DeviceIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forDeviceIdentifierStartingWith(String DeviceIdentifier) throws DatasweepException;

    /**
     * Matched as an IMESEquipmentPropertyType object rather than by text, so the caller must
     * already hold that object to use either of these two conditions.
     */
    public IMESS88EquipmentLogbookFilter forEquPropertyTypeEqualTo(IMESEquipmentPropertyType EquPropertyType) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forEquPropertyTypeNotEqualTo(IMESEquipmentPropertyType EquPropertyType) throws DatasweepException;

    /**
     * Takes the datasweep FlexibleStateModel object itself, so the caller needs an instance rather
     * than a text key.
     */
    public IMESS88EquipmentLogbookFilter forFlexibleStateModelEqualTo(FlexibleStateModel FlexibleStateModel) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forFlexibleStateModelNotEqualTo(FlexibleStateModel FlexibleStateModel) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forInformationContaining(String Information) throws DatasweepException;

    /**
     * EqualTo needs the whole text to match, whereas Containing and StartingWith accept a
     * fragment: for stored text 'check pump seal', the value 'pump' satisfies Containing, 'check'
     * satisfies StartingWith, and neither satisfies EqualTo.
     */
    public IMESS88EquipmentLogbookFilter forInformationEqualTo(String Information) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forInformationNotEqualTo(String Information) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forInformationStartingWith(String Information) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forLocationIdentifierContaining(String LocationIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forLocationIdentifierEqualTo(String LocationIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forLocationIdentifierNotEqualTo(String LocationIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forLocationIdentifierStartingWith(String LocationIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forMaterialPartIdentifierContaining(String MaterialPartIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forMaterialPartIdentifierEqualTo(String MaterialPartIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forMaterialPartIdentifierNotEqualTo(String MaterialPartIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forMaterialPartIdentifierStartingWith(String MaterialPartIdentifier) throws DatasweepException;

    /**
     * NewState and NewStateLocalized are separate attributes, each with its own four variants, so
     * pick the group for the attribute that holds the text being matched.
     */
    public IMESS88EquipmentLogbookFilter forNewStateContaining(String NewState) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forNewStateEqualTo(String NewState) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forNewStateNotEqualTo(String NewState) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forNewStateStartingWith(String NewState) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forNewStateLocalizedContaining(String NewStateLocalized) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forNewStateLocalizedEqualTo(String NewStateLocalized) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forNewStateLocalizedNotEqualTo(String NewStateLocalized) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forNewStateLocalizedStartingWith(String NewStateLocalized) throws DatasweepException;

    /**
     * The OldState and OldStateLocalized groups mirror NewState and NewStateLocalized variant for
     * variant, with the same String argument type.
     */
    public IMESS88EquipmentLogbookFilter forOldStateContaining(String OldState) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOldStateEqualTo(String OldState) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOldStateNotEqualTo(String OldState) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOldStateStartingWith(String OldState) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOldStateLocalizedContaining(String OldStateLocalized) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOldStateLocalizedEqualTo(String OldStateLocalized) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOldStateLocalizedNotEqualTo(String OldStateLocalized) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOldStateLocalizedStartingWith(String OldStateLocalized) throws DatasweepException;

    /**
     * Os, Osi and Oso are three distinct attributes with identical variant sets; their method
     * names differ by one letter, so check the group before editing or calling.
     */
    public IMESS88EquipmentLogbookFilter forOsIdentifierContaining(String OsIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOsIdentifierEqualTo(String OsIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOsIdentifierNotEqualTo(String OsIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOsIdentifierStartingWith(String OsIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOsiIdentifierContaining(String OsiIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOsiIdentifierEqualTo(String OsiIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOsiIdentifierNotEqualTo(String OsiIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOsiIdentifierStartingWith(String OsiIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOsoIdentifierContaining(String OsoIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOsoIdentifierEqualTo(String OsoIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOsoIdentifierNotEqualTo(String OsoIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forOsoIdentifierStartingWith(String OsoIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forPoiIdentifierContaining(String PoiIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forPoiIdentifierEqualTo(String PoiIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forPoiIdentifierNotEqualTo(String PoiIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forPoiIdentifierStartingWith(String PoiIdentifier) throws DatasweepException;

    /**
     * ProductBatchIdentifier is a text attribute distinct from ProductPartIdentifier; both carry
     * the full set of four text variants.
     */
    public IMESS88EquipmentLogbookFilter forProductBatchIdentifierContaining(String ProductBatchIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forProductBatchIdentifierEqualTo(String ProductBatchIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forProductBatchIdentifierNotEqualTo(String ProductBatchIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forProductBatchIdentifierStartingWith(String ProductBatchIdentifier) throws DatasweepException;

    /**
     * ProductPart can be matched as a datasweep Part object here or as text through the
     * ProductPartIdentifier methods below; only the text form adds Containing and StartingWith.
     */
    public IMESS88EquipmentLogbookFilter forProductPartEqualTo(Part ProductPart) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forProductPartNotEqualTo(Part ProductPart) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forProductPartIdentifierContaining(String ProductPartIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forProductPartIdentifierEqualTo(String ProductPartIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forProductPartIdentifierNotEqualTo(String ProductPartIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forProductPartIdentifierStartingWith(String ProductPartIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forPropertyTypeIdentifierContaining(String PropertyTypeIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forPropertyTypeIdentifierEqualTo(String PropertyTypeIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forPropertyTypeIdentifierNotEqualTo(String PropertyTypeIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forPropertyTypeIdentifierStartingWith(String PropertyTypeIdentifier) throws DatasweepException;

    /**
     * RtOperation, RtPhase, RtProcedure and Rtup identifiers are four separate text attributes,
     * each with the same four variants.
     */
    public IMESS88EquipmentLogbookFilter forRtOperationIdentifierContaining(String RtOperationIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forRtOperationIdentifierEqualTo(String RtOperationIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forRtOperationIdentifierNotEqualTo(String RtOperationIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forRtOperationIdentifierStartingWith(String RtOperationIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forRtPhaseIdentifierContaining(String RtPhaseIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forRtPhaseIdentifierEqualTo(String RtPhaseIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forRtPhaseIdentifierNotEqualTo(String RtPhaseIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forRtPhaseIdentifierStartingWith(String RtPhaseIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forRtProcedureIdentifierContaining(String RtProcedureIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forRtProcedureIdentifierEqualTo(String RtProcedureIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forRtProcedureIdentifierNotEqualTo(String RtProcedureIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forRtProcedureIdentifierStartingWith(String RtProcedureIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forRtupIdentifierContaining(String RtupIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forRtupIdentifierEqualTo(String RtupIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forRtupIdentifierNotEqualTo(String RtupIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forRtupIdentifierStartingWith(String RtupIdentifier) throws DatasweepException;

    /**
     * Matches by IMESS88Equipment object only; this interface has no text-identifier conditions
     * for the equipment itself, so text-based selection must go through other identifier
     * attributes.
     */
    public IMESS88EquipmentLogbookFilter forS88equipmentEqualTo(IMESS88Equipment S88equipment) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forS88equipmentNotEqualTo(IMESS88Equipment S88equipment) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forS88roomIdentifierContaining(String S88roomIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forS88roomIdentifierEqualTo(String S88roomIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forS88roomIdentifierNotEqualTo(String S88roomIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forS88roomIdentifierStartingWith(String S88roomIdentifier) throws DatasweepException;

    /**
     * Signature is matched as an IMESSignature object, while SignatureComment and
     * SignatureIdentifier below are separate text attributes with the usual four variants.
     */
    public IMESS88EquipmentLogbookFilter forSignatureEqualTo(IMESSignature Signature) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forSignatureNotEqualTo(IMESSignature Signature) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forSignatureCommentContaining(String SignatureComment) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forSignatureCommentEqualTo(String SignatureComment) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forSignatureCommentNotEqualTo(String SignatureComment) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forSignatureCommentStartingWith(String SignatureComment) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forSignatureIdentifierContaining(String SignatureIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forSignatureIdentifierEqualTo(String SignatureIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forSignatureIdentifierNotEqualTo(String SignatureIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forSignatureIdentifierStartingWith(String SignatureIdentifier) throws DatasweepException;

    /**
     * StationIdentifier through WorkflowIdentifier close the interface with the same four text
     * variants per attribute.
     */
    public IMESS88EquipmentLogbookFilter forStationIdentifierContaining(String StationIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forStationIdentifierEqualTo(String StationIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forStationIdentifierNotEqualTo(String StationIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forStationIdentifierStartingWith(String StationIdentifier) throws DatasweepException;

    /**
     * Transition and TransitionLocalized are two attributes, each with four text variants, in the
     * same pattern as the state groups above.
     */
    public IMESS88EquipmentLogbookFilter forTransitionContaining(String Transition) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forTransitionEqualTo(String Transition) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forTransitionNotEqualTo(String Transition) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forTransitionStartingWith(String Transition) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forTransitionLocalizedContaining(String TransitionLocalized) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forTransitionLocalizedEqualTo(String TransitionLocalized) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forTransitionLocalizedNotEqualTo(String TransitionLocalized) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forTransitionLocalizedStartingWith(String TransitionLocalized) throws DatasweepException;

    /**
     * UserIdentifier conditions take a String like the other text attributes; a null argument
     * compiles, but this contract defines no meaning for it.
     */
    public IMESS88EquipmentLogbookFilter forUserIdentifierContaining(String UserIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forUserIdentifierEqualTo(String UserIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forUserIdentifierNotEqualTo(String UserIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forUserIdentifierStartingWith(String UserIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forWorkcenterIdentifierContaining(String WorkcenterIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forWorkcenterIdentifierEqualTo(String WorkcenterIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forWorkcenterIdentifierNotEqualTo(String WorkcenterIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forWorkcenterIdentifierStartingWith(String WorkcenterIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forWorkflowIdentifierContaining(String WorkflowIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forWorkflowIdentifierEqualTo(String WorkflowIdentifier) throws DatasweepException;

    public IMESS88EquipmentLogbookFilter forWorkflowIdentifierNotEqualTo(String WorkflowIdentifier) throws DatasweepException;

    /**
     * Like every for* method this declares DatasweepException, so a whole chain of conditions can
     * sit in one try block that handles that exception once.
     */
    public IMESS88EquipmentLogbookFilter forWorkflowIdentifierStartingWith(String WorkflowIdentifier) throws DatasweepException;
}
