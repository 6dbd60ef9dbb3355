/*
 * Stand-in for the photo recognition service: a small HTTP server on this machine that takes the
 * posted photo (POST /recognize, a JPEG body) and answers with the text that Debian's tesseract
 * (package tesseract-ocr) reads in it, as plain UTF-8 text.
 *
 * Run: java stubs/recognizer/RecognizerServer.java [port]   (port 8765 by default, the app's
 * recognition_url setting)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

public class RecognizerServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/recognize", RecognizerServer::recognize);
        server.start();
        System.out.println("Recognizer listening on http://127.0.0.1:" + port + "/recognize");
    }

    private static void recognize(HttpExchange exchange) throws IOException {
        byte[] answer;
        int status = 200;
        File photo = File.createTempFile("photo", ".jpg");
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new IOException("POST a JPEG photo");
            }
            Files.write(photo.toPath(), exchange.getRequestBody().readAllBytes());
            Process tesseract = new ProcessBuilder("tesseract", photo.getPath(), "stdout", "--psm", "6")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            answer = tesseract.getInputStream().readAllBytes();
            if (!tesseract.waitFor(30, TimeUnit.SECONDS) || tesseract.exitValue() != 0) {
                throw new IOException("tesseract failed");
            }
            answer = new String(answer, StandardCharsets.UTF_8).trim().getBytes(StandardCharsets.UTF_8);
        } catch (IOException | InterruptedException e) {
            status = 500;
            answer = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        } finally {
            photo.delete();
        }
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
