/*
 * Shows a background image behind the auth screens and slides it sideways as screens are pushed or
 * popped. onCreate reads the theme and visual properties from the arguments, obtains the view
 * model and starts loading, while onViewCreated observes the bitmap and position data. Back stack
 * changes set a position, each position change starts an animation, and each frame combines the
 * view model's scale matrix with the animated X offset and a fixed Y offset. The last applied X
 * offset is kept in the image view's tag so the next animation starts from it.
 */
package com.yandex.passport.ui.domik.background;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.core.ViewModels;
import com.yandex.passport.login.InternalVisualProperties;
import com.yandex.passport.core.di.PassportInjector;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.ui.base.FragmentHostActivity;
import com.yandex.passport.core.ui.util.ThemeUtils;
import com.yandex.passport.core.util.Checks;
import com.yandex.passport.internal.ui.base.FragmentBackStack;

public class BackgroundFragment extends Fragment {

    public ImageView backgroundImage;
    /**
     * The running slide animation, kept so that a new position change can cancel it first; null
     * until the first animation starts.
     */
    public ValueAnimator animator;
    public BackgroundViewModel viewModel;
    /**
     * Held in a field so the same listener instance can be removed again in onDestroyView.
     */
    public final FragmentBackStack.BackStackListener backStackListener = stack -> onBackStackChanged(stack);

