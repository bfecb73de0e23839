/*
 * Sets the icon and border of an SFC transition vertex according to whether its
 * "transitionCondition" cell attribute is the empty default or any other value. configure reads
 * the attribute, chooses a ConditionType, and asks getImageIcon for the matching icon. Icons are
 * loaded in bundles, one per perspective, on first request and kept in a static EnumMap. The
 * perspective comes from a static field that setPerspective changes, so every configure call after
 * a switch uses the new perspective's icons.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview;

import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorImageIconBundle;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IVertexRendererConfigurator;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.VertexRenderer;

/**
 * {@link IVertexRendererConfigurator} configures {@link VertexRenderer} for {@link ISFCTransition}s. Illustrates current 
 * transition condition with a corresponding icon.
 *
 */
public enum VertexRendererConfiguratorForSFCTransition implements IVertexRendererConfigurator {
	/**
	 * The single constant is the shared configurator; all of its state is static, so it is shared
	 * by every graph that uses it.
	 */
	INSTANCE
	;
	
	private static final String ATTRIBUTE_TRANSITION_CONDITION = "transitionCondition"; 
	private static final String DEFAULT_TRANSITION_CONDITION = ""; 
	
	private static enum ConditionType {
		DEFAULT,
		FX
	}
	
	/**
	 * Filled lazily by getImageIcon, one bundle per perspective on first request; entries are
	 * never removed.
	 */
	private static final Map<RDPerspective, MESEditorImageIconBundle<ConditionType>> ICON_BUNDLE_FOR_PERSPECTIVE = 
			new EnumMap<RDPerspective, MESEditorImageIconBundle<ConditionType>>(RDPerspective.class); 					
	/**
	 * Insets of 28 pixels on the left and 4 on the right, applied only to transitions with a
	 * non-default condition.
	 */
	private static final Border FX_MARKER_BORDER = BorderFactory.createEmptyBorder(0, 28, 0, 4);
	
	/**
	 * Read by every configure call; starts at the recipe perspective until setPerspective is
	 * called.
	 */
	private static RDPerspective currentPerspective = RDPerspective.RECIPE_PERSPECTIVE;
	
	@Override
	public void configure(
			VertexRenderer vertexRenderer, 
			JGraph graph, 
			CellView cellView, 
			boolean isCellSelected, 
			boolean isCellFocused, 
			boolean isPreviewMode) {
		
		// The cell currently being edited in place is skipped so that its editor component keeps
		// its own rendering.
		boolean isEditingCell = (graph.getEditingCell() == cellView.getCell());
		if (isEditingCell) {
			//Do not affect rendering of editor component.
			return;
		}
		
		@SuppressWarnings("unchecked")
		Map<String, Object> attributes = cellView.getAllAttributes();
		Object condition = attributes.get(ATTRIBUTE_TRANSITION_CONDITION);
		// The constant's equals is used, so a missing attribute (null) or any non-string value
		// also counts as FX; only an empty string gives DEFAULT, with no border.
		boolean isDefaultCondition = DEFAULT_TRANSITION_CONDITION.equals(condition);
		ConditionType conditionType = isDefaultCondition ? ConditionType.DEFAULT : ConditionType.FX;
		
		vertexRenderer.setIcon(getImageIcon(currentPerspective, conditionType));				
		if (isDefaultCondition) {
			// The border is cleared explicitly so that a border set for an earlier FX cell does
			// not stay on the renderer if the same instance is reused.
			vertexRenderer.setBorder(null);
		} else {
			vertexRenderer.setBorder(FX_MARKER_BORDER);
		}
		
	}

	private static ImageIcon getImageIcon(RDPerspective perspective, ConditionType conditionType) {
		// A miss loads the bundle once and caches it, so each perspective's resources are fetched
		// at most once.
		MESEditorImageIconBundle<ConditionType> bundle = ICON_BUNDLE_FOR_PERSPECTIVE.get(perspective);
		if (bundle == null) {
			bundle = fetchIconBundle(perspective);
			ICON_BUNDLE_FOR_PERSPECTIVE.put(perspective, bundle);
		}
		
		return bundle.getIconFor(conditionType);
	}

	//lazy initialization
	private static MESEditorImageIconBundle<ConditionType> fetchIconBundle(RDPerspective perspective) {
		MESEditorImageIconBundle<ConditionType> bundle = 
				new MESEditorImageIconBundle<ConditionType>();
		
		// Icons for every ConditionType are loaded together, so a cached bundle already answers
		// both kinds.
		for (ConditionType conditionType : ConditionType.values()) {
			bundle.putIcon(conditionType, fetchImageIcon(perspective, conditionType));
		}
		
		return bundle;
	}

	private static ImageIcon fetchImageIcon(RDPerspective perspective, ConditionType conditionType) {
		// The resource name is Transition_Default or Transition_Fx followed by the perspective's
		// image suffix; with a suffix S, an FX condition asks for "Transition_Fx" plus S.
		StringBuilder builder = new StringBuilder();
		
		builder.append("Transition"); //$NON-NLS-1$
		builder.append("_"); //$NON-NLS-1$
		if (conditionType == ConditionType.DEFAULT) {
			builder.append("Default"); //$NON-NLS-1$
		} else {
			builder.append("Fx"); //$NON-NLS-1$			
		}
		builder.append(perspective.getImageSuffix());
		
		return SFCEditorResources.getImage(builder.toString());
	}

	static ImageIcon getDefaultImageIconForPerspective(RDPerspective perspective) {
		// Uses the perspective passed in, not currentPerspective, and fills the cache if needed.
		return getImageIcon(perspective, ConditionType.DEFAULT);
	}
	
	static void setPerspective(RDPerspective perspective) {
		// Affects only later configure calls; cached bundles stay as they are, and cells already
		// painted keep their icon until they are rendered again.
		currentPerspective = perspective;
	}
	
}
