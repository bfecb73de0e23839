/*
 * Adapts a recipe capability for display in the set list, exposing its identifier, description,
 * small icon and a strip of level icons as bean-style getters. A static initializer runs once,
 * when the class is first used. It measures the operation-level icon, builds a transparent
 * placeholder of that size and asks the recipe service which hierarchy levels accept at least one
 * capability. getLevelsAsIcon then draws one slot per such level for every wrapper, so the level
 * strips of different capabilities line up column by column.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImageSupport;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class wraps capabilities to offer the properties needed by the set list.
 */
public class SetListCapabilityWrapper {
    private static final Log LOGGER = LogFactory.getLog(SetListCapabilityWrapper.class);
    private static final IImageSupport IMAGE_SUPPORT = SingletonProviderRecipeDesigner.getImageSupport();
    /**
     * Each constant names the bean property read by the getter of the same name below.
     */
    static final String PROPERTY_NAME_ICON = "icon";
    static final String PROPERTY_NAME_LOCALIZED_IDENTIFIER = "localizedIdentifier";
    static final String PROPERTY_NAME_LEVELS_AS_ICON = "levelsAsIcon";
    static final String PROPERTY_NAME_DESCRIPTION = "description";
    static final int CAPABILITY_ICON_WIDTH;
    private static final int CAPABILITY_ICON_HEIGHT;
    private static final Icon DUMMY_ICON;
    private static final List<HierarchyLevel> POSSIBLE_LEVELS_FOR_CAPABILITIES = new ArrayList<>();

    private IRecipeEntityCapability capability;

    static {
        // The size of the OPERATION icon is used for the placeholder, so blank slots match the
        // width of real level icons.
        Icon icon = HierarchyLevelAndStructureTypeTraits.getIcon(HierarchyLevel.OPERATION);
        CAPABILITY_ICON_WIDTH = icon.getIconWidth();
        CAPABILITY_ICON_HEIGHT = icon.getIconHeight();

        DUMMY_ICON = createTransparentIcon(CAPABILITY_ICON_WIDTH, CAPABILITY_ICON_HEIGHT);

        List<IRecipeEntityCapability> capabilities = ServiceFactory.getService(IS88RecipeService.class).getCapabilities();
        // Walks down from HIGHEST through getLevelBelow until null, so the list is in top-down
        // order; the break adds each level at most once.
        HierarchyLevel level = HierarchyLevel.HIGHEST;
        // collect every level to which at least one capability can be assigned
        while (level != null) {
            for (IRecipeEntityCapability capability : capabilities) {
                if (capability.isAssignableToEntitiesOnLevel(level)) {
                    POSSIBLE_LEVELS_FOR_CAPABILITIES.add(level);
                    break;
                }
            }
            level = level.getLevelBelow();
        }
    }

    public SetListCapabilityWrapper(final IRecipeEntityCapability theCapability) {
        this.capability = theCapability;
    }

    /**
     * @return the localized identifier of the capability
     */
    public String getLocalizedIdentifier() {
        return capability.getLocalizedIdentifier();
    }

    /**
     * @return the description of the capability
     */
    public String getDescription() {
        return capability.getDescription();
    }
    
    /**
     * @return the small icon of the capability, or null if it has no base icon name
     */
    public Icon getIcon() {
        // A null base name yields a null icon without any image lookup.
        String baseIconName = capability.getBaseIconName();
        if (baseIconName == null) {
            return null;
        }
        // The small "_s" variant is tried first and the base image is the fallback; if both are
        // missing, null is returned after the error is logged.
        ImageIcon image = IMAGE_SUPPORT.getImage(baseIconName + "_s", false);
        if (image == null) {
            LOGGER.warn("Small icon for capability in SetList (baseIconName: '" + baseIconName + "_s" 
                + "') not found. Using slightly bigger version used for recipe elements.");
            image = IMAGE_SUPPORT.getImage(baseIconName, false);
            if (image == null) {
                LOGGER.error("Icon for capability (baseIconName: '" + baseIconName + "') not found.");
            }
        }
        return image;
    }

    /**
     * @return a compound icon which indicates where this capability can be instantiated
     */
    public Icon getLevelsAsIcon() {
        List<Icon> icons = new ArrayList<>();
        // Assignable levels show their own icon and the others show the transparent placeholder; a
        // capability valid only on the second of three levels gives blank, icon, blank.
        for (HierarchyLevel level : POSSIBLE_LEVELS_FOR_CAPABILITIES) {
            Icon icon;
            if (capability.isAssignableToEntitiesOnLevel(level)) {
                icon = HierarchyLevelAndStructureTypeTraits.getIcon(level);
            } else {
                icon = DUMMY_ICON;
            }
            icons.add(icon);
        }
        return new IconCollection(icons);
    }

    public IRecipeEntityCapability getCapability() {
        return capability;
    }

    private static Icon createTransparentIcon(final int width, final int height) {
        return new ImageIcon(createTransparentImage(width, height));
    }

    /**
     * TYPE_INT_ARGB pixels start with zero alpha, so the image paints nothing but still takes up
     * its width and height.
     */
    private static BufferedImage createTransparentImage(final int width, final int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    /**
     * This class is for putting multiple icons together.
     */
    private static class IconCollection implements Icon {
        private List<Icon> icons;

        IconCollection(List<Icon> theIcons) {
            // The copy keeps later changes to the caller's list from affecting painting.
            this.icons = new ArrayList<Icon>(theIcons);
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Icons start at offset 2 from x with a 2-pixel gap after each one; two 16-pixel icons
            // are painted at x + 2 and x + 20.
            int offset = 2;
            for (Icon icon : icons) {
                icon.paintIcon(c, g, x + offset, y);
                offset += icon.getIconWidth() + 2;
            }
        }

        @Override
        public int getIconWidth() {
            // Leading offset plus each icon width and its gap, e.g. three 16-pixel icons give 56.
            int width = 2;
            for (Icon icon : icons) {
                width += icon.getIconWidth() + 2;
            }
            return width;
        }

        @Override
        public int getIconHeight() {
            // The height comes from the first icon, so the collection needs at least one icon and
            // assumes all icons share that height.
            return icons.get(0).getIconHeight();
        }
    }
}
