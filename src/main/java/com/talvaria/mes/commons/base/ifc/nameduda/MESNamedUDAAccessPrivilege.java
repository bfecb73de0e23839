package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.AccessPrivilege;

/**
 * This is a static class for easy access to the named UDAs of PO type AccessPrivilege.
 */
public class MESNamedUDAAccessPrivilege {
    /**
     * The named UDA X_accessRightType.
     */
    public static final String UDA_ACCESSRIGHTTYPE = "X_accessRightType";

    /**
     * The SQL fieldname for the named UDA X_accessRightType.
     */
    public static final String SQL_UDA_ACCESSRIGHTTYPE = "X_accessRightType_I";
    /**
     * The named UDA X_isEBRRelevant.
     */
    public static final String UDA_ISEBRRELEVANT = "X_isEBRRelevant";

    /**
     * The SQL fieldname for the named UDA X_isEBRRelevant.
     */
    public static final String SQL_UDA_ISEBRRELEVANT = "X_isEBRRelevant_I";
    /**
     * The named UDA X_isGlobalSignature.
     */
    public static final String UDA_ISGLOBALSIGNATURE = "X_isGlobalSignature";

    /**
     * The SQL fieldname for the named UDA X_isGlobalSignature.
     */
    public static final String SQL_UDA_ISGLOBALSIGNATURE = "X_isGlobalSignature_I";
    /**
     * The named UDA X_isI18nForSignatureDisabled.
     */
    public static final String UDA_ISI18NFORSIGNATUREDISABLED = "X_isI18nForSignatureDisabled";

    /**
     * The SQL fieldname for the named UDA X_isI18nForSignatureDisabled.
     */
    public static final String SQL_UDA_ISI18NFORSIGNATUREDISABLED = "X_isI18nForSignatureDisabled_I";
    /**
     * The named UDA X_isWorkcenterRelevant.
     */
    public static final String UDA_ISWORKCENTERRELEVANT = "X_isWorkcenterRelevant";

    /**
     * The SQL fieldname for the named UDA X_isWorkcenterRelevant.
     */
    public static final String SQL_UDA_ISWORKCENTERRELEVANT = "X_isWorkcenterRelevant_I";
    /**
     * The named UDA X_numberOfSignatures.
     */
    public static final String UDA_NUMBEROFSIGNATURES = "X_numberOfSignatures";

    /**
     * The SQL fieldname for the named UDA X_numberOfSignatures.
     */
    public static final String SQL_UDA_NUMBEROFSIGNATURES = "X_numberOfSignatures_I";
    /**
     * The named UDA X_signatureType.
     */
    public static final String UDA_SIGNATURETYPE = "X_signatureType";

    /**
     * The SQL fieldname for the named UDA X_signatureType.
     */
    public static final String SQL_UDA_SIGNATURETYPE = "X_signatureType_I";
    /**
     * The named UDA X_type.
     */
    public static final String UDA_TYPE = "X_type";

    /**
     * The SQL fieldname for the named UDA X_type.
     */
    public static final String SQL_UDA_TYPE = "X_type_I";

    /**
     * Not implemented default protected constructor.
     */
    protected MESNamedUDAAccessPrivilege() {
        // Not implemented default protected constructor.
    }

