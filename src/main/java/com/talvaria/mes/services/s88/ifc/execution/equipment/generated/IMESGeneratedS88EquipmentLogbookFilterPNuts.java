/*
 * Mirrors the logbook filter contract for callers that work with Response values rather than typed
 * results and checked exceptions: each condition, the result query and the ordering call return a
 * datasweep Response. None of the methods declares an exception, so outcomes reach the caller only
 * through the returned Response or through unchecked exceptions. The condition set matches the
 * typed logbook filter interface name for name and argument type for argument type, though some
 * methods are listed in a different order. Since every method returns Response rather than the
 * filter, calls are issued one by one on the filter reference instead of being chained.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.generated;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * Extends IMESATObjectFilterPNuts instead of IMESATObjectFilter; the logbook conditions below are
 * added on top of that base.
 */
public interface IMESGeneratedS88EquipmentLogbookFilterPNuts extends IMESATObjectFilterPNuts {


	/**
	 * Category takes a boxed Long here too, so null compiles; with no throws clause, any rejection
	 * of such input can only surface in the Response or as an unchecked exception.
	 */
	public Response forCategoryEqualTo(Long category);

	/**
	 * As in the typed filter, the lower bound is inclusive and forCategoryLessThan is exclusive:
	 * categories 10 to 12 inclusive take 10 here and 13 there, and each call returns its own
	 * Response.
	 */
	public Response forCategoryGreaterThanOrEqualTo(Long category);

	public Response forCategoryLessThan(Long category);

	public Response forCategoryNotEqualTo(Long category);

	/**
	 * Text conditions return a Response per call instead of the filter, so a sequence such as
	 * DeviceIdentifier then LocationIdentifier is two statements on the same filter object, each
	 * with its own Response.
	 */
	public Response forDeviceIdentifierContaining(String deviceIdentifier);

	public Response forDeviceIdentifierEqualTo(String deviceIdentifier);

	public Response forDeviceIdentifierNotEqualTo(String deviceIdentifier);

	public Response forDeviceIdentifierStartingWith(String deviceIdentifier);

	/**
	 * Object conditions take the same argument types as the typed filter
	 * (IMESEquipmentPropertyType, FlexibleStateModel, Part, IMESS88Equipment, IMESSignature) and
	 * likewise have only EqualTo and NotEqualTo.
	 */
	public Response forEquPropertyTypeEqualTo(IMESEquipmentPropertyType equPropertyType);

	public Response forEquPropertyTypeNotEqualTo(IMESEquipmentPropertyType equPropertyType);

	public Response forFlexibleStateModelEqualTo(FlexibleStateModel flexibleStateModel);

	public Response forFlexibleStateModelNotEqualTo(FlexibleStateModel flexibleStateModel);

	public Response forInformationContaining(String information);

	public Response forInformationEqualTo(String information);

	public Response forInformationNotEqualTo(String information);

	public Response forInformationStartingWith(String information);

	public Response forLocationIdentifierContaining(String locationIdentifier);

	public Response forLocationIdentifierEqualTo(String locationIdentifier);

	public Response forLocationIdentifierNotEqualTo(String locationIdentifier);

	public Response forLocationIdentifierStartingWith(String locationIdentifier);

	public Response forMaterialPartIdentifierContaining(String materialPartIdentifier);

	public Response forMaterialPartIdentifierEqualTo(String materialPartIdentifier);

	public Response forMaterialPartIdentifierNotEqualTo(String materialPartIdentifier);

	public Response forMaterialPartIdentifierStartingWith(String materialPartIdentifier);

	/**
	 * The for* methods here run in alphabetical order of full name, so the NewStateLocalized group
	 * sits between forNewStateEqualTo and forNewStateNotEqualTo; search by name rather than
	 * position when editing.
	 */
	public Response forNewStateContaining(String newState);

	public Response forNewStateEqualTo(String newState);

	public Response forNewStateLocalizedContaining(String newStateLocalized);

	public Response forNewStateLocalizedEqualTo(String newStateLocalized);

	public Response forNewStateLocalizedNotEqualTo(String newStateLocalized);

	public Response forNewStateLocalizedStartingWith(String newStateLocalized);

	public Response forNewStateNotEqualTo(String newState);

