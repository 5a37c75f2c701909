/*
 * Settings row that shows the signed-in account's name and avatar. Each bind looks up the two
 * views in the row, asks AuthUtil for the current account and, if one exists, fills the name with
 * its first letter in red and loads the avatar URL into the icon through Glide. The getters return
 * the views found by the latest bind.
 */
package com.yandex.maps.mrcpublic.controls;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.bumptech.glide.Glide;
import com.yandex.maps.mrcpublic.R;
import com.yandex.maps.mrcpublic.auth.AuthUtil;
import com.yandex.passport.api.PassportAccount;

public class UserInfoPreference extends Preference {

    /**
     * Kept so Glide can be started with this context when binding.
     */
    private Context context;

    private TextView userName;
    private ImageView userIcon;

    public UserInfoPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public UserInfoPreference(final Context context) {
        super(context);
        this.context = context;
    }

    public UserInfoPreference(
            final Context context,
            final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public UserInfoPreference(
            final Context context,
            final AttributeSet attrs,
            final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The views are looked up again on every bind, so the getters return null until the first
        // bind.
        userName = (TextView) holder.findViewById(R.id.settings_user_name);
        userIcon = (ImageView) holder.findViewById(R.id.settings_user_icon);

        PassportAccount currentUser = AuthUtil.getCurrentAccount();
        // With no signed-in account both views keep whatever the layout gives them.
        if (currentUser != null) {

            if (userName != null) {
                userName.setText(formatUsername(currentUser.getPrimaryDisplayName()));
            }

            // Glide loads the avatar asynchronously, so the icon may change after the bind
            // returns.
            if (userIcon != null && currentUser.getAvatarUrl() != null) {
                Glide.with(context)
                    .load(currentUser.getAvatarUrl())
                    .into(userIcon);
            }
        }
    }

    private static CharSequence formatUsername(String name) {
        // A null or empty name gives empty text instead of a span.
        if (name == null || name.isEmpty()) return "";
        // Only the first character is coloured: for "Alice", "A" is red and "lice" keeps the
        // default colour.
        Spannable formattedName = new SpannableString(name);
        formattedName.setSpan(
                new ForegroundColorSpan(Color.RED),
                0, 1,
                0
                             );
        return formattedName;
    }

    /**
     * Returns the icon from the latest bind, or null if the row has not been bound.
     */
    public ImageView getUserIconView() {
        return userIcon;
    }

    public TextView getUserNameView() {
        return userName;
    }
}
