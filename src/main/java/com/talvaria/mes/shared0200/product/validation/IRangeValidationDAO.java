package com.talvaria.mes.shared0200.product.validation;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchreport.ifc.IMasterRecipeDocumentWrapper;

/**
 * Supplies the reference value and up to three lower and three upper limits, all in the native
 * type. A null limit is not checked. Each pair of limits also has a Long type, which
 * LimitType.valueOf(Long) maps to Absolute or Relative.
 */
public interface IRangeValidationDAO<NativeDatatype extends Comparable> {

	/**
	 * Gets the reference or "correct" value.
	 * Not all implementations of this interface will have an actual reference value.
	 * In those cases the string representation of an actual value which would compare equal to this value has to be returned.
	 * 
	 * example: the value for a string value must be "enclosed in quotes" because a comparison with the empty string wouldn't work otherwise 
	 * 
	 * @return The reference value or a substitute value.
	 */
	NativeDatatype getWrappedReferenceValue();
	
	/**
	 * Retrieves the lower lower lower limit or a substitute value for this comparison.
	 * This value is used to check (if its value is not <code>null</code>) that the actual value is greater than this limit value.
	 * example: the default solution which uses a string value will limit the string to its maximum length by substituting this method with a validation against the max string length. 
	 * 
	 * @return The lower lower lower limit or a substitute for this comparison.
	 */
	NativeDatatype getWrappedLLLLimit();
	
	/**
	 * Retrieves the lower lower limit or a substitute value for this comparison.
	 * This value is used to check (if its value is not <code>null</code>) that the actual value is greater than this limit value.
	 * example: the default solution which uses a string value will limit the string to its maximum length by substituting this method with a validation against the max string length. 
	 * 
	 * @return The lower lower limit or a substitute for this comparison.
	 */
	NativeDatatype getWrappedLLLimit();

    /** 
     * Retrieves the lower limit or a substitute value for this comparison.
     * This value is used to check (if its value is not <code>null</code>) that the actual value is greater than this limit value.
     * example: the default solution which uses a string value will limit the string to its maximum length by substituting this method with a validation against the max string length.
     * 
     * @return The lower limit or a substitute for this comparison.
     */
    NativeDatatype getWrappedLLimit();

    /** 
     * Retrieves the upper limit or a substitute value for this comparison.
     * This value is used to check (if its value is not <code>null</code>) that the actual value is smaller than this limit value.
     * example: the default solution which uses a string value will limit the string to its maximum length by substituting this method with a validation against the max string length.
     * 
     * @return The upper limit or a substitute for this comparison.
     */
    NativeDatatype getWrappedHLimit();

    /** 
     * Retrieves the upper upper limit or a substitute value for this comparison.
     * This value is used to check (if its value is not <code>null</code>) that the actual value is smaller than this limit value.
     * example: the default solution which uses a string value will limit the string to its maximum length by substituting this method with a validation against the max string length.
     * 
     * @return The upper upper limit or a substitute for this comparison.
     */
    NativeDatatype getWrappedHHLimit();
    
    /**
     * Retrieves the upper upper upper limit or a substitute value for this comparison.
     * This value is used to check (if its value is not <code>null</code>) that the actual value is smaller than this limit value.
     * example: the default solution which uses a string value will limit the string to its maximum length by substituting this method with a validation against the max string length.
     * 
     * @return The upper upper upper limit or a substitute for this comparison.
     */
    NativeDatatype getWrappedHHHLimit();

    /**
     * 
     * @return the type of the limits for lower or upper limit
     */
    Long getLHType();

    /**
     * 
     * @return the type of the limits for lower lower or upper upper limit
     */
    Long getLLHHType();

    /**
     * 
     * @return the type of the limits for lower lower lower or upper upper upper limit
     */
    Long getLLLHHHType();

