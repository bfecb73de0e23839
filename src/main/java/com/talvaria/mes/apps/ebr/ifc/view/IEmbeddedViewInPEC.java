package com.talvaria.mes.apps.ebr.ifc.view;

import com.talvaria.mes.clientfw.pec.ifc.view.IScrollSupport;

/**
 * Interface for views embedded in the PEC use case/pluggable view panel
 */
public interface IEmbeddedViewInPEC extends IScrollSupport {

    /**
     * This property of an embedded view form can be set to 'true' when the refresh/reload of the displayed data must be
     * triggered.
     */
    String FORM_PROPERTY_REFRESH_VIEW = "RefreshView";

    /**
     * This property of an embedded view form is set to the view object itself.
     * <p>
     * This can be used from the form to access relevant view methods.
     */
    String FORM_PROPERTY_VIEW_OBJECT = "ViewObject";

    /**
     * This property of an embedded view form indicates that the content has to be hidden from the view but not closed.
     */
    String FORM_PROPERTY_HIDE_VIEW = "HideView";

    /** Initialize and display the embedded form inside the PEC view panel. */
    void displayForm();

    /** Make the embedded view panel invisible and make all resets needed by the client */
    void closeForm();

    /**
     * EmbeddedViewInPEC returns false here when it has no embedded form.
     */
    boolean isFormDisplayed();

    /**
     * Listeners are kept under the IEmbeddedViewUIListener type, which declares no callbacks yet.
     */
    void addUIEventListener(IEmbeddedViewUIListener listener);

    /**
     * This removes a listener added with addUIEventListener.
     */
    void removeUIEventListener(IEmbeddedViewUIListener listener);

    /** this function updates the appearance of the save button. */
    void updateSavedToggleBtnState(boolean enable);
}
