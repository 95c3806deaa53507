/*
 * Starts an HTTP server on a free local port and writes its news.xml address into the default
 * preferences before any activity starts. After that it answers each request from the current feed
 * string. A test builds it, launches the app, then calls stop. The port is known only after
 * construction, which is why feed stays writable.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

// Serves the news feed, and a logo for any .png, on 127.0.0.1 and points the app's feed setting at it.
class FeedServer implements HttpHandler {
	final HttpServer server;
	String feed;

	FeedServer(String feed) throws IOException {
		this.feed = feed;
		// Port 0 lets the system choose a free port, which url reads back from the bound address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
		// commit writes synchronously, so the setting is in place before the test builds
		// MainActivity.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("news_feed_url", url("news.xml")).commit();
		// the app's downloads run as soon as they are started
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	static String sample() throws IOException {
		return new String(Files.readAllBytes(Paths.get("stubs/news.xml")), "UTF-8");
	}

	String url(String name) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
	}

	public void handle(HttpExchange exchange) throws IOException {
		// Every path not ending in .png gets the feed. File paths are relative to the working
		// directory, as in sample.
		byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png")) : feed.getBytes("UTF-8");
		// A length of 0, as an empty feed gives, makes HttpServer send the body chunked; closing
		// the stream ends it.
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	void stop() {
		server.stop(0);
	}
}
