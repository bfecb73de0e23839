package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ObjectStateHistory;
import com.talvaria.mes.services.s88.ifc.model.ExceptionCommentFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.IESignatureFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.SignedActionFastBeanModel;

import java.util.List;

import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.PersonnelIdentificationManifestType;

/**
 * Interface definition for a converter for a
 * {@link PersonnelIdentificationManifestType}.
 *
 */
public interface IPersonnelIdentificationManifestConverter extends IDataConverter
{
    /**
     * In case an electronic signature is used this enum contains the code to
     * the corresponding action.
     *
     */
    public enum PersonnelIdentificationManifestReferenceType
    {
        /**
         * Electronic signature is used to confirm an exception record.
         */
        EXCEPTION_RECORD("ExceptionRecord"),
        /**
         * Electronic signature is used to confirm an exception comment.
         */
        EXCEPTION_COMMENT("ExceptionComment"),
        /**
         * Electronic signature is used to confirm an order change.
         */
        ORDER_CHANGE("OrderChange"),
        /**
         * Indicates that the electronic signature relates to a control recipe
         */
        CONTROL_RECIPE("ControlRecipe"),
        /**
         * Indicates that the signature relates to a phase where parameters/
         * attributes have been changed.
         */
        RUNTIME_PHASE("Phase"),
        /**
         * Indicates that the signature relates to an operation where
         * parameters/attributes have been changed.
         */
        RUNTIME_OPERATION("Operation"),
        /**
         * Indicates that the signature relates to an operation runtime template where
         * parameters/attributes have been changed.
         */
        OPERATION_RT_TEMPLATE("OperationRuntimeTemplate"),
        /**
         * Indicates that the signature relates to an unit procedure where
         * parameters/attributes have been changed.
         */
        RUNTIME_UNIT_PROCEDURE("UnitProcedure"),
        /**
         * Indicates that the signature relates to a procedure where
         * parameters/attributes have been changed.
         */
        RUNTIME_PROCEDURE("Procedure"),
        /**
         * Indicates that the signature relates to a {@link SignedActionFastBeanModel}.
         */
        SIGNED_ACTION("SignedAction");

        // internal code
        private final String identifier;

        /**
         * Constructor to create a new {@link PersonnelIdentificationManifestReferenceType}.
         *
         * @param theIdentifier The code/identifier
         */
        private PersonnelIdentificationManifestReferenceType(String theIdentifier)
        {
            // Each constant passes a non-null literal, so the identifier is never null. The
            // identifiers differ from the constant names: RUNTIME_PHASE stores "Phase" and
            // OPERATION_RT_TEMPLATE stores "OperationRuntimeTemplate". valueOf() on an identifier
            // therefore finds no constant, and a reverse lookup has to compare getIdentifier()
            // across values(). The ten identifiers shown are distinct, but nothing enforces that,
            // so a new constant reusing a code would make such a lookup ambiguous.
            this.identifier = theIdentifier;
        }

        /**
         * Return the code, as a string.
         *
         * @return the identifier
         */
        public String getIdentifier()
        {
            // Use this, not name() or toString(), when the code is needed. The enum does not
            // override toString(), so RUNTIME_UNIT_PROCEDURE.toString() gives
            // "RUNTIME_UNIT_PROCEDURE" while getIdentifier() gives "UnitProcedure". The field is
            // final and set only in the constructor, so a constant's code never changes at run
            // time.
            return identifier;
        }
    }

    /**
     * Converts the information of a electronic signature during an exception
     * comment, handling an exception comment release.
     *
     * @param exceptionComment
     *            The exception comment to be converted
     *
     * @return The corresponding B2MML entity
     */
    public List<PersonnelIdentificationManifestType> convert(ExceptionCommentFastBeanModel exceptionComment);

    /**
     * Converts the information of a electronic signature during an exception
     * record, handling an exception record release.
     *
     * @param exceptionRecord
     *            The exception record to be converted
     *
     * @return The corresponding B2MML entity
     */
    public List<PersonnelIdentificationManifestType> convert(ExceptionRecordFastBeanModel exceptionRecord);

