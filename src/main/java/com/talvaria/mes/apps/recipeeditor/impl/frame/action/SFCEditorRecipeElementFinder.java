package com.talvaria.mes.apps.recipeeditor.impl.frame.action;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorTabPanelBrowser;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper class that can search in a {@link IRecipeStructureModel recipe structure model}.<br>
 * First of all, it provides a canonical sorted list of {@link RecipeGraphTarget jump targets} which themselves represent a specific graph within a recipe structure model. {@link #findNext()
 * Searches} may be executed for any of these targets. The key functionality here is to navigate forward within the recipe structure model. Furthermore, this class implements the transaction to finally jump to target.
 */
@SuppressWarnings("nls")
public class SFCEditorRecipeElementFinder
{

    /** The editor in which the recipe structure model shall be searched for. */
    private final RDEditorInstance editor;

    /** The structure of which the elements shall be cached and jumped to. */
    private final IRecipeStructureModel recipeStructureModel;

    /** Canonically sorted list of all recipe elements within the structure (including the steps) within the structure. */
    private final List<RecipeGraphTarget> sortedJumpTargets = new ArrayList<>();

    /** The last search performed. */
    private Pattern lastSearchPattern;

    /** Index of the last element within the ordered list {@link #sortedJumpTargets} that was visited and used for finding the next step. */
    private int lastJumpTargetIndex = -1;

    /**
     * Separator between names in a path, e.g. "Root", "Unit" and "S1" become "Root/Unit/S1".
     */
    private static final char PATH_SEP = '/';

    /**
     * Creates a new element finder (search) for the given structure, uses no selected step and no search pattern.
     * 
     * @see SFCEditorRecipeElementFinder#SFCEditorRecipeElementFinder(RDEditorInstance, IRecipeStructureModel, ISFCStep, Pattern)
     */
    public SFCEditorRecipeElementFinder( RDEditorInstance theEditor, final IRecipeStructureModel theRecipeStructureModel )
    {
        this( theEditor, theRecipeStructureModel, null, null );
    }

    /**
     * Creates a new element finder (search) for the given structure.
     * 
     * @param theEditor
     *            the editor within which to perform the search
     * @param theRecipeStructureModel
     *            the model whose elements shall be collected. Can be {@code null}, in that case no elements are collected.
     * @param selectedStep
     *            the step to use as the {@code lastJumpTargetIndex} (so that the search goes beyond the selected step first)
     * @param searchForPattern
     *            the search pattern to use in the {@code lastSearchPattern}
     */
    public SFCEditorRecipeElementFinder( RDEditorInstance theEditor, final IRecipeStructureModel theRecipeStructureModel,
            final ISFCStep selectedStep, final Pattern searchForPattern )
    {
        this.editor = theEditor;
        this.recipeStructureModel = theRecipeStructureModel;
        this.lastSearchPattern = searchForPattern;

        // Without a selected step, the search starts after the root target at index 0. This
        // overrides the field's -1 and also covers a null model.
        this.lastJumpTargetIndex = 0;
        if ( theRecipeStructureModel != null )
        {
            IRecipeElement rootElement = theRecipeStructureModel.getRootElement();
            // The root is always index 0. A null model leaves the list empty, so every search
            // returns null.
            sortedJumpTargets.add( new RecipeGraphTarget( rootElement ) );
            fillElementsList( rootElement, selectedStep );
        }
    }

