package com.talvaria.mes.shared.viewhelper;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;

import java.awt.Component;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * This class helps to give components unique names, independent from the displayed text. Leaf components are renamed with a
 * compound name containing the original name and the path in the component hierarchy. This compound name can be parsed to
 * retrieve the original name. Components whose name is registered as immutable keep their name.
 */
public class MarathonHelper0100 {
	/**
	 * Internally used to convert the runtime component name to a compound name and back.
	 *
	 */
	private static class CompoundNamingHelper {
		private static String createChildHierarchy(String parent, String name, int count) {
			// There is no separator between the count and the next name: a child at index 0 of a
			// root JPanel with empty hierarchy gets "JPanel/0", and that child's own child 1 gets
			// "JPanel/0JPanel/1".
			return parent + name + "/" + count;
		}

		private static String extractOriginalComponentName(String compoundName) {
			// Everything before the first '@' is the original name, so an original name containing
			// '@' comes back truncated.
			return compoundName.split("@")[0];
		}

		private static String createCompoundComponentName(String path, String originalName) {
			return originalName + "@" + path;
		}

	}

	/**
	 * Shared by all callers and compared against the original name, not the compound one.
	 */
	private static Set<String> immutableNames = new HashSet<>((Arrays.asList(PhaseSwingHelper.getConfirmButtonName())));

	private MarathonHelper0100() {};

	public static boolean addImmutableName(String name) {
		return immutableNames.add(name);
	}
	/**
	 * Generates a name for any given component. An existing name is reduced to its original part, otherwise the name is built
	 * from the simple class name and, for buttons, the action command.
	 * @param component
	 * @return the generated name
	 */

	public static String generateComponentName(Component component) {
		String runtimeName = null;
		// Stripping the path here keeps repeated runs from nesting old paths into new names.
		if (component.getName() != null) {
			runtimeName = getComponentName(component);
		} else {
			// For nested classes the last part keeps the '$', e.g. "Outer$Inner".
			String[] classNameParts = component.getClass().getName().split("\\.");

			StringBuilder componentNameBuilder = new StringBuilder(classNameParts[classNameParts.length - 1]);

			if (component instanceof AbstractButton) {

				AbstractButton button = (AbstractButton) component;
				// Without an explicit action command Swing returns the button text, so the name
				// can follow the label.
				String action = button.getActionCommand();

				if (action != null) {
					String trimm = action.trim();

					if (!trimm.isEmpty()) {
						componentNameBuilder.append("('" + trimm + "')");
					}
				}
			}
			runtimeName = componentNameBuilder.toString();
		}
		return runtimeName;
	}

	private static String getComponentName(Component component) {
		String name = component.getName();
		if (name != null) {

			name = CompoundNamingHelper.extractOriginalComponentName(name);

		}

		return name;
	}

	/**
	 *
	 * @param component
	 * @param hierarchy - the path hierarchy which must be unique
	 */
	public static void setUniqueComponentNames(Component component, String hierarchy) {
		if (component == null) {
			return;
		}

		String hier = (hierarchy != null) ? hierarchy : "";

		String simpleName = generateComponentName(component);

		// loop over all JComponent childs
		if (component instanceof JComponent && ((JComponent) component).getComponentCount() > 0) {
			Component[] components = ((JComponent) component).getComponents();
			for (int i = 0; i < components.length; i++) {
				setUniqueComponentNames(components[i], CompoundNamingHelper.createChildHierarchy(hier, simpleName, i));
			}

		} else {
			if (!MarathonHelper0100.immutableNames.contains(simpleName)) {

				// concat hierarchy and component name to determine a unique name
				String toSet = CompoundNamingHelper.createCompoundComponentName(hier, simpleName);
				component.setName(toSet);
			}

		}
	}
}
