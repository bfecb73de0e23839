package com.talvaria.mes.services.batchreport.impl;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.ESignatureDefinition;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.PerformerESigDefinition;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.VerifierESigDefinition;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.manager.AccessPrivilegeManager;
import com.datasweep.compatibility.manager.PartManager;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.services.batchrecord.ifc.EnumDataInterpretationType;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIndividualApprovalConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.MESB2MMLConstants;
import com.talvaria.mes.services.batchreport.ifc.BatchReportLocalizationHelper;
import com.talvaria.mes.services.batchreport.ifc.IBOEItem;
import com.talvaria.mes.services.batchreport.impl.eqm.EquipmentPropertReqBean;
import com.talvaria.mes.services.batchreport.impl.eqm.StationBOEItem;
import com.talvaria.mes.services.batchreport.impl.eqm.WorkcenterBOEItem;
import com.talvaria.mes.services.batchreport.impl.mfc.MFCItemsProvider;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelService;
import com.talvaria.mes.services.s88.ifc.EnumEquipmentType;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.processparameter.EnumInstructionTableLayoutType;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;
import com.talvaria.mes.services.s88.ifc.recipe.WorkflowStartabilityEnum;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.text.NumberFormatter;

import net.sf.jasperreports.engine.JRDataSource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.text.StringEscapeUtils;
import org.apache.xmlbeans.XmlNormalizedString;
import org.mesa.xml.b2MMLV0600.ApprovalHistoryType;
import org.mesa.xml.b2MMLV0600.BatchEquipmentRequirementType;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.ConditionType;
import org.mesa.xml.b2MMLV0600.ConstraintType;
import org.mesa.xml.b2MMLV0600.DataInterpretationType;
import org.mesa.xml.b2MMLV0600.DataTypeType;
import org.mesa.xml.b2MMLV0600.DateTimeType;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.FormulaType;
import org.mesa.xml.b2MMLV0600.IDType;
import org.mesa.xml.b2MMLV0600.IndividualApprovalType;
import org.mesa.xml.b2MMLV0600.MasterRecipeDocument;
import org.mesa.xml.b2MMLV0600.MasterRecipeType;
import org.mesa.xml.b2MMLV0600.ParameterSubTypeType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;
import org.mesa.xml.b2MMLV0600.TransitionType;
import org.mesa.xml.b2MMLV0600.ValueStringType;
import org.mesa.xml.b2MMLV0600AllExtensions.ASignatureType;
import org.mesa.xml.b2MMLV0600AllExtensions.BaseChoiceElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.ChoiceElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.CustomBuildingBlockElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.ESignatureType;
import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentPropertyRequirementType;
import org.mesa.xml.b2MMLV0600AllExtensions.GroupListType;
import org.mesa.xml.b2MMLV0600AllExtensions.GroupType;
import org.mesa.xml.b2MMLV0600AllExtensions.MultiSelectableChoiceElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.PackagingLevelType;

/**
 * This is the default implementation of the wrapper for the master recipe document. It provides functions used to make
 * the data transformable into people readable text i.e. the localized choice item instead of the meaning of a choice or
 * a "Yes" instead of "true". This wrapper is used in the jasper-reports and behaves as a data source. To store it in the
 * global parameter of JasperReports, the wrapper is put into a {@link MasterRecipeB2MMLJRDataSource}.
 */
