package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.grid.EditorStyleSupport;

/**
 * Editor style support for MES cell editors.
 * 
 * The following values for editor style are defined:
 * <dl>
 * <dt>{@link #EDITOR_STYLE_EDITABLE} = 3</dt> <dd>Editor is editable.</dd>
 * <dt>{@link #EDITOR_STYLE_NORMAL} = 0</dt> <dd>Editor is editable.</dd>
 * <dt>{@link #EDITOR_STYLE_SELECT_ONLY} = 1</dt> <dd>Value can only be selected.</dd>
 * <dt>{@link #EDITOR_STYLE_READ_ONLY} = 2</dt> <dd>Read only.</dd>
 * </dl>
 */
public interface IMESEditorStyleSupport extends EditorStyleSupport
{
	
	/**
	 * NORMAL and EDITABLE both allow typing, and the editors in this package treat them alike. The
	 * multiline editor maps READ_ONLY to SELECT_ONLY.
	 */
	public static final int EDITOR_STYLE_NORMAL = 0;
	
	public static final int EDITOR_STYLE_SELECT_ONLY = 1;
	
	public static final int EDITOR_STYLE_READ_ONLY = 2;
	
	public static final int EDITOR_STYLE_EDITABLE = 3;
	//===================================================================
	// Methods from EditorStyleSupport
	
	@Override
	boolean isEditorStyleSupported(int editorStyle);
	
	@Override
	void setEditorStyle(int editorStyle);
	
}
