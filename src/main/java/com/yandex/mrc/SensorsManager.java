/*
 * Declares an interface type that has no methods.
 */
package com.yandex.mrc;

public interface SensorsManager {
}
