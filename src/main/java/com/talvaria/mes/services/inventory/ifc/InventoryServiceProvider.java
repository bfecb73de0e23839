/*
 * Static factory that hands out inventory helper objects from ServiceFactory: a sublot barcode
 * parser, a new identification check suite under a fixed bean name, and identification checks
 * looked up by one of the public bean-name constants. The suite method and the check method both
 * test that the returned object's implementation instance has the requested interface. They turn a
 * null or mismatched result into IllegalArgumentException, so their callers get a matching object
 * or an exception, never null.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;

/**
 * Factory for inventory objects such as sublot barcode parsers and identification checks.
 */
public class InventoryServiceProvider {

    /**
     * The bean name for the check suite is private because only getNewIdentificationCheckSuite
     * uses it, unlike the public check bean names below.
     */
    private static final String SUBLOT_IDENTIFICATION_CHECK_SUITE_BEAN = "SublotIdentificationCheckSuite";

    /**
     * The public bean names below are meant for getNewIdentificationCheck, which resolves them
     * through ServiceFactory and tests the result against the requested interface.
     */
    public static final String SUBLOT_CHECK_BOM_SPECIFIC_MATERIAL_BEAN = "CheckBOMSpecificMaterial";

    public static final String SUBLOT_CHECK_BATCH_EXPIRY_DATE_BEAN = "CheckBatchExpiryDate";

    public static final String SUBLOT_CHECK_SUBLOT_BLOCKED_BY_PROCESSING_BEAN = "CheckSublotBlockedByProcessing";

    public static final String SUBLOT_CHECK_UNDEFINED_BATCH_EXPIRY_BEAN = "CheckUndefinedBatchExpiryDate";

    public static final String SUBLOT_CHECK_BATCH_QUALITY_STATUS_BEAN = "CheckBatchQualityStatus";

    public static final String SUBLOT_CHECK_MATERIAL_BATCH_SUGGESTED_MATERIAL_BEAN =
            "CheckMaterialBatchSuggestedMaterialBatches";

    public static final String SUBLOT_CHECK_QUANTITY_BEAN = "CheckSublotQuantity";

    public static final String CHECK_QUANTITIES_FOR_ENTITY_GENERATION_BEAN = "CheckQuantitiesForEntityGeneration";

    public static final String CHECK_ALL_CURRENT_SUBLOT_QUANTITY_BEAN = "CheckAllCurrentSublotQuantity";

    public static final String ORDERSTEP_CHECK_TARGET_BATCH_BEAN = "CheckOrderStepTargetSublot";

    public static final String SUBLOT_CHECK_MATERIAL_INTERMEDIATE_OSI_BEAN = "CheckMaterialForIntermediateOSI";

    public static final String SUBLOT_CHECK_SUBLOT_PRODUCED_OTHER_OS_BEAN = "CheckSublotProducedByOtherOS";

    public static final String SUBLOT_CHECK_SUBLOT_NOT_IN_CONTAINER = "CheckSublotNotContainedInLoadCarrier";

    public static final String SUBLOT_CHECK_QUALITY_STATUS = "CheckSublotQualityStatus";

    public static final String TREATMENT_ID_CHECK_BATCHES_AND_ORDERS = "CheckTreatmentID";


    /**
     * private constructor to prevent instantiation.
     */
    private InventoryServiceProvider() {
    }

    /**
     * Asks ServiceFactory for the parser by interface alone, without a bean name and without the
     * null or type checks that the methods below perform.
     */
    public static ISublotBarcodeParser getSublotBarcodeParser() {
        return ServiceFactory.newMESObject(ISublotBarcodeParser.class);
    }

    public static IIdentificationCheckSuite getNewIdentificationCheckSuite() {
        IIdentificationCheckSuite aCheckSuite;
        aCheckSuite = (IIdentificationCheckSuite) ServiceFactory.getInstance().newMESObject(IIdentificationCheckSuite.class,
                SUBLOT_IDENTIFICATION_CHECK_SUITE_BEAN);
        // Rejects both a null result and one whose implementation instance is not a suite, for
        // example a bean name that maps to some other class.
        if (aCheckSuite == null || !(aCheckSuite.getImplementationInstance() instanceof IIdentificationCheckSuite)) {
            throw new IllegalArgumentException("Configured bean name: '" + SUBLOT_IDENTIFICATION_CHECK_SUITE_BEAN
                    + "' does not map to " + IIdentificationCheckSuite.class.getName());
        }
        return aCheckSuite;
    }

    /**
     * Get the presentation interface of an {@link IIdentificationCheck} implementation, referenced by the given bean
     * name.
     * The bean name can be specified in the static <code>XYZ_BEAN</code> members in this class.
     */
    public static IIdentificationCheck getNewIdentificationCheck(String beanName) {
        // Delegates with the base interface, so any bean whose implementation instance is an
        // IIdentificationCheck passes the check.
        return InventoryServiceProvider.<IIdentificationCheck>getNewIdentificationCheck(beanName,
                IIdentificationCheck.class);
    }

    /**
     * Same as {@link #getNewIdentificationCheck(String)} but allows to specify the exact interface (which has to extend
     * {@link IIdentificationCheck}).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
	public static <C extends IIdentificationCheck> C getNewIdentificationCheck(String beanName, Class theClass) {
        IIdentificationCheck retVal;

        // Any RuntimeException from the factory is rewrapped with the bean name, so the failure
        // names the bean. The IllegalArgumentException below is thrown outside this try and is not
        // wrapped.
        try {
            retVal = (IIdentificationCheck) ServiceFactory.getInstance().newMESObject(theClass, beanName);
        } catch (RuntimeException e) {
            throw new MESRuntimeException("Could not instantiate " + beanName, e);
        }

        // Uses theClass.isInstance rather than a fixed type, so a caller that asks for a
        // subinterface of IIdentificationCheck only gets a bean whose implementation also
        // implements that subinterface.
        if (retVal == null || !theClass.isInstance(retVal.getImplementationInstance())) {
            throw new IllegalArgumentException("Configured bean name: '" + beanName
                    + "' does not map to " + theClass.getName());
        }
        // theClass is raw, so this cast to C is unchecked. If the caller's C does not match
        // theClass, the ClassCastException shows up at the call site instead of here.
        return (C) retVal;

    }

}