	public Response forNewStateStartingWith(String newState);

	public Response forOldStateContaining(String oldState);

	public Response forOldStateEqualTo(String oldState);

	public Response forOldStateLocalizedContaining(String oldStateLocalized);

	public Response forOldStateLocalizedEqualTo(String oldStateLocalized);

	public Response forOldStateLocalizedNotEqualTo(String oldStateLocalized);

	public Response forOldStateLocalizedStartingWith(String oldStateLocalized);

	public Response forOldStateNotEqualTo(String oldState);

	public Response forOldStateStartingWith(String oldState);

	public Response forOsIdentifierContaining(String osIdentifier);

	public Response forOsIdentifierEqualTo(String osIdentifier);

	public Response forOsIdentifierNotEqualTo(String osIdentifier);

	public Response forOsIdentifierStartingWith(String osIdentifier);

	public Response forOsiIdentifierContaining(String osiIdentifier);

	public Response forOsiIdentifierEqualTo(String osiIdentifier);

	public Response forOsiIdentifierNotEqualTo(String osiIdentifier);

	public Response forOsiIdentifierStartingWith(String osiIdentifier);

	public Response forOsoIdentifierContaining(String osoIdentifier);

	public Response forOsoIdentifierEqualTo(String osoIdentifier);

	public Response forOsoIdentifierNotEqualTo(String osoIdentifier);

	public Response forOsoIdentifierStartingWith(String osoIdentifier);

	public Response forPoiIdentifierContaining(String poiIdentifier);

	public Response forPoiIdentifierEqualTo(String poiIdentifier);

	public Response forPoiIdentifierNotEqualTo(String poiIdentifier);

	public Response forPoiIdentifierStartingWith(String poiIdentifier);

	public Response forProductBatchIdentifierContaining(String productBatchIdentifier);

	public Response forProductBatchIdentifierEqualTo(String productBatchIdentifier);

	public Response forProductBatchIdentifierNotEqualTo(String productBatchIdentifier);

	public Response forProductBatchIdentifierStartingWith(String productBatchIdentifier);

	/**
	 * The same ordering splits forProductPartEqualTo and forProductPartNotEqualTo, with the four
	 * ProductPartIdentifier text conditions between them.
	 */
	public Response forProductPartEqualTo(Part productPart);

	public Response forProductPartIdentifierContaining(String productPartIdentifier);

	public Response forProductPartIdentifierEqualTo(String productPartIdentifier);

	public Response forProductPartIdentifierNotEqualTo(String productPartIdentifier);

	public Response forProductPartIdentifierStartingWith(String productPartIdentifier);

	public Response forProductPartNotEqualTo(Part productPart);

	public Response forPropertyTypeIdentifierContaining(String propertyTypeIdentifier);

	public Response forPropertyTypeIdentifierEqualTo(String propertyTypeIdentifier);

	public Response forPropertyTypeIdentifierNotEqualTo(String propertyTypeIdentifier);

	public Response forPropertyTypeIdentifierStartingWith(String propertyTypeIdentifier);

	public Response forRtOperationIdentifierContaining(String rtOperationIdentifier);

	public Response forRtOperationIdentifierEqualTo(String rtOperationIdentifier);

	public Response forRtOperationIdentifierNotEqualTo(String rtOperationIdentifier);

	public Response forRtOperationIdentifierStartingWith(String rtOperationIdentifier);

	public Response forRtPhaseIdentifierContaining(String rtPhaseIdentifier);

	public Response forRtPhaseIdentifierEqualTo(String rtPhaseIdentifier);

	public Response forRtPhaseIdentifierNotEqualTo(String rtPhaseIdentifier);

	public Response forRtPhaseIdentifierStartingWith(String rtPhaseIdentifier);

	public Response forRtProcedureIdentifierContaining(String rtProcedureIdentifier);

	public Response forRtProcedureIdentifierEqualTo(String rtProcedureIdentifier);

	public Response forRtProcedureIdentifierNotEqualTo(String rtProcedureIdentifier);

	public Response forRtProcedureIdentifierStartingWith(String rtProcedureIdentifier);

	public Response forRtupIdentifierContaining(String rtupIdentifier);

