package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.error;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.AbstractSemanticRecognitionError;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReferenceQueryResult;

import org.apache.commons.lang3.Range;

/**
 * Indicates an invalid reference to a property type attribute, either
 * <ul>
 * <li> because referenced property type does not exist,</li>
 * <li> because referenced attribute does not exist on referenced property type,
 * <li> or because no attribute was specified at all.
 * </ul>
 */
public class InvalidPropertyTypeAttributeReferenceError extends AbstractSemanticRecognitionError {

	/** The invalid property type reference. */
	private final PropertyTypeAttributeReference propertyTypeReference;

	/** Query result indicating cause of error. */
	private final PropertyTypeAttributeReferenceQueryResult referenceQueryResult;

	/** Index of first invalid part in invalid subtree. */
	private final int indexOfFirstInvalidPart;

	/** Index of last invalid part in invalid subtree. */
	private final int indexOfLastInvalidPart;

	/**
	 * Creates a new error instance for the given property type reference.
	 * @param propertyTypeReference The invalid property type reference.
	 * @param queryResult The result of querying property type repository regarding the given reference.
	 *                    Must indicate an error.
	 * @param refSubtree The syntax sub tree of the invalid reference
	 * @throws IllegalArgumentException If invoked with a successful query result.
	 */
	public static InvalidPropertyTypeAttributeReferenceError create(
			PropertyTypeAttributeReference propertyTypeReference,
			PropertyTypeAttributeReferenceQueryResult queryResult,
			IAnnotatedSyntaxTree refSubtree) {
		// The range is computed before construction, so a successful query result is rejected with
		// IllegalArgumentException before any instance exists.
		Range<Integer> invalidPartsRange = calculateRangeOfReferencePartsToMark(queryResult);
		return new InvalidPropertyTypeAttributeReferenceError(
				propertyTypeReference, queryResult, invalidPartsRange.getMinimum(), invalidPartsRange.getMaximum(),
				refSubtree);
	}

	/**
	 * Creates a new instance.
	 * @param propTypeRef The invalid property type reference.
	 * @param queryResult The query result indicating the cause of the error.
	 * @param idxFirstInvalidPart The index of the first invalid part of the property type attribute reference.
	 * @param idxLastInvalidPart The index of the last invalid part of the property type attribute reference.
	 * @param refSubtree The syntax tree of the reference. Used to calculate the range to mark in error reports.
	 */
	public InvalidPropertyTypeAttributeReferenceError(
			PropertyTypeAttributeReference propTypeRef,
			PropertyTypeAttributeReferenceQueryResult queryResult,
			int idxFirstInvalidPart,
			int idxLastInvalidPart,
			IAnnotatedSyntaxTree refSubtree) {
		super(refSubtree);
		propertyTypeReference = propTypeRef;
		referenceQueryResult = queryResult;
		indexOfFirstInvalidPart = idxFirstInvalidPart;
		// The constructor does not check the indices. Direct callers must pass indices that exist
		// in refSubtree, with the first not greater than the last.
		indexOfLastInvalidPart = idxLastInvalidPart;
	}

	@Override
	protected void calculateExtendToMark() {
		// Only the parts chosen by the error code are marked. For example, NO_SUCH_ATTRIBUTE marks
		// just part 1 and leaves part 0 unmarked.
		includeChildRangeOfSubTreeInExtentToMark(getInvalidSubTree(), indexOfFirstInvalidPart, indexOfLastInvalidPart);
	}

	@Override
	public String getErrorMessage() {
		PropertyTypeAttributeReferenceQueryResult.ErrorCode errorCode = referenceQueryResult.getErrorCode();
		String propTypeId = propertyTypeReference.getPropertyTypeIdentifier();
		// All three cases use the key "InvalidPropTypeRef_" + camel-case code. Only
		// NO_SUCH_ATTRIBUTE passes the attribute identifier as a second argument.
		switch (errorCode) {
		case NO_SUCH_PROPERTY_TYPE:
			return getLocalizedMessage("InvalidPropTypeRef_" + errorCode.nameCamelCase(), propTypeId);
		case NO_SUCH_ATTRIBUTE:
			return getLocalizedMessage("InvalidPropTypeRef_" + errorCode.nameCamelCase(), propTypeId,
					propertyTypeReference.getAttributeIdentifier());
		case NO_ATTRIBUTE_SPECIFIED:
			return getLocalizedMessage("InvalidPropTypeRef_" + errorCode.nameCamelCase(), propTypeId);
		}
		// This is reached only for an error code with no case above. Keep this switch aligned with
		// the one in calculateRangeOfReferencePartsToMark.
		throw new MESRuntimeException("unknown error code " + errorCode);
	}

	/**
	 * Calculates the range of reference parts that should be marked - depending on the query result's error code.
	 * @param queryResult The error result.
	 * @return range of parts of reference that should be marked as erroneous.
	 * @throws IllegalArgumentException if method is called with a successful query result.
	 */
	private static Range<Integer> calculateRangeOfReferencePartsToMark(PropertyTypeAttributeReferenceQueryResult queryResult) {
		// A successful result must never produce an error instance, so it is rejected before its
		// error code is read.
		if (!queryResult.isError()) {
			throw new IllegalArgumentException();
		}
		PropertyTypeAttributeReferenceQueryResult.ErrorCode errorCode = queryResult.getErrorCode();
		switch (errorCode) {
		case NO_SUCH_PROPERTY_TYPE:
			// Each range holds a single index, so minimum and maximum are equal.
			// NO_SUCH_PROPERTY_TYPE and NO_ATTRIBUTE_SPECIFIED both mark part 0.
			return Range.is(0);
		case NO_SUCH_ATTRIBUTE:
			return Range.is(1);
		case NO_ATTRIBUTE_SPECIFIED:
			return Range.is(0);
		}
		// This is reached only for an error code with no case above. It must be kept in step with
		// getErrorMessage.
		throw new MESRuntimeException("unknown error code " + errorCode);
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + ": " 
	         + propertyTypeReference + " - "
	         + referenceQueryResult.getErrorCode();
	}

}
