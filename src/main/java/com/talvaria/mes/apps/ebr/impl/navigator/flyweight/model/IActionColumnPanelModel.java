package com.talvaria.mes.apps.ebr.impl.navigator.flyweight.model;

import java.util.List;

/**
 * Per row, action texts, where null or empty entries mark absent buttons.
 */
public interface IActionColumnPanelModel extends INavigatorFlyweightRendererModel {
  /**
   * Must resolve the texts for the three action buttons.
   * @return list of action button texts and maybe NULLs and EMPTY values, if there are no such buttons for the row
   */
  List<String> getActionButtonTexts();
}
