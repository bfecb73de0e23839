/*
 * Reports that some tag identifiers do not belong to a given tag set, keeping both the set
 * identifier and the offending tags so callers can read them back.
 */
package com.talvaria.mes.services.s88equipment.ifc.exceptions;

import java.util.List;

public class AutomationInvalidTagException extends AutomationException {
	private static final long serialVersionUID = 1L;
	private static final String NOT_MEMBER_OF_TAGSET_MSG = "Tags %s are not member of tagset %s";
    private String tagSetIdentifier;
    private List<String> tagIdentifiers;

    public AutomationInvalidTagException(String theTagSetIdentifier, List<String> theTagIdentifiers) {
        // The format arguments are passed tags first, then tag set, matching the order of the
        // pattern, so tags [A, B] in set S give "Tags [A, B] are not member of tagset S".
        super(String.format(NOT_MEMBER_OF_TAGSET_MSG, theTagIdentifiers, theTagSetIdentifier));
        this.tagSetIdentifier = theTagSetIdentifier;
        this.tagIdentifiers = theTagIdentifiers;
    }

    public List<String> getTagIdentifiers() {
        return tagIdentifiers;
    }

    public String getTagSetIdentifier() {
        return tagSetIdentifier;
    }
}
