package com.talvaria.mes.services.batchreport.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIndividualApprovalConverter;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import net.sf.jasperreports.engine.JRDataSource;

import org.apache.xmlbeans.XmlNormalizedString;
import org.mesa.xml.b2MMLV0600.BatchEquipmentRequirementType;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.ConditionType;
import org.mesa.xml.b2MMLV0600.IndividualApprovalType;
import org.mesa.xml.b2MMLV0600.MasterRecipeDocument;
import org.mesa.xml.b2MMLV0600.MasterRecipeType;
import org.mesa.xml.b2MMLV0600.ParameterSubTypeType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.ASignatureType;
import org.mesa.xml.b2MMLV0600AllExtensions.ESignatureType;

/**
 * This class is intended to help querying data from master recipe document bean. It simplifies navigating up and down
 * the master recipe document.
 */
public interface IMasterRecipeDocumentWrapper
{

    /**
     * Name of the parameter under which this wrapper is handed to the report.
     */
    String MASTER_RECIPE_DOCUMENT_WRAPPER_PARAM_NAME = "MASTER_RECIPE_DOCUMENT_WRAPPER";

    /**
     * Name of the parameter containing byte array of the logo to be displayed in the report template.
     */
    String FTPS_LOGO_PARAM_NAME = "FTPS_LOGO";

    /**
     * Name of the parameter containing the report type, i.e. {@link #REPORT_TYPE_MASTER_RECIPE} or
     * {@link #REPORT_TYPE_WORK_FLOW}.
     */
    String REPORT_TYPE_PARAM_NAME = "REPORT_TYPE";

    /**
     * Value of the REPORT_TYPE_PARAM_NAME parameter for master recipe reports.
     */
    String REPORT_TYPE_MASTER_RECIPE = "MASTER_RECIPE";

    /**
     * Value of the REPORT_TYPE_PARAM_NAME parameter for workflow reports.
     */
    String REPORT_TYPE_WORK_FLOW = "WORK_FLOW";

    /**
     * Name of the parameter containing the report context.
     */
    String REPORT_CONTEXT_PARAM_NAME = "PS_REPORT_CONTEXT";

    /**
     * Step values are taken from IIndividualApprovalConverter so they match the converter's
     * transition steps. Pass them as the transition argument of getIndividualApproval and the
     * approval record methods.
     */
    int APPROVAL_TRANSITION_CREATE =
            IIndividualApprovalConverter.StatusTransitionStep.INITIAL_TRANSITION.getStepValue();
    int APPROVAL_TRANSITION_SCHEDULE =
            IIndividualApprovalConverter.StatusTransitionStep.SCHEDULE_TRANSITION.getStepValue();
    int APPROVAL_TRANSITION_VALID =
            IIndividualApprovalConverter.StatusTransitionStep.VALIDATE_TRANSITION.getStepValue();

    @Deprecated
    int CREATION_REASON = 10;

    /**
     * Initializes this wrapper with the given data.
     * 
     * @param masterRecipeDocument
     *            master recipe document root bean
     */
    void setMasterRecipe(MasterRecipeDocument masterRecipeDocument);

    /**
     * Returns data source of wrapped master recipe document itself.
     */
    JRDataSource getDataSource();

    /**
     * Finds and returns master recipe description.
     */
    String getMRDescription();

    /**
     * Returns data source of all procedures of wrapped master recipe document.
     */
    JRDataSource getProcedure();

    /**
     * Returns data source of all unit procedures of wrapped master recipe document.
     */
    JRDataSource getUnitProcedures();

    /**
     * Returns data source of all operations of unit procedure with given id.
     */
    JRDataSource getOperations(String unitProcedureId);

    /**
     * Returns data source of all phases of given operation.
     */
    JRDataSource getPhases(RecipeElementType operation);

    /**
     * Returns data source of all transitions of given operation.
     */
    JRDataSource getTransitions(RecipeElementType operation);

    /**
     * Returns data source of displayable used equipment class set of given operation.
     */
    JRDataSource getUsedElementGroups(RecipeElementType operation);

    /**
     * Extracts formula from given transition condition.
     */
    String getFormula(ConditionType transitionCondition);

    String getFormattedString(XmlNormalizedString normalizedString);

    MasterRecipeType getMasterRecipe();

    /**
     * The workflow uses the same b2MML type as the master recipe.
     */
    MasterRecipeType getWorkflow();

    @Deprecated
    String getShortDescriptionOfSystemBB(String bbId, String baseClassInfo);

    /**
     * The transition is expected to be one of the APPROVAL_TRANSITION_* values.
     */
    IndividualApprovalType getIndividualApproval(int transition);

    @Deprecated
    ASignatureType getApprovalSignature(boolean rejected);

    /**
     * Unlike the deprecated overload above, this takes the approval explicitly.
     */
    ASignatureType getApprovalSignature(ESignatureType approval, boolean rejected);

    @Deprecated
    String getApprovalRecordData(int transition, ResourceBundle bundle);

    @Deprecated
    String getApprovalRecordData(int transition, ResourceBundle bundle, boolean rejected);

    @Deprecated
    String getApprovalRecordCommentData(int transition, boolean rejected);

    @Deprecated
    Date getApprovalRecordDateData(int transition);

    @Deprecated
    Date getApprovalRecordDateData(int transition, boolean rejected);

    /**
     * Builds displayable approver information from the given signature, using the given bundle for
     * texts.
     */
    String getApproverInfo(ASignatureType approvalSignature, ResourceBundle bundle);

    /**
     * Returns data source of all process parameters of given procedural element.
     */
    JRDataSource getProcessParameters(RecipeElementType element);

    /**
     * Returns displayable content of given process parameter.
     */
    String getProcessParameterContent(BatchParameterType parameter, ResourceBundle bundle);

