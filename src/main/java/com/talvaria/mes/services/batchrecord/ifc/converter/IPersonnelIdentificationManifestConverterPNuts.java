package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.model.ExceptionCommentFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.IESignatureFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.SignedActionFastBeanModel;

import org.mesa.xml.b2MMLV0600.IdentifierType;

/**
 * Interface definition for a converter for a
 * {@link PersonnelIdentificationManifestType}.
 *
 */
public interface IPersonnelIdentificationManifestConverterPNuts extends IDataConverterPNuts
{
    /**
     * Converts the information of a electronic signature during an exception
     * comment, handling an exception comment release.
     *
     * @param exceptionComment
     *            The exception comment to be converted
     *
     * @return The corresponding B2MML entity
     */
    public Response convert(ExceptionCommentFastBeanModel exceptionComment);

    /**
     * Converts the information of a electronic signature during an exception
     * record, handling an exception record release.
     *
     * @param exceptionRecord
     *            The exception record to be converted
     *
     * @return The corresponding B2MML entity
     */
    public Response convert(ExceptionRecordFastBeanModel exceptionRecord);

    /**
     * Converts a {@link IESignatureFastBeanModel}.
     *
     * @param signature The model signature
     *
     * @return The B2MML entity, which can be converted directly to XML. null if there is no signature - this 
     *         can happen e. g. if individual approvals are handled and an activity was started automatically.
     */
    public Response convert(IESignatureFastBeanModel signature);

    /**
     * Converts a {@link IESignatureFastBeanModel}, with a given {@link IPersonnelIdentificationManifestConverter.PersonnelIdentificationManifestReferenceType}
     *
     * @param signature The model signature
     * @param type The {@link IPersonnelIdentificationManifestConverter.PersonnelIdentificationManifestReferenceType}
     *
     * @return The B2MML entity, which can be converted directly to XML. null if there is no signature - 
     *         this can happen e. g. if individual approvals are handled and an activity was started automatically.
     */
    public Response convert(final IESignatureFastBeanModel signature,
            final IPersonnelIdentificationManifestConverter.PersonnelIdentificationManifestReferenceType type);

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
    public Response convert(IRuntimeRecipeElementExtensionForExceptions nodeWithException, IESignatureFastBeanModel eSignature);

    /**
     * Converts the information of a electronic signature during signing an action.
     *
     * @param signedActionFastBeanModel The signed action to be converted
     *
     * @return The corresponding B2MML entity
     */
    public Response convert(SignedActionFastBeanModel signedActionFastBeanModel);

    /**
     * Converts the information of a electronic signature during an parameter change of a phase / operation / unit procedure / procedure.
     *
     * @param nodeWithParameter
     *            Contains the parameter to which the signature refers
     * @param eSignature
     *            The electronic signature to be converted
     *
     * @return The corresponding B2MML entity
     */
    public Response convert(IdentifierType nodeWithParameter, ObjectStateHistory eSignature);

    /**
     * Converts the information of a electronic signature during a certain action which is addressed by the given types.
     *
     * @param nodeWithChange
     *            Contains the parameter to which the signature refers
     * @param referenceType Reference type, must be used to give more details, i.e. which action belongs to the e-sig.
     * @param eSignature The electronic signature to be converted
     *
     * @return The corresponding B2MML entity
     */
    public Response convert(IdentifierType nodeWithChange,
            IPersonnelIdentificationManifestConverter.PersonnelIdentificationManifestReferenceType referenceType,
            ObjectStateHistory eSignature);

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
    public Response convert(final IdentifierType nodeWithChange,
            final IPersonnelIdentificationManifestConverter.PersonnelIdentificationManifestReferenceType referenceType,
            final ObjectStateHistory objectStateHistory, boolean createUid);

    /**
     * Converts a {@link IESignatureFastBeanModel} which does not refer to any other entity. This e.g. the case if 
     * you want to display the signature in the trace vision.
     *
     * @param signature The model signature
     *
     * @return The B2MML entity, which can be converted directly to XML. null if there is no signature - this can 
     *         happen e. g. if individual approvals are handled and an activity was started automatically.
     */
    public Response convertEsig(final IESignatureFastBeanModel signature);
}
