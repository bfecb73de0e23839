package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Loads every FSM name once, preferring the localized name from the FSM's message pack.
 */
abstract public class EqmProxyContextFSMs implements INonPerspectiveSpecificEqmProxyContextMapping, IDestructible {

  /** Column index with the fsm key. */
  private int fsmKeyColumn;
  /** Column index with the fsm name. */
  private int fsmNameColumn;
  /** Column index with the message pack which provides the localized FSM name. */
  private int messagePackNameColumn;

  /** All FSM names with a map from FSM key to name. */
  private final Map<Long, String> fsmNames = new HashMap<Long, String>();

  @Override
  public ISqlStatement createSqlStatement() {
    final ISqlStatement fsmStatement = SqlStatementFactory.createSqlStatement("FSM", "FSM", "Get FSMs");
    this.fsmKeyColumn = fsmStatement.addColumn("fsm_key");
    this.fsmNameColumn = fsmStatement.addColumn("fsm_name");
    this.messagePackNameColumn = fsmStatement.addColumn("message_pack_name");
    // Left outer join so FSMs without a message pack are still loaded, with an empty pack name.
    fsmStatement.addLeftOuterJoin("MESSAGE_PACK", "MP", "message_pack_key", "FSM", "message_pack_key", "MP");
    return fsmStatement;
  }

  @Override
  public void initializeContextData(final ISqlStatement sqlStatement) {
    initializeFSMs(sqlStatement);
  }

  /**
   * Initialize field {@link #fsmNames}.
   *
   * @param theFsmStatement The SQL statement to use for FSM loading.
   */
  private void initializeFSMs(final ISqlStatement theFsmStatement) {
    for (final String[] sqlResult : theFsmStatement.execute()) {
      // fsm_key must be numeric; otherwise parseLong throws and the load stops.
      final long fsmKey = Long.parseLong(sqlResult[this.fsmKeyColumn]);
      final String localizationId = sqlResult[this.messagePackNameColumn];
      String fsmName = null;
      if (!StringUtils.isEmpty(localizationId)) {
        // localized name from the message pack
        fsmName = I18nMessageUtility.getLocalizedMessage(localizationId, "fsm_name", false);
      }
      // Covers both a missing message pack and a pack that yields no "fsm_name" text.
      if (StringUtils.isEmpty(fsmName)) {
        // fall back to the plain FSM name
        fsmName = sqlResult[this.fsmNameColumn];
      }
      this.fsmNames.put(fsmKey, fsmName);
    }
  }

  /**
   * @return The name of an FSM in dependency of a key.
   */
  Map<Long, String> getFSMNames() {
    return this.fsmNames;
  }

  @Override
  public void destruct() {
    this.fsmNames.clear();
  }

  @Override
  public boolean wasDestructed() {
    return false;
  }

}
