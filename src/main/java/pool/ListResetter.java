/*
 * Empties a pooled List on release, so the next acquire gets it empty.
 */
package pool;

import java.util.List;

public class ListResetter implements FactoryPools.Resetter {

    @Override
    public void reset(Object object) {
        ((List) object).clear();
    }
}
