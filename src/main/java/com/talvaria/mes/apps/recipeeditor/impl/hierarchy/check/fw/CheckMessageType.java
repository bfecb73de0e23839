package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw;

/**
 * Design-Time-Check-Mechanismus: Liste von Konstanten für die Fehler-Typen, die in den Regeln verwendet werden!
 */
public final class CheckMessageType {

    /**
     * The class holds only static String constants, so the private constructor keeps it from ever
     * being instantiated. Each value is a literal in a static final field, so javac copies it into
     * every class that reads it. A changed code takes effect there only after those classes are
     * recompiled. Codes are four digits followed by "RS" and are not listed in numeric order, so
     * search the whole class before choosing a new one.
     */
    private CheckMessageType() {
        // Hide constructor
    }

    /**
     * Check if the recipeFormula contains a null step
     */
    public static final String NULL_STEP_MESSAGE = "0001RS";


    /**
     * Check if the MasterRecipe contains a Loop in level "Procedure"
     */
    public static final String LOOP_IN_PROCEDURE_GRAPH_MESSAGE = "0003RS";

    /**
     * Check if the SFC Graph Vertex has an outgoing edge
     */
	public static final String SFC_GRAPH_VERTEX_NEEDS_OUTGOING_EDGES = "0012RS";

	/**
	 * The Graph enclosed by 2 different AND branches contains start and end step, which are enclosed by different AND
	 * branches.
	 */
	public static final String SFC_GRAPH_START_AND_END_STEP_ON_DIFFERENT_AND_BRANCHES = "0013RS";

	/**
	 * The Graph enclosed by 2 different AND branches contains the join of a different XOR branch.
	 */
	public static final String SFC_GRAPH_XOR_JOIN_FOR_DIFFERENT_AND_BRANCHES = "0014RS";

	/**
	 * The Graph enclosed by 2 different AND branches contains the join of a different AND branch inside an XOR branch.
	 */
	public static final String SFC_GRAPH_AND_JOIN_FOR_DIFFERENT_XOR_BRANCHES = "0015RS";
	
	/**
	 * The Graph contains the join of a different AND branch with the given and branch as root.
	 */
	public static final String SFC_GRAPH_AND_JOIN_FOR_ROOT_BRANCH = "0016RS";

	/**
	 * An AND-Branch is merged more than once.
	 */
	public static final String SFC_GRAPH_BRANCH_ALREADY_JOINED = "0004RS";

	/**
	 * An AND-Branch is not merged.
	 */
	public static final String SFC_GRAPH_UNRESOLVED_AND_JOIN = "0017RS";

	/**
	 * An SFC-Graph-Step not validated succesfully
	 */
	public static final String SFC_GRAPH_STEP_NOT_VALIDATED = "0018RS";

    /**
	 * If a SFC-Graph contains a vertex, which is not reachable from start Step.
	 */
	public static final String SFC_GRAPH_VERTICES_NOT_REACHABLE_FROM_START_STEP = "0019RS";

	/**
	 * If a SFC-Graph contains a vertex, which can't reach the end step.
	 */
	public static final String SFC_GRAPH_VERTICES_CANNOT_REACH_END_STEP = "0020RS";


	/**
	 * Nesting of Groups is not allowed.
	 */
	public static final String NESTING_OF_GROUPS = "0150RS";

	/**
	 * Invalid Layout of the Group.
	 */
	public static final String INVALID_GROUP_GRAPH = "0151RS";

	/**
	 * The root element of the group has parameters, which cannot be mapped to an instance.
	 */
	public static final String ROOT_ELEMENT_OF_GROUP_HAS_PARAMETERS = "0152RS";

    /**
     * If a parameter is referenced in an expression, but the expression is not
     * used by the active reference user. It is necessary to mark parameters in an expression
     * as references since the parameter names may be translated (e.g. if the recipe is copied
     * to a variant child). This specific rule checks if a UsageType-specific
     * reference check for this parameter is used, if the respective expression is used in that specific usageType!
     */
    public static final String EXPR_PARAM_NON_REF_ERROR = "0021RS";

    /**
     * An expression or expression reference tries to reference (Process)Parameters outside of the active reference instance.
     * This is only allowed for expressions belonging to a reference!
     */
    public static final String EXPR_PARAM_REFERENCE_TO_EXTERNAL_ELEMENT = "0025RS";

