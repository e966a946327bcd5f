package com.gallefen.renowninfosys;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallefen.renowninfosys.utils.AppConfig;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.Backoffice;

/**
 * Plays the host for the tests: starts the backoffice stand-in on a copy of its data, points the
 * app at it, creates the manifest's Picasso provider (a device does that at start) and runs the
 * main looper until a reply has been handled.
 */
public final class Host {
    private Host() {
    }

    /**
     * Copies the stubs tree into a fresh temp directory, so data written during a test never
     * touches the files under stubs. Files.walk yields a directory before its contents, so parents
     * exist before files are copied in.
     */
    public static Backoffice startBackoffice() throws IOException {
        Path data = Files.createTempDirectory("backoffice");
        Path stubs = Paths.get("stubs");
        try (java.util.stream.Stream<Path> files = Files.walk(stubs)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // For example, stubs/a/b.json becomes <temp>/a/b.json.
                Path target = data.resolve(stubs.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Backoffice backoffice = new Backoffice(data, 0);
        // Must be set before any activity is built, since each request reads AppConfig.baseUrl
        // when it is made.
        AppConfig.baseUrl = backoffice.url();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.gallefen.renowninfosys.com.squareup.picasso");
        return backoffice;
    }

    public static void waitFor(BooleanSupplier done) {
        // Hard cap of 15 s of wall time.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Replies are posted to the main looper, which runs here only when idled. The sleep
            // below gives network threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
