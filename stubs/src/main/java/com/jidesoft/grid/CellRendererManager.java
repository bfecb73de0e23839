// Stand-in for com.jidesoft.grid.CellRendererManager (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class CellRendererManager {

	private static final java.util.Map<java.util.List<Object>, javax.swing.table.TableCellRenderer> RENDERERS = new java.util.HashMap<>();

	/**
	 * Empty in this stub, so no default renderers exist until registered.
	 */
	public static void initDefaultRenderer() {
	}

	public static void registerRenderer(Class<?> type, javax.swing.table.TableCellRenderer renderer) {
		registerRenderer(type, renderer, null);
	}

	public static void registerRenderer(Class<?> type, javax.swing.table.TableCellRenderer renderer, EditorContext context) {
		RENDERERS.put(java.util.Arrays.asList(type, context), renderer);
	}

	public static javax.swing.table.TableCellRenderer getRenderer(Class<?> type) {
		return getRenderer(type, null);
	}

	public static javax.swing.table.TableCellRenderer getRenderer(Class<?> type, EditorContext context) {
		return RENDERERS.get(java.util.Arrays.asList(type, context));
	}
}
