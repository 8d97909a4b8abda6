package com.mivorio.dev678369.app791868;

// Singleton host class
public final class SingletonHost {
    private SingletonHost() {}

    // Static inner class for lazy singleton initialization
    static final class Holder {
        /**
         * The holder class is only initialised on first access, and class init is thread-safe, so
         * one instance exists.
         */
        public static final SingletonHost instance = new SingletonHost();
    }
}
