/*
 * Checks FactoryPools. An object's state holder is marked released when the object goes back and
 * cleared when it comes out again. A pool of one builds a fresh object once its slot is taken. A
 * FactoryPool with a resetter hands lists back empty.
 */
package pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FactoryPoolsTest {

    static class Item implements FactoryPools.Poolable {
        final StateHolder.DefaultStateHolder state = new StateHolder.DefaultStateHolder();

        @Override
        public StateHolder getStateHolder() {
            return state;
        }
    }

    @Test
    public void poolsObjectsAndMarksThemReleased() {
        Pools.Pool<Item> pool = FactoryPools.create(1, Item::new);
        Item first = pool.acquire();
        assertFalse(first.state.released);
        // True because the pool's single slot was free.
        assertTrue(pool.release(first));
        assertTrue(first.state.released);

        Item again = pool.acquire();
        assertSame(first, again);
        assertFalse(again.state.released);
        // The slot is empty now, so the factory builds a new Item instead of acquire giving null.
        assertNotSame(again, pool.acquire());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsComeBackEmpty() {
        Pools.Pool<List<String>> pool = new FactoryPools.FactoryPool<List<String>>(
                new Pools.SimplePool<List<String>>(2), new ListFactory(), new ListResetter());
        List<String> list = pool.acquire();
        list.add("a");
        pool.release(list);
        List<String> again = pool.acquire();
        assertSame(list, again);
        // The "a" added before release is gone, so the resetter cleared the list between release
        // and the next acquire.
        assertTrue(again.isEmpty());
    }
}
