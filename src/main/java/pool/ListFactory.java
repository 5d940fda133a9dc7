/*
 * Pool factory that hands out a new empty ArrayList on each create call.
 */
package pool;

import java.util.ArrayList;

public class ListFactory implements FactoryPools.Factory {

    @Override
    public Object create() {
        return new ArrayList();
    }
}
