/*
 * Maps an SDK error to the string resource id of the message shown to the user, with a generic
 * message when no known kind matches.
 */
package com.yandex.maps.mrcpublic.utils;

import com.yandex.maps.mrcpublic.R;
import com.yandex.mrc.UnavailableForLegalReasonsError;
import com.yandex.runtime.DiskCorruptError;
import com.yandex.runtime.DiskFullError;
import com.yandex.runtime.DiskWriteAccessError;
import com.yandex.runtime.Error;
import com.yandex.runtime.LocalError;
import com.yandex.runtime.network.RemoteError;

/**
 * The message for an SDK error. The specific kinds are tested before the kinds they extend.
 */
public class ErrorHandlerHelper {
    public static int getErrorMessageResId(Error error) {
        if (error instanceof DiskWriteAccessError) {
            return R.string.broken_sd_card_error;
        } else if (error instanceof DiskCorruptError) {
            return R.string.ride_is_not_uploadable_error;
        } else if (error instanceof DiskFullError) {
            return R.string.free_space_over;
        } else if (error instanceof LocalError) {
            return R.string.filesystem_io_error;
        } else if (error instanceof UnavailableForLegalReasonsError) {
            return R.string.upload_unavailable;
        } else if (error instanceof RemoteError) {
            return R.string.error_remote;
        }
        // A null error fails every instanceof test and also lands here.
        return R.string.error_unknown;
    }
}
