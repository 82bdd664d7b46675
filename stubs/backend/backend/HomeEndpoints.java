package backend;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Points and the home sections of the signed-in user; the images under stubs/backend/images. */
final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(Backend backend) {
        backend.route("GET", "points", request -> backend.find("points", "userId", backend.user(request).get("id").getAsString()));
        // Image paths of the seed ("images/...") are answered as URLs of this server.
        backend.route("GET", "home", request -> {
            backend.user(request);
            return JsonParser.parseString(backend.list("homeSections").toString().replace("\"images/", "\"" + backend.baseUrl() + "images/"));
        });
        backend.server.createContext("/images/", exchange -> {
            byte[] image;
            try {
                image = Files.readAllBytes(Paths.get("stubs/backend", exchange.getRequestURI().getPath()));
            } catch (IOException e) {
                image = null;
            }
            exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (image != null) out.write(image);
            }
        });
    }
}
