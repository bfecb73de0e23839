package com.talvaria.mes.services.recipe.ifc;

import com.datasweep.compatibility.client.ReportDesign;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.printing.MESBaseReportManager;

import org.apache.commons.lang3.StringUtils;

/**
 * Contains functions to grep recipe usage type related configurations. Each function is associated with its specific configuration key.
 */
public class Config4RecipeUsageType {
    /**
     * Default report design names are this prefix plus the variant suffix, e.g. "PS-BatchReport-"
     * + "Main" gives "PS-BatchReport-Main".
     */
    public static final String BATCH_REPORT_NAME_PREFIX = "PS-BatchReport-";
    // report designs correspondung to related report variants
    public static final String WORKFLOW_ORDER_REPORT_DESIGN_NAME_ID = "WorkflowOrder-";
    public static final String BATCH_REPORT_DESIGN_NAME_BASE_SUFFIX = "Main";
    /**
     * Evaluates to "WorkflowOrder-Main".
     */
    public static final String WORKFLOW_ORDER_REPORT_DESIGN_NAME_BASE_SUFFIX = WORKFLOW_ORDER_REPORT_DESIGN_NAME_ID + BATCH_REPORT_DESIGN_NAME_BASE_SUFFIX;

    /**
     * Every key is this path, then the usage type meaning, a dot and the setting name, e.g.
     * "LibraryHolder/services-wd-impl.jar/Production.LabelCount4TargetSublot".
     */
    public static final String INVENTORY_CONFIG_PATH = "LibraryHolder/services-wd-impl.jar/";

    /** Lazily created report manager used to look up the default report designs; reset by clearCache(). */
    private static MESBaseReportManager instance = null;

    /**
     * Determines if the recipe structure check for the usage type is applicable or not, based on the configuration
     * @param usageType the usage type to be assigned to a contained procedure of the work order that is based on the given master recipe
     * @return true if the recipe structure check is applicable for the usage type
     */
    public static boolean isMasterRecipeUsageTypeStructureCheckApplicable(IMESChoiceElement usageType) {
        // A null usage type reads the Production keys, because DEFAULT_USAGE_TYPE is Production.
        String usageTypeMeaning = (usageType == null ? EnumRecipeUsageType.DEFAULT_USAGE_TYPE : usageType.getMeaning());
        // Defaults to false, so the check is off unless it is configured for the usage type.
        return MESConfiguration.getMESConfiguration().getBoolean(INVENTORY_CONFIG_PATH + usageTypeMeaning + ".MasterRecipeUsageTypeStructureCheckApplicable",
                false,
                "UsageType=" + usageTypeMeaning + " specific setting: true if recipe structure check 'MasterRecipeUsageTypeStructureCheck' is applicable, otherwise false");
    }

    /**
     * Determines if the quantity check of the recipe structure check for the given usage type is applicable or not, based on the configuration
     * @param usageType the usage type to be assigned to a contained procedure of the work order that is based on the given master recipe
     * @return true if the recipe structure check is applicable for the usage type
     */
    public static boolean isMasterRecipeQuantityCheckApplicable(IMESChoiceElement usageType) {
        String usageTypeMeaning = (usageType == null ? EnumRecipeUsageType.DEFAULT_USAGE_TYPE : usageType.getMeaning());
        // The configured value is returned as it is. The rule that false is disregarded for
        // parameterized material is only stated in the description text.
        return MESConfiguration.getMESConfiguration().getBoolean(INVENTORY_CONFIG_PATH + usageTypeMeaning + ".MasterRecipeQuantityCheckApplicable",
                true,
                "UsageType=" + usageTypeMeaning + " specific setting: true if recipe structure check 'MasterRecipeQuantityCheck' is applicable, otherwise false; false is disregarded and the check is always applicable if the recipe has any paremeterized material");
    }

