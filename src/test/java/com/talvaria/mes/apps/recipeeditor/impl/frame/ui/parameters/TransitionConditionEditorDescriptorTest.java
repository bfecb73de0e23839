package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The descriptor of a transition condition cell describes the transition attributes shown in it.
 */
public class TransitionConditionEditorDescriptorTest {

  @Test
  public void theDescriptorFindsTheTransitionConditionRenderer() {
    TransitionConditionCellRenderer renderer = TransitionConditionCellRenderer.INSTANCE;

    assertSame(renderer, new TransitionConditionEditorDescriptor(null).getCellRenderer());
  }
}
