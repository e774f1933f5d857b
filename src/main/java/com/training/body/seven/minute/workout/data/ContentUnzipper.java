/*
 * Extracts a zip stream into the app's content directory under its private data folder. The
 * constructor sets the shared static basePath, and unzip builds its target from basePath and
 * contentDir, so a ContentUnzipper must be built before unzip is used. Each file entry is written
 * below that directory, and parent folders are created as needed.
 */
package com.training.body.seven.minute.workout.data;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ContentUnzipper {
    public Context context;
    /**
     * Static, so the last constructor call sets it for every instance.
     */
    public static String basePath = "";
    public static String soundsDir = "sounds";
    public static String imagesDir = "images";
    public static String videosDir = "videos";
    public static String contentDir = "/data_content/";

    public ContentUnzipper(Context context) {
        this.context = context;
        this.basePath = "/data/data/" + context.getPackageName();
    }

    public void unzip(InputStream is) throws IOException {

        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is));

        File fmd = new File(basePath + contentDir);
        fmd.mkdirs();
        // The canonical form with a trailing separator is what each entry's resolved path is
        // compared against.
        String targetDir = fmd.getCanonicalPath() + File.separator;
        ZipEntry ze;
        while ((ze = zis.getNextEntry()) != null) {
            // Directory entries are skipped; their folders appear through mkdirs on each file's
            // parent.
            if (!ze.isDirectory()) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int count;
                OutputStream fout = null;
                File file = new File(fmd, ze.getName());
                // An entry resolving outside the target stops the whole extraction with
                // IOException; files written before it remain.
                if (!file.getCanonicalPath().startsWith(targetDir)) {
                    throw new IOException("Zip entry is outside of the target directory: " + ze.getName());
                }
                File dir = file.getParentFile();
                dir.mkdirs();
                fout = new FileOutputStream(file);
                while ((count = zis.read(buffer)) != -1) {
                    baos.write(buffer, 0, count);
                    // Each chunk of up to 1024 bytes passes through baos, which is reset after
                    // writing, so it never holds more than one chunk.
                    byte[] bytes = baos.toByteArray();
                    fout.write(bytes);
                    baos.reset();
                }
                fout.close();
                zis.closeEntry();
            }
        }
        // On success the caller's stream is closed as well, so it must not be reused.
        zis.close();
        is.close();
    }

}
