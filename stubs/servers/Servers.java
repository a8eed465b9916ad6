// Stand-in launcher: starts the stand-ins for the app's own servers, the OneDrive service (items in the
// folder of the setting onedrive.folder, default target/onedrive) and the tag manager's container server on
// loopback, points the app's base URL settings (system properties read where each constant is used) at them
// and prints each setting as NAME=URL. Starting again in the same process returns the running ones and sets
// the settings again.
package servers;

import com.zalratec.stubs.ContainerServer;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import server.OneDriveServer;

public final class Servers {
    private static SharingServer sharing;
    private static LookupServer lookup;
    private static WebpagePdfServer webpage;
    private static ConversionServer conversion;
    private static OneDriveServer oneDrive;
    private static ContainerServer containers;
    private static final Map<String, String> settings = new LinkedHashMap<>();

    private Servers() {
    }

    public static synchronized Map<String, String> startAll() throws IOException {
        if (sharing == null) {
            sharing = new SharingServer();
            lookup = new LookupServer();
            webpage = new WebpagePdfServer();
            conversion = new ConversionServer();
            sharing.start();
            lookup.start();
            webpage.start();
            conversion.start();
            settings.put("xws.url", sharing.baseUrl());
            settings.put("lookup.dictionary.url", lookup.dictionaryUrl());
            settings.put("lookup.translate.url", lookup.translateUrl());
            settings.put("webpage.pdf.url", webpage.serviceUrl());
            settings.put("pws.url", conversion.pwsUrl());
            settings.put("pws.upload.form.url", conversion.uploadFormUrl());
            settings.put("pws.upload.file.url", conversion.uploadFileUrl());
            settings.put("pws.download.url", conversion.downloadUrl());
            File oneDriveFolder = new File(System.getProperty("onedrive.folder", "target/onedrive"));
            oneDriveFolder.mkdirs();
            oneDrive = new OneDriveServer(oneDriveFolder, 20);
            settings.put("onedrive.api.root", oneDrive.start());
            containers = ContainerServer.start();
            settings.put("tagmanager.base_url", containers.getBaseUrl());
            for (Map.Entry<String, String> setting : settings.entrySet()) {
                System.out.println(setting.getKey() + "=" + setting.getValue());
            }
        }
        // Set on every call: a caller may have pointed a setting elsewhere since.
        for (Map.Entry<String, String> setting : settings.entrySet()) {
            System.setProperty(setting.getKey(), setting.getValue());
        }
        return new LinkedHashMap<>(settings);
    }

    public static synchronized SharingServer sharing() {
        return sharing;
    }

    public static synchronized LookupServer lookup() {
        return lookup;
    }

    /** Runs the stand-ins in their own process until it is ended. */
    public static void main(String[] args) throws Exception {
        startAll();
        Thread.currentThread().join();
    }
}
