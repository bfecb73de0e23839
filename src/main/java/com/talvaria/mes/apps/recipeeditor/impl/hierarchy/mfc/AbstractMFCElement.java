/*
 * Holds the MFC id that every MFC element exposes. The id is set at construction and can be
 * replaced later only by code in this package.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;

/**
 * Abstract base class containing the common code for all MFC elements.
 */
public abstract class AbstractMFCElement implements IMFCElement {

	// ---------------------------------------------------------------------------------------------------------------
	// Fields
	// ---------------------------------------------------------------------------------------------------------------

	private String mfcId;

	// ---------------------------------------------------------------------------------------------------------------
	// Construction
	// ---------------------------------------------------------------------------------------------------------------
	
	public AbstractMFCElement(String id) {
		
		// The id is stored unchecked, so null is accepted.
		mfcId = id;
	}

	// ---------------------------------------------------------------------------------------------------------------
	// MFC element features: getters and setters
	// ---------------------------------------------------------------------------------------------------------------

	@Override
	public String getMFCId() {

		return mfcId;
	}

	/**
	 * Package-private, so only classes in this package can reassign the id; getMFCId returns the
	 * latest value.
	 */
	void setMFCId(String mfcIdentifier) {
	
		mfcId = mfcIdentifier;
	}
}
