/* Stand-in for guardanis imageloader (not served by any registry here): loads the image into the view through served Glide 3. */
package com.guardanis.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class ImageRequest {
    private final ImageView target;
    private String url;
    private File file;

    private ImageRequest(ImageView target) {
        this.target = target;
    }

    public static ImageRequest create(ImageView target) {
        return new ImageRequest(target);
    }

    public ImageRequest setTargetUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageRequest setTargetFile(File file) {
        this.file = file;
        return this;
    }

    public ImageRequest setTargetFile(String path) {
        return setTargetFile(new File(path));
    }

    /** GIFs play animated; other images show still. */
    public void execute() {
        DrawableTypeRequest<?> request = file != null
                ? Glide.with(target.getContext()).load(file)
                : Glide.with(target.getContext()).load(url);
        String name = file != null ? file.getName() : String.valueOf(url);
        if (name.toLowerCase().endsWith(".gif")) {
            request.asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(target);
        } else {
            request.into(target);
        }
    }
}
