// Stand-in for com.jidesoft.grid.CellEditorManager (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class CellEditorManager {

	private static final java.util.Map<java.util.List<Object>, CellEditorFactory> FACTORIES = new java.util.HashMap<>();

	/**
	 * Empty in this stub, so no default editors are registered; lookups match the exact type and
	 * context only.
	 */
	public static void initDefaultEditor() {
	}

	public static void registerEditor(Class<?> type, CellEditorFactory factory) {
		registerEditor(type, factory, null);
	}

	public static void registerEditor(Class<?> type, CellEditorFactory factory, EditorContext context) {
		FACTORIES.put(java.util.Arrays.asList(type, context), factory);
	}

	public static javax.swing.CellEditor getEditor(Class<?> type) {
		return getEditor(type, null);
	}

	public static javax.swing.CellEditor getEditor(Class<?> type, EditorContext context) {
		CellEditorFactory factory = FACTORIES.get(java.util.Arrays.asList(type, context));
		return factory == null ? null : factory.create();
	}

	public static EditorContext[] getEditorContexts(Class<?> type) {
		java.util.List<EditorContext> contexts = new java.util.ArrayList<>();
		for (java.util.List<Object> key : FACTORIES.keySet()) {
			if (java.util.Objects.equals(key.get(0), type)) {
				contexts.add((EditorContext) key.get(1));
			}
		}
		return contexts.toArray(new EditorContext[0]);
	}
}
