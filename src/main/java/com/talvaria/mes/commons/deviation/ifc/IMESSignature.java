package com.talvaria.mes.commons.deviation.ifc;

import com.talvaria.mes.commons.deviation.ifc.generated.IMESGeneratedSignature;

import java.util.List;

/**
 * <p>
 * Interface for MES signatures, extending from the generated version.
 *
 */
public interface IMESSignature extends IMESGeneratedSignature {

	/**
	 * no signature type is available
	 */
	int UNDEFINED = 0;
	/**
	 * disabled signature
	 */
	int DISABLED = 1;
	/**
	 * logging entry
	 */
	int LOGGING = 2;
	/**
	 * a "full" signature
	 */
	int SIGNATURE = 3;
	/**
	 * an exception record
	 */
	int EXCEPTION = 4;

	/**
	 * a warning
	 */
	int WARNING = 5;

	/**
	 * an error
	 */
	int ERROR = 6;



	/**
	 * Returns all context objects for the eSignature.
	 *
	 * @return
	 *			a list of context objects
	 */
	List<IMESESignatureContext> getContext();


	/**
	 * Returns simple information snippets from the eSignature.
	 *
	 * @return
	 * 			a list of info entries
	 */
	List<String> getInfos();


	/**
	 * Returns list of application specific information items for the signature
	 *
	 * @return
	 *			a list of info entries
	 */
	List<IMESESignatureInfo> getSignatureInfos();

}
