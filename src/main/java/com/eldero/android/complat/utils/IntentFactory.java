package com.eldero.android.complat.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.support.v4.content.FileProvider;

import java.io.File;

public final class IntentFactory {

    private IntentFactory() {
    }

    /** Opens the dialler with the number filled in. */
    public static Intent createDialIntent(String phone) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    }

    /** Opens a mail app addressed to the given address. */
    public static Intent createEmailIntent(String email) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
    }

    /** Opens the SMS app addressed to the given number. */
    public static Intent createSmsIntent(String number) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
    }

    /** Takes a photo into the given file (through the app's FileProvider "<package>.fileprovider" when declared). */
    public static Intent createCameraIntent(File output) {
        Uri uri;
        try {
            uri = providerUri(output);
        } catch (RuntimeException e) {
            uri = Uri.fromFile(output);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** The system chooser sharing a title, text and link, with the first of the image files that exists attached. */
    public static Intent createShareIntent(String title, String text, String url, String... imagePaths) {
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{title, text, url}) {
            if (!TextUtils.isEmpty(part)) body.append(body.length() > 0 ? "\n" : "").append(part);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, body.toString());
        for (String imagePath : imagePaths) {
            if (FileUtils.isFileExists(imagePath)) {
                Uri uri;
                try {
                    uri = providerUri(new File(imagePath));
                } catch (RuntimeException e) {
                    continue;
                }
                send.setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra(Intent.EXTRA_STREAM, uri);
                break;
            }
        }
        return Intent.createChooser(send, title);
    }

    /** The file's content Uri through the app's FileProvider "<package>.fileprovider". */
    public static Uri providerUri(File file) {
        return FileProvider.getUriForFile(SdkInitializer.getApp(), SdkInitializer.getApp().getPackageName() + ".fileprovider", file);
    }
}