	public Response forRtupIdentifierEqualTo(String rtupIdentifier);

	public Response forRtupIdentifierNotEqualTo(String rtupIdentifier);

	public Response forRtupIdentifierStartingWith(String rtupIdentifier);

	/**
	 * Equipment is matched by IMESS88Equipment object only, as in the typed filter, with the
	 * Response as the sole return channel.
	 */
	public Response forS88equipmentEqualTo(IMESS88Equipment s88equipment);

	public Response forS88equipmentNotEqualTo(IMESS88Equipment s88equipment);

	public Response forS88roomIdentifierContaining(String s88roomIdentifier);

	public Response forS88roomIdentifierEqualTo(String s88roomIdentifier);

	public Response forS88roomIdentifierNotEqualTo(String s88roomIdentifier);

	public Response forS88roomIdentifierStartingWith(String s88roomIdentifier);

	/**
	 * SignatureComment parameters keep an upper-case name unlike most others here; the name has no
	 * effect on callers, as Java call sites pass arguments by position.
	 */
	public Response forSignatureCommentContaining(String SignatureComment);

	public Response forSignatureCommentEqualTo(String SignatureComment);

	public Response forSignatureCommentNotEqualTo(String SignatureComment);

	public Response forSignatureCommentStartingWith(String SignatureComment);

	public Response forSignatureEqualTo(IMESSignature signature);

	public Response forSignatureIdentifierContaining(String signatureIdentifier);

	public Response forSignatureIdentifierEqualTo(String signatureIdentifier);

	public Response forSignatureIdentifierNotEqualTo(String signatureIdentifier);

	public Response forSignatureIdentifierStartingWith(String signatureIdentifier);

	public Response forSignatureNotEqualTo(IMESSignature signature);

	public Response forStationIdentifierContaining(String stationIdentifier);

	public Response forStationIdentifierEqualTo(String stationIdentifier);

	public Response forStationIdentifierNotEqualTo(String stationIdentifier);

	public Response forStationIdentifierStartingWith(String stationIdentifier);

	public Response forTransitionContaining(String transition);

	public Response forTransitionEqualTo(String transition);
	/**
	 * The TransitionLocalized methods keep upper-case parameter names and follow the same
	 * four-variant pattern as every other text attribute in this interface.
	 */
	public Response forTransitionLocalizedContaining(String TransitionLocalized);
	
	public Response forTransitionLocalizedEqualTo(String TransitionLocalized);
	public Response forTransitionLocalizedNotEqualTo(String TransitionLocalized);
	
	public Response forTransitionLocalizedStartingWith(String TransitionLocalized);
	/**
	 * Alphabetical order places the remaining two Transition conditions after the whole
	 * TransitionLocalized group.
	 */
	public Response forTransitionNotEqualTo(String transition);

	public Response forTransitionStartingWith(String transition);

	public Response forUserIdentifierContaining(String userIdentifier);

	public Response forUserIdentifierEqualTo(String userIdentifier);

	public Response forUserIdentifierNotEqualTo(String userIdentifier);

	public Response forUserIdentifierStartingWith(String userIdentifier);

	public Response forWorkcenterIdentifierContaining(String workcenterIdentifier);

	public Response forWorkcenterIdentifierEqualTo(String workcenterIdentifier);

	public Response forWorkcenterIdentifierNotEqualTo(String workcenterIdentifier);

	public Response forWorkcenterIdentifierStartingWith(String workcenterIdentifier);

	public Response forWorkflowIdentifierContaining(String workflowIdentifier);

	public Response forWorkflowIdentifierEqualTo(String workflowIdentifier);

	public Response forWorkflowIdentifierNotEqualTo(String workflowIdentifier);

	public Response forWorkflowIdentifierStartingWith(String workflowIdentifier);
	
	/**
	 * Returns Response, not a List, so any matching entries reach the caller through the Response,
	 * whose contents this interface does not type.
	 */
	public Response getFilteredObjects();
	
	/**
	 * Returns a Response where the typed variant returns void, giving the ordering call a result
	 * the caller can inspect; the short argument is named sort here and corresponds by position to
	 * order there, with its valid codes defined in neither interface.
	 */
	public Response addOrderByCreationTime(short sort);
}
