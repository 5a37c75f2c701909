/*
 * Reads, counts and deletes rows of a "token" table in an existing SQLite file named
 * AccountManager.db, where rows are matched by login and clientId. Every public method first
 * checks that the file is present. When it is not, lookups return null, the count returns zero and
 * deletes do nothing, so this helper never creates the file itself. Lookups turn the first
 * matching row into a ClientToken. Deletes remove every matching row and log how many were
 * removed.
 */
package com.yandex.passport.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.Logger2;

public class TokenDatabase extends SQLiteOpenHelper {

    /**
     * Projection used by getClientToken, which needs only the token value because the caller
     * already supplies the client id.
     */
    public static final String[] TOKEN_COLUMNS = new String[]{"token"};
    public final Context context;

    public TokenDatabase(Context context) {
        // Opens the file at schema version 2 with the default cursor factory. The helper opens or
        // creates the file lazily on the first getReadableDatabase or getWritableDatabase call,
        // which is why callers check databaseExists first.
        super(context, "AccountManager.db", null, 2);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Nothing to create: only an already existing database file is used.
    }

    /**
     * The body is empty, so opening an older file at version 2 changes no tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @SuppressLint("NewApi")
    public ClientToken getClientToken(String accountName, String decryptedClientId) {
        Logger2.log("getClientToken: accountName=" + accountName + " decryptedClientId=" + decryptedClientId);
        // Without this check, getReadableDatabase would create an empty file with no token table,
        // and the query below would then fail.
        if (!databaseExists()) {
            return null;
        }
        SQLiteDatabase database = getReadableDatabase();

        // Both login and clientId must match. With no ordering, when several rows match, only the
        // first row SQLite returns is used.
        Cursor cursor = database.query(
                "token",
                TOKEN_COLUMNS,
                "login = ? AND clientId = ?",
                new String[]{accountName, decryptedClientId},
                null, null, null
        );
        try {
            if (!cursor.moveToNext()) {
                Logger2.log("getClientToken: no token");
                return null;
            } else {
                int tokenColumnIndex = cursor.getColumnIndexOrThrow("token");
                String token = cursor.getString(tokenColumnIndex);

                // The client id passed in, not a stored column, becomes the token's client id.
                ClientToken clientToken = ClientToken.Companion.create(token, decryptedClientId);

                Logger2.log("getClientToken: got token " + clientToken);
                return clientToken;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void dropClientTokenByTokenValue(String clientTokenValue) {
        Logger2.log("dropClientTokenByTokenValue");
        if (!databaseExists()) {
            return;
        }
        SQLiteDatabase database = getWritableDatabase();
        // Removes every row holding this exact token value, across all logins; rows is 0 when none
        // matched.
        int rows = database.delete("token",
                "token = ?",
                new String[]{clientTokenValue});
        Logger2.log("dropClientTokenByTokenValue: rows=" + rows);
    }

    @SuppressLint("NewApi")
    public ClientToken getClientTokenByAccountName(String accountName) {
        Logger2.log("getClientToken: accountName=" + accountName);
        if (!databaseExists()) {
            return null;
        }
        SQLiteDatabase database = getReadableDatabase();

        // Matches on login alone and reads the clientId stored with the row. For an account
        // holding tokens for two clients, the result depends on which row SQLite returns first.
        Cursor cursor = database.query(
                "token",
                new String[]{"token", "clientId"},
                "login = ?",
                new String[]{accountName},
                null, null, null
        );
        try {
            if (!cursor.moveToNext()) {
                Logger2.log("getClientToken: no token");
                return null;
            } else {
                int tokenColumnIndex = cursor.getColumnIndexOrThrow("token");
                int clientIdColumnIndex = cursor.getColumnIndexOrThrow("clientId");
                String token = cursor.getString(tokenColumnIndex);
                String clientId = cursor.getString(clientIdColumnIndex);

                ClientToken clientToken = ClientToken.Companion.create(token, clientId);

                Logger2.log("getClientToken: got token " + clientToken);
                return clientToken;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean databaseExists() {
        // Resolves the path inside the app's database directory and checks that the file exists,
        // without opening it.
        return context.getDatabasePath("AccountManager.db").exists();
    }

    public long getTokenCount() {
        if (databaseExists()) {
            return DatabaseUtils.queryNumEntries(getReadableDatabase(), "token");
        }
        return 0L;
    }

    public void dropClientTokenByAccountName(String accountName) {
        Logger2.log("dropClientTokenByAccountName: accountName=" + accountName);
        if (!databaseExists()) {
            return;
        }
        SQLiteDatabase database = getWritableDatabase();
        // Deletes every token for the login, for all client ids at once.
        int rows = database.delete("token",
                "login = ?",
                new String[]{accountName});
        Logger2.log("dropClientTokenByAccountName: rows=" + rows);
    }
}
