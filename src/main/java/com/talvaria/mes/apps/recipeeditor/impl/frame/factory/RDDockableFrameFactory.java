package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorSettings;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.perspective.DockableFrameLayoutSettings;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESPerspectiveConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Creates the docking frames for an S88 editor from a configuration defined in the editor settings.
 * 
 */
public class RDDockableFrameFactory {

    /** Logger. */
    private static final Log LOGGER = LogFactory.getLog(RDDockableFrameFactory.class);
    
    /** The dm. */
    private final DockingManager dm;
    
    /** The editor. */
    private final RDEditorInstance editor;

    /**
     * Instantiates a new RD dockable frame factory.
     * @param theDockingManager the the docking manager
     * @param theEditor the the editor
     */
    public RDDockableFrameFactory(DockingManager theDockingManager, RDEditorInstance theEditor) {
        this.dm = theDockingManager;
        this.editor = theEditor;
    }

    /**
     * Adds the configured docking frames.
     * @param settingsKey the settings key
     * @param forPerspective the perspective for which to create the frames
     */
    public void addConfiguredDockableFrames(String settingsKey, RDPerspective forPerspective) {
        MESPerspectiveConfiguration perspectiveConfiguration = editor.getPerspectiveManager().getPerspectiveConfiguration();
        // The node is read and its split settings are applied before any frame is added.
        addConfiguredDockableFrames(getParentNode(settingsKey), perspectiveConfiguration, forPerspective);
    }

    /**
     * Gets the node holding the configured dockable frames and applies its split settings.
     *
     * @param settingsKey the settings key
     * @return the parent node
     */
    private Node getParentNode(String settingsKey) {

        Document document = editor.getSettings().getDocument(settingsKey);
        Node result = SFCEditorSettings.getNodeByName(document.getDocumentElement().getChildNodes(), "dockingframes");

        setSplitFrames(result);
        return result;
    }

    /**
     * Sets the split frames.
     *
     * @param parentNode the new split frames
     */
    private void setSplitFrames(Node parentNode) {
        // The value is a comma-separated list of sides, for example "West,South". Each entry
        // applies the split setting for that side.
        String invertFrameOrder = MESEditorSettings.getAttributeValue(parentNode, "invertFrameOrder");

        // A missing or empty attribute leaves the docking manager's split settings unchanged.
        if (StringUtils.isEmpty(invertFrameOrder)) {
            return;
        }

        for (String split : invertFrameOrder.split(",")) {

            // Entries are compared exactly and are case-sensitive, so "west" or " East" with a
            // leading space is only logged as unsupported.
            if ("West".equals(split)) {
                dm.setInitWestSplit(1);
            } else if ("East".equals(split)) {
                dm.setInitEastSplit(1);
            } else if ("South".equals(split)) {
                dm.setInitSouthSplit(0);
            } else if ("North".equals(split)) {
                dm.setInitNorthSplit(0);
            } else {
                LOGGER.warn("Not supported split value: " + split);
            }
        }
    }

    /**
     * Adds the configured dockable frames.
     *
     * @param parentNode the parent node
     * @param perspectiveConfiguration the perspective configuration
     * @param forPerspective the perspective for which to create the frames
     */
    private void addConfiguredDockableFrames(Node parentNode, MESPerspectiveConfiguration perspectiveConfiguration, RDPerspective forPerspective) {

        NodeList childNodes = parentNode.getChildNodes();
        // Every child node is passed on, including nodes that are not frame entries;
        // addOneDockableFrame skips any node without a key.
        for (int j = 0; j < childNodes.getLength(); j++) {

            Node currentNode = childNodes.item(j);
            addOneDockableFrame(perspectiveConfiguration, currentNode, forPerspective);
        }
    }

