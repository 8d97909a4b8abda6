/*
 * Keeps one instance, created when Holder.instance is first accessed.
 */
package com.mivorio.dev678369.app791868;

// Second singleton host
public final class SingletonHostB {
    private SingletonHostB() {}

    static final class Holder {
        public static final SingletonHostB instance = new SingletonHostB();
    }
}
