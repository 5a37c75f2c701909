// Stand-in for the sign-in SDK's own database ("passport.db"): the push subscriptions (table
// gcm_subscriptions, which SubscriptionDao reads and writes) and the client tokens of each account
// (table tokens: one token per uid and client id).
package com.yandex.passport.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.Uid;

public class SubscriptionDbHelper extends SQLiteOpenHelper {
    public SubscriptionDbHelper(Context context) {
        super(context, "passport.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE gcm_subscriptions (uid TEXT NOT NULL, gcm_token_hash TEXT NOT NULL)");
        db.execSQL("CREATE TABLE tokens (uid TEXT NOT NULL, client_id TEXT NOT NULL, token TEXT NOT NULL,"
                + " PRIMARY KEY (uid, client_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Replaces the token the uid had for the same client. */
    public void saveClientToken(Uid uid, ClientToken token) {
        ContentValues values = new ContentValues();
        values.put("uid", uid.serialize());
        values.put("client_id", token.getClientId());
        values.put("token", token.getValue());
        getWritableDatabase().insertWithOnConflict("tokens", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Null when the uid has no token for the client. */
    public ClientToken findClientToken(Uid uid, String clientId) {
        try (Cursor cursor = getReadableDatabase().query("tokens", new String[]{"token"},
                "uid = ? AND client_id = ?", new String[]{uid.serialize(), clientId}, null, null, null)) {
            return cursor.moveToNext() ? ClientToken.Companion.create(cursor.getString(0), clientId) : null;
        }
    }

    public void removeClientToken(String tokenValue) {
        getWritableDatabase().delete("tokens", "token = ?", new String[]{tokenValue});
    }

    public void removeClientTokens(Uid uid) {
        getWritableDatabase().delete("tokens", "uid = ?", new String[]{uid.serialize()});
    }

    public static final class SubscriptionsCursor {
        public static final String[] COLUMNS = {"uid", "gcm_token_hash"};
    }
}