    /**
     * An expression contains resolved references. Resolved references are (by definition) relative to the expression owner. Persisting a resolved reference is therefore not allowed.
     * This specific rule checks for resolved references in ProcessParameter Expressions!
     */
    public static final String EXPR_PARAM_RESOLVED_REFERENCE = "0141RS";

    /**
     * An expression contains resolved references. Resolved references are (by definition) relative to the expression owner. Persisting a resolved reference is therefore not allowed.
     * This specific rule checks for resolved references in EquipmentRequirementPropertyValue Expressions!
     */
    public static final String EXPR_EQUIPMENT_REQUIREMENT_RESOLVED_REFERENCE = "0142RS";

    /**
     * An expression contains resolved references. Resolved references are (by definition) relative to the expression owner. Persisting a resolved reference is therefore not allowed.
     * This specific rule checks for resolved references in TransitionCondition Expressions!
     */
    public static final String EXPR_TRANSITION_CONDITION_RESOLVED_REFERENCE = "0143RS";

    /**
     * There is at least one transition with empty condition object below an XOR split/join gateway; only one transition
     * with empty condition object is allowed.
     */
    public static final String TRANSITION_CONDITION_WITH_DEFAULT_CONDITION_BELOW_XOR = "0027RS";

    /**
     * An expression for used condition is not valid
     */
    public static final String EXPR_TRANSITION_CONDITION_NON_REF_ERROR = "0031RS";

    /**
     * If a process parameter is referenced in an expression but the expression is current not used by the active
     * reference user. It is necessary to mark parameters in an expression as references since the parameter names may
     * be translated (e.g. if the recipe is copied to a variant child). This specific rule checks if a UsageType-specific
     * reference check for this parameter is used, if the respective expression is used in that specific usageType.
     */
    public static final String EXPR_PARAM_REF_ERROR = "0036RS";

    /**
     * An expression or expression reference tries to reference (Process)Parameters outside of the active reference instance.
     * This is only allowed for expressions belonging to a reference!
     */
    public static final String EXPR_TRANSITION_CONDITION_REFERENCE_TO_EXTERNAL_ELEMENT = "0037RS";

    /**
     * If a process parameter is referenced in an expression but the expression is current not used by the active
     * reference user. It is necessary to mark parameters in an expression as references since the parameter names may
     * be translated (e.g. if the recipe is copied to a variant child). This specific rule checks if a UsageType-specific
     * reference check for this parameter is used, if the respective expression is used in that specific usageType.
     */
    public static final String EXPR_TRANSITION_CONDITION_REF_ERROR = "0038RS";

    /**
     * An expression defined for a required condition is empty
     */
    public static final String EXPR_EMPTY_ERROR = "0039RS";

    /**
     * If a process parameter is referenced in an expression but the expression is current not used by the active
     * reference user. It is necessary to mark parameters in an expression as references since the parameter names may
     * be translated (e.g. if the recipe is copied to a variant child). This specific rule checks if a UsageType-specific
     * reference check for this parameter is used, if the respective expression is used in that specific usageType.
     */
    public static final String EXPR_EQUIPMENT_RULE_NON_REF_ERROR = "0089RS";

    /**
     * An expression or expression reference tries to reference (Process)Parameters outside of the active reference instance.
     * This is only allowed for expressions belonging to a reference!
     */
    public static final String EXPR_EQUIPMENT_RULE_REFERENCE_TO_EXTERNAL_ELEMENT = "0090RS";

    /**
     * If a process parameter is referenced in an expression but the expression is current not used by the active
     * reference user. It is necessary to mark parameters in an expression as references since the parameter names may
     * be translated (e.g. if the recipe is copied to a variant child). This specific rule checks if a UsageType-specific
     * reference check for this parameter is used, if the respective expression is used in that specific usageType.
     */
    public static final String EXPR_EQUIPMENT_RULE_REF_ERROR = "0091RS";

    /**
     * An expression defined for a required rule is empty
     */
    public static final String EXPR_EQUIPMENT_RULE_EMPTY_ERROR = "0092RS";

    /**
     * Referenced path of Process Parameter is not valid.
     */
    public static final String PROCESS_PARAMETER_REFERENCE_PATH_ERROR = "0145RS";

