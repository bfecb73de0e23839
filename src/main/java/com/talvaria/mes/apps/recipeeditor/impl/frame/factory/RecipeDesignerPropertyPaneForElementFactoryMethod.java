/*
 * Element property pane. It creates an SFCPropertyPanel, stores it in the editor settings under
 * its own inner key, and reuses the base-class wiring with a displayer that binds the focused
 * recipe element to the panel. The displayer derives the bound object, the read-only flag and a
 * structure-type property filter from the element. Anything that is not an IRecipeElement,
 * including groups and null, clears the panel and makes it read-only.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCStructureTypePropertyFilter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.property.SFCPropertyPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.NamePropertyOfRecipeElementValidator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;

/**
 * Factory method for the property pane docking window.
 */
public class RecipeDesignerPropertyPaneForElementFactoryMethod extends RecipeDesignerFactoryMethodForElementRelatedPropertyPane {

	public static final String NAME = "createPropertyPaneEntity";
	/**
	 * Settings key under which the base class stores the dockable frame; the panel itself goes
	 * under KEY_INNER_PROPERTY_PANE.
	 */
	public static final String KEY_PROPERTYPANE = "propertyPaneEntity";
	private static final String KEY_INNER_PROPERTY_PANE = "propertyPaneEntityInner";
	private static final String DOCKING_KEY_PROPERTYPANE = "PropertyPaneEntity";

	public static DockableFrame createDockableFrame(RDEditorInstance editor) {
		SFCPropertyPanel panel = new SFCPropertyPanel(KEY_PROPERTYPANE, DOCKING_KEY_PROPERTYPANE);
		panel.setShowDescriptionInExtraArea(true);
		editor.getSettings().putObject(KEY_INNER_PROPERTY_PANE, panel);

		return createDockableFrame(editor, KEY_PROPERTYPANE, DOCKING_KEY_PROPERTYPANE, panel, new RecipeElementDisplayer(panel));
	}

	private static final class RecipeElementDisplayer implements IRecipeElementOrGroupDisplayer {

		/**
		 * A single validator is reused for every displayed element; setRecipeElement retargets it
		 * before each addValidator call.
		 */
		private final NamePropertyOfRecipeElementValidator namePropertyValidator;
		private final SFCPropertyPanel propertyPanel;

		private RecipeElementDisplayer(SFCPropertyPanel thePropertyPanel) {
			propertyPanel = thePropertyPanel;
			namePropertyValidator = new NamePropertyOfRecipeElementValidator();
		}

		@Override
		public void displayRecipeElementOrGroup(IRecipeElementOrGroup recipeElementOrGroup) {
			// first check is there a one recipe element selected?
			if (recipeElementOrGroup instanceof IRecipeElement) {
				IRecipeElement element = (IRecipeElement) recipeElementOrGroup;
				final Object entityToBind = determineEntityToBind(element);
				// The read-only flag drives both the panel binding and the name handling below.
				final boolean readOnly = !element.arePropertiesEditable();
				final AbstractMESBeanIntrospectionSupport.IPropertyFilter filter = SFCStructureTypePropertyFilter
				        .createStructureTypeDependentFilter(element.getRecipeStructureModel());

				propertyPanel.setObject(entityToBind, readOnly, filter);

				// When properties are editable, an element with a fixed name gets its name
				// property locked. Otherwise the name validator is attached for that element.
				if (!readOnly) {
					// if properties editable, check if name editable
					if (!element.isNameEditable()) {
						propertyPanel.makePropertyReadOnly("name");
					} else {
						namePropertyValidator.setRecipeElement(element);
						propertyPanel.addValidator(namePropertyValidator);
					}
				}
			} else {
				// Groups and null reach this branch, so the panel is cleared and made read-only.
				propertyPanel.setObject(null, true, null);
			}
		}

		/**
		 * Root elements bind null, so a root shows no properties in this pane. Control recipe
		 * elements supply their own pane object, and all others bind their recipe entity.
		 * displayRecipeElementOrGroup only passes IRecipeElement instances, so the null check is
		 * not reached from there.
		 */
		private static Object determineEntityToBind(IRecipeElement recipeElement) {
			if (recipeElement == null) {
				return null;
			}

			if (recipeElement.isRootElement()) {
				return null;
			}

			if (recipeElement instanceof IControlRecipeElement) {
				return ((IControlRecipeElement) recipeElement).getObjectForPropertyPane();
			}

			return EntityAccessor.getRecipeEntity(recipeElement);
		}
	}
}
