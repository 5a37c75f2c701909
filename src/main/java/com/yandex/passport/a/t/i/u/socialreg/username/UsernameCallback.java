/*
 * Receives the track that UsernameHelper has processed, records the Username.login event, and
 * posts the track to the social-registration router for the next step. It holds only the reporter
 * and the router, with no reference to the view model.
 */
package com.yandex.passport.a.t.i.u.socialreg.username;

import com.yandex.passport.internal.analytics.DomikEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.interaction.UsernameHelper;
import com.yandex.passport.internal.ui.domik.track.SocialRegRouter;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;

public final class UsernameCallback implements UsernameHelper.Callback {
    public final DomikReporter statefulReporter;
    public final SocialRegRouter socialRegRouter;

    public UsernameCallback(DomikReporter statefulReporter, SocialRegRouter socialRegRouter) {
        this.statefulReporter = statefulReporter;
        this.socialRegRouter = socialRegRouter;
    }

    @Override
    public final void onResult(SocialRegTrack socialRegTrack) {
        statefulReporter.reportEvent(DomikEvents.Username.login);
        // Uses postTrack here, while the phone and code steps go through postResult or showTrack.
        socialRegRouter.postTrack(socialRegTrack);
    }
}