    /**
     * Referenced path of Process Parameter references an element outside of the reference instance.
     */
    public static final String PROCESS_PARAMETER_REFERENCE_PATH_TO_EXTERNAL_ERROR = "0146RS";

    /**
     * Validates that phase completion privilege which has usage type completion and is
     * assigned to a sequential phase has the mandatory flag double signature set to false.
     */
    public static final String PRIVILEGEPARAMETER_SEQUENTIAL_PHASE_COMPLETION_DOUBLE_SIGNATURE = "0005RS";
    
    /**
     * Validates that phase completion privilege which has usage type completion and that
     * that are assigned to  the same phase,  are not configured with identical privilege roles
     */
    public static final String PHASE_COMPLETION_PRIVILEGEPARAMETERS_NOT_UNIQUE_MESSAGE = "0006RS";
    
    /**
     * Phases of server run phase technologies must not reference phase completion privilege parameter
     * of the usage type PhaseCompletionPrivilege
     */
    public static final String PHASE_COMPLETION_PRIVILEGEPARAMETERS_ASSIGNED_TO_SERVER_RUN_PHASE = "0007RS";
    
    /**
     * Checks if privilege configurations exist, where more than one privilege references the same 
     * usage type and at the same time are assigned to the same elements level
     * 
     * This only applies to usage types which should not be configured multiple times per element level!
     */
    public static final String PRIVILEGEPARAMETER_DUPLICATE_USAGETYPE_MESSAGE = "0008RS";

    /**
     * Checks if "WO_EXCEPTIONS" or "WO_EXCEPTIONS_BUT_WITH_RISK" privilege configurations exist, where the mandory 
     * flag "double signature" is set to true.
     * 
     */
    public static final String PRIVILEGEPARAMETER_WO_EXCEPTIONS_BUT_WITH_RISK = "0009RS";


    
    /**
     * Capability Based Alert EquipmentParameters (AlarmDiscreteInstrumentParameter/AlarmAnalogParameterConfiguration)
     */

    /**
     * Capability Based Alert parameter is not allowed for Functional Reference Structure Processcell
     */
    public static final String CAPABILITY_NOT_ALLOWED_FOR_STRUCTURE_TYPE = "0079RS";

    /**
     * CBA Capability is not allowed if phase is dispense capable 
     */
    public static final String CAPABILITY_NOT_ALLOWED_FOR_DISPENSE = "0045RS";

    /**
     * The configured Appended Capability and Monitored Capability are not compatible
     */
    public static final String CAPABILITY_PARAMETER_INCOMPATIBLE_CAPABILITY = "0046RS";

    /**
     * The corresponding Monitored Capability is not triggered in the Structure 
     */
    public static final String CAPABILITY_PARAMETER_NECESSARY_CAPABILITY_MISSING = "0047RS";

    /**
     * The Capability Parameter Capability Based Alert Usage Type Appended is never triggered on any phase. 
     */
    public static final String CAPABILITY_PARAMETER_WITHOUT_MATCHING_PRIVILEGE_USAGE = "0093RS";

    /**
     * The corresponding Capability Parameter Capability Based Alert Usage Type Discrete is set, but the Duration on Top doesn't specify the necessary Properties 
     */
    public static final String CAPABILITY_PARAMETER_MISSING_DURATION = "0094RS";

    /**
     * The corresponding Capability Parameter Capability Based Alert Usage Type Discrete is set, but the Capability Durations on Trigger Structure configured differently 
     */
    public static final String CAPABILITY_PARAMETER_INCONSISTENT_DURATIONS = "0095RS";

    /**
     * The corresponding Capability Parameter Capability Based Alert Usage Type Discrete is set, but the Capability Durations on all Trigger Structure configured empty 
     */
    public static final String CAPABILITY_PARAMETER_ALL_DURATIONS_EMPTY = "0096RS";

    /**
     * The Phase for the correspondng equipemnet configuration have missing Capability Phase Definition 
     */
    public static final String CAPABILITY_PARAMETER_PHASE_REFERENCE_ERROR = "0097RS";
    
    /**
     * The Trigger Phase UUID for the corresponding equipment configuration points to a Phase, 
	 * which has a transient id that is not unique within the requested subtree (operation).
     */
    public static final String TRIGGERABLE_CAPABILITY_TRIGGER_PHASE_REFERENCE_USES_AMBIGUOUS_IDENTIFIER = "0098RS";

