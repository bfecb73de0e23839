package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.grid.EditorContext;

/**
 * <p>
 * MESEditorContext class.
 * </p>
 *
 */
public class MESEditorContext extends EditorContext {

  private static final long serialVersionUID = 1L;

  /**
   * <p>
   * Constructor for MESEditorContext.
   * </p>
   *
   * @param name a {@link java.lang.String} object.
   */
  public MESEditorContext(final String name) {
    super(name);
  }

  /**
   * <p>
   * Constructor for MESEditorContext.
   * </p>
   *
   * @param name   a {@link java.lang.String} object.
   * @param object a {@link java.lang.Object} object.
   */
  public MESEditorContext(final String name, final Object object) {
    super(name, object);
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append(super.toString());
    final Object userObject = getUserObject();
    // The user object is appended only when present, e.g. "name (value)"; without one the output
    // matches the superclass.
    if (userObject != null) {
      sb.append(" (");
      sb.append(userObject.toString());
      sb.append(")");
    }
    return sb.toString();
  }

  /**
   * <p>
   * create.
   * </p>
   *
   * @param context a {@link com.jidesoft.grid.EditorContext} object.
   * @return a {@link MESEditorContext}.
   */
  public static MESEditorContext create(final EditorContext context) {
    // A null context gives null, and an existing MESEditorContext is returned as is.
    if (null == context) {
      return null;
    }
    if (context instanceof MESEditorContext) {
      return (MESEditorContext) context;
    }
    // Any other context is copied by name and user object into a new instance.
    return new MESEditorContext(context.getName(), context.getUserObject());
  }

  /**
   * Default editor context
   */
  public static final MESEditorContext MES_DEFAULT_CONTEXT = new MESEditorContext(DEFAULT_CONTEXT.getName());
}
