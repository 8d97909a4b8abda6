/*
 * An empty final class with no members or behavior.
 */
package com.mivorio.dev678369.app791868;

public final class EmptyPlaceholder {
}