    /**
     * Determines if the material parameter counts recipe structure check check for the given usage type is applicable or not, based on the configuration
     * @param usageType the considered usage type
     * @return true if the recipe structure check is applicable for the usage type
     */
    public static boolean isMaterialParameterCountsCheckApplicable(IMESChoiceElement usageType) {
        String usageTypeMeaning = (usageType == null ? EnumRecipeUsageType.DEFAULT_USAGE_TYPE : usageType.getMeaning());
        return MESConfiguration.getMESConfiguration().getBoolean(INVENTORY_CONFIG_PATH + usageTypeMeaning + ".MaterialParameterCountsCheckApplicable",
                true,
                "UsageType=" + usageTypeMeaning + " specific setting: true if recipe structure check 'MaterialParameterCountsCheck' is applicable, otherwise false");

    }

    /**
     * Determines if the target sublot is to be consumed after an order step is completed, or not, based on the configuration
     * @param usageType the usage type to be assigned to a contained procedure of the work order that is based on the given master recipe
     * @return true if target sublot is to be consumed, false otherwise
     */
    public static boolean getAutoConsumeStandaloneTargetSublot(IMESChoiceElement usageType) {
        String usageTypeMeaning = (usageType == null ? EnumRecipeUsageType.DEFAULT_USAGE_TYPE : usageType.getMeaning());
        return MESConfiguration.getMESConfiguration().getBoolean(INVENTORY_CONFIG_PATH + usageTypeMeaning + ".AutoConsumeStandaloneTargetSublot",
                true,
                "UsageType=" + usageTypeMeaning + " specific setting: true, if target sublots from stand-alone weighing operation will be consumed after order step is completed, otherwise false");
    }

    /**
     * Determines how many labels should be printed for target sublots, based on the configuration
     * @param usageType the usage type to be assigned to a contained procedure of the work order that is based on the given master recipe
     * @return the number of printed labels
     */
    public static int getLabelCount4TargetSublot(IMESChoiceElement usageType) {
        String usageTypeMeaning = (usageType == null ? EnumRecipeUsageType.DEFAULT_USAGE_TYPE : usageType.getMeaning());
        // The long is cast to int, so values outside the int range wrap. No range check is made,
        // so a negative configured value is returned unchanged.
        return (int) MESConfiguration.getMESConfiguration().getLong(INVENTORY_CONFIG_PATH + usageTypeMeaning + ".LabelCount4TargetSublot",
                1,
                "UsageType=" + usageTypeMeaning + " specific setting: the number of dispensing- or pallet-labels (>=0) to be printed for target sublots by the weigh phase.");
    }

    /**
     * Number of simple dispensing labels for the usage type. It defaults to 1 and is narrowed to
     * int the same way.
     */
    public static int getLabelCount4SimpleDispensingLabel(IMESChoiceElement usageType) {
        String usageTypeMeaning = (usageType == null ? EnumRecipeUsageType.DEFAULT_USAGE_TYPE : usageType.getMeaning());
        return (int) MESConfiguration.getMESConfiguration().getLong(INVENTORY_CONFIG_PATH + usageTypeMeaning + ".LabelCount4SimpleDispensingLabel",
                1,
                "UsageType=" + usageTypeMeaning + " specific setting: the number of simple dispensing labels (>=0) to be printed by the Get Weight phase.");
    }

    /**
     * Determines the associated report design name for a batch report based on the given recipe usage type, based on the configuration
     * @param usageType the usage type to be assigned to a contained procedure of the work order that is based on the given master recipe
     * @return the report design name that should be used for the batch report printing
     */
    public static ReportDesign getBatchReport(IMESChoiceElement usageType) {
        // Same as asking for the "Main" variant, which first consults the "BatchReport" key.
        return getReportDesignVariant(usageType, "Main");
    }

