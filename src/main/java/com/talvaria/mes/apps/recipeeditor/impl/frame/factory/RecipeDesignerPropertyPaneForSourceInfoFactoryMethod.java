/*
 * Builds the dockable property pane that shows building-block information for a recipe element or
 * group. createDockableFrame makes an SFCPropertyPanel and records it in the editor settings. It
 * then fetches the singleton creator registered for
 * ICreatorForSourceBuildingBlockInformationOfRecipeElementOrGroup and hands the base class a
 * callback that fills the panel. The nested creator is the implementation that turns an element or
 * group into a BuildingBlocksOfRecipeElementOrGroup bean.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.factory.ICreatorForSourceBuildingBlockInformationOfRecipeElementOrGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.factory.ISourceBuildingBlockInformationOfRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCStructureTypePropertyFilter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.property.SFCPropertyPanel;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * A factory method which creates a dockable frame which is used to display
 * a property pane with information about the building blocks of the selected
 * recipe element or group.
 */
public class RecipeDesignerPropertyPaneForSourceInfoFactoryMethod extends
        RecipeDesignerFactoryMethodForElementRelatedPropertyPane {
    public static final String NAME = "createPropertyPaneBuildingBlock";
    public static final String KEY_PROPERTYPANE = "propertyPaneBuildingBlock";
    /**
     * Derived from the public key, so it reads "propertyPaneBuildingBlockInner".
     * createDockableFrame stores the inner panel in the editor settings under this key, apart from
     * the key it passes for the frame itself.
     */
    private static final String KEY_INNER_PROPERTY_PANE = KEY_PROPERTYPANE + "Inner";
    private static final String DOCKING_KEY_PROPERTYPANE = "PropertyPaneBuildingBlock";

    public static class CreatorForSourceBuildingBlockInformationOfRecipeElementOrGroup
            implements ICreatorForSourceBuildingBlockInformationOfRecipeElementOrGroup {

        /**
         * Null in gives null out; any other element or group is wrapped in a new
         * BuildingBlocksOfRecipeElementOrGroup bean.
         */
        @Override
        public ISourceBuildingBlockInformationOfRecipeElement createBeanForSourcePropertyPane(IRecipeElementOrGroup recipeElementOrGroup) {
            if (recipeElementOrGroup == null) {
                return null;
            }
            return new BuildingBlocksOfRecipeElementOrGroup(recipeElementOrGroup);
        }
    }

    public static DockableFrame createDockableFrame(RDEditorInstance editor) {
        final SFCPropertyPanel panel = new SFCPropertyPanel(KEY_PROPERTYPANE, DOCKING_KEY_PROPERTYPANE);
        panel.setShowDescriptionInExtraArea(false);
        editor.getSettings().putObject(KEY_INNER_PROPERTY_PANE, panel);
        // The creator is looked up once per frame and captured by the callback below, so every
        // later update of this frame goes through the same instance.
        final ICreatorForSourceBuildingBlockInformationOfRecipeElementOrGroup singletonInstance = ObjectFactory
                .getInstance().getSingletonInstance(ICreatorForSourceBuildingBlockInformationOfRecipeElementOrGroup.class);

        return RecipeDesignerFactoryMethodForElementRelatedPropertyPane
                .createDockableFrame(editor, KEY_PROPERTYPANE, DOCKING_KEY_PROPERTYPANE, panel,
                        recipeElementOrGroup -> {
                            // A null element clears the panel and passes no filter. Otherwise the
                            // creator's bean is shown with a filter that
                            // SFCStructureTypePropertyFilter builds from that element's own recipe
                            // structure model.
                            if (recipeElementOrGroup == null) {
                                panel.setObject(null, true, null);
                            } else {
                                ISourceBuildingBlockInformationOfRecipeElement createBeanForSourcePropertyPane = singletonInstance
                                        .createBeanForSourcePropertyPane(recipeElementOrGroup);
                                panel.setObject(createBeanForSourcePropertyPane, true,
                                        SFCStructureTypePropertyFilter
                                                .createStructureTypeDependentFilter(recipeElementOrGroup
                                                        .getRecipeStructureModel()));
                            }
                        });
    }
}
