package com.talvaria.mes.phase.eqaisetopcvalues;

/**
 * Helper class, that provides methods to create output names and output keys<br>
 * In the keys, spaces are replaced with underscores.<br>
 * Example: <br>
 * <pre>
 * createValueOutputName("TheProperty") = "TheProperty Value"
 * createValueOutputKey(0) = "bundle0Value"
 * </pre>
 * 
 */
public class RtPhaseOutputNameHelper0100 {

    /**
     * Keys are prefix + bundle position + suffix, while names are property + space + suffix. Keys
     * therefore depend on position, not on the property name.
     */
    private static final String OUTPUT_BUNDLE_PREFIX = "bundle";
    private static final String UNIT_OF_MEASURE = "Unit of measure";
    private static final String AUTOMATION_SET_SUCCESS = "Automation set successful";
    private static final String VALUE = "Value";
    private static final String LOW = "Low";
    private static final String HIGH = "High";

    private RtPhaseOutputNameHelper0100() {
        // Intentionally empty
    }

    /**
     * Creates the name of the value output as it appears on the view.
     * 
     * @param pProperty property name
     * @return {property} Value example: "temp Value"
     */

    public static String createValueOutputName(String pProperty) {
        // A null property yields "null Value" through string concatenation.
        return pProperty + " " + VALUE;
    }

    /**
     * Creates the name of the value "high" output as it appears on the view.
     * 
     * @param pProperty property name
     * @return {property} High example: "temp High"
     */

    public static String createHighOutputName(String pProperty) {
        return pProperty + " " + HIGH;
    }

    /**
     * Creates the name of the value "low" output as it appears on the view.
     * 
     * @param pProperty property name
     * @return {property} Low example: "temp Low"
     */

    public static String createLowOutputName(String pProperty) {
        return pProperty + " " + LOW;
    }

    /**
     * @param pProperty property name
     * @return {property} Automation set successful example: "temp Automation set successful"
     */

    public static String createAutomationSetSuccessOutputName(String pProperty) {
        return pProperty + " " + AUTOMATION_SET_SUCCESS;
    }

    /**
     * @param pProperty property name
     * @return {property} Unit of measure example: "temp Unit of measure"
     */

    public static String createUnitOfMeasureOutputName(String pProperty) {
        return pProperty + " " + UNIT_OF_MEASURE;
    }

    /**
     * @param pPosition process parameter position
     * @return "bundlePOSITIONValue" example: "bundle0Value"
     */

    public static String createValueOutputKey(int pPosition) {
        // For example, position 3 gives "bundle3Value". For single-word suffixes noSpace changes
        // nothing.
        return noSpace(OUTPUT_BUNDLE_PREFIX + pPosition + VALUE);
    }

    /**
     * @param pPosition process parameter position
     * @return "bundlePOSITIONHigh" example: "bundle0High"
     */

    public static String createHighOutputKey(int pPosition) {
        return noSpace(OUTPUT_BUNDLE_PREFIX + pPosition + HIGH);
    }

    /**
     * @param pPosition process parameter position
     * @return "bundlePOSITIONLow" example: "bundle0Low"
     */

    public static String createLowOutputKey(int pPosition) {
        return noSpace(OUTPUT_BUNDLE_PREFIX + pPosition + LOW);
    }

    /**
     * @param pPosition process parameter position
     * @return "bundlePOSITIONAutomation_set_successful" example: "bundle0Automation_set_successful"
     */

    public static String createAutomationSetSuccessOutputKey(int pPosition) {
        // For example, position 0 gives "bundle0Automation set successful", which becomes
        // "bundle0Automation_set_successful".
        return noSpace(OUTPUT_BUNDLE_PREFIX + pPosition + AUTOMATION_SET_SUCCESS);
    }

    /**
     * @param pPosition process parameter position
     * @return "bundlePOSITIONUnit_of_measure" example: "bundle0Unit_of_measure"
     */

    public static String createUnitOfMeasureOutputKey(int pPosition) {
        return noSpace(OUTPUT_BUNDLE_PREFIX + pPosition + UNIT_OF_MEASURE);
    }

    /**
     * @param pWithSpaces parameter which might contain spaces
     * @return pWithSpaces where spaces are replaced by underscores
     */

    private static String noSpace(String pWithSpaces) {
        // replaceAll takes a regular expression, but a single space has no special meaning there,
        // so it acts as a literal replacement. Only the space character is replaced; tabs stay.
        return pWithSpaces.replaceAll(" ", "_");
    }
}
