// Stand-in for the runtime's animated image provider; a type only: placemark animations have no caller here.
package com.yandex.runtime.image;

public abstract class AnimatedImageProvider {
}
