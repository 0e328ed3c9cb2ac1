/*
 * Stand-in for the two news sites that the app reads: www.news-site.example (Hebrew) and
 * www.club-news.example (English), both on port 80. Every answer is computed from articles.txt
 * beside this file; posted comments are kept in memory and listed at once, there being no staff
 * to approve them. stubs/hosts maps both names to this machine.
 *
 * Run from the project's folder: java stubs/news-site/NewsSite.java [port]
 */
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsSite
{
	// A: lang, id, title, subtitle, author, date, text; C: article id, title, content, author, date
	private static final List<String[]> articles = new ArrayList<>();
	private static final List<String[]> comments = new ArrayList<>();
	private static byte[] picture;

	public static void main(String[] args) throws IOException
	{
		Path dir = Path.of("stubs", "news-site");
		for (String line : Files.readAllLines(dir.resolve("articles.txt")))
		{
			String[] f = line.split("\t");
			if (f[0].equals("A"))
				articles.add(Arrays.copyOfRange(f, 1, f.length));
			else if (f[0].equals("C"))
				comments.add(Arrays.copyOfRange(f, 1, f.length));
		}
		picture = Files.readAllBytes(dir.resolve("picture.png"));
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", NewsSite::handle);
		server.start();
		System.out.println("news site on port " + port);
	}

	private static synchronized void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		Map<String, String> q = fields(exchange.getRequestURI().getRawQuery());
		String lang = path.endsWith("Eng.asp") ? "eng" : "heb";
		String[] article = find(q.get("id"));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<items>\n");
		if (path.equals("/xml.asp") || path.equals("/xmlEng.asp"))
		{
			int n = Integer.parseInt(q.getOrDefault("N", "10"));
			for (String[] a : articles)
				if (a[0].equals(lang) && n-- > 0)
				{
					String site = "http://" + (lang.equals("eng") ? "www.club-news.example" : "www.news-site.example");
					String comm = String.format(lang.equals("eng") ? "Comments (%d)" : "תגובות (%d)", commentsOf(a[1]).size());
					item(xml, "title1", a[2], "subtitle", a[3], "author", a[4], "date", a[5], "img2", site + "/picture.asp?id=" + a[1], "content1",
					        site + "/article.asp?id=" + a[1], "comm", comm, "id1", a[1]);
				}
		}
		else if ((path.equals("/comments.asp") || path.equals("/commentsEng.asp")) && article != null)
		{
			for (String[] c : commentsOf(article[1]))
				item(xml, "title", c[1], "content", c[2], "author", c[3], "date", c[4]);
		}
		else if ((path.equals("/addcomment.asp") || path.equals("/addcommentEng.asp")) && exchange.getRequestMethod().equals("POST"))
		{
			Map<String, String> form = fields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			article = find(form.get("id"));
			if (article == null)
			{
				send(exchange, 404, "text/plain", "no such article".getBytes(StandardCharsets.UTF_8));
				return;
			}
			comments.add(new String[] { article[1], form.getOrDefault("title", ""), form.getOrDefault("content", ""), form.getOrDefault("from", ""),
			        new SimpleDateFormat("dd/MM/yyyy").format(new Date()) });
		}
		else if (path.equals("/picture.asp") && article != null)
		{
			send(exchange, 200, "image/png", picture);
			return;
		}
		else if (path.equals("/article.asp") && article != null)
		{
			String html = "<html><body dir=\"" + (article[0].equals("eng") ? "ltr" : "rtl") + "\"><h1>" + escape(article[2]) + "</h1><p>" + escape(article[6])
			        + "</p></body></html>";
			send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			return;
		}
		else
		{
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(exchange, 200, "text/xml; charset=utf-8", xml.append("</items>\n").toString().getBytes(StandardCharsets.UTF_8));
	}

	private static String[] find(String id)
	{
		for (String[] a : articles)
			if (a[1].equals(id))
				return a;
		return null;
	}

	private static List<String[]> commentsOf(String id)
	{
		List<String[]> list = new ArrayList<>();
		for (String[] c : comments)
			if (c[0].equals(id))
				list.add(c);
		return list;
	}

	// appends <item> with the given element names and values, in turn
	private static void item(StringBuilder xml, String... pairs)
	{
		xml.append("<item>");
		for (int i = 0; i < pairs.length; i += 2)
			xml.append('<').append(pairs[i]).append('>').append(escape(pairs[i + 1])).append("</").append(pairs[i]).append('>');
		xml.append("</item>\n");
	}

	private static String escape(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static Map<String, String> fields(String encoded)
	{
		Map<String, String> map = new HashMap<>();
		if (encoded != null)
			for (String pair : encoded.split("&"))
			{
				String[] kv = pair.split("=", 2);
				map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		return map;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}
}
