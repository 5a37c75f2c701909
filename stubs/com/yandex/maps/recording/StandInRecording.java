// Stand-in for the recording SDK's native core, which RecordingFactory.getInstance() gives. The app
// only hands it the signed-in account, which it keeps; it records nothing, so it has no report sink,
// collector or issue tracker client.
package com.yandex.maps.recording;

import com.yandex.runtime.auth.Account;

public final class StandInRecording implements Recording {
    private volatile Account account;
    private String version;

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void initialize(String sdkVersion, String name) {
        version = sdkVersion;
    }

    @Override
    public ReportSink reportSink() {
        return null;
    }

    @Override
    public RecordCollector recordCollector() {
        return null;
    }

    @Override
    public StartrekClient startrekClient() {
        return null;
    }

    /** It talks to no server, so it needs no key. */
    @Override
    public void setApiKey(String apiKey) {
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setAccount(Account account) {
        this.account = account;
    }

    /** The account last set; null when signed out. */
    public Account getAccount() {
        return account;
    }
}