    /**
     * The theme is stored by ordinal and the visual properties as a parcelable under the same keys
     * onCreate reads back, so both come back with the arguments bundle when the fragment is
     * recreated.
     */
    public static BackgroundFragment newInstance(PassportTheme theme, InternalVisualProperties visualProperties) {
        BackgroundFragment backgroundFragment = new BackgroundFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("passport-theme", theme.ordinal());
        arguments.putParcelable("passport-visual-properties", visualProperties);
        backgroundFragment.setArguments(arguments);
        return backgroundFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        Checks.checkNotNull(arguments);
        Bundle bundle = arguments;
        // The ordinal is turned back into a theme by indexing values(), so this relies on the enum
        // order used by newInstance.
        final PassportTheme theme = PassportTheme.values()[bundle.getInt("passport-theme")];
        Parcelable parcelable = bundle.getParcelable("passport-visual-properties");
        Checks.checkNotNull(parcelable);
        final InternalVisualProperties visualProperties = (InternalVisualProperties) parcelable;
        final PassportComponent component = PassportInjector.getComponent();
        FragmentActivity activity = getActivity();
        Checks.checkNotNull(activity);
        // The lambda builds the view model from the injected backgrounds chooser and the visual
        // properties; the activity, not this fragment, is passed as the owner.
        this.viewModel = ViewModels.obtain(activity, BackgroundViewModel.class,
                () -> new BackgroundViewModel(component.getBackgroundsChooser(), visualProperties));
        // Loading starts before any view exists; the bitmap arrives later through the background
        // data that onViewCreated observes.
        this.viewModel.loadBackground(ThemeUtils.resolveTheme(theme, requireContext()));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.passport_fragment_domik_background, viewGroup, false);
        this.backgroundImage = (ImageView) inflate.findViewById(R.id.background);
        ((FragmentHostActivity) requireActivity()).getBackStack().addListener(this.backStackListener);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // The observers were registered with the fragment itself as owner, so they must be removed
        // here; otherwise the next onViewCreated would add a second set alongside the old ones.
        this.viewModel.getBackgroundData().removeObservers(this);
        this.viewModel.getPositionData().removeObservers(this);
        ((FragmentHostActivity) requireActivity()).getBackStack().removeListener(this.backStackListener);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A change in the system bars can change the display size used for scaling, so the
        // background is refreshed on every visibility change.
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public final void onSystemUiVisibilityChange(int visibility) {
                BackgroundFragment.this.onSystemUiVisibilityChanged(visibility);
            }
        });
        this.viewModel.getBackgroundData().observe(this, new Observer<Bitmap>() {
            @Override
            public final void onChanged(Bitmap bitmap) {
                BackgroundFragment.this.onBackgroundLoaded(bitmap);
            }
        });
        this.viewModel.getPositionData().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer num) {
                // Unboxing is safe here because the view model sets the position to 0 at
                // construction.
                BackgroundFragment.this.animateToPosition(num.intValue());
            }
        });
    }

    // Re-posts the current bitmap so the background is laid out again.
    private void onSystemUiVisibilityChanged(int visibility) {
        // LiveData notifies observers even when the same value is posted again, so
        // onBackgroundLoaded runs once more on the main thread.
        this.viewModel.getBackgroundData().postValue(this.viewModel.getBackgroundData().getValue());
    }

    private void onBackgroundLoaded(Bitmap bitmap) {
        // A null bitmap means no asset path was given or loading failed; the solid color is shown
        // instead, and it is never null because the view model starts it at -1.
        if (bitmap == null) {
            this.backgroundImage.setBackgroundColor(this.viewModel.getBackgroundColorData().getValue().intValue());
            this.backgroundImage.setVisibility(0);
            return;
        }
        this.backgroundImage.setImageBitmap(bitmap);
        this.backgroundImage.setVisibility(0);
        // Earlier position changes may have run while there was no bitmap, and their frames did
        // nothing, so the image is moved to the current position as soon as it arrives.
        animateToPosition(this.viewModel.getPositionData().getValue().intValue());
    }

    private void animateToPosition(int position) {
        Point displaySize = getDisplaySize();
        // The tag holds the last X offset applied by applyTranslation; before any frame it is
        // null, and the animation then starts from position 0's offset, which is 0.
        Float currentTranslation = (Float) this.backgroundImage.getTag();
        if (currentTranslation == null) {
            currentTranslation = Float.valueOf(this.viewModel.getTranslationX(displaySize, 0));
        }
        float floatValue = currentTranslation.floatValue();
        // Example: on a 1080-pixel-wide display, position 2 gives -2 × 0.05 × 1512 = -151.2.
        float targetTranslation = this.viewModel.getTranslationX(displaySize, position);
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            // Cancelling leaves the tag at the last applied frame, so the new animation continues
            // from where the old one stopped instead of jumping.
            valueAnimator.cancel();
        }
        int integer = getResources().getInteger(R.integer.passport_domik_animation_duration);
        // This is ValueAnimator's static ofFloat reached through the subclass, so it returns a
        // plain value animator with no target; the update listener does all the work.
        ValueAnimator duration = ObjectAnimator.ofFloat(new float[]{floatValue, targetTranslation}).setDuration((long) integer);
        // The display size and Y offset are computed once and stay fixed for the whole animation.
        final Point size = displaySize;
        final float translationY = this.viewModel.getTranslationY(displaySize);
        ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                BackgroundFragment.this.applyTranslation(size, translationY, valueAnimator);
            }
        };
        duration.addUpdateListener(updateListener);
        duration.start();
        this.animator = duration;
    }

    private Point getDisplaySize() {
        Point point = new Point();
        ((WindowManager) getActivity().getApplicationContext().getSystemService("window")).getDefaultDisplay().getSize(point);
        // Taking the larger of the display and measured view sizes bases the scale on the bigger
        // area; before the first measure pass the measured size is 0, so the display size wins.
        point.x = Math.max(point.x, this.backgroundImage.getMeasuredWidth());
        point.y = Math.max(point.y, this.backgroundImage.getMeasuredHeight());
        return point;
    }

    private void applyTranslation(Point point, float translationY, ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // The matrix is rebuilt on every frame; when no bitmap has loaded it is null, and the
        // frame changes neither the image nor the tag.
        Matrix matrix = this.viewModel.getMatrix(point);
        if (matrix == null) {
            return;
        }
        matrix.postTranslate(floatValue, translationY);
        this.backgroundImage.setImageMatrix(matrix);
        // Saving the offset lets the next animation start from this frame.
        this.backgroundImage.setTag(Float.valueOf(floatValue));
    }

    private void onBackStackChanged(FragmentBackStack fragmentBackStack) {
        // The position is the index of the top entry: a stack of 3 gives 2, and an empty stack
        // gives 0 rather than -1.
        this.viewModel.setPosition(Math.max(0, fragmentBackStack.size() - 1));
    }
}
