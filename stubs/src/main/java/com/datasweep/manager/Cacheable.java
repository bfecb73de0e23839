// Stand-in for com.datasweep.manager.Cacheable (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.manager;

import com.datasweep.client.event.KeyedStatusListener;

public interface Cacheable {
    long getKey();

    boolean isNew();

    boolean isChanged();

    void addKeyedStatusListener(KeyedStatusListener listener);

    void removeKeyedStatusListener(KeyedStatusListener listener);
}
