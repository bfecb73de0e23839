/*
 * Callback told a button's name and whether it is now locked.
 */
package com.talvaria.mes.shared.product.wd.radiobuttons;

public interface INamedEventListener0610 {
    public void statusChanged(final String name, final boolean locked);
}
