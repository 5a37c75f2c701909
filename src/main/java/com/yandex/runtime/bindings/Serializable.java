/*
 * Marks objects that archive their own fields by calling Archive's add methods in a fixed order.
 */
package com.yandex.runtime.bindings;

public interface Serializable {
    public void serialize(Archive archive);
}
