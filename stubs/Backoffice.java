/*
 * Stand-in for the app's PHP backoffice server (AppConfig.baseUrl), which can't be had here.
 * It answers the services the app calls, from the data files in its folder (courses.json,
 * hiring.json, posts.json, projects.json and images/), and keeps the inquiries and registrations
 * it is sent in memory.
 *
 * Run it by itself from the project root: java stubs/Backoffice.java 8080 [data folder]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backoffice {
    static final List<String> INQUIRY_FIELDS = Arrays.asList("FirstName", "LastName", "MobileNo", "EmialId", "Subject", "Description");
    // CollegeName and ReferenceBy may be empty: the registration form doesn't require them.
    static final List<String> REGISTRATION_FIELDS = Arrays.asList("FirstName", "MiddleName", "LastName", "MobileNo", "WhatsappNo",
            "EmialId", "Address", "Area", "City", "Pincode", "DOB", "AdmissionDate", "Course");

    public final List<Map<String, String>> inquiries = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();
    /** The path of every request received, in order. */
    public final List<String> requested = new CopyOnWriteArrayList<>();
    public final Path data;
    private final HttpServer server;

    public Backoffice(Path data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        requested.add(name);
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String type = "text/plain; charset=UTF-8";
        byte[] reply;
        switch (name) {
            case "InquiryService.php":
                reply = text(store(inquiries, form, INQUIRY_FIELDS) ? "true" : "false");
                break;
            case "StudentRegistrationService.php":
                reply = text(register(form));
                break;
            case "CourseService.php":
                reply = Files.readAllBytes(data.resolve("courses.json"));
                break;
            case "HireService.php":
                reply = listOf("hiring", "hiring.json");
                break;
            case "PostService.php":
                reply = listOf("posts", "posts.json");
                break;
            case "ProjectService.php":
                reply = listOf("projects", "projects.json");
                break;
            default:
                Path file = data.resolve(name);
                if (!name.startsWith("images/") || !Files.isRegularFile(file)) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                reply = Files.readAllBytes(file);
                type = "image/png";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private String register(Map<String, String> form) {
        if (!hasAll(form, REGISTRATION_FIELDS)) {
            return "false";
        }
        for (Map<String, String> registered : registrations) {
            if (registered.get("EmialId").equalsIgnoreCase(form.get("EmialId"))) {
                return "EmailId already exist";
            }
        }
        registrations.add(form);
        return "true";
    }

    private static boolean store(List<Map<String, String>> into, Map<String, String> form, List<String> fields) {
        if (!hasAll(form, fields)) {
            return false;
        }
        into.add(form);
        return true;
    }

    private static boolean hasAll(Map<String, String> form, List<String> fields) {
        for (String field : fields) {
            if (form.getOrDefault(field, "").trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Wraps the JSON array of a data file as {"key": [...]}, the shape the app's lists read. */
    private byte[] listOf(String key, String file) throws IOException {
        return text("{\"" + key + "\": " + new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8).trim() + "}");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        Backoffice backoffice = new Backoffice(Paths.get(args.length > 1 ? args[1] : "stubs"), Integer.parseInt(args[0]));
        System.out.println("Backoffice stand-in at " + backoffice.url());
    }
}
