package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.IRDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessageReference;

/**
 * Interface for registered services which can be consulted, to find out whether they are able to navigate to a certain
 * {@link IS88Entity}.
 * 
 */
public interface IComparisonMessageReferenceNavigatorExtension
{

  /**
   * Checks, whether this navigator can navigate to the S88 recipe entity returned by the given S88 recipe entity
   * reference.
   * 
   * @param s88RecipeEntityRef
   *          the S88 recipe entity / recipe element reference
   * @return
   *         <code>true</code> if this navigator returns <code>true</code>. The caller is responsible for ignoring empty
   *         references
   */
  boolean canNavigateToReference(IComparisonMessageReference s88RecipeEntityRef);

  /**
   * Navigates to the S88 recipe entity returned by the given S88 recipe entity reference.
   * The navigation target is the Master Recipe Editor containing the current Master Recipe m,
   * if <i>currentEditorInstance</i> is the editor instance of m, or containing the containing Master Recipe of m otherwise.
   * 
   * @param s88Reference   the S88 recipe entity / recipe element reference
   * @param currentEditorInstance   the currently selected editor instance
   * @param recipeFile     the recipe file where differences / compare messages were reported for
   */
  void navigateToReference(IComparisonMessageReference s88Reference, IRDEditorInstance currentEditorInstance,
      IS88File recipeFile);

}
