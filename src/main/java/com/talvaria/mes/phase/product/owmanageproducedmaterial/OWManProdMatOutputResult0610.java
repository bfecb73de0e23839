package com.talvaria.mes.phase.product.owmanageproducedmaterial;

/**
 * Outcome the phase yields. Each constant's comment states what it signals.
 */
public enum OWManProdMatOutputResult0610
  {
    /**
     * yields the phase to indicate it is completed
     */
    COMPLETED,

    /**
     * yields the phase to indicate it is to be passivated
     */
    WEIGH,

  }