    /**
     * The triggered capability must have at least one child element in its hierarchy on which it is triggered. 
     */
    public static final String CAPABILITY_TRIGGERABLE_MUST_HAVE_AT_LEAST_ONE_CHILD = "0099RS";

    /**
     * The given trigger phase must be referenced by a structure which can trigger a capability. 
     */
    public static final String TRIGGER_PHASE_NOT_REFERENCED = "0101RS";


    /**
     * Server Run Capabilities are not allowed for structures that are assigned to a station
     */
    public static final String SERVER_RUN_CAPABILITY_WITH_STATION_ASSIGNED = "0102RS";

    /**
     * Client Run Phases must not reference a server run capability
     */
    public static final String CLIENT_RUN_PHASE_BUT_SERVER_RUN_CAPABILITY = "0103RS";

     /**
     * Server Run Phase must reference a server run capability
     */
    public static final String SERVER_RUN_PHASE_BUT_NO_SERVER_RUN_CAPABILITY = "0104RS";

    /**
     * The capability parameter is configured with an incompatible capability towards the child structure
     */
    public static final String CAPABILITY_PARAMETER_INCOMPATIBLE_CHILD_CAPABILITY = "0105RS";

    /**
     * Several active Capability Based Alert autostarts operations under same simultaner AND Fork
     */
    public static final String SEVERAL_AUTOSTARTABLE_OPERATIONS_UNDER_SAME_SIMULTANEROUS_FORK = "0106RS";    

    /**
     * dialog equipmentMaterialinfo 1. message 
     */
    public static final String ERP_BOM_ITEM_NO_CORRESPONDING_MFC_INPUT = "0050RS";

    /**
     * dialog equipmentMaterialinfo 2. message 
     */
    public static final String ERP_BOM_ITEM_DUPLICATE_MFC_POSITION = "0051RS";

    /**
     * dialog equipmentMaterialinfo 3. message 
     */
    public static final String NO_ERP_BOM_ITEM_WITH_MFC_POSITION = "0055RS";

    /**
     * dialog equipmentMaterialinfo 4. message 
     */
    public static final String ERP_BOM_ITEM_INCONSISTENT_ATTRIBUTES = "0056RS";

    /**
     * dialog equipmentMaterialinfo 5. message
     * compare the basequantity against the plannedQuantity
     */
    public static final String ERP_BOM_HEADER_BASE_QTY_DIFFERS_FROM_MR_PLANNED_QTY = "0057RS";

    /**
     * dialog equipmentMaterialinfo 6. message
     * check KeyRole from erpbomheader against the Key indicator
     */
    public static final String ERP_BOM_HEADER_INCONSISTENT_ATTRIBUTES = "0058RS";



    /**
     * dialog material/besvo 1. message
     * planned quantity relation on equipmentMaterialinfo
     */
    public static final String MASTER_RECIPE_INCONSISTENT_INVENTORY_LEVELS = "0052RS";


    /**
     * dialog material / bestvo 2. message (final message)
     */
    public static final String MASTER_RECIPE_NO_SUITABLE_PLANNED_QUANTITY = "0067RS";

    /**
     * dialog material / bestvo 3. message (final message)
     */
    public static final String MASTER_RECIPE_NO_SUITABLE_MIN_MAX_QUANTITY = "0111RS";


    /**
     * dialog material / bestvo 4. message (final message)
     */
    public static final String MASTER_RECIPE_USAGE_TYPE_STRUCTURE = "0100RS";


    /**
     * dialog material/besvo 5. message
     * planned quantity relation
     */
    public static final String MASTER_RECIPE_INCONSISTENT_PACKAGING_LEVELS = "0107RS";


    /**
     *------------------------------------------------------
     * dialog equipmentmaterialfunction part A - MFC
     */

    /**
     * dialog equipmentmaterialfunction  M01 - final message
     */
    public static final String MFC_FINAL_OUTPUT_WRONG_MATERIAL = "0061RS";


    /**
     * dialog equipmentmaterialfunction part B - MFC 1. message only collected message
     */
    public static final String MFC_NON_FINAL_OUTPUTS = "0062RS";


