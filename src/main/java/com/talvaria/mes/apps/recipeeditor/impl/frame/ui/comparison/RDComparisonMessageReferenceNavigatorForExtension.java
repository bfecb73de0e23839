/*
 * Chooses how comparison message references are navigated. The factory method looks up an
 * optionally configured navigator extension; if there is one, it wraps it in this subclass,
 * otherwise it returns the plain navigator. The subclass hands a header reference to the
 * extension, with the editor and the focused S88 file, only when the extension accepts it, and
 * leaves all other references to the base navigation.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.comparison.IComparisonMessageReferenceNavigatorExtension;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.RDMessageReferenceKind;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.RDMessageReferenceNavigator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.RecipeStructureComparisonExtensionHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.Objects;

class RDComparisonMessageReferenceNavigatorForExtension extends RDMessageReferenceNavigator<IComparisonMessageReference> {

	/**
	 * Never null: the private constructor rejects null, and only the factory creates instances,
	 * after a non-null lookup.
	 */
	private final IComparisonMessageReferenceNavigatorExtension extension;

	private RDComparisonMessageReferenceNavigatorForExtension(RDEditorInstance editorInstance,
			IComparisonMessageReferenceNavigatorExtension navigatorExtension) {
		super(editorInstance);
		this.extension = Objects.requireNonNull(navigatorExtension);
	}

	@Override
	protected void navigateToRecipeElementRelatedPropertyInPropertyPane(
			IComparisonMessageReference messageReference) {

		// Both checks must pass; a non-header reference, or one the extension declines, goes to
		// the base property-pane navigation.
		if ((messageReference.getReferenceKind() == RDMessageReferenceKind.HEADER)
				&& extension.canNavigateToReference(messageReference)) {
			extension.navigateToReference(messageReference, getEditor(), getFocusedFile());
		}
		else {
			// call super
			super.navigateToRecipeElementRelatedPropertyInPropertyPane(messageReference);
		}
	}

	private static IS88File getFocusedFile() {
		// Reads the file focused in the work area at the moment of navigation, not when the
		// navigator was created.
		return SingletonProviderRecipeDesigner.getWorkAreaFocusManager().getFocusedS88File();
	}

	public static RDMessageReferenceNavigator<IComparisonMessageReference> createMessageReferenceNavigator(
			RDEditorInstance editorInstance) {
		IComparisonMessageReferenceNavigatorExtension configuredNavigatorExtension = getConfiguredNavigatorExtension();
		if (configuredNavigatorExtension != null) {
			return new RDComparisonMessageReferenceNavigatorForExtension(editorInstance,
					configuredNavigatorExtension);
		}
		else {
			return new RDMessageReferenceNavigator<>(editorInstance);
		}
	}

	private static IComparisonMessageReferenceNavigatorExtension getConfiguredNavigatorExtension() {
		// Null when no implementation is configured. A navigator extension without a comparison
		// extension is treated as a configuration error and throws, naming the extension class.
		IComparisonMessageReferenceNavigatorExtension extension = ObjectFactory.getInstance()
				.createObjectIfImplementationConfigured(IComparisonMessageReferenceNavigatorExtension.class);
		if ((extension != null) && !RecipeStructureComparisonExtensionHelper.isComparisonExtensionConfigured()) {
			throw new MESRuntimeException("There is a comparison navigator extension configured: " + extension.getClass().getName() + StringConstants.LINE_BREAK
					+ "but there is no comparison extension configured.");
		}
		return extension;
	}
}
