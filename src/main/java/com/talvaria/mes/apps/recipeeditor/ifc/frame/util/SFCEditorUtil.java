package com.talvaria.mes.apps.recipeeditor.ifc.frame.util;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeStructureModel;
import com.talvaria.mes.clientfw.docking.ifc.dialog.MESEditorUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Component;
import java.util.List;

import org.jgraph.JGraph;

/**
 * Utility methods for SFCEditor. Contains only methods that are dependent on a
 * non-model classes or have 3rd parties involved.
 */
public class SFCEditorUtil extends MESEditorUtil {

	/**
	 * Utility class -&gt; no public constructor.
	 */
	private SFCEditorUtil() {

	}

	/**
	 * Retrieve the focused file
	 * 
	 * @return the file in workarea that is currently focused
	 */
	public static IRecipeDesignerFile getFocusedFile() {
		// The focus manager is asked on every call rather than cached, so the result always
		// reflects the file focused at that moment.
		return SingletonProviderRecipeDesigner.getWorkAreaFocusManager().getFocusedFile();
	}
	
	/**
	 * Retrieve the focused file as an S88 file
	 * 
	 * @return the file in workarea that is currently focused as an S88 file, null if another file is focused
	 */
	public static IS88File getFocusedS88File() {
		// Delegates to the focus manager, which returns null when the focused file is not an S88
		// file, so callers must check for null.
		return SingletonProviderRecipeDesigner.getWorkAreaFocusManager().getFocusedS88File();
	}

	/**
	 * Retrieves the {@link JGraph} that the given {@link Component} is contained in
	 * and returns it. 
	 * <br/>
	 * Null, if no {@link JGraph} is available at all.
	 * 
	 * @param comp the component to start the search from
	 * @return the previous JGraph in the parent-hierarchy of the component
	 */
	public static JGraph getParentGraph(Component comp) {
		// The search starts with the component itself, so a JGraph passed in is returned
		// unchanged. A null component returns null without any lookup.
		Component tmp = comp;
		while (tmp != null) {
			if (tmp instanceof JGraph) {
				return (JGraph) tmp;
			}
			// Climbs the AWT container hierarchy until a JGraph is found or the top-level parent
			// (null) is reached.
			tmp = tmp.getParent();
		}
		return null;
	}

	/**
	 * Retrieves the selected {@link ISFCStep} of the given {@link ISFCGraph}.
	 * 
	 * @return the selected {@link ISFCStep}, <code>null</code> if the selected
	 *         cell is not a {@link ISFCStep}
	 */
	public static ISFCStep getSelectedStep(final ISFCGraph currentGraph) {

		ISFCStep selectedStep = null;

		// The selection may be empty or may hold a non-step cell. The instanceof check is false
		// for null, so both cases yield null. A null graph throws NullPointerException here.
		Object currentCell = currentGraph.getSingleSelectedCell();
		// we cann't be sure if the selected cell is an instance of a SFCStep, so
		// check for it
		if (currentCell instanceof ISFCStep) {
			selectedStep = (ISFCStep) currentCell;
		}

		return selectedStep;

	}

	/**
	 * Retrieves the selected {@link ISFCGroup} of the given {@link ISFCGraph}.
	 * 
	 * @return the selected {@link ISFCGroup}, <code>null</code> if the selected
	 *         cell is not a {@link ISFCGroup}
	 */
	public static ISFCGroup getSelectedGroup(final ISFCGraph currentGraph) {

		ISFCGroup selectedGroup = null;

		// Same rule as for steps: an empty selection or a non-group cell yields null.
		Object currentCell = currentGraph.getSingleSelectedCell();
		// we can't be sure if the selected cell is an instance of a SFCGroup, so
		// check for it
		if (currentCell instanceof ISFCGroup) {
			selectedGroup = (ISFCGroup) currentCell;
		}

		return selectedGroup;

	}

	/**
	 * @param element
	 *            a {@link IRecipeElement}
	 * @return the path from the given {@link IRecipeElement} up to the root
	 *         element as String; the names of the elements are separated by the
	 *         configured path separator
	 */
	public static String getPathFromRootAsString(IRecipeElement element) {
		// A null end-point means the path runs up to the topmost ancestor.
		return getPathFromRootAsString(element, null);
	}

