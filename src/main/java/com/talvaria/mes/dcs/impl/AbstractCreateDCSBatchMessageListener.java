/*
 * Turns an incoming JMS create-batch request into a batch creation parameter and builds the
 * matching acknowledgement XML, as the create-batch form of the shared DCS message listener. The
 * JMS body is parsed into the request document. Its data area is then mapped field by field onto a
 * parameter object created from the master recipe ID. The control recipe's typed values become a
 * parameter map, and its equipment requirements become unit bindings. For the reply, a skeleton
 * acknowledgement with all sections is built up front; the getter overrides return those sections,
 * and the internal batch ID from the result is written into the data area.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeCreateDCSBatchDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeCreateDCSBatchType;
import com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType;
import com.talvaria.mes.dcs.ifc.ControlRecipeType;
import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ParameterType;
import com.talvaria.mes.dcs.ifc.ProcessCreateDCSBatchDataAreaType;
import com.talvaria.mes.dcs.ifc.ProcessCreateDCSBatchDocument;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchCreationParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSCreateBatchResult;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.DCSResponse;
import com.talvaria.mes.dcs.impl.data.ExtendedDCSCreateBatchResult;

import java.util.HashMap;
import java.util.Map;

import javax.jms.Message;

import org.apache.xmlbeans.XmlException;

public abstract class AbstractCreateDCSBatchMessageListener
        extends AbstractDCSMessageListener<AcknowledgeCreateDCSBatchDocument, ProcessCreateDCSBatchDocument, IDCSBatchCreationParameter>
{
    protected AbstractCreateDCSBatchMessageListener(IDCSAdapterConfiguration adapterConfiguration, String logPrefix)
    {
        // The channel is fixed to the create-batch request channel, so subclasses choose only the
        // configuration and log prefix.
        super(adapterConfiguration, DCSMessageChannelType.CREATE_DCS_BATCH_REQUEST, logPrefix);
    }
    
    @Override
    public ProcessCreateDCSBatchDocument convertJMSToXMLObject(Message msg)
    {
        String xml = getJMSMessageContent(msg);
        
        try
        {
            return ProcessCreateDCSBatchDocument.Factory.parse(xml);
        }
        catch (XmlException e)
        {
            // A malformed body is not turned into null: the XmlException is wrapped in a runtime
            // exception carrying the document type name and the raw XML.
            throw new DCSRuntimeException(e, DCSMessage.CONVERTING_XML_STRING_ERROR_MSG, ProcessCreateDCSBatchDocument.class.getSimpleName(), xml);
        }
    }
    
    @Override
    protected IDCSBatchCreationParameter convertXMLObjectToDCS(ProcessCreateDCSBatchDocument batchCreationParameterXML)
    {
        // The request element and its data area are dereferenced without null checks, so a
        // document lacking them fails here.
        ProcessCreateDCSBatchDataAreaType dataAreaParameter = batchCreationParameterXML.getProcessCreateDCSBatch().getDataArea();
        
        // mandatory parameter
        IDCSBatchCreationParameter batchCreationParameter = DCSServiceFactory.createDCSBatchCreationParameter(dataAreaParameter.getMasterRecipeID());
        // The master recipe ID goes to the factory and the batch ID is set right after, both taken
        // as required values.
        batchCreationParameter.setBatchID(dataAreaParameter.getBatchID());
        
        // optional parameters
        batchCreationParameter.setCampaignID(dataAreaParameter.getCampaignID());
        // Optional values are copied as read, with no isSet check, so the parameter receives
        // whatever the generated getter yields for an absent element.
        batchCreationParameter.setDescription(dataAreaParameter.getDescription());
        batchCreationParameter.setFormulaID(dataAreaParameter.getFormulaID());
        batchCreationParameter.setScaledSize(dataAreaParameter.getScaledSize());
        
        ControlRecipeType controlRecipeXML = dataAreaParameter.getControlRecipe();
        
        // Parameter are mandatory
        ControlRecipeType.Parameters parametersXML = controlRecipeXML.getParameters();
        // The map is keyed by parameter ID, so a repeated ID keeps only the last value: parameters
        // T=5 then T=7 leave T=7. Entries may also hold null, from getValue.
        Map<String, Object> parameters = new HashMap<>();
        // The control recipe and its parameter list are dereferenced without checks, because the
        // schema treats them as required.
        for (ParameterType parameterXML : parametersXML.getParameterList())
        {
            parameters.put(parameterXML.getID(), getValue(parameterXML));
        }
        batchCreationParameter.setParameters(parameters);
        
        ControlRecipeType.EquipmentRequirements unitRequirementsXML = controlRecipeXML.getEquipmentRequirements();
        // UnitRequirements are not mandatory
        if (unitRequirementsXML != null)
        {
            for (BatchEquipmentRequirementType unitRequirementXML : unitRequirementsXML.getEquipmentRequirementList())
            {
                // Each requirement adds a binding from its constraint to its ID, in document
                // order.
                batchCreationParameter.addUnitBinding(unitRequirementXML.getConstraint(), unitRequirementXML.getID());
            }
        }
        
        return batchCreationParameter;
    }
    
    @Override
    protected OtherInformationsType getOtherInformationsFromXML(ProcessCreateDCSBatchDocument xmlObject)
    {
        return xmlObject.getProcessCreateDCSBatch().getOtherInformations();
    }
    
    @Override
    protected TransApplicationAreaType getApplicationAreaFromXML(ProcessCreateDCSBatchDocument xmlObject)
    {
        return xmlObject.getProcessCreateDCSBatch().getApplicationArea();
    }
    
    /**
     * Checks the value slots in a fixed order (string, boolean, integer, numeric, datetime) and
     * returns the first one that is set. If both a string and an integer are set, the string wins.
     * A set slot that is nil gives null. A parameter with no slot set also gives null, so the map
     * cannot tell a nil value from a missing one.
     */
    private Object getValue(ParameterType parameterXML)
    {
        if (parameterXML.isSetValueString())
        {
            if (parameterXML.isNilValueString())
            {
                return null;
            }
            else
            {
                return parameterXML.getValueString();
            }
        }
        else if (parameterXML.isSetValueBoolean())
        {
            if (parameterXML.isNilValueBoolean())
            {
                return null;
            }
            else
            {
                return parameterXML.getValueBoolean();
            }
        }
        else if (parameterXML.isSetValueInteger())
        {
            if (parameterXML.isNilValueInteger())
            {
                return null;
            }
            else
            {
                return parameterXML.getValueInteger();
            }
        }
        else if (parameterXML.isSetValueNumeric())
        {
            if (parameterXML.isNilValueNumeric())
            {
                return null;
            }
            else
            {
                return parameterXML.getValueNumeric();
            }
        }
        else if (parameterXML.isSetValueDatetime())
        {
            if (parameterXML.isNilValueDatetime())
            {
                return null;
            }
            else
            {
                return parameterXML.getValueDatetime();
            }
        }
        return null;
    }
    
    @Override
    protected AcknowledgeCreateDCSBatchDocument createBasicXMLObjectToReply()
    {
        // Every section that the three getters below navigate is created here, so they find their
        // child elements on a fresh reply.
        AcknowledgeCreateDCSBatchDocument replyMessage = AcknowledgeCreateDCSBatchDocument.Factory.newInstance();
        AcknowledgeCreateDCSBatchType replyMessageType = replyMessage.addNewAcknowledgeCreateDCSBatch();
        replyMessageType.addNewApplicationArea();
        replyMessageType.addNewDataArea().addNewResponseCriteria();
        replyMessageType.addNewOtherInformations();
        
        return replyMessage;
    }
    
    @Override
    protected TransApplicationAreaType getTransApplicationAreaType(AcknowledgeCreateDCSBatchDocument acknowledgeXMLObject)
    {
        return acknowledgeXMLObject.getAcknowledgeCreateDCSBatch().getApplicationArea();
    }
    
    @Override
    protected TransResponseCriteriaType getTransResponseCriteriaType(AcknowledgeCreateDCSBatchDocument acknowledgeXMLObject)
    {
        return acknowledgeXMLObject.getAcknowledgeCreateDCSBatch().getDataArea().getResponseCriteria();
    }
    
    @Override
    protected OtherInformationsType getOtherInformationsType(AcknowledgeCreateDCSBatchDocument acknowledgeXMLObject)
    {
        return acknowledgeXMLObject.getAcknowledgeCreateDCSBatch().getOtherInformations();
    }
    
    @Override
    protected AcknowledgeCreateDCSBatchDocument fillSpecificResponseDataToXMLObject(AcknowledgeCreateDCSBatchDocument acknowledgeXMLObject, IDCSResponse response)
    {
        // The cast requires the response result to be an IExtendedDCSCreateBatchResult; any other
        // type throws ClassCastException.
        IExtendedDCSCreateBatchResult result = (IExtendedDCSCreateBatchResult)response.getResult();
        String internalBatchID = result.getInternalBatchID();
        // Only the internal batch ID is written into the reply data area here.
        acknowledgeXMLObject.getAcknowledgeCreateDCSBatch().getDataArea().setInternalBatchID(internalBatchID);
        return acknowledgeXMLObject;
    }
    
    @Override
    protected IDCSResponse<IExtendedDCSCreateBatchResult> createEmptyResponse()
    {
        // A new, empty DCSResponse, typed for the create-batch result.
        return new DCSResponse<>();
    }
    
    /**
     * Builds the result from the internal batch ID and output parameter map; this class itself
     * never calls it.
     */
    protected IExtendedDCSCreateBatchResult createExtendedResult(String internalBatchId, Map<String, Object> outputParameters)
    {
        return new ExtendedDCSCreateBatchResult(internalBatchId, outputParameters);
    }
}
