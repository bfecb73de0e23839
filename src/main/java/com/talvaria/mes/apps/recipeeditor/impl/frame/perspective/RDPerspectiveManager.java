/*
 * Sets up the recipe designer's perspective manager from the allowed perspectives, the editor and
 * a profile key prefix, and names RECIPE_PERSPECTIVE as the default starting perspective. A
 * private component registered at construction passes each applied perspective to
 * RecipeElementGraphViewConfigurator, so graph views follow the current perspective.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.perspective;

import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview.RecipeElementGraphViewConfigurator;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IPerspectiveAwareComponent;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESAbstractPerspectiveManager;

/**
 * The perspective manager for the recipe designer.
 *
 */
public class RDPerspectiveManager extends MESAbstractPerspectiveManager<RDPerspective> {

  public RDPerspectiveManager(final MESAbstractEditorInstance editor, final RDPerspective[] allowedPerspectives, final String thePrefixProfileKey) {
    super(allowedPerspectives, editor, thePrefixProfileKey);

    // Added to the perspective configuration rather than held in a field, so the manager keeps no
    // reference of its own to it.
    final PerspectiveAwareGraphLookAndFeel configurator = new PerspectiveAwareGraphLookAndFeel();
    getPerspectiveConfiguration().add(configurator);

  }

  @Override
  public RDPerspective getDefaultInitialPerspective() {
    return RDPerspective.RECIPE_PERSPECTIVE;
  }

  private static class PerspectiveAwareGraphLookAndFeel implements IPerspectiveAwareComponent<RDPerspective> {

    @Override
    public void applyPerspective(final RDPerspective newPerspective) {
      // Static setter, so the chosen perspective affects graph views globally, not just one
      // editor.
      RecipeElementGraphViewConfigurator.setPerspective(newPerspective);

    }

  }
}
