/*
 * Shows each Passport account as a list row with its Android account type, its name with the first
 * character in red, and a radio button that is checked when the account's uid equals AuthUtil's
 * cached current uid. Rows use the view-holder pattern: a new view stores its looked-up child
 * views in its tag, and a recycled view reads them back instead of searching again.
 */
package com.yandex.maps.mrcpublic.auth;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yandex.maps.mrcpublic.R;
import com.yandex.passport.api.PassportAccount;

import java.util.List;

public class AccountListAdapter extends ArrayAdapter<PassportAccount> {

    private static class ViewHolder {
        TextView type;
        TextView name;
        RadioButton selected;
    }

    public AccountListAdapter(Context context, List<PassportAccount> accounts) {
        // Resource id 0 is passed because getView inflates its own row layout instead of relying
        // on ArrayAdapter's default.
        super(context, 0, accounts);
    }

    // Highlights the first character in red
    private Spannable styled(CharSequence s) {
        Spannable spannable = new SpannableString(s);
        // The span covers index 0 to 1, so the text needs at least one character.
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;

        PassportAccount account = getItem(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(getContext())
                    .inflate(R.layout.auth_account, parent, false);
            viewHolder.type = (TextView) view.findViewById(R.id.auth_account_type);
            viewHolder.name = (TextView) view.findViewById(R.id.auth_account_name);
            viewHolder.selected = (RadioButton) view.findViewById(R.id.auth_radio_selected);
            view.setTag(viewHolder);
        } else {
            // A recycled view was created by the branch above, so its tag always holds a
            // ViewHolder.
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.type.setText(account.getAndroidAccount().type);
        viewHolder.name.setText(styled(account.getAndroidAccount().name));
        // When no account is current the cached uid is null, equals returns false, and no row is
        // checked.
        viewHolder.selected.setChecked(account.getUid().equals(AuthUtil.getCurrentAccountUid()));
        return view;
    }

}
