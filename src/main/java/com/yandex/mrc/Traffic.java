/*
 * Enumerates which side of the road traffic keeps to.
 */
package com.yandex.mrc;

public enum Traffic {
    RIGHT_HAND,

    LEFT_HAND
}
