// Stands in for the app's server (music library, daily images, track/image/book files), which can't
// be reached here: a small HTTP server on the JDK's com.sun.net.httpserver over stubs/server/data.
package com.lormetor.meditation.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    // Relative to the working directory: Maven runs tests and the host in the project root
    static final File DATA = new File("stubs/server/data");
    // "1" is the status of a successful answer
    static final String STATUS_OK = "1";

    private static HttpServer server;
    private static int port;

    /** Starts the server on localhost:port, once per JVM; later calls do nothing. */
    public static synchronized void start(int port) {
        if (server != null) return;
        StandInServer.port = port;
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/ws_music/get_music_library", StandInServer::musicLibrary);
        server.createContext("/Ws_music/getimagefilter", StandInServer::imageFilter);
        server.createContext("/files/", StandInServer::file);
        // Started from a daemon thread, so its dispatcher thread (which also runs the handlers,
        // no executor is set) is a daemon too and does not keep the JVM alive
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** TrackListResponse: an item per .mp3 file, sorted by name, numbered from 101. */
    private static void musicLibrary(HttpExchange exchange) throws IOException {
        List<Map<String, String>> music = new ArrayList<>();
        File[] tracks = DATA.listFiles((dir, name) -> name.endsWith(".mp3"));
        Arrays.sort(tracks);
        for (int i = 0; i < tracks.length; i++) {
            String name = tracks[i].getName().replace(".mp3", "");
            // "chronicPain" -> "Chronic Pain"
            String title = name.replaceAll("([a-z])([A-Z])", "$1 $2");
            Map<String, String> item = new LinkedHashMap<>();
            item.put("music_id", String.valueOf(101 + i));
            item.put("music_name", Character.toUpperCase(title.charAt(0)) + title.substring(1));
            item.put("file_name", fileUrl(tracks[i].getName()));
            item.put("music_image", "");
            item.put("status", STATUS_OK);
            music.add(item);
        }
        sendJson(exchange, "music_library", music);
    }

    /** DailyCompassionResponse: an item per image in images/, sorted by name, numbered from 0. */
    private static void imageFilter(HttpExchange exchange) throws IOException {
        List<Map<String, String>> images = new ArrayList<>();
        File[] files = new File(DATA, "images").listFiles((dir, name) -> name.endsWith(".png"));
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("d_id", String.valueOf(i));
            item.put("display_id", String.valueOf(i));
            item.put("d_image", fileUrl("images/" + files[i].getName()));
            images.add(item);
        }
        sendJson(exchange, "imagedata", images);
    }

    /** GET /files/<path>: the file's bytes, 404 when absent. */
    private static void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/files/".length());
        File file = new File(DATA, path);
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".mp3") ? "audio/mpeg" : path.endsWith(".png") ? "image/png"
                : path.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static String fileUrl(String path) {
        return "http://localhost:" + port + "/files/" + path;
    }

    private static void sendJson(HttpExchange exchange, String listName, List<?> list) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", STATUS_OK);
        body.put(listName, list);
        send(exchange, 200, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
