/*
 * Empty interface that declares no members.
 */
package com.yandex.passport.api;

public interface PassportCode {}
