// Stand-in server: replaces the web services the app calls (news, events, states, constituencies,
// candidates, gallery, videos, join us and the idea form), answering from the data in stubs/data
// and storing each POST under target/stub. Not the real services.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Listens on 127.0.0.1:80 and, with TLS, on 127.0.0.1:443; the JVM's hosts file maps the
 * services' host names there (stubs/hosts). Each data file holds one JSON item a line.
 */
public class StubServer implements HttpHandler {

	static final File DATA = new File(System.getProperty("stub.data", "stubs/data"));
	/** Where the POSTs are stored: InsertJoinUs/N.txt with N.file, InsertManifesto/N.json. */
	public static final File OUT = new File(System.getProperty("stub.out", "target/stub"));

	/**
	 * Starts the server in a JVM of its own, once per test JVM, and waits until it answers. Its
	 * own JVM keeps its TLS apart from the security providers Robolectric installs.
	 */
	public static synchronized void start() throws Exception {
		if (System.getProperty("stub.started") != null) {
			return;
		}
		Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("stub.classes", "target/test-classes"),
				StubServer.class.getName()).inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		for (int i = 0; i < 100; i++) {
			try (java.net.Socket s = new java.net.Socket("127.0.0.1", 443)) {
				System.setProperty("stub.started", "true");
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		throw new IOException("stub server did not start");
	}

	public static void main(String[] args) throws Exception {
		StubServer handler = new StubServer();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub/stub.p12"))) {
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext("/", handler);
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String query = ex.getRequestURI().getRawQuery();
			query = query == null ? "" : URLDecoder.decode(query, "UTF-8");
			if (ex.getRequestMethod().equals("POST")) {
				byte[] body = ex.getRequestBody().readAllBytes();
				if (path.startsWith("/InsertJoinUs.aspx")) {
					storeJoinUs(ex.getRequestHeaders().getFirst("Content-Type"), body);
					send(ex, 200, "text/plain", "Success".getBytes(StandardCharsets.UTF_8));
				} else if (path.equals("/Manifesto.svc/InsertManifesto")) {
					Files.write(next("InsertManifesto", ".json"), body);
					json(ex, "{\"InsertManifestoResult\":true}");
				} else {
					send(ex, 404, "text/plain", new byte[0]);
				}
				return;
			}
			long after = number(query, "id=(\\d+)");
			switch (path) {
			case "/AICC_News.svc/News":
				json(ex, list(query.isEmpty() ? "GetNewsResult" : "GetNewsByIdResult", "news", "AId", after, null));
				break;
			case "/Events.svc/Events":
				json(ex, list(query.isEmpty() ? "GetEngEventsResult" : "GetEventsByIdResult", "events", "AId", after, null));
				break;
			case "/Party_State.svc/State":
				json(ex, list("GetAllStateResult", "states", "AId", -1, null));
				break;
			case "/Party_Constitution.svc/Constitution":
				json(ex, list("GetAllConstitutionResult", "constituencies", "AConstitutionId", -1, null));
				break;
			case "/AICC_CandidateInfo.svc/CandidateInfo":
				if (query.contains("sid=")) {
					String match = "\"BStateId\":" + number(query, "sid='?(\\d+)") + ",\"CConstitutionId\":"
							+ number(query, "cid='?(\\d+)") + ",";
					json(ex, list("getCandidateInfoResult", "candidates", "ACandidateId", -1, match));
				} else {
					json(ex, list("GetAllCandidateResult", "candidates", "ACandidateId", -1, null));
				}
				break;
			case "/AICC_ImageGallery.svc/Image":
				json(ex, list("GetImageGalleryResult", "images", "AID", after, null));
				break;
			case "/AICC_VedioGallery.svc/Vedio":
				json(ex, list("GetVideoGalleryResult", "videos", "AID", after, null));
				break;
			default:
				File file = new File(DATA, path);
				if (path.startsWith("/images/") && !path.contains("..") && file.isFile()) {
					send(ex, 200, "image/png", Files.readAllBytes(file.toPath()));
				} else {
					send(ex, 404, "text/plain", new byte[0]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The items of data/name.jsonl whose id is above after and that contain match, wrapped under key. */
	static String list(String key, String name, String idKey, long after, String match) throws IOException {
		List<String> items = new ArrayList<String>();
		Pattern id = Pattern.compile("\"" + idKey + "\":(\\d+)");
		for (String line : Files.readAllLines(new File(DATA, name + ".jsonl").toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty()) {
				continue;
			}
			Matcher m = id.matcher(line);
			if (m.find() && Long.parseLong(m.group(1)) > after && (match == null || line.contains(match))) {
				items.add(line.trim());
			}
		}
		return "{\"" + key + "\":[" + String.join(",", items) + "]}";
	}

	static long number(String query, String regex) {
		Matcher m = Pattern.compile(regex).matcher(query);
		return m.find() ? Long.parseLong(m.group(1)) : -1;
	}

	/** Stores each text part as a name=value line of N.txt and the file part as N.file. */
	static void storeJoinUs(String contentType, byte[] body) throws IOException {
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
		String text = new String(body, StandardCharsets.ISO_8859_1);
		StringBuilder fields = new StringBuilder();
		byte[] file = new byte[0];
		for (String part : text.split(Pattern.quote(boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (headerEnd < 0 || !name.find()) {
				continue;
			}
			String value = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			if (part.substring(0, headerEnd).contains("filename=")) {
				file = value.getBytes(StandardCharsets.ISO_8859_1);
			} else {
				fields.append(name.group(1)).append('=').append(value).append('\n');
			}
		}
		File record = next("InsertJoinUs", ".txt").toFile();
		Files.write(record.toPath(), fields.toString().getBytes(StandardCharsets.ISO_8859_1));
		Files.write(new File(record.getPath().replace(".txt", ".file")).toPath(), file);
	}

	static synchronized java.nio.file.Path next(String service, String suffix) {
		File dir = new File(OUT, service);
		dir.mkdirs();
		int n = 1;
		while (new File(dir, n + suffix).exists()) {
			n++;
		}
		return new File(dir, n + suffix).toPath();
	}

	static void json(HttpExchange ex, String body) throws IOException {
		send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
