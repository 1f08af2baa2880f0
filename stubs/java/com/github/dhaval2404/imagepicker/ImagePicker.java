/*
 * Stand-in for ImagePicker (com.github.dhaval2404:imagepicker), not the library itself: no version
 * of that library is served by the registries this project builds from. It holds only the members
 * the chat screens call. start() opens the camera (ACTION_IMAGE_CAPTURE) or the image gallery
 * (ACTION_GET_CONTENT, image/*) through startActivityForResult on the given activity, so the result
 * comes back to that activity's onActivityResult with the given request code. There is no crop
 * screen here: crop() is accepted and the picked image comes back as the picker app returns it.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class ImagePicker {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private boolean camera;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder cameraOnly() {
            camera = true;
            return this;
        }

        public Builder galleryOnly() {
            camera = false;
            return this;
        }

        public Builder crop() {
            return this;
        }

        public void start(int requestCode) {
            Intent intent;
            if (camera) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
