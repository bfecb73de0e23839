/*
 * Declares the accessors of a record that links an S88 equipment, an equipment property type, a
 * signature, a product part and a flexible state model, together with many plain String fields for
 * context identifiers, states and free text. Every getter takes no argument and every setter takes
 * one value, and all of them, including the setters, return a Response rather than the bare value.
 * The interface adds these on top of what IMESATObjectPNuts declares.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.generated;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public interface IMESGeneratedS88EquipmentLogbookPNuts extends IMESATObjectPNuts {
   /**
    * The first six getters return referenced objects, matching the setters that take
    * FlexibleStateModel, Part, IMESChoiceElement, IMESSignature, IMESEquipmentPropertyType and
    * IMESS88Equipment.
    */
   public Response getFlexibleStateModel();


   public Response getProductPart();


   public Response getCategory();


   public Response getSignature();


   public Response getEquPropertyType();


   public Response getS88equipment();


   /**
    * Category has three accessor pairs: this numeric value, the meaning string below, and the
    * choice element itself; the interface itself does not tie the three together.
    */
   public Response getCategoryAsValue();


   public Response getCategoryAsMeaning();


   public Response getDeviceIdentifier();


   public Response getInformation();


   public Response getLocationIdentifier();


   /**
    * Several objects have both a reference accessor and a separate String identifier accessor
    * here, for example product part, signature and property type; nothing in this interface keeps
    * the two in step.
    */
   public Response getMaterialPartIdentifier();


   /**
    * Old state, new state and transition each come as a raw string and a separate localized
    * string, so both forms are set independently.
    */
   public Response getNewState();


   public Response getNewStateLocalized();


   public Response getOldState();


   public Response getOldStateLocalized();


   public Response getOsIdentifier();


   public Response getOsiIdentifier();


   public Response getOsoIdentifier();


   public Response getPoiIdentifier();


   public Response getProductBatchIdentifier();


   public Response getProductPartIdentifier();


   public Response getPropertyTypeIdentifier();


   public Response getRtOperationIdentifier();


   public Response getRtPhaseIdentifier();


   public Response getRtProcedureIdentifier();


   public Response getRtupIdentifier();


   public Response getS88roomIdentifier();


   public Response getSignatureComment();


   public Response getSignatureIdentifier();


   public Response getStationIdentifier();


   public Response getTransition();


   public Response getTransitionLocalized();


   public Response getUserIdentifier();


   public Response getWorkcenterIdentifier();


   public Response getWorkflowIdentifier();


   /**
    * The setters for references (category, property type, state model, product part, equipment,
    * signature) take domain objects, while all remaining setters, except the Long category value,
    * take Strings.
    */
   public Response setCategory(IMESChoiceElement category);


   public Response setCategoryAsMeaning(String categoryAsMeaning);


   public Response setCategoryAsValue(Long categoryAsValue);


   public Response setDeviceIdentifier(String deviceIdentifier);


   public Response setEquPropertyType(IMESEquipmentPropertyType model);


   public Response setFlexibleStateModel(FlexibleStateModel model);


   public Response setInformation(String information);


   public Response setLocationIdentifier(String locationIdentifier);


   public Response setMaterialPartIdentifier(String materialPartIdentifier);


   public Response setNewState(String newState);


   public Response setNewStateLocalized(String newStateLocalized);


   public Response setOldState(String oldState);


   public Response setOldStateLocalized(String oldStateLocalized);


   public Response setOsIdentifier(String osIdentifier);


   public Response setOsiIdentifier(String osiIdentifier);


   public Response setOsoIdentifier(String osoIdentifier);


   public Response setPoiIdentifier(String poiIdentifier);


   public Response setProductBatchIdentifier(String productBatchIdentifier);


   public Response setProductPart(Part part);


   public Response setProductPartIdentifier(String productPartIdentifier);


   public Response setPropertyTypeIdentifier(String propertyTypeIdentifier);


   public Response setRtOperationIdentifier(String rtOperationIdentifier);


   public Response setRtPhaseIdentifier(String rtPhaseIdentifier);


   public Response setRtProcedureIdentifier(String rtProcedureIdentifier);


   public Response setRtupIdentifier(String rtupIdentifier);


   public Response setS88equipment(IMESS88Equipment model);


   public Response setS88roomIdentifier(String s88roomIdentifier);


   public Response setSignature(IMESSignature model);


   public Response setSignatureComment(String signatureComment);


   public Response setSignatureIdentifier(String signatureIdentifier);


   public Response setStationIdentifier(String stationIdentifier);


   public Response setTransition(String transition);


   public Response setTransitionLocalized(String transitionLocalized);


   public Response setUserIdentifier(String userIdentifier);


   public Response setWorkcenterIdentifier(String workcenterIdentifier);


   public Response setWorkflowIdentifier(String workflowIdentifier);
}
