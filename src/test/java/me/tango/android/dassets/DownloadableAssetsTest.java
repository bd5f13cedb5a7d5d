/*
 * Runs the downloadable assets repository against a temporary folder: a fake downloader writes a
 * fresh zip on each call, and the repository unpacks it under a root folder and hands back the
 * directory. Trampoline schedulers keep all work on the calling thread, so blockingGet and test()
 * see the outcome synchronously. downloads counts downloader calls, and corrupt switches the zip
 * to a truncated one.
 */
package me.tango.android.dassets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import me.tango.android.dassets.data.DADownloader;
import me.tango.android.dassets.data.DownloadableAssetsRepositoryImpl;
import me.tango.android.dassets.data.disk.UnpackedAssetsImpl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadableAssetsTest {
    private static final String URL = "https://cdn.example/gifts/rose.zip";

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private int downloads;
    private boolean corrupt;

    /** The network: each call hands out a fresh copy of the bundle, a zip with one image. */
    private final DADownloader downloader = url -> {
        downloads++;
        // newFile creates a distinct empty file each time, so repeated downloads never overwrite
        // each other.
        File file = tmp.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("rose.png"));
            // A healthy entry holds exactly 3 bytes, which is the length checked after unpacking;
            // the corrupt one is made larger so that truncating it cuts through its data.
            zip.write(corrupt ? new byte[4096] : new byte[] {1, 2, 3});
            zip.closeEntry();
        }
        // Setting the length to 40 bytes keeps only the start of the archive, dropping most of the
        // entry and the zip's central directory.
        if (corrupt) {
            // cut off in the middle of the entry
            try (java.io.RandomAccessFile raf = new java.io.RandomAccessFile(file, "rw")) { raf.setLength(40); }
        }
        return file;
    };

    private DownloadableAssetsRepositoryImpl repository(File root) {
        // A new empty HashMap for each repository means a second repository starts with nothing in
        // memory and has to find the bundle on disk.
        return new DownloadableAssetsRepositoryImpl(new HashMap<>(), new UnpackedAssetsImpl(root), downloader,
                Schedulers.trampoline(), Schedulers.trampoline());
    }

    @Test
    public void bundleIsDownloadedOnceAndUnpacked() throws IOException {
        File root = tmp.newFolder("animations");
        File dir = repository(root).getUnpackedAssetsDirectory(URL).blockingGet();

        // The unpacked image keeps its 3 bytes.
        assertEquals(3, new File(dir, "rose.png").length());
        // A new repository over the same folder finds the bundle on disk.
        assertEquals(dir, repository(root).getUnpackedAssetsDirectory(URL).blockingGet());
        // A single download across both repositories shows that the second one reused the unpacked
        // folder.
        assertEquals(1, downloads);
    }

    @Test
    public void aServerErrorFailsTheRequest() throws IOException {
        // The interceptor answers every request with a 404 without touching the network.
        OkHttpClient notFound = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(404).message("Not Found")
                .body(ResponseBody.create(MediaType.parse("text/html"), "<html>Not Found</html>")).build()).build();

        // This constructor takes download and unpack folders plus an OkHttpClient; the 404 from
        // that client has to surface as an IOException.
        new DownloadableAssetsRepositoryImpl(tmp.newFolder("animations"), tmp.newFolder("downloads"), notFound,
                Schedulers.trampoline(), Schedulers.trampoline()).getUnpackedAssetsDirectory(URL).test()
                .assertError(IOException.class);
    }

    @Test
    public void brokenBundleFailsAndLeavesNothingBehind() throws IOException {
        File root = tmp.newFolder("animations");
        corrupt = true;

        TestObserver<File> result = repository(root).getUnpackedAssetsDirectory(URL).test();

        result.assertError(IOException.class);
        // File.list() can return null, so both null and an empty array count as nothing left
        // behind.
        String[] left = root.list();
        assertTrue(left == null || left.length == 0);
    }
}