    /**
     * Adds one dockable frame.
     *
     * @param perspectiveConfiguration the perspective configuration
     * @param currentNode the current node
     * @param forPerspective the perspective for which to create the frame
     */
    private void addOneDockableFrame(MESPerspectiveConfiguration perspectiveConfiguration, Node currentNode, RDPerspective forPerspective) {
        
        String frameKey = MESEditorSettings.getKeyAttributeValue(currentNode);

        // ignore docking frame configuration element without key
        if (frameKey == null) {
            LOGGER.debug("Ignoring configuration item '" + currentNode + "' without key attribute.");
            return;
        }

        // add the docking frame
        try {
            // The perspectives are resolved before the frame is created, so no frame or listener
            // is built for a perspective that the entry does not list.
            List<RDPerspective> propagationPerspectives = getConfiguredPerspectiveList(currentNode, forPerspective, frameKey);
            
            DockableFrame dockableFrameToAdd = createDockableFrame(frameKey, editor, forPerspective);
            // Index and position are checked after the frame has been created. If either is
            // invalid, the frame is never added to the docking manager.
            addDockableFrameWithSettings(perspectiveConfiguration, dockableFrameToAdd, getFrameIndex(currentNode), getDockContext(currentNode),
                    propagationPerspectives);

            // Width and height are read after the frame has been added. An invalid value here
            // leaves the frame docked without a size, and a warning is logged.
            Integer dockedWidth = getDockedWidth(currentNode);
            if (dockedWidth != null) {
                dockableFrameToAdd.setDockedWidth(dockedWidth);
            }
            Integer dockedHeight = getDockedHeight(currentNode);
            if (dockedHeight != null) {
                dockableFrameToAdd.setDockedHeight(dockedHeight);
            }
        } catch (DockingFrameConfigurationException e) {
            // A faulty entry skips only this frame; the other configured frames are still added.
            LOGGER.warn("Ignoring invalid configuration item with key '" + frameKey + "'.", e);
        }
    }

    /**
     * Gets the configured list of rd perspectives from the configuration node.
     *
     * @param forPerspective the given perspective for which to create the dockable frame
     * @param currentNode the current node
     * @param frameKey the frame key
     * @return the configured rd perspective list
     * @throws DockingFrameConfigurationException the docking frame configuration exception
     */
    private List<RDPerspective> getConfiguredPerspectiveList(Node currentNode, RDPerspective forPerspective, String frameKey) throws DockingFrameConfigurationException {

        List<RDPerspective> result = SFCEditorFactory.getPerspectivesAttribute(currentNode);
        // With no given perspective, the frame is registered for every configured perspective.
        if (forPerspective == null) {
            return result;
        }
        else if (result.contains(forPerspective)) {
            // With a given perspective, the frame is registered for that perspective only, even if
            // the entry lists more.
            return Collections.singletonList(forPerspective);
        }
        else {
            // This exception makes addOneDockableFrame skip the frame and log a warning.
            throw new DockingFrameConfigurationException("Ignoring docking frame with key '" + frameKey + "', because perspective " + forPerspective
                    + " is not part of configured perspectives '" + result.toString() + "'.");
        }
    }

    /**
     * Returns the frame index of the docking configuration for the given editor node.
     * @param currentNode the current node
     * @return the frame index
     * @throws DockingFrameConfigurationException if the configured value is invalid (not an integer)
     */
    private int getFrameIndex(Node currentNode) throws DockingFrameConfigurationException {
        Integer index = getIntegerAttributeValue(currentNode, "index");
        if (index == null) {
            throw new DockingFrameConfigurationException("Configuration contains no value for attribute 'index'.");
        }
        return index;
    }

    /**
     * Returns the frame width of the docking configuration for the given editor node or null, if no width is configured for this frame.
     * @param currentNode the current node
     * @return the docked width or null, if no docked width is configured
     * @throws DockingFrameConfigurationException if the configured value is invalid (not an integer)
     */
    private Integer getDockedWidth(Node currentNode) throws DockingFrameConfigurationException {
        return getIntegerAttributeValue(currentNode, "width");
    }

    /**
     * Returns the frame height of the docking configuration for the given editor node or null, if no height is configured for this frame.
     * @param currentNode the current node
     * @return the docked height or null, if no docked height is configured
     * @throws DockingFrameConfigurationException if the configured value is invalid (not an integer)
     */
    private Integer getDockedHeight(Node currentNode) throws DockingFrameConfigurationException {
        return getIntegerAttributeValue(currentNode, "height");
    }

    /**
     * Returns the integer value stored in the attribute with the given name on this node or null, if the attribute is empty. 
     * 
     * @param currentNode
     *            the current node
     * @param attributeName
     *            the name of the attribute
     * @return the integer attribute value
     * @throws DockingFrameConfigurationException
     *             if the configured value is invalid (not an integer)
     */
    private Integer getIntegerAttributeValue(Node currentNode, String attributeName) throws DockingFrameConfigurationException {

        String valueOfAttribute = MESEditorSettings.getAttributeValue(currentNode, attributeName);
        // A missing or empty attribute means "not configured" and gives null.
        if (StringUtils.isEmpty(valueOfAttribute)) {
            return null;
        }
        try {
            // For example, "300" gives 300. Values such as " 300" or "300px" are rejected.
            return Integer.parseInt(valueOfAttribute);
        } catch (NumberFormatException e) {
            throw new DockingFrameConfigurationException("Configuration contains invalid integer value '" + valueOfAttribute + "' for attribute '"
                    + attributeName + "'.", e);
        }
    }

