/*
 * Three direction values: forward, backward, or both.
 */
package com.yandex.mrc;

public enum Direction {
    FORWARD,
    BACKWARD,
    BIDIRECTIONAL
}