	/**
	 * Returns the path from a {@code IRecipeElement} recipeEl up to the element
	 * recipeEl_root as String. The names of the elements are separated by the
	 * configured path separator.
	 * 
	 * @param recipeEl
	 *            a {@link IRecipeElement}
	 * @param recipeEl_root
	 *            a {@link IRecipeElement} as end-point of the path, if he is NOT
	 *            reachable from {@code recipeEl} it will be ignored and the path
	 *            until the root will be returned
	 * @return the path from the given {@link IRecipeElement} up to the given
	 *         recipeEl_root as String, the recipeEl_root included; the names of the
	 *         elements are separated by the configured path separator
	 */
	public static String getPathFromRootElementAsString(IRecipeElement recipeEl, IRecipeElement recipeEl_root) {
		// The path is built from the leaf upwards by prepending each name, so the root ends up
		// first. For A > B > C with end-point B, the result is "B<sep>C".
		StringBuilder builder = new StringBuilder();
		IRecipeElement tmpElement = recipeEl;
		// The do-while always records recipeEl's own name, even when it is the end-point. A null
		// recipeEl throws NullPointerException in addToPath.
		do {
			addToPath(builder, tmpElement);
			// The end-point is added before the check, so its name is part of the result. If it is
			// never met, the walk continues to the element whose parent is null.
			if (ObjectUtilsEx.isSame(tmpElement, recipeEl_root)) {
				break;
			}
			tmpElement = tmpElement.getParent();
		} while (tmpElement != null);

		return builder.toString();
	}

	/*
	 * Adds the name of a recipe element to a StringBuilder. The
	 * name of the element is inserted at the beginning of the str. If the
	 * StringBuilder already contains a String before, a path separator is inserted
	 * after the new name and before the old String.
	 */
	private static void addToPath(StringBuilder str, IRecipeElementOrGroup elem) {
		// A separator goes in only when a name is already present, so the result never begins or
		// ends with one.
		if (str.length() > 0) {
			str.insert(0, FieldHolder.PATH_SEPARATOR);
		}
		str.insert(0, elem.getName());
	}

	/**
	 * Returns the path from a given {@code IRecipeElement} up to a given
	 * {@link IRecipeElementOrGroup} as String. The root (null) will be used as
	 * endpoint if the given {@code IRecipeElementOrGroup} is simply a
	 * {@code IRecipeElementGroup}.
	 * <p>
	 * The names of the elements are separated by the configured path separator.
	 * 
	 * @param recipeElement
	 *            a {@link IRecipeElement}
	 * @param recipeElemOrGroup_root
	 *            a {@link IRecipeElementOrGroup} as end-point of the path, if
	 *            recipeEl_root is NOT reachable from {@code recipeElement} it will
	 *            be ignored and the path until the root will be returned
	 * @return the path from the given {@link IRecipeElement} up from the given
	 *         recipeElemOrGroup_root as String as end-point of the path, the name
	 *         of recipeElemOrGroup_root included; the names of the elements are
	 *         separated by the configured path separator
	 */
	public static String getPathFromRootAsString(IRecipeElement recipeElement,
			IRecipeElementOrGroup recipeElemOrGroup_root) {
		// A null or element-typed end-point is handled by the element-only walk, so the cast
		// cannot fail.
		if (recipeElemOrGroup_root == null || (recipeElemOrGroup_root instanceof IRecipeElement)) {
			return getPathFromRootElementAsString(recipeElement, (IRecipeElement) recipeElemOrGroup_root);
		}
		StringBuilder builder = new StringBuilder();
		// For a group end-point, the walk stops at the first ancestor that is a direct child of
		// the group.
		List<?> childrenOfGroup = recipeElemOrGroup_root.getChildren();
		IRecipeElement tmpElement = recipeElement;
		do {
			addToPath(builder, tmpElement);
			// When matched, the group's own name is prepended, giving for example
			// "Group<sep>A<sep>B". If no ancestor is a child of the group, the group name never
			// appears and the full path to the top is returned.
			if (childrenOfGroup.contains(tmpElement)) {
				addToPath(builder, recipeElemOrGroup_root);
				break;
			}
			else {
				tmpElement = tmpElement.getParent();
			}
		} while (tmpElement != null);

		return builder.toString();
	}