    /**
     * Returns data source of all process parameters of the recipe element with given id.
     */
    JRDataSource getProcessParameters(String recipeElementId, ResourceBundle bundle);

    /**
     * Returns data source of all material inputs of given element.
     */
    JRDataSource getMaterialIns(RecipeElementType element);

    /**
     * Returns data source of all material outputs of given element.
     */
    JRDataSource getMaterialOuts(RecipeElementType element);

    /**
     * Returns data source of all privilege parameters of given process element.
     */
    JRDataSource getPrivilegeParameters(RecipeElementType element);

    /**
     * Returns data source of all capability parameters of given process element.
     */
    JRDataSource getCapabilityParameters(RecipeElementType element);

    /**
     * Returns data source of all actions of given capability parameter.
     */
    JRDataSource getCapabilityParameterActionConfigurations(BatchParameterType parameter);

    /**
     * Returns data source of packaging levels of the given material parameter.
     */
    JRDataSource getPackagingLevelsOfMaterialParameter(BatchParameterType materialParameter);

    /**
     * Returns data source of packaging levels of the given master recipe.
     */
    JRDataSource getPackagingLevelsOfMasterRecipe(MasterRecipeType masterRecipe);

    boolean hasPackagingLevelsOnMasterRecipe(MasterRecipeType masterRecipe);

    boolean hasPackagingLevelsOnMaterialParameter(BatchParameterType materialParameter);

    boolean hasPackagingLevels(Object targetObject);

    Integer getTierTwoPackagingLevelsStaringNumber();

    JRDataSource getEquipmentRequirementParameters(RecipeElementType element);

    JRDataSource getEquipmentPropertyReqs(BatchEquipmentRequirementType parameter);

    /**
     * Bill of equipment of the whole recipe; the overload below restricts it to one element.
     */
    JRDataSource getBillOfEquipment();

    JRDataSource getBillOfEquipment(RecipeElementType element);

    JRDataSource getMFCItems();

    JRDataSource getFormulaParameterOfSubType(String partialSubType);

    JRDataSource getBOMItems();

    /**
     * Returns attribute value of given process parameter.
     * 
     * @param parameter
     *            process parameter value of one-value data type
     * @param attributeName
     *            name of the attribute
     */
    String getParameterAttribute(Object parameter, java.lang.String attributeName);

    /**
     * Overload working on a list of values rather than a single parameter.
     */
    String getParameterAttribute(List<BatchValueType> values, String attributeName);

    String getProcessParameterAttributeValue(BatchParameterType parameter, ResourceBundle bundle);

    String getProcessParameterAttributeName(BatchParameterType parameter, BatchParameterType attribute);

    String getProcessParameterPath(BatchParameterType parameter);

    String getParameterAttributeByDataInterpretation(Object parameter, String attributeName);

    @Deprecated
    Part getPart(String id);

    @Deprecated
    String getMaterialShortDescription(String materialIdentifier);

    @Deprecated
    String getMaterialType(String materialIdentifier);

    String getLocalizedPlannedQuantityOrMode(Object parameter);

    @Deprecated
    AccessPrivilege getAccessPrivilege(String accessPrivilegeIdentifier);

    String getLocalizedChoiceItem(String idChoice, String codeChoiceItem);

    /**
     * Same lookup with the choice item code given as a number.
     */
    String getLocalizedChoiceItem(String idChoice, Long codeChoiceItem);

    String getLocalizedPrivilegeUsage(String privUsagereason);

    /**
     * Converts the given allowed weighing methods value into a displayable string.
     */
    String convertLongToAllowedWeighingMethodsString(Long allowedWeighingMethods, ResourceBundle bundle);

    String toLocalizedMeasuredValue(String measuredValue);

    /**
     * As above, with the unit given explicitly.
     */
    String toLocalizedMeasuredValue(String measuredValue, String unit);

    @Deprecated
    String getReasonVerified(String reasonString);

    @Deprecated
    String getReasonPerformed(String reasonString);

    @Deprecated
    String getNonLocalizedReasonPeformed(String reasonString);

    @Deprecated
    String getNonLocalizedReasonVerified(String reasonString);

    JRDataSource getAttributesOfProcessParameter(BatchParameterType parameter);

    String getSubtypeString(List<ParameterSubTypeType> subTypes);

    @Deprecated
    String getDescriptionOfWorkCenter(String workCenter);

    @Deprecated
    String getStorageAreaNameOfWorkCenter(String workCenter);

    @Deprecated
    public String getLocalizedCBBStatusFromStringValue(String cbbvalue);

    @Deprecated
    String getLocalizedStatus(String element);

    /**
     * Takes one Long despite the plural parameter name.
     */
    Boolean getIsWorkflowOneClickStartable(Long precedingUnitProcedureIds);

    /**
     * Adds reference of choicelist containing localized attribute name.
     * 
     * @param attributeName
     *            name of the attribute to be added to list of listed attributes
     * @param choicelistId
     *            the ID of the choicelist containing localized attribute name
     */
    void addProcessParamAttributeChoicelist(String attributeName, String choicelistId);

    /**
     * Replaces the null values with empty string.
     * 
     * @param nullValue
     *            the possibly null value.
     * @return the non null value.
     */
    String replaceNullWithEmptyString(String nullValue);

    @Deprecated
    JRDataSource createDataSource(BatchParameterType paramValue);

    /**
     * Creates a data source containing one element (of any kind), i.e. the returned data source represents 1 row.
     */
    JRDataSource createOneElementDataSource(Object element);

    /**
     * Creates a data source with one row per list element; for a single object use
     * createOneElementDataSource.
     */
    JRDataSource createDataSource(List<?> array);
}
