/*
 * Declares ways to run a named eSignature against one or several Keyed context objects. The
 * execute methods return a boolean and the create methods return the IMESSignature itself. Each
 * form exists with and without a SignatureSaveCallback, whose updateContext and afterSave hooks
 * receive the executor.
 */
package com.talvaria.mes.commons.deviation.ifc;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.Collection;

import javax.swing.JFrame;

public interface IESignatureExecutionService extends IMESService {

	public boolean executeSignatureWithContext(String signatureName,
			SignatureSaveCallback saveCallback, Keyed contextObject);

	public boolean executeSignatureWithMultiContext(String signatureName,
			SignatureSaveCallback saveCallback, Keyed... contextObjects);

	/**
	 * The infos collection is raw, so its element type is not checked at compile time.
	 */
	public boolean executeSignatureWithMultiContextAndInfos(String signatureName,
			SignatureSaveCallback saveCallback, Collection infos,
			Keyed... contextObjects);

	public IMESSignature createSignatureWithContext(String signatureName,
			SignatureSaveCallback saveCallback, Keyed contextObject);

	public IMESSignature createSignatureWithMultiContext(String signatureName,
			SignatureSaveCallback saveCallback, Keyed... contextObjects);
	
	/**
	 * This is the only overload taking a parent frame; IESignatureExecutor.setParentFrame
	 * describes such a frame as the one that should be modal for the eSignature.
	 */
	public IMESSignature createSignatureWithMultiContext(String signatureName,
			SignatureSaveCallback saveCallback, JFrame parentFrame,
			Keyed... contextObjects);	

	public boolean executeSignatureWithContext(String signatureName,
			Keyed contextObject);

	public boolean executeSignatureWithMultiContext(String signatureName,
			Keyed... contextObjects);

	public boolean executeSignatureWithMultiContextAndInfos(String signatureName,
			Collection infos, Keyed... contextObjects);

	public IMESSignature createSignatureWithContext(String signatureName,
			Keyed contextObject);

	public IMESSignature createSignatureWithMultiContext(String signatureName,
			Keyed... contextObjects);

}
