package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

/** The input enclosed by this context contains only raw text with no mixture of static text and contained intelli hints output fields.
 */
public final class SimpleIntelliHintsContext extends AbstractIntelliHintsInputContext {

  /** Constructor.
   * @param plainString the text to enclose in this context; not null
   * @param intelliHintsController the controller of the intelli hints this context lives in
   */
  public SimpleIntelliHintsContext(final String plainString, final IIntelliHintsController intelliHintsController) {
    super(plainString, intelliHintsController);
  }

  @Override
  public boolean isSimple() {
    return true;
  }

  /**
   * A simple context holds nothing but raw text, so the whole plain string is what gets replaced.
   */
  @Override
  public String getPositioningTextToReplace() {
    return getPlainString();
  }
}
