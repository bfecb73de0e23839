package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88EquEmptyTagIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88NonUniqueIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnsupportedLiveDataTypeException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Value object for LiveData tag definitions in a template
 */
public class TagDefinition {

	/**
	 * the tag id
	 */
	private final String tagId;

	/**
	 * the live data type of the tag id
	 */
	private final short liveDataType;

	/**
	 * the INITIAL engineering unit - NOT the default used for property mapping.
	 */
	private final String engineeringUnit;

	/**
	 * Filled once during class initialization and read-only afterwards.
	 */
	private static final Set<Integer> SUPPORTED_LIVE_DATA_TYPES = new HashSet<Integer>();

	static {
		// Runs when the class loads. If this fetch fails, the error surfaces as
		// ExceptionInInitializerError and TagDefinition stays unusable.
		final List<IMESChoiceElement> choiceElements =
				(List<IMESChoiceElement>) (List) MESChoiceListHelper.fetchChoiceElements("EqmLiveDataType");
		for (IMESChoiceElement choiceElement : choiceElements) {
			// Stored as Integer, so lookups must box to Integer too. A Short key never matches.
			SUPPORTED_LIVE_DATA_TYPES.add(choiceElement.getValue().intValue());
		}
	}

	/**
	 * Constructor
	 * 
	 * @param theTagId
	 *            the tag id
	 * @param theLiveDataType
	 *            the live data type
	 * @param theEngineeringUnit
	 *            the engineering unit - WITHOUT measurement category suffix
	 */
	public TagDefinition(final String theTagId, final short theLiveDataType, final String theEngineeringUnit) {
		// Trimmed, so " T1 " and "T1" count as duplicates. A whitespace-only id becomes empty and
		// fails validation.
		this.tagId = theTagId != null ? theTagId.trim() : null;
		this.liveDataType = theLiveDataType;
		// An empty unit is normalized to null, so callers only need a null check.
		this.engineeringUnit = StringUtils.isEmpty(theEngineeringUnit) ? null : theEngineeringUnit;
	}

	/**
	 * 
	 * @return the tag id of the whole complex tag
	 */
	public String getTagId() {
		return tagId;
	}

	/**
	 * 
	 * @return the live data type
	 */
	public short getLiveDataType() {
		return liveDataType;
	}

	/**
	 * 
	 * @return the (own UOM) engineering unit of the live value
	 */
	public String getEngineeringUnit() {
		return engineeringUnit;
	}
	
	@Override
	public String toString() {
		return getTagId();
	}

	private static Set<Integer> getSupportedLiveDataTypes() {
		return SUPPORTED_LIVE_DATA_TYPES;
	}

	/**
	 * Checks if a livedatatype is supported by this application
	 * 
	 * @param theLiveDataType
	 *            the live data type
	 * @return <code>true</code> if the live data type is supported, <code>false</code> otherwise
	 */
	public static boolean isSupportedLiveDataType(final short theLiveDataType) {
		// The short widens to an int before boxing. For example, 5 becomes Integer 5 and matches
		// the stored set.
		return getSupportedLiveDataTypes().contains(Integer.valueOf(theLiveDataType));
	}

	/**
	 * Evaluates if the provided <code>List<TagDefinition></code> can be used for creating an {@link EquipmentPropertySetDefinition} or a
	 * {@link EquipmentTemplate}. More specially, it is checked if the tagIds are set for every tag definition; if the set contains
	 * only unique ids; if the live data types are supported.
	 * 
	 * @param theTagDefinitions
	 *            a {@link List} of {@link TagDefinition}
	 * @throws S88NonUniqueIdentifierException
	 *             if a tag id occurs more than once in the list
	 * @throws S88EquEmptyTagIdentifierException if at least one tagId of the {@link List} is either null or an empty string
	 * @throws S88UnsupportedLiveDataTypeException if at least one id of the list has not a supported live data type
	 */
	public static void validateTagDefinitions(final List<TagDefinition> theTagDefinitions) throws S88NonUniqueIdentifierException,
	      S88UnsupportedLiveDataTypeException, S88EquEmptyTagIdentifierException {

		// A null or empty list passes validation without error.
		if (theTagDefinitions != null) {
			final Set<String> ids = new HashSet<String>();
			int idx = 0;
			// A null element in the list causes a NullPointerException.
			for (final TagDefinition tagDefinition : theTagDefinitions) {
				final String tagId = tagDefinition.getTagId();
				// Checks run in this order: empty id, then duplicate, then unsupported type. The
				// first failure stops validation. idx is the zero-based position in the list.
				if (StringUtils.isEmpty(tagId)) {
					throw new S88EquEmptyTagIdentifierException(idx);
				}
				// Comparison is case-sensitive, so "T1" and "t1" are both allowed.
				if (ids.contains(tagId)) {
					throw new S88NonUniqueIdentifierException("Tag identifier not unique: " + tagId, tagId);
				} else {
					final short liveDataType = tagDefinition.getLiveDataType();
					if (!isSupportedLiveDataType(liveDataType)) {
						throw new S88UnsupportedLiveDataTypeException("Data type <" + liveDataType + "> of tag <" + tagId
						      + "> is not a valid LiveData type", tagId, liveDataType, idx);
					} else {
						// An id is recorded only once its type check has passed. Any failure
						// throws before this point.
						ids.add(tagId);
					}
				}
				idx++;
			}
		}
	}
}
