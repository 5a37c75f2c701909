/*
 * Flags, computed once when the class loads, whether the device brand contains huawei or honor.
 */
package com.yandex.mrc.cameramanager;

import android.os.Build;

import java.util.Locale;

class DeviceInfo {
  public static boolean isHuawei = Build.BRAND.toLowerCase(Locale.US).contains("huawei");
  public static boolean isHonor = Build.BRAND.toLowerCase(Locale.US).contains("honor");
}
