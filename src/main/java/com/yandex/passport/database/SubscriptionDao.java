/*
 * Stores, lists and deletes notification subscriptions in the "gcm_subscriptions" table through
 * the database helper it is given. Each row pairs a serialized Uid with a token hash. Reads turn
 * the uid text back into a Uid with Uid.Companion.from. Deletes match on the same serialized text
 * that inserts write. Each method opens its own database handle from the helper, so calls share no
 * state beyond the helper.
 */
package com.yandex.passport.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.yandex.passport.internal.GcmSubscription;
import com.yandex.passport.internal.Logger2;
import com.yandex.passport.internal.Uid;

import java.util.ArrayList;
import java.util.List;

/**
 * Контракт CRUD для {@link SubscriptionDbHelper.SubscriptionsCursor}.
 */
public class SubscriptionDao {

    public final SubscriptionDbHelper dbHelper;

    public SubscriptionDao(final SubscriptionDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Вставляет подписку на уведомления в БД подписок на уведомления.
     *
     * @param gcmSubscription подписка на уведомления
     */
    public void insertSubscription(GcmSubscription gcmSubscription) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The uid is written as its serialize() string, which is the exact form
        // deleteSubscriptions binds, so a row inserted for a Uid is removed by deleting that same
        // Uid.
        values.put("uid", gcmSubscription.getUid().serialize());
        values.put("gcm_token_hash", gcmSubscription.getGcmTokenHash());

        // SQLiteDatabase.insert reports failure by returning -1 instead of throwing, so a failed
        // insert only produces a log line and the method still returns normally.
        long newRowId = db.insert("gcm_subscriptions", null, values);
        if (newRowId == -1) {
            Logger2.error("insertSubscription: insert failed");
        } else {
            Logger2.debug("insertSubscription: done");
        }
    }


    /**
     * Возвращает все подписки на уведомления; строки с неразбираемым UID пропускаются.
     */
    @SuppressLint("NewApi")
    public List<GcmSubscription> getSubscriptions() {
        List<GcmSubscription> subscriptions = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // With no selection, grouping or ordering, every row comes back in unspecified order;
        // try-with-resources closes the cursor even if a column lookup throws midway.
        try (Cursor cursor = db.query(
                "gcm_subscriptions",
                SubscriptionDbHelper.SubscriptionsCursor.COLUMNS,
                null,
                null,
                null,
                null,
                null)
            ) {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the COLUMNS projection
                // lacks the named column, rather than returning -1.
                String uid = cursor.getString(cursor.getColumnIndexOrThrow("uid"));
                String gcmTokenHash = cursor.getString(cursor.getColumnIndexOrThrow("gcm_token_hash"));
                Uid uidObj = Uid.Companion.from(uid);
                if (uidObj == null) {
                    continue;
                }
                subscriptions.add(new GcmSubscription(uidObj, gcmTokenHash));
            }
        }

        return subscriptions;
    }


    /**
     * Удаляет все подписки на уведомления для UID
     *
     * @param uid UID
     */
    public void deleteSubscriptions(Uid uid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // The serialized uid is bound to the "?" placeholder, and every matching row is removed;
        // zero matches is not an error.
        db.delete("gcm_subscriptions","uid = ?", new String[] {uid.serialize()});
    }
}
