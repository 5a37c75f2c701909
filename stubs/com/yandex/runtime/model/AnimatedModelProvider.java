// Stand-in for the runtime's animated model provider; a type only: placemark animations have no caller here.
package com.yandex.runtime.model;

public abstract class AnimatedModelProvider {
}
