package com.yandex.runtime.i18n;

/**
 * I18nManager is used to localize values to current locale and measurement system.
 */
public interface I18nManager {
  /** Test this object to see if it is valid. **/
  public boolean isValid();

  /** Get current measurement system. **/
  public SystemOfMeasurement getSom();

  /** Set current measurement system. **/
  public void setSom(SystemOfMeasurement som);

  /**
   * Get the current clock format. DEFAULT defers to current settings instead of forcing H24 or
   * H12.
   */
  public TimeFormat getTimeFormat();

  /**
   * Set the current clock format. Passing DEFAULT makes it follow current settings again.
   */
  public void setTimeFormat(TimeFormat timeFormat);

  /** Get current localization preferences in form of I18nPrefs **/
  public I18nPrefs getPrefs();

  /**  Set current localization preferences in form of I18nPref **/
  public void setPrefs(I18nPrefs prefs);

  /** Localize duration. **/
  public String localizeDuration(int duration);

  /** Localize speed. **/
  public String localizeSpeed(double speed);

  /** Localize distance. **/
  public String localizeDistance(int distance);

  /**
   * Transform speed to canonical value.
   * @param speed speed to transform to canonical value
   */
  public CanonicalUnit canonicalSpeed(double speed);

  /** Localize unit of canonical values **/
  public String localizeCanonicalUnit(CanonicalUnit unit);

  /**
   * Localize size in bytes
   * @param sizeInBytes size in bytes to localize
   */
  public String localizeDataSize(long sizeInBytes);

}
