package com.yandex.passport.ui.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.yandex.passport.core.async.Cancellables;
import com.yandex.passport.core.async.CancellablesById;
import com.yandex.passport.core.async.Canceller;
import com.yandex.passport.core.interaction.Interaction;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.core.ui.livedata.EventLiveData;
import com.yandex.passport.core.ui.livedata.StateLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for each view model on MV-VM pattern.
 */
public class BaseViewModel extends ViewModel {

    public final EventLiveData<AuthException> resultLiveData = new EventLiveData<>();
    /**
     * Starts at false so observers see "not loading" before any work begins.
     */
    public final StateLiveData<Boolean> loadingState = StateLiveData.Factory.create(false);

    public final Cancellables cancellables = new Cancellables();
    public final CancellablesById cancellablesById = new CancellablesById();
    public final List<Interaction> interactions = new ArrayList<>();

    /**
     * Cancellers added here are cancelled together in onCleared.
     */
    public final void addCanceller(@NonNull Canceller canceller) {
        cancellables.add(canceller);
    }

    public final void addCancellerForId(int key, @NonNull Canceller canceller) {
        cancellablesById.add(key, canceller);
    }

    @NonNull
    public final <T extends Interaction> T addInteraction(@NonNull T interaction) {
        this.interactions.add(interaction);
        // observeForever has no lifecycle owner, so these observers are not removed automatically.
        interaction.getResultLiveData().observeForever(new InteractionStateObserver<>(this));
        interaction.getLoadingLiveData().observeForever(new InteractionFlagObserver<>(this));
        return interaction;
    }

    /**
     * It is called in case of view re-creation and {@link Bundle} contains previous view state.
     * Your class should restore all data using provided {@link Bundle} and
     * should not perform any additional actions that interfere with normal restoration or
     * cause other undesirable effects.
     */
    @CallSuper
    public void restoreState(@Nullable Bundle state) {
    }

    /**
     * It is called when the view saves its instance state and need to store all required view data into {@link Bundle}.
     */
    @CallSuper
    public void saveState(@NonNull Bundle outState) {
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels running tasks and then every interaction added with addInteraction.
        cancellables.cancelAll();
        cancellablesById.cancelAll();
        for (Interaction interaction : interactions) {
            interaction.cancel();
        }
    }

    @NonNull
    public final EventLiveData<AuthException> getResultLiveData() {
        return resultLiveData;
    }

    @NonNull
    public final StateLiveData<Boolean> getLoadingLiveData() {
        return loadingState;
    }
}
