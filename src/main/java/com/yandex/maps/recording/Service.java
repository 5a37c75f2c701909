package com.yandex.maps.recording;

/**
 * Service.
 */
public enum Service {
    /**
     * Guidance service.
     */
    GUIDANCE,

    /**
     * Mass transit service.
     */
    MASSTRANSIT,
}