    /**
     * Recursively fills the internal ordered list of all elements in the {@link #recipeStructureModel} for the given element and its {@link IRecipeElement#getChildren() children}.
     * 
     * @param parentElement
     *            element of which the steps and its {@link IRecipeElement#getChildren() children} shall be added into the ordered list of elements
     * @param selectedStep
     *            the step to consider as the {@code lastJumpTargetIndex} (so that the search goes beyond this step)
     */
    private void fillElementsList( final IRecipeElement parentElement, ISFCStep selectedStep )
    {
        // Pre-order: a parent's steps come first, in getRegularSteps order, and its children's
        // targets follow.
        for ( ISFCStep step : parentElement.getRegularSteps() )
        {
            IRecipeElement attachedRecipeElement = parentElement.getAttachedRecipeElement( step );
            RecipeGraphTarget target;

            // A step with an attached recipe element becomes a target for that element, not for
            // the bare step.
            if ( attachedRecipeElement != null )
            {
                target = new RecipeGraphTarget( attachedRecipeElement );
            }
            else
            {
                target = new RecipeGraphTarget( parentElement, step );
            }

            sortedJumpTargets.add( target );

            // With a null selectedStep this never matches. If several steps equal it, the last one
            // added sets the index.
            if ( step.equals( selectedStep ) )
            {
                lastJumpTargetIndex = sortedJumpTargets.size() - 1;
            }
        }
        for ( IRecipeElement element : parentElement.getChildren() )
        {
            fillElementsList( element, selectedStep );
        }
    }

    /**
     * Tests whether the provided recipe structure model is the one currently used for jumping.
     * 
     * @param theRecipeStructureModel
     *            an arbitrary recipe structure model
     * @return {@code true} if the provided recipe structure model is the one currently used for jumping, false otherwise
     */
    private boolean belongsToRecipeStructureModel( IRecipeStructureModel theRecipeStructureModel )
    {
        // Objects.equals treats two null models as equal.
        return Objects.equals( theRecipeStructureModel, recipeStructureModel );
    }

    /**
     * Tests whether the find next method can be used.
     * 
     * @param theRecipeStructureModel
     *            an arbitrary recipe structure model
     * @return {@code true} if the find next method can be used, false otherwise
     */
    public boolean canFindNext( IRecipeStructureModel theRecipeStructureModel )
    {
        // findNext needs a pattern, so callers should only invoke it when this returns true.
        return belongsToRecipeStructureModel( theRecipeStructureModel ) && lastSearchPattern != null;
    }

    /**
     * Searches for the next pattern after {@link #lastJumpTargetIndex} using the search pattern in {@link #lastSearchPattern}. If the pattern cannot be found, then the list will be wrapped around and continued from the
     * list's beginning until the {@link #lastJumpTargetIndex lastly visited element}.
     */
    public void findNext()
    {
        // A null pattern fails as soon as the searched range holds a target. When nothing matches,
        // nothing happens.
        RecipeGraphTarget target = findPattern( lastSearchPattern );
        if ( target != null )
        {
            jumpToTarget( target, false );
        }
    }

    /**
     * Searches for the given pattern after {@link #lastJumpTargetIndex}. If the pattern cannot be found, then the list will be wrapped around and continued
     * from the list's beginning until the {@link #lastJumpTargetIndex lastly visited element}.
     * 
     * @param searchPattern
     *            the pattern to search for
     * @return the matching jump target, or {@code null} if none matches
     */
    private RecipeGraphTarget findPattern( Pattern searchPattern )
    {
        // For example, with 5 targets and lastJumpTargetIndex 2, indices 3 and 4 are searched,
        // then 0 and 1. The target at lastJumpTargetIndex is in neither range, so when it is the
        // only match the search returns null.
        RecipeGraphTarget target = findPattern( searchPattern, /* start */lastJumpTargetIndex + 1, /* end */sortedJumpTargets.size() );
        if ( target == null )
        {
            target = findPattern( searchPattern, /* start */0, /* end */lastJumpTargetIndex );
        }
        return target;
    }

