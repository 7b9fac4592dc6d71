// Stand-in for the TV launcher's user-info provider (content://com.leradlauncher.userinfo), which lerad's
// LauncherHelper reads for the signed-in user and the wxToken every request sends. The launcher itself, its
// login and VIP pages, is another program and is not rebuilt. This provider answers from its own store,
// which holds no user unless a test's own call puts one there, so a run is a guest.
package standin.launcher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class LauncherUserInfoProvider extends ContentProvider {
    public static final String AUTHORITY = "com.leradlauncher.userinfo";

    private static long userId;
    private static String userInfoJson;

    /** Puts a signed-in user into the launcher's store (tests only). */
    public static void signIn(long id, String wxToken) {
        try {
            userId = id;
            userInfoJson = new JSONObject().put("user_id", id).put("wxToken", wxToken).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void signOut() {
        userId = 0;
        userInfoJson = null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getLastPathSegment();
        if ("userinfo".equals(path)) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"user_id"});
            if (userId > 0) {
                cursor.addRow(new Object[]{userId});
            }
            return cursor;
        }
        if ("userinfo_str".equals(path)) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"userinfo_json"});
            if (userInfoJson != null) {
                cursor.addRow(new Object[]{userInfoJson});
            }
            return cursor;
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
