package com.talvaria.mes.services.batchreport.ifc;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;

import org.apache.xmlbeans.XmlException;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.ControlRecipeRecordType;
import org.mesa.xml.b2MMLV0600.ProductionResponseType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;
import org.mesa.xml.b2MMLV0600.RecipeElementTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.MaterialParameterType;

/**
 * Wraps a B2MML batch production record for JasperReports templates and mostly returns
 * JRDataSource objects. The deprecated overloads are still part of the interface, so every
 * implementation must still provide them.
 */
public interface IBatchProductionRecordDocumentWrapper extends IDestructible {
    /**
     * Name of the report parameter that carries the report type. DISPENSE and WORKFLOW below are
     * the two type values defined here.
     */
    String BATCH_REPORT_TYPE_PARAM_NAME = "BATCH_REPORT_TYPE";
    String BATCH_REPORT_TYPE_DISPENSE = "DISPENSE";
    String BATCH_REPORT_TYPE_WORKFLOW = "WORKFLOW";

    IBatchProductionRecordDocumentWrapper getMe();

    BatchProductionRecordDocument getBatchRecord();

    JRDataSource getDataSource();

    ProductionResponseType getProductionResponse();

    /**
     *
     * @deprecated Use getPersonnelIdentificationForProdResponse(String) instead.
     */
    @Deprecated
    JRDataSource getPersonnelIdentificationForProdResponse();

    /**
     * Takes the production response id explicitly, which the deprecated no-argument overload above
     * does not.
     */
    JRDataSource getPersonnelIdentificationForProdResponse(String productionResponseId);

    /**
     *
     * @deprecated Use getPersonnelIdentificationForEventAndType(String, String) instead
     */
    @Deprecated
    JRDataSource getPersonnelIdentificationForEvent(String eventId);

    /**
     * Filters by event type as well as event id, and replaces the deprecated id-only
     * getPersonnelIdentificationForEvent.
     */
    JRDataSource getPersonnelIdentificationForEventAndType(String eventId, String eventType);

    @Deprecated
    String getPersonnelIdentificationCommentForProductionResponse();

    @Deprecated
    String getPersonnelIdentificationCommentForProductionResponse(String separator);

    /**
     * Lookup by reason only; the overload below also takes the separator that joins the comment lines.
     */
    String getPersonnelIdentificationCommentByReason(String reason);

    String getPersonnelIdentificationCommentByReason(String separator, String reason);

    String getOrderRelatedComment();

    /**
     * Procedure related access
     */
    JRDataSource getProcedures();

    /**
     * Unit Procedure related access
     */
    JRDataSource getUnitProceduresForProcedure(String procedureId);
    /**
     * A lookup by a single id still yields a JRDataSource, so its result can be used wherever the
     * list methods' results are.
     */
    JRDataSource getUnitProcedureByID(String unitProcedureId);
    JRDataSource getOperationsForUnitProcedure(String unitProcedureId);
    /**
     * Regular operations only. The next method returns operation templates only, and the one after
     * returns both.
     */
    JRDataSource getRegularOperationsForUnitProcedure(String unitProcedureId);
    JRDataSource getOperationTemplatesForUnitProcedure(String unitProcedureId);
    JRDataSource getRegularOperationsAndOperationTemplatesForUnitProcedure(String unitProcedureId);

    /**
     * Operation related access
     */
    JRDataSource getOperationsForOperationTemplate(String operationTemplateId);
    JRDataSource getOperationByID(String operationId);

    /**
     * OperationTemplate
     */
    JRDataSource getOperationTemplateByID(String operationTemplateId);

    
    /**
     * Phase related access
     * The admission of phases into the JRDataSource is based on the value of the
     * flag PHASEEXCPTION set in FastPS_Admin UI. Only, if the flag is set for the FastPS (default)
     * the phase is part of the ds. Independent of the PHASEEXCPTION the deviations are part
     * of the datasource for each phase.
     */
    JRDataSource getPhases();

    /**
     * Independent of the gobal setting of PHASEEXCEPTION and local setting of HIDEPHASE
     * the phases are part of the ds.
     *
     * @deprecated Use getPhases()
     */
    @Deprecated
    JRDataSource getPhases(boolean excludePhaseDeviations);

