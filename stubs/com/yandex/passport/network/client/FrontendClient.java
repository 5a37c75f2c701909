// Stand-in for the sign-in SDK's web-page client of one environment (type only: nothing built yet
// calls it).
package com.yandex.passport.network.client;

public class FrontendClient {
}