	/**
	 * Returns the path from the given {@link ISFCNonBranchingPointInRecipeStructure} up to the first
	 * {@link ISFCNonBranchingPointInRecipeStructure} that has no parent (the parent of null is also supported) as String. The
	 * names of the vertices are separated by the configured path separator.
	 * 
	 * @param vertex
	 *            a {@link ISFCNonBranchingPointInRecipeStructure}
	 * @return the path from the given {@link ISFCNonBranchingPointInRecipeStructure} up to the first
	 *         one that has no parent (the parent of null is also supported)
	 * @throws NullPointerException
	 *             if the given vertex is null
	 */
	public static String getPathFromRootAsString(ISFCNonBranchingPointInRecipeStructure vertex) {
		StringBuilder builder = new StringBuilder();
		ISFCNonBranchingPointInRecipeStructure tmpVertex = vertex;
		// The do-while records the given vertex's name before looking at its parent.
		do {
			if (builder.length() > 0) {
				builder.insert(0, FieldHolder.PATH_SEPARATOR);
			}
			builder.insert(0, tmpVertex.getName());

			if (ObjectUtilsEx.isSame(tmpVertex, null)) {
				break;
			}
			// The walk ends when getParent() returns null, so the topmost vertex's name comes
			// first in the string.
			tmpVertex = tmpVertex.getParent();

		} while (tmpVertex != null);

		return builder.toString();
	}

	/**
	 * Get a string to be prepended to the graph title
	 * 
	 * @param s88File the S88 file of the graph to be opened
	 * @return a string to be prepended to the graph title, null if the recipe
	 *         structure is neither a master nor a control recipe
	 */
	public static String getContextForGraphTitle(IS88File s88File) {
		// Throws NullPointerException for a null file. The result depends only on the file's
		// recipe structure model.
		return getContextForGraphTitle(s88File.getRecipeStructureModel());
	}

	/**
	 * Get a string to be prepended to the graph title
	 * 
	 * @param recipeStructureModel the recipeStructureModel associated with the graph to be opened
	 * @return a string to be prepended to the graph title, null if the recipe
	 *         structure is neither a master nor a control recipe
	 */
	public static String getContextForGraphTitle(IRecipeStructureModel recipeStructureModel) {
		// The master check comes first, and each cast relies on the isMasterRecipe/isControlRecipe
		// flag matching the model's actual type.
		if (recipeStructureModel.isMasterRecipe()) {
			// Master recipes use the part number of the produced material as the title context.
			return ((IMasterRecipeStructureModel)recipeStructureModel).getProducedMaterial().getPartNumber(); 
		} else if (recipeStructureModel.isControlRecipe()) {
			// Control recipes use the localized processing type of the control recipe instead.
			return ((IControlRecipeStructureModel)recipeStructureModel).getControlRecipe().getProcessingType().getLocalizedRepresentation(); 
		} else {
			return null;
		}
		
	}

	/**
	 * Joins the names in list order, appending rather than prepending. ["A","B"] gives "A<sep>B",
	 * and a null or empty list gives "".
	 */
	public static String getPathAsString(List<String> path) {
		StringBuilder builder = new StringBuilder();
		if (path != null) {
			for (String str : path) {
				if (builder.length() > 0) {
					builder.append(FieldHolder.PATH_SEPARATOR);
				}
				builder.append(str);
			}
		}
		return builder.toString();
	}

	/**
	 * Holds fields that are initialized lazily on first use.
	 */
	private static final class FieldHolder {
		/**
		 * Initialized by the JVM on the first access to FieldHolder, which happens exactly once
		 * and is thread-safe. The message lookup is deferred until the first path is built.
		 */
		private static final String PATH_SEPARATOR = SFCEditorMessages.getMessage("PathSeparator_Label");

	}

}
