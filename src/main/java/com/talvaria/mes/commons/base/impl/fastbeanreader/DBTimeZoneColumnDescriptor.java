/*
 * Describes the time-zone companion that DBSpecBuilder adds after each date/time value column. It
 * is read as type 4, copies its master's join flag and gets a unique tzAliasN alias from a static
 * atomic counter.
 */
package com.talvaria.mes.commons.base.impl.fastbeanreader;

import java.util.concurrent.atomic.AtomicInteger;

public class DBTimeZoneColumnDescriptor extends DBColumnDescriptor {
    private static final AtomicInteger ALIAS_INDEX = new AtomicInteger(0);

    public DBTimeZoneColumnDescriptor(String columnName, DBColumnDescriptor master) {
        super(columnName);

        int index = DBTimeZoneColumnDescriptor.getNextAliasIndex();
        setPcType((short) 4);
        setJoinColumn(master.isJoinColumn());
        setPattern("%s");
        setAlias("tzAlias" + index);
    }

    private static int getNextAliasIndex() {
        return ALIAS_INDEX.incrementAndGet();
    }
}