public class MasterRecipeDocumentWrapper
    implements IMasterRecipeDocumentWrapperEx
{

    /**
     * The logger.
     */
    static final Log LOGGER = LogFactory.getLog(MasterRecipeDocumentWrapper.class);

    /**
     * The master recipe document.
     */
    private MasterRecipeDocument mrDocument;

    private List<MasterRecipeDocumentWrapper> listForDS;


    /**
     * This is held per wrapper, so loadFSM fills it once with the model named by this wrapper's
     * own recipe.
     */
    @Deprecated
    private FlexibleStateModel mrFSM = null;

    /**
     * Maps status code of the transition cause to individual approval
     */
    private Map<Integer, IndividualApprovalType> indApprovalMap = null;

    /**
     * This is built once per wrapper by initializeProcessParameters. The separator given on the
     * first call fixes every stored path; later calls with another bundle do not rebuild them.
     */
    private List<BatchParameterType> processParameters = null;
    /**
     * Keys are both parameters and recipe elements, hence Object; each value is the direct parent
     * element. getParametersOfType fills it and each new parameter query clears it first, so
     * getParentElement only answers for objects from the latest query.
     */
    private final Map<Object, RecipeElementType> parentsOfRecipeElements = new HashMap<Object, RecipeElementType>();
    private final Map<BatchParameterType, String> pathsOfProcessParameters =
        new HashMap<BatchParameterType, String>();
    private final Map<Long, List<BatchParameterType>> processParametersByCriticality =
        new HashMap<Long, List<BatchParameterType>>();

    /**
     * This map maps the name of a process parameter to a choicelist, used by that process parameter with a long value.
     */
    private static Map<String, String> procParamAttributeToChoicelist = new HashMap<>();

    /**
     * Logs all deprecated methods called. All methods are logged once only. The key is the method name.
     */
    private static final Set<String> DEPRECATED_METHODS_LOGGED = new HashSet<String>();


    /**
     * Use this method to set the MasterRecipeDocument at the private variable.
     *
     * @param masterRecipe
     *            is the MasterRecipeDocument .
     */
    @Override
    public void setMasterRecipe(MasterRecipeDocument masterRecipe)
    {
        logMethodCalled();
        mrDocument = masterRecipe;
    }

    /**
     * @inheritDoc
     */
    @Override
    public JRDataSource getDataSource()
    {
        logMethodCalled();
        if (listForDS == null) {
            // The singleton list is created once and reused, but every call still wraps it in a
            // new data source.
            listForDS = Collections.singletonList(this);
        }
        return createDataSource(listForDS);
    }

    /**
     * Returns the description of the master recipe.
     *
     * @return the description.
     */
    public String getMRDescription()
    {
        logMethodCalled();
        List<DescriptionType> descriptionList = this.getMasterRecipe().getDescriptionList();
        if (!CollectionUtility.isEmpty(descriptionList)) {
            DescriptionType desc = descriptionList.get(0);
            return desc.getStringValue();
        }
        return null;
    }

    /**
     * Get the recipe element of type 'Procedure'.
     *
     * @return Returns the recipe element.
     */
    private RecipeElementType getProcedureRecipeElement()
    {
        List<RecipeElementType> reList = this.getMasterRecipe().getRecipeElementList();
        for (RecipeElementType re : reList) {
            // The first top-level element of scope "Procedure" is returned; null if there is none.
            String scope = re.getRecipeElementType().getStringValue();
            if ("Procedure".equals(scope)) {
                return re;
            }
        }
        return null;
    }

    /**
     * Returns the procedure of the master recipe.
     *
     * @return the procedure.
     */
    public JRDataSource getProcedure()
    {
        logMethodCalled();

        RecipeElementType procedureRe = getProcedureRecipeElement();

        if (procedureRe != null) {
            // A single-element source lets a sub-report iterate over the procedure exactly once.
            return createOneElementDataSource(procedureRe);
        }

        return null;
    }

    /**
     * Returns the unit procedures of the master recipe.
     *
     * @return the unit procedures.
     */
    public JRDataSource getUnitProcedures()
    {
        logMethodCalled();

        RecipeElementType procedureRe = getProcedureRecipeElement();

        if (procedureRe != null) {
            return createDataSource(procedureRe.getRecipeElementList());
        }

        return null;
    }

    public JRDataSource getOperations(String upName)
    {
        logMethodCalled();

        // upName is matched against the unit procedure ID. An empty or unknown name gives null.
        RecipeElementType unitProc = getUnitProcByName(upName);
        if (unitProc == null) {
            return null;
        } else {
            return createDataSource(unitProc.getRecipeElementList());
        }
    }

    /**
     * Returns the phases of an operation of master recipe.
     *
     * @return the phases.
     */
    public JRDataSource getPhases(RecipeElementType operation)
    {
        logMethodCalled();
        return createDataSource(operation.getRecipeElementList());
    }

    /**
     * Returns the transitions of an operation of master recipe, which have a condition or a name.
     *
     * @return this list.
     */
    public JRDataSource getTransitions(RecipeElementType re)
    {
        logMethodCalled();

        @SuppressWarnings("unchecked")
        List<TransitionType> transitions = re.getProcedureLogic().getTransitionList();
        List<TransitionType> resultList = new ArrayList<TransitionType>();

        for (TransitionType tt : transitions) {
            // A transition is kept if it has a non-empty condition or a non-empty name. Every
            // transition must carry a condition element.
            String cond = tt.getCondition().getStringValue();
            String tName = tt.getTransitionName();

            if ((StringUtilsEx.isNotEmpty(cond)) || (StringUtilsEx.isNotEmpty(tName))) {
                resultList.add(tt);
            }
        }

        return createDataSource(resultList);
    }

    /**
     * Returns the used custom building blocks of an operation of master recipe. All different referenced CBBs are
     * returned here.
     *
     * @return This list of used building blocks.
     */
    public JRDataSource getUsedElementGroups(RecipeElementType re)
    {
        GroupListType glt = re.getProcedureLogic().getGroups();
        List<CustomBuildingBlockElementType> cbbList;
        if (glt == null) {
            cbbList = Collections.emptyList();
        } else {
            cbbList = new ArrayList<CustomBuildingBlockElementType>();
            List<String> cbbNameList = new ArrayList<String>();
            @SuppressWarnings("unchecked")
            List<GroupType> gtList = glt.getGroupList();
            // Building blocks are deduplicated by name: the first group using a name supplies the
            // entry, and the original order is kept.
            for (GroupType gt : gtList) {
                CustomBuildingBlockElementType cbbet = gt.getSourceCustomBuildingBlockInfo();
                String cbbName = cbbet.getName().getStringValue();
                if (!cbbNameList.contains(cbbName)) {
                    cbbList.add(cbbet);
                    cbbNameList.add(cbbName);
                }
            }
        }
        return createDataSource(cbbList);
    }

    /**
     * Removes all possibly HTML-tags from the given string. Additionally, escaped XML entities are converted back to
     * characters.
     *
     * @return the converted string.
     */
    public String getFormula(ConditionType conditionString)
    {
        logMethodCalled();
        return this.getFormattedString(conditionString);
    }

    public String getFormattedString(XmlNormalizedString s)
    {
        logMethodCalled();

        if (StringUtilsEx.isEmpty(s.getStringValue())) {
            return "";
        }

        // Emptiness is tested on the string value, but the text processed here is the XML text of
        // the element, which may still hold markup.
        String formulaString = s.toString();
        // Remove all tags.
        formulaString = formulaString.replaceAll("\\<.*?\\>", "");
        // Convert escaped entities to normal characters
        formulaString = StringEscapeUtils.unescapeXml(formulaString);
        return formulaString;
    }

    private RecipeElementType getUnitProcByName(String upName)
    {
        if (StringUtilsEx.isEmpty(upName)) {
            return null;
        }

        RecipeElementType procedureRe = getProcedureRecipeElement();

        if (procedureRe != null) {
            List<RecipeElementType> reList = procedureRe.getRecipeElementList();
            for (RecipeElementType re : reList) {
                String upId = re.getID().getStringValue();
                if (upName.equals(upId)) {
                    return re;
                }
            }
        }

        return null;
    }

    /**
     * Returns the part of the wrapped document, which is a master recipe.
     *
     * @return The master recipe.
     */
    @Override
    public MasterRecipeType getMasterRecipe()
    {
        logMethodCalled();
        return mrDocument.getMasterRecipe();
    }

    /**
     * Do not use this method. This is a master recipe document only. It always fails at runtime.
     */
    public MasterRecipeType getWorkflow()
    {
        // This always throws; a master recipe document has no workflow.
        throw new MESRuntimeException("Workflow document cannot be used in a Master Recipe context.");
    }

    /**
     * Returns the short description to the given name of a BB.
     *
     * @param bbName
     *            the name of the BB we are interested in.
     * @param bbHierarchy
     *            the name of the hierarchy level of the BB.
     * @return the short description, or null if not found.
     */
    @Deprecated
    public String getShortDescriptionOfSystemBB(String bbName, String bbHierarchy)
    {
        logDeprecatedMethodCalled();

        if (StringUtilsEx.isEmpty(bbName)) {
            return null;
        }

        // HierarchyLevel.valueOf throws IllegalArgumentException for an unknown level name and
        // NullPointerException for null.
        HierarchyLevel hierarchyEnum = HierarchyLevel.valueOf(bbHierarchy);

        IS88LibraryService libService = ServiceFactory.getService(IS88LibraryService.class);
        // The building block is looked up with an empty revision string.
        IBuildingBlockTemplate bb = libService.getBuildingBlockTemplateByNameRevision(bbName, "", hierarchyEnum);
        if (bb == null) {
            return null;
        } else {
            return bb.getShortDescription();
        }
    }

    /**
     * Returns the localized custom building block status for the given status value.
     *
     * @param sValue
     *            the status value as string. It can be <code>null</code>.
     * @return the localized status description text. <code>null</code> is returned for a <code>null</code> or empty
     *         parameter.
     */
    @Deprecated
    public String getLocalizedCBBStatusFromStringValue(String sValue)
    {
        logDeprecatedMethodCalled();

        if (StringUtilsEx.isEmpty(sValue)) {
            return null;
        }

        // A non-numeric status throws MESRuntimeException through parseLong.
        long value = parseLong(sValue, "CBB status");

        return getLocalizedChoiceItem("BuildingBlockStatus", value);
    }

    private long parseLong(String sValue, String meaningDescription)
    {
        try {
            return Long.parseLong(sValue);
        } catch (NumberFormatException e) {
            // The offending text appears between angle brackets in the message; the
            // NumberFormatException is not attached as a cause.
            throw new MESRuntimeException("No valid long value for " + meaningDescription + ": <" + sValue + ">");
        }
    }

    /**
     * Returns the flexible state model of the master recipe. The system returns <code>null</code>, if the master recipe
     * has no FSM name.
     */
    @Deprecated
    private FlexibleStateModel loadFSM()
    {
        // A load is tried only while nothing is cached. A recipe without an FSM name leaves the
        // field null, so loadFSM returns null and the next call tries again.
        if (mrFSM == null) {
            IDType fsmID = this.getMasterRecipe().getFsmName();
            if (fsmID != null) {
                String mrMN = fsmID.getStringValue();
                mrFSM = FSMConfigHelper.getFlexibleStateModel(mrMN);
                if (mrFSM == null) {
                    throw new MESRuntimeException("No FSM '" + mrMN + "' found.");
                }
            }
        }
        return mrFSM;
    }

    /**
     * Loads the approval data of the master recipe.
     *
     */
    private void loadApprovalDataOfMasterRecipe()
    {
        // The map is created before it is filled, and the null check makes the approval history
        // load only once per wrapper.
        if (indApprovalMap == null) {
            indApprovalMap = new HashMap<Integer, IndividualApprovalType>();
            fillApprovalRecordData();
        }
    }

    /**
     * Fill approval data into cache.
     */
    private void fillApprovalRecordData()
    {
        @SuppressWarnings("unchecked")
        List<ApprovalHistoryType> approvalHistoryList = getMasterRecipe().getHeader().getApprovalHistoryList();
        for (ApprovalHistoryType aht : approvalHistoryList) {
            @SuppressWarnings("unchecked")
            List<IndividualApprovalType> indApprovalData = aht.getIndividualApprovalList();
            for (IndividualApprovalType indApproval : indApprovalData) {
                // Approval records without a transition step value are not cached and so can never
                // be found by code.
                if (indApproval.isSetTransitionStepValue()) {
                    addToIndividualApprovalMap(indApproval, indApproval.getTransitionStepValue());
                }
            }
        }
    }

    /**
     * Add individual approval record to the cached approval map. In a case, there are 2 approval records defined for
     * the same status transition, only the latest one dated of approval will be kept.
     *
     * @param currentIndividualApproval
     * @param statusTransitionCode
     */
    private void addToIndividualApprovalMap(IndividualApprovalType currentIndividualApproval, int statusTransitionCode)
    {
        if (indApprovalMap.containsKey(statusTransitionCode)) {
            // compare the approval timestamps of both records
            IndividualApprovalType iat1 = getIndividualApprovalFromCache(statusTransitionCode);
            // A record replaces the cached one only if its approval date is strictly later. On
            // equal dates the record seen first stays. Both records must carry an approval date.
            if (currentIndividualApproval.getApprovalDate().getDateValue().after(iat1.getApprovalDate().getDateValue())) {
                indApprovalMap.put(statusTransitionCode, currentIndividualApproval);
            }
        } else {
            indApprovalMap.put(statusTransitionCode, currentIndividualApproval);
        }

    }

    /**
     *
     * Returns the individual approval for the passed status transition code
     *
     * @param statusTransitionCode
     *            status transition code
     * @return the found individual approval data, or null if no approval record exists for the passed status
     *         transition code
     */
    private IndividualApprovalType getIndividualApprovalFromCache(int statusTransitionCode)
    {
        return indApprovalMap.get(statusTransitionCode);
    }

    public IndividualApprovalType getIndividualApproval(int statusTransitionCode)
    {
        loadApprovalDataOfMasterRecipe();
        IndividualApprovalType iat = getIndividualApprovalFromCache(statusTransitionCode);
        return iat;
    }

    /**
     * Returns the approver's data of the first signature for the given status transition code.
     *
     * @param statusTransitionCode
     *            the status transition code.
     * @param rsb
     *            the resource bundle to be used, must not be <code>null</code>.
     * @return the approver's data, or {@code null}, if there is no such record.
     * @deprecated Use function directly: {@link #getApprovalRecordData(int, ResourceBundle, boolean)}.
     */
    @Deprecated
    public String getApprovalRecordData(int statusTransitionCode, ResourceBundle rsb)
    {
        return getApprovalRecordData(statusTransitionCode, rsb, false);
    }

    /**
     * Returns the approver's data of the given status transition code. For the code 10, the reason for creation of the
     * master recipe is returned.
     *
     * @param statusTransitionCode
     *            the status transition code.
     * @param rsb
     *            the resource bundle to be used, must not be <code>null</code>.
     * @param secondSig
     *            true for the second signature, false for the first signature.
     * @return the approver's data as localized text consisting of first name, last name and full name, or {@code null},
     *         if no related signature was found.
     */
    @Deprecated
    public String getApprovalRecordData(int statusTransitionCode, ResourceBundle rsb, boolean secondSig)
    {
        // Information type 10 is the reason for creation of the master recipe.
        if (statusTransitionCode == 10) {
            // Code 10 never reaches the approval lookup. It returns the recipe's reason for
            // creation and logs a deprecation note of its own.
            logDeprecatedMethodCalled("for information type '10'. Better call 'MasterRecipeType.getReasonForCreation()' instead.");
            return this.getMasterRecipe().getReasonForCreation();
        }
        logDeprecatedMethodCalled();

        ASignatureType signature = getApprovalSignature(statusTransitionCode, secondSig);
        String result = getApproverInfo(signature, rsb);
        return result;
    }

    /**
     * Returns the first or second signature of the validation transition of the master recipe status. The
     * <code>null</code> is returned if any information is missing.
     *
     * @param secondSig
     *            true for the second signature, false for the first one.
     * @return The signature if the information is consistent. Otherwise, <code>null</code> is returned.
     */
    @Deprecated
    public ASignatureType getApprovalSignature(boolean secondSig)
    {
        logDeprecatedMethodCalled();

        // The validate transition step is the one used here.
        return getApprovalSignature(IIndividualApprovalConverter.StatusTransitionStep.VALIDATE_TRANSITION.getStepValue(), secondSig);
    }

    private ASignatureType getApprovalSignature(int statusTransitionCode, boolean secondSig)
    {
        IndividualApprovalType indApproval = getIndividualApproval(statusTransitionCode);
        if (indApproval == null) {
            return null;
        }
        ESignatureType signatureApproved = indApproval.getSignatureApproved();
        if (signatureApproved == null) {
            return null;
        }
        ASignatureType signature = getApprovalSignature(signatureApproved, secondSig);
        return signature;
    }

    /**
     * Returns the signature of the given ESignatureType which is the nr one or two.
     *
     * @param eSig
     *            is the E-Signature.
     * @param secondSig
     *            is true, if the second signature is needed. Otherwise (false), the first one is returned.
     * @return the signature or <code>null</code>. The <code>null</code> is returned, if the input signature has no such
     *         element.
     */
    @SuppressWarnings("unchecked")
    public ASignatureType getApprovalSignature(ESignatureType eSig, boolean secondSig)
    {
        // Find the signature with signature number 1 or 2.
        int signatureNr = secondSig ? 2 : 1;
        // This returns the first signature in list order whose number is 1 or 2 as requested, or
        // null if the list holds none.
        for (ASignatureType s : eSig.getSignaturesList()) {
            if (s.getNr() == signatureNr) {
                return s;
            }
        }
        return null;
    }

    /**
     * Returns the approval record comment data for the current approver.
     */
    @Deprecated
    public String getApprovalRecordCommentData(int statusTransitionCode, boolean secondSig)
    {
        logDeprecatedMethodCalled();

        ASignatureType signature = getApprovalSignature(statusTransitionCode, secondSig);

        if (signature == null) {
            return null;
        } else {
            return signature.getComment();
        }
    }

    /**
     * Returns the Approval Date and Time of the first signature for the passed status transition code, or null if no
     * approval record exists for the passed status transition code
     *
     * @param statusTransitionCode
     *            status transition code
     * @deprecated Use functions directly:{@link #getApprovalRecordDateData(int, boolean)}.
     */
    @Deprecated
    public Date getApprovalRecordDateData(int statusTransitionCode)
    {
        return getApprovalRecordDateData(statusTransitionCode, false);
    }

    /**
     * Returns the Approval Date and Time for the passed status transition code, or null if no approval record exists
     * for the passed status transition code
     *
     * @param statusTransitionCode
     *            status transition code, the initial or the validate transition step value
     */
    @Deprecated
    public Date getApprovalRecordDateData(int statusTransitionCode, boolean secondSig)
    {
        logDeprecatedMethodCalled();

        // For the initial transition, the record's approval date is returned and secondSig is not
        // used. For the validate transition, the chosen signature's timestamp is returned. Any
        // other code gives null.
        if (IIndividualApprovalConverter.StatusTransitionStep.INITIAL_TRANSITION.getStepValue() == statusTransitionCode) {
            loadApprovalDataOfMasterRecipe();
            IndividualApprovalType indApproval = getIndividualApprovalFromCache(statusTransitionCode);
            if (indApproval == null) {
                return null;
            } else {
                return indApproval.getApprovalDate().getDateValue();
            }
        } else if (IIndividualApprovalConverter.StatusTransitionStep.VALIDATE_TRANSITION.getStepValue() == statusTransitionCode) {
            ASignatureType signature = getApprovalSignature(statusTransitionCode, secondSig);
            if (signature != null) {
                return getSignatureDate(signature);
            }
        }

        return null;
    }

    private Date getSignatureDate(ASignatureType signature)
    {
        DateTimeType dt = signature.getTimeStamp();
        return (dt == null) ? null : dt.getDateValue();
    }

    /**
     * Returns the approver's data of the passed approval information as localized text format.
     * <p>
     * The localized text format consists of first name, last name and full name.
     * <p>
     * This function returns {@code null}, if there is no such record.
     *
     * @param signature
     *            E-Signature record, here this can be the first or the second signature
     * @param rsb
     *            the resource bundle to be used,
     * @return the localized text format or null
     */
    public String getApproverInfo(ASignatureType signature, ResourceBundle rsb)
    {
        logMethodCalled();

        if (signature == null) {
            return null;
        }

        return getApproverInfo(rsb, signature.getFirstName() == null ? null : signature.getFirstName().getStringValue(),
            signature.getLastName() == null ? null : signature.getLastName().getStringValue(),
            signature.getFullName() == null ? null : signature.getFullName().getStringValue());
    }

    protected String getApproverInfo(ResourceBundle rsb, String firstName, String lastName, String fullName)
    {
        // The default pattern is "{0} {1} ({2})". First name "A", last name "B" and full name "AB"
        // give "A B (AB)". The full name is passed as it is, so a null one prints as "null"
        // through MessageFormat, and single quotes in a bundle pattern act as quote characters.
        String label = getRscString(rsb, "ApprovalTransitionFormat_Label", "{0} {1} ({2})");
        return new MessageFormat(label).format(new Object[] {
                StringUtilsEx.stringOrDashes(firstName), StringUtilsEx.stringOrDashes(lastName), fullName });
    }

    /**
     * Returns all parameters of the given type of the recipe element. Recursively all contained recipe elements are
     * searched for such parameters. Note that function could return multiple ProcessParameter or MaterialRequirement
     * parameters with the same name, since no other reference exists here.
     *
     * @param re
     * @param type
     *            the type of the requested parameters, must be not <code>null</code>.
     * @return the parameters.
     */
    private List<BatchParameterType> getParametersOfType(RecipeElementType re, String type)
    {
        // This recurses through all contained elements. Each matching parameter maps to the
        // element that holds it, and each contained element maps to its container. The element
        // passed in at the top level gets no parent entry from this call.
        List<BatchParameterType> parameterList = re.getParameterList();
        List<BatchParameterType> resultList = new ArrayList<BatchParameterType>();

        for (BatchParameterType batchParam : parameterList) {
            String parameterType = batchParam.getParameterType().getStringValue();
            // This matches on the standard type string. getOtherParametersOfType matches on the
            // other-value instead, does not recurse and records no parents.
            if ((parameterType != null) && type.equals(parameterType)) {
                resultList.add(batchParam);
                parentsOfRecipeElements.put(batchParam, re);
            }
        }

        @SuppressWarnings("unchecked")
        List<RecipeElementType> containedRelements = re.getRecipeElementList();

        for (RecipeElementType containedRe : containedRelements) {
            resultList.addAll(getParametersOfType(containedRe, type));
            parentsOfRecipeElements.put(containedRe, re);
        }

        return resultList;
    }

    /**
     * Calls {@link #getParametersOfType(RecipeElementType, String)} and packs the result into a data source.
     */
    private MasterRecipeB2MMLJRDataSource getDataSourceForParametersOfType(RecipeElementType re, String type)
    {
        // The map is cleared first so that parents recorded by an earlier query for another
        // element cannot answer getParentElement for this result.
        parentsOfRecipeElements.clear();

        return createDataSource(getParametersOfType(re, type));
    }

    /**
     * Returns all other parameters of the given type of the recipe element. Note that function could return multiple
     * parameters with the same name, since no other reference exists here.
     *
     * @param re
     * @param type
     *            the type of the requested parameters, must be not <code>null</code>.
     * @return the parameters.
     */
    private List<BatchParameterType> getOtherParametersOfType(RecipeElementType re, String type)
    {
        List<BatchParameterType> parameterList = re.getParameterList();
        List<BatchParameterType> resultList = new ArrayList<BatchParameterType>();

        for (BatchParameterType batchParam : parameterList) {
            String parameterType = batchParam.getParameterType().getOtherValue();
            if ((parameterType != null) && type.equals(parameterType)) {
                resultList.add(batchParam);
            }
        }

        return resultList;
    }

    /**
     * Returns the parameters of the given type of all recipe elements of the master recipe. Recursively all contained
     * recipe elements are searched for such parameters. Calls {@link #getParametersOfType(RecipeElementType, String)}.
     *
     * @param masterRecipe
     * @param type
     *            the type of the requested parameters, must be not <code>null</code>.
     * @return the parameters.
     */
    private List<BatchParameterType> getParametersOfType(MasterRecipeType masterRecipe, String type)
    {
        List<RecipeElementType> reList = masterRecipe.getRecipeElementList();
        List<BatchParameterType> resultList = new ArrayList<BatchParameterType>();

        for (RecipeElementType re : reList) {
            resultList.addAll(getParametersOfType(re, type));
        }

        return resultList;
    }

    /**
     * For details, see {@link #getOtherParametersOfType(RecipeElementType, String)}.
     */
    private JRDataSource getDataSourceForOtherParametersOfType(RecipeElementType re, String type)
    {
        return createDataSource(getOtherParametersOfType(re, type));
    }

    /**
     * Returns the Process Parameters of a recipe element. Instruction table text columns which are not part of the
     * layout of their instruction table are removed.
     *
     * @return the parameters.
     */
    public JRDataSource getProcessParameters(RecipeElementType re)
    {
        logMethodCalled();

        MasterRecipeB2MMLJRDataSource dataSource =
            getDataSourceForParametersOfType(re, "ProcessParameter");
        // Layout handling only runs when parameters were found. Text columns are only pruned when
        // at least one table definition supplied a layout.
        if (dataSource.getSize() > 0) {
            @SuppressWarnings("unchecked")
            Collection<BatchParameterType> dataBeans = dataSource.getCollection();
            Map<String, Long> tableNamesToLayout = getTableDefinitionLayouts(dataBeans);
            if (!tableNamesToLayout.isEmpty()) {
                removeEmptyInstructionTableTextLines(tableNamesToLayout, dataBeans);
            }
        }
        return dataSource;
    }

    /**
     * Extracts the layout of the instruction table definition.
     *
     * @return Returns the layout of the instruction tables as long value from {@link EnumInstructionTableLayoutType}.
     */
    private Map<String, Long> getTableDefinitionLayouts(Collection<BatchParameterType> dataBeans)
    {
        Map<String, Long> tableNamesToLayout = new HashMap<String, Long>();

        for (BatchParameterType mrParameter : dataBeans) {
            String atName = mrParameter.getID().getStringValue();
            // The layout is read from the first value of the "X_TableLayoutType" attribute. It is
            // stored per grouping identifier, and a later definition with the same identifier
            // overwrites an earlier one.
            if ("Instruction Table Definition (RS)".equals(atName)) {
                @SuppressWarnings("unchecked")
                List<BatchParameterType> atList = mrParameter.getParameterList();
                for (BatchParameterType atBatchParam : atList) {
                    if (atBatchParam.getID().getStringValue().equals("X_TableLayoutType")) {
                        BatchValueType bvt = atBatchParam.getValueList().get(0);
                        ChoiceElementType layoutChoiceElement = bvt.getChoiceElement();
                        tableNamesToLayout.put(mrParameter.getGroupingIdentifier(), layoutChoiceElement.getValue());
                    }
                }
            }
        }
        return tableNamesToLayout;
    }

    /**
     * Removes Instruction Table Text columns if the column number is not bounded by the layout.
     */
    private void removeEmptyInstructionTableTextLines(Map<String, Long> tableNamesToLayout,
            Collection<BatchParameterType> dataBeans)
    {
        for (BatchParameterType mrParameter : dataBeans) {
            String atName = mrParameter.getID().getStringValue();
            if ("Instruction Table Text (RS)".equals(atName)) {
                EnumInstructionTableLayoutType layout =
                    EnumInstructionTableLayoutType.get(tableNamesToLayout.get(mrParameter.getGroupingIdentifier()));
                int colCount = layout.getColumnCount();
                List<BatchParameterType> rows =
                    new ArrayList<BatchParameterType>(mrParameter.getParameterList());
                for (BatchParameterType att : rows) {
                    String atID = att.getID().getStringValue();
                    // The column number is the last character of the ID, so only columns 1 to 9
                    // can be told apart, and a non-digit last character throws
                    // NumberFormatException. With a two-column layout, a row whose ID ends in "3"
                    // is removed.
                    int colNr = Integer.parseInt(atID.substring(atID.length() - 1));
                    if (colNr > colCount) {
                        // This removes the row from the wrapped document itself, so every later
                        // read of this parameter sees the shortened list.
                        mrParameter.removeParameter(mrParameter.getParameterList().indexOf(att));
                    }
                }
            }
        }
    }

    /**
     * Returns the material ins of a recipe element. Note that function could return multiple parameters with the same
     * name, since no other reference exists here.
     *
     * @return the parameters.
     */
    public JRDataSource getMaterialIns(RecipeElementType re)
    {
        logMethodCalled();

        return getDataSourceForParametersOfType(re, "ProcessInput");
    }

    /**
     * Returns the material outs of a recipe element. Note that function could return multiple parameters with the same
     * name, since no other reference exists here.
     *
     * @return the parameters.
     */
    public JRDataSource getMaterialOuts(RecipeElementType re)
    {
        logMethodCalled();

        return getDataSourceForParametersOfType(re, "ProcessOutput");
    }

    /**
     * Returns the privilege parameters of a recipe element. Note that function could return multiple parameters with
     * the same name, since no other reference exists here.
     *
     * @return the parameters.
     */
    public JRDataSource getPrivilegeParameters(RecipeElementType re)
    {
        logMethodCalled();

        return getDataSourceForOtherParametersOfType(re, ParameterType.PRIVILEGE.name());
    }

    /**
     * Returns the capability parameters of a recipe element. Note that function could return multiple parameters with
     * the same name, since no other reference exists here.
     *
     * @return the parameters.
     */
    public JRDataSource getCapabilityParameters(RecipeElementType re)
    {
        logMethodCalled();

        return getDataSourceForOtherParametersOfType(re, ParameterType.CAPABILITY.name());
    }

    /**
     * Returns the action configurations for the given capability parameter as sub list of it. The
     * {@code BatchParameterType} object may not contain such values.
     * <p>
     * Each call reads the action configuration list of the given {@code capaParam} and creates a new data source.
     *
     * @param capaParam
     *            the capability parameters, which must be not <code>null</code>.
     * @return Returns a data source with all action configurations added to the Batch Parameter of the capability.
     */
    public JRDataSource getCapabilityParameterActionConfigurations(BatchParameterType capaParam)
    {
        logMethodCalled();

        return createDataSource(capaParam.getActionConfigurationList());
    }

    /**
     * Returns the packaging levels included in the given material parameter. The {@code BatchParameterType} object may
     * not contain such values.
     */
    public JRDataSource getPackagingLevelsOfMaterialParameter(BatchParameterType materialParameter)
    {
        logMethodCalled();

        return createDataSource(materialParameter.getPackagingLevelsList());
    }

    /**
     * Returns the packaging levels included in the given master recipe. The {@code MasterRecipeType} object may not
     * contain such values.
     */
    public JRDataSource getPackagingLevelsOfMasterRecipe(MasterRecipeType masterRecipe)
    {
        return createDataSource(masterRecipe.getPackagingLevelsList());
    }

    /**
     * Returns true, if any packaging level of the master recipe has a content greater than zero.
     */
    public boolean hasPackagingLevelsOnMasterRecipe(MasterRecipeType masterRecipe)
    {
        logMethodCalled();

        List<PackagingLevelType> packagingLevelsList = masterRecipe.getPackagingLevelsList();
        boolean hasPackagingContent = false;
        for (PackagingLevelType packagingLevel : packagingLevelsList) {
            // Content must be both set and greater than zero; an unset content does not count.
            if (packagingLevel.isSetPackagingLevelContent() && packagingLevel.getPackagingLevelContent() > 0) {
                hasPackagingContent = true;
                break;
            }
        }
        return hasPackagingContent;
    }

    public boolean hasPackagingLevels(Object dataSource)
    {
        logMethodCalled();

        boolean flag = false;
        // Any other object, null included, gives false. Inside the data source only
        // BatchParameterType beans are checked.
        if (dataSource instanceof MasterRecipeB2MMLJRDataSource) {
            @SuppressWarnings("unchecked")
            Iterator<Object> iterator = ((MasterRecipeB2MMLJRDataSource)dataSource).getCollection().iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                if (obj instanceof BatchParameterType) {
                    BatchParameterType materialParam = (BatchParameterType)obj;
                    if (hasPackagingLevelsOnMaterialParameter(materialParam)) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    public boolean hasPackagingLevelsOnMaterialParameter(BatchParameterType materialParam)
    {
        logMethodCalled();

        List<PackagingLevelType> packagingLevelsList = materialParam.getPackagingLevelsList();
        boolean hasPackagingLevels = false;
        int firstPackagingLevel = 0;
        // The NA element is fetched once, before the loop, and compared with the first level's
        // choice.
        IMESChoiceElement naPackagingLevel = MESChoiceListHelper.getChoiceElement("PackagingLevel", "NotApplicable");
        IMESChoiceElement pkLevel;
        for (PackagingLevelType packagingLevel : packagingLevelsList) {
            // The first packaging level counts, if it is set and not NA.
            // The other packaging levels count, if they have a content greater than zero.

            if (firstPackagingLevel == 0 && !packagingLevel.isNilPackagingLevel()) {
                pkLevel =
                    MESChoiceListHelper.getChoiceElement("PackagingLevel", packagingLevel.getPackagingLevel()
                            .getValue());
                if (pkLevel != null && !naPackagingLevel.equals(pkLevel)) {
                    hasPackagingLevels = true;
                    break;
                }
            } else {
                // The first level also lands here when its packaging level is nil, and then it
                // counts only through a content greater than zero.
                if (packagingLevel.isSetPackagingLevelContent() && packagingLevel.getPackagingLevelContent() > 0) {
                    hasPackagingLevels = true;
                    break;
                }
            }
            // The counter only marks the first level, so only index 0 takes the choice-list test.
            firstPackagingLevel++;
        }
        return hasPackagingLevels;
    }

    public Integer getTierTwoPackagingLevelsStaringNumber()
    {
        logMethodCalled();

        return ServiceFactory
            .getService(IPackagingLevelService.class).getNumberOfTierOnePackagingLevels();
    }

    /**
     * Returns the equipment requirements of a recipe element.
     *
     * @return the parameters.
     */
    public JRDataSource getEquipmentRequirementParameters(RecipeElementType re)
    {
        logMethodCalled();

        return createDataSource(re.getEquipmentRequirementList());
    }

    /**
     * Returns the equipment property requirements of the first constraint of an equipment requirement.
     *
     * @return the parameters.
     */
    public JRDataSource getEquipmentPropertyReqs(BatchEquipmentRequirementType bet)
    {
        logMethodCalled();

        // Only the first constraint is read, so the requirement must have at least one. An empty
        // list makes get(0) throw IndexOutOfBoundsException.
        ConstraintType constraint = bet.getConstraintList().get(0);

        @SuppressWarnings("unchecked")
        List<EquipmentPropertyRequirementType> result = constraint.getPropertyRequirementsList();

        List<EquipmentPropertReqBean> resultEx = new ArrayList<EquipmentPropertReqBean>();

        for (EquipmentPropertyRequirementType propertyRequirement : result) {
            EquipmentPropertReqBean eprb = new EquipmentPropertReqBean(propertyRequirement);
            resultEx.add(eprb);
        }

        return createDataSource(resultEx);
    }

    /**
     * Returns all equipment requirements of all recipe elements.
     *
     * @return the parameters list.
     */
    public JRDataSource getBillOfEquipment()
    {
        logMethodCalled();

        ArrayList<IBOEItem> allEquipmentParameters = new ArrayList<IBOEItem>();
        List<RecipeElementType> allRE = getMasterRecipe().getRecipeElementList();
        fillBillOfEquipment(allRE, allEquipmentParameters);
        return createDataSource(allEquipmentParameters);
    }

    /**
     * Returns the equipment requirements of the given recipe element.
     *
     * @return the parameters as list.
     */
    public JRDataSource getBillOfEquipment(RecipeElementType re)
    {
        logMethodCalled();

        ArrayList<IBOEItem> allEquipmentParameters = new ArrayList<IBOEItem>();
        // Only the given element's own equipment parameters are collected, not those of contained
        // elements.
        fillBillOfEquipment(re, allEquipmentParameters);
        return createDataSource(allEquipmentParameters);
    }

    /**
     * This is a depth-first walk: each element's own equipment parameters come before those of its
     * contained elements, which sets the item order in the report.
     */
    private void fillBillOfEquipment(List<RecipeElementType> allRE, List<IBOEItem> allEquipmentParameters)
    {
        for (RecipeElementType cle : allRE) {
            fillBillOfEquipment(cle, allEquipmentParameters);
            fillBillOfEquipment(cle.getRecipeElementList(), allEquipmentParameters);
        }
    }

    private void fillBillOfEquipment(RecipeElementType curRecipeElement, List<IBOEItem> allEquipmentParameters)
    {
        List<BatchParameterType> equipmentParameters =
            getOtherParametersOfType(curRecipeElement, ParameterType.EQUIPMENT.name());

        for (BatchParameterType batchParameter : equipmentParameters) {
            // Usage types other than work center or station yield null and are left out.
            IBOEItem boeItem = createBOEItem(curRecipeElement, batchParameter);
            if (boeItem != null) {
                allEquipmentParameters.add(boeItem);
            }
        }
    }

    /**
     * Returns the MFC items of master-recipe.
     *
     * @return the MFC items as data source.
     */
    public JRDataSource getMFCItems()
    {
        logMethodCalled();
        try {
            MasterRecipeType masterRecipe = this.getMasterRecipe();
            // The map is keyed by GUID, with inputs first and then outputs. If an input and an
            // output share a GUID, the output replaces it. Parameters without a GUID all share the
            // null key, so only the last one is kept.
            Map<String, BatchParameterType> materialParametersMap = getMaterialParametersMaps(masterRecipe);
            MFCItemsProvider mfcItemsProvider = new MFCItemsProvider(materialParametersMap, masterRecipe, this);
            return createDataSource(mfcItemsProvider.buildMFCItems());
        } catch (RuntimeException e) {
            LOGGER.error("Retrieving MFC items of master-recipe failed", e);
            throw e;
        }
    }

    /**
     * Returns a map from the GUID of the material parameters to the parameter.
     *
     * @param masterRecipe
     *            master-recipe the material parameters of which are gotten
     * @return the map
     */
    private Map<String, BatchParameterType> getMaterialParametersMaps(MasterRecipeType masterRecipe)
    {
        // This clears the map before collecting, so the parents recorded for inputs and outputs
        // are the ones the MFC provider sees through this wrapper.
        parentsOfRecipeElements.clear();
        Map<String, BatchParameterType> materialParametersMap = new HashMap<String, BatchParameterType>();
        Collection<BatchParameterType> materialParameters =
            getParametersOfType(masterRecipe, "ProcessInput");
        for (BatchParameterType parameterType : materialParameters) {
            materialParametersMap.put(getGuid(parameterType), parameterType);
        }
        materialParameters = getParametersOfType(masterRecipe, "ProcessOutput");
        for (BatchParameterType parameterType : materialParameters) {
            materialParametersMap.put(getGuid(parameterType), parameterType);
        }
        return materialParametersMap;
    }

    /**
     * Returns the value of the attribute of a BatchParameter.
     *
     * @return the the MR attribute value, or null.
     */
    public String getParameterAttribute(Object bp, String attribute)
    {
        if (bp instanceof BatchParameterType) {
            return getParameterAttribute((BatchParameterType)bp, attribute);
        } else {
            return null;
        }
    }

    /**
     * Returns the value of the attribute of a BatchParameter.
     *
     * @return the the MR attribute value, or null.
     */
    private String getParameterAttribute(BatchParameterType bp, String attribute)
    {
        return BatchParameterTypeHelper.getParameterAttribute(bp, attribute);
    }

    /**
     * Returns the value of the attribute of a list of BatchValueType.
     *
     * @return the the MR attribute value, or null.
     */
    public String getParameterAttribute(List<BatchValueType> bv, String attribute)
    {
        logMethodCalled();

        return BatchParameterTypeHelper.getParameterAttribute(bv, attribute);
    }

    /**
     * Returns the value of the first value of a BatchParameter, which has a given data interpretation
     *
     * @param pp
     *            the batch parameter value of which is wanted.
     * @param interpretation
     *            the wanted data interpretation.
     * @return the the MR parameter value, or null.
     */
    public String getParameterAttributeByDataInterpretation(Object pp, String interpretation)
    {
        logMethodCalled();

        if (!(pp instanceof BatchParameterType)) {
            return null;
        }

        BatchParameterType bp = (BatchParameterType)pp;
        String lang = null;

        // The first value whose other-value interpretation matches wins; null comes back if none
        // matches.
        List<BatchValueType> valueList = bp.getValueList();
        for (BatchValueType value : valueList) {
            String vInterpretation = value.getDataInterpretation().getOtherValue();
            boolean isInterpretation = (vInterpretation != null) && (vInterpretation.equals(interpretation));
            if (isInterpretation) {
                lang = extractMeasuredValueString(value);
                return lang;
            }
        }

        return lang;
    }

    private String extractMeasuredValueString(BatchValueType value)
    {
        // For a non-Measure, the first string is returned. For a Measure, "1E+1" and "L" are
        // localized together with the unit, and a lone "1E+1" is localized without one. An empty
        // string list yields null.
        int valueCount = 0;
        String lang = null;
        List<ValueStringType> lvst;
        String type = value.getDataType().getStringValue();
        lvst = value.getValueStringList();
        for (ValueStringType valueString : lvst) {
            if (valueCount == 0) {
                lang = valueString.getStringValue();
                if (!type.equals("Measure")) {
                    return lang;
                }
            }
            if (valueCount == 1) {
                // Measures only: the first string is the value, the second one the unit of measure.
                lang = toLocalizedMeasuredValue(lang, valueString.getStringValue());
                return lang;
            }
            valueCount++;
        }
        // A measure without unit of measure
        if ((valueCount == 1) && type.equals("Measure")) {
            // valueCount is 1 here only if the list held exactly one string, because a second
            // string returns inside the loop.
            lang = toLocalizedMeasuredValue(lang);
        }
        return lang;
    }

    /**
     * Converts a string representing a measured value (maybe with trailing uom symbol) into a language-specific string
     * using the locale of the current thread.
     *
     * @param measuredValueString
     *            input string, containing a number and maybe a symbol at the end, e.g. 1E+1 L
     * @return the localized representation of the measured value for the current locale
     */
    public String toLocalizedMeasuredValue(String measuredValueString)
    {
        logMethodCalled();

        return BatchReportLocalizationHelper.toLocalizedMeasuredValue(measuredValueString);
    }

    /**
     * Converts a measured value and a symbol to a language-specific string using the locale of the current thread.
     *
     * @param measuredValueString
     *            input string, expected to be a number, e.g. 1E+1
     * @param measurePrint
     *            input string, expected to be an uom symbol, e.g. L
     * @return the localized numeric value with the UOM symbol
     */
    public String toLocalizedMeasuredValue(String measuredValueString, String measurePrint)
    {
        logMethodCalled();

        return BatchReportLocalizationHelper.toLocalizedMeasuredValue(measuredValueString, measurePrint);
    }

    /**
     * Returns the part object with the given part number.
     *
     * @param partNumber
     *            the name of the part, which must not be <code>null</code>.
     * @return the part or <code>null</code>, if not found.
     */
    @Deprecated
    public Part getPart(String partNumber)
    {
        logDeprecatedMethodCalled();
        return getPartByNumber(partNumber);
    }

    /**
     * Returns the part object with the given part number.
     *
     * @param partNumber
     *            the name of the part, which must not be <code>null</code>.
     * @return the part or <code>null</code>, if not found.
     */
    @Deprecated
    public static Part getPartByNumber(String partNumber)
    {
        LOGGER.warn("Called deprecated function 'MasterRecipeDocumentWrapper.getPartByNumber()'");

        // The part is always read with revision "1".
        PartManager partManager = PCContext.getServerImpl().getPartManager();
        try {
            return partManager.getPart(partNumber, "1");
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when reading material (part): " + partNumber, e);
        }
    }

    /**
     * Returns the short description of a material.
     *
     * @param materialName
     *            the name of the material.
     * @return the short description or empty string, if not found.
     */
    @Deprecated
    public String getMaterialShortDescription(String materialName)
    {
        logDeprecatedMethodCalled();
        Part material = getPartByNumber(materialName);

        String shortDescription = null;
        if (material != null) {
            shortDescription = MESNamedUDAPart.getShortDescription(material);
        }

        // A missing part or description gives an empty string, never null.
        return shortDescription == null ? "" : shortDescription;
    }

    /**
     * Returns the material type of a material.
     *
     * @param materialName
     *            the name of the material to be loaded, must not be <code>null</code>.
     * @return the material type, localized version.
     */
    @Deprecated
    public String getMaterialType(String materialName)
    {
        logDeprecatedMethodCalled();
        Part material = getPartByNumber(materialName);

        String materialTypeLocalized = null;
        if (material != null) {
            // A missing part gives null.
            materialTypeLocalized = MESNamedUDAPart.getMaterialType(material).getLocalizedMessage();
        }
        return materialTypeLocalized;
    }

    /**
     * This method tries to derive the language-specific string representation for the planned quantity, and this can be
     * an empty string or null.
     *
     * @param bp
     *            the parameter which represents the dataSource
     * @return the string representation of the planned quantity
     */
    public String getLocalizedPlannedQuantityOrMode(Object bp)
    {
        if (bp instanceof BatchParameterType) {
            BatchParameterType matParam = (BatchParameterType)bp;
            String plannedQuantity = getParameterAttribute(matParam, "PlannedQuantity");

            return buildPlannedQuantityOrModeForMaterialParameter(matParam.getPlannedQuantityMode(), plannedQuantity);
        }
        return null;
    }

    private String buildPlannedQuantityOrModeForMaterialParameter(String plannedQuantityMode, String toReturn)
    {
        // An empty mode or the AS_DEFINED meaning keeps the planned quantity attribute. Any other
        // mode is shown as its localized choice item instead of the quantity.
        if (!StringUtils.isEmpty(plannedQuantityMode)
                && !PlannedQuantityMode.AS_DEFINED.getChoiceElement().getMeaning().equals(plannedQuantityMode)) {
            toReturn = getLocalizedChoiceItem("PlannedQuantityMode", plannedQuantityMode);
        }
        return toReturn;
    }

    /**
     * Returns the Access Privilege.
     *
     * @param privilegeName
     *            the name of the Access Privilege, which must be not <code>null</code>.
     * @return the Access Privilege.
     */
    @Deprecated
    public AccessPrivilege getAccessPrivilege(String privilegeName)
    {
        logDeprecatedMethodCalled();

        AccessPrivilegeManager accessPrivilegeManager = PCContext.getServerImpl().getAccessPrivilegeManager();

        try {
            return (AccessPrivilege) accessPrivilegeManager.getObject(privilegeName);
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when reading access privilge: " + privilegeName, e);
        }
    }

    /**
     * Returns the "Reason Performed" data of an Access Privilege.
     *
     * @param privilegeName
     *            the name of the privilege, which must be not <code>null</code>.
     */
    @Deprecated
    public String getReasonPerformed(String privilegeName)
    {
        logDeprecatedMethodCalled();

        AccessPrivilege ap = getAccessPrivilege(privilegeName);
        return getReasonOfESignature(ap.getPerformedBySignature(), ap);
    }

    /**
     * Returns the "Reason Verified" data of an Access Privilege.
     *
     * @param privilegeName
     *            the name of the privilege, which must be not <code>null</code>.
     */
    @Deprecated
    public String getReasonVerified(String privilegeName)
    {
        logDeprecatedMethodCalled();

        AccessPrivilege ap = getAccessPrivilege(privilegeName);
        return getReasonOfESignature(ap.getVerifiedBySignature(), ap);
    }

    /**
     * Returns the localized reason of the signature, else its reason, else the NA label.
     */
    @Deprecated
    private String getReasonOfESignature(ESignatureDefinition sig, AccessPrivilege ap)
    {
        // The order is: the localized reason from the message pack, then the raw reason, then the
        // NA label.
        if (sig == null) {
            return I18nMessageUtility.getNALabel();
        }

        String localizedReason = getLocalizedReasonOfESignature(sig, ap);
        if (StringUtils.isNotEmpty(localizedReason)) {
            return localizedReason;
        }
        String reason = sig.getReason();
        if (StringUtils.isNotEmpty(reason)) {
            return reason;
        }
        return I18nMessageUtility.getNALabel();
    }

    /**
     * Returns the reason of the signature from its message pack, or an empty string.
     */
    @Deprecated
    private String getLocalizedReasonOfESignature(ESignatureDefinition sig, AccessPrivilege ap)
    {
        if (sig == null) {
            return "";
        }

        // When signature localization is disabled, the empty string makes the caller use the raw
        // reason.
        if (SignatureUtil.isI18nForSignatureDisabled(ap)) {
            return "";
        }

        String key = sig.getReasonMessageID();
        DsMessages pack = I18nMessageUtility.getMsgPack(sig.getLocalMessagePack());

        if (pack != null && StringUtils.isNotBlank(key)) {
            return pack.getValue(key);
        }
        return "";
    }

    /**
     * Returns the non-localized "Reason Performed" data of an Access Privilege.
     *
     * @param privilegeName
     *            the name of the privilege, which must be not <code>null</code>.
     */
    @Deprecated
    public String getNonLocalizedReasonPeformed(String privilegeName)
    {
        logDeprecatedMethodCalled();

        AccessPrivilege ap = getAccessPrivilege(privilegeName);
        PerformerESigDefinition pesd = ap.getPerformedBySignature();
        // A missing signature definition gives an empty string, not the NA label used by the
        // localized variants.
        return pesd != null ? pesd.getReason() : "";
    }

    /**
     * Returns the non-localized "Reason Verified" data of an Access Privilege.
     *
     * @param privilegeName
     *            the name of the privilege, which must be not <code>null</code>.
     */
    @Deprecated
    public String getNonLocalizedReasonVerified(String privilegeName)
    {
        logDeprecatedMethodCalled();

        AccessPrivilege ap = getAccessPrivilege(privilegeName);
        VerifierESigDefinition vesd = ap.getVerifiedBySignature();
        return vesd != null ? vesd.getReason() : "";
    }

    private void initializeProcessParameters(String delimiter)
    {
        // This runs only on the first call. The path and criticality maps are filled only here, so
        // getProcessParameterPath knows only parameters collected through this call.
        if (processParameters == null) {
            processParameters = new ArrayList<>();
            List<RecipeElementType> recipeElements = getMasterRecipe().getRecipeElementList();
            for (RecipeElementType recipeElement : recipeElements) {
                getProcessParameters(recipeElement, processParameters, "", delimiter);
            }
        }
    }

    private JRDataSource getProcessParameters(long criticalityLevel, String delimiter)
    {
        initializeProcessParameters(delimiter);
        List<BatchParameterType> params = processParametersByCriticality.get(criticalityLevel);
        if (params == null) {
            params = Collections.emptyList();
        }
        return createDataSource(params);
    }

    /**
     * Returns all process parameters of the master recipe with the given criticality.
     *
     * @param criticalityLevel
     *            the meaning of the criticality in the choicelist 'ProcessParameterCriticality' or an empty string
     * @param rsb
     *            the resource bundle with the separator under the key 'ParameterPathSeparator_Label' ('/' as default).
     *
     * @return data source of the process parameters.
     */
    public JRDataSource getProcessParameters(String criticalityLevel, ResourceBundle rsb)
    {
        logMethodCalled();

        // -1 stands for an empty criticality and is looked up like any other key. It only finds
        // parameters whose computed criticality is -1.
        long critVal = -1L;
        if (!StringUtils.isEmpty(criticalityLevel)) {
            critVal = MESChoiceListHelper.meaning2Val("ProcessParameterCriticality", criticalityLevel);
        }
        String pathSeparator = getRscString(rsb, "ParameterPathSeparator_Label", "/");
        return getProcessParameters(critVal, pathSeparator);
    }

    /**
     * Get all process parameters of the recipe element and its contained recipe elements.
     *
     * @param recipeElem
     *            is a recipe element.
     * @param procParameters
     *            is the list in which process parameters will be add.
     * @param path
     *            is the path of the parent recipe element.
     * @param pathSep
     *            is the path separator.
     */
    private void getProcessParameters(RecipeElementType recipeElem, List<BatchParameterType> procParameters,
            String path, String pathSep)
    {
        // The procedure is not part of the path.
        String currentPath;
        String scope = recipeElem.getRecipeElementType().getStringValue();
        // The procedure adds no path segment. Unit procedure "UP1" holding operation "OP1", with
        // "/" as separator, gives "UP1/OP1" for parameters of OP1 and "UP1" for parameters of UP1.
        if (scope.equals("Procedure")) {
            currentPath = path;
        } else {
            if (!path.isEmpty()) {
                currentPath = path + pathSep + recipeElem.getID().getStringValue();
            } else {
                currentPath = recipeElem.getID().getStringValue();
            }
        }
        List<BatchParameterType> params = recipeElem.getParameterList();
        for (BatchParameterType parameterType : params) {
            String paramName = parameterType.getParameterType().getOtherValue();
            String pType = parameterType.getParameterType().getStringValue();
            // Only plain process parameters are taken: the standard type is "ProcessParameter" and
            // the type has no other-value.
            if (paramName == null && pType.equals("ProcessParameter")) {
                procParameters.add(parameterType);
                pathsOfProcessParameters.put(parameterType, currentPath);
                long criticality = getCriticality(parameterType);
                // Parameters are grouped under their criticality value, so each criticality query
                // returns a ready list without filtering again.
                processParametersByCriticality.computeIfAbsent(criticality, k -> {
                    return new ArrayList<BatchParameterType>();
                }).add(parameterType);
            }
        }
        List<RecipeElementType> recipeElements = recipeElem.getRecipeElementList();
        for (RecipeElementType recipeElement : recipeElements) {
            getProcessParameters(recipeElement, procParameters, currentPath, pathSep);
        }
    }

    @SuppressWarnings("unchecked")
    private long getCriticality(BatchParameterType processParamBatch)
    {
        // The localized criticality is turned into a value first. Every value tagged
        // "ProcessParameterCriticalityValue" then overrides it, so the last such value wins.
        String criticalityLocalized = processParamBatch.getCriticality();
        long criticality = MESChoiceListHelper.item2Val("ProcessParameterCriticality", criticalityLocalized);
        // the criticality value of the value list wins; a mismatch is logged
        for (BatchValueType processParamAtt : processParamBatch.getValueList()) {
            List<ValueStringType> valueStringList = processParamAtt.getValueStringList();
            if (processParamAtt.getTag().getStringValue().equals("ProcessParameterCriticalityValue")) {
                criticality = getCriticalityValueFromValueList(criticalityLocalized, criticality, valueStringList);
            }
        }
        return criticality;
    }

    private long getCriticalityValueFromValueList(String criticalityLocalized, long criticality, List<ValueStringType> valueStringList)
    {
        for (ValueStringType vST : valueStringList) {
            if (vST.getName().equals("ProcessParameterCriticalityValue")) {
                long determinedValue = parseLong(vST.getStringValue(), "criticality");
                if (determinedValue != criticality && LOGGER.isWarnEnabled()) {
                    LOGGER.warn("Criticality values " + determinedValue + " and " + criticality
                            + " do not match. Localized criticality: '" + criticalityLocalized + "'");
                }
                // The value-list number is always taken. A mismatch with the localized criticality
                // is only logged. A non-numeric string throws MESRuntimeException through
                // parseLong.
                return determinedValue;
            }
        }
        return criticality;
    }

    /**
     * See also {@link #getAttributesOfProcessParameter(BatchParameterType)}.
     *
     * This creates the content of a process parameter. The values of its attributes are separated by a delimiter (a
     * semicolon as default). This creates a line like &quot;Formulierung OP1; 0; 4,0; 1 %(g/g)&quot;.
     *
     * @param processParameter
     *            the process parameter
     * @param rsb
     *            bundle needed to localize the attribute if the value is a boolean, and for the delimiter
     * @return the content string
     */
    public String getProcessParameterContent(BatchParameterType processParameter, ResourceBundle rsb)
    {
        logMethodCalled();
        StringBuilder content = new StringBuilder();

        // The default delimiter is ";". Each attribute value is followed by the delimiter, even an
        // empty one: values "A", "" and "4,0" give "A;;4,0" once the trailing delimiter is cut.
        String delimiter;
        List<BatchParameterType> parameterList = getProcessParameterAttributes(processParameter);
        delimiter = getRscString(rsb, "ProcessParameterDelimiter_Label", ";");
        for (BatchParameterType att : parameterList) {
            // false leaves equation values out of the content line.
            // getProcessParameterAttributeValue passes true and so includes them.
            String val = getProcessParameterAttributeValueInternal(att, rsb, false);
            content.append(val).append(delimiter);
        }
        String contentString = content.toString();
        // With no visible attributes the builder is empty, and cutting the delimiter length would
        // give a negative end index.
        if (contentString.isEmpty()) {
            return contentString;
        }
        // cut off the trailing delimiter
        return contentString.substring(0, contentString.length() - delimiter.length());
    }

    /**
     * Returns the list of visible process parameter attributes.
     */
    @SuppressWarnings("unchecked")
    private List<BatchParameterType> getProcessParameterAttributes(BatchParameterType processParameter)
    {
        List<BatchParameterType> parameterList = new ArrayList<BatchParameterType>();
        String type = processParameter.getParameterType().getStringValue();
        if (type.equals("ProcessParameter")) {
            for (BatchParameterType att : processParameter.getParameterList()) {
                String pType = att.getParameterType().getOtherValue();
                // Only attributes with the other-value "InputExpression" that the configuration
                // helper does not hide are listed.
                if (pType != null && pType.equals("InputExpression")
                        && !ProcessParameterAttributeConfigurationHelper
                            .isHiddenParameterAttribute(processParameter, att)) {
                    parameterList.add(att);
                }
            }
        }

        return parameterList;
    }

    public JRDataSource getAttributesOfProcessParameter(BatchParameterType processParameter)
    {
        logMethodCalled();
        return createDataSource(getProcessParameterAttributes(processParameter));
    }

    /**
     * Returns the value of a process parameter attribute including expressions. Choice list, boolean, long and measure
     * values are localized. See also
     * {@link #getProcessParameterAttributeValueInternal(BatchParameterType, ResourceBundle, boolean)}.
     *
     * @param processParameterAttribute
     *            is the attribute which value is wanted.
     * @param rsb
     *            is the resource bundle containing default text for values.
     *
     * @return the value as text. An empty string is returned, if the given {@code processParameterAttribute} has no
     *         values.
     */
    public String getProcessParameterAttributeValue(BatchParameterType processParameterAttribute, ResourceBundle rsb)
    {
        logMethodCalled();

        return getProcessParameterAttributeValueInternal(processParameterAttribute, rsb, true);
    }

    private String getProcessParameterAttributeValueInternal(BatchParameterType processParameterAttribute,
            ResourceBundle rsb, boolean expCalculationDetails)
    {
        StringBuilder attributeValue = new StringBuilder();

        List<BatchValueType> vl = processParameterAttribute.getValueList();
        for (BatchValueType value : vl) {
            addProcessParameterAttributeValue(value, attributeValue, rsb, expCalculationDetails);
        }

        return attributeValue.toString();
    }

    /**
     * Adds value of BatchValue to result.
     */
    private void addProcessParameterAttributeValue(BatchValueType value, StringBuilder res, ResourceBundle rsb,
            boolean expCalculationDetails)
    {
        // A choice value is tried first. If its item cannot be found, the value falls through to
        // the equation check and to the plain value strings.
        boolean isChoice = MESB2MMLConstants.isChoiceElement(value.getDataType());
        if (isChoice && getProcessParameterAttributeChoiceValue(value, res)) {
            return;
        }
        // Equations add nothing when calculation details are off.
        if (isEquation(value, expCalculationDetails)) {
            return;
        }

        boolean isNullBoolean = isBooleanNullValue(value);
        List<ValueStringType> valueStringList = value.getValueStringList();
        for (ValueStringType valueString : valueStringList) {
            String pval = valueString.getStringValue();
            // empty values are localized only for null booleans
            if (!StringUtilsEx.isEmpty(pval) || isNullBoolean) {
                // A null boolean constant has an empty or null string. Boolean.parseBoolean treats
                // that as false, so it is shown as the "No" text.
                pval = getLocalizedValue(pval, value, valueString.getName(), rsb);
            }

            // Do not add "null"
            if (pval != null) {
                res.append(pval);
            }
        }
    }

    private boolean isEquation(BatchValueType value, boolean expCalculationDetails)
    {
        // A value without a data interpretation is never treated as an equation.
        DataInterpretationType dit = value.getDataInterpretation();
        if (!expCalculationDetails && dit != null) {
            String interpretation = dit.getStringValue();
            if (EnumDataInterpretationType.EQUATION.toString().equals(interpretation)) {
                return true;
            } else {
                String subInterpretation = dit.getOtherValue();
                boolean isEquationInType = EnumDataInterpretationType.OTHER.toString().equals(interpretation);
                if (isEquationInType && ("EquationWithExternalReference".equals(subInterpretation)
                        || "EquationWithResolvedReference".equals(subInterpretation))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param value
     * @param res
     * @return <code>true</code>, if the choice value type was correct and the value was set. Otherwise, the underlying
     *         code should try at the value string.
     */
    @SuppressWarnings("unchecked")
    private boolean getProcessParameterAttributeChoiceValue(BatchValueType value, StringBuilder res)
    {
        ChoiceElementType cet = value.getChoiceElement();
        if (cet != null) {
            // A single choice is looked up by list name and meaning. If no item is found, the
            // multi-selectable element is tried. If that is absent too, false lets the caller use
            // the value strings.
            IMESChoiceElement cele = MESChoiceListHelper.getChoiceItem(cet.getChoiceListName(), cet.getMeaning());
            // Fall back to the multi-choice element, if the choice item is not found.
            if (cele != null) {
                res.append(cele.getLocalizedMessage());
                return true;
            }
        }

        MultiSelectableChoiceElementType multiCet = value.getMultiSelectableChoiceElement();
        if (multiCet != null) {
            // Build a comma separated list of the localized selected choices, like A, B, C.
            String mclCLName = multiCet.getChoiceListName();
            List<String> l = new ArrayList<String>();
            for (BaseChoiceElementType bcet : multiCet.getSelectedChoiceList()) {
                IMESChoiceElement che = MESChoiceListHelper.getChoiceItem(mclCLName, bcet.getMeaning());
                // Every selected meaning must exist in the choice list; the result is used without
                // a null check.
                String val = che.getLocalizedMessage();
                l.add(val);
            }
            // Selections localized as "A", "B" and "C" give "A, B, C".
            res.append(StringUtilsEx.buildCommaSeparatedListForUI(l));
            return true;
        }

        return false;
    }

    private boolean isBooleanNullValue(BatchValueType value)
    {
        DataTypeType dType = value.getDataType();
        return ((dType != null) && "boolean".equals(dType.getStringValue()))
                && value.getIsNull();
    }

    /**
     * Localizes a constant boolean, measure or long value of a process parameter attribute.
     *
     * @param s
     *            the value string.
     * @param value
     *            is the value of the process parameter attribute.
     * @param valueStringName
     *            is the name of the value string.
     * @param rsb
     *            is a resource bundle having current user locale.
     * @return a localized string representation.
     */
    private String getLocalizedValue(String s, BatchValueType value, String valueStringName, ResourceBundle rsb)
    {
        String result = s;

        DataTypeType dType = value.getDataType();
        String type = dType.getStringValue();
        // Only CONSTANT values are localized; every other interpretation is returned as written.
        // Unlike isEquation, this needs a data interpretation to be present.
        if (value.getDataInterpretation().getStringValue().equals(EnumDataInterpretationType.CONSTANT.toString())) {
            if ("boolean".equals(type)) {
                result = toLocalizedBooleanValue(s, rsb);
            } else if ("Measure".equals(type)) {
                result = toLocalizedMeasuredValue(s, value.getUnitOfMeasure().getStringValue());
            } else if ("long".equals(type)) {
                result = toLocalizedLongValue(s, value, valueStringName, dType);
            }
        }
        return result;
    }

    private String toLocalizedBooleanValue(String s, ResourceBundle rsb)
    {
        // Without a bundle the raw "true" or "false" is returned.
        if (rsb == null) {
            return s;
        }
        boolean flag = Boolean.parseBoolean(s);
        // Boolean.parseBoolean gives true only for "true" in any case. Any other text, null
        // included, shows as the "No" text.
        return getRscString(rsb, flag ? "Yes_Text" : "No_Text", flag ? "Yes" : "No");
    }

    private String toLocalizedLongValue(String s, BatchValueType value, String valueStringName, final DataTypeType dType)
    {
        // A choice element is localized by its meaning. An attribute name registered in
        // procParamAttributeToChoicelist is localized by its numeric value. Anything else is
        // formatted as a plain number.
        if (MESB2MMLConstants.isChoiceElement(dType)) {
            ChoiceElementType cet = value.getChoiceElement();
            return getLocalizedChoiceItem(cet.getChoiceListName(), cet.getMeaning());
        } else if (procParamAttributeToChoicelist.containsKey(valueStringName)) {
            String chlName = procParamAttributeToChoicelist.get(valueStringName);
            long val = parseLong(s, valueStringName);
            return getLocalizedChoiceItem(chlName, val);
        } else {
            return toLocalizedLongValue(s);
        }
    }

    /**
     * Localizes the numeric string according to the current thread locale.
     *
     * @param s
     *            is the long value
     * @return is the localized string. A {@link MESRuntimeException} is thrown, if the input is not a long.
     */
    private String toLocalizedLongValue(String s)
    {
        long longValue = parseLong(s, "number");
        // The number is formatted for the current locale: 12345 becomes "12,345" in English or
        // "12.345" in German.
        NumberFormat mf = NumberFormat.getNumberInstance(I18nMessageUtility.getCurrentLocale());
        NumberFormatter mft = new NumberFormatter(mf);
        try {
            // NumberFormatter.valueToString declares ParseException, so it has to be caught even
            // for a valid long.
            return mft.valueToString(longValue);
        } catch (ParseException e1) {
            throw new MESRuntimeException("Could not format long value <" + s + ">");
        }
    }

    public String getProcessParameterAttributeName(BatchParameterType processParameterAttribute,
            BatchParameterType processParameter)
    {
        logMethodCalled();
        String parameterName;
        // The localized identifier is preferred; the ID is the fallback when it is empty.
        parameterName = processParameterAttribute.getLocalizedIdentifier();
        if (StringUtils.isEmpty(parameterName)) {
            parameterName = processParameterAttribute.getID().getStringValue();
        }
        return parameterName;
    }

    public String getProcessParameterPath(BatchParameterType processParameter)
    {
        logMethodCalled();
        StringBuilder path = new StringBuilder();

        // StringBuilder appends "null" for a parameter with no stored path, that is one not
        // collected through getProcessParameters(String, ResourceBundle).
        path.append(pathsOfProcessParameters.get(processParameter));

        return path.toString();
    }

    /**
     * Returns all parameters of the given subtype of the first formula parameter. Note that function could return
     * multiple parameters with the same name, since no reference exists here.
     *
     * @param header
     *            the formula
     * @param subType
     *            the sub type of the requested parameters, must be not <code>null</code>.
     * @return the parameters.
     */
    private List<BatchParameterType> getParametersOfSubType(FormulaType header, String subType)
    {
        // Only the first formula parameter is searched. A parameter is added once even if several
        // of its sub-types match.
        BatchParameterType formulaParameter = header.getParameterList().get(0);
        List<BatchParameterType> parameterList = formulaParameter.getParameterList();
        List<BatchParameterType> resultList = new ArrayList<BatchParameterType>();

        for (BatchParameterType batchParam : parameterList) {
            List<ParameterSubTypeType> parameterTypeList = batchParam.getParameterSubTypeList();
            for (ParameterSubTypeType parameterSubType : parameterTypeList) {
                String parameterType = parameterSubType.getStringValue();
                if (parameterType.equals(subType)) {
                    resultList.add(batchParam);
                    break;
                }
            }

        }

        return resultList;
    }

    /**
     * Returns the parameters of the given subtype of the formula of the master recipe. Note that function could return
     * multiple parameters with the same name, since no reference exists here.
     *
     * @param subType
     *            the sub type of the requested parameters, must be not <code>null</code>.
     * @return the parameters.
     */
    public JRDataSource getFormulaParameterOfSubType(String subType)
    {
        logMethodCalled();

        FormulaType mrHeader = this.getMasterRecipe().getFormula();
        return createDataSource(getParametersOfSubType(mrHeader, subType));
    }

    /**
     * Returns all BOM items of the master recipe.
     */
    public JRDataSource getBOMItems()
    {
        logMethodCalled();

        ArrayList<BatchParameterType> bomItems = new ArrayList<BatchParameterType>();
        FormulaType mrHeader = this.getMasterRecipe().getFormula();
        if (mrHeader != null) {
            List<BatchParameterType> allFormulaParameters = mrHeader.getParameterList();
            addToBomItems(bomItems, mrHeader.getIsDummyBOM(), allFormulaParameters);
        }
        return createDataSource(bomItems);
    }

    private void addToBomItems(List<BatchParameterType> bomItems, boolean isDummyBOM,
            List<BatchParameterType> allFormulaParameters)
    {
        for (BatchParameterType formulaBOM : allFormulaParameters) {
            boolean isProcessBOM = false;
            boolean isERPBOM = false;
            // A dummy BOM is searched for "ERPBOM", any other for "ProcessBOM". Only the first
            // formula parameter of the matching sub-type contributes items, because of the break
            // below.
            if (isDummyBOM) {
                isERPBOM = checkOtherParameterSubtype(formulaBOM, "ERPBOM");
            } else {
                isProcessBOM = checkOtherParameterSubtype(formulaBOM, "ProcessBOM");
            }

            // Firstly, find type of bom_ Item
            String subParameterType = null;
            if (isProcessBOM) {
                subParameterType = "ProcessBOMItem";
            } else if (isERPBOM) {
                subParameterType = "ERPBOMItem";
            }
            // Add all corresponding bom_ Items
            if (subParameterType != null) {
                addToBomItems(bomItems, formulaBOM, subParameterType);
                break;
            }
        }
    }

    private void addToBomItems(List<BatchParameterType> bomItems, BatchParameterType parent, String subParameterType)
    {
        // Collect all sub parameters
        List<BatchParameterType> parameterList = parent.getParameterList();

        // Seek for bom_ Items
        for (BatchParameterType subParameter : parameterList) {
            if (checkOtherParameterSubtype(subParameter, subParameterType)) {
                bomItems.add(subParameter);
            }
        }
    }

    private boolean checkOtherParameterSubtype(BatchParameterType parameter, String subParameterType)
    {
        String parameterType = parameter.getParameterType().getStringValue();

        @SuppressWarnings("unchecked")
        List<ParameterSubTypeType> parameterSubTypeList = parameter.getParameterSubTypeList();
        // Only parameters of type "Other" qualify, and only their first sub-type is compared.
        boolean isOther = parameterType.equals("Other") && !parameterSubTypeList.isEmpty();
        boolean isSubtype = false;
        if (isOther) {
            String subType = parameterSubTypeList.get(0).getStringValue();
            isSubtype = subType.equals(subParameterType);
        }
        return isSubtype;
    }

    /**
     * Returns the first sub type of a parameter as string.
     *
     * @return a string or <code>null</code>.
     */
    public String getSubtypeString(List<ParameterSubTypeType> subtypes)
    {
        logMethodCalled();
        // An empty list gives null; only the first sub-type is returned.
        return subtypes.size() <= 0 ? null : subtypes.get(0).getStringValue();
    }

    /**
     * Returns the description of a work center.
     *
     * @param wcName
     *            the work center. Must be not <code>null</code>.
     * @return the description of the work center.
     */
    @Deprecated
    public String getDescriptionOfWorkCenter(String wcName)
    {
        logDeprecatedMethodCalled();
        return getWorkCenterDescription(wcName);
    }

    @Deprecated
    private static String getWorkCenterDescription(String name)
    {
        LOGGER.warn("Called deprecated function 'MasterRecipeDocumentWrapper.getWorkCenterDescription()'");

        WorkCenter wc = PCContext.getFunctions().getWorkCenterByName(name);
        // The work center must exist; its result is used without a null check.
        return wc.getDescription();
    }

    /**
     * Returns the storage area name of a work center.
     *
     * @param wcName
     *            the work center. Must be not <code>null</code>.
     * @return the work center's location name, or <code>null</code>, if it has no location.
     */
    @Deprecated
    public String getStorageAreaNameOfWorkCenter(String wcName)
    {
        logDeprecatedMethodCalled();
        return getWorkCenterStorageAreaName(wcName);
    }

    @Deprecated
    private static String getWorkCenterStorageAreaName(String name)
    {
        WorkCenter wc = PCContext.getFunctions().getWorkCenterByName(name);
        if (wc.getLocation() != null)
            return wc.getLocation().getName();
        else
            return null;
    }

    /**
     * Returns the localized choice of a choicelist using the choice list API
     *
     * @return the localized choice item, or null if it could not be found
     */
    public String getLocalizedChoiceItem(String choiceListName, String defaultChoice)
    {
        logMethodCalled();

        // An empty list name or meaning yields null without a lookup; only the empty list name is
        // logged as a warning.
        if (StringUtils.isEmpty(choiceListName)) {
            LOGGER.warn("Choicelist name is empty.");
            return null;
        }

        if (StringUtils.isEmpty(defaultChoice)) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Meaning of choicelist '" + choiceListName + "' is empty");
            }
            return null;
        }

        IMESChoiceElement chosen = MESChoiceListHelper.getChoiceItem(choiceListName, defaultChoice);
        return chosen != null ? chosen.getLocalizedMessage() : null;
    }

    /**
     * Returns the localized choice item from its value.
     */
    public String getLocalizedChoiceItem(String choiceListName, Long value)
    {
        logMethodCalled();

        // The value must match an element of the list; the result is used without a null check.
        IMESChoiceElement chosen = MESChoiceListHelper.getChoiceElement(choiceListName, value);

        return chosen.getLocalizedMessage();
    }

    /**
     * Returns the localized string of a {@link PrivilegeUsage} choice
     *
     * @return the localized choice item
     */
    public String getLocalizedPrivilegeUsage(String privUsageEnumName)
    {
        logMethodCalled();
        return PrivilegeUsage.valueOf(privUsageEnumName).getLocalizedItem();
    }

    public Boolean getIsWorkflowOneClickStartable(Long workflowOneClickStartableCode)
    {
        logMethodCalled();
        return WorkflowStartabilityEnum.workflowStartabilityLongToBool(workflowOneClickStartableCode);
    }

    /**
     * This function converts a number of long type into a separated string of localized choice elements from the
     * choicelist 'WeighingMethod' contained in the value, e.g. "Direct weighing, Difference weighing". If no choice is
     * given, null is returned.
     *
     * @param s
     *            input Long value contained in AllowedWeighingMethods.
     * @param rsb
     *            resource bundle containing language specific separator between choice values.
     * @return separated list of localized choice values contained in value.
     */
    public String convertLongToAllowedWeighingMethodsString(Long s, ResourceBundle rsb)
    {
        logMethodCalled();
        // A value that means "no choice" gives null rather than an empty string.
        if (MESChoiceListHelper.isNoChoice(s)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        long longValue = s.longValue();
        boolean firstElement = true;
        String separator = getRscString(rsb, "WeighingMethodSeparator_Label", ",");
        List<IMESChoiceElement> elements =
            MESChoiceListHelper.fetchChoiceElements("WeighingMethod");
        for (IMESChoiceElement chElem : elements) {
            // The value is a bit mask over the element values. With elements 1, 2 and 4, the value
            // 5 selects elements 1 and 4, joined in list order by the separator ("," with no space
            // by default).
            if ((longValue & chElem.getValue()) != 0) {
                if (!firstElement) {
                    sb.append(separator);
                }
                sb.append(chElem.getLocalizedMessage());
                firstElement = false;
            }
        }
        return sb.toString();
    }

    /**
     * Returns the localized status name.
     *
     * @return the localized status name
     */
    @Deprecated
    public String getLocalizedStatus(String statusName)
    {
        logDeprecatedMethodCalled();

        FlexibleStateModel fsm = loadFSM();
        // loadFSM returns null for a recipe without an FSM name. An unknown status name throws
        // MESRuntimeException.
        State status = fsm.getStateByName(statusName);

        if (status == null) {
            throw new MESRuntimeException("Unknown status: '" + statusName + "' in FSM '" + fsm.getName() + "'.");
        }

        return I18nMessageUtility.getLocalizedMessage(status.getMessagePack(), status.getMessageId());
    }

    private String getRscString(ResourceBundle rsb, String key, String val)
    {
        try {
            // The default passed in is returned only when the key is missing. rsb itself must not
            // be null here.
            val = rsb.getString(key);
        } catch (MissingResourceException e) {
            MasterRecipeDocumentWrapper.LOGGER.warn("Message of ID ' " + key + "' is missining in resource bundle.", e);
        }
        return val;
    }

    /**
     * Returns the GUID attribute of the given {@code matParam}. The GUID guarantees the uniqueness of the parameter.
     *
     * @param matParam
     *            the parameter which GUID is wanted, must not be <code>null</code>.
     * @return the GUID, or <code>null</code>.
     */
    @Override
    public String getGuid(BatchParameterType matParam)
    {
        logMethodCalled();
        // The GUID is read from the "atRowName" attribute.
        return getParameterAttribute(matParam, "atRowName");
    }

    /**
     * Returns the nearest parent recipe element of the given scope, or <code>null</code>, if there is none.
     */
    @Override
    public RecipeElementType getParentElement(Object currentElement, String elementScope)
    {
        logMethodCalled();
        // This walks upward through parentsOfRecipeElements, one recursive step per level, until
        // an element of the wanted scope is found. It returns null if currentElement was not seen
        // in the latest parameter query or has no ancestor of that scope.
        RecipeElementType parentElement = parentsOfRecipeElements.get(currentElement);
        while (parentElement != null) {
            String scope = parentElement.getRecipeElementType().getStringValue();
            if (elementScope.equals(scope)) {
                break;
            } else {
                parentElement = getParentElement(parentElement, elementScope);
                if (parentElement == null) {
                    break;
                }
            }
        }
        return parentElement;
    }

    public void addProcessParamAttributeChoicelist(String processParamAttrName, String choicelistName)
    {
        logMethodCalled();
        MasterRecipeDocumentWrapper.addChoicelistForProcessParamAttribute(processParamAttrName, choicelistName);
    }

    private static void addChoicelistForProcessParamAttribute(String processParamAttrName, String choicelistName)
    {
        // choicelists which need not be registered
        final List<String> excludedChoicelists = Arrays.asList(new String[] {
                "AccountCalculation",
                "CompletionMode0100",
                "CompletionMode0200",
                "EqAIMonNumericComparator0100",
                "EqAIMonNumericMeaning0100",
                "RangeLimitType"
        });

        // Attributes using an excluded choice list are not registered, so their long values fall
        // back to plain number formatting.
        if (excludedChoicelists.contains(choicelistName)) {
            LOGGER.info("PS choicelist '" + choicelistName + "' needs not be registered");
            return;
        }
        // The map is static and shared by all wrappers. The last registration for a name wins, and
        // a replacement is logged as an error.
        String previousList = procParamAttributeToChoicelist.put(processParamAttrName, choicelistName);
        if (previousList != null) {
            LOGGER.error("Replaced choicelist '" + previousList + "' by new choicelist '"
                    + choicelistName + "' for process parameter '" + processParamAttrName + "'.");
        }

    }

    /**
     * Creates a BOE item for the given element and equipment parameter. The method returns <code>null</code>, if the
     * Usage Type is not {@link EnumEquipmentType#WORK_CENTER} or {@link EnumEquipmentType#STATION}.
     */
    private IBOEItem createBOEItem(RecipeElementType recipeElement, BatchParameterType equipmentParameter)
    {
        String usageType = equipmentParameter.getUsageType();
        // The usage type is compared with the enum meaning, not the enum name.
        if (EnumEquipmentType.WORK_CENTER.getMeaning().equals(usageType)) {
            return new WorkcenterBOEItem(recipeElement, equipmentParameter);
        } else if (EnumEquipmentType.STATION.getMeaning().equals(usageType)) {
            return new StationBOEItem(recipeElement, equipmentParameter);
        } else {
            LOGGER.warn("Illgeal usage-type '" + usageType + "' of equipment parameter");
            return null;
        }
    }

    /**
     * Replaces a null <code>String</code> by an empty <code>String</code>. Use this function in expressions, such as
     * {@code $F{field}.size()}, which would throw a {@code NullPointerException} otherwise.
     *
     * @param inputString
     *            the input string, can be <code>null</code>.
     * @return the input string or an empty string
     */
    public String replaceNullWithEmptyString(String inputString)
    {
        logMethodCalled();
        // Report expressions can then call methods on the result without a null check.
        if (inputString == null) {
            return "";
        }
        return inputString;
    }

    @Deprecated
    public JRDataSource createDataSource(BatchParameterType bp)
    {
        return createOneElementDataSource(bp);
    }

    /**
     * Creates a data source wrapping the given {@code dataBean}.
     *
     * @param dataBean
     *            the data bean
     * @return the created data source
     */
    public JRDataSource createOneElementDataSource(Object dataBean)
    {
        logMethodCalled();
        // The single-element list is immutable.
        return createDataSource(Collections.singletonList(dataBean));
    }

    /**
     * Creates a data source wrapping the given list of beans.
     *
     * @param dataBeans
     *            the list of data beans
     * @return the created data source
     */
    @Override
    public MasterRecipeB2MMLJRDataSource createDataSource(List<?> dataBeans)
    {
        logMethodCalled();

        // Every call creates a new data source, even for a list that was wrapped before.
        return new MasterRecipeB2MMLJRDataSource(dataBeans);
    }

    private static void logMethodCalled()
    {
        if (LOGGER.isDebugEnabled()) {
            // Depth 3 is the public method that called logMethodCalled: getStackTrace,
            // getCurrentMethodName and logMethodCalled sit below it. This holds only while
            // logMethodCalled is called directly from that method.
            String methodName = getCurrentMethodName(3);
            LOGGER.debug(methodName);
        }
    }

    private static void logDeprecatedMethodCalled()
    {
        logDeprecatedMethodCalled2(null);
    }

    private static void logDeprecatedMethodCalled(String info)
    {
        logDeprecatedMethodCalled2(info);
    }

    private static void logDeprecatedMethodCalled2(String info)
    {
        // Depth 4 skips getStackTrace, getCurrentMethodName, this method and one
        // logDeprecatedMethodCalled overload. Deprecated methods must therefore go through an
        // overload and never call this method directly, or the wrong name is logged.
        String methodName = getCurrentMethodName(4);
        LOGGER.debug(methodName);
        // The debug line is written on every call, but the warning only on the first call of each
        // method name. The set is static, so that holds across all wrapper instances.
        if (!DEPRECATED_METHODS_LOGGED.contains(methodName)) {
            DEPRECATED_METHODS_LOGGED.add(methodName);
            LOGGER.warn("Called deprecated method 'MasterRecipeDocumentWrapper." + methodName
                    + "' in report design or in scriptlet" + StringUtils.defaultString(info));
        }
    }

    private static String getCurrentMethodName(int pos)
    {
        // With frame 0 being getStackTrace itself and frame 1 this method, the depth counts frames
        // above the logging helper. Adding or removing a wrapper between a public method and this
        // call shifts the name that gets logged.
        return Thread.currentThread().getStackTrace()[pos].getMethodName();
    }

}
