/*
 * Checks that an error passed through a Bundle comes out on the other side with the right
 * behaviour. A helper sends each error through a real Parcel first, so only what survives
 * parceling reaches BundleError.fromBundle. One test covers rethrowing by asked type, including a
 * subclass that keeps its message. The other covers wrapping any other exception as unknown,
 * treating an empty bundle as success, and rejecting a present but null error entry.
 */
package com.yandex.passport.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;

import com.yandex.passport.api.exception.PassportCodeInvalidException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileNotFoundException;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BundleErrorTest {
    /** The bundle as the other side of the provider receives it. */
    private static BundleError received(Exception error) {
        // Serialises the bundle built by toBundle into a Parcel and reads it back, as a process
        // boundary would, before decoding it with fromBundle.
        Parcel parcel = Parcel.obtain();
        BundleError.toBundle(error).writeToParcel(parcel, 0);
        // Rewinds to the start; without it, createFromParcel would read from the end of the
        // written data.
        parcel.setDataPosition(0);
        Bundle bundle = Bundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return BundleError.fromBundle(bundle);
    }

    @Test
    public void rethrowsTheExceptionOfTheAskedType() throws Exception {
        BundleError error = received(new PassportCodeInvalidException());
        // Neither asked type matches the stored error, so nothing is thrown, and the calls chain
        // because each rethrow returns the BundleError.
        error.rethrowPassport(PassportIOException.class).rethrowIo(IOException.class);
        try {
            error.rethrowPassport(PassportCodeInvalidException.class);
            fail();
        } catch (Exception expected) {
            assertTrue(expected instanceof PassportCodeInvalidException);
        }
        try {
            // FileNotFoundException is a subclass of IOException, so asking for IOException
            // rethrows it with its message "gone" intact.
            received(new FileNotFoundException("gone")).rethrowIo(IOException.class);
            fail();
        } catch (Exception expected) {
            assertTrue(expected instanceof FileNotFoundException);
            assertEquals("gone", expected.getMessage());
        }
    }

    @Test
    public void otherErrorsAreUnknownAndNoErrorIsSuccess() {
        try {
            received(new IllegalStateException("broken")).throwUnknown();
            fail();
        } catch (PassportRuntimeUnknownException expected) {
            assertTrue(expected.getCause() instanceof IllegalStateException);
        }
        // An empty bundle has no error entry, so error is null and throwUnknown returns without
        // throwing.
        BundleError success = BundleError.fromBundle(new Bundle());
        assertNull(success.error);
        success.throwUnknown();

        Bundle broken = new Bundle();
        // The "exception" key is present but holds null, and fromBundle treats that as an unknown
        // failure rather than as success.
        broken.putSerializable("exception", null);
        try {
            BundleError.fromBundle(broken);
            fail();
        } catch (PassportRuntimeUnknownException expected) {
        }
    }
}
