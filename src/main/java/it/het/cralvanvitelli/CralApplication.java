/*
 * Sets up the Fresco image pipeline once per process, when the application starts.
 */
package it.het.cralvanvitelli;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * Application class named in the manifest. Fresco must be initialized before any layout with a
 * SimpleDraweeView is inflated, so it is done here, before the first activity starts. Its memory
 * chunks are kept on the Java heap, which needs no native library.
 */
public class CralApplication extends Application {

    @Override
    public void onCreate() {
        // Application.onCreate runs once per process, so Fresco is initialized exactly once from
        // here.
        super.onCreate();
        // A configured builder is used instead of the defaults so that the memory chunk type can
        // be chosen.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build());
    }
}
