/*
 * Declares the accessor pairs that a keyed fast bean model exposes for an e-signature. These are
 * the signature key, plus the user name, first and last name, timestamp, reason, description and
 * comment for each of two signers, and a single station. Timestamps use the compatibility Time
 * type.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;

public interface IESignatureFastBeanModel extends IKeyedFastBeanModel {

	Long getEsigKey();

	void setEsigKey(Long esigKey);

	String getEsigUsername1();

	void setEsigUsername1(String esigUsername1);

	String getEsigFirstName1();

	void setEsigFirstName1(String esigFirstName1);

	String getEsigLastName1();

	void setEsigLastName1(String esigLastName1);

	Time getEsigTimestamp1();

	void setEsigTimestamp1(Time esigTimestamp1);

	String getEsigReason1();

	void setEsigReason1(String esigReason1);

	String getEsigDescription1();

	void setEsigDescription1(String esigDescription1);

	String getEsigComment1();

	void setEsigComment1(String esigComment1);

	/**
	 * Only one station is declared, and both signer sets share it.
	 */
	String getEsigStation();

	void setEsigStation(String esigStation);

	String getEsigUsername2();

	void setEsigUsername2(String esigUsername2);

	String getEsigFirstName2();

	void setEsigFirstName2(String esigFirstName2);

	String getEsigLastName2();

	void setEsigLastName2(String esigLastName2);

	Time getEsigTimestamp2();

	void setEsigTimestamp2(Time esigTimestamp2);

	String getEsigReason2();

	void setEsigReason2(String esigReason2);

	String getEsigDescription2();

	void setEsigDescription2(String esigDescription2);

	String getEsigComment2();

	void setEsigComment2(String esigComment2);

}
