package com.talvaria.mes.apps.recipeeditor.impl.frame.model;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.ISFCEditorDiagram;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.SFCEditorUtil;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer.GraphViewType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureEditMode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.model.undo.UndoManagerEx;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.IClickableDecoratorRenderer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecorator;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorEventListener;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorManager;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node that ties one recipe element container to its SFC graph view. The node's user object
 * holds the display name, which is the only state left once the diagram is destructed.
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "Check only makes sense for serialization packages")
public class SFCEditorDiagram extends DefaultMutableTreeNode implements ISFCEditorDiagram {

   private static final long serialVersionUID = 1L;

   private IRecipeElementContainer recipeElementContainer;
   private IS88File parentFile;
   /**
    * Fixed at construction; the file-level constructor always sets it to true.
    */
   private final boolean isRoot;

   /**
    * Besides holding the editor, this field is the destruct marker: wasDestructed() checks only
    * whether it is null.
    */
   private RDEditorInstance editor;

   /**
    * listener registered for the embedded {@link IClickableDecoratorRenderer}(s)
    */
   private IDecoratorEventListener clickableDecoratorsListener;

   /**
    * Convenience constructor used for a sub diagram.
    *
    * @param theRecipeElement
    * @param forFile
    * @param isRootDiagram
    * @param theEditor
    */
   public SFCEditorDiagram(final IRecipeElementContainer theRecipeElement, final IS88File forFile,
         final boolean isRootDiagram, final RDEditorInstance theEditor) {

      // The user object starts as the element name, but getName() reads the live name from the
      // container until destruct() freezes it here.
      super(theRecipeElement.getName());
      recipeElementContainer = theRecipeElement;

      this.parentFile = forFile;
      isRoot = isRootDiagram;
      this.editor = theEditor;

      // Runs after recipeElementContainer is assigned, because the listener lookup goes through
      // getGraphLayoutCache(), which reads that field.
      installListeners();
   }

   /**
    * Convenience constructor used for the root diagram.
    *
    * @param forFile
    * @param theEditor
    */
   public SFCEditorDiagram(final IS88File forFile, final RDEditorInstance theEditor) {

      super(forFile.getFileName());
      // The structure model itself acts as the container, so isComponentView() is true for this
      // diagram.
      recipeElementContainer = forFile.getRecipeStructureModel();

      this.parentFile = forFile;
      isRoot = true;
      this.editor = theEditor;

      installListeners();
   }

   protected final RDEditorInstance getEditor() {
      return this.editor;
   }

   private void installListeners() {
      installDecoratorListeners();
   }

   private void uninstallListeners() {
      uninstallDecoratorListeners();
   }

   /**
    * Create and install an {@link IDecoratorEventListener} for all embedded {@link IClickableDecoratorRenderer}
    */
   private void installDecoratorListeners() {
      // create the listener
      clickableDecoratorsListener = new ClickableDecoratorEventListener();

      // Only decorators that exist now get the listener; the same list is rebuilt on uninstall.
      final IDecoratorManager graphLayoutCache = getGraphLayoutCache();

      // add the listener to all embedded IClickableDecoratorRenderer(s)
      for (final IDecorator decorator : getRelevantDecorators()) {
         graphLayoutCache.addDecoratorEventListenerForId(decorator.getId(), clickableDecoratorsListener);
      }
   }

   /**
    * Remove listener for all possible renderers
    */
   private void uninstallDecoratorListeners() {
      final IDecoratorManager graphLayoutCache = getGraphLayoutCache();

      for (final IDecorator decorator : getRelevantDecorators()) {
         // Removal must pass the instance that was added, so the field is cleared only after this
         // loop.
         graphLayoutCache.removeDecoratorEventListenerForId(decorator.getId(), clickableDecoratorsListener);
      }

      clickableDecoratorsListener = null;
   }

   /**
    * get all embedded {@link IClickableDecoratorRenderer}
    *
    * @return
    */
   private List<IDecorator> getRelevantDecorators() {
      final List<IDecorator> relevantDecorators = new ArrayList<>();

      // Only decorators registered for regular steps are considered; other step types never get
      // the listener.
      for (final IDecorator decorator : getGraphLayoutCache().getDecorators(ISFCRegularStep.class)) {
         if (decorator.getRenderer() instanceof IClickableDecoratorRenderer) {
            relevantDecorators.add(decorator);
         }
      }

      return relevantDecorators;
   }

   /**
    * get all {@link IDecorator} instances whose renderer is an instance of the given markerInterface/Class
    *
    * @param markerInterface
    * @return
    */
   protected List<IDecorator> getRelevantDecorators(final Class markerInterface) {
      final List<IDecorator> relevantDecorators = new ArrayList<>();

      for (final IDecorator decorator : getGraphLayoutCache().getDecorators(ISFCRegularStep.class)) {
         // isInstance is false for a null renderer, so decorators without a renderer are skipped.
         if (markerInterface.isInstance(decorator.getRenderer())) {
            relevantDecorators.add(decorator);
         }
      }

      return relevantDecorators;
   }

