/*
 * Kinds of object a pin can mark.
 */
package com.yandex.mrc;

public enum ObjectType {
    UNKNOWN_OBJECT_TYPE,
    BARRIER,
    DEADEND,
    BAD_CONDITIONS,
    NO_ENTRY,
    OTHER
}