    /**
     * Replaces the deprecated two-argument overload, so callers no longer pass
     * excludePhaseDeviations.
     */
    JRDataSource getPhasesForOperation(String operationId);

    /**
     * Independent of the gobal setting of PHASEEXCEPTION and local setting of HIDEPHASE
     * the phases are part of the ds.
     *
     * @deprecated use getPhasesForOperation(String)
     */
    @Deprecated
    JRDataSource getPhasesForOperation(String operationId, boolean excludePhaseDeviations);

    /**
     * UnitProcedure related access
     */
    JRDataSource getPhasesForUnitProcedure(String unitProcedureId);

    /**
     * Deprecated without a replacement note; the one-argument overload above is its counterpart.
     */
    @Deprecated
    JRDataSource getPhasesForUnitProcedure(String unitProcedureId, boolean excludePhaseDeviations);

    /**
     * Runtime Entity Related access
     *
     * Attributes and their contents for runtime entity types
     *
     * @deprecated use getRuntimeEntityByIdAndType instead
     */
    @Deprecated
    JRDataSource getRuntimeEntityById(String runtimeEntityId);
    /**
     * The type string selects the entity kind. The deprecated getPhaseByID names "Phase" as the
     * value for phases.
     */
    JRDataSource getRuntimeEntityByIdAndType(String runtimeEntityId, String type);
    /**
     * Phase Related access
     *
     * @deprecated  use getRuntimeEntityByIdAndType( runtimeEntityId, "Phase" ) instead
     */
    @Deprecated
    JRDataSource getPhaseByID(String phaseId);
    /**
     * The same lookup in two forms: the operation id here and the operation element on the next
     * line.
     */
    String getOperationIDByPhaseID(String phaseId);
    RecipeElementType getOperationByPhaseID(String phaseId);

    String getRuntimeEntityType(RecipeElementTypeType recipeElementTypeType);

    /**
     * Get comments associated with BatchRecord entity
     */
    JRDataSource getCommentsByTargetID(String targetId);

    ControlRecipeRecordType getExecutedControlRecipe();

    /**
     * Get events associated with BatchRecord entity or runtimeentity
     */
    JRDataSource getEvents();
    /**
     * Applies a subtype filter, which getEvents above does not.
     */
    JRDataSource getEventsOfSubtype(String subType);
    @Deprecated
    JRDataSource getEventsByProcElementRef(String targetId);

    /**
     * Replaces the deprecated reference-only lookup with one that also filters by event type.
     */
    JRDataSource getEventsByProcElementRefAndType(String procElementRef, String eventType);


    /**
     * Returns only a count for the same arguments as getEventsByProcElementRefAndType. A template
     * can test for events this way without building a data source.
     */
    int getNumberOfEventsByProcElementRefAndType(final String procElementRef, final String eventType);

    /**
     * Returns IMESJRDataSource, so callers also get getCurrentBean, isLast and getSize.
     */
    IMESJRDataSource getSignedActionsByProcElementRefAndType(String procElementRefId, String eventType);

    /**
     * Get additonal attributes associated with a parameter within a phase
     *
     * @deprecated Use getParameterAttributeOfRuntimePhase( runtimePhase, parameterId, attributeName ) instead
     */
    @Deprecated
    String getParameterAttribute(String phaseId, String parameterId, String attributeName);

    /**
     *
     * @deprecated Use getParameterAttributeValue( runtimePhase, parameterId, attributeName, excludePhaseDeviations ) instead
     */
    @Deprecated
    String getParameterAttribute(String phaseId, String parameterId, String attributeName, boolean excludePhaseDeviations);

    /**
     * Takes the phase element itself, which avoids the phase lookup by id that the deprecated
     * string-id overloads need.
     */
    String getParameterAttributeOfRuntimePhase(RecipeElementType phase, String parameterId, String attributeName);

    /**
     * Like getParameterAttributeOfRuntimePhase, with an added excludePhaseDeviations flag.
     */
    String getParameterAttributeValue(RecipeElementType phase, String parameterId, String attributeName, boolean excludePhaseDeviations);

    /**
     * Get UoM for object parameter associated within a phase
     *
     * @deprecated Use getParameterAttributeUoMOfRuntimePhase( runtimePhase, parameterId, attributeName ) instead
     */
    @Deprecated
    String getParameterAttributeUoM(String phaseId, String parameterId, String attributeName);