   /**
    * get the {@link IS88File}
    */
   @Override
   public IS88File getFile() {
      return parentFile;
   }

   public RecipeStructureEditMode getEditMode() {
      return getRecipeStructureModel().getEditMode();
   }

   /**
    * get the recipe element that is attached by the diagram
    *
    */
   @Override
   public IRecipeElementContainer getRecipeElementContainer() {
      return recipeElementContainer;
   }

   @Override
   public boolean isComponentView() {
      return recipeElementContainer instanceof IRecipeStructureModel;
   }

   /**
    * get the recipe structure model
    */
   @Override
   public IRecipeStructureModel getRecipeStructureModel() {
      return recipeElementContainer.getRecipeStructureModel();
   }

   /**
    * get the attached child recipe element of a step
    *
    * @param step
    *           the step where the recipe element is attached to
    * @return the attached recipe element
    */
   @Override
   public IRecipeElement getChildElementAttachedToStep(final ISFCStep step) {
      return recipeElementContainer.getAttachedRecipeElement(step);
   }

   /**
    * get the UndoManager for the Viewer
    *
    */
   @Override
   public UndoManagerEx getUndoManager() {
      // parentFile is null after destruct(), so callers get null here instead of an exception.
      if (this.parentFile == null) {
         return null;
      }
      return parentFile.getUndoManager();
   }

   /**
    * get the ISFCGraphView
    *
    */
   @Override
   public final ISFCGraphView getGraphLayoutCache() {
      return recipeElementContainer.getGraphView();
   }

   @Override
   public final String getName() {
      // After destruct() the container is null, so the name saved in the user object is returned.
      if (wasDestructed()) {
         return (String) getUserObject();
      }
      return recipeElementContainer.getName();
   }

   /**
    * get's the level of the steps of this recipe element container, depends on the type of recipe element container.
    *
    * @return the level of the contained steps
    */
   @Override
   public HierarchyLevel getLevelOfSteps() {
      return recipeElementContainer.getLevelOfContainedElements();
   }

   /**
    * is this a root diagram?
    *
    * @return true if it is a root diagram
    */
   @Override
   public boolean isRootDiagram() {
      return isRoot;
   }

   @Override
   public String getTitle() {
      final GraphViewType graphViewType = getRecipeElementContainer().getGraphViewType();
      final RecipeStructureType structureType = getRecipeStructureModel().getStructureType();

      HierarchyLevel rootLevel;
      String name;

      // Anything that is not the structure model is cast to IRecipeElement; a container that is
      // neither would fail the cast.
      if (isComponentView()) {
         rootLevel = getRecipeStructureModel().getRootLevel();
         name = getRecipeStructureModel().getName();
      } else {
         final IRecipeElement recipeElementContainer = (IRecipeElement) getRecipeElementContainer();
         rootLevel = recipeElementContainer.getLevel();
         name = SFCEditorUtil.getPathFromRootAsString(recipeElementContainer);
      }

      return getGraphTabTitle(rootLevel, name, graphViewType, structureType, getRecipeStructureModel());
   }

   /**
    * Get's the SFC graph tab title.
    *
    * @param level
    *           the rootLevel of the recipe structure
    * @param path
    *           the path from the structure root to this recipe element container
    * @param graphViewType
    * @param structureType
    * @param recipeStructureModel
    *           the recipe structure model
    *
    * @return the sfc graph tab title
    */
   private static String getGraphTabTitle(final HierarchyLevel level, final String path,
         final GraphViewType graphViewType, final RecipeStructureType structureType,
         final IRecipeStructureModel recipeStructureModel) {
      final StringBuilder builder = new StringBuilder();

      String context = "";

      // The message key is built from parts: a control recipe at RECIPE level gives
      // "<StructureType>Graph", optionally followed by "Header", and always ending in "_Title".
      if (level == HierarchyLevel.RECIPE && recipeStructureModel.isControlRecipe()) {
         builder.append(structureType.nameCamelCase() + "Graph");
         context = SFCEditorUtil.getContextForGraphTitle(recipeStructureModel);

      } else if (level == HierarchyLevel.RECIPE) {
         builder.append(structureType.nameCamelCase());

      } else {
         builder.append(level.nameCamelCase());
      }

      if (graphViewType == GraphViewType.TOP_COMPONENT_VIEW) {
         builder.append("Header");
      }

      builder.append("_Title");

      // {0} is the path, {1} is the context (empty unless control recipe), {2} is always empty;
      // trim() removes blanks left by empty placeholders.
      final Object[] parameters = { path, context, "" };
      return SFCEditorMessages.getMessage(builder.toString(), parameters).trim();
   }

   /**
    * destruct the object.
    */
   @Override
   public void destruct() {
      // Idempotent: a second call does nothing. The order matters: the name must be read and the
      // listeners removed while the container is still set.
      if (wasDestructed() == false) {
         setUserObject(getName());
         uninstallListeners();
         parentFile = null;
         recipeElementContainer = null;
         editor = null;
      }
   }

   /**
    * Was the object destroyed?
    *
    * @return true if the object was destroyed.
    */
   public boolean wasDestructed() {
      return editor == null;
   }

}
