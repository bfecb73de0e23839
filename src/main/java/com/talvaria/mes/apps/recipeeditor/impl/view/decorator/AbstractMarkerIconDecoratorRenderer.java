package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorMouseEvent;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

import javax.swing.Icon;

/**
 * Shows one fixed icon and tooltip on elements for which showMarkerForElement returns true, and
 * nothing on other elements.
 */
public abstract class AbstractMarkerIconDecoratorRenderer 
        extends AbstractRecipeElementDecoratorRenderer {

    private static final long serialVersionUID = 5101244591745194504L;

    private final Icon markerIcon;
    private final String toolTipTextForMarker;
        
    public AbstractMarkerIconDecoratorRenderer(String iconImageName, String toolTipMsgID) {
        // A null image name gives no icon and leaves the component size unchanged.
        if (iconImageName != null) {
            markerIcon = SFCEditorResources.getImage(iconImageName);
        } else {
            markerIcon = null;
        }
        if (markerIcon != null) {
            // only the size is taken over here, the icon itself is set in configure
            setSize(markerIcon.getIconWidth(), markerIcon.getIconHeight());
        }

        if (toolTipMsgID != null) {
            toolTipTextForMarker = SFCEditorMessages.getMessage(toolTipMsgID, false);
        } else {
            toolTipTextForMarker = null;
        }    
    }
    
    public Icon getMarkerIcon() {
        return markerIcon;
    }

    public String getToolTipTextForMarker() {
        return toolTipTextForMarker;
    }    

    public void release() {       
   }

    
    /**
     * The same component is reconfigured for every element. Clearing icon and tooltip when hidden
     * stops the previous element's marker from carrying over.
     */
    @Override
    protected void configure(IRecipeElement recipeElement, final boolean isCellSelected, final boolean isCellFocused, final boolean isPreviewMode) {        
        if (showMarkerForElement(recipeElement)) {        
            setIcon(getMarkerIcon());
            setToolTipText(getToolTipTextForMarker());
        } else {
            setIcon(null);
            setToolTipText(null);
        }
    }

    /**
     * By default the marker shows on every element, including when recipeElement is null.
     */
    protected boolean showMarkerForElement(IRecipeElement recipeElement) {
        return true;
    }
    
    /**
     * Configures this decorator for the decorated cell of the supplied event, with all selection, focus
     * and preview flags set to false, and returns the tooltip text of the configured decorator.
     * The decorator is released afterwards.
     *
     * @param mouseEvent An event containing relevant information about mouse position, element which was clicked upon etc.
     * @return the tooltip text.
     */
    public String getToolTipText(DecoratorMouseEvent mouseEvent) {      
        // we get configured as a common component for all recipe elements 
        // this decorator is shown for. Our tooltip shall not depend on the selection status
        // hence we configure ourselves using just false values for all flags
        try {
             configure(mouseEvent.getJGraph(), mouseEvent.getDecoratedCell(), false, false, false);         
             return getConfiguredDecoratorToolTipText(mouseEvent);
        } finally {
           // Runs even if configuring or the tooltip lookup throws. The default release does
           // nothing.
           release();
        }
    }

    /**
     * Subclasses may override this method to provide a dependency of the derived tooltip text from the renderer which
     * is configured with our current state and the mouse event of the decorator.
     * This default implementation simply calls {@link #getToolTipText(java.awt.event.MouseEvent)}
     * using the raw mouse event {@link DecoratorMouseEvent#getRawMouseEvent()}.
     *
     * @param mouseEvent An event containing relevant information about mouse position, element which was clicked upon etc.
     * @return the tooltip text.
     *
     */
    protected String getConfiguredDecoratorToolTipText(final DecoratorMouseEvent mouseEvent) {
        // Calls the raw MouseEvent overload, not the DecoratorMouseEvent one, so it does not
        // recurse. It returns the tooltip set by configure.
        return getToolTipText(mouseEvent.getRawMouseEvent());
    }
    
    /**
     * Returns false for a null element, a root element, or one without source building block info,
     * unless requiredStatus is null, which then yields true. Statuses are compared with ==.
     */
    public static boolean hasRecipeElementBeenDerivedFromCBBWithRequiredStatus(IRecipeElement recipeElement, 
                                                               BuildingBlockStatus requiredStatus) {   
        BuildingBlockStatus status = null;
        if (recipeElement != null 
            && recipeElement.getSourceCustomBuildingBlockInfo() != null 
            && !recipeElement.isRootElement()) {

            status = recipeElement.getSourceCustomBuildingBlockInfo().getBBStatus();
        }
        return (status == requiredStatus);
    }
}
