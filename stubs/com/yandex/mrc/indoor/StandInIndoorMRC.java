// Stand-in for the indoor MRC SDK's native core: the indoor assignment server is not available, so
// there are no assignments and creating one fails; the rest is the ride MRC replacement's.
package com.yandex.mrc.indoor;

import com.yandex.mrc.NonFatalErrorsListener;
import com.yandex.mrc.RideMRC;
import com.yandex.mrc.SensorsManager;
import com.yandex.mrc.StorageManager;
import com.yandex.mrc.UploadManager;
import com.yandex.runtime.auth.Account;
import com.yandex.runtime.network.RemoteError;

import java.util.Collections;
import java.util.List;

final class StandInIndoorMRC implements IndoorMRC {
    private RideMRC core() {
        return com.yandex.mrc.ride.MRCFactory.getInstance();
    }

    @Override
    public AssignmentManager getAssignmentManager() {
        return new AssignmentManager() {
            @Override
            public CreateAssignmentSession createAssignment(String taskId, CreateAssignmentSession.CreateAssignmentListener listener) {
                CreateAssignmentSession session = new CreateAssignmentSession() {
                    @Override
                    public void retry(CreateAssignmentListener retryListener) {
                        retryListener.onCreateAssignmentError((RemoteError) () -> true);
                    }

                    @Override
                    public void cancel() {
                    }
                };
                // The first attempt runs here and fails at once on the calling thread, so the
                // listener hears the remote error before createAssignment returns the session.
                session.retry(listener);
                return session;
            }

            // The listener is not kept and is never told anything, since the assignment list stays
            // empty.
            @Override
            public void subscribe(AssignmentsListener listener) {
            }

            @Override
            public void unsubscribe(AssignmentsListener listener) {
            }

            @Override
            public List<Assignment> getAssignments() {
                return Collections.emptyList();
            }

            @Override
            public boolean isValid() {
                return true;
            }
        };
    }

    @Override
    public TaskSearcher createTaskSearcher() {
        return new TaskSearcher() {
        };
    }

    @Override
    public UploadManager getUploadManager() {
        return core().getUploadManager();
    }

    @Override
    public void setApiKey(String apiKey) {
        core().setApiKey(apiKey);
    }

    @Override
    public void setAccount(Account account) {
        core().setAccount(account);
    }

    @Override
    public void onPause() {
        core().onPause();
    }

    @Override
    public void onResume() {
        core().onResume();
    }

    @Override
    public void setClientIdentifiers(String clientAppName, String clientAppVersion) {
        core().setClientIdentifiers(clientAppName, clientAppVersion);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getVersion() {
        return core().getVersion();
    }

    @Override
    public void subscribeOnNonFatalErrors(NonFatalErrorsListener listener) {
        core().subscribeOnNonFatalErrors(listener);
    }

    @Override
    public void unsubscribeFromNonFatalErrors(NonFatalErrorsListener listener) {
        core().unsubscribeFromNonFatalErrors(listener);
    }

    @Override
    public SensorsManager createSensorsManager() {
        return core().createSensorsManager();
    }

    @Override
    public StorageManager getStorageManager() {
        return core().getStorageManager();
    }

    @Override
    public void getServiceUrl(ServiceUrlListener listener) {
        core().getServiceUrl(listener);
    }
}
