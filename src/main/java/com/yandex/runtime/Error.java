package com.yandex.runtime;

public interface Error {
    /** Test this object to see if it is valid. **/
    public boolean isValid();
}
