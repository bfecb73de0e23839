/*
 * Abstract row bean holding the columns common to every row type: key, site number, name,
 * transaction id, creation time and last-modified time. Each getter carries a @Column annotation
 * naming the column it maps to, and the key getter is also marked @Id. Subclasses inherit these
 * properties through plain getters and setters. Equality is by identity, while the hash is derived
 * from the key.
 */
package com.talvaria.mes.commons.base.ifc.fastbeanreader.model;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IATRowObject;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;

public abstract class ATRowFastBeanModel implements IATRowObject {

        private long key;
        private long siteNum;
        private String name;
        private String trxId;
        private Time creationTime;
        private Time lastModifiedTime;


        /**
         * Bean property names for five of the fields, spelled exactly as the field names; the key
         * has no such constant.
         */
        public static final String PROPERTY_CREATION_TIME = "creationTime";
        public static final String PROPERTY_LAST_MODIFIED_TIME = "lastModifiedTime";
        public static final String PROPERTY_SITE_NUM = "siteNum";
        public static final String PROPERTY_NAME = "name";
        public static final String PROPERTY_TRX_ID = "trxId";

        @Override
        @Id
        @Column(name = "atr_key")
        public long getKey() {
            return key;
        }

        @Override
        public void setKey(final long v) {
            this.key = v;
        }

    
        @Override
        @Column(name = "creation_time_u")
        public Time getCreationTime() {
            return creationTime;
        }

        @Override
        public void setCreationTime(final Time creationTime) {
            this.creationTime = creationTime;
        }
  
        @Override
        @Column(name = "last_modified_time_u")
        public Time getLastModifiedTime() {
            return lastModifiedTime;
        }

        @Override
        public void setLastModifiedTime(final Time lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
        }

        @Override
        @Column(name = "site_num")
        public long getSiteNum() {
            return siteNum;
        }

        @Override
        public void setSiteNum(final long siteNum) {
            this.siteNum = siteNum;
        }

        @Override
        @Column(name = "atr_name")
        public String getName() {
            return name;
        }

        @Override
        public void setName(final String name) {
            this.name = name;
        }
  
        @Override
        @Column(name = "trx_id")
        public String getTrxId() {
            return trxId;
        }

        @Override
        public void setTrxId(final String trxId) {
            this.trxId = trxId;
        }

    
        private static final int THIRTY_TWO_BITS = 32;

        /**
         * Identity only: two separate instances with the same key are not equal, so collections of
         * these beans never merge rows by key.
         */
        @Override
        public boolean equals(final Object other) {
            return this == other;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit key into an int by XOR-ing its high and low 32-bit halves; e.g. key
            // 0x1_0000_0002 gives 0x1_0000_0003, whose int cast is 3.
            return (int) (getKey() ^ (getKey() >>> THIRTY_TWO_BITS));
        }

        @Override
        public String toString() {
        // getSimpleName reports the concrete subclass, so a subclass named FooRow with key 42
        // prints "FooRow(42)".
        StringBuilder builder = new StringBuilder().append(getClass().getSimpleName())
            .append("(").append(getKey()).append(")");
            return builder.toString();
        }
    
}