    /**
     * Return value of named UDA X_accessRightType.
     * 
     * @param obj AccessPrivilege, get UDA of
     * 
     * @return Long, value of named UDA X_accessRightType
     */
    public static Long getAccessRightType(final AccessPrivilege obj) {
        try {
            // The stored value must be a Long; any other type throws ClassCastException, which the
            // catch wraps like every other failure. An unset value returns null.
            return (Long) obj.getUDA(UDA_ACCESSRIGHTTYPE);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            // Checked exceptions from getUDA are rethrown unchecked with the original as cause, so
            // callers need no throws clause. A null obj ends up here too.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set value for named UDA X_accessRightType.
     * 
     * @param obj AccessPrivilege, set UDA of
     * @param val Long, value
     */
    public static void setAccessRightType(final AccessPrivilege obj, final Long val) {
        try {
            // setUDA takes the value first and the name second; a null val is passed on as it is.
            obj.setUDA(val, UDA_ACCESSRIGHTTYPE);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            // Failures from setUDA are rethrown unchecked with the original as cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Return value of named UDA X_isEBRRelevant.
     * 
     * @param obj AccessPrivilege, get UDA of
     * 
     * @return Long, value of named UDA X_isEBRRelevant
     */
    public static Long getIsEBRRelevant(final AccessPrivilege obj) {
        try {
            // Same contract as getAccessRightType: the value is cast to Long and every failure is
            // wrapped in a RuntimeException.
            return (Long) obj.getUDA(UDA_ISEBRRELEVANT);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set value for named UDA X_isEBRRelevant.
     * 
     * @param obj AccessPrivilege, set UDA of
     * @param val Long, value
     */
    public static void setIsEBRRelevant(final AccessPrivilege obj, final Long val) {
        try {
            // Same contract as setAccessRightType: value first, name second, failures wrapped
            // unchecked.
            obj.setUDA(val, UDA_ISEBRRELEVANT);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Return value of named UDA X_isGlobalSignature from the given AccessPrivilege.
     * 
     * @param obj the AccessPrivilege to get the UDA from.
     * 
     * @return Long the value of named UDA X_isGlobalSignature.
     */
    public static Long getIsGlobalSignature(final AccessPrivilege obj) {
        try {
            // Cast to Long like the other getters; a value of another type ends as a
            // RuntimeException.
            return (Long) obj.getUDA(UDA_ISGLOBALSIGNATURE);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set value for named UDA X_isGlobalSignature from the given AccessPrivilege.
     * 
     * @param obj the AccessPrivilege to set the UDA of.
     * @param val Long the value to set.
     */
    public static void setIsGlobalSignature(final AccessPrivilege obj, final Long val) {
        try {
            // Stores the Long as given, null included; failures are wrapped unchecked.
            obj.setUDA(val, UDA_ISGLOBALSIGNATURE);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Return value of named UDA X_isI18nForSignatureDisabled from the given AccessPrivilege.
     * 
     * @param obj the AccessPrivilege to get the UDA from.
     * 
     * @return Long the value of named UDA X_isI18nForSignatureDisabled.
     */
    public static Long getIsI18nForSignatureDisabled(final AccessPrivilege obj) {
        try {
            // Cast to Long like the other getters; a value of another type ends as a
            // RuntimeException.
            return (Long) obj.getUDA(UDA_ISI18NFORSIGNATUREDISABLED);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set value for named UDA X_isI18nForSignatureDisabled to the given AccessPrivilege.
     * 
     * @param obj the AccessPrivilege to set the UDA of.
     * @param val Long the value to set.
     */
    public static void setIsI18nForSignatureDisabled(final AccessPrivilege obj, final Long val) {
        try {
            // Stores the Long as given, null included; failures are wrapped unchecked.
            obj.setUDA(val, UDA_ISI18NFORSIGNATUREDISABLED);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Return value of named UDA X_isWorkcenterRelevant.
     * 
     * @param obj AccessPrivilege, get UDA of
     * 
     * @return Long, value of named UDA X_isWorkcenterRelevant
     */
    public static Long getIsWorkcenterRelevant(final AccessPrivilege obj) {
        try {
            // Cast to Long; an unset value returns null, and a value of another type ends as a
            // RuntimeException.
            return (Long) obj.getUDA(UDA_ISWORKCENTERRELEVANT);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set value for named UDA X_isWorkcenterRelevant.
     * 
     * @param obj AccessPrivilege, set UDA of
     * @param val Long, value
     */
    public static void setIsWorkcenterRelevant(final AccessPrivilege obj, final Long val) {
        try {
            // Stores the Long as given; failures are wrapped unchecked.
            obj.setUDA(val, UDA_ISWORKCENTERRELEVANT);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Return value of named UDA X_numberOfSignatures.
     * 
     * @param obj AccessPrivilege, get UDA of
     * 
     * @return Long, value of named UDA X_numberOfSignatures
     */
    public static Long getNumberOfSignatures(final AccessPrivilege obj) {
        try {
            // Cast to Long; no range is checked here, so any stored number is returned unchanged.
            return (Long) obj.getUDA(UDA_NUMBEROFSIGNATURES);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set value for named UDA X_numberOfSignatures.
     * 
     * @param obj AccessPrivilege, set UDA of
     * @param val Long, value
     */
    public static void setNumberOfSignatures(final AccessPrivilege obj, final Long val) {
        try {
            // No range check: any Long, including zero, negative or null, is handed to setUDA.
            obj.setUDA(val, UDA_NUMBEROFSIGNATURES);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Return value of named UDA X_signatureType.
     * 
     * @param obj AccessPrivilege, get UDA of
     * 
     * @return Long, value of named UDA X_signatureType
     */
    public static Long getSignatureType(final AccessPrivilege obj) {
        try {
            // Cast to Long; a value of another type ends as a RuntimeException.
            return (Long) obj.getUDA(UDA_SIGNATURETYPE);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set value for named UDA X_signatureType.
     * 
     * @param obj AccessPrivilege, set UDA of
     * @param val Long, value
     */
    public static void setSignatureType(final AccessPrivilege obj, final Long val) {
        try {
            // Stores the Long as given; failures are wrapped unchecked.
            obj.setUDA(val, UDA_SIGNATURETYPE);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Return value of named UDA X_type.
     * 
     * @param obj AccessPrivilege, get UDA of
     * 
     * @return Long, value of named UDA X_type
     */
    public static Long getType(final AccessPrivilege obj) {
        try {
            // Cast to Long; a value of another type ends as a RuntimeException.
            return (Long) obj.getUDA(UDA_TYPE);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set value for named UDA X_type.
     * 
     * @param obj AccessPrivilege, set UDA of
     * @param val Long, value
     */
    public static void setType(final AccessPrivilege obj, final Long val) {
        try {
            // Stores the Long as given; failures are wrapped unchecked.
            obj.setUDA(val, UDA_TYPE);
        } catch (Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }
}