    /**
     * Get UoM for object parameter associated within a phase
     */
    String getParameterAttributeUoMOfRuntimePhase(RecipeElementType phase, String parameterId, String attributeName);

    /**
     * Get value of parameter streched amongst several columns
     *
     * @deprecated Use getValueOfRuntimePhase( runtimePhase, parameterId ) instead
     */
    @Deprecated
    String getPhaseValue(String phaseId, String parameterId);



    /**
     * Get value of parameter streched amongst several columns where a phase is known
     * <p/>
     * Use this method to avoid too many lookups on the runtimePhase
     */
    String getValueOfRuntimePhase(RecipeElementType runtimePhase, String parameterId);

    /**
     * Get the process value and additional structures as defined in the ProcessValueType
     * within a phase
     *
     * @deprecated Use getProcessValueOfRuntimePhase( runtimePhase, parameterId ) instead
     *
     * @return the wrapped process value
     */
    @Deprecated
    IProcessValueWrapper getProcessValueOfPhase(String phaseId, String parameterId);



    /**
     * Get the process value and additional structures as defined in the ProcessValueType
     * within a phase where the runtimePhase is known
     * <p/>
     * Use this method to avoid too many lookups on the runtimePhase
     *
     * @return the wrapped process value
     */
    IProcessValueWrapper getProcessValueOfRuntimePhase(RecipeElementType runtimePhase, String parameterId);

    /**
     * Get value of parameter streched amongst several columns
     *
     * @deprecated Use getPhaseValueListOfRuntimePhase( runtimePhase, parameterId ) instead
     */
    @Deprecated
    List<String> getPhaseValueList(String phaseId, String parameterId);

    /**
     * Get parameter of all parameters of a runtimePhase
     * <p/>
     * Use this method to avoid too many lookups on the runtimePhase
     */
    List<String> getPhaseValueListOfRuntimePhase(RecipeElementType runtimePhase, String parameterId);

    
    /**
     * Access for runtime parameters
     * Create JRDatasource from process parameters and process deviations
     * Use following getters to formulate the expressions
     * */

    /**
     * Returns a List of wrapper containing the deviations and paramters of all runtimePhases
     * @deprecated use getProcessDataListOfRuntimePhase( runtimePhase ) instead
     */
    @Deprecated
    List<IProcessDataWrapper> getProcessDataOfPhase(String phaseId);
    
    /**
     * Returns a List of wrapper containing the deviations and paramters of all runtimePhases
     *
     */

    List<IProcessDataWrapper> getProcessDataListOfRuntimePhase(RecipeElementType runtimePhase);

    /**
     * Returns a ds containing deviations and paramters of a runtimePhase
     * @deprecated use getProcessDataOfRuntimePhase( runtimePhase ) instead
     */
    @Deprecated
    JRDataSource getPhaseProcessData(String phaseId);
    /**
     * Returns a ds containing deviations and paramters of a runtimePhase
     */
    JRDataSource getProcessDataOfRuntimePhase(RecipeElementType runtimePhase);

    /**
     * Returns all inputParamter of type material within a phase
     * @deprecated Use getMaterialInputParameterOfRuntimePhase(runtimePhase) instead
     */
    @Deprecated
    List<MaterialParameterType> getMaterialInputParameters(String phaseId);

    /**
     * Returns all inputParamter of type material within a phase
     */
    List<MaterialParameterType> getMaterialInputParameterOfRuntimePhase(RecipeElementType runtimePhase);


    /**
     * Returns all outputParamter of type material within a phase
     * @deprecated Use getMaterialOutputParameterOfRuntimePhase(runtimePhase) instead
     */
    @Deprecated
    List<MaterialParameterType> getMaterialOutputParameters(String phaseId);
    /**
     * Returns all outputParamter of type material within a phase
     */
    List<MaterialParameterType> getMaterialOutputParameterOfRuntimePhase(RecipeElementType runtimePhase);
    /**
     * inputParamter of type material within a phase with materialBatchAttributes
     */
    List<IMaterialBatchParameter> getMaterialInputBatchParameterOfRuntimePhase(RecipeElementType runtimePhase);

