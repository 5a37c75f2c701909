/*
 * Switch preference whose title can wrap onto several lines. After the standard binding it finds
 * the title view and turns off single-line mode, so long titles are not cut to one line.
 */
package com.yandex.maps.mrcpublic.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.SwitchPreference;
import androidx.preference.PreferenceViewHolder;

public class MultilineSwitchPreference extends SwitchPreference {
    public MultilineSwitchPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MultilineSwitchPreference(final Context context) {
        super(context);
    }

    public MultilineSwitchPreference(
            final Context context,
            final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onBindViewHolder(final PreferenceViewHolder holder) {
        // Binding first lets the base class set the title text before the line mode is changed.
        super.onBindViewHolder(holder);
        TextView title = (TextView) holder.findViewById(android.R.id.title);
        // A layout without the standard title id is left unchanged.
        if (title != null) {
            title.setSingleLine(false);
        }
    }
}