    /**
     * dialog equipmentmaterialfunction part C - MFC 2. message
     */
    public static final String MFC_CONFLUENCE_OPEN_END_OUT = "0063RS";


    /**
     * dialog equipmentmaterialfunction part D - MFC 3. message
     */
    public static final String MFC_CONFLUENCE_OPEN_END_IN = "0064RS";


    /**
     * dialog equipmentmaterialfunction part F - MFC 4. message
     */
    public static final String MFC_TRANSFER_NOT_INTO_DISPENSE_UP = "0065RS";


    /**
     * dialog equipmentmaterialfunction part G - MFC 5. message
     */
    public static final String MFC_INPUT_NO_PLANNED_QUANTITY = "0066RS";

    /**
     * dialog equipmentmaterialfunction part H - MFC 6. message
     */
    public static final String MFC_INPUT_NO_MFC_POSITION = "0078RS";

    /**
     * dialog equipmentmaterialfunction part I - MFC 7. message
     */
    public static final String MFC_OUTPUT_IN_INPUT_ONLY_STRUCTURE = "0110RS";

    /**
     * dialog equipmentmaterialfunction  M02 - final message
     */
    public static final String MFC_PLANNED_QUANTITY_MODE_NOT_ALLOWED = "0113RS";

    /**
     * dialog equipmentmaterialfunction  M03 - final message
     */
    public static final String MFC_FIXED_QUANTITY_NOT_ALLOWED_FOR_OUTPUT = "0114RS";

    /**
     * dialog equipmentmaterialfunction M04 - final message
     */
    public static final String MFC_PLANNED_QUANTITY_MODE_NONE_NOT_ALLOWED_FOR_DISPENSE = "0115RS";

    /**
     * dialog equipmentmaterialfunction M05, M10 - final message
     */
    public static final String MFC_PLANNED_QUANTITY_NOT_EQUAL_FOR_CORRESPONDING_TRANSFERS = "0116RS";

    /**
     * dialog equipmentmaterialfunction M08 - final message
     */
    public static final String MFC_NO_FINAL_OUTPUT = "0117RS";

    /**
     * dialog equipmentmaterialfunction M09 - final message
     */
    public static final String MFC_MERGE_TO_FINAL_OUPUT_NOT_IN_DISPENSE_UP = "0118RS";

    /**
     * dialog equipmentmaterialfunction M11 - final message
     */
    public static final String MFC_WEIGHING_MATERIAL_TYPE_NOT_ALLOWED_FOR_MFC_TRANSFERIN = "0125RS";

    /**
     * dialog equipmentmaterialfunction M12 - final message
     */
    public static final String MFC_WEIGHING_MATERIAL_TYPE_NOT_ALLOWED_FOR_MFC_INPUT = "0126RS";

    /**
     * dialog equipmentmaterialfunction M13 - final message
     */
    public static final String MFC_FIXED_QUANTITY_NOT_ALLOWED_FOR_INPUT_ACTIVEORCOMPENSATOR = "0128RS";

    /**
     * dialog equipmentmaterialfunction M14 - final message
     */
    public static final String MFC_FINAL_OUTPUT_DIFFERENT_QUANTITY = "0133RS";

    /**
     * dialog equipmentmaterialfunction M15 - final message
     */
    public static final String MFC_WEIGHING_MATERIAL_TYPE_NOT_ALLOWED_FOR_MFC_TRANSFERIN_COMPENSATOR_FILLER = "0134RS";

    /**
     * dialog equipmentmaterialfunction M16 - final message
     */
    public static final String MFC_PLANNED_QUANTITY_MODE_NOT_ALLOWED_FOR_TRANSFER_IN = "0135RS";

    /**
     * dialog equipmentmaterialfunction M17 - final message
     */
    public static final String BOM_POSITION_NOT_USED_ON_EXECUTION_PATH = "0137RS";

    /**
     * dialog equipmentmaterialfunction M18 - final message
     */
    public static final String MFC_SWITCH_OPEN_END_ON_SOME_PATH = "0138RS";

    /**
     * dialog equipmentmaterialfunction M19 - final message
     */
    public static final String MFC_SWITCH_MULTI_MERGE_ON_SOME_PATH = "0139RS";

    /**
     * dialog equipmentmaterialfunction M20 - final message
     */
    public static final String MFC_PARAMETERS_INCONSISTENT_WEIGHING_SEQUENCE = "0142RS";