    /**
     * Helper class to handle VL specific LimitType methods.
     */
    enum LimitType {
        /**
         * The constant names must equal the meanings of the RangeLimitType choice elements.
         * getChoiceElement and valueOf(IMESChoiceElement) both match by name(), so renaming a
         * constant breaks the mapping in both directions.
         */
        Absolute, Relative;

        public static final String CHOICE_LIST_NAME = "RangeLimitType";

        static {
            // This runs once, when the enum is first initialized, for example by the first use of
            // a constant or of a static method. The choice list is not registered for these
            // attributes before that.
            final IMasterRecipeDocumentWrapper createObject =
                ObjectFactory.getInstance().createObject(IMasterRecipeDocumentWrapper.class);

            // One attribute per limit pair, matching getLHType, getLLHHType and getLLLHHHType. All
            // three share the same choice list.
            createObject.addProcessParamAttributeChoicelist("RS_LHType", CHOICE_LIST_NAME);
            createObject.addProcessParamAttributeChoicelist("RS_LLHHType", CHOICE_LIST_NAME);
            createObject.addProcessParamAttributeChoicelist("RS_LLLHHHType", CHOICE_LIST_NAME);
        }

        /**
         * Gets the {@link IMESChoiceElement} that represents this {@link LimitType}.
         * 
         * @return The {@link IMESChoiceElement} that represents this {@link LimitType}.
         */
        public IMESChoiceElement getChoiceElement() {
            // Can be null when the list has no item with this name, which is why
            // getLocalizedMessage checks the result.
            return MESChoiceListHelper.getChoiceItem(CHOICE_LIST_NAME, name());
        }

        /**
         * Gets the {@link LimitType} that the given {@link IMESChoiceElement} represents. If the given {@link IMESChoiceElement} can't
         * be mapped to an actual {@link LimitType}, <code>null</code> is returned.
         * 
         * @param choice
         *            The {@link IMESChoiceElement} to get {@link LimitType} for.
         * 
         * @return The {@link LimitType} that the given {@link IMESChoiceElement} represents (or <code>null</code> depending on
         *         meaning of the {@link IMESChoiceElement}.
         */
        public static LimitType valueOf(IMESChoiceElement choice) {
            for (LimitType type : values()) {
                // This matches on the element's meaning, not its localized text, so the mapping
                // does not depend on the UI language.
                if (choice != null && type.name().equals(choice.getMeaning())) {
                    return type;
                }
            }

            // If no constant matches, the result is null rather than an exception, unlike
            // Enum.valueOf(String). Callers must check for null.
            return null;
        }

        /**
         * Gets the {@link LimitType} with the given dbid. If the given dbid can't be mapped to an {@link IMESChoiceElement}
         * or if the {@link IMESChoiceElement} can't be mapped to an actual {@link LimitType}, <code>null</code>
         * is returned.
         * 
         * @param dbid
         *            The dbid of {@link LimitType} to get.
         * 
         * @return The {@link LimitType} with the given dbid.
         */
        public static LimitType valueOf(Long dbid) {
            // An unset limit type yields null without any choice list lookup.
            if (dbid == null) {
                return null;
            }

            // The dbid is looked up only in the RangeLimitType list.
            return valueOf(MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, dbid));
        }

        /**
         * Gets the localized message of the {@link IMESChoiceElement} that is mapped to the {@link LimitType} with the given dbid.
         * If the given dbid can't be mapped to an {@link IMESChoiceElement} or if the {@link IMESChoiceElement} can not be mapped to an
         * actual {@link LimitType}, an empty String is returned.
         * 
         * @param dbid
         *            The dbid of {@link LimitType} to get localized message for.
         * 
         * @return The localized message of the {@link IMESChoiceElement} that is mapped to the {@link LimitType}.
         */
        public static String getLocalizedMessage(Long dbid) {
        	LimitType type = valueOf(dbid);
            // Returns the empty string, never null, when there is no type or no element, so the
            // result can be displayed directly.
            return type != null && type.getChoiceElement() != null ? type.getChoiceElement().getLocalizedMessage() : "";
        }
    }
}
