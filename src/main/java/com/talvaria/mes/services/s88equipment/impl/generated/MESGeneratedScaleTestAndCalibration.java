package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectSupportingBulkDBOperations;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScaleTestAndCalibration;

/**
 * Generated class for <code>X_ScaleTestAndCalibration</code> AT Extension.
 * 
 */
public abstract class MESGeneratedScaleTestAndCalibration extends MESATObjectSupportingBulkDBOperations implements
		IMESGeneratedScaleTestAndCalibration {

	/**
	 * Returns the unique name of the definition of the AT object you want to
	 * access through this Java class.
	 * 
	 * @return String See above.
	 */
	public String getATDefinitionName() {

		// This literal has to match the AT definition name exactly.
		return "X_ScaleTestAndCalibration";

	}

	// Constructors going up to the base class

	/**
	 * Constructor taking the 'key' object as parameter.
	 * 
	 * @param key
	 *            A long specifying the value of the technological key for the AT
	 *            instance to be wrapped by the MESGeneratedScaleTestAndCalibration
	 *            object that will be constructed.
	 */
	public MESGeneratedScaleTestAndCalibration(final long key) {

		super(key);

	}

	/**
	 * Copy constructor.
	 * 
	 * @param source
	 *            The MESGeneratedScaleTestAndCalibration to be copied.
	 */
	public MESGeneratedScaleTestAndCalibration(final MESGeneratedScaleTestAndCalibration source) {

		super(source);

	}

	/**
	 * Constructor taking a following ATRow as parameter.
	 * 
	 * @param baseATRow
	 *            An ATRow instance.
	 */
	public MESGeneratedScaleTestAndCalibration(final ATRow baseATRow) {

		super(baseATRow);

	}

	/**
	 * Default constructor.
	 */
	public MESGeneratedScaleTestAndCalibration() {

	}

	/*
	 * Specific method redefinitions.
	 */

	/**
	 * {@inheritDoc}
	 */
	protected void synchronizeAfterATRowRefresh() {

		// This only delegates to the base class; subclasses override it and should call super.
		super.synchronizeAfterATRowRefresh();

	}

	/*
	 * Attribute getter/setter.
	 */

	/**
	 * Retrieves the value of the 'calibrationComment' attribute.
	 * 
	 * @return String See the description of this method.
	 */
	public String getCalibrationComment() {

		// The column name keeps the X_ prefix of the AT definition, and the value is cast to
		// String.
		return (String) dgtATRow.getValue("X_calibrationComment");

	}

	/**
	 * Sets the value of the 'calibrationComment' attribute.
	 * 
	 * NOTE: This method will also fire a PropertyChangeEvent.
	 * 
	 * @param value
	 *            String: The new value for this attribute.
	 */
	public void setCalibrationComment(String value) {

		// The previous value is read before the row is changed; reading it after setValue would
		// report the new value as the old one in the event.
		String calibrationComment = getCalibrationComment();

		dgtATRow.setValue("X_calibrationComment", value);

		// The event uses the attribute name without the X_ prefix, so listeners must register for
		// "calibrationComment", not the column name.
		firePropertyChange("calibrationComment", calibrationComment, value);

	}

	/**
	 * Retrieves the value of the 'testingComment' attribute.
	 * 
	 * @return String See the description of this method.
	 */
	public String getTestingComment() {

		return (String) dgtATRow.getValue("X_testingComment");

	}

	/**
	 * Sets the value of the 'testingComment' attribute.
	 * 
	 * NOTE: This method will also fire a PropertyChangeEvent.
	 * 
	 * @param value
	 *            String: The new value for this attribute.
	 */
	public void setTestingComment(String value) {

		String testingComment = getTestingComment();

		dgtATRow.setValue("X_testingComment", value);

		// The event name is "testingComment", while the column is "X_testingComment".
		firePropertyChange("testingComment", testingComment, value);

	}

	/**
	 * {@inheritDoc}
	 */
	protected Response prepareATRowForSave() {

		return super.prepareATRowForSave();

	}

}