    /**
     * dialog equipmentmaterialfunction M21 - final message
     */
    public static final String MFC_PARAMETERS_WEIGHING_SEQUENCE_WRONG_USAGE_TYPE = "0144RS";


    /**
     * -------- MFC equipmentmaterialfunction part A - ends ----
     */





    /**
     * -------- MFC like equipmentmaterialfunction (MFC and MFC-like) part K - start ----
     * dialog equipmentmaterialfunction
     */

    /**
     * * dialog equipmentmaterialfunction K part first message  index:
     *      * 0-n for mfcbased
     *      * 0-max for mfc-like
     */
    public static final String MATERIAL_PARAMETERCOUNT_BELOW_MIN_MESSAGE = "0010RS";

    /**
     * dialog equipmentmaterialfunction K part second message  index:
     *  * 0-n for mfcbased
     *  * 0-max for mfc-like
     */
    public static final String MATERIAL_PARAMETERCOUNT_ABOVE_MAX_MESSAGE = "0011RS";

    /**
     * dialog equipmentmaterialfunction K part third message  index
     */
    public static final String MATERIAL_PARAMETER_INCONSISTENT_INVENTORY_LEVELS = "0053RS";


    /**
     * dialog equipmentmaterialfunction K part fourth message  index 2,3,4/differs SHOW but not CONFIG
     */
    public static final String MATERIAL_PARAMETER_MFC_POSITION_NOT_UNIQUE = "0068RS";

    /**
     * dialog equipmentmaterialfunction K part fifth message  index 2
     */
    public static final String MATERIAL_PARAMETER_MFC_POSITION_NOT_NUMERIC = "0068RS";


    /**
     * dialog equipmentmaterialfunction K part sixth message  index 0/1/
     */
    public static final String MATERIAL_PARAMETER_INCONSISTENT_UOM = "0069RS";


    /**
     * dialog equipmentmaterialfunction K part 7th message  index 0/ ACTIVE dispense-usetype
     */
    public static final String MATERIAL_PARAMETER_POTENCY_NOT_PERCENTAGE = "0070RS";

    /**
     * dialog equipmentmaterialfunction K part 8th message  index 0/ ACTIVE dispense-usetype
     */
    public static final String MATERIAL_PARAMETER_NO_TOLERANCE = "0071RS";

    /**
     * dialog equipmentmaterialfunction K part 9th message  index 0/ ACTIVE dispense-usetype
     */
    public static final String MATERIAL_PARAMETER_DISPENSE_NO_DEFAULT_WEIGHING_METHOD = "0072RS";

    /**
     * dialog equipmentmaterialfunction K part 10th message  index 0/ ACTIVE dispense-usetype
     */
    public static final String MATERIAL_PARAMETER_DISPENSE_NO_ALLOWED_WEIGHING_METHODS = "0073RS";

    /**
     * dialog equipmentmaterialfunction K part 11th message  index 0/ ACTIVE dispense-usetype
     */
    public static final String MATERIAL_PARAMETER_DISPENSE_NO_TOLERANCE = "0074RS";

    /**
     * dialog equipmentmaterialfunction K part 12th message  index 0/ ACTIVE dispense-usetype
     */
    public static final String MATERIAL_PARAMETER_DISPENSE_NO_WEIGHING_TYPE = "0075RS";

    /**
     * dialog equipmentmaterialfunction K part 13th message  index 0/ ACTIVE dispense-usetype
     */
    public static final String MATERIAL_PARAMETER_DISPENSE_NO_PLANNED_POTENCY = "0076RS";


    /**
     * dialog equipmentmaterialfunction K part 14th message  index 0/ ACTIVE dispense-usetype
     */
    public static final String MATERIAL_PARAMETER_NEGATIVE_VALUE = "0077RS";


    /**
     * dialog equipmentmaterialfunction K part 15th message  depends on versioncheckflag
     */
    public static final String MATERIAL_PARAMETER_INCONSISTENT_PACKAGING_LEVELS = "0108RS";


    /**
     * dialog equipmentmaterialfunction K part 16th message  depends on packaging logic
     */
    public static final String MATERIAL_PARAMETER_PACKAGING_LEVELS_DIFFERENT_FROM_MATERIAL = "0109RS";


