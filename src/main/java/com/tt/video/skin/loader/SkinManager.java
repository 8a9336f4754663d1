package com.tt.video.skin.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.tt.video.skin.listener.ILoaderListener;
import com.tt.video.skin.listener.ISkinUpdate;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current skin: a resources package file (assets/skin.skin copied out by the settings
 * screens) loaded into its own Resources. An app resource id is resolved to the resource of the
 * same type and entry name in that package, falling back to the app's own resource. The path is
 * kept in preferences so load() restores the skin at start-up.
 */
public class SkinManager {

    private static final String TAG = "SkinManager";
    private static final String PREFS = "skin";
    private static final String KEY_PATH = "skin_path";

    private static SkinManager instance;

    public Context context;
    /** Resources of the loaded skin package, null while the app's own theme is used. */
    public Resources skinResources;
    public String skinPackageName;
    public String skinPath;
    private final List<ISkinUpdate> observers = new ArrayList<>();

    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * Restores the skin saved by the last successful load, if any.
     */
    public void load() {
        if (context == null) {
            return;
        }
        String path = prefs().getString(KEY_PATH, null);
        if (!TextUtils.isEmpty(path)) {
            load(path, null);
        }
    }

    /**
     * Loads the skin package at skinPath on the calling thread; on success it is saved and every
     * attached screen re-applies its skin before onSuccess.
     */
    public void load(String path, ILoaderListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        Resources res = null;
        String pkg = null;
        try {
            if (context != null && path != null && new File(path).isFile()) {
                AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
                int cookie = (Integer) AssetManager.class.getMethod("addAssetPath", String.class)
                        .invoke(assets, path);
                if (cookie != 0) {
                    pkg = readPackageName(assets, cookie);
                    Resources app = context.getResources();
                    res = new Resources(assets, app.getDisplayMetrics(), app.getConfiguration());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "load " + path, e);
        }
        if (res == null || TextUtils.isEmpty(pkg)) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        skinResources = res;
        skinPackageName = pkg;
        skinPath = path;
        prefs().edit().putString(KEY_PATH, path).apply();
        notifySkinUpdate();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Back to the app's own resources; the saved path is forgotten.
     */
    public void restoreDefaultTheme() {
        skinResources = null;
        skinPackageName = null;
        skinPath = null;
        if (context != null) {
            prefs().edit().remove(KEY_PATH).apply();
        }
        notifySkinUpdate();
    }

    public boolean isExternalSkin() {
        return skinResources != null;
    }

    public void attach(ISkinUpdate observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void detach(ISkinUpdate observer) {
        observers.remove(observer);
    }

    private void notifySkinUpdate() {
        for (ISkinUpdate observer : new ArrayList<>(observers)) {
            observer.onThemeUpdate();
        }
    }

    public int getColor(int resId) {
        int id = skinId(resId);
        if (id != 0) {
            try {
                return skinResources.getColor(id, null);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return context.getResources().getColor(resId, null);
    }

    public Drawable getDrawable(int resId) {
        int id = skinId(resId);
        if (id != 0) {
            try {
                return skinResources.getDrawable(id, null);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return context.getResources().getDrawable(resId, null);
    }

    public ColorStateList convertToColorStateList(int resId) {
        int id = skinId(resId);
        if (id != 0) {
            try {
                return skinResources.getColorStateList(id, null);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return context.getResources().getColorStateList(resId, null);
    }

    /** The id of the same-named resource in the skin package, 0 if none is loaded or it lacks one. */
    private int skinId(int resId) {
        if (skinResources == null) {
            return 0;
        }
        try {
            Resources app = context.getResources();
            return skinResources.getIdentifier(app.getResourceEntryName(resId),
                    app.getResourceTypeName(resId), skinPackageName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    /** The package attribute of the skin file's own manifest. */
    private static String readPackageName(AssetManager assets, int cookie) throws Exception {
        XmlResourceParser parser = assets.openXmlResourceParser(cookie, "AndroidManifest.xml");
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "manifest".equals(parser.getName())) {
                    return parser.getAttributeValue(null, "package");
                }
            }
            return null;
        } finally {
            parser.close();
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
