package com.talvaria.mes.services.s88equipment.ifc.exceptions;

import java.util.List;

public class AutomationBadQualityException extends AutomationException {
	private static final long serialVersionUID = 1L;
	private List<String> tagList;

    public AutomationBadQualityException(List<String> tagList) {
        super("There are some values with bad quality");
        // Keeps the caller's list reference as given. The message is fixed and never names the
        // affected tags.
        this.tagList = tagList;
    }

    /**
     * liefert die Liste der Tags die Bad Quality besitzen.
     *
     * @return the tagList
     */
    public List<String> getTagList() {
        return tagList;
    }
}