    /**
     * dialog equipmentmaterialfunction K part 17th finals
     */
    public static final String MATERIAL_PARAMETER_AS_PODUCED_REQUIRES_TOLERANCES_FOR_INLINE = "0119RS";

    /**
     * K part final message with code 0120RS, the one after 0119RS above. The K part finals below
     * run from 0120RS to 0132RS, but 0125RS, 0126RS and 0128RS do not appear among them. Those
     * three values are held by the MFC M11, M12 and M13 constants further up.
     */
    public static final String MATERIAL_PARAMETER_PALLET_WEIGHING_NOT_ALLOWED = "0120RS";

    /**
     * K part final message with code 0121RS. Together with 0122RS it forms the inline pair for the
     * AS_DEFINED case: one code for missing tolerances, one for a missing planned quantity. Each
     * missing value can then be reported under its own code.
     */
    public static final String MATERIAL_PARAMETER_AS_DEFINED_REQUIRES_TOLERANCES_FOR_INLINE = "0121RS";

    /**
     * K part final message with code 0122RS, the planned-quantity half of the inline AS_DEFINED
     * pair started by 0121RS. The OUTPUT counterpart of this constant is 0130RS.
     */
    public static final String MATERIAL_PARAMETER_AS_DEFINED_REQUIRES_PLANNED_QUANTITY_FOR_INLINE = "0122RS";

    /**
     * K part final message with code 0123RS. Its name carries no usage or dispense qualifier,
     * unlike the inline and output codes around it.
     */
    public static final String MATERIAL_PARAMETER_NO_WEIGHING_MATERIAL_TYPE = "0123RS";

    /**
     * K part final message with code 0124RS, the last code before the gap. 0125RS and 0126RS
     * belong to MFC M11 and M12, so the next K part code is 0127RS.
     */
    public static final String MATERIAL_PARAMETER_MFC_POSITION_FOR_INLINE_WEIGHING_EMPTY = "0124RS";

    /**
     * K part final message with code 0127RS. It sits between MFC M12 (0126RS) and MFC M13
     * (0128RS), so 0128RS cannot be used for the next K part entry. The next one here is 0129RS.
     */
    public static final String MATERIAL_PARAMETER_INLINE_NO_PLANNED_POTENCY = "0127RS";

    /**
     * K part final message with code 0129RS, which opens the AS_DEFINED OUTPUT set of 0129RS,
     * 0130RS and 0131RS. It mirrors the inline pair 0121RS and 0122RS and adds a third check for
     * allowed weighing methods.
     */
    public static final String MATERIAL_PARAMETER_AS_DEFINED_REQUIRES_TOLERANCES_FOR_OUTPUT = "0129RS";

    /**
     * K part final message with code 0130RS, the planned-quantity member of the AS_DEFINED OUTPUT
     * set. It corresponds to 0122RS for the inline case.
     */
    public static final String MATERIAL_PARAMETER_AS_DEFINED_REQUIRES_PLANNED_QUANTITY_FOR_OUTPUT = "0130RS";

    /**
     * K part final message with code 0131RS. This check has no inline counterpart among 0121RS and
     * 0122RS, so the OUTPUT set has three codes while the inline set has two.
     */
    public static final String MATERIAL_PARAMETER_AS_DEFINED_REQUIRES_ALLOWED_WEIGHING_METHODS_FOR_OUTPUT = "0131RS";

    /**
     * K part final message with code 0132RS, the last of the K part finals in this run. The next
     * values, 0133RS to 0135RS, are used by MFC M14 to M16, and the K part continues with N01 at
     * 0136RS.
     */
    public static final String MATERIAL_PARAMETER_DISPENSE_DEFAULT_WEIGHING_METHOD_NOI_IN_ALLOWED_WEIGHING_METHODS = "0132RS";

    /**
     * dialog equipmentmaterialfunction N01 same mfcPosition many done attr / NZ
     */
    public static final String MATERIAL_PARAMETERS_SAME_MFC_POSITION_INCONSISTENT_ATTRIBUTES = "0136RS";


    /**
     * -------- MFC like equipmentmaterialfunction (MFC and MFC-like) part K - stop ----
     */

    /**
     * -------- Weighing Unit Proc (regelwerk structure) Begin  ------------------
     * Weighing Unit Procedure needs exactly  ONE Operation with at least ONE Phase.
     */

