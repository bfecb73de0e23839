package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.SublotFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;

import java.util.List;

import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;

public class IdentificationModel0500 {

    private static final String DEFAULT_MSGCAT = "wd_UIMessage0500";
    private final String msgPack;

	private final JTextField edtSublotId;
    private boolean quietMode;

	/**
	 * Uses the default message catalog for all dialogs of this model.
	 */
	public IdentificationModel0500(final JTextField edtSublotId) {
	    this(edtSublotId, DEFAULT_MSGCAT);
	}

    public IdentificationModel0500(final JTextField edtSublotId, final String msgPack) {
        this.edtSublotId = edtSublotId;
        this.msgPack = msgPack;
    }

	/**
	 * Returns null when no text field was given, which hasItemIdentifier then treats as no
	 * identifier.
	 */
	public String getItemIdentifier() {
	    return (edtSublotId != null) ? edtSublotId.getText() : null;
	}

	/**
	 * Resolves the entered text to a container or, failing that, to a single sublot; returns null
	 * if neither matches.
	 */
	public IIdentifiedItem0500 getIdentifiedItem() {
	    if (!hasItemIdentifier()) {
	        if (!isQuietMode()) {
	            WDHelper0500.showErrorDialog(msgPack, "noDataForIdentification");
	        }
	        return null;
	    }

		final String itemIdentifier = getItemIdentifier();

		final IMESContainerEquipmentService containerEquipmentService =
				ServiceFactory.getService(IMESContainerEquipmentService.class);
		// The container name is tried first, so a text that names both a container and a sublot
		// yields the container.
		final IMESContainerEquipment container = containerEquipmentService.loadMESContainerEquipmentByName(itemIdentifier);
		if(container != null) {
			// the entered string was identified as the container
			return IdentifiedItem0500.createItem(container);
		} else {
			// the entered string was not identified as the container
			// try to identify it as a sublotId
			final Sublot sublot = getSublotsBySublotIdentifier(itemIdentifier);
			if(sublot != null) {
				return IdentifiedItem0500.createItem(sublot);
			}
		}

		// if neither a container nor a unique sublot matches the identifier, you'll end up here
		return null;
	}

	/**
	 * Entry Point to get the matching Sublot for the sublotId entered in edtSublotId.
	 * @param sublotIdentifier string representing the sublotId
	 * @return the matching sublot, or null if there is no unique one
	 */
	private Sublot getSublotsBySublotIdentifier(final String sublotIdentifier) {
		final SublotFilter sublotFilter = PCContext.getFunctions().createSublotFilter();
		sublotFilter.forNameEqualTo(sublotIdentifier);

		return handleResultOfGetSublots(PCContext.getFunctions().getFilteredSublots(sublotFilter));
	}

	/**
	 * Performs checks for the sublot-filter result.
	 * On {@link #isQuietMode()}, it does not show error msgs.
	 * @param sublots list of sublots to validate
	 * @return a sublot, if only 1 was in the list, null otherwise
	 */
	private Sublot handleResultOfGetSublots(final List<Sublot> sublots) {
		// Only a result of exactly one sublot is accepted; an empty or ambiguous result gives null
		// in both modes, and only the interactive mode tells the user why.
		Sublot foundSublot = null;

		if (isQuietMode()) {
		    if (sublots.size() == 1) {
		        foundSublot = sublots.get(0);
		    }
		} else {
		    if (sublots.isEmpty()) {
		        WDHelper0500.showErrorDialog(msgPack, "sublotNotFound_ErrorMsg");
		    } else if (sublots.size() > 1) {
		        WDHelper0500.showInfoDialog(msgPack, "sublotIdNotUnique_ErrorMsg", getItemIdentifier());
		    } else {
		        foundSublot = sublots.get(0);
		    }
		}
		return foundSublot;
	}

    /**
     * @return true for quiet-mode (do not show dialogs), false for interactive behavior
     */
    private boolean isQuietMode() {
        return quietMode;
    }

    /**
     * @param quietMode true to disable popup-messages (both error and info)
     */
    public void setQuietMode(final boolean quietMode) {
        this.quietMode = quietMode;
    }

    public boolean hasItemIdentifier() {
        return StringUtils.isNotEmpty(getItemIdentifier());
    }
}
