package com.yandex.pulse.histogram;

/**
 * Packs a bucket index (high 16 bits) and a count (low 16 bits) into one int, so that
 * pack(65535, 65535) is -1, the locked marker that AtomicCounter rejects.
 */
final class Packing {

    private Packing() {
    }

    static int pack(int index, int value) {
        return (index << 16) | (value & 0xFFFF);
    }

    static int getIndex(int packed) {
        return packed >>> 16;
    }

    static int getValue(int packed) {
        return packed & 0xFFFF;
    }
}