    /**
     * Searches for a pattern within the range [{@code fromIdx}, {@code toIdx}).
     * 
     * @param searchPattern
     *            the pattern to search for
     * @param fromIdx
     *            start index to search for pattern
     * @param toIdx
     *            end index (exclusive) to search for pattern
     * @return the matching jump target, or {@code null} if none matches
     */
    private RecipeGraphTarget findPattern( Pattern searchPattern, int fromIdx, int toIdx )
    {
        for ( int i = fromIdx; i < toIdx; i++ )
        {
            RecipeGraphTarget target = sortedJumpTargets.get( i );
            if ( target.matches( searchPattern ) )
            {
                // Moving the index here makes the next findNext continue after this match.
                lastJumpTargetIndex = i;
                return target;
            }
        }
        return null;
    }

    /**
     * Shows the given jump target in the diagram browser of the editor.
     * 
     * @param target
     *            the jump target to jump to
     * @param toContainer
     *            whether to only show the container of the target or to also highlight the target's step
     */
    private void jumpToTarget( RecipeGraphTarget target, boolean toContainer )
    {
        SFCEditorTabPanelBrowser diagramBrowser = editor.getDiagramBrowser();
        if ( toContainer )
        {
            // Shows only the container. No step is highlighted.
            diagramBrowser.showDiagramPane( target.container, false );
        }
        else
        {
            // Highlights exactly one vertex, the target's step within its container.
            List<ISFCNonBranchingPoint> list = Collections.singletonList( target.vertex );
            diagramBrowser.showDiagramPaneAndHighlightSFCElements( target.container, list, false );
        }
    }

    /**
     * Looks up the element whose path exactly equals {@code pathOfStep} and shows it within the browser.
     * 
     * @param pathOfStep
     *            path of the element to find
     * @param toContainer
     *            whether to jump to the parent container of the element or to the element itself
     */
    public void jumpToTarget( String pathOfStep, boolean toContainer )
    {
        // An unknown path leaves the view unchanged.
        RecipeGraphTarget target = findElement( pathOfStep );
        if ( target != null )
        {
            jumpToTarget( target, toContainer );
        }
    }

    /**
     * Searches a {@link RecipeGraphTarget recipe element target} within the ordered list of recipe elements according to {@code pathOfStep}.
     * 
     * @param pathOfStep
     *            the path of the recipe element to find
     * @return a jump target if a recipe element with the given path could be found, {@code null} otherwise
     */
    private RecipeGraphTarget findElement( String pathOfStep )
    {
        for ( int i = 0; i < sortedJumpTargets.size(); i++ )
        {
            RecipeGraphTarget target = sortedJumpTargets.get( i );
            if ( target.represents( pathOfStep ) )
            {
                // The first target with an equal path wins. Moving the index makes a later
                // findNext continue after this element.
                lastJumpTargetIndex = i;
                return target;
            }
        }
        return null;
    }

    /**
     * Builds the path of the given step in the given container. The path is the concatenation of the path of the container followed by the step. The elements of the path are separated by {@link #PATH_SEP}.
     * 
     * @param container
     *            the recipe element container whose path is used
     * @param step
     *            the step whose string representation is appended
     * @return unique path of step
     */
    public static String buildPath( IRecipeElementContainer container, ISFCStep step )
    {
        // For example, container path "Root/Unit" and step "S1" give "Root/Unit/S1". The step part
        // comes from step.toString().
        return buildPath( container ) + PATH_SEP + step.toString();
    }

    /**
     * Builds the path of the given container. The path is the concatenation of the names of the recipe elements on the path from the root to the container.
     * 
     * @param container
     *            the container for which the path is to be built.
     * @return path which leads from the root element to the given container.
     */
    public static String buildPath( IRecipeElementContainer container )
    {
        final List<String> elementList = new ArrayList<>();

        // Names are joined from the root down to the container itself.
        List<IRecipeElement> pathFromRoot = container.getPathFromRoot();
        for ( IRecipeElement element : pathFromRoot )
        {
            elementList.add( element.getRecipeElementName() );
        }

        return buildPath( elementList );
    }

