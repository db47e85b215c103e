/*
 * A value type that can hand out a copy of itself.
 */
package main.walksy.lib.api.config.value;

public interface CopyableValue<T> {

    T copy();
}