    /**
     * Converts the information of a electronic signature during signing an action.
     *
     * @param signedActionFastBeanModel The signed action to be converted
     *
     * @return The corresponding B2MML entity
     */
    public List<PersonnelIdentificationManifestType> convert(SignedActionFastBeanModel signedActionFastBeanModel);

    /**
     * Converts the information of a electronic signature during an exception
     * report change.
     *
     * @param nodeWithException
     *            Contains the exception report to which the signature refers
     *
     * @param eSignature
     *            The electronic signature to be converted
     *
     * @return The corresponding B2MML entity
     */
    public List<PersonnelIdentificationManifestType> convert(IRuntimeRecipeElementExtensionForExceptions nodeWithException, IESignatureFastBeanModel eSignature);

    /**
     * Converts the information of a electronic signature during an parameter
     * change of a phase / operation / unit procedure / procedure.
     *
     * @param nodeWithParameter
     *            Contains the parameter to which the signature refers
     * @param eSignature
     *            The electronic signature to be converted
     *
     * @return The corresponding B2MML entity
     */
    @Deprecated
    public List<PersonnelIdentificationManifestType> convert(IdentifierType nodeWithParameter, ObjectStateHistory eSignature);

    /**
     * Converts the information of a electronic signature during a certain action which is addressed by
     * the given types.
     *
     * @param nodeWithChange
     *            Contains the parameter to which the signature refers
     * @param referenceType Reference type, must be used to give more details, i.e. which action belongs to the e-sig.
     * @param eSignature The electronic signature to be converted
     *
     * @return The corresponding B2MML entity
     */
    public List<PersonnelIdentificationManifestType> convert(IdentifierType nodeWithChange, PersonnelIdentificationManifestReferenceType referenceType, ObjectStateHistory eSignature);

    /**
     * Converts the information of a electronic signature. In contrast to the {@link #convert(IdentifierType, ObjectStateHistory)} method
     * this one allows to also provide the job uid.
     *
     * @param nodeWithChange    Source node, where the change took place
     * @param referenceType     Reference type
     * @param objectStateHistory from which deeper details are extracted (like the signature)
     * @param createUid         Flag indicating if an uid should be created <code>true</code> or not (<code>false</code>)
     *
     * @return The B2MML entity, which can be converted directly to XML
     */
    public List<PersonnelIdentificationManifestType> convert(final IdentifierType nodeWithChange, final PersonnelIdentificationManifestReferenceType referenceType, final ObjectStateHistory objectStateHistory, boolean createUid);

    /**
     * Converts a {@link IESignatureFastBeanModel}.
     *
     * @param signature The model signature
     *
     * @return The B2MML entity, which can be converted directly to XML. null if
     *         there is no signature - this can happen e. g. if individual
     *         approvals are handled and an activity was started automatically.
     */
    @Deprecated
    public List<PersonnelIdentificationManifestType> convert(final IESignatureFastBeanModel signature);

    /**
     * Converts a {@link IESignatureFastBeanModel}, with a given {@link PersonnelIdentificationManifestReferenceType}
     *
     * @param signature The model signature
     * @param type The {@link PersonnelIdentificationManifestReferenceType}
     *
     * @return The B2MML entity, which can be converted directly to XML. null if
     *         there is no signature - this can happen e. g. if individual
     *         approvals are handled and an activity was started automatically.
     */
    public List<PersonnelIdentificationManifestType> convert(final IESignatureFastBeanModel signature, final PersonnelIdentificationManifestReferenceType type);

    /**
     * Converts a {@link IESignatureFastBeanModel} which does not refer to any
     * other entity. This e.g. the case if you want to display the signature in
     * the trace vision.
     *
     * @param signature The model signature
     *
     * @return The B2MML entity, which can be converted directly to XML. null if
     *         there is no signature - this can happen e. g. if individual
     *         approvals are handled and an activity was started automatically.
     */
    public List<PersonnelIdentificationManifestType> convertEsig(final IESignatureFastBeanModel signature);
}
