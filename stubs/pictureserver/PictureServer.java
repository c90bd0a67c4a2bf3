package pictureserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the viewer's picture server (the real one can't be had): serves the pictures of a folder over
 * HTTP, each answer computed from that folder and from the votes it has had.
 * Start: java -cp target/classes pictureserver.PictureServer <folder> <port>
 */
public class PictureServer implements Runnable {

	private static final int PORTION = 100;
	private static final String PICTURE_PATH = "pic/";
	private static final Pattern FAVORITE_ID = Pattern.compile("\"id\"\\s*:\\s*(\\d+)");

	private final File folder;
	private final ServerSocket socket;
	private final Map<Integer, Integer> rankings = new HashMap<Integer, Integer>();

	public PictureServer(File folder, int port) throws IOException {
		this.folder = folder;
		socket = new ServerSocket(port);
	}

	public static void main(String[] args) throws IOException {
		PictureServer server = new PictureServer(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("serving " + args[0] + " on port " + args[1]);
		server.run();
	}

	public void start() {
		new Thread(this, "PictureServer").start();
	}

	public void stop() throws IOException {
		socket.close();
	}

	@Override
	public void run() {
		while (!socket.isClosed()) {
			try (Socket client = socket.accept()) {
				answer(client);
			} catch (IOException | RuntimeException e) {
				if (!socket.isClosed()) e.printStackTrace();
			}
		}
	}

	private void answer(Socket client) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
		String line = in.readLine();
		for (String header = line; header != null && !header.isEmpty(); header = in.readLine());
		// the request line as it comes: the favourites json is sent raw
		String target = line == null ? "" : line.substring(line.indexOf(' ') + 2, line.lastIndexOf(' '));
		String query = "";
		int q = target.indexOf('?');
		if (q >= 0) {
			query = target.substring(q + 1);
			target = target.substring(0, q);
		}
		List<File> pictures = pictures();
		if (target.startsWith(PICTURE_PATH)) {
			for (File file : pictures) {
				if (PICTURE_PATH.concat(file.getName()).equals(target)) {
					reply(client, 200, "image/jpeg", Files.readAllBytes(file.toPath()));
					return;
				}
			}
			reply(client, 404, "text/plain", new byte[0]);
			return;
		}
		String command = target.substring(target.indexOf('/') + 1);
		String json = command(command, query, pictures);
		if (json == null) reply(client, 404, "text/plain", new byte[0]);
		else reply(client, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
	}

	private synchronized String command(String command, String query, List<File> pictures) {
		int start = query.startsWith("start=") ? Integer.parseInt(query.substring(6)) : 0;
		List<Integer> ids = new ArrayList<Integer>();
		for (int id = 1; id <= pictures.size(); id++) ids.add(id);
		if (command.equals("count")) {
			return "{\"COUNT\":" + pictures.size() + "}";
		} else if (command.equals("category/")) {
			return "{\"STATUS\":\"OK\",\"OBJ\":[{\"app_id\":1,\"id\":1,\"name\":\"" + escape(folder.getName()) + "\"}]}";
		} else if (command.equals("new2")) {
			ids.sort(Comparator.comparing((Integer id) -> pictures.get(id - 1).lastModified()).thenComparing(id -> id).reversed());
			return list(ids, 0, pictures, "");
		} else if (command.equals("popular")) {
			ids.sort(Comparator.comparing((Integer id) -> ranking(id)).reversed().thenComparing(id -> id));
			return list(ids, start, pictures, "");
		} else if (command.isEmpty()) {
			return list(ids, start, pictures, ",\"offset\":" + start);
		} else if (command.equals("favorites")) {
			List<Integer> favorites = new ArrayList<Integer>();
			Matcher m = FAVORITE_ID.matcher(query);
			while (m.find()) favorites.add(Integer.valueOf(m.group(1)));
			ids.retainAll(favorites);
			return list(ids, 0, pictures, "");
		} else if (command.startsWith("plus/") || command.startsWith("minus/")) {
			int id = Integer.parseInt(command.substring(command.indexOf('/') + 1));
			if (id < 1 || id > pictures.size()) return "{\"STATUS\":\"FAILED\"}";
			rankings.put(id, ranking(id) + (command.startsWith("plus/") ? 1 : -1));
			return "{\"STATUS\":\"OK\",\"OBJ\":" + picture(id, pictures) + "}";
		}
		return null;
	}

	private String list(List<Integer> ids, int start, List<File> pictures, String extra) {
		StringBuilder buf = new StringBuilder("{\"STATUS\":\"OK\",\"OBJ\":[");
		for (int i = start; i < ids.size() && i < start + PORTION; i++) {
			if (i > start) buf.append(',');
			buf.append(picture(ids.get(i), pictures));
		}
		return buf.append(']').append(extra).append('}').toString();
	}

	private String picture(int id, List<File> pictures) {
		File file = pictures.get(id - 1);
		return "{\"app_id\":1,\"id\":" + id + ",\"path\":\"" + escape(PICTURE_PATH + file.getName()) + "\",\"description\":\""
				+ escape(file.getName()) + "\",\"ranking\":" + ranking(id) + ",\"added\":" + file.lastModified() / 1000
				+ ",\"category\":1}";
	}

	private int ranking(int id) {
		Integer ranking = rankings.get(id);
		return ranking == null ? 0 : ranking;
	}

	private List<File> pictures() {
		File[] files = folder.listFiles(File::isFile);
		if (files == null) files = new File[0];
		Arrays.sort(files);
		return Arrays.asList(files);
	}

	private static String escape(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private static void reply(Socket client, int status, String type, byte[] body) throws IOException {
		OutputStream out = client.getOutputStream();
		String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
				+ "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		out.write(body);
		out.flush();
	}
}
