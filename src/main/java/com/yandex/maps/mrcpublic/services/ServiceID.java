/*
 * Holds the foreground notification ids and notification channel ids the app's services post
 * under; RidingService uses RIDING_SERVICE_ID on the riding channel.
 */
package com.yandex.maps.mrcpublic.services;

public class ServiceID {
    public static final int UPLOAD_SERVICE_ID = 100;
    public static final int DATA_MOVE_SERVICE_ID = 101;
    public static final int RIDING_SERVICE_ID = 102;

    public static final String UPLOAD_NOTIFICATION_CHANNEL_ID = new String("com.yandex.maps.mrcpublic.UPLOAD_NOTIFICATION_CHANNEL");
    public static final String DATA_MOVE_NOTIFICATION_CHANNEL_ID = new String("com.yandex.maps.mrcpublic.DATA_MOVE_NOTIFICATION_CHANNEL");
    public static final String RIDING_NOTIFICATION_CHANNEL_ID = new String("com.yandex.maps.mrcpublic.RIDING_NOTIFICATION_CHANNEL");
}
