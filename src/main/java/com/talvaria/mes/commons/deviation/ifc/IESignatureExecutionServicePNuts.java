/*
 * Mirrors IESignatureExecutionService method for method. Each method here returns a Response
 * instead of a boolean or IMESSignature, and the varargs context parameters become plain Keyed
 * arrays.
 */
package com.talvaria.mes.commons.deviation.ifc;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.util.Collection;

import javax.swing.JFrame;

public interface IESignatureExecutionServicePNuts extends IMESServicePNuts {

	public Response executeSignatureWithContext(String signatureName,
			Keyed contextObject);

	public Response executeSignatureWithContext(String signatureName,
			SignatureSaveCallback saveCallback, Keyed contextObject);

	/**
	 * Callers must pass an explicit Keyed array; separate Keyed arguments will not compile as they
	 * do with the varargs form.
	 */
	public Response executeSignatureWithMultiContext(String signatureName,
			Keyed[] contextObjects);

	public Response executeSignatureWithMultiContext(String signatureName,
			SignatureSaveCallback saveCallback, Keyed[] contextObjects);

	public Response executeSignatureWithMultiContextAndInfos(
			String signatureName, SignatureSaveCallback saveCallback,
			Collection infos, Keyed[] contextObjects);

	public Response executeSignatureWithMultiContextAndInfos(
			String signatureName, Collection infos, Keyed[] contextObjects);

	public Response createSignatureWithContext(String signatureName,
			Keyed contextObject);

	public Response createSignatureWithContext(String signatureName,
			SignatureSaveCallback saveCallback, Keyed contextObject);

	public Response createSignatureWithMultiContext(String signatureName,
			Keyed[] contextObjects);

	public Response createSignatureWithMultiContext(String signatureName,
			SignatureSaveCallback saveCallback, Keyed[] contextObjects);
	
	/**
	 * This is the only overload taking a parent frame, matching the callback-and-frame variant of
	 * IESignatureExecutionService.
	 */
	public Response createSignatureWithMultiContext(String signatureName,
			SignatureSaveCallback saveCallback, JFrame parentFrame, Keyed[] contextObjects);

}