    /**
     * Determines the associated report design name for an UP-type suffix-specific report variant based on the given usage type, based on the configuration
     * @param usageType the usage type to be assigned to a contained procedure of the work order that is based on the given master recipe
     * @param reportDesignSuffix refers to the specific UnitProcedure variant such as "Main"
     * @return the UP-type associated design name that should be used for report printing
     */
    public static ReportDesign getReportDesignVariant(IMESChoiceElement usageType, String reportDesignSuffix) {
        ReportDesign reportDesign;
        // reportDesignSuffix must not be null. For "Main", the "BatchReport" key, which has no
        // default, wins whenever it yields a design. Otherwise the "Main" key is read with default
        // PS-BatchReport-Main.
        if (reportDesignSuffix.equals("Main")) {
            reportDesign = getReportDesign(usageType, "BatchReport", null, "ReportDesign for the UnitProcedure BatchReport.");
            if (reportDesign != null) {
                return reportDesign;
            }
        }
        // default design name is the batch report prefix followed by the suffix, e.g. PS-BatchReport-Main
        return getReportDesign(usageType, reportDesignSuffix, BATCH_REPORT_NAME_PREFIX + reportDesignSuffix, "ReportDesign for the UnitProcedure " + reportDesignSuffix + ".");
    }

    /**
     * Determines the associated report design name for the dispensing label report based on the given recipe usage type, based on the configuration
     * @param usageType the usage type to be assigned to a contained procedure of the work order that is based on the given master recipe
     * @return the report design name that should be used for printing
     */
    public static ReportDesign getDispensingLabel(IMESChoiceElement usageType) {
        // Default design MESOrderRelatedSublotLabelRD applies until the key is configured.
        return getReportDesign(usageType, "DispensingLabel", "MESOrderRelatedSublotLabelRD", "ReportDesign for the dispensing label.");
    }

    /**
     * Report design for the simple dispensing label of the usage type. The default is
     * MESWWOLabelRD.
     */
    public static ReportDesign getSimpleDispensingLabel(IMESChoiceElement usageType) {
        return getReportDesign(usageType, "SimpleDispensingLabel", "MESWWOLabelRD", "ReportDesign for the simple dispensing label.");
    }

    /**
     * Created on first use, and created again after clearCache().
     */
    private static MESBaseReportManager getInstance() {
        if (instance == null) {
            instance = new MESBaseReportManager();
        }
        return instance;
    }

    /**
     * Determines the associated report design name for the pallet label report based on the given recipe usage type, based on the configuration
     * @param usageType the usage type to be assigned to a contained procedure of the work order that is based on the given master recipe
     * @return the report design name that should be used for printing
     */
    public static ReportDesign getPalletContainerSublotLabel(IMESChoiceElement usageType) {
        return getReportDesign(usageType, "PalletContainerSublotLabel", "MESOrderRelatedSublotLabelPalletRD", "ReportDesign for the pallet container sublot label.");
    }

    /**
     * Determines the report design corresponding to a certain usage type and a report name widespread, based on the configuration
     * @param usageType the usage type to be assigned to a contained procedure of the work order that is based on the given master recipe
     * @param tailOfConfigKey the tail of the configuration path that would be completed by the usage type
     * @param defaultDesignName inserted to the configuration as default value
     * @param description to be inserted into the configuration
     * @return the report design name that should be used for the type of printing
     */
    public static ReportDesign getReportDesign(IMESChoiceElement usageType, final String tailOfConfigKey, final String defaultDesignName, final String description) {
        // The default design is looked up on every call, even when the key already holds a value.
        // A null or empty default name gives a null default.
        ReportDesign design = (StringUtils.isEmpty(defaultDesignName) ? null : getInstance().getReportDesign(defaultDesignName));
        String usageTypeMeaning = (usageType == null ? EnumRecipeUsageType.DEFAULT_USAGE_TYPE : usageType.getMeaning());
        // The stored value is cast to ReportDesign, so the key must hold a report design.
        return (ReportDesign)MESConfiguration.getMESConfiguration().getKeyed(INVENTORY_CONFIG_PATH + usageTypeMeaning + "." + tailOfConfigKey,
                design,
                "UsageType=" + usageTypeMeaning + " specific setting: " + description);
    }

    /**
     * Drops the cached report manager.
     */
    public static void clearCache() {
        // The next report design lookup builds a fresh manager.
        instance = null;
    }
}
