/*
 * Builds object pools that create a fresh object from a Factory when the pool is empty and run a
 * Resetter on every release. create pairs a thread-safe androidx SynchronizedPool of the given
 * size with the shared no-op resetter. For Poolable objects, acquire and release also set the
 * released flag on the object's state holder, which records whether the object is out of the pool.
 */
package pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {
    public static final Resetter<Object> emptyResetter = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateHolder getStateHolder();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> create(int maxPoolSize, Factory<T> factory) {
        // The double cast lets the one no-op resetter serve any element type, since reset ignores
        // its argument.
        return new FactoryPool<T>(new Pools.SynchronizedPool<T>(maxPoolSize), factory, (Resetter<T>) (Resetter<?>) emptyResetter);
    }

    public static final class FactoryPool<T>
            implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = this.pool.acquire();
            // An empty pool falls back to the factory, and the new class is logged only when
            // verbose logging is enabled for the FactoryPools tag.
            if (result == null) {
                result = this.factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // The state holder has to be a StateHolder.DefaultStateHolder, or this cast throws
            // ClassCastException.
            if (result instanceof Poolable) {
                ((StateHolder.DefaultStateHolder) ((Poolable) result).getStateHolder()).released = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((StateHolder.DefaultStateHolder) ((Poolable) instance).getStateHolder()).released = true;
            }
            // The object is reset before the pool decides whether to keep it, so even an object a
            // full pool turns away is reset; the returned boolean is the pool's answer.
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }
    }

}
