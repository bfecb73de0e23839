package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/** IntelliHints descriptor for simple string constants.
 */
public class StringConstantIntelliHintDescriptor extends AbstractStaticIntelliHintDescriptor {
  private final String rawConstant;
  private final String displayText;
  private final IIntelliHintDescriptorsSection section;
    
  /**
   * Create IntelliHints descriptor for static string constant.
   * 
   * @param unlocalizedText text that is inserted (quoted) when intelli hint is inserted
   * @param localizedText text that is shown on intelli hints list
   * @param section section that this intelli hints descriptor should belong to
   */
  public StringConstantIntelliHintDescriptor(final String unlocalizedText, final String localizedText, IIntelliHintDescriptorsSection section) {
    // The shown and inserted texts may differ: the localized text is listed, and the unlocalized
    // text is inserted.
    this.rawConstant = unlocalizedText;
    this.displayText = localizedText;
    this.section = section;
  }

  /**
   * Create IntelliHints descriptor for static string constant.
   * 
   * @param text text that is showned on intelli hints list and which is also 
   *             inserted into editor field when intelli hints descriptor is
   *             selected
   * @param section section that this intelli hints descriptor should belong to
   */
  public StringConstantIntelliHintDescriptor(String text, IIntelliHintDescriptorsSection section) {
    this(text, text, section);
  }

  @Override
  public IIntelliHintDescriptorsSection getSection() {
    return this.section;
  }
  
  @Override
  protected String getInsertText(IIntelliHintsContext context) {
    return getInsertText();
  }
  
  private String getInsertText() {
    // The raw constant is wrapped in double quotes as it stands, e.g. abc becomes "abc".
    return "\"" + getUnlocalizedText() + "\"";
  }

  private String getUnlocalizedText() {
    return rawConstant;
  }

  @Override
  public String getDisplayText() {
    return displayText;
  }

  @Override
  public boolean matches( final IIntelliHintsContext context, final boolean caseSensitive ) {
    // Empty input matches every constant. A context that is not simple matches none.
    if (context.isEmpty()) {
      return true;
    }
    if (!context.isSimple()) {
      return false;
    }
    String plainString = context.getPlainString();
    // The typed text is checked against the display text, the quoted insert text and the raw
    // constant. Typed text equal to the quoted insert text never matches, so a constant that is
    // already complete is not offered again.
    return ( StringUtilsEx.isPrefix( plainString, getDisplayText(), caseSensitive )
             || StringUtilsEx.isPrefix( plainString, getInsertText(), caseSensitive ) || StringUtilsEx.isPrefix(
             plainString, getUnlocalizedText(), caseSensitive ) ) && !plainString.equals( getInsertText() );
  }
}
