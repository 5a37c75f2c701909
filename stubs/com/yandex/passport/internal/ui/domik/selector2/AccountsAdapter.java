// Stand-in for the sign-in SDK's list of accounts in the account choice: a row per account with its
// display name; a tap selects it, a long tap asks to remove it.
package com.yandex.passport.internal.ui.domik.selector2;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.network.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class AccountsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Object Companion = new Object();

    private final ImageLoader imageLoader;
    private final SelectListener selectListener;
    private final DeleteListener deleteListener;
    private final List<Account2> accounts = new ArrayList<>();

    public AccountsAdapter(ImageLoader imageLoader, SelectListener selectListener, DeleteListener deleteListener) {
        this.imageLoader = imageLoader;
        this.selectListener = selectListener;
        this.deleteListener = deleteListener;
    }

    public AccountsAdapter(ImageLoader imageLoader, Function1 onSelected, Function1 onDelete) {
        this(imageLoader, (SelectListener) onSelected::invoke, (DeleteListener) onDelete::invoke);
    }

    public void setAccounts(List<? extends Account2> list) {
        accounts.clear();
        accounts.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Account2 account = accounts.get(position);
        ((TextView) holder.itemView).setText(account.getPrimaryDisplayName());
        holder.itemView.setOnClickListener(v -> selectListener.onAccountSelected(account));
        holder.itemView.setOnLongClickListener(v -> {
            deleteListener.onDeleteClick(account);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public interface SelectListener {
        void onAccountSelected(Account2 account);
    }

    public interface DeleteListener {
        void onDeleteClick(Account2 account);
    }
}
