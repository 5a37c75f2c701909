package com.yandex.maps.recording;

import com.yandex.runtime.auth.Account;

/**
 * The Recording interface. For internal use.
 *
 * Factory and API object for recording sdk.
 */
public interface Recording {
    /**
     * Checks validity of the Recording.
     * @return true if Recording is valid.
     */
    boolean isValid();

    /**
     * Initializes the Recording.
     * @param sdkVersion SDK version. For internal use only.
     */
    void initialize(String sdkVersion,String name);

    /**
     * Getter for instance's linked ReportSink.
     * @return Recording's linked ReportSink instance.
     */
    ReportSink reportSink();

    /**
     * Getter for instance's linked RecordCollector.
     * @return Recording's linked RecordCollector instance.
     */
    RecordCollector recordCollector();

    /**
     * Getter for instance's linked StartrekClient.
     * @return Recording's linked StartrekClient instance.
     */
    StartrekClient startrekClient();

    /**
     * API key setter.
     * @param apiKey API key.
     */
    void setApiKey(String apiKey);

    /**
     * Recording version.
     * @return Recording version.
     */
    String getVersion();

    /**
     * User Account setter.
     * @param account User account.
     */
    void setAccount(Account account);
}
