package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractIntelliHintsInputContextForReferences;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.Optional;

/** An input context reference part with additional level indicator. */
public class ReferencePartWithLevelIndicator extends AbstractIntelliHintsInputContextForReferences.IntelliHintsInputContextReferencePart {

  /**
   * Empty when the reference part carries no level indicator.
   */
  private final Optional<HierarchyLevel> levelIndicator;

  /**
   * A part built from raw text alone never has a level indicator.
   */
  public ReferencePartWithLevelIndicator(String raw) {
    super(raw);
    this.levelIndicator = Optional.empty();
  }

  /**
   * The indicator Optional is stored as given, and getLevelIndicator returns that same object.
   */
  public ReferencePartWithLevelIndicator(String raw, Optional<HierarchyLevel> levelIndicator, String content, boolean complete) {
    super(raw, content, complete);
    this.levelIndicator = levelIndicator;
  }

  /**
   * The hierarchy level given by the level indicator of this reference part, if any.
   *
   * @return the hierarchy level of the level indicator, or an empty {@link Optional}
   */
  public Optional<HierarchyLevel> getLevelIndicator() {
    return levelIndicator;
  }
}
