/*
 * A Glide ModelLoader that splits Uris by scheme: a file Uri with a path becomes a File for the
 * file loader, and any other Uri goes to the Uri loader. handles makes the same split, taking
 * other Uris only when they are MediaStore Uris the Uri loader also accepts.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;

/**
 * Loads a file Uri through the file loader and a MediaStore Uri through the Uri loader. Stands in
 * for Glide's QMediaStoreUriLoader, whose constructor is package-private.
 */
public final class MediaStoreUriLoader<DataT> implements ModelLoader<Uri, DataT> {
    public final Context context;
    public final ModelLoader<File, DataT> fileDelegate;
    public final ModelLoader<Uri, DataT> uriDelegate;
    public final Class<DataT> dataClass;

    public MediaStoreUriLoader(Context context, ModelLoader<File, DataT> fileDelegate, ModelLoader<Uri, DataT> uriDelegate, Class<DataT> dataClass) {
        // Keeps the application context, so the loader holds no Activity.
        this.context = context.getApplicationContext();
        this.fileDelegate = fileDelegate;
        this.uriDelegate = uriDelegate;
        this.dataClass = dataClass;
    }

    @Override
    public final LoadData<DataT> buildLoadData(Uri uri, int width, int height, Options options) {
        // E.g. a file Uri with path /sdcard/a.jpg becomes File("/sdcard/a.jpg"); one with no path
        // goes to the Uri loader.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return this.fileDelegate.buildLoadData(new File(uri.getPath()), width, height, options);
        }
        return this.uriDelegate.buildLoadData(uri, width, height, options);
    }

    @Override
    public final boolean handles(Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return this.fileDelegate.handles(new File(uri.getPath()));
        }
        // Glide asks handles before buildLoadData, so only MediaStore Uris reach the Uri loader
        // through this class.
        return MediaStoreUtil.isMediaStoreUri(uri) && this.uriDelegate.handles(uri);
    }
}
