// Replacement server for the app's backends (a stand-in, not the app's code).
// Starts an HTTPS MockWebServer on 127.0.0.1:443 with a certificate it makes itself for every
// name of the hosts file, writes a trust store holding that certificate, then answers through
// Router with the data of Store.
package stubserver;

import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import okhttp3.Protocol;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class StubServer {
    public static final String TRUST_STORE_PASSWORD = "changeit";

    /** Arguments: seed.json, hosts file, output directory (trust store, PEM); port from -Dstub.port, address from -Dstub.host. */
    public static void main(String[] args) throws Exception {
        Path seed = Path.of(args.length > 0 ? args[0] : "seed.json");
        Path hostsFile = Path.of(args.length > 1 ? args[1] : "hosts");
        Path outDir = Path.of(args.length > 2 ? args[2] : "target");
        int port = Integer.getInteger("stub.port", 443);
        Files.createDirectories(outDir);

        Set<String> names = hostNames(hostsFile);
        HeldCertificate root = new HeldCertificate.Builder()
                .certificateAuthority(0)
                .commonName("Replacement server CA")
                .duration(3650, TimeUnit.DAYS)
                .build();
        HeldCertificate.Builder leafBuilder = new HeldCertificate.Builder()
                .signedBy(root)
                .commonName("platform.example")
                .duration(365, TimeUnit.DAYS)
                .addSubjectAlternativeName("127.0.0.1");
        for (String name : names) leafBuilder.addSubjectAlternativeName(name);
        HeldCertificate leaf = leafBuilder.build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(leaf, root.certificate())
                .build();

        // The trust store and the PEM are written before the port opens, so a client that can
        // connect can also trust the server.
        writeTrustStore(root, outDir.resolve("truststore.p12"));
        writeAtomically(outDir.resolve("server.pem"), root.certificatePem().getBytes(StandardCharsets.US_ASCII));

        Store store = Store.load(seed);
        MockWebServer server = new MockWebServer();
        // HTTP/1.1 only: plain for curl, and the web socket upgrades of later endpoints need it.
        server.setProtocols(List.of(Protocol.HTTP_1_1));
        server.useHttps(serverCertificates.sslSocketFactory(), false);
        Router router = Endpoints.register(new Router(), store);
        AuthEndpoints.register(router, store);
        SettingsEndpoints.register(router, store);
        BadgesEndpoints.register(router, store);
        OrganizationEndpoints.register(router, store);
        TimeZoneEndpoints.register(router, store);
        UserEndpoints.register(router, store);
        PushDeviceEndpoints.register(router, store);
        MediaEndpoints.register(router, store);
        EventsEndpoints.register(router, store);
        RoomsEndpoints.register(router, store);
        StreamsEndpoints.register(router, store);
        SubmissionsEndpoints.register(router, store);
        DocumentsEndpoints.register(router, store);
        FormsEndpoints.register(router, store);
        FormsV1Endpoints.register(router, store);
        ESignatureEndpoints.register(router, store);
        ChatEndpoints.register(router, store);
        ChatMessageEndpoints.register(router, store);
        FlagEndpoints.register(router, store);
        server.setDispatcher(router);
        String host = System.getProperty("stub.host", "127.0.0.1");
        server.start(InetAddress.getByName(host), port);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try { server.shutdown(); } catch (Exception ignored) { }
        }));
        // MockWebServer records every request in a queue; drain it so a long run keeps no history.
        Thread drain = new Thread(() -> {
            try { while (true) server.takeRequest(); } catch (InterruptedException ignored) { }
        }, "drain");
        drain.setDaemon(true);
        drain.start();
        System.out.println("READY https://" + host + ":" + server.getPort() + " hosts=" + names);
    }

    /** Every name of a hosts-format file, comments dropped, plus wildcards for later hosts. */
    static Set<String> hostNames(Path hostsFile) throws Exception {
        Set<String> names = new LinkedHashSet<>();
        for (String line : Files.readAllLines(hostsFile)) {
            int hash = line.indexOf('#');
            String[] parts = (hash >= 0 ? line.substring(0, hash) : line).trim().split("\\s+");
            for (int i = 1; i < parts.length; i++) names.add(parts[i]);
        }
        names.add("*.platform.example");
        names.add("*.services.platform.example");
        return names;
    }

    static void writeTrustStore(HeldCertificate root, Path file) throws Exception {
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("replacement-server-ca", root.certificate());
        Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
        try (OutputStream out = Files.newOutputStream(tmp)) {
            trustStore.store(out, TRUST_STORE_PASSWORD.toCharArray());
        }
        Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    static void writeAtomically(Path file, byte[] bytes) throws Exception {
        Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
        Files.write(tmp, bytes);
        Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
}
