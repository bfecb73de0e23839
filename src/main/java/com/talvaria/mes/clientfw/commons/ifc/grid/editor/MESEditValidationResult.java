package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.validation.ValidationResult;

/**
 * Extension for the ValidationResult class to hold additional information if necessary.
 */
public class MESEditValidationResult extends ValidationResult {
	/**
	 * Static instance for default okay result.
	 */
	public static final MESEditValidationResult OKAY = create(ValidationResult.OK);

	/**
	 * Default constructor.
	 * 
	 * @param id
	 *            an int.
	 * @param isValid
	 *            a boolean.
	 * @param fail
	 *            an int.
	 * @param message
	 *            a {@link String} object.
	 */
	public MESEditValidationResult(final int id, final boolean isValid, final int fail, final String message) {
		super(id, isValid, fail, message);
	}

	/**
	 * Default constructor, id defaults to zero and isValid defaults to false, since the fail behavior here is the most important part
	 *
	 * @param fail
	 *            the fail behaviour.
	 * @param message
	 *            a {@link String} object.
	 */
	public MESEditValidationResult(final int fail, final String message) {
		// The id is 0 and isValid is false, so this result always counts as a failure with the
		// given fail behaviour.
		this(0, false, fail, message);
	}

	/**
	 * Default constructor, id defaults to zero, isValid defaults to false, and message defaults to null, since the fail behavior here is the most important part.
	 *
	 * @param fail
	 *            the fail behaviour
	 */
	public MESEditValidationResult(final int fail) {
		this(fail, null);
	}

	/**
	 * <p>
	 * create.
	 * </p>
	 *
	 * @param result
	 *            a {@link com.jidesoft.validation.ValidationResult} object.
	 * @return a {@link MESEditValidationResult}.
	 */
	public static MESEditValidationResult create(final ValidationResult result) {
		// A null result gives null, not OKAY.
		if (result == null) {
			return null;
		}
		if (result instanceof MESEditValidationResult) {
			// An existing instance is returned as is, so callers may receive the same object they
			// passed in.
			return (MESEditValidationResult) result;
		}
		// A plain ValidationResult is wrapped by copying its id, validity, fail behaviour and
		// message.
		return new MESEditValidationResult(result.getId(), result.isValid(), result.getFailBehavior(), result.getMessage());
	}
}
