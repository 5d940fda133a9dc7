/*
 * The base type of pooled objects' state holders; the nested final class carries the flag.
 */
package pool;

/**
 * The released flag of a pooled object, set by FactoryPool when it is released and cleared when
 * it is acquired.
 */
public abstract class StateHolder {

    public static final class DefaultStateHolder extends StateHolder {
        /**
         * volatile, so a change made on one thread is seen at once by the others.
         */
        public volatile boolean released;
    }
}
