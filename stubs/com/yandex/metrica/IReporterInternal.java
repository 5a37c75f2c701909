// Stand-in for the analytics SDK's internal reporter type, which the sign-in SDK is handed (type
// only: the sign-in stand-in reports nothing).
package com.yandex.metrica;

public interface IReporterInternal {
}
