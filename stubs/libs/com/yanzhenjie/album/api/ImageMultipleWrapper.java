// Stand-in for Album's com.yanzhenjie.album.api.ImageMultipleWrapper: start() opens the system picker
// (ACTION_GET_CONTENT, image/*) from the activity, copies up to selectCount chosen images into the app's
// cache dir and hands them to onResult; a cancelled pick calls onCancel.
package com.yanzhenjie.album.api;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageMultipleWrapper {
    private static final AtomicInteger KEYS = new AtomicInteger();

    private final Context context;
    private int selectCount = Integer.MAX_VALUE;
    private String title;
    private Action<ArrayList<AlbumFile>> result;
    private Action<String> cancel;

    public ImageMultipleWrapper(Context context) {
        this.context = context;
    }

    /** The system picker lays out its own grid. */
    public ImageMultipleWrapper columnCount(int count) {
        return this;
    }

    public ImageMultipleWrapper selectCount(int count) {
        selectCount = count;
        return this;
    }

    /** The system picker decides whether it offers the camera. */
    public ImageMultipleWrapper camera(boolean camera) {
        return this;
    }

    public ImageMultipleWrapper widget(Widget widget) {
        title = widget == null ? null : widget.getTitle();
        return this;
    }

    public ImageMultipleWrapper onResult(Action<ArrayList<AlbumFile>> action) {
        result = action;
        return this;
    }

    public ImageMultipleWrapper onCancel(Action<String> action) {
        cancel = action;
        return this;
    }

    public void start() {
        ComponentActivity activity = (ComponentActivity) context;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectCount > 1);
        if (title != null) intent.putExtra(Intent.EXTRA_TITLE, title);
        List<ActivityResultLauncher<Intent>> holder = new ArrayList<>(1);
        holder.add(activity.getActivityResultRegistry().register("album-picker-" + KEYS.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(), r -> {
                    holder.get(0).unregister();
                    deliver(activity, r);
                }));
        holder.get(0).launch(intent);
    }

    private void deliver(Activity activity, ActivityResult r) {
        Intent data = r.getData();
        if (r.getResultCode() != Activity.RESULT_OK || data == null) {
            if (cancel != null) cancel.onAction("cancel");
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (Uri uri : uris) {
            // Surplus picks are dropped here after the picker closes; Album's own grid stops
            // selection at selectCount.
            if (files.size() >= selectCount) break;
            String path = localPath(activity, uri);
            if (path != null) files.add(new AlbumFile(path));
        }
        if (result != null) result.onAction(files);
    }

    /** A file: Uri as it is; any other Uri copied into cacheDir/album. Null when it cannot be read. */
    private static String localPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        ContentResolver resolver = context.getContentResolver();
        File dir = new File(context.getCacheDir(), "album");
        File out = null;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) return null;
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            out = new File(dir, System.nanoTime() + "." + (ext == null ? "jpg" : ext));
            dir.mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) { // unreadable or unknown provider: skip this image
            if (out != null) out.delete();
            return null;
        }
    }
}