    public static final String WEIGHING_NOT_EXACTLY_ONE_OP_IN_WEIGHING_UNITPROC = "0035RS";

    /**
     * -------- Weighing Unit Proc (regelwerk structure) End  ------------------
     */

    /**
     * -------- Phase definition (set by regelwerk phase) Begin  ---------------
     */


    /**
     * StructureType check
     */
    public static final String PHASELIB_INCOMPATIBLE_TO_STRUCTURE_TYPE = "0080RS";

    /**
     * -------- Phase definition end  ---------------
     */

    /**
     * -------- Workflow Details Begin  ------------------
     */
    /**
     * workflow (FlowableWorkflowDetails) M02
     * FlowableWorkflowDetails: type != null
     */
    public static final String WORKFLOW_NO_TYPE_DEFINED = "0081RS";

    /**
     * workflow (FlowableWorkflowDetails) M04
     * FlowableWorkflowDetails: APPEND_DURING_PROCESSING_POSSIBLE is not allowed for the given type
     * possible values are:
     * config correct for master: APPEND_DURING_PROCESSING_FORBIDDEN
     *
    */
    public static final String WORKFLOW_APPENDABLE_DURING_PROCESSING_NOT_POSSIBLE = "0112RS";

    /**
     * workflow (FlowableWorkflowDetails) M13
     * FlowableWorkflowDetails: cockpitName is not allowed to be empty
     *
     */
     public static final String WORKFLOW_NO_COCKPIT_NAME_DEFINED = "0054RS";

    /**
     * Workflow Details end
     */


    /**
     * Equipment Properties begin
     */

     /**
      * valid parameter  M9 of requirement
      */
      public static final String EQUIPMENT_PROPERTY_REQ_DOES_NOT_MATCH_PARAMETER = "0082RS";

    /**
     * requirementCount below M6 ff.
      */
      public static final String EQUIPMENT_REQ_PARAMETERCOUNT_BELOW_MIN_MESSAGE = "0083RS";

    /**
     * requirementCount above M6 ff.
     */
    public static final String EQUIPMENT_REQ_PARAMETERCOUNT_ABOVE_MAX_MESSAGE = "0084RS";

    /**
     * class  Unique M8
     */
    public static final String EQUIPMENT_REQ_PARAMETER_CLASS_NOT_UNIQUE = "0085RS";

    /**
     * transient uuid Unique M11a
     */
    public static final String EQUIPMENT_PROPERTY_REQ_USES_AMBIGUOUS_IDENTIFIER= "0086RS";

    /**
     * transient uuid empty M11b
     */
    public static final String EQUIPMENT_PROPERTY_REQ_HAS_EMTPY_IDENTIFIER = "0087RS";

    /**
     * boePosition Unique M12
     */
    public static final String EQUIPMENT_REQ_PARAMETER_BOE_POSITION_NOT_UNIQUE = "0088RS";


    /**
     * station-workcenter  P1
     */
    public static final String EQUIPMENT_PARAMETER_MISSING_WORK_CENTERS_FOR_STATIONS = "0040RS";

    /**
     * station-workcenter  P2
     */
    public static final String EQUIPMENT_PARAMETER_UNSUITABLE_STATIONS_ASSIGNED = "0041RS";

    /**
     * station-workcenter  P3
     */
    public static final String EQUIPMENT_PARAMETER_MISSING_STATIONS_FOR_WORK_CENTERS = "0042RS";

    /**
     * station-workcenter  P4
     */
    public static final String EQUIPMENT_PARAMETER_ASSIGNED_STATION_HAS_NO_WORK_CENTER = "0043RS";

    /**
     * station-workcenter  P5
     */
    public static final String EQUIPMENT_PARAMETER_ASSIGNED_WORK_CENTER_HAS_NO_STATIONS = "0044RS";


    /**
    * Validates the equipment requirement parameter or equipment phase condition 
    * of type Waiting For Event requires that an execution plan must exist for the phase.
    * wfe entries
    */
    public static final String WAIT_FOR_EVENT_OES_ABORT_NOT_ENSURED = "0140RS";

    /**
     * ERROR persisted in file
     */
    public static final String PERSISTENT_MESSAGE_MISSING_REFERENCE_AT_IMPORT = "0160RS";

}