    /**
     * Returns the docking context integer for this configured editor.
     * @param currentNode the current node
     * @return the dock side constant of jide window manager
     * @throws DockingFrameConfigurationException if the configured position is not supported
     */
    private int getDockContext(Node currentNode) throws DockingFrameConfigurationException {
        String position = MESEditorSettings.getAttributeValue(currentNode, "position");

        // Each of the four positions maps to a different dock side value, which is passed on as
        // dockSide to the layout settings. Matching is exact and case-sensitive.
        if ("West".equals(position)) {
            return 8;
        } else if ("East".equals(position)) {
            return 4;
        } else if ("South".equals(position)) {
            return 2;
        } else if ("North".equals(position)) {
            return 1;
        } else {
            throw new DockingFrameConfigurationException("Not supported position: " + position);
        }
    }

    /**
     * Create a dockable frame for the given frame name.
     *
     * @param name the name
     * @param theEditor the editor
     * @param forPerspective perspective
     * @return the dockable frame
     * @throws DockingFrameConfigurationException if the frame name is unknown
     */
    private static DockableFrame createDockableFrame(String name, RDEditorInstance theEditor, RDPerspective forPerspective) throws DockingFrameConfigurationException {
        // Frame keys are matched exactly and are case-sensitive. Only the recipe explorer and the
        // phase view receive the perspective.
        if ("graphicalExplorer".equals(name)) {
            return SFCRecipeMapWindowFactoryMethod.createDockableFrame(theEditor);

        } else if ("recipeExplorer".equals(name)) {
            return SFCRecipeExplorerWindowFactoryMethod.createDockableFrame(theEditor, forPerspective);

        } else if ("setList".equals(name)) {
            return SFCEditorSetListWindowFactoryMethod.createDockableFrame(theEditor);

        } else if ("propertyPaneHeader".equals(name)) {
            return RecipeDesignerPropertyPaneForHeaderFactoryMethod.createDockableFrame(theEditor);

        } else if ("propertyPaneElement".equals(name)) {
            return RecipeDesignerPropertyPaneForElementFactoryMethod.createDockableFrame(theEditor);

        } else if ("propertyPaneSource".equals(name)) {
            return RecipeDesignerPropertyPaneForSourceInfoFactoryMethod.createDockableFrame(theEditor);
            
        } else if ("phaseView".equals(name)) {
            return PhasePreviewWindowFactoryMethod.createDockableFrame(theEditor, forPerspective);
            
        } else if ("validation".equals(name)) {
            return SFCValidationMessagesWindowFactoryMethod.createDockableFrame(theEditor);
            
        } else if ("comparison".equals(name)) {
            return RDComparisonMessagesWindowFactoryMethod.createDockableFrame(theEditor);
            
        } else {
            throw new DockingFrameConfigurationException("Ignoring docking frame with unknown key '" + name + "'.");
        }
    }

    /**
     * Adds the dockable frame and registers its layout settings for the given perspectives.
     *
     * @param perspectiveConfiguration the perspective configuration
     * @param dockableFrameToAdd the dockable frame to add
     * @param frameIndex the frame index
     * @param dockSide the dock side
     * @param forPerspectives the perspectives for which to create the frame
     */
    private void addDockableFrameWithSettings(MESPerspectiveConfiguration perspectiveConfiguration, DockableFrame dockableFrameToAdd, int frameIndex,
            int dockSide, List<RDPerspective> forPerspectives) {
        // The frame is added to the docking manager once, however many perspectives it is
        // registered for.
        dm.addFrame(dockableFrameToAdd);

        // With an empty list, the frame is added but has layout settings in no perspective.
        for (RDPerspective perspective : forPerspectives) {
            perspectiveConfiguration.add(dockableFrameToAdd, perspective, new DockableFrameLayoutSettings(frameIndex, 4, dockSide));
        }
    }

    /**
     * Exception for configuration issues concerning the docking frame.
     */
    private static class DockingFrameConfigurationException extends MESException {

        /** Serial version UID. */
        private static final long serialVersionUID = 1L;

        /**
         * Constructor with message.
         * 
         * @param message
         *            the message
         */
        private DockingFrameConfigurationException(String message) {
            super(message);
        }

        /**
         * Constructor with message and cause.
         * 
         * @param message
         *            the message
         * @param cause
         *            the cause
         */
        private DockingFrameConfigurationException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