    /**
     * outputParamter of type material within a phase with materialBatchAttributes
     */
    List<IMaterialBatchParameter> getMaterialOutputBatchParameterOfRuntimePhase(RecipeElementType runtimePhase);
    /**
     * Returns a value of a ProcessValue
     */
    String getValueFromProcessValue(List<BatchValueType> theValue);

    /**
     *  Returns the PlannedQuantity as string
     * */
    String getPlannedQuantity();

    /**
     * Handle the BOM elements of the production order
     */
    JRDataSource getOrderRelatedBOMItems();

    /**
     * Selects a single BOM item by position rather than by identifier; the index is a boxed
     * Integer.
     */
    JRDataSource getOrderRelatedBOMItemFromIndex(Integer index);

    /**
     * Handle the appended orders of the production order
     */
    JRDataSource getAppendedOrders();

    /**
     * The same position-based access, for appended orders.
     */
    JRDataSource getAppendedOrderFromIndex(Integer index);

    /**
     * Handle the RT Unit Procedures of the production order
     */
    JRDataSource getAssignedRtUnitProcedures();

    /**
     * The same position-based access, for assigned runtime unit procedures.
     */
    JRDataSource getAssignedRtUnitProcedureFromIndex(Integer index);


    /**
     * Returns the ds containing the process parameters in detail
     *
     * @deprecated use getMasterProcessParameters(RecipeElementType phase) instead
     */
    @Deprecated
    JRDataSource getMasterProcessParameters(String phaseId);

    /**
     * Returns the ds containing master and slave process parameters analysed by the operationAggregator
     * getSlaveProcessParameters(phaseId, parameterId) can be called to get the description of this parameter
     * The MasterEntity is referenced in the uniqueID
     * As soon there is an exception in the equipment set, the subprocessresult is filled
     */
    JRDataSource getMasterProcessParameters(RecipeElementType phase);

    /**
     * Returns the slave process parameters analysed by the operationAggregator
     * getMasterProcessParameters(phaseId) should be called first.
     *
     * @deprecated Use getSlaveProcessParameters(RuntimePhase, parameterId)
     */
    @Deprecated
    List<BatchParameterType> getSlaveProcessParameters(String phaseId, String parameterId);

    /**
     * Returns the slave process parameters analysed by the operationAggregator
     */
    List<BatchParameterType> getSlaveProcessParameters(RecipeElementType phase, String ParameterId);

    /**
     * Get a string representation of a list
     *
     *
     */
    String stringListToString(List<String> theStrList, String theSeparator);



    /**
     * theArgs is a varargs parameter, so a call may pass no arguments at all.
     */
    String getLocalizedMessage(final String theKey, final String theDefaultPattern, final Object... theArgs);

    /**
     * Creates a the default data source for a phase, operation, unit procedure, procedure element
     *
     * @param mesRtRecipeHierarchyElement the recipe element
     */
    IMESB2MMLJRDataSource createB2MMLJRDataSource(RecipeElementType mesRtRecipeHierarchyElement);

    /**
     * Accepts a collection of any element type, unlike createB2MMLJRDataSource above, which takes
     * a single recipe element.
     */
    IMESB2MMLJRDataSource createFastPSDataSource(Collection<?> collection);
    /**
     * Bundled Parameter related
     */
    String getBundleParameterIdentifierOfPhase(final RecipeElementType phase, final String uuidBundledParameter);


    /**
     * One row of process data, with values read by column name. The boolean overload adds the
     * onlyNonOsm switch.
     */
    interface IProcessDataWrapper {
        String getProcessValue(String columnName);
        String getProcessValue(String columnName, boolean onlyNonOsm);
        IProcessValueWrapper getProcessValueWrapper(String columnName);
    }

    /**
     * A single process value with its type, subtype and unit of measure, in both raw and localized
     * form.
     */
    interface IProcessValueWrapper {
        String getStringValue();
        String getLocalizedStringValue();
        /**
         * The flag selects whether the unit of measure is localized as well.
         */
        String getLocalizedStringValue(final boolean withLocalizedUoM);
        String getType();
        String getSubType();
        String getUom();
        /**
         * Declares the checked XmlException, so every caller must catch or rethrow it.
         */
        Date getDateValue() throws XmlException;
        byte[] getTemporaryBinaryData();
    }
}