    /**
     * Builds the path of a step.
     * 
     * @param elementNames
     *            the names in the path; empty names are skipped
     * @return joined path of the steps in {@code elementNames}, separated by {@link #PATH_SEP}.
     */
    public static String buildPath( String... elementNames )
    {
        List<String> elements = new ArrayList<>();
        for ( String name : elementNames )
        {
            // StringUtils.isNotEmpty is false for null and "", so buildPath("A", "", null, "B")
            // gives "A/B".
            if ( StringUtils.isNotEmpty( name ) )
            {
                elements.add( name );
            }
        }
        return buildPath( elements );
    }

    /**
     * Concatenates the given elements on a single path string.
     *
     * @param elements
     *            to be concatenated
     * @return a single path string with all elements separated by {@link #PATH_SEP}.
     */
    private static String buildPath( final Iterable<String> elements )
    {
        // An empty iterable yields "".
        return StringUtils.join( elements, PATH_SEP );
    }

    @Override
    public final String toString()
    {
        return "Element finder for '" + recipeStructureModel.getName() + "' with "
                + sortedJumpTargets.size() + "' elements";
    }

    /**
     * Describes where to jump to.
     */
    private static class RecipeGraphTarget
    {
        /** Name of the element to jump to (single line) - may be only a portion of {@link #fullPath}. */
        private final String elementName;

        /** Full path towards {@link #elementName}. In particular, this string constitutes a canonical key to this target. */
        private final String fullPath;

        /** The parent container in which {@link #vertex step} resides. */
        private final IRecipeElementContainer container;

        /** Step within {@link #container} to jump to and highlight. */
        private final ISFCNonBranchingPoint vertex;

        /**
         * Creates a new recipe target for a recipe element.
         * 
         * @param recipeElement
         *            the recipe element to jump to
         */
        private RecipeGraphTarget( IRecipeElement recipeElement )
        {
            this.elementName = buildOneLineString( recipeElement.getName() );
            // An element target is keyed by the element's own path. A step target is keyed by its
            // container's path plus the step.
            this.fullPath = buildPath( recipeElement );
            this.container = recipeElement.getContainer();
            // Highlighting an element target highlights the step that holds it in the parent
            // container.
            this.vertex = recipeElement.getStepInParent();
        }

        /**
         * Creates a new recipe target for a step.
         * 
         * @param theContainer
         *            parent container in which {@code step} is defined
         * @param step
         *            jump target
         */
        private RecipeGraphTarget( final IRecipeElementContainer theContainer, ISFCStep step )
        {
            // Step targets are searched by step.toString(), element targets by getName().
            this.elementName = buildOneLineString( step.toString() );
            this.fullPath = buildPath( theContainer, step );
            this.container = theContainer;
            this.vertex = step;
        }

        /**
         * Build a one-line string representation of given name.
         *
         * @param name
         *            to change
         * @return displayed name of given string (single-line).
         */
        private static String buildOneLineString(String name)
        {
            // replaceAll treats LINE_BREAK as a regular expression. Removing line breaks lets a
            // single-line pattern match a multi-line name.
            return name.replaceAll( StringConstants.LINE_BREAK, "" );
        }

        /**
         * Tests whether this object represents the given step path.
         * 
         * @param stepPath
         *            some path of an element
         * @return whether the given step path represents element in this object
         */
        private boolean represents( String stepPath )
        {
            // Exact, case-sensitive comparison of the full path. A partial path never matches.
            return this.fullPath.equals( stepPath );
        }

        /**
         * Tests whether the given pattern matches the name of the step within this target.
         * 
         * @param searchPattern
         *            pattern to match
         * @return {@code true} if the pattern matches this object, {@code false} otherwise
         */
        private boolean matches( Pattern searchPattern )
        {
            // matches() needs the pattern to cover the whole name. "Mix" does not match "Mix
            // tank", while "Mix.*" does.
            return searchPattern.matcher( this.elementName ).matches();
        }

        @Override
        public String toString()
        {
            return "Jump target: " + fullPath;
        }
    }
}
