/*
 * Checks a building block before it is inserted into a target structure, and corrects the inserted
 * elements afterwards. canBeUsed walks the block's element tree depth-first from its root,
 * visiting each parent before its children, and lets the checkRecipeElement hook append localized
 * messages to one shared list. By default only procedure elements are checked, and they must have
 * a connected, minimal graph. The correction side walks the tree the same way from correctElement
 * or correctGroup and calls correctRecipeElement on each element. That hook clears a dispense flag
 * the structure type does not support, then blanks transition names, conditions and descriptions
 * where those may not be edited.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.setlist;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.commons.base.ifc.graphalg.ConnectedComponents;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractBuildingBlockUsageCheck implements IBuildingBlockUsageCheck
{
  private static final Log                      LOGGER                                               = LogFactory
      .getLog(AbstractBuildingBlockUsageCheck.class);

  /**
   * Returns messages in visit order, parent before children, so a failing procedure appears before
   * any failing element below it. The usage type is not consulted by this implementation.
   */
  @Override
  public List<String> canBeUsed( IRecipeStructureModel buildingBlockToBeUsed, BuildingBlockUsageType usageType,
                                 IRecipeStructureModel targetStructure )
  {
    // skip, if the target structure is not relevant
    if ( !isRelevantTargetStructure( targetStructure ) )
    {
      // Collections.emptyList is immutable, so a caller must not add to the result when the target
      // is not relevant.
      return Collections.emptyList();
    }

    List<String> errorMessages = new ArrayList<>();

    // Only the root of the building block's structure is passed in; the recursion reaches every
    // descendant from there.
    checkRecipeElementAndChildren( buildingBlockToBeUsed.getRootElement(), errorMessages );

    return errorMessages;
  }

  /**
   * Returns whether the given structure is relevant for the purpose of this usage check.
   * The default implementation returns <code>true</code> if the given structure is a workflow,
   * or <code>false</code> otherwise.
   *
   * @param targetStructure   the target structure to check for applicability.
   * @return  <code>true</code> if the given memory target structure is relevant, <code>false</code> otherwise.
   */
  protected boolean isRelevantTargetStructure( IRecipeStructureModel targetStructure )
  {
    // The check only runs when this returns true; subclasses override it to accept other targets.
    return targetStructure.isWorkflow();
  }

  /**
   * Pre-order recursion: the element is checked first and then each child. Final, so the visiting
   * order is fixed and subclasses change only checkRecipeElement.
   */
  protected final void checkRecipeElementAndChildren( IRecipeElement parentElement, List<String> errorMessages )
  {
    checkRecipeElement( parentElement, errorMessages );

    for ( IRecipeElement element : parentElement.getChildren() )
    {
      checkRecipeElementAndChildren( element, errorMessages );
    }
  }

  /**
   * Per-element hook. An override that does not call super drops the workflow procedure check.
   */
  protected void checkRecipeElement( IRecipeElement recipeElement, List<String> errorMessages )
  {
    checkProcedureGraphForInsertionIntoWorkflow( recipeElement, errorMessages );
  }

  /**
   * Checks, if the given procedure graph is a building block graph compatible with workflow procedures.
   *
   * @param recipeElement  the recipe element to check
   * @param errorMessages  list of error messages to add messages to,
   *                       if the given procedure graph is not a workflow compatible build block graph.
   */
  protected final void checkProcedureGraphForInsertionIntoWorkflow( IRecipeElement recipeElement,
                                                                    List<String> errorMessages )
  {
    // Only procedure-level elements are inspected; elements at every other level pass without a
    // message.
    if ( recipeElement.getLevel() == HierarchyLevel.PROCEDURE )
    {
      if ( !isGraphConnectedAndMinimal( recipeElement ) )
      {
        String procedureName = recipeElement.getName();
        String procedureTypeName = HierarchyLevelAndStructureTypeTraits
            .getLocalizedName( recipeElement.getLevel(), HierarchyLevelHelper.LetterCase.LOWER_CASE );
        // The message takes the element name first and the lower-case localized level name second.
        String message = SFCEditorMessages.getMessage( "CustomBuildingBlockGraphWorkflowIncompatible_ErrorMsg",
                                                       procedureName, procedureTypeName );
        errorMessages.add( message );
        infoLog( "Error: %s", message );
      }
    }
  }

  /**
   * True only when all four conditions hold on the element's graph. Example: a step between two
   * transitions passes; a second step, a branching point or a third transition fails, and so does
   * a graph that falls apart into pieces.
   */
  private boolean isGraphConnectedAndMinimal( IRecipeElement recipeElement )
  {
    ISFCGraphModel graphModel = recipeElement.getGraphModel();

    return ConnectedComponents.isConnected( graphModel )
           && GraphUtil.getVertices( graphModel, ISFCRegularStep.class ).size() == 1
           && GraphUtil.getVertices( graphModel, ISFCBranchingPoint.class ).isEmpty()
           && GraphUtil.getVertices( graphModel, ISFCTransition.class ).size() == 2;
  }

  @Override
  public void correctElement( IRecipeElement element )
  {
    // The element and all of its descendants are corrected.
    correctRecipeElementAndChildren( element );
  }

  /**
   * Corrects the flags of the given recipe element and its children.
   *
   * @param parentElement  the recipe element to correct
   */
  protected final void correctRecipeElementAndChildren( IRecipeElement parentElement )
  {
    // The element is corrected before its children, so the parent's graph is already adjusted when
    // the children are visited.
    correctRecipeElement( parentElement );
    correctChildren( parentElement );
  }

  /**
   * Takes IRecipeElementOrGroup so that correctGroup can reuse it for a group, whose children are
   * elements.
   */
  protected final void correctChildren( IRecipeElementOrGroup parent )
  {
    for ( IRecipeElement element : parent.getChildren() )
    {
      correctRecipeElementAndChildren( element );
    }
  }

  /**
   * Per-element correction hook; the dispense flag is cleared first and the transitions are
   * corrected second.
   */
  protected void correctRecipeElement( IRecipeElement recipeElement )
  {
    clearDispenseFlag( recipeElement );
    correctTransitions( recipeElement );
  }

  protected final void clearDispenseFlag( IRecipeElement recipeElement )
  {
    // Only a flag that is set and not supported is cleared; supported flags stay as they are.
    if ( recipeElement.isDispense() && !supportsDispense( recipeElement ) )
    {
      // dispense not supported by the element's structure type:
      recipeElement.setDispense( false );
      infoLog( "Resetting dispense flag of element '%s' (%s).", recipeElement.getName(),
               recipeElement.getLevel().toString() );
    }
  }

  private boolean supportsDispense( IRecipeElement recipeElement )
  {
    // The master recipe subtype is passed along, and it is null for any other structure type.
    return HierarchyLevelAndStructureTypeTraits.supportsDispense( recipeElement.getStructureType(),
                                                                  getMasterRecipeSubType( recipeElement ) );
  }

  private IMasterRecipeStructureModel.MasterRecipeSubType getMasterRecipeSubType( IRecipeElement recipeElement )
  {
    if ( recipeElement.getStructureType() == RecipeStructureType.MASTER_RECIPE )
    {
      // The cast relies on an element of structure type MASTER_RECIPE belonging to an
      // IMasterRecipeStructureModel.
      return ( (IMasterRecipeStructureModel)recipeElement.getRecipeStructureModel() ).getSubType();
    }
    else
    {
      return null;
    }
  }

  /**
   * Corrects all conditions, names, and description of the transitions of the given recipe element without children.
   *
   * @param recipeElement  the recipe element whose transitions should be corrected.
   */
  protected final void correctTransitions( IRecipeElement recipeElement )
  {
    // Black-box elements and elements whose transition conditions may be edited are left as they
    // are.
    if ( recipeElement.isBlackBox() || areTransitionConditionsEditable( recipeElement ) )
    {
      return;
    }

    HierarchyLevel level = recipeElement.getLevel();
    ISFCGraphBuilder graphBuilder = recipeElement.getGraphView().getGraphBuilder();
    ISFCReadableGraphModel model = graphBuilder.getModel();
    // Set only when a condition or a description is cleared; clearing a name alone does not set
    // it.
    boolean transitionModified = false;

    List<ISFCTransition> transitionsToCorrect = GraphUtil.getVertices( model, ISFCTransition.class );

    try
    {
      // All changes are made between beginModification and the endModification in the finally
      // block, so the bracket is closed even if a setter throws.
      graphBuilder.beginModification();

      for ( ISFCTransition transition : transitionsToCorrect )
      {
        String title = graphBuilder.getName( transition );
        // StringUtils.isEmpty treats both null and "" as empty, so only a name with text is
        // cleared and logged.
        if ( !StringUtils.isEmpty( title ) )
        {
          infoLog( "Clearing name of transition '%s' of element '%s' (%s).", title, recipeElement.getName(),
                   level.toString() );
          graphBuilder.setName( transition, "" );
        }
        String transitionConditionText = graphBuilder.getTransitionCondition( transition );
        // A condition that is already "" is left alone.
        if ( ObjectUtilsEx.areDifferent( transitionConditionText, "" ) )
        {
          infoLog( "Clearing condition '%s' of transition '%s' of element '%s' (%s).", transitionConditionText,
                   title, recipeElement.getName(), level.toString() );
          graphBuilder.setTransitionCondition( transition, "" );
          transitionModified = true;
        }
        String description = graphBuilder.getDescription( transition );
        if ( !StringUtils.isEmpty( description ) )
        {
          infoLog( "Clearing description '%s' of transition '%s' of element '%s' (%s).", description, title,
                   recipeElement.getName(), level.toString() );
          // The description is cleared to null, while the name and the condition are set to "".
          graphBuilder.setDescription( transition, null );
          transitionModified = true;
        }
      }
    }
    finally
    {
      graphBuilder.endModification( true );
    }
    // The graph view is rebuilt after the modification bracket has closed, and only when the flag
    // was set.
    if ( transitionModified )
    {
      recipeElement.getGraphView().rebuild();
    }
  }

  private boolean areTransitionConditionsEditable( IRecipeElement recipeElement )
  {
    // The answer depends on both the element's structure type and the level of the elements it
    // contains.
    return HierarchyLevelAndStructureTypeTraits.areTransitionConditionsEditable( recipeElement.getStructureType(),
                                                                                 recipeElement
                                                                                              .getLevelOfContainedElements() );
  }

  @Override
  public void correctGroup( IRecipeElementGroup group )
  {
    // The group itself is not corrected; only its child elements and their subtrees are.
    correctChildren( group );
  }

  protected void infoLog( String msg, Object... args )
  {
    // The message is formatted only when info logging is enabled, so disabled logging skips the
    // cost of String.format. The msg argument must use format specifiers such as %s.
    if ( LOGGER.isInfoEnabled() )
    {
      String message = String.format( msg, args );
      LOGGER.info( message );
    }
  }

};
